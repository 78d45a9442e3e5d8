/*
 * Decodes system parameter replies into result objects by reading fixed byte offsets.
 * parseSysParam handles the general lock status in two layouts, chosen by device generation.
 * parseHotelLockSystemParam reads one byte per setting with one optional trailing byte, and
 * parseMotorSysParam reads eight single-byte settings. Each method works on its own and reads only
 * from the HXData it is given.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleHotelLockSystemParam;
import com.example.hxjblinklibrary.blinkble.entity.reslut.MotorSysParamResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.utils.TimeUtils;

import no.nordicsemi.android.ble.data.Data;

public class SysParamParser {

    /**
     * Bytes 0 to 14 each hold one setting, read as unsigned bytes in order; byte 15 is read only
     * when it is present.
     */
    public static BleHotelLockSystemParam parseHotelLockSystemParam(HXData data) {
        BleHotelLockSystemParam hotelLockSystemParam = new BleHotelLockSystemParam();
        hotelLockSystemParam.setNormallyOpenMode(data.getIntValue(Data.FORMAT_UINT8, 0));
        hotelLockSystemParam.setVolumeEnable(data.getIntValue(Data.FORMAT_UINT8, 1));
        hotelLockSystemParam.setTongueChoose(data.getIntValue(Data.FORMAT_UINT8, 2));
        hotelLockSystemParam.setBackLockChoose(data.getIntValue(Data.FORMAT_UINT8, 3));
        hotelLockSystemParam.setMotorDirection(data.getIntValue(Data.FORMAT_UINT8, 4));
        hotelLockSystemParam.setPasswordEnable(data.getIntValue(Data.FORMAT_UINT8, 5));
        hotelLockSystemParam.setTongueDetection(data.getIntValue(Data.FORMAT_UINT8, 6));
        hotelLockSystemParam.setReplaceSet(data.getIntValue(Data.FORMAT_UINT8, 7));
        hotelLockSystemParam.setMotorDriveTime(data.getIntValue(Data.FORMAT_UINT8, 8));
        hotelLockSystemParam.setLockOpenTime(data.getIntValue(Data.FORMAT_UINT8, 9));
        hotelLockSystemParam.setCardDetectiongSensitivity(data.getIntValue(Data.FORMAT_UINT8, 10));
        hotelLockSystemParam.setPasswordSensitivity(data.getIntValue(Data.FORMAT_UINT8, 11));
        hotelLockSystemParam.setBleConnectInterval(data.getIntValue(Data.FORMAT_UINT8, 12));
        hotelLockSystemParam.setSetKeyFunction(data.getIntValue(Data.FORMAT_UINT8, 13));
        hotelLockSystemParam.setLowpowerMotorDriverTimeAdd(data.getIntValue(Data.FORMAT_UINT8, 14));
        // A 15-byte reply leaves the expiration alarm time unset instead of reading past the end.
        if (data.getValue().length >= 16) {
            hotelLockSystemParam.setExpirationAlarmTime(data.getIntValue(Data.FORMAT_UINT8, 15));
        }
        return hotelLockSystemParam;
    }

    /**
     * Generation 12 and up uses a layout that starts at offset 0 and carries a seconds timestamp
     * and a timezone offset. Older generations use a layout that starts at offset 1 and holds the
     * clock as separate date and time bytes.
     */
    public static SysParamResult parseSysParam(HXData data, int generation) {
        if (generation >= 12) {
            SysParamResult result = new SysParamResult();
            if (data.toHexString().length() > 0) {
                // The status string is the generation as four lowercase hex digits followed by the
                // lowercased payload hex, so generation 12 gives the prefix 000c. It is set only
                // when the hex string is not empty.
                String str = String.format("%04x%s", generation, data.toHexString().toLowerCase());
                result.setDeviceStatusStr(str);
            }
            result.setLockOpen(data.getIntValue(Data.FORMAT_UINT8, 0));
            result.setNormallyOpen(data.getIntValue(Data.FORMAT_UINT8, 1));
            result.setIsSound(data.getIntValue(Data.FORMAT_UINT8, 2));
            result.setSysVolume(data.getIntValue(Data.FORMAT_UINT8, 3));
            result.setIsTamperWarn(data.getIntValue(Data.FORMAT_UINT8, 4));
            result.setIsLockCoreWarn(data.getIntValue(Data.FORMAT_UINT8, 5));
            result.setIsLock(data.getIntValue(Data.FORMAT_UINT8, 6));
            result.setIsLockCap(data.getIntValue(Data.FORMAT_UINT8, 7));
            result.setInitStatus(data.getIntValue(Data.FORMAT_UINT8, 8));
            // The 4 bytes at offset 9 hold seconds. Multiplying by 1000L makes the product a long,
            // so the millisecond value passed to TimeUtils does not overflow int.
            result.setSysTime(TimeUtils.millis2String(data.getIntValue(Data.FORMAT_UINT32, 9).intValue() * 1000L));
            // The same seconds value is also stored unscaled as the timestamp.
            result.setSysTimestamp(data.getIntValue(Data.FORMAT_UINT32, 9).intValue());
            // The offset is a signed three-byte value at 13 to 15, which is why the next field
            // starts at 16.
            Integer timezoneOffset = data.getIntValue(Data.FORMAT_SINT24, 13);
            result.setTimezoneOffset(timezoneOffset);
            result.setElectricNum(data.getIntValue(Data.FORMAT_UINT8, 16));
            result.setNoPowerOpenNo(data.getIntValue(Data.FORMAT_UINT8, 17));
            result.setNoOpenKey(data.getIntValue(Data.FORMAT_UINT8, 18));
            result.setNormallyOpenFlag(data.getIntValue(Data.FORMAT_UINT8, 19));
            result.setIsLockFlag(data.getIntValue(Data.FORMAT_UINT8, 20));
            result.setBigBoltFlag(data.getIntValue(Data.FORMAT_UINT8, 21));
            result.setBoltFlag(data.getIntValue(Data.FORMAT_UINT8, 22));
            result.setIsNoOpenFlag(data.getIntValue(Data.FORMAT_UINT8, 23));
            // Offset 24 is the lock cover switch, as offset 31 is in the older layout.
            result.setIsCover(data.getIntValue(Data.FORMAT_UINT8, 24));
            result.setIsClose(data.getIntValue(Data.FORMAT_UINT8, 25));
            Integer coreFlag = data.getIntValue(Data.FORMAT_UINT8, 26);
            result.setCoreFlag(coreFlag);
            Integer systemLanguage = data.getIntValue(Data.FORMAT_UINT8, 27);
            result.setSystemLanguage(systemLanguage);
            // Bytes 0 to 27 are read unconditionally, while bytes 28 and 29 are optional. A
            // 28-byte reply sets neither function field, a 29-byte reply sets only the first, and
            // 30 or more bytes set both.
            if (data.getValue().length > 28) {
                int systemFunction = data.getIntValue(Data.FORMAT_UINT8, 28);
                result.setLockSystemFunction(systemFunction);
            }
            if (data.getValue().length > 29) {
                int netSystemFunction = data.getIntValue(Data.FORMAT_UINT8, 29);
                result.setLockNetSystemFunction2(netSystemFunction);
            }
            return result;
        }

        // The older layout skips offset 0, reads the status from offsets 1 to 8, then jumps to
        // offset 16, so offsets 9 to 15 are not read. It reads up to offset 33 and sets no
        // timestamp, timezone, language or function fields.
        SysParamResult result = new SysParamResult();
        result.setLockOpen(data.getIntValue(Data.FORMAT_UINT8, 1));
        result.setNormallyOpen(data.getIntValue(Data.FORMAT_UINT8, 2));
        result.setIsSound(data.getIntValue(Data.FORMAT_UINT8, 3));
        result.setSysVolume(data.getIntValue(Data.FORMAT_UINT8, 4));
        result.setIsTamperWarn(data.getIntValue(Data.FORMAT_UINT8, 5));
        result.setIsLockCoreWarn(data.getIntValue(Data.FORMAT_UINT8, 6));
        result.setIsLock(data.getIntValue(Data.FORMAT_UINT8, 7));
        result.setIsLockCap(data.getIntValue(Data.FORMAT_UINT8, 8));
        result.setInitStatus(data.getIntValue(Data.FORMAT_UINT8, 16));
        // Bytes 17 to 22 are the year since 2000, then month, day, hour, minute and second. They
        // are joined without zero padding, so a month byte of 5 prints as 5, not 05.
        result.setSysTime(data.getIntValue(Data.FORMAT_UINT8, 17).intValue() + 2000
                + "-" + data.getIntValue(Data.FORMAT_UINT8, 18).intValue()
                + "-" + data.getIntValue(Data.FORMAT_UINT8, 19).intValue()
                + " " + data.getIntValue(Data.FORMAT_UINT8, 20).intValue()
                + ":" + data.getIntValue(Data.FORMAT_UINT8, 21).intValue()
                + ":" + data.getIntValue(Data.FORMAT_UINT8, 22).intValue());
        result.setElectricNum(data.getIntValue(Data.FORMAT_UINT8, 23));
        result.setNoPowerOpenNo(data.getIntValue(Data.FORMAT_UINT8, 24));
        result.setNoOpenKey(data.getIntValue(Data.FORMAT_UINT8, 25));
        result.setNormallyOpenFlag(data.getIntValue(Data.FORMAT_UINT8, 26));
        result.setIsLockFlag(data.getIntValue(Data.FORMAT_UINT8, 27));
        result.setBigBoltFlag(data.getIntValue(Data.FORMAT_UINT8, 28));
        result.setBoltFlag(data.getIntValue(Data.FORMAT_UINT8, 29));
        result.setIsNoOpenFlag(data.getIntValue(Data.FORMAT_UINT8, 30));
        result.setIsCover(data.getIntValue(Data.FORMAT_UINT8, 31));
        result.setIsClose(data.getIntValue(Data.FORMAT_UINT8, 32));
        result.setCoreFlag(data.getIntValue(Data.FORMAT_UINT8, 33));
        return result;
    }

    /**
     * Bytes 0 to 7 are eight one-byte settings, copied into the result in the same order.
     */
    public static MotorSysParamResult parseMotorSysParam(HXData data) {
        int unLockDirection = data.getIntValue(Data.FORMAT_UINT8, 0);
        int tongueLockTime = data.getIntValue(Data.FORMAT_UINT8, 1);
        int tongueLockCarriery = data.getIntValue(Data.FORMAT_UINT8, 2);
        int tongueLockStayTime = data.getIntValue(Data.FORMAT_UINT8, 3);
        int tongueLockHoldTime = data.getIntValue(Data.FORMAT_UINT8, 4);
        int setKeyTriggerTime = data.getIntValue(Data.FORMAT_UINT8, 5);
        int tongueUlockTime = data.getIntValue(Data.FORMAT_UINT8, 6);
        int IntWaitTime = data.getIntValue(Data.FORMAT_UINT8, 7);

        MotorSysParamResult result = new MotorSysParamResult();
        result.setUnLockDirection(unLockDirection);
        result.setTongueLockTime(tongueLockTime);
        result.setSquareTongueBlockingCurrentLevel(tongueLockCarriery);
        result.setSquareTongueExcerciseTime(tongueLockStayTime);
        result.setSquareTongueHold(tongueLockHoldTime);
        result.setSetKeyTriggerTime(setKeyTriggerTime);
        result.setTongueUlockTime(tongueUlockTime);
        result.setLockWaitTime(IntWaitTime);
        return result;
    }
}
