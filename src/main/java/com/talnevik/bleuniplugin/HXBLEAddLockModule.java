/*
 * Runs the multi-step flow that adds a BLE lock for a uni-app caller and reports one JSON result.
 * startAddDevice calls addDevice. On success it stores the lock's DNA info in device and registers
 * base auth with HXLockBaseAuthManager. It then either reads system parameters into deviceStatus
 * or, for lock types 11 and 13, skips that read. Finally pairSuccessInd confirms pairing and
 * returns device and deviceStatus. The fields curLockMac, device, deviceStatus and deviceType
 * carry state between these asynchronous steps, so a second startAddDevice before the first ends
 * overwrites them. isFinish gates every callback, and after cancelAddDevice later responses are
 * dropped.
 */
package com.talnevik.bleuniplugin;

import com.alibaba.fastjson.JSONObject;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.talnevik.bleuniplugin.convert.HXBLEStatusCodeAdapter;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class HXBLEAddLockModule extends UniModule {
    /**
     * True means no add is active, and every asynchronous callback in this class returns early
     * while it is true.
     */
    private boolean isFinish = true;
    private String curLockMac;
    /**
     * Built from DnaInfo after addDevice succeeds and sent to JS in the pairing success result.
     */
    private JSONObject device;
    /**
     * Filled from system parameters, or set to null for lock types 11 and 13, before pairing is
     * confirmed.
     */
    private JSONObject deviceStatus;
    /**
     * Only overwritten when params contains lockType, so without it the value from an earlier call
     * stays in effect. It is 0 until first set.
     */
    private int deviceType = 0;

    /**
     * Passes the application context. Inside HXBLESDK.getInstance only the first call's context is
     * used to build the shared client.
     */
    private HXBLESDK getBLESDK(){
        return HXBLESDK.getInstance(mUniSDKInstance.getContext().getApplicationContext());
    }

    // 取消添加指定锁
    @UniJSMethod (uiThread = false)
    public void cancelAddDevice(){
        // Set before disconnecting, so any response still in flight or caused by the disconnect is
        // ignored instead of reaching the JS callback.
        isFinish = true;
        getBLESDK().disConnectBle(null);
    }

    // 添加指定锁
    @UniJSMethod (uiThread = true)
    public void startAddDevice(JSONObject params, UniJSCallback callback){
        isFinish = false;
        // Accepts either mac or lockMac. If both are missing, mac stays null and is still used for
        // the auth action and curLockMac.
        String mac = params.getString("mac");
        if(mac == null){
            mac = params.getString("lockMac");
        }
        if(params.containsKey("lockType")){
            deviceType = params.getIntValue("lockType");
        }
        curLockMac = mac;
        BlinkyAuthAction blinkyAction = new BlinkyAuthAction.Builder().mac(mac).build();

        boolean modernProtocol = params.getBooleanValue("modernProtocol");
        // fastjson's getIntValue yields 0 when chipType is absent, so addDevice then receives chip
        // type 0.
        int chipType = params.getIntValue("chipType");
        getBLESDK().addDevice(blinkyAction, chipType , new FunCallback<DnaInfo>() {
            @Override
            public void onResponse(Response<DnaInfo> response) {
                if(isFinish){
                    return;
                }
                if(response.isSuccessful()){
                    // device must be filled here before pairSuccessInd, which puts it into the
                    // success result.
                    updateDeviceInfo(response.body());
                    // Also stores the auth in HXLockBaseAuthManager under curLockMac.
                    // pairSuccessInd reads it back from there, not from this local.
                    BlinkyAuthAction bleBaseAuth = setLockBaseAuth(response.body());
                    // Lock types 11 and 13 go straight to the pairing confirmation without reading
                    // system parameters, so their result has no deviceStatus.
                    if (deviceType == 11 || deviceType == 13) {
                        deviceStatus = null;
                        pairSuccessInd(callback);
                    } else {
                        readSystemParamAndStatus(bleBaseAuth, callback);
                    }
                }else{
                    // A failed response ends the flow with one callback carrying that step's
                    // response code and message, and no later step runs. The same pattern holds in
                    // every step below.
                    if(callback != null) {
                        JSONObject jsonResp = HXBLEStatusCodeAdapter.jsonResult(response.code(), response.message());
                        callback.invoke(jsonResp);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(isFinish){
                    return;
                }
                if(callback != null){
                    // Thrown errors are reported with code -1 and the throwable's message.
                    JSONObject jsonResp = HXBLEStatusCodeAdapter.jsonResult(-1, t.getMessage());
                    callback.invoke(jsonResp);
                }
            }
        });
    }

    private void readSystemParamAndStatus(BlinkyAuthAction action, UniJSCallback callback){
        // Checked again because a cancel can arrive between the addDevice response and this call.
        if(isFinish){
            return;
        }
        BlinkyAction blinkyAction = new BlinkyAction();
        // The system-parameter read is authorized with the base auth just built from the DNA info.
        blinkyAction.setBaseAuthAction(action);

        getBLESDK().getSysParam(blinkyAction, new FunCallback<SysParamResult>() {
            @Override
            public void onResponse(Response<SysParamResult> response) {
                if(isFinish){
                    return;
                }
                if(response.isSuccessful()){
                    // deviceStatus is rebuilt from this result before pairing, so the final
                    // response carries this lock's status and not a previous one.
                    updateDeviceStatusInfo(response.body());
                    pairSuccessInd(callback);
                }else{
                    if(callback != null) {
                        JSONObject jsonResp = HXBLEStatusCodeAdapter.jsonResult(response.code(), response.message());
                        callback.invoke(jsonResp);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(isFinish){
                    return;
                }
                if(callback != null){
                    JSONObject jsonResp = HXBLEStatusCodeAdapter.jsonResult(-1, t.getMessage());
                    callback.invoke(jsonResp);
                }
            }
        });
    }

    private void pairSuccessInd(UniJSCallback callback){
        if(isFinish){
            return;
        }
        // 配对结束需要鉴权
        BlinkyAuthAction bleBaseAuth = HXLockBaseAuthManager.getInstance().getBLEBaseAuth(curLockMac);
        // Relies on setLockBaseAuth having registered auth for curLockMac earlier in the same
        // flow.
        BlinkyAction blinkyAction = new BlinkyAction();
        blinkyAction.setBaseAuthAction(bleBaseAuth);

        getBLESDK().pairSuccessInd(blinkyAction, true, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                if(isFinish){
                    return;
                }
                if(response.isSuccessful()){
                    if(callback != null) {
                        // The success result holds the code and message plus device and
                        // deviceStatus. For lock type 11 it comes out as device with the DNA
                        // fields and deviceStatus null.
                        JSONObject jsonResp = HXBLEStatusCodeAdapter.jsonResult(response.code(), response.message());
                        jsonResp.put("device", device);
                        jsonResp.put("deviceStatus", deviceStatus);
                        callback.invoke(jsonResp);
                    }
                }else{
                    if(callback != null) {
                        JSONObject jsonResp = HXBLEStatusCodeAdapter.jsonResult(response.code(), response.message());
                        callback.invoke(jsonResp);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if(isFinish){
                    return;
                }
                if(callback != null){
                    JSONObject jsonResp = HXBLEStatusCodeAdapter.jsonResult(-1, t.getMessage());
                    callback.invoke(jsonResp);
                }
            }
        });
    }


    /**
     * Builds base auth from curLockMac and the lock's DNA info: protocol version, DNA AES key and
     * root authorization code, with the key group id fixed at 900.
     */
    private BlinkyAuthAction setLockBaseAuth(DnaInfo dnaInfo){
        String mac = curLockMac;
        BlinkyAuthAction blinkyAction = new BlinkyAuthAction.Builder()
                .mac(mac)
                .bleProtocolVer(dnaInfo.getProtocolVer())
                .keyGroupId(900)
                .dnaKey(dnaInfo.getDnaAes128Key())
                .authCode(dnaInfo.getAuthorizedRoot()).build();
        // Registered per MAC so pairSuccessInd can look it up by curLockMac.
        HXLockBaseAuthManager.getInstance().setBLEBaseAuth(mac, blinkyAction);

        return blinkyAction;
    }

    /**
     * Maps SysParamResult getters onto JS-facing key names and replaces any status from an earlier
     * run. lockMac comes from curLockMac, not from the result.
     */
    private JSONObject updateDeviceStatusInfo(SysParamResult resp){
        deviceStatus = new JSONObject();
        deviceStatus.put("lockMac", curLockMac);
        deviceStatus.put("openMode", resp.getLockOpen());
        deviceStatus.put("normallyOpenMode", resp.getNormallyOpen());
        deviceStatus.put("normallyopenFlag", resp.getNormallyOpenFlag());
        deviceStatus.put("volumeEnable", resp.getIsSound());
        deviceStatus.put("shackleAlarmEnable", resp.getIsTamperWarn());
        deviceStatus.put("tamperSwitchStatus", resp.getIsNoOpenFlag());
        deviceStatus.put("lockCylinderAlarmEnable", resp.getIsLockCoreWarn());
        deviceStatus.put("cylinderSwitchStatus", resp.getCoreFlag());
        deviceStatus.put("antiLockEnable", resp.getIsLock());
        deviceStatus.put("antiLockStatues", resp.getIsLockFlag());
        deviceStatus.put("lockCoverAlarmEnable", resp.getIsLockCap());
        deviceStatus.put("lockCoverSwitchStatus", resp.getIsCover());
        deviceStatus.put("systemTimeTimestamp", resp.getSysTime());
        deviceStatus.put("timezoneOffset", resp.getTimezoneOffset());
        deviceStatus.put("systemVolume", resp.getSysVolume());
        deviceStatus.put("power", resp.getElectricNum());
        deviceStatus.put("lowPowerUnlockTimes", resp.getNoPowerOpenNo());
        deviceStatus.put("enableKeyType", resp.getNoOpenKey());
        deviceStatus.put("squareTongueStatues", resp.getBigBoltFlag());
        deviceStatus.put("obliqueTongueStatues", resp.getBoltFlag());
        deviceStatus.put("systemLanguage", resp.getSystemLanguage());
        deviceStatus.put("deviceStatusStr", resp.getDeviceStatusStr());
        return deviceStatus;
    }


    /**
     * Replaces device with a new object holding the DNA info under JS-facing names. It includes
     * the three authorization codes and the AES key, plus lockMac from curLockMac.
     */
    private void updateDeviceInfo(DnaInfo resp){
        device = new JSONObject();
        device.put("adminAuthCode", resp.getAuthorizedRoot());
        device.put("generalAuthCode", resp.getAuthorizedUser());
        device.put("tempAuthCode", resp.getAuthorizedTempUser());
        device.put("aesKey", resp.getDnaAes128Key());
        device.put("lockMac", curLockMac);
        device.put("lockType", resp.getDeviceType());
        device.put("initFlag", resp.getInitTag());
        device.put("hardwareVersion", resp.getHardWareVer());
        device.put("firmwareVersion", resp.getSoftWareVer());
        device.put("bleProtocolVersion", resp.getProtocolVer());
        device.put("rfModuleType", resp.getrFMoudleType());
        device.put("lockFunctionType", resp.getLockFunctionType());
        device.put("maxVolume", resp.getMaximumVolume());
        device.put("maxUser", resp.getMaximumUserNum());
        device.put("rfModuleMac", resp.getRFModuleMac());
        device.put("rfModuleFunction", resp.getMoudleFunction());
        device.put("bleActiveTimes", resp.getBleActiveTimes());
        device.put("rfMoudleSoftwareVer", resp.getModuleSoftwareVer());
        device.put("rfMoudleHarewareVer", resp.getModuleHardwareVer());
        device.put("passwordNumRange", resp.getPasswordNumRange());
        device.put("offlinePasswordVer", resp.getOfflinePasswordVer());
        device.put("supportedSystemLanguage", resp.getSupportSystemLanguage());
        device.put("menuFeature", resp.getMenuFeature());
        device.put("lockSystemFunction", resp.getLockSystemFunction());
        device.put("lockNetSystemFunction", resp.getLockNetSystemFunction());
        device.put("deviceDnaInfoStr", resp.getDeviceDnaInfoStr());
    }
}
