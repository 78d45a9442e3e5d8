package com.example.hxjblinklibrary.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.standin.LockStandIn;
import com.talnevik.bleuniplugin.HXBLEAddLockModule;
import com.talnevik.bleuniplugin.HXBLEScanLockModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import om.example.hxjblinklibrary.client.LockTestSupport;

/**
 * The uni-app host's part, and no more: it gives the plug-in's modules an instance on the
 * Robolectric application, scans, adds a found lock stand-in, lets the lock push reports, cancels,
 * and prints each callback's JSON and each EventBus event.
 * Run: mvn -q test -Dtest=PluginExample
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    /**
     * Latest payload any callback delivered; main sets it back to null before a wait so idleUntil
     * only returns on a new callback.
     */
    private Object last;

    private final UniJSCallback script = new UniJSCallback() {
        @Override
        public void invoke(Object data) {
            last = data;
            System.out.println("  callback: " + JSON.toJSONString(data));
        }

        @Override
        public void invokeAndKeepAlive(Object data) {
            invoke(data);
        }
    };

    /**
     * Subscribing to Object means every event posted to the default EventBus while this test is
     * registered reaches this method.
     */
    @Subscribe
    public void onEvent(Object event) {
        System.out.println("  event " + event.getClass().getSimpleName() + ": " + JSON.toJSONString(event));
    }

    /**
     * Spaces in the literal only group bytes for reading; they are stripped before HXData parses
     * the hex.
     */
    private static byte[] hex(String hex) {
        return HXData.fromHexString(hex.replace(" ", "")).getValue();
    }

    @Test
    public void main() {
        Application app = LockTestSupport.application();
        EventBus.getDefault().register(this);
        UniSDKInstance instance = new UniSDKInstance(app);

        String dnaKey = "DnaKey0123456789";
        LockStandIn lock = new LockStandIn("AA:BB:CC:DD:EE:01", dnaKey);
        lock.reply(198, 1, hex("0701AABBCCDDEE01 03060F00 1108" + new HXData(dnaKey.getBytes()).toHexString() + " 05090A0B0C0D"));
        lock.reply(13, 1, hex("02 01 01 03 00 01 00 01 00 00E1F505 100E00 5A" + "00".repeat(13)));

        System.out.println("startScanForDevices");
        HXBLEScanLockModule scan = new HXBLEScanLockModule();
        // No host creates these modules here, so the instance is assigned to the field directly
        // before any module call.
        scan.mUniSDKInstance = instance;
        // The same callback fills both slots, so whichever one the module uses lands in last.
        scan.startScanForDevices(script, script);
        lock.advertise("HSJ-LOCK", new byte[]{1, 2, 3, 4, 5, 6, 0x06, 1, 5}, -55);
        LockTestSupport.idleUntil(() -> last != null);
        System.out.println("stopScan");
        scan.stopScan();

        System.out.println("startAddDevice");
        // Entry 0 of the scan result is handed unchanged to the add module; last is cleared so the
        // next wait needs the add callback.
        JSONObject found = ((JSONArray) last).getJSONObject(0);
        last = null;
        HXBLEAddLockModule add = new HXBLEAddLockModule();
        add.mUniSDKInstance = instance;
        add.startAddDevice(found, script);
        LockTestSupport.idleUntil(() -> last != null);

        System.out.println("the lock reports an unlock and a Wi-Fi registration");
        lock.pushEvent(hex("500104 00E1F505 0300 02 0700 01 0000 00 0000 00"));
        lock.pushEvent(hex("50012D 00E1F505 01 A1B2C3D000000000"));
        // Idling the main looper for a second runs whatever the pushed reports posted there, so
        // their events print before the cancel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("cancelAddDevice");
        add.cancelAddDevice();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EventBus.getDefault().unregister(this);
    }
}
