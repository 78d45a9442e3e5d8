/*
 * Declares the operations a caller can run on a lock over BLE: connecting and authenticating,
 * reading and setting parameters, managing keys, records, NFC cards and module pairing, and
 * opening or closing the lock. Every method that takes a FunCallback returns void, so its outcome
 * reaches the caller only through that callback. The callback's type argument, where one is given,
 * names the result delivered; untyped callbacks declare no result type. Most operations take
 * either the plain BlinkyAction or an action class made for that operation. isConnect,
 * isConnectedAndAuthenticated, getCurrentConnectLockMac, setLinkCallBack and removeFunCallback
 * take neither an action nor a FunCallback.
 */
package om.example.hxjblinklibrary.client;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEAddBigDataKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEKeyValidTimeParam;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleCheckDeviceStateAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleInstallGwAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleLockInsideAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleNfcCardFunctionAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetBlacklistKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetHotelLockSystemAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleTransferRfAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CabinetLockWorkModeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ChangeKeyPwdAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CloseCardAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.EnableLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.HeartbeatAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.LiftGoNumberAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ModifyKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardReadAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardSetAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardWriteAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcFileDownLoadAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcFileUpdateAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcIssuerUrlAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenCardAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetExpirationTimeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetFaceDetectionSensitivityAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetSysParamAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetZoneValueAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.TurnOffAlramAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.ExpirationTimeResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.GetDeviceStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockInsideStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyMessageResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.MotorSysParamResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadNumResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardSetResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcFileDownLoadResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcIssuerUrlResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSignRegResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.client.LinkCallBack;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

/**
 * 对上层暴露出来的接口方法
 */
public interface BleLockApi {
    // 判断蓝牙是否连接
    boolean isConnect();

    /**
     * Takes the plain BlinkyAction and an untyped callback, the same parameter list as
     * onlyConnectAuth.
     */
    void connectBle(BlinkyAction blinkyAction,FunCallback funCallback);/*连接设备*/

    void disConnectBle(FunCallback funCallback);/*断开蓝牙*/

    boolean isConnectedAndAuthenticated();/*判断蓝牙是否已连接并认证*/

    String getCurrentConnectLockMac();/*获取连接蓝牙的mac地址*/

    void onlyConnectAuth(BlinkyAction blinkyAction,FunCallback funCallback);/*只执行蓝牙连接认证操作*/

    /**
     * Setting uses a SetSysParamAction with an untyped callback; the values are read back through
     * getSysParam as a SysParamResult.
     */
    void setSysParam(SetSysParamAction setSysParamAction, FunCallback funCallback);/*设置系统参数*/

    void getSysParam(BlinkyAction blinkyAction, FunCallback<SysParamResult> funCallback);/*获取系统系统、锁版本号等基本信息*/

    void getDna(BlinkyAction blinkyAction,FunCallback<DnaInfo> funCallback);/*获取dna信息*/

    void syncLockTime(BlinkyAction blinkyAction,FunCallback funCallback);/*同步锁时间*/

    /**
     * The query delivers an ExpirationTimeResult, while setExpirationTime reports through an
     * untyped callback.
     */
    void getExpirationTime(BlinkyAction blinkyAction, FunCallback<ExpirationTimeResult> funCallback);/*查询锁到期时间*/

    void setExpirationTime(SetExpirationTimeAction setExpirationTimeAction, FunCallback funCallback);/*设置锁到期时间*/

    /**
     * The count arrives as an Integer inside the callback, not as a return value.
     */
    void getRecordNum(BlinkyAction blinkyAction, FunCallback<Integer> funCallback);/*获取锁上记录数量*/

    /**
     * Unlike getRecordNum, this needs a SyncLockRecordAction and delivers the records as a
     * LockRecordDataResult.
     */
    void syncLockRecord(SyncLockRecordAction syncLockRecordAction, FunCallback<LockRecordDataResult> funCallback);/*同步读取门锁记录*/

    void getKeyDetail(BlinkyAction blinkyAction, FunCallback<LockKeyMessageResult> funCallback);/*获取门锁存储的按键信息*/

    void scanWiFiList(BlinkyAction blinkyAction, FunCallback funCallback);/*扫描WiFi*/

