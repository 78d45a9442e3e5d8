/*
 * Checks, decrypts and routes frames that a lock sends over BLE. onDataReceived checks the length
 * and the trailing CRC, then reads a session id and asks findKey for that session's AES key. It
 * then either passes the body on as hex or decrypts it for dispatchResponse, which picks a
 * ResultCallback method by the command byte. buildResponse turns a decoded frame into a Response.
 */
package om.example.hxjblinklibrary.callback;

import android.bluetooth.BluetoothDevice;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.util.Arrays;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

import om.example.hxjblinklibrary.crypto.AesCoder;
import om.example.hxjblinklibrary.crypto.Crc16;
import om.example.hxjblinklibrary.parse.ResultDispatcher;

/**
 * Left abstract because subclasses must supply the key lookup and every callback.
 */
public abstract class BleDataHandler implements ProfileDataCallback, ResultCallback, KeyProvider {
    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        HXData hxData = new HXData(data.getValue());
        // 异常数据
        if (hxData.size() < 7) {
            onInvalidDataReceived(device, data);
            return;
        }
        // A frame is a 7-byte header with the session id at offsets 5-6, then the body, then a
        // 2-byte CRC. For example, a 20-byte frame has its body at bytes 7-17 and its CRC at bytes
        // 18-19.
        Integer requestCrc16 = hxData.getIntValue(Data.FORMAT_UINT16, hxData.size() - 2);
        //校验crc
        byte[] bytes = Arrays.copyOfRange(hxData.getValue(), 0, data.size() - 2);
        // The CRC covers everything before the CRC field, header included, and a mismatch rejects
        // the frame before any key lookup.
        int crc16 = Crc16.crc16(bytes);
        if (requestCrc16 != crc16) {
            onInvalidDataReceived(device, data);
            return;
        }
        try {
            // 获取蓝牙连接session Id
            Integer sessionId = hxData.getIntValue(Data.FORMAT_UINT16, 5);
            // 根据session Id获取对应的密钥
            String aesKey = findKey(device, sessionId);
            // 取出待解密的内容
            byte[] content = Arrays.copyOfRange(hxData.getValue(), 7, hxData.getValue().length - 2);
            byte[] decrypt;
            // 如果是未注册session Id,透传数据
            if (null == aesKey && (sessionId == 2 || sessionId == 7)) {
                // Only sessions 2 and 7 with no key skip decryption; dispatchResponse is never
                // reached for them.
                HXData supply = new HXData(content);
                onRawData(device, supply.toHexString());
                return;
            }
            //解析返回完整明文数据
            decrypt = AesCoder.decrypt(aesKey, content);
            // 放入通道进行数据分发处理
            dispatchResponse(device, new FormattedData(device, new HXData(decrypt)), sessionId);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in key lookup, decryption or dispatch is reported as error 0xff07 under
            // command 0xf0. The MAC is sent lowercased with its colons removed, or null when there
            // is no device.
            sendResponse(device, Response.error(0xf0, 0xff07, device != null ? device.getAddress().replace(":", "").toLowerCase() : null), -1);
        }

    }

    public final void dispatchResponse(BluetoothDevice device, FormattedData data, final Integer sessionId) {
        // Session 7 gets here only when findKey returned a key; the frame body is then ignored and
        // the session is ended.
        if (sessionId == 0x7) {
            sendResponse(device, Response.error(0xf0, 0xe0, device != null ? device.getAddress().replace(":", "").toLowerCase() : null), -1);
            onSessionClosed(device);
            return;
        }
        //命令字
        switch (data.getCmd()) {
            case 0xa:
                onStatusData(device, data);
                break;
            case 0xf0:
                // Only commands 0xf0 and 0xf1 are handed the session id.
                onCmd240Data(device, data, sessionId);
                break;
            case 0xf1:
                onEventData(device, data, sessionId);
                break;
            case 0xf2:
                onCmd242Data(device, data);
                break;
            default:
                onDefaultData(device, data);
        }
    }


    public Response buildResponse(FormattedData cmd, String mac) {
        HXData data = cmd.getBody();
        int cmdId = cmd.getCmd();
        int cmdVersion = cmd.getCmdVersion();
        int errorCode = cmd.getStatus();
        int key = cmd.getBusinessFlags();
        // 状态码 1、16、17、15 表示成功
        if (1 == errorCode ||
                16 == errorCode ||
                17 == errorCode ||
                15 == errorCode
        ) {
            // Parsing depends on the command id, its version and the business flags together.
            Object obj = ResultDispatcher.parseByCommand(cmdId, cmdVersion, data, key);
            return Response.response(cmdId, errorCode, obj, mac);
        }
        // Any other status, for example 2, becomes an error carrying that status and no parsed
        // body.
        return Response.error(cmdId, errorCode, mac);
    }
}
