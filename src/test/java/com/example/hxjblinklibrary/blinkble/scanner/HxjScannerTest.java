/*
 * Drives the HxjScanner singleton with adverts posted by LockStandIn objects and checks which
 * devices reach the callback and how each advert's flag, chip type and lock type bytes read back.
 * It also checks the error codes reported on a timeout and when location is turned off, and that
 * BlinkVerModel reads the hardware and firmware revision strings across links. Because the scanner
 * is shared, tearDown stops it after each test.
 */
package com.example.hxjblinklibrary.blinkble.scanner;

import static om.example.hxjblinklibrary.client.LockTestSupport.application;
import static om.example.hxjblinklibrary.client.LockTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.location.LocationManager;

import com.example.hxjblinklibrary.blinkble.profile.other.BlinkVerModel;
import com.example.hxjblinklibrary.standin.LockStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HxjScannerTest {
    /**
     * found and errors collect the callback's reports across the scans in a test.
     */
    private final Application app = application();
    private final List<HxjBluetoothDevice> found = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    private final HxjScanCallback callback = new HxjScanCallback() {
        @Override
        public void onHxjScanResults(List<HxjBluetoothDevice> devices) {
            found.addAll(devices);
        }

        @Override
        public void onScanFailed(int errorCode) {
            errors.add(errorCode);
        }
    };

    /** Manufacturer data: 6 bytes, then the flags, the chip type and the lock type. */
    public static byte[] advert(int flags, int chipType, int lockType) {
        // The first six bytes are filler, and the last three bytes are read as the flags, the chip
        // type and the lock type.
        return new byte[]{1, 2, 3, 4, 5, 6, (byte) flags, (byte) chipType, (byte) lockType};
    }

    @After
    public void tearDown() {
        // The scanner is a singleton, so a scan left running would send results into the next
        // test's callback.
        HxjScanner.getInstance().stopScan();
    }

    @Test
    public void scanReportsOnlyTheLocksWithTheirFlags() {
        HxjScanner.getInstance().startScan(10000, app, callback);
        // Flags 0x05 set bits 0 and 2, and the asserts below expect paired and new protocol but
        // not discoverable.
        new LockStandIn("AA:BB:CC:DD:EE:01", null).advertise("HSJ-LOCK", advert(0x05, 2, 11), -50);
        // Flags 0x1A set bits 1, 3 and 4, and chip type 0x81 must come back as 129, so it is read
        // unsigned.
        new LockStandIn("AA:BB:CC:DD:EE:02", null).advertise("BLE100-LOCK", advert(0x1A, 0x81, 3), -70);
        // Sent with a name that does not match the lock names, and the count of 2 below requires
        // that it is not reported.
        new LockStandIn("AA:BB:CC:DD:EE:03", null).advertise("Headphones", advert(0x01, 1, 1), -40);
        idleUntil(() -> found.size() >= 2);

        assertEquals(2, found.size());
        // The order in which results arrive is not fixed, so the first device is picked by its
        // MAC, which is lower case without colons.
        HxjBluetoothDevice first = found.get(0).getMac().equals("aabbccddee01") ? found.get(0) : found.get(1);
        HxjBluetoothDevice second = first == found.get(0) ? found.get(1) : found.get(0);
        assertTrue(first.isPaired());
        assertTrue(first.isNewProtocol());
        assertFalse(first.isDiscoverable());
        assertEquals(2, first.getChipType());
        assertEquals(11, first.getLockType());
        assertEquals(-50, first.getRssi());
        assertTrue(second.isDiscoverable());
        assertTrue(second.isHasLockEvent());
        assertTrue(second.isSupportReSetMac());
        assertEquals(0x81, second.getChipType());

        HxjScanner.getInstance().stopScan();
        found.clear();
        // Advertised after stopScan. The wait below waits for something that should not happen,
        // and the asserts then require that nothing was reported and no error came.
        new LockStandIn("AA:BB:CC:DD:EE:04", null).advertise("HSJ-LOCK", advert(0x05, 2, 11), -50);
        idleUntil(() -> !found.isEmpty());
        assertTrue(found.isEmpty());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void timeoutAndLocationOffAreScanErrors() {
        HxjScanner.getInstance().startScan(2000, app, callback);
        // Nothing advertises, so a scan of 2000 ms ends with error 7.
        idleUntil(() -> !errors.isEmpty());
        assertEquals(List.of(7), errors);

        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        HxjScanner.getInstance().startScan(2000, app, callback);
        // Error 8 is checked without idling, so it must be reported during the startScan call
        // itself.
        assertEquals(List.of(7, 8), errors);
    }

    @Test
    public void versionModelReadsBothRevisions() {
        // Each LockStandIn serves the hardware and firmware revision strings given to revisions.
        LockStandIn lock = new LockStandIn("AA:BB:CC:DD:EE:05", null).revisions("HW-1.2", "FW-3.4.5");
        // Index 0 holds the hardware revision and index 1 the firmware revision, as the two
        // callbacks below write them.
        String[] revisions = new String[2];
        BlinkVerModel model = new BlinkVerModel(app, new BlinkVerModel.OnVersionReadCallBack() {
            @Override
            public void onFirmwareRevisionString(BluetoothDevice device, String revision) {
                revisions[1] = revision;
            }

            @Override
            public void onHardwareRevisionString(BluetoothDevice device, String revision) {
                revisions[0] = revision;
            }
        });
        // clearing the model while an attempt is pending closes that link once it is made, so a
        // later connect goes ahead; the link ends on the looper, so connect is called until taken
        LockStandIn other = new LockStandIn("AA:BB:CC:DD:EE:06", null).revisions("HW-9", "FW-9");
        model.connect(new HxjBluetoothDevice(other.device));
        model.onCleared();
        // The first device's firmware string arriving shows that the pending attempt still went
        // through after onCleared.
        idleUntil(() -> "FW-9".equals(revisions[1]));
        idleUntil(() -> {
            model.connect(new HxjBluetoothDevice(lock.device));
            return "HW-1.2".equals(revisions[0]) && "FW-3.4.5".equals(revisions[1]);
        });
        assertEquals("HW-1.2", revisions[0]);
        assertEquals("FW-3.4.5", revisions[1]);

        // after the link drops, connecting again reads the revisions again
        lock.dropLink();
        // Cleared so the next wait sees only values read on the new link.
        revisions[0] = null;
        revisions[1] = null;
        idleUntil(() -> {
            model.connect(new HxjBluetoothDevice(lock.device));
            return revisions[0] != null && revisions[1] != null;
        });
        // Both values were checked as non-null above, and only the firmware string is compared
        // again.
        assertEquals("FW-3.4.5", revisions[1]);
    }
}
