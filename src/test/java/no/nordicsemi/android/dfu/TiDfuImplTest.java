/*
 * Runs a whole TI OAD firmware update through TiDfuExample.update against a TiOadTargetStandIn.
 * The target is built from an address, a block size, 0x2652 and whether it offers the OAD control
 * point, and the test checks the image that ends up on it. update returns false for a target that
 * is not compatible and throws DfuException when blocks cannot be sent. The last test builds
 * TiDfuImpl directly on a Robolectric service and compares the header it sends for image notify
 * with fixed bytes.
 */
package no.nordicsemi.android.dfu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.hxjblinklibrary.standin.TiOadTargetStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import no.nordicsemi.android.dfu.internal.exception.DfuException;
import no.nordicsemi.android.dfu.tiparam.TIOADEoadHeader;

@RunWith(RobolectricTestRunner.class)
public class TiDfuImplTest {

    @Test
    public void wholeUpdateLeavesTheImageOnTheTarget() throws Exception {
        TiOadTargetStandIn target = new TiOadTargetStandIn("AA:BB:CC:DD:EE:10", 64, 0x2652, true);
        byte[] image = TiDfuExample.image(1000);
        assertTrue(TiDfuExample.update(target, image));
        assertArrayEquals(image, target.image());
    }

    @Test
    public void deviceWithoutTheControlPointIsNotCompatible() throws Exception {
        TiOadTargetStandIn target = new TiOadTargetStandIn("AA:BB:CC:DD:EE:11", 64, 0x2652, false);
        assertFalse(TiDfuExample.update(target, TiDfuExample.image(100)));
        // No header reaching the target shows the update stopped before any header was written.
        assertNull(target.header());
    }

    @Test
    public void updateThatCannotSendBlocksFails() {
        // a block size of 4 leaves no room for image bytes after the block number
        TiOadTargetStandIn target = new TiOadTargetStandIn("AA:BB:CC:DD:EE:12", 4, 0x2652, true);
        // This failure surfaces as a thrown DfuException rather than a false return.
        assertThrows(DfuException.class, () -> TiDfuExample.update(target, TiDfuExample.image(100)));
    }

    @Test
    public void headerForImageNotifyIsBuiltFromTheImageHeader() {
        byte[] image = TiDfuExample.image(1000);
        DfuBaseService service = Robolectric.buildService(TiDfuExample.ExampleDfuService.class).get();
        TiDfuImpl impl = new TiDfuImpl(new Intent(), service);

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.writeBytes("OAD IMG ".getBytes());
        expected.writeBytes(new byte[]{1, 1, (byte) 0xFE, (byte) 0xFF, 1, 1, (byte) 0xE8, 3, 0, 0});
        expected.writeBytes("0100".getBytes());
        // The expected header is the ASCII text "OAD IMG ", then ten fixed bytes, then the ASCII
        // text "0100", so a change to TiDfuExample.image can change this expectation.
        assertArrayEquals(expected.toByteArray(), impl.getHeaderForImageNotify(image));

        assertTrue(new TIOADEoadHeader(image).validateImage());
        // Cutting the same 1000-byte image to 900 bytes makes validateImage fail.
        assertFalse(new TIOADEoadHeader(Arrays.copyOf(image, 900)).validateImage());
    }
}
