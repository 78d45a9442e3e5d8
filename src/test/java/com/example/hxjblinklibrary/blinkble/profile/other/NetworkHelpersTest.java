/*
 * Runs ATConfigHelper, Cat1ATConfigHelper and RfTransparentHelper through HxjBleClientImpl against
 * a LockStandIn. Replies to command 202 are queued on the LockStandIn in order and are consumed
 * one per frame the helper sends. Each AT session queues a reply that enters AT mode, one reply
 * per module query, and a reply that exits. The helpers report one line each to results through
 * their callbacks, and the test waits on results with idleUntil. The RF tests check the frame
 * written for command 0xD2 and parse two RF reply layouts directly.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import static om.example.hxjblinklibrary.client.LockTestSupport.application;
import static om.example.hxjblinklibrary.client.LockTestSupport.auth;
import static om.example.hxjblinklibrary.client.LockTestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.hxjblinklibrary.blinkble.entity.reslut.RfRssiSearchResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSdidSearchResult;
import com.example.hxjblinklibrary.blinkble.parser.trans.RfSearchRssiParser;
import com.example.hxjblinklibrary.blinkble.parser.trans.RfSearchSdidParser;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.standin.LockStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import om.example.hxjblinklibrary.client.HxjBleClientImpl;
import om.example.hxjblinklibrary.client.LockTestSupport;

/** AT sessions and RF pass-through over the client, against the lock stand-in's cmd 202/210 replies. */
@RunWith(RobolectricTestRunner.class)
public class NetworkHelpersTest {
    /**
     * The lock's address in lower case without colons, as the client is given it. The LockStandIn
     * is built below with the colon form of the same address.
     */
    private static final String MAC = "aabbccddee01";
    private HxjBleClientImpl client;
    private LockStandIn lock;
    /**
     * Each callback adds one line here, so tests can compare the whole list.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        client = new HxjBleClientImpl(application());
        lock = new LockStandIn("AA:BB:CC:DD:EE:01", LockTestSupport.DNA_KEY);
    }

    /** A cmd 202 reply: AT type, packet 1 of 1, and the module's answer text. */
    private static byte[] answer(int type, String text) {
        byte[] textBytes = text.getBytes(StandardCharsets.US_ASCII);
        // Copying to 3 + text length makes room for the text after the type byte and the packet
        // index and count, which are both 1.
        byte[] body = Arrays.copyOf(new byte[]{(byte) type, 1, 1}, 3 + textBytes.length);
        System.arraycopy(textBytes, 0, body, 3, textBytes.length);
        return body;
    }

    /** Enter AT mode, then the IMSI, IMEI and signal replies; the exit's reply is the caller's. */
    private void atSession(int exitStatus) {
        // The second argument to reply is the reply's status. Replies are queued in the order the
        // helper sends its commands.
        lock.reply(202, 1, answer(1, ""))
                .reply(202, 1, answer(3, "\r\n460001234567890\r\n\r\nOK\r\n"))
                .reply(202, 1, answer(3, "\r\n+CGSN: \"861234567890123\"\r\n\r\nOK\r\n"))
                .reply(202, 1, answer(3, "\r\n+CSQ: 20,99\r\n\r\nOK\r\n"))
                .reply(202, exitStatus, answer(2, ""));
        new ATConfigHelper<>(application(), client).startSetting(auth(MAC), new ATConfigHelper.ATCallBack() {
            @Override
            public void onError(String msg) {
                results.add("error " + msg);
            }

            @Override
            public void onAtGetSuccess(int rssi, String imsi, String imei) {
                results.add(rssi + " " + imsi + " " + imei);
            }
        });
        // A session ends with exactly one callback, error or success, so the first line added ends
        // the wait.
        idleUntil(() -> !results.isEmpty());
    }

    @Test
    public void atSessionReadsImsiImeiAndSignal() {
        atSession(1);
        // The rssi of 20 comes from "+CSQ: 20,99". The IMSI is the bare number line, and the IMEI
        // comes from inside the quotes after "+CGSN:".
        assertEquals(List.of("20 460001234567890 861234567890123"), results);
        // Byte 6 of each received frame is read as its command. Five 202 frames match the five
        // queued replies, so the session sent no extra command.
        assertEquals(5, lock.received().stream().filter(frame -> (frame[6] & 0xFF) == 202).count());
    }

