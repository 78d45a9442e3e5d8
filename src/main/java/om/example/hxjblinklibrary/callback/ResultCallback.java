/*
 * The receiving side of BleDataHandler: frames arrive here by command byte. sendResponse carries
 * error Responses and onSessionClosed marks session 7.
 */
package om.example.hxjblinklibrary.callback;

import android.bluetooth.BluetoothDevice;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;

public interface ResultCallback {

    void onDefaultData(BluetoothDevice device, FormattedData data);/*默认全部*/
    void onEventData(BluetoothDevice device,FormattedData data,Integer keyType);/*命令字0xf1*/
    void onRawData(BluetoothDevice device,String data);/*原始数据*/
    void onStatusData(BluetoothDevice device ,FormattedData formattedData);/*命令字0xa*/
    void onCmd240Data(BluetoothDevice device, FormattedData data, Integer keyType); /*命令字0xf0*/
    void sendResponse(BluetoothDevice device, Response response,int biuessiness);/*发送对应指令返回数据*/

    /**
     * Receives decrypted frames with command 0xf2, without the session id.
     */
    void onCmd242Data(BluetoothDevice device, FormattedData data);
    /**
     * Called just after the session-closed error has been sent.
     */
    void onSessionClosed(BluetoothDevice device);

}
