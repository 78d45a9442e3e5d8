/*
 * Maps raw status codes from the BLE lock layer onto one set of app status codes and pairs each
 * code with a user-facing message. convertStatusCode rewrites a few raw values and passes every
 * other value through unchanged. bleCommomTips then picks a message for the converted code.
 * jsonResult runs both steps in that order and wraps the result as a fastjson object with
 * "statusCode" and "reason" keys. The class is stateless: it holds only static final constants and
 * static methods.
 */
package com.talnevik.bleuniplugin.convert;

import com.alibaba.fastjson.JSONObject;

public class HXBLEStatusCodeAdapter {
    // 操作失败
    public static final int KSHStatusCode_Failed = -100003;
    // 参数无效(非法)
    public static final int KSHStatusCode_invalidParam = -100004;
    // 请求超时
    public static final int KSHStatusCode_Timeout = -100005;
    // 成功。
    public static final int KSHStatusCode_Success = 0;
    // 密码错误
    public static final int KSHStatusCode_PasswordError = 2;
    // 远程开锁未开启
    public static final int KSHStatusCode_NoAppUnlockFunction = 3;
    // 参数错误
    public static final int KSHStatusCode_ParameterError = 4;
    // 需要先添加管理员
    public static final int KSHStatusCode_NeedAddAdminFirst = 5;
    // 锁不支持该功能
    public static final int KSHStatusCode_DoorlockNotSupported = 6;
    // 重复添加(卡片/密码等)
    public static final int KSHStatusCode_KeysAlreadyExist = 7;
    // 编号错误
    public static final int KSHStatusCode_ErrorNo = 8;
    // 不允许开反锁
    public static final int KSHStatusCode_AntiLockNotAllowed = 9;
    // 系统已锁定
    public static final int KSHStatusCode_SystemLocked = 10;
    // 禁止在App中删除门锁端管理员钥匙
    public static final int KSHStatusCode_AdmCannotBeDeleted = 11;
    // 门锁存储数量已满,不允许再设置
    public static final int KSHStatusCode_LockedMemorySpaceFull = 14;
    // 还有后续数据包
    public static final int KSHStatusCode_WaitForOtherPackets = 15;
    // 门已反锁,不允许开反锁
    public static final int KSHStatusCode_DoorIsLockedAndAntilockNotAllowed = 16;
    // 设备已退出添加模式
    public static final int KSHStatusCode_ExitAddKey = 17;
    // DNAKey错误
    public static final int KSHStatusCode_DNAKeyWrong = -800007;
    // 鉴权失败
    public static final int KSHStatusCode_AuthError = 225;
    // 门锁正忙,请稍后再操作
    public static final int KSHStatusCode_Busy = 226;
    // 类型错误
    public static final int KSHStatusCode_TypeError = 228;
    // SessionId错误
    public static final int KSHStatusCode_SessionIdError = 229;
    // 如果您正在添加设备，请先配置设备使其进入添加状态。设备还未被添加，添加成功后才能继续其它操作
    public static final int KSHStatusCode_NotPairing = 230;
    // 命令不允许
    public static final int KSHStatusCode_CmdNotAllowed = 231;
    // 请先添加设备
    public static final int KSHStatusCode_NeedToAddDeviceFirst = 232;
    // 暂无权限操作
    public static final int KSHStatusCode_Forbidden = 235;
    // 钥匙已被顶替
    public static final int KSHStatusCode_keyReplaced = 239;
    // 设备不支持该版本的命令，请先升级蓝牙设备固件
    public static final int KSHStatusCode_notSupportedCmdVer = 236;
    // NB-IoT模组正忙，请稍后再试！
    public static final int KSHStatusCode_NBBusy = 35;
    // 服务不存在。
    public static final int KSHStatusCode_ServiceNotExist = -800001;
    // 蓝牙外设中还没有发现指定服务，请重试
    public static final int KSHStatusCode_ServiceNotFound = -800002;
    // 特征不存在。
    public static final int KSHStatusCode_CharacteristicNotExist = -800003;
    // 蓝牙不可用，请先打开手机蓝牙
    public static final int KSHStatusCode_BluetoothStateUnavailable = -800004;
    // 蓝牙锁与手机连接已断开
    public static final int KSHStatusCode_DidDisconnectPeripheral = -800005;
    // 连接蓝牙设备失败
    public static final int KSHStatusCode_BluetoothConnectionFailed = -800006;
    // 蓝牙外设中还没有发现指定特征，请重试
    public static final int KSHStatusCode_CharacteristicNotFound = -800008;
    // 暂未扫描到蓝牙设备，请确认定位服务已打开
    public static final int KSHStatusCode_BluetoothNotFound = -800009;
    // 您未授权App访问您的蓝牙，请到手机系统设置中，允许App访问您的蓝牙。
    public static final int KSHStatusCode_BluetoothStateDenied = -800010;
    // 您已拥有该设备的使用权限，不需要再重复添加
    public static final int KSHStatusCode_DeviceHasBeenAdded = 234;
    // NB模组未进入AT模式
    public static final int KSHStatusCode_NBNotOpenATMode = 36;
    // NB模组处于AT模式，暂不响应其它请求
    public static final int KSHStatusCode_NBATMode = 37;
    // 无线模组信号差
    public static final int KSHStatusCode_rfModuleWeakSignal = 38;
    // 无线模组处于飞行模式
    public static final int KSHStatusCode_rfModuleInAirplaneMode = 39;
    // 暂未扫描到蓝牙设备，请确认定位服务已打开
    public static final int KSHStatusCode_GPSNotEnable = -800050;

