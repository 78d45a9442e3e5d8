/*
 * Turns a device-information reply into a DnaInfo object from one of three payload layouts, and
 * the caller picks which parser to use. The TLV parser walks length/type records and fills the
 * field that matches each type code. The compact parser reads fixed offsets. The JSON parser reads
 * the payload as one string, has PipeFieldParser build JSON from it with its field-name list, and
 * maps that JSON onto DnaInfo. Only the TLV parser also keeps the whole raw payload as lowercase
 * hex.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.utils.HxLog;
import om.example.hxjblinklibrary.crypto.PipeFieldParser;

import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/**
 * 设备基本信息响应解析：二进制 TLV {@link #parseDnaInfo(HXData)}、精简二进制
 * {@link #parseDnaCompact(HXData)} 与 JSON {@link #parseDnaJson(HXData)} 三种载荷。
 */
public class DnaInfoParser {

    /** 二进制 TLV 解析为 {@link DnaInfo}。 */
    public static DnaInfo parseDnaInfo(HXData hxData) {
        DnaInfo dnaInfo = new DnaInfo();
        String str = hxData.toHexString();
        // An empty payload leaves the hex string unset, and the loop below does not run, so the
        // result has no fields filled.
        if (str.length() > 0) {
            dnaInfo.setDeviceDnaInfoStr(str.toLowerCase());
        }
        int i = 0;
        // Each record needs at least its length and type bytes. The loop stops when fewer than two
        // bytes remain, so a single trailing byte is ignored.
        while (i + 1 < hxData.size()) {
            int typeIndex = i + 1;
            // Record layout is a length byte, a type byte, then length - 1 value bytes, because
            // the length counts the type byte.
            int length = hxData.getIntValue(Data.FORMAT_UINT8, i);
            int type = hxData.getIntValue(Data.FORMAT_UINT8, typeIndex);
            HxLog.d("HxDnaParser", "" + ((byte) type));
            i = typeIndex + 1;
            // 长度字节包含类型字节
            int end = typeIndex + length;
            // A zero length, or a record that runs past the buffer, ends the walk. Fields read so
            // far stay set, and later records are dropped.
            if (length < 1 || end > hxData.size()) {
                break;
            }
            // Example: for bytes 07 01 then six value bytes, length is 7, type is 1, typeIndex is
            // 1 and end is 8. The value is bytes 2 to 7, the six bytes stored as the MAC.
            HXData entry = new HXData(Arrays.copyOfRange(hxData.getValue(), i, end));
            HxLog.d("HxDnaParser", entry.toString());
            // Type codes with no case change nothing. The walk still skips them by their length,
            // so unknown records do not derail later ones.
            switch (type) {
                case 1:
                    // Types 1, 9, 10, 11 and 19 keep their raw bytes as hex text. Only the MAC is
                    // lowercased.
                    dnaInfo.setMac(entry.toHexString().toLowerCase());
                    break;
                case 2:
                    // The 32-bit value is stored as its decimal string rather than as a number.
                    dnaInfo.setInitTag("" + entry.getIntValue(Data.FORMAT_UINT32, 0));
                    break;
                case 3:
                    dnaInfo.setDeviceType(entry.getIntValue(Data.FORMAT_UINT8, 0));
                    break;
                case 4:
                    // Types 4, 5 and 8 decode the whole value as a string starting at its first
                    // byte.
                    dnaInfo.setHardWareVer(entry.getStringValue(0));
                    break;
                case 5:
                    dnaInfo.setSoftWareVer(entry.getStringValue(0));
                    break;
                case 6:
                    dnaInfo.setProtocolVer(entry.getIntValue(Data.FORMAT_UINT16, 0));
                    break;
                case 7:
                    dnaInfo.setAppCmdSets(entry.getIntValue(Data.FORMAT_UINT8, 0));
                    break;
                case 8:
                    dnaInfo.setDnaAes128Key(entry.getStringValue(0));
                    break;
                case 9:
                    dnaInfo.setAuthorizedRoot(entry.toHexString());
                    break;
                case 10:
                    dnaInfo.setAuthorizedUser(entry.toHexString());
                    break;
                case 11:
                    dnaInfo.setAuthorizedTempUser(entry.toHexString());
                    break;
                case 12:
                    dnaInfo.setrFMoudleType(entry.getIntValue(Data.FORMAT_UINT8, 0));
                    break;
                case 13:
                    dnaInfo.setLockFunctionType(entry.getIntValue(Data.FORMAT_UINT16, 0));
                    break;
                case 14:
                    dnaInfo.setMaximumVolume(entry.getIntValue(Data.FORMAT_UINT8, 0));
                    break;
                case 15:
                    dnaInfo.setMaximumUserNum(entry.getIntValue(Data.FORMAT_UINT16, 0));
                    break;
                case 16:
                    dnaInfo.setMenuFeature(entry.getIntValue(Data.FORMAT_UINT8, 0));
                    break;
                case 17:
                    dnaInfo.setFingerPrintfNum(entry.getIntValue(Data.FORMAT_UINT8, 0));
                    break;
                case 18:
                    dnaInfo.setProjectID(entry.getIntValue(Data.FORMAT_UINT32, 0).intValue());
                    break;
                case 19:
                    dnaInfo.setRFModuleMac(entry.toHexString());
                    break;
                case 20:
                    dnaInfo.setMotorDriverMode(entry.getIntValue(Data.FORMAT_UINT8, 0));
                    break;
                case 21:
                    dnaInfo.setMotorSetMenuFunction(entry.getIntValue(Data.FORMAT_UINT24, 0));
                    break;
                case 22:
                    dnaInfo.setMoudleFunction(entry.getIntValue(Data.FORMAT_UINT16, 0));
                    break;
                case 23:
                    dnaInfo.setBleActiveTimes(entry.getIntValue(Data.FORMAT_UINT8, 0));
                    break;
                case 24:
                    dnaInfo.setModuleSoftwareVer(entry.getIntValue(Data.FORMAT_UINT8, 0));
                    break;
                case 25:
                    dnaInfo.setModuleHardwareVer(entry.getIntValue(Data.FORMAT_UINT8, 0));
                    break;
                default:
                    // Codes 26 to 31 have no case here and are skipped like any other unknown
                    // type.
                    switch (type) {
                        case 32:
                            dnaInfo.setPasswordNumRange(entry.getIntValue(Data.FORMAT_UINT8, 0));
                            break;
                        case 33:
                            dnaInfo.setOfflinePasswordVer(entry.getIntValue(Data.FORMAT_UINT8, 0));
                            break;
                        case 34:
                            dnaInfo.setSupportSystemLanguage(entry.getIntValue(Data.FORMAT_UINT8, 0));
                            break;
                        case 35:
                            dnaInfo.setHotelFunctionEn(entry.getIntValue(Data.FORMAT_UINT8, 0));
                            break;
                        case 36:
                            dnaInfo.setSchoolOpenNormorl(entry.getIntValue(Data.FORMAT_UINT8, 0));
                            break;
                        case 37:
                            // Types 37 to 39 are applied only when the device type already read is
                            // not 3. Their effect therefore depends on whether a type-3 record
                            // appeared earlier in the payload.
                            if (dnaInfo.getDeviceType() != 3) {
                                dnaInfo.setCabinetLock(entry.getIntValue(Data.FORMAT_UINT8, 0));
                                break;
                            }
                            break;
                        case 38:
                            if (dnaInfo.getDeviceType() != 3) {
                                dnaInfo.setLockSystemFunction(entry.getLongValue(22, 0));
                                break;
                            }
                            break;
                        case 39:
                            if (dnaInfo.getDeviceType() != 3) {
                                dnaInfo.setLockNetSystemFunction(entry.getLongValue(22, 0));
                                break;
                            }
                            break;
                        case 40:
                            dnaInfo.setBleSmartCardNfcFunction(entry.getIntValue(Data.FORMAT_UINT8, 0));
                            break;
                        case 41:
                            dnaInfo.setWisapartmentCardFunction(entry.getIntValue(Data.FORMAT_UINT8, 0));
                            break;
                        case 42:
                            dnaInfo.setLockCompanyId(entry.getIntValue(Data.FORMAT_UINT16, 0));
                            break;
                    }
            }
            // Advancing to end, rather than by a fixed step, lands i on the next record's length
            // byte whatever the value size.
            i = end;
        }
        return dnaInfo;
    }

