/*
 * Decodes a Wi-Fi scan reply into a LockScanWiFiResult. A two-byte header gives the total count
 * and the index of the first network. A run of network records follows, which parseWiFiEntries
 * reads one at a time by calling itself on the remaining bytes. Each record is an RSSI byte, an
 * encryption byte, a channel byte, an SSID length and that many SSID bytes. Records are appended
 * in order to the caller's result object.
 */
package om.example.hxjblinklibrary.parse;

import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.reslut.BLEWiFiInfoModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockScanWiFiResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

/** WiFi扫描响应解析。 */
public class WiFiScanParser {

    public static final String TAG = "g";

    public static LockScanWiFiResult parseWiFiScan(HXData hxData, int cmdType, int moreFlag) {
        LockScanWiFiResult result = new LockScanWiFiResult();
        int totalLen = hxData.size();
        // Only moreFlag 0 marks more data to come. Any other value, whichever bits are set, marks
        // this as the last reply.
        if (moreFlag == 0) {
            result.setMoreData(true);
        } else {
            result.setMoreData(false);
        }
        if (totalLen >= 2) {
            result.setTotalNum(hxData.getIntValue(Data.FORMAT_UINT8, 0));
            result.setFirstWiFiIndex(hxData.getIntValue(Data.FORMAT_UINT8, 1));

            // A reply of exactly two bytes carries only the header and adds no networks.
            if (totalLen > 2) {
                HXData hxData2 = new HXData(Arrays.copyOfRange(hxData.getValue(), 2, hxData.size()));
                parseWiFiEntries(hxData2, result);
            }
        }
        return result;
    }

    public static void parseWiFiEntries(HXData hxData, LockScanWiFiResult result) {
        if (hxData.size() >= 4) {
            // RSSI is kept as a signed byte, so a stored 0xC4 becomes -60.
            byte rssi = hxData.getByte(0);
            int encInt = hxData.getIntValue(Data.FORMAT_UINT8, 1);
            int channel = hxData.getIntValue(Data.FORMAT_UINT8, 2);
            int ssidLen = hxData.getIntValue(Data.FORMAT_UINT8, 3);
            // A record whose SSID would run past the buffer ends the walk, which drops it and
            // everything after it.
            if (hxData.size() >= ssidLen + 4) {
                HXData ssidData = new HXData(Arrays.copyOfRange(hxData.getValue(), 4, ssidLen + 4));
                String ssid = null;
                try {
                    ssid = new String(ssidData.getValue(), "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
                // A record with an empty SSID is skipped but still consumed, and parsing continues
                // with the bytes after it.
                if (ssid != null && ssid.length() > 0) {
                    BLEWiFiInfoModel wiFiObj = new BLEWiFiInfoModel();
                    wiFiObj.setRssi(rssi);
                    wiFiObj.setEncInt(encInt);
                    wiFiObj.setChannel(channel);
                    wiFiObj.setSsid(ssid);
                    result.addWiFiObj(wiFiObj);
                    Log.d(TAG, "第" + (result.getWifiArray().size() - 1) + "个Wi-Fi，" + wiFiObj.toString());
                }
                // Each recursive call handles one record, so stack depth grows with the number of
                // networks in the reply.
                if (hxData.size() > ssidLen + 4) {
                    HXData hxData3 = new HXData(Arrays.copyOfRange(hxData.getValue(), ssidLen + 4, hxData.size()));
                    parseWiFiEntries(hxData3, result);
                }
            }
        }
    }
}