    /**
     * Delivers an AtConfigResult, the same result type turnOffAlarm uses.
     */
    void setATConfig(ATConfigAction atConfigAction, FunCallback<AtConfigResult> funCallback);/*设置模组wifi配置*/

    /**
     * Takes a BlinkyAuthAction rather than a BlinkyAction, plus an int setLockPassword outside the
     * action object. The result is DnaInfo, the same type getDna delivers.
     */
    void addDevice(BlinkyAuthAction blinkyAction, int setLockPassword, FunCallback<DnaInfo> funCallback);/*添加锁*/

    void delDevice(BlinkyAction blinkyAction, FunCallback funCallback);/*删除设备*/

    /**
     * The lockKey string is passed beside the action, and the result is an RfSignRegResult.
     */
    void rfModuleReg(BlinkyAction blinkyAction, String lockKey, FunCallback<RfSignRegResult> funCallback);/*rf模块注册*/

    void turnOffAlarm(TurnOffAlramAction turnOffAlramAction,FunCallback<AtConfigResult> funCallback);/*关闭锁上报警*/

    void setHeartbeat(HeartbeatAction heartbeatAction,FunCallback funCallback);/*设置心跳*/

    /**
     * Synced keys come back as LockKeyResult, while addLockKey delivers AddLockKeyResult instead.
     */
    void syncLockKey(SyncLockKeyAction syncLockKeyAction, FunCallback<LockKeyResult> funCallback);/*同步锁的密钥*/

    void addLockKey(AddLockKeyAction addLockKeyAction, FunCallback<AddLockKeyResult> funCallback); /*添加锁的密钥*/

    void delLockKey(DelLockKeyAction delLockKeyAction,FunCallback funCallback);/*删除锁的密钥*/

    void enableLockKey(EnableLockKeyAction enableLockKeyAction,FunCallback funCallback);/*禁用，启用锁的密钥*/

    void changeLockKeyPwd(ChangeKeyPwdAction changeKeyPwdAction, FunCallback funCallback); /*修改密钥密码*/

    void modifyLockKey(ModifyKeyAction modifyKeyAction, FunCallback funCallback);/*修改密钥*/

    /**
     * A separate result type from getSysParam: this delivers a MotorSysParamResult.
     */
    void getMotorSysParam(BlinkyAction blinkyAction, FunCallback<MotorSysParamResult> funCallback);/*获取电机锁系统参数*/

    /**
     * deviceInfo is a plain string passed beside the action; the callback declares no result type.
     */
    void rfModulePairing(BlinkyAction blinkyAction,String deviceInfo, FunCallback funCallback);/*与模组配对*/

    /**
     * The boolean is the only input besides the action.
     */
    void pairSuccessInd(BlinkyAction blinkyAction, boolean isSuccess, FunCallback funCallback);/*通知锁模组配对结果*/

    void dataSetZoneValue(SetZoneValueAction setZoneValueAction, FunCallback funCallback);/*设置锁上数据表格值*/

    void closeLock(BlinkyAction blinkyAction, FunCallback funCallback);/*上锁*/

    /**
     * The unlock outcome is delivered as an HxBLEUnlockResult.
     */
    void openLock(OpenLockAction openLockAction, FunCallback<HxBLEUnlockResult> callback);/*开锁*/

    /**
     * Delivers the reply as raw HXData rather than a parsed result class, as bleInstallGWIp does.
     */
    void bleTransferRf(BleTransferRfAction bleTransferRfAction, FunCallback<HXData> funCallback);/*透传到模组透传协议*/

    void bleInstallGWIp(BleInstallGwAction bleInstallGwAction,FunCallback<HXData> funCallback); /*设置网关配置*/

    /**
     * The result is a LockInsideStateResult.
     */
    void bleSetInsideLockEle(BleLockInsideAction bleLockInsideAction, FunCallback<LockInsideStateResult> callback); /*智能联动*/

    /**
     * Fingerprint and face data each have two overloads. The second form of each adds a
     * BLEKeyValidTimeParam, and all four take a BLEAddBigDataKeyAction with an untyped callback.
     */
    void addFingerprintKeyData(BLEAddBigDataKeyAction bleAddBigDataKeyAction, FunCallback callback); /*下发指纹密钥文件数据*/

    void addFingerprintKeyData(BLEAddBigDataKeyAction bleAddBigDataKeyAction, BLEKeyValidTimeParam bleKeyValidTimeParam, FunCallback callback); /*下发指纹密钥文件数据并设置有效时间*/

