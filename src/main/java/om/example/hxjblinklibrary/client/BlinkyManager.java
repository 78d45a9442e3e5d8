/*
 * Runs a BLE session with a lock over one write and one notify characteristic, built on the Nordic
 * BleManager. Authentication runs as a chain. It requests a session id, then an AES key, then an
 * authorization, and only then sends the caller's command. Each reply arrives through the
 * notification handler set up in initialize, which calls the next step. Either an external
 * secure-auth object builds hex frames and parses raw replies, or frames are built locally and
 * encrypted with the default, DNA or session key. Shared state such as sessionId, aesKey, snr and
 * the auth flags lives in fields used by every step and is reset when services are invalidated.
 */
package om.example.hxjblinklibrary.client;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.client.IHxBleSecureAuth;
import com.example.hxjblinklibrary.blinkble.profile.data.CommandData;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;
import com.example.hxjblinklibrary.blinkble.utils.HxLog;

import java.util.Arrays;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.callback.BeforeCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.InvalidRequestCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.ble.data.DataMerger;
import no.nordicsemi.android.ble.data.DataStream;

import om.example.hxjblinklibrary.callback.BleDataHandler;
import om.example.hxjblinklibrary.crypto.SequenceCounter;

public class BlinkyManager extends BleManager {

    private static final String TAG = "BlinkyManager";

    public static final UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * Sequence number of the last outgoing frame. onDefaultData forwards a reply only when its snr
     * equals this value, and 0 means no reply is expected yet.
     */
    public int snr;
    /**
     * Set from the session-id reply. A value of 0 is treated as failure; any other value is passed
     * into every encryption call and into the secure-auth commands as hex.
     */
    public volatile long sessionId;
    /**
     * Builds the frame sent once authentication succeeds. sendCommand calls it without a null
     * check, so one of the startAuth methods must set it first.
     */
    public CommandProvider commandProvider = null;

    public String defaultKey = "YOUR_DEFAULT_KEY"; //公版加密密钥
    /**
     * Session key taken from the AES-key reply. It is used for KEY_SESSION encryption and to
     * decrypt frames with key choice 3.
     */
    public String aesKey = ""; // 使用时才赋值

    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGattCharacteristic writeCharacteristic;

    // authStage  0 请求 sessionId 1 请求 aesKey 2 请求授权码 3 正式指令
    public int authStage;

    /**
     * Receives every result through dispatchResult, plus matched data and command-status frames.
     * It may be null, and then results are dropped.
     */
    public AuthCallback callback;
    public volatile boolean serviceReady;  //服务发现状态
    public volatile boolean authSuccess;  //鉴权成功状态
    /**
     * Stops a second handshake from starting while one is running. It is cleared by any failed
     * result, by processAuthCallback and on service invalidation.
     */
    public volatile boolean authInProgress;//记录鉴权状态
    public BlinkyAuthAction authAction;
    /**
     * Last plaintext frame handed to encryptAndSend, before encryption.
     */
    public Data lastData;

    public static UUID getNotifyUuid() {
        return NOTIFY_UUID;
    }

    public static UUID getWriteUuid() {
        return WRITE_UUID;
    }

    /**
     * Turns an address like AA:BB:CC:DD:EE:FF into aabbccddeeff, the form carried in Response
     * errors. A null device gives null.
     */
    public final String formatMac(BluetoothDevice device) {
        return device != null ? device.getAddress().replace(":", "").toLowerCase() : null;
    }

    /**
     * Final handshake step. Status 1 marks the session as authenticated and sends the pending
     * command at once. Any other status is reported as error 242 carrying that status. In both
     * cases the handshake is no longer in progress.
     */
    public final void processAuthCallback(int stauts, final BluetoothDevice device) {
        HxLog.d("processAuthCallback, stauts = " + stauts + ", device = " + device.getAddress());
        authInProgress = false;
        if (stauts == 1) {
            HxLog.d("isAuthorSuccess = true");
            authSuccess = true;
            sendCommand();
        } else {
            HxLog.d("isAuthorSuccess = false");
            authSuccess = false;
            dispatchResult(device, Response.error(242, stauts, formatMac(device)), -1);
        }
    }

