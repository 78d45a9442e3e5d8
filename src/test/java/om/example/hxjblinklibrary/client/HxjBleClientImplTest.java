/*
 * Exercises HxjBleClientImpl one command at a time against a LockStandIn on the Robolectric
 * Bluetooth stack. Each test queues the lock's answer with lock.reply(command, status, body) and
 * runs a client call through call(). It then checks the decoded result and the frames the lock
 * received, using lastCmd for the command byte of the latest frame. A non-success status comes
 * back as an unsuccessful Response. A missing MAC and Bluetooth being off go to the failure side
 * of the callback instead.
 */
package om.example.hxjblinklibrary.client;

import static om.example.hxjblinklibrary.client.LockTestSupport.action;
import static om.example.hxjblinklibrary.client.LockTestSupport.application;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEAddBigDataKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleInstallGwAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleHotelLockSystemParam;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleTransferRfAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CabinetLockWorkModeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.HeartbeatAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardWriteAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetSysParamAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.TurnOffAlramAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.BleLockAddFaceKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.ExpirationTimeResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockScanWiFiResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadNumResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSignRegResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError;
import com.example.hxjblinklibrary.standin.LockStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class HxjBleClientImplTest {
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    private static final String MAC = "aabbccddee01";
    /**
     * A reply body shared with UniPluginTest for the DNA and add-device commands. The tests read
     * back from it the MAC aabbccddee01, protocol version 12, LockTestSupport.DNA_KEY as the AES
     * key and 0A0B0C0D as the authorization code.
     */
    public static final byte[] DNA_TLV = HXData.fromHexString("0701AABBCCDDEE01" + "03060C00" + "1108"
            + new HXData(LockTestSupport.DNA_KEY.getBytes()).toHexString() + "05090A0B0C0D").getValue();

    /**
     * Both the client and the lock are rebuilt before each test, so queued replies and the frame
     * log start empty.
     */
    private HxjBleClientImpl client;
    private LockStandIn lock;

    @Before
    public void setUp() {
        client = new HxjBleClientImpl(application());
        lock = new LockStandIn(ADDRESS, LockTestSupport.DNA_KEY);
    }

    /**
     * Hands a fresh Result to the client as its callback and blocks in await until the call
     * completes. If no Response arrived, it fails the test with the recorded failure. An
     * unsuccessful Response is still returned, so tests can check its code.
     */
    private <T> Response<T> call(Consumer<LockTestSupport.Result<T>> call) {
        LockTestSupport.Result<T> result = new LockTestSupport.Result<>();
        call.accept(result);
        result.await();
        assertNotNull("failed: " + result.failure, result.response);
        return result.response;
    }

    private static byte[] bytes(String hex) {
        return HXData.fromHexString(hex.replace(" ", "")).getValue();
    }

    /**
     * The command byte sits at offset 6 of each received frame, and & 0xFF reads it unsigned, so
     * the byte 0xC6 gives 198 rather than -58.
     */
    private int lastCmd() {
        return lock.received().get(lock.received().size() - 1)[6] & 0xFF;
    }

    @Test
    public void connectsAuthenticatesAndDisconnects() {
        // A successful connect answers with code 4083 and leaves the client connected and
        // authenticated to MAC.
        Response<Object> connect = call(r -> client.connectBle(action(new BlinkyAction(), MAC), r));
        assertTrue(connect.isSuccessful());
        assertEquals(4083, connect.code());
        assertTrue(client.isConnectedAndAuthenticated());
        assertEquals(MAC, client.getCurrentConnectLockMac());
        // the handshake: session id, then the session key, then the authorization code
        assertEquals(0xF2, lock.received().get(2)[6] & 0xFF);
        assertArrayEquals(bytes("0A0B0C0D"), java.util.Arrays.copyOfRange(lock.received().get(2), 11, 15));

        // A disconnect answers with code 4082 and leaves isConnect false.
        Response<Object> disconnect = call(client::disConnectBle);
        assertEquals(4082, disconnect.code());
        assertFalse(client.isConnect());
    }

    @Test
    public void addsAndDeletesADevice() {
        // addDevice waits for the 198 reply; lastCmd then confirms that 0xC6, which is 198, was
        // the last frame sent.
        lock.reply(198, 1, DNA_TLV);
        Response<DnaInfo> added = call(r -> client.addDevice(new BlinkyAuthAction.Builder().mac(MAC).build(), 1, r));
        assertTrue(added.isSuccessful());
        assertEquals(LockTestSupport.DNA_KEY, added.body().getDnaAes128Key());
        assertEquals("0A0B0C0D", added.body().getAuthorizedRoot());
        assertEquals(0xC6, lastCmd());

        Response<Object> deleted = call(r -> client.delDevice(action(new BlinkyAction(), MAC), r));
        assertTrue(deleted.isSuccessful());
        assertEquals(199, lastCmd());
    }

    @Test
    public void readsTheDna() {
        lock.reply(12, 1, DNA_TLV);
        Response<DnaInfo> dna = call(r -> client.getDna(action(new BlinkyAction(), MAC), r));
        assertEquals(12, dna.body().getProtocolVer());
        assertEquals(MAC, dna.body().getMac());
    }

    @Test
    public void opensAndClosesTheLock() {
        // The four body bytes give power 90 from the first byte and an unlocking duration of 5
        // from the last.
        lock.reply(1, 1, new byte[]{90, 0, 0, 5});
        Response<HxBLEUnlockResult> open = call(r -> client.openLock(action(new OpenLockAction(), MAC), r));
        assertTrue(open.isSuccessful());
        assertEquals(90, open.body().power);
        assertEquals(5, open.body().unlockingDuration);

        assertTrue(call(r -> client.closeLock(action(new BlinkyAction(), MAC), r)).isSuccessful());
        assertEquals(2, lastCmd());
    }

    @Test
    public void systemParametersAndTime() {
        // getSysParam decodes volume 3 and getElectricNum 90 from this body.
        lock.reply(13, 1, bytes("02 01 01 03 00 01 00 01 00 00E1F505 100E00 5A" + "00".repeat(13)));
        Response<SysParamResult> params = call(r -> client.getSysParam(action(new BlinkyAction(), MAC), r));
        assertEquals(3, params.body().getSysVolume());
        assertEquals(90, params.body().getElectricNum());

        // One action is sent twice, and its cmdType picks the command: the default gives 0x11
        // (17), and cmdType 2 gives 28.
        SetSysParamAction set = action(new SetSysParamAction(), MAC);
        set.setSysVolume(2);
        assertTrue(call(r -> client.setSysParam(set, r)).isSuccessful());
        assertEquals(0x11, lastCmd());
        set.setCmdType(2);
        assertTrue(call(r -> client.setSysParam(set, r)).isSuccessful());
        assertEquals(28, lastCmd());

        // Time sync goes out as command 7.
        assertTrue(call(r -> client.syncLockTime(action(new BlinkyAction(), MAC), r)).isSuccessful());
        assertEquals(7, lastCmd());
    }

    @Test
    public void keys() {
        lock.reply(23, 1, bytes("0900 03 01"));
        AddLockKeyAction add = action(new AddLockKeyAction(), MAC);
        add.setPassword("123456");
        Response<AddLockKeyResult> added = call(r -> client.addLockKey(add, r));
        assertEquals(9, added.body().getLockKeyId());
        assertEquals(3, added.body().getAuthorTimes());

        // syncLockKey reports the key text "123456" from this reply, with isMore false.
        lock.reply(25, 1, bytes("0200 44332211 01 7F 0000 FF05 02 0300 0700 00 00000000 FFFFFF7F 00 313233343536000000000000"), 2);
        Response<LockKeyResult> synced = call(r -> client.syncLockKey(action(new SyncLockKeyAction(), MAC), r));
        assertEquals("123456", synced.body().getKey());
        assertFalse(synced.body().isMore());

        lock.reply(69, 1, bytes("0100 0200 0900 0500"));
        // Three data bytes go out as a packet with totalNum 2, and byte 15 of the sent frame must
        // be 1.
        BLEAddBigDataKeyAction face = action(new BLEAddBigDataKeyAction(), MAC);
        face.data = new byte[]{1, 2, 3};
        face.totalNum = 2;
        Response<BleLockAddFaceKeyResult> packet = call(r -> client.addFaceKeyData(face, r));
        assertEquals(9, packet.body().lockKeyId);
        assertEquals(1, lock.received().get(lock.received().size() - 1)[15]);
        // with no validity times the timed uploads carry no time block: 21 header bytes + 3 data
        call(r -> client.addFaceKeyData(face, null, r));
        assertEquals(24, lock.received().get(lock.received().size() - 1).length);
        // The fingerprint upload builds the same 24-byte frame from the same data.
        call(r -> client.addFingerprintKeyData(face, null, r));
        assertEquals(24, lock.received().get(lock.received().size() - 1).length);

        // Deleting key 9 goes out as command 24.
        DelLockKeyAction delete = action(new DelLockKeyAction(), MAC);
        delete.setDeleteKeyID(9);
        assertTrue(call(r -> client.delLockKey(delete, r)).isSuccessful());
        assertEquals(24, lastCmd());
    }

    @Test
    public void recordCountAndRecords() {
        lock.reply(8, 1, bytes("2A00"));
        // getRecordNum returns the count as an Integer body, 42 for this reply.
        Response<Integer> count = call(r -> client.getRecordNum(action(new BlinkyAction(), MAC), r));
        assertEquals(Integer.valueOf(42), count.body());

        lock.reply(9, 1, bytes("0100 00E1F505 01 00021000"));
        // The reply gives one record, with isMoreData true.
        Response<LockRecordDataResult> records = call(r -> client.syncLockRecord(action(new SyncLockRecordAction(), MAC), r));
        assertEquals(1, records.body().getLogNum());
        assertTrue(records.body().isMoreData());
    }

    @Test
    public void wifiScan() {
        // The scan yields one network with SSID "home", and no more data follows.
        lock.reply(66, 1, bytes("01 00 C4 03 06 04 686F6D65"), 1);
        Response<LockScanWiFiResult> scan = call(r -> client.scanWiFiList(action(new BlinkyAction(), MAC), r));
        assertEquals("home", scan.body().getWifiArray().get(0).getSsid());
        assertFalse(scan.body().isMoreData());
    }

    @Test
    public void atConfigAndGateway() {
        lock.reply(202, 1, bytes("02 01 01 2B435351"));
        ATConfigAction at = action(new ATConfigAction(), MAC);
        at.setAtToken("AT+CSQ\r\n");
        Response<AtConfigResult> answer = call(r -> client.setATConfig(at, r));
        assertEquals(2, answer.body().getType());
        // The AT answer keeps its parameter as raw hex, "2B435351", not as text.
        assertEquals("2B435351", answer.body().getParam());

        BleInstallGwAction gateway = action(new BleInstallGwAction(), MAC);
        gateway.setDeviceAddress("gw-1");
        gateway.setServerIP(0xC0A80001L);
        // The explicit type argument is needed here because the lambda alone gives call nothing to
        // infer T from when only isSuccessful is used.
        assertTrue(this.<HXData>call(r -> client.bleInstallGWIp(gateway, r)).isSuccessful());
        // Gateway install goes out as command 0x37.
        assertEquals(0x37, lastCmd());
    }

    @Test
    public void rfModuleRegisterPairAndTransfer() {
        // reply returns the lock, so two answers for 204 are queued and used in order, one for
        // each rfModuleReg call.
        lock.reply(204, 1, bytes("01 A1B2C3D4500000 0000")).reply(204, 1, bytes("01 3A4B5C6D7E8F91 0000"));
        Response<RfSignRegResult> reg = call(r -> client.rfModuleReg(action(new BlinkyAction(), MAC), "rf-1", r));
        // The module MAC comes back as lower-case hex with trailing zero bytes left off.
        // A1B2C3D4500000 gives "a1b2c3d450", while 3A4B5C6D7E8F91, which ends in no zero byte,
        // keeps all seven bytes.
        assertEquals("a1b2c3d450", reg.body().getModuleMac());
        assertEquals("3a4b5c6d7e8f91", this.<RfSignRegResult>call(r -> client.rfModuleReg(action(new BlinkyAction(), MAC), "rf-1", r)).body().getModuleMac());

        assertTrue(call(r -> client.rfModulePairing(action(new BlinkyAction(), MAC), "rf-1", r)).isSuccessful());
        // Pairing goes out as command 192.
        assertEquals(192, lastCmd());

        lock.reply(210, 1, bytes("5A0D"));
        BleTransferRfAction transfer = action(new BleTransferRfAction(), MAC);
        transfer.setSimData("5A0D01");
        Response<HXData> raw = call(r -> client.bleTransferRf(transfer, r));
        // bleTransferRf hands back the reply body as HXData, here "5A0D".
        assertEquals("5A0D", raw.body().toHexString());
    }

    @Test
    public void nfcAndCabinetLock() {
        lock.reply(49, 1, bytes("01 04 11223344"));
        Response<NfcCardReadNumResult> card = call(r -> client.nfcCardReadNum(action(new BlinkyAction(), MAC), r));
        // The card number comes back as hex text.
        assertEquals("11223344", card.body().getCardSnr());

        NfcCardWriteAction write = action(new NfcCardWriteAction(), MAC);
        write.setCardSector(3);
        write.setPassword("FFFFFFFFFFFF");
        write.setCardData("00112233445566778899AABBCCDDEEFF");
        assertTrue(call(r -> client.nfcCardWrite(write, r)).isSuccessful());
        byte[] written = lock.received().get(lock.received().size() - 1);
        // The written frame ends with the sixteen card-data bytes, from offset 21 to the end.
        assertArrayEquals(bytes("00112233445566778899AABBCCDDEEFF"), java.util.Arrays.copyOfRange(written, 21, written.length));

        CabinetLockWorkModeAction mode = action(new CabinetLockWorkModeAction(), MAC);
        mode.setCabinetLockWorkMode(2);
        assertTrue(call(r -> client.cabinetLockWorkMode(mode, r)).isSuccessful());
        // The work mode value 2 lands at offset 13 of the sent frame.
        assertEquals(2, lock.received().get(lock.received().size() - 1)[13]);
    }

    @Test
    public void expirationTimeAndHotelParameters() {
        lock.reply(47, 1, bytes("80510100 07"));
        Response<ExpirationTimeResult> expiry = call(r -> client.getExpirationTime(action(new BlinkyAction(), MAC), r));
        // getExpirationTime yields a remaining time of 86400 and 7 prompt days from this body.
        assertEquals(86400, expiry.body().getRemainingTime());
        assertEquals(7, expiry.body().getPromptDays());

        lock.reply(34, 1, bytes("01 01 00 00 01 01 00 00 05 06 00 00 00 00 00 0A"));
        Response<BleHotelLockSystemParam> hotel = call(r -> client.bleGetHotelLockSystemParam(action(new BlinkyAction(), MAC), r));
        // The hotel parameters give a lock-open time of 6 and an expiration alarm time of 10.
        assertEquals(6, hotel.body().getLockOpenTime());
        assertEquals(10, hotel.body().getExpirationAlarmTime());
    }

    @Test
    public void heartbeatAlarmAndAbort() {
        HeartbeatAction heartbeat = action(new HeartbeatAction(), MAC);
        heartbeat.setHeartbeatTime(30);
        assertTrue(call(r -> client.setHeartbeat(heartbeat, r)).isSuccessful());
        // Heartbeat time 30 is written at offset 13 of the sent frame.
        assertEquals(30, lock.received().get(lock.received().size() - 1)[13]);
        assertTrue(call(r -> client.turnOffAlarm(action(new TurnOffAlramAction(), MAC), r)).isSuccessful());
        // Turning off the alarm goes out as command 6, and aborting as command 207.
        assertEquals(6, lastCmd());
        assertTrue(call(r -> client.abortCurrentCmd(action(new BlinkyAction(), MAC), r)).isSuccessful());
        assertEquals(207, lastCmd());
    }

    @Test
    public void failureStatusAndRefusedAuthorization() {
        // Status 2 comes back through the success side of call, as a Response with isSuccessful
        // false and code 2.
        lock.reply(1, 2, new byte[0]);
        Response<HxBLEUnlockResult> wrong = call(r -> client.openLock(action(new OpenLockAction(), MAC), r));
        assertFalse(wrong.isSuccessful());
        assertEquals(2, wrong.code());

        // Disconnects first, so the connect below starts from no link.
        call(client::disConnectBle);
        lock.authStatus = 225;
        // With authStatus 225 the lock refuses the authorization step. The response names command
        // 242, the 0xF2 frame of the handshake, with code 225.
        Response<Object> refused = call(r -> client.connectBle(action(new BlinkyAction(), MAC), r));
        assertFalse(refused.isSuccessful());
        assertEquals(242, refused.cmd());
        assertEquals(225, refused.code());

        // a write that fails in the handshake ends it, so the next call starts a new one
        lock.authStatus = 1;
        lock.writeStatus = BluetoothGatt.GATT_FAILURE;
        Response<Object> unwritten = call(r -> client.connectBle(action(new BlinkyAction(), MAC), r));
        // The failed write surfaces as command -156, with the GATT status as its code.
        assertEquals(-156, unwritten.cmd());
        assertEquals(BluetoothGatt.GATT_FAILURE, unwritten.code());
        lock.writeStatus = BluetoothGatt.GATT_SUCCESS;
        assertTrue(call(r -> client.connectBle(action(new BlinkyAction(), MAC), r)).isSuccessful());
    }

    @Test
    public void badMacAndBluetoothOffFailBeforeAnyLink() {
        LockTestSupport.Result<DnaInfo> noMac = new LockTestSupport.Result<>();
        // A builder given no MAC fails at once with error code 4 on the failure side. No await is
        // used because the failure is recorded before addDevice returns.
        client.addDevice(new BlinkyAuthAction.Builder().build(), 1, noMac);
        assertEquals(4, ((HxbleError) noMac.failure).getmErrorCode());

        // Turning the adapter off through the Robolectric shadow makes openLock fail with -100 and
        // name the MAC, before any frame reaches the lock.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        LockTestSupport.Result<HxBLEUnlockResult> off = new LockTestSupport.Result<>();
        client.openLock(action(new OpenLockAction(), MAC), off);
        assertEquals(-100, ((HxbleError) off.failure).getmErrorCode());
        assertEquals(MAC, ((HxbleError) off.failure).getMac());
        assertTrue(lock.received().isEmpty());
    }

    @Test
    public void linkDroppingMidCommand() {
        assertTrue(call(r -> client.connectBle(action(new BlinkyAction(), MAC), r)).isSuccessful());
        lock.reply(1, -1, new byte[0]);
        LockTestSupport.Result<HxBLEUnlockResult> open = new LockTestSupport.Result<>();
        client.openLock(action(new OpenLockAction(), MAC), open);
        // Waits until the open frame has been sent, so the drop happens while the command is still
        // waiting for its answer.
        LockTestSupport.idleUntil(() -> lastCmd() == 1);
        lock.dropLink();
        open.await();
        assertFalse(open.response.isSuccessful());
        // A link lost mid-command ends the call with command -156, the same value a failed
        // handshake write gives, and code 65285 (0xff05).
        assertEquals(-156, open.response.cmd());
        assertEquals(65285, open.response.code());
    }
}
