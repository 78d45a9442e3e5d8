/*
 * Wraps the lock BLE client as a shared singleton and turns its link and lock-event callbacks into
 * EventBus posts. The constructor registers one LinkCallBack. A ready device produces
 * HXBLEConnectedEvent and a disconnect produces HXBLEDisconnectEvent. Each event report is parsed
 * by its event type into either an HXBLEDevicePushEvent or, for type 45, an
 * HXBLESetDeviceNetworkEvent. Every posted event carries a lock MAC. Connected, link-loss,
 * not-supported and error notifications are only logged.
 */
package com.talnevik.bleuniplugin;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.example.hxjblinklibrary.blinkble.entity.EventResponse;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventRegWifi;
import com.example.hxjblinklibrary.blinkble.parser.open.EventPostDataParser;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import om.example.hxjblinklibrary.client.HxjBleClientImpl;
import com.example.hxjblinklibrary.blinkble.profile.client.LinkCallBack;
import com.talnevik.bleuniplugin.event.HXBLEConnectedEvent;
import com.talnevik.bleuniplugin.event.HXBLEDevicePushEvent;
import com.talnevik.bleuniplugin.event.HXBLEDisconnectEvent;
import com.talnevik.bleuniplugin.event.HXBLESetDeviceNetworkEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HXBLESDK extends HxjBleClientImpl {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile HXBLESDK sdk;
    private static final String TAG = "HXBLESDK";

    /**
     * Only the first call's context builds the instance. Later calls return the same object and
     * ignore their argument.
     */
    public static HXBLESDK getInstance(Context context){
        if (sdk == null) {
            synchronized (HXBLESDK.class) {
                if (sdk == null) {
                    sdk = new HXBLESDK(context);
                }
            }
        }
        return sdk;
    }


    public HXBLESDK(Context context) {
        super(context);

        setLinkCallBack(new LinkCallBack() {
            @Override
            public void onDeviceConnected(BluetoothDevice device) {
                Log.d(TAG, "onDeviceConnected: ");
            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice device) {
                String devMac = lockMacFromBluetoothDevice(device);
                Log.d(TAG, "onDeviceDisconnected: lockMac = " + devMac);
                // 发送事件通知
                HXBLEDisconnectEvent event = new HXBLEDisconnectEvent();
                event.setLockMac(devMac);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onLinkLossOccurred(BluetoothDevice device) {
                Log.d(TAG, "onLinkLossOccurred: ");
            }

            @Override
            public void onDeviceReady(BluetoothDevice device) {
                // Connection is announced here rather than in onDeviceConnected, so subscribers
                // hear of it only once the device is ready.
                String devMac = lockMacFromBluetoothDevice(device);
                Log.d(TAG, "onDeviceReady: lockMac = " + devMac);
                // 发送事件通知
                HXBLEConnectedEvent event = new HXBLEConnectedEvent();
                event.setLockMac(devMac);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onDeviceNotSupported(BluetoothDevice device) {
                Log.d(TAG, "onDeviceNotSupported: ");
            }

            @Override
            public void onError(BluetoothDevice device, String message, int errorCode) {
                String devMac = lockMacFromBluetoothDevice(device);
                Log.e(TAG, "onError: message = " + message + " errorCode = " + errorCode + " lockMac = " + devMac);
            }

            @Override
            public void onEventReport(String substring, int cmdVersion, String mac) {
                Log.d(TAG, "onEventReport: substring = " + substring + " cmdVersion = " + cmdVersion + " lockMac = " + mac);

                // The common parse runs first only to read the event type; the specific parser
                // below then re-reads the same payload string.
                EventResponse<String> commonEvent = EventPostDataParser.paraseCommon(substring);
                int eventType = commonEvent.EventType();
                Map<String, Object> map;
                // Types 4, 8, 9, 24, 27, 28 and 34 use a dedicated parser but all end in
                // postCommonEvent. Unknown types fall back to the common map, so every report
                // except type 45 becomes an HXBLEDevicePushEvent.
                switch (eventType) {
                    case 4://开关门事件
                        map = EventPostDataParser.parseUnLock(substring).getMap();
                        postCommonEvent(map, mac);
                        break;
                    case 8://增加key事件
                        map = EventPostDataParser.parseAddKey(substring).getMap();
                        postCommonEvent(map, mac);
                        break;
                    case 9://删除key事件
                        map = EventPostDataParser.parseDel(substring).getMap();
                        postCommonEvent(map, mac);
                        break;
                    case 24://修改密码事件
                        map = EventPostDataParser.parseModifyPassword(substring).getMap();
                        postCommonEvent(map, mac);
                        break;
                    case 27://设置系统参数
                        map = EventPostDataParser.parseSetSys(substring).getMap();
                        postCommonEvent(map, mac);
                        break;
                    case 28://开关用户
                        map = EventPostDataParser.parseEnable(substring).getMap();
                        postCommonEvent(map, mac);
                        break;
                    case 34://修改key时间
                        map = EventPostDataParser.parseModifyKeyTime(substring).getMap();
                        postCommonEvent(map, mac);
                        break;
                    case 45://wifi注册事件
                        // Wi-Fi registration is the only event posted as
                        // HXBLESetDeviceNetworkEvent. Its keys are set here instead of coming from
                        // a parser map.
                        KeyEventRegWifi data = EventPostDataParser.parseWifiReg(substring);
                        HXBLESetDeviceNetworkEvent networkEvent = new HXBLESetDeviceNetworkEvent();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("lockMac", mac);
                        jsonObject.put("wifiStatus", data.getWifiStatues());
                        jsonObject.put("originalRfModuleMac", data.getOriginalWifiMac());
                        jsonObject.put("rfModuleMac", data.getWifiMac());
                        networkEvent.setJsonObject(jsonObject);
                        EventBus.getDefault().post(networkEvent);
                        break;
                    default:
                        map = commonEvent.getMap();
                        postCommonEvent(map, mac);
                        break;
                }
            }
        });
    }

    private void postCommonEvent(Map map, String mac){
        // Builds the push payload from the parsed map and then sets lockMac, which replaces any
        // lockMac entry the map already had.
        JSONObject jsonObject = new JSONObject(map);
        jsonObject.put("lockMac", mac);
        HXBLEDevicePushEvent event = new HXBLEDevicePushEvent();
        event.setJsonObject(jsonObject);
        EventBus.getDefault().post(event);
    }

    @Override
    public void disConnectBle(FunCallback funCallback) {
        super.disConnectBle(funCallback);
    }

    /**
     * Strips colons and lower-cases the address, so A1:B2:C3:D4:E5:F6 becomes a1b2c3d4e5f6.
     */
    private String lockMacFromBluetoothDevice(BluetoothDevice device){
        return device.getAddress().replace(":", "").toLowerCase();
    }

}