    void addFaceKeyData(BLEAddBigDataKeyAction bleAddBigDataKeyAction, FunCallback callback); /*下发人脸密钥文件数据*/

    void addFaceKeyData(BLEAddBigDataKeyAction bleAddBigDataKeyAction, BLEKeyValidTimeParam bleKeyValidTimeParam, FunCallback callback); /*下发人脸密钥文件数据并设置有效时间*/

    /**
     * Delivers a GetDeviceStateResult built from a BleCheckDeviceStateAction request.
     */
    void bleCheckDeviceState(BleCheckDeviceStateAction deviceStateAction, FunCallback<GetDeviceStateResult> callback); /*获取设备状态*/

    void bleSetHotelLockSystemParam(BleSetHotelLockSystemAction bleSetHotelLockSystemAction, FunCallback callback); /*门锁 系统参数设置*/

    /**
     * A query whose callback is untyped, so no result type is declared for it.
     */
    void bleGetHotelLockSystemParam(BlinkyAction blinkyAction, FunCallback callback); /*门锁 系统参数查询*/

    void setFaceLockBodyDetectionSensitivity(SetFaceDetectionSensitivityAction sensitivityAction, FunCallback callback);/*设置人体检测灵敏度*/

    void liftGoNumber(LiftGoNumberAction liftGoNumberAction, FunCallback callback);/*梯控锁下发楼编号*/

    void bleNfcCardFunction(BleNfcCardFunctionAction bleCabinetLockNfcAction, FunCallback callback); /*柜子锁nfc通用指令*/

    void bleSetBlacklistKey(BleSetBlacklistKeyAction bleSetBlacklistKeyAction, FunCallback callback);/*柜子锁黑名单密钥通知*/

    void cabinetLockWorkMode(CabinetLockWorkModeAction cabinetLockWorkModeAction, FunCallback funCallback); /*柜子锁工作模式*/

    /**
     * The outcome arrives as a String, as it does for openCard.
     */
    void closeCard(CloseCardAction closeCardAction, FunCallback<String> callback);/*柜子锁锁卡*/

    void openCard(OpenCardAction openCardAction, FunCallback<String> callback); /*柜子锁开卡*/

    /**
     * Delivers an NfcIssuerUrlResult.
     */
    void nfcIssuerUrl(NfcIssuerUrlAction nfcIssuerUrlAction, FunCallback<NfcIssuerUrlResult> callback);/*NFC写入url*/

    void nfcFileDownLoad(NfcFileDownLoadAction nfcFileUpdateAction, FunCallback<NfcFileDownLoadResult> callback);/*NFC数据下载*/

    /**
     * Delivers an NfcCardSetResult.
     */
    void nfcCardSet(NfcCardSetAction nfcCardSetAction, FunCallback<NfcCardSetResult> funCallback);/*设置NFC数据*/

    /**
     * Needs only the plain BlinkyAction, unlike nfcCardRead, which takes an NfcCardReadAction.
     */
    void nfcCardReadNum(BlinkyAction blinkyAction, FunCallback<NfcCardReadNumResult> callback);/*获取NFC存储的信息*/

    /**
     * Delivers an NfcCardReadResult.
     */
    void nfcCardRead(NfcCardReadAction nfcCardSetAction, FunCallback<NfcCardReadResult> funCallback);/*NFC读数据*/

    void nfcCardWrite(NfcCardWriteAction nfcCardWriteAction, FunCallback funCallback);/*NFC写数据*/

    void nfcFileUpdate(NfcFileUpdateAction nfcFileUpdateAction, FunCallback funCallback);/*NFC数据更新*/

    /**
     * The mac string is passed separately from the action object.
     */
    void dataDelTempKey(BlinkyAction blinkyAction, String mac, FunCallback funCallback);/*删除临时密钥*/

    /**
     * Takes a LinkCallBack, a type separate from the per-operation FunCallback.
     */
    void setLinkCallBack(LinkCallBack linkCallBack);/*设置连接回调*/

    /**
     * Reports its own outcome through the FunCallback passed to it.
     */
    void abortCurrentCmd(BlinkyAction blinkyAction, FunCallback funCallback);/*中断当前指令*/

    void removeFunCallback();
}
