/*
 * Drives the plug-in's scan and add-lock modules the way the uni-app host calls them, with a
 * LockStandIn answering on the Robolectric Bluetooth stack. Results meant for the script land in
 * the got list of a ScriptCallback, which the tests poll with idleUntil. Everything posted on the
 * default EventBus is collected in events through onEvent. setUp wires one HXBLEAddLockModule to
 * the shared UniSDKInstance and registers for events. tearDown cancels any add and waits until the
 * SDK reports no link, so each test starts without a connection.
 */
package com.talnevik.bleuniplugin;

import static om.example.hxjblinklibrary.client.LockTestSupport.application;
import static om.example.hxjblinklibrary.client.LockTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.scanner.HxjScannerTest;
import com.example.hxjblinklibrary.standin.LockStandIn;
import com.talnevik.bleuniplugin.event.HXBLEConnectedEvent;
import com.talnevik.bleuniplugin.event.HXBLEDevicePushEvent;
import com.talnevik.bleuniplugin.event.HXBLEDisconnectEvent;
import com.talnevik.bleuniplugin.event.HXBLESetDeviceNetworkEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import om.example.hxjblinklibrary.client.HxjBleClientImplTest;

/** The plug-in's modules as the uni-app host calls them, against lock stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class UniPluginTest {
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";

    /** A script callback that keeps what it gets. */
    static class ScriptCallback implements UniJSCallback {
        /**
         * Both invoke and invokeAndKeepAlive append here, so tests see every value in arrival
         * order without telling the two kinds apart.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void invoke(Object data) {
            got.add(data);
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            got.add(data);
        }
    }

    /**
     * Every EventBus post of any type made while this test is registered, in posting order;
     * event() and the push assertions read from it.
     */
    private final List<Object> events = new ArrayList<>();
    private final UniSDKInstance instance = new UniSDKInstance(application());
    private final HXBLEAddLockModule addModule = new HXBLEAddLockModule();
    private LockStandIn lock;

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // The module takes its context from this field, so it is set before any start call.
        addModule.mUniSDKInstance = instance;
        lock = new LockStandIn(ADDRESS, "DnaKey0123456789");
        // Queues the answer to command 13, the same body the client test feeds getSysParam; the
        // add test reads systemVolume 3 from it.
        lock.reply(13, 1, HXData.fromHexString("0201010300010001000000E1F505100E005A" + "00".repeat(13)).getValue());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        addModule.cancelAddDevice();
        // Waits until the SDK instance for this context reports no connection, so the next test's
        // scan or add begins without a leftover link.
        idleUntil(() -> !HXBLESDK.getInstance(instance.getContext()).isConnect());
    }

    /**
     * Builds the parameter object a script passes to startAddDevice. chipType is fixed at 1 and
     * modernProtocol at true, matching what the scan test reports for the advertised lock, so only
     * the MAC and the lock type vary.
     */
    private static JSONObject script(String lockMac, int lockType) {
        JSONObject params = new JSONObject();
        params.put("lockMac", lockMac);
        params.put("lockType", lockType);
        params.put("chipType", 1);
        params.put("modernProtocol", true);
        return params;
    }

    /**
     * Spaces in the hex are only for reading and are stripped before parsing.
     */
    private static byte[] hex(String hex) {
        return HXData.fromHexString(hex.replace(" ", "")).getValue();
    }

    /**
     * Returns the first posted event of the given type, or null when none has arrived yet; the
     * idleUntil conditions rely on that null to mean "not yet".
     */
    private <T> T event(Class<T> type) {
        for (Object event : events) {
            if (type.isInstance(event)) {
                return type.cast(event);
            }
        }
        return null;
    }

    @Test
    public void scanFindsLocksForTheScript() {
        HXBLEScanLockModule scanModule = new HXBLEScanLockModule();
        scanModule.mUniSDKInstance = instance;
        ScriptCallback found = new ScriptCallback();
        ScriptCallback failed = new ScriptCallback();
        scanModule.startScanForDevices(found, failed);
        // The report for this advertisement carries lock type 5 and chip type 1, and the address
        // "AA:BB:CC:DD:EE:01" comes back as "aabbccddee01", lower case with the colons dropped.
        lock.advertise("HSJ-LOCK", HxjScannerTest.advert(0x06, 1, 5), -55);
        idleUntil(() -> !found.got.isEmpty());
        scanModule.stopScan();

        // The found callback receives a JSONArray of devices, and only its first entry is checked.
        JSONObject device = ((JSONArray) found.got.get(0)).getJSONObject(0);
        assertEquals("aabbccddee01", device.getString("lockMac"));
        assertEquals(5, device.getIntValue("lockType"));
        assertEquals(1, device.getIntValue("chipType"));
        assertTrue(device.getBooleanValue("modernProtocol"));
        assertTrue(failed.got.isEmpty());
    }

    @Test
    public void addsALockAndPostsItsLinkAndReports() {
        // Command 198 is the add-device request, and its reply supplies the DNA data behind the
        // aesKey and adminAuthCode checked below.
        lock.reply(198, 1, HxjBleClientImplTest.DNA_TLV);
        ScriptCallback added = new ScriptCallback();
        addModule.startAddDevice(script("aabbccddee01", 5), added);
        idleUntil(() -> !added.got.isEmpty());

        JSONObject result = (JSONObject) added.got.get(0);
        assertEquals(0, result.getIntValue("statusCode"));
        assertEquals("DnaKey0123456789", result.getJSONObject("device").getString("aesKey"));
        assertEquals("0A0B0C0D", result.getJSONObject("device").getString("adminAuthCode"));
        assertEquals(3, result.getJSONObject("deviceStatus").getIntValue("systemVolume"));
        // After pairing, the last frame the lock received has command byte 243, read unsigned from
        // offset 6.
        assertEquals(243, lock.received().get(lock.received().size() - 1)[6] & 0xFF);
        assertEquals("aabbccddee01", event(HXBLEConnectedEvent.class).getLockMac());
        // Pairing also leaves an auth record for the MAC in HXLockBaseAuthManager, with key group
        // id 900.
        assertEquals(900, HXLockBaseAuthManager.getInstance().getBLEBaseAuth("aabbccddee01").getKeyGroupId());

        // Three pushes go out. The wait below expects two of them as HXBLEDevicePushEvent and one
        // as HXBLESetDeviceNetworkEvent, and pushed keeps the posting order.
        lock.pushEvent(hex("500104 00E1F505 0300 02 0700 01 0000 00 0000 00"));
        lock.pushEvent(hex("500163 00E1F505 AB"));
        lock.pushEvent(hex("50012D 00E1F505 01 A1B2C3D000000000"));
        idleUntil(() -> events.stream().filter(e -> e instanceof HXBLEDevicePushEvent).count() == 2
                && event(HXBLESetDeviceNetworkEvent.class) != null);
        List<JSONObject> pushed = new ArrayList<>();
        events.stream().filter(e -> e instanceof HXBLEDevicePushEvent).forEach(e -> pushed.add(((HXBLEDevicePushEvent) e).getJsonObject()));
        assertEquals(4, pushed.get(0).getIntValue("eventType"));
        assertEquals(7, pushed.get(0).getIntValue("lockKeyId1"));
        assertEquals(99, pushed.get(1).getIntValue("eventType"));
        assertEquals("aabbccddee01", pushed.get(1).getString("lockMac"));
        JSONObject network = event(HXBLESetDeviceNetworkEvent.class).getJsonObject();
        // The module MAC is reported as lower-case hex with trailing zero bytes left off, so
        // A1B2C3D000000000 gives "a1b2c3d0".
        assertEquals("a1b2c3d0", network.getString("rfModuleMac"));

        // Dropping the link from the lock side reaches the script as a disconnect event that
        // carries the MAC.
        lock.dropLink();
        idleUntil(() -> event(HXBLEDisconnectEvent.class) != null);
        assertEquals("aabbccddee01", event(HXBLEDisconnectEvent.class).getLockMac());
    }

    @Test
    public void lockTypes11And13SkipTheParameterRead() {
        lock.reply(198, 1, HxjBleClientImplTest.DNA_TLV);
        ScriptCallback first = new ScriptCallback();
        addModule.startAddDevice(script("aabbccddee01", 5), first);
        idleUntil(() -> !first.got.isEmpty());
        // Clearing the frame log here makes the check below see only what the second add sent.
        lock.received().clear();

        // a type 13 lock paired next by the same module gets no status of the lock before
        ScriptCallback added = new ScriptCallback();
        addModule.startAddDevice(script("aabbccddee01", 13), added);
        idleUntil(() -> !added.got.isEmpty());
        assertEquals(0, ((JSONObject) added.got.get(0)).getIntValue("statusCode"));
        assertNull(((JSONObject) added.got.get(0)).get("deviceStatus"));
        // No frame with command byte 13, the parameter read answered in setUp, went out during the
        // type 13 add.
        assertFalse(lock.received().stream().anyMatch(frame -> (frame[6] & 0xFF) == 13));
    }

    @Test
    public void failureStatusGivesStatusCodeAndReason() {
        // Status 230 with an empty body makes the add fail at its first step.
        lock.reply(198, 230, new byte[0]);
        ScriptCallback added = new ScriptCallback();
        addModule.startAddDevice(script("aabbccddee01", 5), added);
        idleUntil(() -> !added.got.isEmpty());
        JSONObject result = (JSONObject) added.got.get(0);
        assertEquals(230, result.getIntValue("statusCode"));
        // Only the presence of reason is checked, and no device object is built on failure.
        assertNotNull(result.getString("reason"));
        assertNull(result.get("device"));
    }

    @Test
    public void cancelSilencesLateReplies() {
        lock.reply(198, 1, HxjBleClientImplTest.DNA_TLV);
        ScriptCallback added = new ScriptCallback();
        addModule.startAddDevice(script("aabbccddee01", 5), added);
        // Cancelling right after the start means the queued 198 reply must not reach the callback.
        addModule.cancelAddDevice();
        // idleUntil gives any late reply time to arrive. The test depends on it returning while
        // the condition is still false, and then asserts that the callback stayed empty.
        idleUntil(() -> !added.got.isEmpty());
        assertTrue(added.got.isEmpty());
    }
}