    /**
     * A zero id fails with 240/65281 and ends the chain. Otherwise cmd tells requestAesKey which
     * key protects the AES-key request: 2 for the DNA key, 1 for the default key.
     */
    public final void handleSessionId(long sessionId, int cmd, BluetoothDevice device) {
        this.sessionId = sessionId;
        if (this.sessionId == 0) {
            dispatchResult(device, Response.error(240, 65281, formatMac(device)), -1);
            return;
        }

        requestAesKey(cmd, device);
    }

    /**
     * Failed responses also clear authInProgress, so a later startAuth can begin a fresh
     * handshake. Successful ones leave the flags untouched.
     */
    public final void dispatchResult(final BluetoothDevice device, Response response, int fromCmd) {
        HxLog.i("result --->  device = [" + (device != null ? device.getAddress() : null) + "], statue = [" + response.code() + "]");
        if (callback != null) {
            callback.onAuthResult(device, response, fromCmd);
        }
        if (!response.isSuccessful()) {
            log(Log.ERROR, "auth failed");
            authInProgress = false;
        }
    }

    /**
     * Reuses an authenticated session by sending the add-device command directly. Otherwise it
     * starts stage 0 with a default-key session request, unlike startAuthWithProvider, which may
     * use the DNA key or the secure-auth object. A call during a running handshake only replaces
     * authAction and commandProvider, so the newer command is the one sent when the handshake
     * ends.
     */
    public void startAuth(BlinkyAuthAction baseAuthAction, final int deviceFlag) {
        this.authAction = baseAuthAction;
        if (authAction == null) {
            log(Log.ERROR, "Are baseAuthAction null?");
            throw new IllegalArgumentException("Why baseAuthAction is null?");
        }
        commandProvider = s -> CommandData.dataAddDevice(deviceFlag);
        if (authSuccess) {
            sendCommand();
        } else if (!authInProgress) {
            authInProgress = true;
            authStage = 0;
            encryptAndSend(CommandData.requestSessionIdData(), HXMutableData.KEY_DEFAULT);
        } else {
            HxLog.d("鉴权中，等待鉴权完成.............................");
        }
    }

    public boolean isAuthSuccess() {
        return authSuccess;
    }

    /**
     * Holds both the instance lock and the class lock. The class lock is the one onDefaultData
     * takes, so snr cannot change while a reply is being matched. That lock is shared by every
     * instance.
     */
    public final synchronized void encryptAndSend(HXMutableData sousData, int keyChoice) {
        synchronized (BlinkyManager.class) {
            Data data = null;
            this.lastData = sousData;
            // The byte at offset 4 of the plaintext frame is taken as its sequence number and kept
            // for matching the reply.
            if (sousData.getIntValue(Data.FORMAT_UINT8, 4) != null) {
                this.snr = sousData.getIntValue(Data.FORMAT_UINT8, 4);
            }
            if (keyChoice == HXMutableData.KEY_DEFAULT) {
                HxLog.d(TAG, "申请SessionId，使用默认AES 128密钥加密， sessionId = " + sessionId + "，发送数据：" + sousData);
                data = sousData.encyptInit01(defaultKey, sessionId);
            } else if (keyChoice == HXMutableData.KEY_DNA) {
                HxLog.d(TAG, "F0/F1，使用DNA AES 128密钥加密， sessionId = " + sessionId + "，发送数据：" + sousData);
                data = sousData.encyptDna02(authAction.getDnaKey(), sessionId);
            } else if (keyChoice == HXMutableData.KEY_SESSION) {
                HxLog.d(TAG, "使用DNA AES 128密钥加密， sessionId = " + sessionId + "，发送数据：" + sousData);
                data = sousData.encyptFun03(this.aesKey, sessionId, authAction.getKeyGroupId());
            } else {
                return;
            }
            writeData(data);
        }
    }

    /**
     * Used for frames already built by the secure-auth object. Unlike encryptAndSend it does not
     * update snr, so its callers set snr from SequenceCounter before requesting the frame.
     */
    public final synchronized void sendHexData(String hexData, int keyChoice) {
        synchronized (BlinkyManager.class) {
            writeData(HXMutableData.fromHexString(hexData).encapsulatingProtocolData(keyChoice));
        }
    }