    /**
     * Translates one raw code into the app's code space. Five raw values are rewritten, and
     * anything else is returned as is. For example, raw 226 stays 226 and later reads as "busy",
     * and raw 2 stays 2 and reads as "password error". Because raw 0 becomes -100003 while
     * converted success is also 0, the method must be applied only once. A second pass would turn
     * a converted success into a failure.
     */
    public static int convertStatusCode(int inputCode) {
        // Starting from the input makes pass-through the default for every code not matched below.
        // This is why lock codes such as 2 to 17 and 225 to 239 need no branch here.
        int outputCode = inputCode;
        // In the raw layer 0 means failure and 1 means success. That is the reverse of the
        // converted codes, where 0 is KSHStatusCode_Success.
        if (inputCode == 0) {
            outputCode = KSHStatusCode_Failed;//操作失败
        } else if (inputCode == 0x1) {//响应成功
            outputCode = KSHStatusCode_Success;
        } else if (inputCode == 0xff04) {
            outputCode = KSHStatusCode_BluetoothNotFound;//暂未扫描到蓝牙设备，请确认定位服务已打开。
        } else if (inputCode == 0xff05) {
            outputCode = KSHStatusCode_DidDisconnectPeripheral;//蓝牙锁与手机连接已断开/未连接
        } else if (inputCode == 224) {
            outputCode = KSHStatusCode_DNAKeyWrong;//DNAKey错误，设备已被重置。需要删除本地设备，重新添加
        }
        return outputCode;
    }

    /**
     * Builds the result object. statusCode holds the converted code, and reason holds the matched
     * message or, if nothing matches, the caller's inputMsg. For example, raw input 1 with any
     * message gives statusCode 0 and reason "成功".
     */
    public static JSONObject jsonResult(int inputCode, String inputMsg) {
        int statusCode = convertStatusCode(inputCode);
        // The lookup must use the converted code, not inputCode, because the message branches key
        // on converted values such as -800007 and -100003.
        String message = bleCommomTips(statusCode, inputMsg);
        JSONObject json = new JSONObject();
        json.put("statusCode", statusCode);
        json.put("reason", message);
        return json;
    }