    @Test
    public void atSessionWhoseExitFailsEndsInError() {
        // Every query succeeds and only the exit reply has status 2, which is enough to turn the
        // result into an error.
        atSession(2);
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("error "));
    }

    private Cat1ATConfigHelper.Cat1ATCallBack cat1Callback() {
        return new Cat1ATConfigHelper.Cat1ATCallBack() {
            @Override
            public void onError(String errorMsg) {
                results.add("error " + errorMsg);
            }

            @Override
            public void onAtGetSuccess(String iccid, String imei, String imsi, String rssi, String rsrp, String sinr) {
                results.add(String.join(" ", iccid, imei, imsi, rssi, rsrp, sinr));
            }
        };
    }

    @Test
    public void cat1SessionReadsRegistrationInfo() {
        // Six replies: enter, IMSI, IMEI, ICCID, the "+QENG" serving cell line and exit. Unlike
        // the other session, the IMEI here is a bare line.
        lock.reply(202, 1, answer(1, ""))
                .reply(202, 1, answer(3, "\r\n460001234567890\r\n\r\nOK\r\n"))
                .reply(202, 1, answer(3, "\r\n861234567890123\r\n\r\nOK\r\n"))
                .reply(202, 1, answer(3, "\r\n+ICCID: 89860012345678901234\r\n\r\nOK\r\n"))
                .reply(202, 1, answer(3, "\r\n+QENG: \"servingcell\",\"NOCONN\",\"LTE\",\"FDD\",460,00,1A2B3C,123,1650,3,5,5,1234,-95,-10,-65,12,30\r\n\r\nOK\r\n"))
                .reply(202, 1, answer(2, ""));
        new Cat1ATConfigHelper<>(application(), client).start(auth(MAC), cat1Callback());
        idleUntil(() -> !results.isEmpty());
        // Counting the "+QENG" fields after the colon, -95 is the 14th, -65 the 16th and 12 the
        // 17th. The helper reports them as rsrp, rssi and sinr.
        assertEquals(List.of("89860012345678901234 861234567890123 460001234567890 -65 -95 12"), results);
    }

    @Test
    public void cat1SessionEndsInErrorWhenTheModuleAnswersError() {
        // Only two replies are queued, because the module's ERROR answer to the first query ends
        // the session with no exit step.
        lock.reply(202, 1, answer(1, "")).reply(202, 1, answer(3, "\r\nERROR\r\n"));
        new Cat1ATConfigHelper<>(application(), client).start(auth(MAC), cat1Callback());
        idleUntil(() -> !results.isEmpty());
        assertEquals(List.of("error ERROR[0]"), results);
    }

    @Test
    public void rssiSearchPutsTheRfFrameOnTheWire() {
        // Sends the 32-bit value 0x01020304 with the two small arguments 7 and 1, without an AT
        // session.
        new RfTransparentHelper<>(application(), client).get433Rssi(auth(MAC), 0x01020304L, 7, 1);
        // Waits until the last frame the lock received carries command 0xD2 at byte 6.
        idleUntil(() -> !lock.received().isEmpty() && (lock.received().get(lock.received().size() - 1)[6] & 0xFF) == 0xD2);
        byte[] frame = lock.received().get(lock.received().size() - 1);
        // The RF frame is taken as the 17 bytes that start at byte 13 of the lock frame.
        byte[] rf = Arrays.copyOfRange(frame, 13, 30);
        // Checks the first 7 RF bytes. Byte 7 is left unchecked.
        assertArrayEquals(HXData.fromHexString("5A0FD40001" + "8403").getValue(), Arrays.copyOf(rf, 7));
        // 0x01020304 appears little-endian as 04030201, and the arguments 7 and 1 appear as 01 07.
        assertArrayEquals(HXData.fromHexString("04030201" + "0E00" + "0107").getValue(), Arrays.copyOfRange(rf, 8, 16));
        int sum = 0;
        for (int i = 2; i < 16; i++) {
            sum += rf[i] & 0xFF;
        }
        // The last byte is the one's complement of the low byte of the sum of RF bytes 2 to 15, so
        // it skips the first two bytes.
        assertEquals(~sum & 0xFF, rf[16] & 0xFF);
    }

    @Test
    public void rfSearchRepliesAreParsed() {
        // 8403 is read little-endian as 900, and C4FF as 0xFFC4 (65476), unsigned and not a
        // negative number. The four DID bytes come back as upper-case hex in the order they were
        // sent.
        RfRssiSearchResult rssi = RfSearchRssiParser.parse(HXData.fromHexString("5A 01 D4 01 00 8403 05 11223344 0000 C4FF B0FF".replace(" ", "")));
        assertEquals(Integer.valueOf(0xD4), rssi.getCmd());
        assertEquals(Integer.valueOf(900), rssi.getaPPUserID());
        assertEquals(Integer.valueOf(5), rssi.getSnr());
        assertEquals("11223344", rssi.getSlaveDID());
        assertEquals(Integer.valueOf(0xFFC4), rssi.getsRSSI());

        RfSdidSearchResult sdid = RfSearchSdidParser.parse(HXData.fromHexString(
                "5A 01 CD 01 00 0000 00 A1B2C3D4 0000 02 0300 00 50 1100 2200 01 04 08".replace(" ", "")));
        assertEquals("A1B2C3D4", sdid.getRfmac());
        assertEquals(2, sdid.getrFModuleType());
        assertEquals(3, sdid.getModuleFunction());
        assertEquals(0x50, sdid.getSignalStrength());
        assertEquals(0x11, sdid.getModuleSoftVer());
        assertEquals(4, sdid.getrFBand());
    }
}
