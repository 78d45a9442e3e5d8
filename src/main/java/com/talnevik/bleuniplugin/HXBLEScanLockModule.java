/*
 * Exposes BLE lock scanning to uni-app. startScanForDevices starts HxjScanner with a callback that
 * turns each batch of found devices into a JSON array of maps, and stopScan ends the scan.
 * isFinish is cleared on start and set on stop, so both scan callbacks drop anything that arrives
 * after scanning was stopped.
 */
package com.talnevik.bleuniplugin;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanCallback;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScanner;
import com.talnevik.bleuniplugin.convert.HXBLEStatusCodeAdapter;
import com.talnevik.bleuniplugin.convert.HXObjToMapHelper;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.List;
import java.util.Map;

public class HXBLEScanLockModule extends UniModule {
    private boolean isFinish = true;
    /**
     * 开始扫描蓝牙设备
     */
    @UniJSMethod (uiThread = true)
    public void startScanForDevices(UniJSCallback successCallback, UniJSCallback failedCallback) {
        isFinish = false;
        // Passed to startScan as the scan duration; stopScan can end the scan sooner.
        long duration = 100000;
        Context context = this.mUniSDKInstance.getContext().getApplicationContext();
        HxjScanner.getInstance().startScan(duration, context, new HxjScanCallback() {

            //当发现设备时调用的回调
            @Override
            public void onHxjScanResults(List<HxjBluetoothDevice>  devices) {
                super.onHxjScanResults(devices);
                if(isFinish){
                    return;
                }

                // Empty batches are skipped. invokeAndKeepAlive keeps successCallback usable, so
                // every later batch is delivered to it too.
                if(successCallback != null && devices.size() > 0){
                    JSONArray resArray = new JSONArray();
                    for (HxjBluetoothDevice device: devices){
                        Map<String, Object> stringObjectMap = HXObjToMapHelper.bluetoothDeviceToMap(device);
                        resArray.add(stringObjectMap);
                    }
                    successCallback.invokeAndKeepAlive(resArray);
                }
            }

            //蓝牙扫描失败时调用的回调
            @Override
            public void onScanFailed(int errorCode) {
                if(isFinish){
                    return;
                }
                super.onScanFailed(errorCode);
                if (failedCallback != null){
                    // Reports the scanner's error code with an empty message, through invoke
                    // rather than the keep-alive call used for results.
                    JSONObject jsonObject = HXBLEStatusCodeAdapter.jsonResult(errorCode, "");
                    failedCallback.invoke(jsonObject);
                }
            }
        });
    }

    /**
     * 停止扫描蓝牙设备
     */
    @UniJSMethod (uiThread = true)
    public void stopScan() {
        isFinish = true;
        HxjScanner.getInstance().stopScan();
    }
}
