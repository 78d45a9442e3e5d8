package no.nordicsemi.android.dfu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;

import com.example.hxjblinklibrary.standin.TiOadTargetStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

/**
 * What DfuServiceProvider would do for a TI device, which it does not know: creates TiDfuImpl for
 * a DfuBaseService under Robolectric, connects it to a TI target stand-in and updates the target
 * with an image that has a valid OAD header.
 * Run: mvn -q test -Dtest=TiDfuExample
 */
@RunWith(RobolectricTestRunner.class)
public class TiDfuExample {

    /** The DFU service around TiDfuImpl; its progress goes to the console. */
    public static class ExampleDfuService extends DfuBaseService {
        @Override
        protected Class<? extends Activity> getNotificationTarget() {
            // This example has no activity to open from a notification.
            return null;
        }

        @Override
        public void updateProgressNotification() {
            System.out.println("  progress " + mProgressInfo.getProgress() + ", " + mProgressInfo.getBytesSent() + " bytes sent");
        }
    }

    /**
     * An image of the given length with an OAD header: id "OAD IMG ", versions 1 and 1, wireless
     * technology FFFE at 14, copy status, CRC status, image type and number at 16, software "0100".
     */
    static byte[] image(int length) {
        byte[] image = new byte[length];
        // The filler i*7+3 makes the bytes after the header varied and non-zero, so the final
        // comparison checks real content; byte 36, for example, is 255.
        for (int i = 0; i < length; i++) {
            image[i] = (byte) (i * 7 + 3);
        }
        // The header overwrites the first 36 bytes, so length must be at least 36 or the copy at
        // offset 32 throws.
        System.arraycopy("OAD IMG ".getBytes(), 0, image, 0, 8);
        image[12] = 1;
        image[13] = 1;
        System.arraycopy(new byte[]{(byte) 0xFE, (byte) 0xFF}, 0, image, 14, 2);
        System.arraycopy(new byte[]{(byte) 0xFE, (byte) 0xFF, 1, 1}, 0, image, 16, 4);
        for (int i = 0; i < 4; i++) {
            // The length goes in little-endian at offset 24: 1000 = 0x3E8 gives E8 03 00 00.
            image[24 + i] = (byte) (length >> (8 * i));
        }
        System.arraycopy("0100".getBytes(), 0, image, 32, 4);
        return image;
    }

    /** Connects TiDfuImpl to the target and, when the target is compatible, runs the update. */
    static boolean update(TiOadTargetStandIn target, byte[] image) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        DfuBaseService service = Robolectric.buildService(ExampleDfuService.class).get();
        // buildService().get() does not run onCreate, so the progress info that
        // updateProgressNotification reads is set here.
        service.mProgressInfo = new DfuProgressInfo(service);
        Intent intent = new Intent(app, ExampleDfuService.class);
        TiDfuImpl impl = new TiDfuImpl(intent, service);
        // The GATT calls back into TiDfuImpl, which is how it sees the target's replies.
        BluetoothGatt gatt = target.device.connectGatt(app, false, impl.getGattCallback());
        // Services are discovered before the compatibility check looks at the GATT.
        gatt.discoverServices();
        if (!impl.isClientCompatible(intent, gatt)) {
            return false;
        }
        impl.initialize(intent, gatt, DfuBaseService.TYPE_APPLICATION, new ByteArrayInputStream(image), null);
        impl.performDfu(intent);
        return true;
    }

    @Test
    public void main() throws Exception {
        TiOadTargetStandIn target = new TiOadTargetStandIn("AA:BB:CC:DD:EE:10", 244, 0x2652, true);
        byte[] image = image(1000);
        System.out.println("updating a TI target with a " + image.length + "-byte image");
        // The result is not checked; the prints below show whether the target took the image.
        update(target, image);
        System.out.println("header the target got: " + Arrays.toString(target.header()));
        System.out.println("the target holds the image: " + Arrays.equals(image, target.image()));
    }
}
