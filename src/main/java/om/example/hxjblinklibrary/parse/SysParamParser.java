package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleHotelLockSystemParam;
import com.example.hxjblinklibrary.blinkble.entity.reslut.MotorSysParamResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.utils_2.TimeUtils;

public class SysParamParser {

    /**
     * Reads fixed one-byte fields at offsets 0 to 14. The sixteenth byte is optional, so payloads
     * of exactly 15 bytes are still accepted.
     */
    public static BleHotelLockSystemParam parseHotelLockSystemParam(HXData data) {
        BleHotelLockSystemParam hotelLockSystemParam = new BleHotelLockSystemParam();
        hotelLockSystemParam.setNormallyOpenMode(data.getIntValue(17, 0));
        hotelLockSystemParam.setVolumeEnable(data.getIntValue(17, 1));
        hotelLockSystemParam.setTongueChoose(data.getIntValue(17, 2));
        hotelLockSystemParam.setBackLockChoose(data.getIntValue(17, 3));
        hotelLockSystemParam.setMotorDirection(data.getIntValue(17, 4));
        hotelLockSystemParam.setPasswordEnable(data.getIntValue(17, 5));
        hotelLockSystemParam.setTongueDetection(data.getIntValue(17, 6));
        hotelLockSystemParam.setReplaceSet(data.getIntValue(17, 7));
        hotelLockSystemParam.setMotorDriveTime(data.getIntValue(17, 8));
        hotelLockSystemParam.setLockOpenTime(data.getIntValue(17, 9));
        hotelLockSystemParam.setCardDetectiongSensitivity(data.getIntValue(17, 10));
        hotelLockSystemParam.setPasswordSensitivity(data.getIntValue(17, 11));
        hotelLockSystemParam.setBleConnectInterval(data.getIntValue(17, 12));
        hotelLockSystemParam.setSetKeyFunction(data.getIntValue(17, 13));
        hotelLockSystemParam.setLowpowerMotorDriverTimeAdd(data.getIntValue(17, 14));
        if (data.getValue().length >= 16) {
            hotelLockSystemParam.setExpirationAlarmTime(data.getIntValue(17, 15));
        }
        return hotelLockSystemParam;
    }