    /**
     * Returns a fixed message for a recognised status code, and otherwise returns the message
     * argument untouched. The argument acts as a fallback, and it is overwritten whenever a branch
     * matches. The method expects codes that have already been converted. A raw 0 passed here
     * directly would read as success.
     */
    public static String bleCommomTips(int statusCode, String message) {
        if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_DeviceHasBeenAdded) {
            message = "您已拥有该设备的使用权限，不需要再重复添加";
        } else if (statusCode == 510001) {//当前设备已被您添加过，不需要再重复添加
            message = "当前设备已被您添加过，不需要再重复添加";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_TypeError) {
            message = "设备可能存在安全风险，如果您是门锁的所有者，请重置门锁后重新添加设备";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_DNAKeyWrong) {
            message = "设备已被重置过，如果您是门锁所有者，请重新添加设备";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_invalidParam) {
            message = "参数无效";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_BluetoothStateUnavailable) {
            message = "蓝牙不可用，请先打开手机蓝牙";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_AuthError) {
            message = "鉴权失败";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_Busy) {
            message = "门锁正忙，请稍后再试";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_TypeError) {
            message = "设备可能存在安全风险，如果您是门锁的所有者，请重置门锁后重新添加设备";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_SessionIdError) {
            message = "SessionId错误";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_NotPairing) {
            message = "如果您正在添加设备，请先配置设备使其进入添加状态。设备还未被添加，添加成功后才能继续其它操作";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_CmdNotAllowed) {
            message = "命令不允许";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_PasswordError) {
            message = "密码错误";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_NoAppUnlockFunction) {
            message = "远程开锁未开启(锁本地拨码开关未打上)";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_ParameterError) {
            message = "参数错误";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_NeedAddAdminFirst) {
            message = "禁止此项操作,请先添加管理员";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_DoorlockNotSupported) {
            message = "门锁不支持此命令或操作";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_KeysAlreadyExist) {
            message = "重复添加(卡片/密码等)";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_ErrorNo) {
            message = "编号错误";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_AntiLockNotAllowed) {
            message = "不允许开反锁";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_SystemLocked) {
            message = "系统已锁定";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_AdmCannotBeDeleted) {
            message = "禁止在App中删除门锁端管理员钥匙";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_LockedMemorySpaceFull) {
            message = "门锁存储数量已满,不允许再设置";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_WaitForOtherPackets) {
            message = "还有后续数据包";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_DoorIsLockedAndAntilockNotAllowed) {
            message = "门已反锁,不允许开反锁";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_NeedToAddDeviceFirst) {
            message = "请先添加设备";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_BluetoothConnectionFailed) {
            message = "连接蓝牙设备失败";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_BluetoothNotFound) {
            message = "暂未扫描到蓝牙设备，请确认定位服务已打开，并靠近设备操作";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_DidDisconnectPeripheral) {
            message = "蓝牙锁与手机连接已断开";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_ServiceNotExist) {
            message = "蓝牙外设中不存在指定服务";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_ServiceNotFound) {
            message = "蓝牙外设中还没有发现指定服务，请重试";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_CharacteristicNotFound ||
                statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_CharacteristicNotExist) {
            message = "蓝牙外设中还没有发现指定特征，请重试";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_Failed) {
            message = "操作失败";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_Timeout) {
            message = "请求超时";
        }


        // This is a separate if chain, not a continuation of the one above. The codes it tests do
        // not overlap with the first chain, so at most one assignment happens today. If a code
        // were added to both chains, this second chain would decide the final message.
        if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_Success) {
            message = "成功";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_Forbidden) {
            message = "暂无权限操作";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_ExitAddKey) {
            message = "设备已退出添加模式";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_BluetoothStateDenied) {
            message = "您未授权App访问您的蓝牙，请到手机系统设置中，允许App访问您的蓝牙。";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_NBBusy) {
            message = "NB-IoT模组正忙，请稍后再试！";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_notSupportedCmdVer) {
            message = "设备不支持该版本的命令，请先升级蓝牙设备固件";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_NBNotOpenATMode) {
            message = "NB模组未进入AT模式";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_NBATMode) {
            message = "NB模组处于AT模式，暂不响应其它请求";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_rfModuleWeakSignal) {
            message = "无线模组信号差";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_rfModuleInAirplaneMode) {
            message = "无线模组处于飞行模式";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_keyReplaced) {
            message = "钥匙已被顶替";
        } else if (statusCode == HXBLEStatusCodeAdapter.KSHStatusCode_GPSNotEnable) {
            message = "暂未扫描到蓝牙设备，请确认定位服务已打开";
        }

        // For a code matched by neither chain, the caller's message comes back unchanged, and that
        // message may be null.
        return message;
    }
}