    /**
     * An empty key, whether from the event reply or from the secure-auth parser, ends the
     * handshake with 241/65282.
     */
    public final void applyAesKey(final String aesKey, boolean fromServer, BluetoothDevice device) {
        this.aesKey = aesKey;
        if (TextUtils.isEmpty(this.aesKey)) {
            dispatchResult(device, Response.error(241, 65282, formatMac(device)), -1);
        } else {
            requestAuthorization(fromServer);
        }
    }

    /**
     * With no write characteristic, because services were not found or were invalidated, the
     * handshake is abandoned. Error -156/226 then goes straight to the callback, bypassing
     * dispatchResult.
     */
    public final void writeData(Data data) {
        if (writeCharacteristic == null) {
            Log.e(TAG, "mWriteCharacteristic == null");
            authInProgress = false;
            authSuccess = false;
            BluetoothDevice device;
            if (callback != null) {
                device = getBluetoothDevice();
                String mac = formatMac(device);
                callback.onAuthResult(device, Response.error(-156, 226, mac), -1);
            }
            return;
        }

        // split() lets the library cut the frame into chunks that fit the MTU. A failed write
        // reports -156 with the GATT status.
        writeCharacteristic(writeCharacteristic, data)
                .with(new DataSentCallback() {
                    @Override
                    public void onDataSent(@NonNull BluetoothDevice device, @NonNull Data data) {
                    }
                })
                .before(new BeforeCallback() {
                    @Override
                    public void onRequestStarted(@NonNull BluetoothDevice device) {

                    }
                })
                .done(new SuccessCallback() {
                    @Override
                    public void onRequestCompleted(@NonNull final BluetoothDevice device) {
                        Log.d(TAG, "WriteCharacteristic success, device = " + device.getAddress());
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(@NonNull final BluetoothDevice device, int status) {
                        Log.e(TAG, "WriteCharacteristic failed, device = " + device.getAddress() + " status = " + status);
                        String mac = formatMac(device);
                        dispatchResult(device, Response.error(-156, status, mac), -1);
                    }
                })
                .invalid(new InvalidRequestCallback() {
                    @Override
                    public void onInvalidRequest() {

                    }
                })
                .split()
                .enqueue();
    }

    public BlinkyManager(@NonNull Context context) {
        super(context);
    }

    /**
     * Uses the same gating as startAuth, but with a caller-supplied command. The stage-0 request
     * is chosen by requestSessionId.
     */
    public void startAuthWithProvider(CommandProvider provider, BlinkyAuthAction secureAuthAction) {
        this.authAction = secureAuthAction;
        this.commandProvider = provider;
        if (authAction == null) {
            log(Log.ERROR, "Are BlinkyAction null?");
            throw new IllegalArgumentException("Why BlinkyAction is null?");
        }
        authAction.getSecureAuthObj();
        HxLog.d("isAuthorSuccess = " + authSuccess);
        if (authSuccess) {
            sendCommand();
        } else if (!authInProgress) {
            authInProgress = true;
            requestSessionId();
        } else {
            HxLog.d("鉴权中，等待鉴权完成.............................");
        }
    }

    public void setCallback(AuthCallback callback) {
        this.callback = callback;
    }

    /**
     * With a secure-auth object, the authorization frame is built asynchronously from the key
     * group, a fresh sequence number, the session id as lowercase hex (0x1A2B gives "1a2b"), the
     * AES key and the MAC. An empty result fails with 242/65283. Without that object, the frame is
     * built locally from the auth code and encrypted with the session key.
     */
    public final void requestAuthorization(boolean fromServer) {
        if (authAction.getSecureAuthObj() != null) {
            this.snr = SequenceCounter.nextSequence();
            String sessionStr = Long.toHexString(sessionId);
            authAction.getSecureAuthObj().getAuthCmd(authAction.getKeyGroupId(), this.snr, sessionStr, this.aesKey, authAction.getMac(), (s -> {
                if (TextUtils.isEmpty(s)) {
                    dispatchResult(null, Response.error(242, 65283, getCurrentMac()), -1);
                } else {
                    //发送请求授权信息
                    authStage = 2;
                    sendHexData(s, HXMutableData.KEY_SESSION);
                }
            }));
        } else {
            encryptAndSend(CommandData.requestAuthorData(authAction.getAuthCode(), fromServer), HXMutableData.KEY_SESSION);
        }

    }

    /**
     * On the secure-auth path it uses the same inputs as authorization, but with the session id in
     * uppercase hex, and sends the frame under key choice DNA; an empty result fails with
     * 241/65282. On the local path, cmd 2 needs a DNA key (a missing one gives 241/65280), cmd 1
     * uses the default key, and any other cmd sends nothing.
     */
    public final void requestAesKey(int cmd, BluetoothDevice device) {
        if (authAction.getSecureAuthObj() != null) {
            this.snr = SequenceCounter.nextSequence();
            String sessionStr = Long.toHexString(sessionId).toUpperCase();
            authAction.getSecureAuthObj().getAESKeyCmd(authAction.getKeyGroupId(), snr, sessionStr, authAction.getMac(), (s -> {
                if (TextUtils.isEmpty(s)) {
                    dispatchResult(device, Response.error(241, 65282, getCurrentMac()), -1);
                } else {
                    //发送请求aes信息
                    authStage = 1;
                    sendHexData(s, HXMutableData.KEY_DNA);
                }
            }));
        } else if (cmd == 2) {
            if (!TextUtils.isEmpty(authAction.getDnaKey())) {
                authStage = 1;
                encryptAndSend(CommandData.requestDynamicKeyData(), HXMutableData.KEY_DNA);
            } else {
                dispatchResult(device, Response.error(241, 65280, formatMac(device)), -1);
            }
        } else if (cmd == 1) {
            authStage = 1;
            encryptAndSend(CommandData.requestDynamicKeyData(), HXMutableData.KEY_DEFAULT);
        }
    }

    /**
     * Null when no device is connected.
     */
    public final String getCurrentMac() {
        return formatMac(getBluetoothDevice());
    }

    /**
     * Without a secure-auth object the DNA key, when present, decides whether the request is
     * encrypted with the DNA key instead of the default key.
     */
    public final void requestSessionId() {
        // An empty frame from the secure-auth object fails with 240/65281 against the current MAC.
        if (authAction.getSecureAuthObj() != null) {
            this.snr = SequenceCounter.nextSequence();
            authAction.getSecureAuthObj().getSessionIdCmd(authAction.getKeyGroupId(), this.snr, authAction.getMac(), (s -> {
                if (TextUtils.isEmpty(s)) {
                    dispatchResult(null, Response.error(240, 65281, getCurrentMac()), -1);
                } else {
                    //发送请求session信息
                    authStage = 0;
                    sendHexData(s, HXMutableData.KEY_DNA);
                }
            }));
        } else {
            authStage = 0;
            boolean unUseDna = TextUtils.isEmpty(authAction.getDnaKey());
            encryptAndSend(CommandData.requestSessionIdData(), unUseDna ? HXMutableData.KEY_DEFAULT : HXMutableData.KEY_DNA);
        }
    }

    /**
     * authStage 3 marks that later replies belong to the real command rather than to the
     * handshake. A null command is only logged.
     */
    public final void sendCommand() {
        String mac = getCurrentMac();
        HXMutableData cmdData = commandProvider.createCommand(mac);
        if (cmdData != null) {
            authStage = 3;
            encryptAndSend(cmdData, HXMutableData.KEY_SESSION);
        } else {
            Log.w(TAG, "sendCmdData fun ,这里没有数据需要发送");
        }
    }

    @NonNull
    @Override
    public BleManager.BleManagerGattCallback getGattCallback() {
        return new BleManagerGattCallback() {
            @Override
            public void initialize() {
                // Every notification goes through PacketMerger first, so the handler only sees
                // whole protocol frames.
                setNotificationCallback(notifyCharacteristic)
                        .merge(new PacketMerger())
                        .with(new BleDataHandler() {

                            @Override
                            public String findKey(BluetoothDevice device, Integer keyChoices) {
                                // Key choice 3 decrypts with the session key, 2 and 7 with the DNA
                                // key, and anything else with the default key. With a secure-auth
                                // object, choices 2 and 7 yield null.
                                if (keyChoices == 3) {
                                    return aesKey;
                                } else if (keyChoices == 2 || keyChoices == 7) {
                                    if (authAction.getSecureAuthObj() != null) {
                                        return null;
                                    }
                                    return authAction.getDnaKey();
                                } else {
                                    return defaultKey;
                                }
                            }

                            @Override
                            public void onSessionClosed(BluetoothDevice device) {
                                HxLog.d(TAG, "设备已被初始化，尝试主动断开连接");
                                disconnect().enqueue();
                            }

                            @Override
                            public void sendResponse(BluetoothDevice device, Response error, int cmd) {
                                dispatchResult(device, error, cmd);
                            }

                            @Override
                            public void onDefaultData(BluetoothDevice device, FormattedData formattedData) {
                                if (callback != null) {
                                    synchronized (BlinkyManager.class) {
                                        // Replies whose snr does not match the last sent frame are
                                        // dropped, so unrelated frames never reach the callback.
                                        // Matched ones go to onData and then through
                                        // dispatchResult as the result of their cmd.
                                        if (BlinkyManager.this.snr != 0) {
                                            if (formattedData.getSnr() == BlinkyManager.this.snr) {
                                                HxLog.i("snr success");
                                                callback.onData(device, formattedData);
                                                int cmd = formattedData.getCmd();
                                                String mac = (device != null ? device.getAddress().replace(":", "").toLowerCase() : null);
                                                sendResponse(device, buildResponse(formattedData, mac), cmd);
                                            } else {
                                                HxLog.i("snr fail");
                                            }
                                        } else {
                                            Log.d(TAG, "snr null");
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onEventData(BluetoothDevice device, FormattedData formattedData, Integer requestCmd) {
                                log(Log.INFO, "F1 ---> :aes fun rev device = [" + device + "]");
                                // Status 1 carries the AES key as the first string in the body.
                                // Any other status fails as 240 with that status.
                                if (formattedData.getStatus() == 1) {
                                    String aesKey = formattedData.getBody().getStringValue(0);
                                    boolean fromServer = formattedData.getIsHxjLi();
                                    applyAesKey(aesKey, fromServer, device);
                                } else {
                                    String mac = formatMac(device);
                                    sendResponse(device, Response.error(240, formattedData.getStatus(), mac), -1);
                                }
                            }

                            @Override
                            public void onRawData(BluetoothDevice device, String rawData) {
                                // Raw frames are only handled on the secure-auth path, and
                                // authStage picks the parser. Stage 0 parses a session id and
                                // stage 1 an AES key; other stages ignore the frame.
                                if (authAction.getSecureAuthObj() != null) {
                                    if (authStage == 0) {
                                        authAction.getSecureAuthObj().parseSessionId(authAction.getMac(), rawData, (s -> {
                                            long sessionId = 0L;
                                            if (!TextUtils.isEmpty(s)) {
                                                // The parsed text is hex, so "1a2b" becomes 6699. An
                                                // empty result leaves 0, which handleSessionId
                                                // reports as failure. cmd 2 is passed on, but
                                                // requestAesKey ignores cmd when a secure-auth
                                                // object exists.
                                                sessionId = Long.parseLong(s, 16);
                                            }
                                            handleSessionId(sessionId, 2, device);
                                        }));
                                    } else if (authStage == 1) {
                                        authAction.getSecureAuthObj().parseAESKey(authAction.getMac(), rawData, (s -> {
                                            applyAesKey(s, true, device);
                                        }));
                                    }
                                }
                            }

                            @Override
                            public void onStatusData(BluetoothDevice device, FormattedData formattedData) {
                                if (callback != null) {
                                    callback.onCommandResult(device, formattedData);
                                }
                            }

                            @Override
                            public void onCmd240Data(BluetoothDevice device, FormattedData formattedData, Integer requestCmd) {
                                // 设置返回的session 0则失败其他成功
                                if (formattedData.getStatus() == 1) {
                                    handleSessionId(formattedData.getSessionId(), requestCmd, device);
                                } else {
                                    HxLog.d(TAG, "命令不允许，尝试主动断开连接");
                                    // A refused session request disconnects before the failure is
                                    // reported.
                                    disconnect().enqueue();
                                    String mac = formatMac(device);
                                    sendResponse(device, Response.error(240, formattedData.getStatus(), mac), -1);
                                }
                            }

                            @Override
                            public void onCmd242Data(BluetoothDevice device, FormattedData formattedData) {
                                // status 为 1 则鉴权成功，继续发送指令
                                processAuthCallback(formattedData.getStatus(), device);
                            }


                        });
                enableNotifications(notifyCharacteristic).enqueue();
            }

            @Override
            public boolean isRequiredServiceSupported(@NonNull final BluetoothGatt gatt) {
                // 获取SERVICE_UUID下的特征通道
                final BluetoothGattService service = gatt.getService(SERVICE_UUID);
                // The link counts as ready only when both characteristics exist and the write one
                // supports write-without-response. serviceReady also drives
                // shouldClearCacheWhenDisconnected.
                if (service != null) {
                    writeCharacteristic = service.getCharacteristic(getNotifyUuid());
                    notifyCharacteristic = service.getCharacteristic(getWriteUuid());
                }
                boolean writeRequest = false;
                if (writeCharacteristic != null) {
                    final int rxProperties = writeCharacteristic.getProperties();
                    writeRequest = (rxProperties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0;
                }

                serviceReady = notifyCharacteristic != null && writeCharacteristic != null && writeRequest;
                // Return true if all required services have been found
                return serviceReady;
            }

            @Override
            public void onServicesInvalidated() {
                // Clearing these forces a full handshake on the next connection. authAction must
                // be set again by a startAuth call before any reply is handled.
                notifyCharacteristic = null;
                writeCharacteristic = null;
                authSuccess = false;
                authInProgress = false;
                sessionId = 0;
                authAction = null;
                HxLog.d("onDeviceDisConnected, isAuthorSuccess = false");
            }
        };
    }

    @Override
    public void log(int priority, String message) {
        // Every priority, errors included, is logged at debug level.
        HxLog.d(message);
    }

    @Override
    public boolean shouldClearCacheWhenDisconnected() {
        // Clears the GATT cache after disconnect only when the required service was not found, so
        // the next connection discovers it again.
        return !serviceReady;
    }


    /**
     * Called with the formatted MAC of the connected device. Returning null means sendCommand
     * sends nothing.
     */
    public interface CommandProvider {
        HXMutableData createCommand(String mac);
    }

    /**
     * Collects notification packets until their total size reaches the length announced in the
     * header packet. len carries over across frames and is only replaced when a new header
     * arrives.
     */
    public class PacketMerger implements DataMerger {
        //最终数据包的长度
        public int len = 0;

        @Override
        public boolean merge(@NonNull final DataStream output, @Nullable final byte[] lastPacket, final int index) {
            boolean merged = true;
            // Packets shorter than 7 bytes are never checked for a header and are appended as
            // continuations.
            if (lastPacket == null || lastPacket.length < 7) {
                output.write(lastPacket);
                HxLog.d("接受到的数据包实际长度：" + output.size() + "，协议包长度：" + len);
                if (len <= output.size()) {
                    merged = true;
                } else {
                    merged = false;
                }
                return merged;
            }

            byte[] temp = new byte[3];
            System.arraycopy(lastPacket, 0, temp, 0, 3);
            // A header packet starts with the bytes HSJ and holds the full frame length in the two
            // bytes after them.
            boolean isOriginPacket = Arrays.equals("HSJ".getBytes(), temp);

            //如果数据头为 HSJ，则认为是一包数据的开始，记录协议包长度
            if (isOriginPacket) {
                output.write(lastPacket);
                len = ByteUtil.twoBytesToInt(lastPacket, 3);
                HxLog.d("接受到的数据包实际长度：" + output.size() + "，协议包长度：" + len);
                // For example, if the header announces 50 and packets are 20 bytes, sizes 20 and
                // 40 return false, and 60 returns true and releases the frame.
                if (len > output.size()) {
                    merged = false;
                } else {
                    merged = true;
                }
                return merged;
            } else {
                output.write(lastPacket);
                HxLog.d("接受到的数据包实际长度：" + output.size() + "，协议包长度：" + len);
                if (len > output.size()) {
                    merged = false;
                } else {
                    merged = true;
                }
                return merged;
            }
        }
    }
}
