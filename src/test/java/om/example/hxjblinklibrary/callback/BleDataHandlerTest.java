/*
 * Feeds encrypted lock frames to BleDataHandler.onDataReceived and uses the Recorder subclass to
 * check which callback each frame ends in. Decrypted frames go to onDefaultData, malformed ones to
 * onInvalidDataReceived, and frames that fail under the looked-up key to sendResponse. Frames are
 * built with CommandData and sealed with encyptFun03, encyptDna02 or encyptInit01. assertReadsBack
 * then compares the decoded fields with the plain frame byte by byte.
 */
package om.example.hxjblinklibrary.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetSysParamAction;
import com.example.hxjblinklibrary.blinkble.profile.data.CommandData;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;
import om.example.hxjblinklibrary.client.LockTestSupport;

@RunWith(RobolectricTestRunner.class)
public class BleDataHandlerTest {
    private static final String SESSION_KEY = "S3ss10nK3y-0F1ab";

    /** Records where a frame went. */
    private static class Recorder extends BleDataHandler {
        /**
         * Set by onDefaultData, while invalid and error are set by the invalid-data and response
         * callbacks. The other hooks are empty, so a frame routed to one of them leaves all three
         * fields null.
         */
        FormattedData data;
        Data invalid;
        Response error;

        @Override
        public String findKey(BluetoothDevice device, Integer keyType) {
            // The handler gets its keys only from here. Type 3 gives SESSION_KEY, type 2 the
            // shared DNA key and any other type "YOUR_DEFAULT_KEY", so each of the three sealing
            // methods below finds the key its frame was sealed with.
            return keyType == 3 ? SESSION_KEY : keyType == 2 ? LockTestSupport.DNA_KEY : "YOUR_DEFAULT_KEY";
        }

        @Override
        public void onInvalidDataReceived(BluetoothDevice device, Data data) {
            invalid = data;
        }

        @Override
        public void onDefaultData(BluetoothDevice device, FormattedData data) {
            this.data = data;
        }

        @Override
        public void sendResponse(BluetoothDevice device, Response response, int biuessiness) {
            error = response;
        }

        @Override
        public void onEventData(BluetoothDevice device, FormattedData data, Integer keyType) {
        }

        @Override
        public void onRawData(BluetoothDevice device, String data) {
        }

        @Override
        public void onStatusData(BluetoothDevice device, FormattedData formattedData) {
        }

        @Override
        public void onCmd240Data(BluetoothDevice device, FormattedData data, Integer keyType) {
        }

        @Override
        public void onCmd242Data(BluetoothDevice device, FormattedData data) {
        }

        @Override
        public void onSessionClosed(BluetoothDevice device) {
        }
    }

    private final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:01");

    /**
     * Takes the expected values from the plain frame: the command at offset 6, the getSnr value at
     * offset 4 and the body from offset 14 to the end. The command version must be 12 for every
     * frame here.
     */
    private static void assertReadsBack(Recorder handler, HXMutableData plain, long sessionId) {
        byte[] bytes = plain.getValue();
        assertNotNull(handler.data);
        assertEquals(bytes[6] & 0xFF, handler.data.getCmd());
        assertEquals(bytes[4] & 0xFF, handler.data.getSnr());
        assertEquals(sessionId, handler.data.getSessionId());
        assertEquals(12, handler.data.getCmdVersion());
        assertArrayEquals(Arrays.copyOfRange(bytes, 14, bytes.length), handler.data.getBody().getValue());
    }

    @Test
    public void addKeyFrameIsEncryptedAndReadBack() {
        AddLockKeyAction action = LockTestSupport.action(new AddLockKeyAction(), "aabbccddee01");
        action.setAddedKeyType(2);
        action.setAddedKeyID(7);
        action.setPassword("123456");
        action.setValidEndTime(0x7FFFFFFFL);
        HXMutableData plain = CommandData.dataAddLockKey(action);

        Recorder handler = new Recorder();
        // Sealed under SESSION_KEY with 0x1A2B3C4D and 900, so the decoded session id must come
        // back as 0x1A2B3C4D.
        handler.onDataReceived(device, plain.encyptFun03(SESSION_KEY, 0x1A2B3C4DL, 900));

        assertReadsBack(handler, plain, 0x1A2B3C4DL);
        // 0x17 is 23, the same command the client test answers for addLockKey.
        assertEquals(0x17, handler.data.getCmd());
        assertNull(handler.invalid);
    }

    @Test
    public void systemParameterFrameUnderTheDnaKeyIsReadBack() {
        SetSysParamAction action = LockTestSupport.action(new SetSysParamAction(), "aabbccddee01");
        action.setSysVolume(3);
        action.setReplaceSet(1);
        HXMutableData plain = CommandData.dataSetSysParam(action);

        Recorder handler = new Recorder();
        // Sealed under the DNA key with 5, which comes back as the session id.
        handler.onDataReceived(device, plain.encyptDna02(LockTestSupport.DNA_KEY, 5));

        assertReadsBack(handler, plain, 5);
        // 0x11 is 17, the command the client test expects from setSysParam with the default
        // command type.
        assertEquals(0x11, handler.data.getCmd());
        // replaceSet on and antiCopy unset give definePS 1 at offset 8
        assertEquals(1, plain.getValue()[8]);
    }

    @Test
    public void badCrcOrShortFrameGoesToInvalidData() {
        Recorder handler = new Recorder();
        byte[] frame = CommandData.requestSessionIdData().encyptInit01("YOUR_DEFAULT_KEY", 0).getValue();
        // XOR with the nonzero 0x55 always changes the final byte, so the frame no longer checks
        // out and is passed on as invalid data with nothing decoded.
        frame[frame.length - 1] ^= 0x55;
        handler.onDataReceived(device, new Data(frame));
        assertNotNull(handler.invalid);
        assertNull(handler.data);

        Recorder shortFrame = new Recorder();
        // Six bytes starting with 'H', 'S', 'J' are too short for a frame and are rejected as
        // invalid as well.
        shortFrame.onDataReceived(device, new Data(new byte[]{'H', 'S', 'J', 0, 6, 1}));
        assertNotNull(shortFrame.invalid);
    }

    @Test
    public void frameUnderAWrongKeyIsReportedAsError0xff07() {
        Recorder handler = new Recorder();
        // A well-formed frame sealed under a key that findKey never returns fails to decrypt. It
        // is reported through sendResponse as code 0xff07 (65287), and no data is decoded.
        handler.onDataReceived(device, CommandData.requestSessionIdData().encyptFun03("WrongKey12345678", 1, 900));
        assertNull(handler.data);
        assertEquals(0xff07, handler.error.code());
        assertTrue(!handler.error.isSuccessful());
    }
}