    /**
     * Generation 12 and up uses a packed layout starting at offset 0 with a Unix timestamp. Older
     * devices use a layout starting at offset 1 with the date split into one byte per part.
     */
    public static SysParamResult parseSysParam(HXData data, int generation) {
        if (generation >= 12) {
            SysParamResult result = new SysParamResult();
            if (data.toHexString().length() > 0) {
                // Prefixes the generation as four hex digits, so generation 31 with payload "ab"
                // gives "001fab".
                String str = String.format("%04x%s", generation, data.toHexString().toLowerCase());
                result.setDeviceStatusStr(str);
            }
            result.setLockOpen(data.getIntValue(17, 0));
            result.setNormallyOpen(data.getIntValue(17, 1));
            result.setIsSound(data.getIntValue(17, 2));
            result.setSysVolume(data.getIntValue(17, 3));
            result.setIsTamperWarn(data.getIntValue(17, 4));
            result.setIsLockCoreWarn(data.getIntValue(17, 5));
            result.setIsLock(data.getIntValue(17, 6));
            result.setIsLockCap(data.getIntValue(17, 7));
            result.setInitStatus(data.getIntValue(17, 8));
            // The timestamp is in seconds; the multiplication is done in long so that millisecond
            // values do not overflow int.
            result.setSysTime(TimeUtils.millis2String(data.getIntValue(20, 9).intValue() * 1000L));
            result.setSysTimestamp(data.getIntValue(20, 9).intValue());
            // The offset is a signed three-byte value at 13 to 15, which is why the next field
            // starts at 16.
            Integer timezoneOffset = data.getIntValue(35, 13);
            result.setTimezoneOffset(timezoneOffset);
            result.setElectricNum(data.getIntValue(17, 16));
            result.setNoPowerOpenNo(data.getIntValue(17, 17));
            result.setNoOpenKey(data.getIntValue(17, 18));
            result.setNormallyOpenFlag(data.getIntValue(17, 19));
            result.setIsLockFlag(data.getIntValue(17, 20));
            result.setBigBoltFlag(data.getIntValue(17, 21));
            result.setBoltFlag(data.getIntValue(17, 22));
            result.setIsNoOpenFlag(data.getIntValue(17, 23));
            // Offset 24 is the lock cover switch, as offset 31 is in the older layout.
            result.setIsCover(data.getIntValue(17, 24));
            result.setIsClose(data.getIntValue(17, 25));
            Integer coreFlag = data.getIntValue(17, 26);
            result.setCoreFlag(coreFlag);
            Integer systemLanguage = data.getIntValue(17, 27);
            result.setSystemLanguage(systemLanguage);
            // Bytes 28 and 29 are optional trailing fields, read only when the payload reaches
            // them.
            if (data.getValue().length > 28) {
                int systemFunction = data.getIntValue(17, 28);
                result.setLockSystemFunction(systemFunction);
            }
            if (data.getValue().length > 29) {
                int netSystemFunction = data.getIntValue(17, 29);
                result.setLockNetSystemFunction2(netSystemFunction);
            }
            return result;
        }

        SysParamResult result = new SysParamResult();
        result.setLockOpen(data.getIntValue(17, 1));
        result.setNormallyOpen(data.getIntValue(17, 2));
        result.setIsSound(data.getIntValue(17, 3));
        result.setSysVolume(data.getIntValue(17, 4));
        result.setIsTamperWarn(data.getIntValue(17, 5));
        result.setIsLockCoreWarn(data.getIntValue(17, 6));
        result.setIsLock(data.getIntValue(17, 7));
        result.setIsLockCap(data.getIntValue(17, 8));
        result.setInitStatus(data.getIntValue(17, 16));
        // The year byte is counted from 2000 and no part is zero-padded, so bytes 24,3,5,9,7,0
        // give "2024-3-5 9:7:0".
        result.setSysTime(data.getIntValue(17, 17).intValue() + 2000
                + "-" + data.getIntValue(17, 18).intValue()
                + "-" + data.getIntValue(17, 19).intValue()
                + " " + data.getIntValue(17, 20).intValue()
                + ":" + data.getIntValue(17, 21).intValue()
                + ":" + data.getIntValue(17, 22).intValue());
        result.setElectricNum(data.getIntValue(17, 23));
        result.setNoPowerOpenNo(data.getIntValue(17, 24));
        result.setNoOpenKey(data.getIntValue(17, 25));
        result.setNormallyOpenFlag(data.getIntValue(17, 26));
        result.setIsLockFlag(data.getIntValue(17, 27));
        result.setBigBoltFlag(data.getIntValue(17, 28));
        result.setBoltFlag(data.getIntValue(17, 29));
        result.setIsNoOpenFlag(data.getIntValue(17, 30));
        result.setIsCover(data.getIntValue(17, 31));
        result.setIsClose(data.getIntValue(17, 32));
        result.setCoreFlag(data.getIntValue(17, 33));
        return result;
    }

    /**
     * Eight one-byte motor settings at offsets 0 to 7. Several are stored under setter names that
     * differ from the local names.
     */
    public static MotorSysParamResult parseMotorSysParam(HXData data) {
        int unLockDirection = data.getIntValue(17, 0);
        int tongueLockTime = data.getIntValue(17, 1);
        int tongueLockCarriery = data.getIntValue(17, 2);
        int tongueLockStayTime = data.getIntValue(17, 3);
        int tongueLockHoldTime = data.getIntValue(17, 4);
        int setKeyTriggerTime = data.getIntValue(17, 5);
        int tongueUlockTime = data.getIntValue(17, 6);
        int IntWaitTime = data.getIntValue(17, 7);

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
