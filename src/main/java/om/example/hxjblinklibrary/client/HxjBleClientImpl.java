/*
 * Runs lock commands over Bluetooth LE through a BlinkyManager, using one shared pipeline for
 * every command. Each public command method calls prepareCommand to record the caller's callback
 * and the expected command code, builds its payload with CommandData, and passes both to
 * sendCommand. sendCommand stores the payload in pendingData. sendOrConnect then takes one of
 * three paths: it reuses a ready link to the same lock, connects directly by MAC, or scans for up
 * to ten seconds and then connects. Once connected, authAndSend authenticates and hands the
 * pending payload over to be sent. Replies arrive through the AuthCallback and ConnectionObserver
 * registered in the constructor and reach the caller through notifyResponse or notifyFailure. The
 * in-flight state (callback, currentCmdCode, responseCount, pendingData, currentAction) is held in
 * fields, one command at a time, so a new command replaces the previous command's callback and
 * payload.
 */
package om.example.hxjblinklibrary.client;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.example.hxjblinklibrary.R;
import com.example.hxjblinklibrary.blinkble.entity.Response;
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
import com.example.hxjblinklibrary.blinkble.profile.data.CommandData;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.example.hxjblinklibrary.blinkble.utils.HxLog;
import com.example.hxjblinklibrary.blinkble.utils.Utils;

import java.util.List;

