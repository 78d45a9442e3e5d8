/*
 * Routes a reply payload to the parser that matches its command code and returns the parsed
 * object. The generation value picks a layout inside some parsers, and for codes 12 and 198 it
 * picks between the DNA parsers. The more value is forwarded only for codes 9, 25, 37, 69 and 66.
 */
package om.example.hxjblinklibrary.parse;

import com.example.hxjblinklibrary.blinkble.entity.reslut.GetDeviceStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockInsideStateResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import no.nordicsemi.android.ble.data.Data;

public class ResultDispatcher {

    /**
     * T is chosen by the caller and the casts are unchecked, so nothing is checked here; a caller
     * that expects the wrong type gets a ClassCastException where it uses the result. Unknown
     * codes return null.
     */
    public static <T> T parseByCommand(int command, int generation, HXData data, int more) {
        switch (command) {
            case 1:
                return (T) UnlockResultParser.parseUnlockResult(data, generation);
            case 8:
                // Code 8 returns the boxed 16-bit value at offset 0 instead of a result object.
                return (T) data.getIntValue(Data.FORMAT_UINT16, 0);
            case 9:
                return (T) LockRecordParser.parseLockRecords(data, generation, more);
            case 12:
                // From generation 12 on, codes 12 and 198 share the full DNA parser; older devices
                // use the compact layout for 12 and the JSON one for 198.
                if (generation >= 12) {
                    return (T) DnaInfoParser.parseDnaInfo(data);
                } else {
                    return (T) DnaInfoParser.parseDnaCompact(data);
                }
            case 13:
                return (T) SysParamParser.parseSysParam(data, generation);
            case 23:
                return (T) AddLockKeyParser.parseAddLockKey(data);
            case 25:
                return (T) LockKeyParser.parseLockKey(data, more);
            case 27:
                return (T) SysParamParser.parseMotorSysParam(data);
            case 34:
                return (T) SysParamParser.parseHotelLockSystemParam(data);
            case 37:
            // Codes 37 and 69 share one parser.
            case 69:
                return (T) FaceKeyAddParser.parseFaceKeyAdd(data, generation, more);
            case 40:
                return (T) LockKeyMessageParser.parseLockKeyMessage(data);
            case 47:
                return (T) ExpirationTimeParser.parseExpirationTime(data);
            case 48:
                return (T) NfcCardSetParser.parseNfcCardSet(data, generation);
            case 49:
                return (T) NfcCardReadNumParser.parseNfcCardReadNum(data);
            case 51:
                return (T) NfcCardReadParser.parseNfcCardRead(data);
            case 52:
                return (T) NfcIssuerUrlParser.parseNfcIssuerUrl(data);
            case 53:
                return (T) NfcFileDownLoadParser.parseNfcFileDownLoad(data);
            case 59:
                // Codes 59 and 62 wrap the first byte directly in their result types.
                return (T) new GetDeviceStateResult(data.getIntValue(Data.FORMAT_UINT8, 0));
            case 62:
                return (T) new LockInsideStateResult(data.getIntValue(Data.FORMAT_UINT8, 0));
            case 66:
                return (T) WiFiScanParser.parseWiFiScan(data, generation, more);
            case 198:
                if (generation >= 12) {
                    return (T) DnaInfoParser.parseDnaInfo(data);
                } else {
                    return (T) DnaInfoParser.parseDnaJson(data);
                }
            case 202:
                return (T) AtConfigParser.parseAtConfig(data);
            case 204:
                return (T) RfSignRegParser.parseRfSignReg(data);
            case 210:
                // raw payload is handed back unparsed
                return (T) data;
            default:
                return null;
        }
    }
}