    /**
     * 精简模式解析:仅填充 7 个字段（projectID、lockFunctionType、functionFlag、
     * maximumVolume、maximumUserNum、sysLanguage、keyAddMenuType）。
     */
    public static DnaInfo parseDnaCompact(HXData data) {
        DnaInfo info = new DnaInfo();
        // Only fixed offsets are read: a 32-bit project id at byte 1, a 16-bit value at byte 5,
        // single bytes at 24, 25, 28 and 29, and a 16-bit value at 26. Bytes 0 and 7 to 23 are not
        // read.
        info.setProjectID(data.getIntValue(Data.FORMAT_UINT32, 1).intValue());
        info.setLockFunctionType(data.getIntValue(Data.FORMAT_UINT16, 5));
        info.setFunctionFlag(data.getIntValue(Data.FORMAT_UINT8, 24));
        info.setMaximumVolume(data.getIntValue(Data.FORMAT_UINT8, 25));
        info.setMaximumUserNum(data.getIntValue(Data.FORMAT_UINT16, 26));
        info.setSysLanguage(data.getIntValue(Data.FORMAT_UINT8, 28));
        info.setKeyAddMenuType(data.getIntValue(Data.FORMAT_UINT8, 29));
        return info;
    }

    /** JSON 模式解析。 */
    public static DnaInfo parseDnaJson(HXData hxData) {
        // The entire payload is read as one string from offset 0.
        String json = hxData.getStringValue(0);
        HxLog.d("HxDnaParser", "parseTx() called with: data = [" + json + "]");
        // buildJson receives the string and PipeFieldParser.FIELD_NAMES, and parseJson maps the
        // resulting JSON text onto a new DnaInfo.
        return PipeFieldParser.parseJson(PipeFieldParser.buildJson(json, PipeFieldParser.FIELD_NAMES), DnaInfo.class);
    }
}