import no.nordicsemi.android.ble.ConnectRequest;
import no.nordicsemi.android.ble.DisconnectRequest;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.InvalidRequestCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class HxjBleClientImpl implements BleLockApi {

    /**
     * Application context taken in the constructor, used for the Bluetooth system service and for
     * the error strings passed to HxbleError.
     */
    public final Context context;
    public final BlinkyManager blinkyManager;
    /**
     * Receives connection-state changes and lock-initiated event reports; while null, both are
     * dropped without error.
     */
    public LinkCallBack linkCallBack = null;
    /**
     * Caller's callback for the command in progress. It is set by prepareCommand or
     * onlyConnectAuth. It is cleared by removeFunCallback, or by onAuthResult once a finishing
     * code arrives. While it is null, notifyResponse and notifyFailure do nothing.
     */
    public FunCallback callback;
    /**
     * Payload sent after authentication. When it is null, the operation only connects and
     * authenticates, and authAndSend reports success code 4083. The byte at offset 6 also becomes
     * the error code when a connection or scan times out.
     */
    public HXMutableData pendingData;
    /**
     * Number of responses and failures delivered since the last prepareCommand. onAuthResult
     * requires it to be above zero before a matching code can finish the command.
     */
    public int responseCount = 0;
    /**
     * Code given to prepareCommand. onAuthResult compares each incoming code with it to tell when
     * the command has finished.
     */
    public int currentCmdCode;

    /**
     * Posts and cancels the ten-second scan timeout; it is bound to the thread that built the
     * client.
     */
    public Handler handler;
    /**
     * True between startScan2 and stopScan2. stopScan2 returns early while it is false, so
     * stopping twice reports nothing the second time.
     */
    public boolean scanning;

    /**
     * Lock targeted by the current operation. Its MAC is compared with the MACs from disconnects,
     * connect failures and scan results, and connectDevice reads its device.
     */
    public BlinkyAuthAction currentAction;

    /**
     * Kept so that ensureConnected can cancel a pending connection attempt when it switches to
     * another lock.
     */
    public ConnectRequest connectRequest;
    public DisconnectRequest disconnectRequest;

    /**
     * Builds the Handler and the BlinkyManager, then installs the connection observer and the auth
     * callback. After this, every lock reply is routed either to linkCallBack or to the command
     * callback.
     */
    public HxjBleClientImpl(Context context) {
        this.context = context.getApplicationContext();
        // new Handler() binds to the calling thread's Looper and throws if that thread has none,
        // so the client must be created on a Looper thread such as the main thread.
        handler = new Handler();
        blinkyManager = new BlinkyManager(this.context);
        setupConnectionObserver();
        blinkyManager.setCallback(new AuthCallback() {
            @Override
            public void onData(BluetoothDevice device, FormattedData data) {

            }

            @Override
            public void onCommandResult(BluetoothDevice device, FormattedData data) {
                // Normalises the address as getMacFromDevice does, so "AA:BB:CC:DD:EE:FF" becomes
                // "aabbccddeeff".
                final String deviceLockMac = device.getAddress().replace(":", "").toLowerCase();
                // For command version 12 and above, the first ten characters of the hex string are
                // removed before forwarding. For older versions the whole string goes to
                // linkCallBack.
                if (data.getCmdVersion() >= 12) {
                    if (linkCallBack == null) {
                        return;
                    }
                    linkCallBack.onEventReport(data.getBaseHexData().substring(10), data.getCmdVersion(), deviceLockMac);
                } else {
                    if (linkCallBack == null) {
                        return;
                    }
                    linkCallBack.onEventReport(data.getBaseHexData(), data.getCmdVersion(), deviceLockMac);
                }
            }

            @Override
            public void onAuthResult(BluetoothDevice device, Response response, int errorCode) {
                if (callback != null) {
                    // Every reply reaches the caller first, including the one that ends the
                    // command, and only then is the finish check made.
                    notifyResponse(response);
                    // The callback is cleared when errorCode is -1, or when errorCode equals
                    // currentCmdCode and appears in this list. For example, openLock sets code 1,
                    // so a reply with code 1 is delivered and then ends the command.
                    // syncLockRecord sets 9, which is not listed, so its callback stays set across
                    // many replies until -1 arrives or another command is prepared. responseCount
                    // is at least 1 here because notifyResponse just ran with a non-null callback.
                    if (errorCode == -1
                            || (errorCode == currentCmdCode && responseCount > 0
                            && (errorCode == 1
                            || errorCode == 29
                            || errorCode == 30
                            || errorCode == 44
                            || errorCode == 46
                            || errorCode == 47
                            || errorCode == 62
                            || errorCode == 2
                            || errorCode == 16
                            || errorCode == 17
                            || errorCode == 199
                            || errorCode == 198
                            || errorCode == 13
                            || errorCode == 243
                            || errorCode == 12
                            || errorCode == 27
                            || errorCode == 24
                            || errorCode == 5
                            || errorCode == 43
                            || errorCode == 26))) {

                        // After this, later replies and disconnect errors are no longer delivered
                        // to that caller.
                        callback = null;
                    }
                }
            }
        });
    }

    /**
     * 通过MAC地址获取蓝牙设备
     */
    public final BluetoothDevice getDeviceFromMac(final String mac) {
        // Expects twelve hex characters without colons. A string shorter than ten characters makes
        // the insert at index 10 throw. Returns null when mac is null or no BluetoothManager is
        // available.
        if (mac != null) {
            final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                final BluetoothAdapter adapter = manager.getAdapter();
                // Upper case is used because BluetoothAdapter.getRemoteDevice accepts only
                // upper-case, colon-separated addresses.
                StringBuilder md = new StringBuilder(mac.toUpperCase());
                // Colons are inserted from the right so that earlier positions do not shift. For
                // example, "AABBCCDDEEFF" becomes "AABBCCDDEE:FF" and finally "AA:BB:CC:DD:EE:FF".
                md.insert(10, ":");
                md.insert(8, ":");
                md.insert(6, ":");
                md.insert(4, ":");
                md.insert(2, ":");
                return adapter.getRemoteDevice(md.toString());
            }
        }
        return null;
    }

    /**
     * 获取设备的MAC地址（去掉冒号并转为小写）
     */
    public final String getMacFromDevice(BluetoothDevice device) {
        // Produces the lower-case, colon-free form compared against action MACs; a null device
        // gives null.
        if (device != null) {
            String mac = device.getAddress();
            return mac.replace(":", "").toLowerCase();
        }
        return null;
    }

    /**
     * 获取当前连接的设备
     *
     * @return 返回MAC地址，未连接则返回 null
     */
    @Override
    public String getCurrentConnectLockMac() {
        // Gives null when the manager is not connected or holds no device, even if a connection
        // attempt is under way.
        String mac = null;
        if (blinkyManager.isConnected()) {
            BluetoothDevice device = blinkyManager.getBluetoothDevice();
            if (device != null) {
                mac = getMacFromDevice(device);
            }
        }
        return mac;
    }

    /**
     * 设置蓝牙连接回调
     *
     * @param linkCallBack 蓝牙连接回调
     */
    @Override
    public void setLinkCallBack(LinkCallBack linkCallBack) {
        if (blinkyManager == null) {
            HxLog.i("Error, BlinkyManager == null");
            return;
        }
        // Replaces any earlier listener; passing null stops connection events and event reports
        // from being forwarded.
        this.linkCallBack = linkCallBack;
    }

    /**
     * 设置连接状态监听器
     */
    public final void setupConnectionObserver() {
        // Each state change is logged and forwarded to linkCallBack when one is set. Only the
        // disconnect event also reports to the command callback.
        blinkyManager.setConnectionObserver(new ConnectionObserver() {
            @Override
            public void onDeviceConnecting(final BluetoothDevice device) {
                HxLog.i("onDeviceConnecting, 正在连接蓝牙锁，MAC: " + device.getAddress());
                if (linkCallBack != null) {
                    linkCallBack.onDeviceConnecting(device);
                }
            }

            @Override
            public void onDeviceConnected(final BluetoothDevice device) {
                HxLog.i("onDeviceConnected, 连接蓝牙锁成功，MAC: " + device.getAddress());
                if (linkCallBack != null) {
                    linkCallBack.onDeviceConnected(device);
                }
            }

            @Override
            public void onDeviceFailedToConnect(final BluetoothDevice device, final int reason) {
                HxLog.i("onDeviceFailedToConnect, 连接蓝牙锁失败，MAC: " + device.getAddress());
                if (linkCallBack != null) {
                    linkCallBack.onDeviceFailedToConnect(device);
                }
            }

            @Override
            public void onDeviceReady(final BluetoothDevice device) {
                HxLog.i("onDeviceReady, MAC: " + device.getAddress());
                if (linkCallBack != null) {
                    linkCallBack.onDeviceReady(device);
                }
            }

            @Override
            public void onDeviceDisconnecting(final BluetoothDevice device) {
                HxLog.i("onDeviceDisconnecting, 正在断开蓝牙连接，MAC: " + device.getAddress());
                if (linkCallBack != null) {
                    linkCallBack.onDeviceDisconnecting(device);
                }
            }

            @Override
            public void onDeviceDisconnected(final BluetoothDevice device, final int reason) {
                HxLog.i("onDeviceDisconnected, 已断开蓝牙连接，MAC: " + device.getAddress() + ", reason = " + reason);
                // A disconnect during a command ends it for the caller with error response
                // -156/65285. This is skipped when the disconnected MAC differs from
                // currentAction's. With no currentAction, isOtherDevice is false and the error is
                // sent.
                if (callback != null) {
                    String mac = getMacFromDevice(device);
                    if (!isOtherDevice(mac)) {
                        notifyResponse(Response.error(-156, 65285, mac));
                    }
                }
                // The link listener is told after the caller has received the error response.
                if (linkCallBack != null) {
                    linkCallBack.onDeviceDisconnected(device);
                }
            }
        });
    }

    /**
     * 将指令响应信息回调给调用者
     *
     * @param response 回调参数
     */
    public final void notifyResponse(Response response) {
        // The field is read once into a local, so the null check and the call use the same
        // reference. The count rises before the call, so onAuthResult sees it afterwards.
        FunCallback callback = this.callback;
        if (callback != null) {
            responseCount++;
            callback.onResponse(response);
        }
    }

    /**
     * 将指令错误信息回调给调用者
     *
     * @param error 错误信息
     */
    public final void notifyFailure(HxbleError error) {
        // Failures count toward responseCount just as responses do.
        FunCallback callback = this.callback;
        if (callback != null) {
            responseCount++;
            callback.onFailure(error);
        }
    }

    /**
     * 设置当前需要操作的指令以及指令数据，填充回调函数。若已蓝牙连接直接执行操作，否则建立连接并做相关处理
     *
     * @param blinkAction 蓝牙通信动作
     * @param commandData 指令对应的数据
     */
    public final void sendCommand(BlinkyAction blinkAction, HXMutableData commandData) {

        // A null action gives failure code 4 with the parameter-error string and no MAC, before
        // anything is stored.
        if (blinkAction == null) {
            Log.e("HxjBleClientImpl", "Error, blinkAction == null");

            if (callback != null) {
                notifyFailure(new HxbleError(4, context.getString(R.string.lock_param_error), null));
            }
            return;
        }

        // With Bluetooth off, the caller gets failure -100 carrying the action's MAC, and
        // pendingData keeps its old value.
        if (!Utils.isBleEnabled()) {
            if (callback != null) {
                String mac = blinkAction.getBaseAuthAction().getMac();
                notifyFailure(new HxbleError(-100, context.getString(R.string.ble_disable), mac));
            }
            return;
        }
        // Stored before connecting because authAndSend reads it only after the connection or scan
        // completes, which may be much later and on a callback.
        pendingData = commandData;
        sendOrConnect(blinkAction.getBaseAuthAction());
    }

    /**
     * 为下条蓝牙命令做准备，记录回调信息
     *
     * @param callback    回调信息
     * @param commandCode 下条蓝牙命令代码
     */
    public final void prepareCommand(FunCallback callback, int commandCode) {
        // Must run before sendCommand. It replaces the previous callback, so any later replies for
        // an unfinished earlier command are delivered to this new caller.
        this.callback = callback;
        currentCmdCode = commandCode;
        responseCount = 0;
    }

    /**
     * 连接蓝牙设备后进行认证，认证成功后发送命令；没有指令数据时直接回调认证成功
     */
    public void authAndSend() {
        // Requires currentAction to be set; both callers of this method set it first. The provider
        // lambda runs with the lock's MAC once authentication succeeds. Returning pendingData has
        // it sent. Returning null sends nothing and reports success 4083 instead.
        HxLog.i("sendCmdData--->");
        blinkyManager.startAuthWithProvider(mac -> {
            HxLog.i("authSuccess--->");
            // pendingData is read at authentication time, not at call time. If another sendCommand
            // ran in between, the newer payload is the one sent.
            HXMutableData data = pendingData;
            if (data != null) {
                return data;
            } else {
                if (callback != null) {
                    notifyResponse(Response.success(4083, null, mac));
                }
                return null;
            }
        }, currentAction);
    }

    /**
     * 连接蓝牙设备
     */
    public final void connectDevice(final SuccessCallback callback) {
        // Needs currentAction to carry a BluetoothDevice. The connection uses a 15-second timeout,
        // two retries 10 ms apart, and a direct (non-auto) connect. On success the given
        // SuccessCallback continues, either connectSuccessCallback or addDeviceSuccessCallback.
        HxLog.i("connect, lockMac: " + currentAction.getMac() + ".............................");
        connectRequest = blinkyManager
                .connect(currentAction.getHxjBluetoothDevice().getDevice())
                .timeout(15 * 1000)
                .retry(2, 10)
                .done(device -> {
                    HxLog.i("连接成功");
                    if (callback != null) {
                        callback.onRequestCompleted(device);
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(final BluetoothDevice device, final int status) {
                        HxLog.i("连接失败，lockMac = " + getMacFromDevice(device) + "，status = " + status);
                        // Failures are reported only while a caller callback is set, and only for
                        // currentAction's lock or an unknown MAC.
                        if (HxjBleClientImpl.this.callback != null) {
                            String deviceMac = getMacFromDevice(device);
                            if (deviceMac != null && isOtherDevice(deviceMac)) {
                                return;
                            }
                            if (status == -5) {
                                // Status -5 is reported as a response rather than a failure. The
                                // byte at offset 6 of pendingData is used as the code, and 4083 is
                                // used when there is no payload, matching the code of connect-only
                                // success.
                                int errorCode = pendingData != null ? pendingData.getIntValue(Data.FORMAT_UINT8, 6) : 4083;
                                notifyResponse(Response.error(errorCode, 65284, deviceMac));
                            } else {
                                // Any status other than -5 reaches the caller unchanged as the
                                // failure code.
                                notifyFailure(new HxbleError(status, null, deviceMac));
                            }
                        }
                    }
                })
                .invalid(new InvalidRequestCallback() {
                    @Override
                    public void onInvalidRequest() {
                        // A request the library rejects as invalid gives failure -2 with
                        // currentAction's MAC.
                        if (HxjBleClientImpl.this.callback != null) {
                            notifyFailure(new HxbleError(-2, "connect failed", currentAction.getMac()));
                        }
                    }
                })
                .useAutoConnect(false);
        // Enqueueing starts the attempt; the request stays in connectRequest so that
        // ensureConnected can cancel it.
        connectRequest.enqueue();
    }

    /**
     * 开始蓝牙扫描
     */
    public final void startScan2() {
        HxLog.w("未获取到直连蓝牙设备, 准备扫描设备..............................................");

        // Passing no callback makes this silent. It stops any running scan without a timeout
        // report and drops or clears the current link before scanning.
        disConnectBle(null);

        if (scanning) {
            handler.removeCallbacks(scanTimeoutTask);
            handler.postDelayed(scanTimeoutTask, 10000L);
            HxLog.i("正在扫描设备，不需要重复调用扫描接口，重置扫描时间, lockMac: " + currentAction.getMac());
        }
        HxLog.i("扫描设备, lockMac: " + currentAction.getMac());

        // Low-latency scan that includes extended advertising. Results are batched every 1000 ms,
        // so they arrive in onBatchScanResults rather than one by one.
        final ScanSettings scanSettings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setLegacy(false)
                .setReportDelay(1000)
                .setUseHardwareBatchingIfSupported(false)
                .build();
        // No filters are passed, so every nearby device is reported and the target is picked by
        // MAC in scanCallback.
        BluetoothLeScannerCompat.getScanner().startScan(null, scanSettings, scanCallback);
        // If the target is not found within ten seconds, scanTimeoutTask calls stopScan2(true),
        // which reports a timeout.
        handler.postDelayed(scanTimeoutTask, 10000L);

        // Set after the scan starts; stopScan2 depends on it to do anything.
        scanning = true;
    }

    /**
     * 取消蓝牙扫描
     */
    public final void stopScan2(boolean needRetrueResult) {
        if (!scanning) {
            return;
        }
        BluetoothLeScannerCompat.getScanner().stopScan(scanCallback);
        // Cancels the pending timeout, so a scan stopped for any other reason never reports a
        // timeout later.
        handler.removeCallbacks(scanTimeoutTask);
        scanning = false;
        HxLog.i(String.format("停止扫描: needRetrueResult = [%s]", needRetrueResult));

        // Only a timeout (needRetrueResult true) is reported to the caller, using the same code
        // choice as connect status -5. Stops caused by finding the device, by a scan failure (which
        // reports its own error) or by disconnecting stay silent.
        if (needRetrueResult && callback != null) {
            String mac = currentAction.getMac();
            int errCode = pendingData != null ? pendingData.getIntValue(Data.FORMAT_UINT8, 6) : 4083;
            notifyResponse(Response.error(errCode, 65284, mac));
        }
    }

    /**
     * 已连接则直接发送命令，否则直连或扫描设备
     */
    public final void sendOrConnect(BlinkyAuthAction action) {
        String lockMac = action.getMac();
        // The fast path needs a link that is connected, ready and to the same MAC. It skips the
        // Bluetooth and location checks and goes straight to authentication.
        if (isConnectedTo(action)) {
            HxLog.i("已连接，直接发送命令，lockMac = " + action.getMac());
            currentAction = action;
            authAndSend();
            return;
        }

        if (!Utils.isBleEnabled()) {
            notifyFailure(new HxbleError(-100, context.getString(R.string.ble_disable), lockMac));
            return;
        }

        // When Utils reports that location is needed but switched off, the caller gets failure 208
        // with the scan-timeout text.
        if (Utils.isLocationRequired(context) && !Utils.isLocationEnabled(context)) {
            notifyFailure(new HxbleError(208, context.getString(R.string.ble_scan_timeout), lockMac));
            return;
        }

        // A direct connect is used when the action already carries a device or one can be built
        // from its MAC. Otherwise the code scans, for example when the MAC is null or no
        // BluetoothManager exists.
        Boolean connectToDirectly = false;

        if (action.getHxjBluetoothDevice() == null) {
            final BluetoothDevice mDevice = getDeviceFromMac(lockMac);
            if (mDevice != null) {
                action.setHxjBluetoothDevice(new HxjBluetoothDevice(mDevice));

                connectToDirectly = true;
            }
        } else {
            connectToDirectly = true;
        }

        // Set before either path, because connectDevice, startScan2 and scanCallback all read
        // currentAction.
        currentAction = action;
        if (connectToDirectly) {
            ensureConnected(connectSuccessCallback);
        } else {
            startScan2();
        }
    }

    /**
     * 确保蓝牙已连接
     */
    public final void ensureConnected(SuccessCallback callback) {
        // Decides whether another lock's link must be dropped before connecting to currentAction.
        HxLog.i("未连接蓝牙设备，准备连接, lockMac: " + currentAction.getMac());

        Boolean isSame = isLastOperatedDevice(currentAction);
        // State 1 is BluetoothProfile.STATE_CONNECTING. Connecting again to the same lock is
        // skipped, and the request already pending continues with the SuccessCallback it was
        // created with.
        if (isSame && blinkyManager.getConnectionState() == 1) {
            //蓝牙正在连接设备，不需要重复调用连接接口
            HxLog.i("连接蓝牙设备中，不需要重复连接, lockMac = " + currentAction.getMac() + "，请等待.............................");
            return;
        }

        if (!isSame) {
            HxLog.i("当前连接的设备与待操作的设备不一致");
            // A different lock is connected. The connect is chained on both done and fail, so a
            // failed disconnect does not block the new connection.
            if (blinkyManager.isConnected()) {
                HxLog.i("准备断开已连接的蓝牙设备 lockMac = " + getMacFromDevice(blinkyManager.getBluetoothDevice()));
                disconnectRequest = blinkyManager.disconnect()
                        .done(new SuccessCallback() {
                            @Override
                            public void onRequestCompleted(final BluetoothDevice device) {
                                HxLog.i("断开蓝牙连接成功 lockMac = " + getMacFromDevice(device));
                                connectDevice(callback);
                            }
                        })
                        .fail(new FailCallback() {
                            @Override
                            public void onRequestFailed(final BluetoothDevice device, final int status) {
                                HxLog.i("断开蓝牙连接失败 lockMac = " + getMacFromDevice(device) + ", status = " + status);
                                connectDevice(callback);
                            }
                        });
                disconnectRequest.enqueue();

                return;
            }
            // A different lock is still connecting, so its pending attempt is cancelled before the
            // new connect below.
            if (blinkyManager.getConnectionState() == 1) {
                HxLog.i("取消正在连接的蓝牙设备 lockMac = " + getMacFromDevice(blinkyManager.getBluetoothDevice()));
                if (connectRequest != null) {
                    connectRequest.cancelPendingConnection();
                }
            } else {
                HxLog.i("没有处于连接中或已连接的蓝牙设备");
            }
        } else {
            HxLog.i("没有处于连接中或已连接的蓝牙设备");
        }


        Boolean shouldConnect = true;
        if (shouldConnect) {
            // Reached when nothing is connected, when a pending attempt was cancelled, or when the
            // same lock is connected but not ready.
            connectDevice(callback);
        }
    }

    /**
     * 连接成功后的回调，进行认证并发送命令
     */
    public final SuccessCallback connectSuccessCallback = new SuccessCallback() {
        // Used by sendOrConnect and by the scan path: after connecting, it authenticates and sends
        // pendingData.
        @Override
        public void onRequestCompleted(BluetoothDevice device) {
            authAndSend();
        }
    };

    /**
     * 添加设备时连接成功后的回调
     */
    public final SuccessCallback addDeviceSuccessCallback = new SuccessCallback() {
        // Reads currentAction and deviceIndex when the connection completes, so addDevice must set
        // both before calling ensureConnected.
        @Override
        public void onRequestCompleted(BluetoothDevice device) {
            // Adding a device skips the auth-provider flow: startAuth does the local handshake,
            // then sends the add command with the cmdCode stored in deviceIndex by addDevice.
            blinkyManager.startAuth(currentAction, deviceIndex);
        }
    };


    /**
     * 扫描超时后停止扫描并回调结果
     */
    public Runnable scanTimeoutTask = new Runnable() {
        // Posted for ten seconds by startScan2. Calling stopScan2(true) is the only path that
        // reports a scan timeout to the caller.
        @Override
        public void run() {
            stopScan2(true);
        }
    };

    /**
     * 扫描蓝牙设备
     */
    public final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(final List<ScanResult> results) {
            // Each entry's MAC is normalised and compared with currentAction's MAC using
            // case-sensitive equals, so action MACs must be lower case without colons.
            for (final ScanResult result : results) {
                final BluetoothDevice device = result.getDevice();
                String scanMac = device.getAddress();
                scanMac = scanMac.replace(":", "").toLowerCase();
                HxLog.i("扫描到蓝牙设备，mac = " + scanMac + "\n" + result.toString());
                if (currentAction == null) {
                    continue;
                }
                if (currentAction.getMac() == null) {
                    continue;
                }

                if (scanMac.equals(currentAction.getMac())) {
                    HxLog.i("扫描到目标设备 = " + currentAction.getMac() + ", Scanning = " + scanning);
                    // Guards against a second match in the same batch. The first match calls
                    // stopScan2, which clears scanning, so a later entry for the same lock is
                    // skipped instead of connecting twice.
                    if (!scanning) {
                        stopScan2(false);
                        continue;
                    }
                    // Stores the scanned device so that connectDevice has a BluetoothDevice to
                    // connect to.
                    currentAction.setHxjBluetoothDevice(new HxjBluetoothDevice(result));
                    stopScan2(false);


                    // Connects through ensureConnected 100 ms after the scan stops, on a Handler
                    // bound to the callback's thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ensureConnected(connectSuccessCallback);
                        }
                    }, 100);
                }
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // The failure ends the scan, so its timeout does not report a second error.
            stopScan2(false);
            String lockMac = currentAction.getMac();
            // The scan error code is shifted by 100, so scanner error 2 reaches the caller as
            // failure 102.
            notifyFailure(new HxbleError(errorCode + 100, context.getString(R.string.ble_scan_timeout), lockMac));
        }
    };

    /**
     * 判断当前连接的设备是否是上一次蓝牙操作设备
     *
     * @param action 待操作设备的认证动作
     * @return 是否是最后一次操作的设备
     */
    public final boolean isLastOperatedDevice(BlinkyAuthAction action) {
        // Compares without regard to case against the manager's current device, whether or not it
        // is connected. A null action MAC or no device gives false. For example, "AABBCCDDEEFF"
        // matches a device "aa:bb:cc:dd:ee:ff".
        String mac = action.getMac();
        if (mac != null) {
            String deviceMac = null;
            if (blinkyManager.getBluetoothDevice() != null) {
                deviceMac = getMacFromDevice(blinkyManager.getBluetoothDevice());
            }
            HxLog.w("上次操作的设备：" + deviceMac + "\n准备操作的设备：" + mac);
            if (deviceMac != null && deviceMac.equalsIgnoreCase(mac)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断当前蓝牙锁是否已经连接并通过认证
     *
     * @return 是否已连接且认证成功
     */
    @Override
    public boolean isConnectedAndAuthenticated() {
        // True only when a link exists and the manager reports successful authentication; it says
        // nothing about which lock.
        return isConnect() && blinkyManager.isAuthSuccess();
    }

    /**
     * 判断当前蓝牙锁是否已经连接,且为最后一次操作的蓝牙设备
     */
    public final boolean isConnectedTo(BlinkyAuthAction action) {
        // All three conditions must hold for sendOrConnect to reuse the link. A connected but
        // not-ready link goes through ensureConnected instead.
        return blinkyManager.isConnected() && blinkyManager.isReady() && isLastOperatedDevice(action);
    }

    /**
     * 判断当前蓝牙锁是否已经连接
     */
    @Override
    public boolean isConnect() {
        if (blinkyManager != null) {
            return blinkyManager.isConnected();
        }
        return false;
    }

    /**
     * 连接蓝牙锁并认证
     *
     * @param blinkyAction 动作
     */
    @Override
    public void connectBle(BlinkyAction blinkyAction, FunCallback func) {
        // Same as onlyConnectAuth: connect and authenticate with no payload, reported as success
        // 4083.
        onlyConnectAuth(blinkyAction, func);
    }

    /**
     * 停止蓝牙扫描，并尝试断开已有蓝牙连接
     */
    @Override
    public void disConnectBle(final FunCallback responseCallback) {
        //取消扫描
        stopScan2(false);
        // The scan stop above passes false, so a caller still waiting on a scan receives no
        // timeout response.
        HxLog.i("停止扫描，并尝试断开已有蓝牙连接");

        // Without a link, a disconnect request is still enqueued and only its failure is logged.
        // After 200 ms the caller receives success 4082 with a null MAC, whatever the outcome.
        if (!blinkyManager.isConnected()) {
            //当前没有已连接的蓝牙设备
            HxLog.i("当前没有已连接的蓝牙设备");
            blinkyManager.disconnect()
                    .fail(new FailCallback() {
                        @Override
                        public void onRequestFailed(BluetoothDevice device, int status) {
                            HxLog.i("主动调用断开蓝牙连接失败, device = " + getMacFromDevice(device) + " status = " + status);
                        }
                    })
                    .enqueue();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (responseCallback != null) {
                        responseCallback.onResponse(Response.success(4082, null, null));
                    }
                }
            }, 200);
            return;
        }
        // With a link, the caller receives 4082 with the lock's MAC on success, or a failure
        // carrying the raw status.
        disconnectRequest = blinkyManager.disconnect()
                .done(new SuccessCallback() {
                    @Override
                    public void onRequestCompleted(final BluetoothDevice device) {
                        String mac = getMacFromDevice(device);
                        HxLog.i("主动调用断开蓝牙连接完成, device = " + mac);
                        if (responseCallback != null) {
                            responseCallback.onResponse(Response.success(4082, null, mac));
                        }
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(BluetoothDevice device, int status) {
                        HxLog.i("主动调用断开蓝牙连接失败, device = " + getMacFromDevice(device) + " status = " + status);
                        if (responseCallback != null) {
                            String mac = getMacFromDevice(device);
                            responseCallback.onFailure(new HxbleError(status, null, mac));
                        }
                    }
                });
        disconnectRequest.enqueue();
    }

    /**
     * 仅连接并认证蓝牙锁，不发送指令
     */
    @Override
    public void onlyConnectAuth(BlinkyAction action, FunCallback func) {
        // Sets the callback without prepareCommand, so currentCmdCode and responseCount keep their
        // previous values. The null payload makes authAndSend report 4083 after authentication.
        callback = func;
        sendCommand(action, null);
    }

    /**
     * 移除回调函数,解除注册
     */
    @Override
    public void removeFunCallback() {
        // Later replies, disconnect errors and timeouts are then dropped. The connection and any
        // pending send continue.
        callback = null;
    }

    /**
     * 是否为其他设备
     *
     * @param mac 当前回调mac
     * @return false 不是其他设备
     */
    public final boolean isOtherDevice(String mac) {
        // True only when currentAction exists and its MAC differs, compared case-sensitively. mac
        // must not be null.
        return (currentAction != null && !mac.equals(currentAction.getMac()));
    }

    @Override
    public void setHeartbeat(HeartbeatAction action, FunCallback func) {
        // Each command method follows two steps in this order: prepareCommand with the code that
        // onAuthResult will match, then sendCommand with the payload CommandData builds from the
        // action.
        prepareCommand(func, 41);
        sendCommand(action, CommandData.dataSetHeartbeat(action));
    }

    @Override
    public void getKeyDetail(BlinkyAction blinkAction, FunCallback<LockKeyMessageResult> func) {
        prepareCommand(func, 40);
        sendCommand(blinkAction, CommandData.getLocalKeyDetail());
    }

    @Override
    public void turnOffAlarm(TurnOffAlramAction action, FunCallback func) {
        prepareCommand(func, 6);
        sendCommand(action, CommandData.dataTurnOffAlarm(action));
    }

    @Override
    public void bleSetHotelLockSystemParam(BleSetHotelLockSystemAction action, FunCallback func) {
        prepareCommand(func, 32);
        sendCommand(action, CommandData.dataSetHotelLockSystemParam(action));
    }

    @Override
    public void bleGetHotelLockSystemParam(BlinkyAction action, FunCallback func) {
        prepareCommand(func, 34);
        sendCommand(action, CommandData.dataReadHotelLockSystemParam(action));
    }

    @Override
    public void pairSuccessInd(BlinkyAction action, boolean isSuccess, FunCallback func) {
        // Code 243 is in onAuthResult's finishing list, so the first matching reply ends the
        // command.
        prepareCommand(func, 243);
        sendCommand(action, CommandData.dataPairSuccessInd(action.getBleProtocolVer(), isSuccess));
    }

    @Override
    public void openLock(OpenLockAction action, FunCallback<HxBLEUnlockResult> func) {
        // Expects code 1, which is in the finishing list; a reply with code 1 is delivered and
        // ends the unlock command.
        prepareCommand(func, 1);
        sendCommand(action, CommandData.dataUnlockWithMac(action));
    }

    @Override
    public void closeLock(BlinkyAction action, FunCallback func) {
        prepareCommand(func, 2);
        sendCommand(action, CommandData.dataCloseLock(action));
    }

    @Override
    public void abortCurrentCmd(BlinkyAction action, FunCallback func) {
        prepareCommand(func, 207);
        sendCommand(action, CommandData.dataCmdAbort(action));
    }

    @Override
    public void delDevice(BlinkyAction action, FunCallback func) {
        prepareCommand(func, 199);
        sendCommand(action, CommandData.dataDelDeviceReq(action));
    }

    @Override
    public void closeCard(CloseCardAction action, FunCallback<String> func) {
        prepareCommand(func, 30);
        sendCommand(action, CommandData.dataCloseCard(action));
    }

    @Override
    public void openCard(OpenCardAction action, FunCallback<String> func) {
        prepareCommand(func, 29);
        sendCommand(action, CommandData.dataopenCard(action));
    }

    @Override
    public void changeLockKeyPwd(ChangeKeyPwdAction action, FunCallback func) {
        prepareCommand(func, 5);
        sendCommand(action, CommandData.dataChangeLockKeyPwd(action));
    }

    @Override
    public void syncLockTime(BlinkyAction action, FunCallback func) {
        prepareCommand(func, 7);
        sendCommand(action, CommandData.dataSyncLockTime(action));
    }

    @Override
    public void getSysParam(BlinkyAction action, FunCallback<SysParamResult> func) {
        prepareCommand(func, 13);
        sendCommand(action, CommandData.dataGetSysParam(action.getBleProtocolVer()));
    }

    @Override
    public void getMotorSysParam(BlinkyAction action, FunCallback<MotorSysParamResult> func) {
        prepareCommand(func, 27);
        sendCommand(action, CommandData.dataGetMotorSysParameter());
    }

    @Override
    public void setSysParam(SetSysParamAction action, FunCallback func) {
        HXMutableData data;
        // A cmdType of 2 selects the motor parameter command, code 28, which is not in the
        // finishing list. Any other value selects code 17, which is listed, so a single matching
        // reply ends it.
        if (action.getCmdType() == 2) {
            prepareCommand(func, 28);
            data = CommandData.dataSetMotorSysParameter(action);
        } else {
            prepareCommand(func, 17);
            data = CommandData.dataSetSysParam(action);
        }
        sendCommand(action, data);
    }

    @Override
    public void scanWiFiList(BlinkyAction action, FunCallback func) {
        prepareCommand(func, 66);
        sendCommand(action, CommandData.dataScanWiFi(action));
    }

    @Override
    public void bleInstallGWIp(BleInstallGwAction action, FunCallback<HXData> func) {
        prepareCommand(func, 55);
        sendCommand(action, CommandData.dataBleInstallGWIp(action));
    }

    @Override
    public void setATConfig(ATConfigAction action, FunCallback<AtConfigResult> func) {
        prepareCommand(func, 202);
        sendCommand(action, CommandData.dataSetATConfig(action));
    }

    @Override
    public void rfModuleReg(BlinkyAction action, String rfSsid, FunCallback<RfSignRegResult> func) {
        prepareCommand(func, 204);
        sendCommand(action, CommandData.dataRfModuleReg(rfSsid));
    }

    @Override
    public void rfModulePairing(BlinkyAction action, String rfSsid, FunCallback func) {
        prepareCommand(func, 192);
        sendCommand(action, CommandData.dataRfModulePairing(rfSsid));
    }

    @Override
    public void bleTransferRf(BleTransferRfAction rfMsg, FunCallback<HXData> func) {
        prepareCommand(func, 210);
        sendCommand(rfMsg, CommandData.bleTransferRfMsg(rfMsg));
    }

    @Override
    public void getDna(BlinkyAction action, FunCallback<DnaInfo> func) {
        prepareCommand(func, 12);
        sendCommand(action, CommandData.dataGetDna(action));
    }

    @Override
    public void bleCheckDeviceState(BleCheckDeviceStateAction action, FunCallback<GetDeviceStateResult> func) {
        prepareCommand(func, 59);
        sendCommand(action, CommandData.dataCheckDeviceState(action));
    }

    @Override
    public void getRecordNum(BlinkyAction action, FunCallback<Integer> func) {
        // Code 8 is not in the finishing list, so the callback stays set until a -1 reply or the
        // next prepareCommand.
        prepareCommand(func, 8);
        sendCommand(action, CommandData.dataGetRecordNum(action));
    }

    @Override
    public void syncLockRecord(SyncLockRecordAction action, FunCallback<LockRecordDataResult> func) {
        // Code 9 is not in the finishing list; every record reply reaches the caller until -1
        // arrives.
        prepareCommand(func, 9);
        sendCommand(action, CommandData.dataSyncLockRecord(action));
    }

    @Override
    public void bleSetInsideLockEle(BleLockInsideAction action, FunCallback<LockInsideStateResult> func) {
        prepareCommand(func, 62);
        sendCommand(action, CommandData.dataSetInsideLockEle(action));
    }

    @Override
    public void dataSetZoneValue(SetZoneValueAction action, FunCallback func) {
        prepareCommand(func, 38);
        sendCommand(action, CommandData.dataSetZoneValue(action));
    }

    @Override
    public void dataDelTempKey(BlinkyAction action, String sessionId32, FunCallback func) {
        prepareCommand(func, 244);
        sendCommand(action, CommandData.dataCmdDelTempKey(sessionId32));
    }

    @Override
    public void getExpirationTime(BlinkyAction action, FunCallback<ExpirationTimeResult> func) {
        prepareCommand(func, 47);
        sendCommand(action, CommandData.dataGetExpirationTime());
    }

    @Override
    public void setExpirationTime(SetExpirationTimeAction action, FunCallback func) {
        prepareCommand(func, 46);
        sendCommand(action, CommandData.dataSetExpirationTime(action));
    }

    @Override
    public void nfcCardSet(NfcCardSetAction action, FunCallback<NfcCardSetResult> func) {
        prepareCommand(func, 48);
        sendCommand(action, CommandData.dataNfcCardSet(action));
    }

    @Override
    public void nfcCardReadNum(BlinkyAction action, FunCallback<NfcCardReadNumResult> func) {
        prepareCommand(func, 49);
        sendCommand(action, CommandData.dataNfcCardReadNum());
    }

    @Override
    public void nfcCardRead(NfcCardReadAction action, FunCallback<NfcCardReadResult> func) {
        prepareCommand(func, 51);
        sendCommand(action, CommandData.dataNfcCardRead(action));
    }

    @Override
    public void nfcCardWrite(NfcCardWriteAction action, FunCallback func) {
        prepareCommand(func, 50);
        sendCommand(action, CommandData.dataNfcCardWrite(action));
    }

    @Override
    public void bleNfcCardFunction(BleNfcCardFunctionAction action, FunCallback func) {
        prepareCommand(func, 65);
        sendCommand(action, CommandData.dataNfcCardFunction(action));
    }

    @Override
    public void nfcIssuerUrl(NfcIssuerUrlAction action, FunCallback<NfcIssuerUrlResult> func) {
        prepareCommand(func, 52);
        sendCommand(action, CommandData.dataCardIssuerFileUrl(action));
    }

    @Override
    public void nfcFileDownLoad(NfcFileDownLoadAction action, FunCallback<NfcFileDownLoadResult> func) {
        prepareCommand(func, 53);
        sendCommand(action, CommandData.dataCardIssuerDownloadFile(action));
    }

    @Override
    public void nfcFileUpdate(NfcFileUpdateAction action, FunCallback func) {
        prepareCommand(func, 54);
        sendCommand(action, CommandData.dataCardIssuerUpdateFile(action));
    }

    @Override
    public void enableLockKey(EnableLockKeyAction action, FunCallback func) {
        prepareCommand(func, 16);
        sendCommand(action, CommandData.dataEnableLockKey(action));
    }

    @Override
    public void addLockKey(AddLockKeyAction action, FunCallback<AddLockKeyResult> func) {
        // Code 23 is not in the finishing list, so replies keep flowing to the caller until -1 or
        // a new command.
        prepareCommand(func, 23);
        sendCommand(action, CommandData.dataAddLockKey(action));
    }

    @Override
    public void syncLockKey(SyncLockKeyAction action, FunCallback<LockKeyResult> func) {
        // Code 25 is likewise not listed; the key list may arrive over several replies to the same
        // callback.
        prepareCommand(func, 25);
        sendCommand(action, CommandData.dataSyncKeyList(action));
    }

    @Override
    public void delLockKey(DelLockKeyAction action, FunCallback func) {
        prepareCommand(func, 24);
        sendCommand(action, CommandData.dataDelLockKey(action));
    }

    @Override
    public void addFingerprintKeyData(BLEAddBigDataKeyAction action, BLEKeyValidTimeParam supportSetTime, FunCallback func) {
        // Both fingerprint overloads share code 37 and differ only in whether CommandData includes
        // the validity time parameter.
        prepareCommand(func, 37);
        sendCommand(action, CommandData.dataSupportSetTimeAddFingerprintKey(action, supportSetTime));
    }

    @Override
    public void addFingerprintKeyData(BLEAddBigDataKeyAction action, FunCallback func) {
        prepareCommand(func, 37);
        sendCommand(action, CommandData.dataAddFingerprintKey(action));
    }

    @Override
    public void addFaceKeyData(BLEAddBigDataKeyAction action, BLEKeyValidTimeParam supportSetTime, FunCallback func) {
        // Both face overloads share code 69; the payload builder decides whether the validity time
        // is included.
        prepareCommand(func, 69);
        sendCommand(action, CommandData.dataSupportSetTimeAddFaceKey(action, supportSetTime));
    }

    @Override
    public void addFaceKeyData(BLEAddBigDataKeyAction action, FunCallback func) {
        prepareCommand(func, 69);
        sendCommand(action, CommandData.dataAddFaceKey(action));
    }

    @Override
    public void setFaceLockBodyDetectionSensitivity(SetFaceDetectionSensitivityAction action, FunCallback func) {
        prepareCommand(func, 70);
        sendCommand(action, CommandData.dataSetFaceLockBodyDetectionSensitivity(action));
    }

    @Override
    public void modifyLockKey(ModifyKeyAction key, FunCallback func) {
        prepareCommand(func, 26);
        sendCommand(key, CommandData.dataModifyLockKey(key));
    }

    @Override
    public void bleSetBlacklistKey(BleSetBlacklistKeyAction keyParam, FunCallback func) {
        prepareCommand(func, 43);
        sendCommand(keyParam, CommandData.dataSetBlacklistKey(keyParam));
    }

    @Override
    public void liftGoNumber(LiftGoNumberAction key, FunCallback func) {
        prepareCommand(func, 44);
        sendCommand(key, CommandData.dataLiftGoNumber(key));
    }

    @Override
    public void addDevice(BlinkyAuthAction action, int cmdCode, FunCallback callback) {
        // Code 198 is always expected, whatever cmdCode is; cmdCode is only stored in deviceIndex.
        // Unlike sendCommand, this path skips the Bluetooth-enabled check and leaves pendingData
        // unchanged.
        prepareCommand(callback, 198);
        if (action.getHxjBluetoothDevice() == null && action.getMac() != null) {
            final BluetoothDevice mDevice = getDeviceFromMac(action.getMac());
            if (mDevice != null) {
                action.setHxjBluetoothDevice(new HxjBluetoothDevice(mDevice));
            }
        }
        // When no device can be built or stored, the caller gets failure 4 with no MAC and no
        // connection is attempted.
        if (action.getHxjBluetoothDevice() == null || action.getHxjBluetoothDevice().getDevice() == null) {
            HxLog.w("error, device is null");
            String DEFAULT = "Error, lock Mac is null";
            if (callback != null) {
                notifyFailure(new HxbleError(4, DEFAULT, null));
            }
            return;
        }
        // Both values are set before ensureConnected because addDeviceSuccessCallback reads them
        // when the connection completes, possibly after a disconnect from another lock.
        currentAction = action;
        deviceIndex = cmdCode;
        ensureConnected(addDeviceSuccessCallback);
    }

    /**
     * Holds the cmdCode from addDevice until addDeviceSuccessCallback passes it to startAuth.
     */
    public int deviceIndex;

    @Override
    public void cabinetLockWorkMode(CabinetLockWorkModeAction action, FunCallback func) {
        // Code 42 is not in the finishing list, so the callback remains set until -1 or the next
        // prepared command.
        prepareCommand(func, 42);
        sendCommand(action, CommandData.dataCabinetLockWorkMode(action));
    }

}
