/*
 * Checks ResultDispatcher.parseByCommand against hand-built reply bodies. Each test assembles hex
 * with the two helpers, passes a command code, a protocol version and a fourth number, and asserts
 * the fields of the typed result it gets back. This includes short or malformed input, which
 * yields null or stops parsing early. The same command can be read differently by version: 198 is
 * a tag-length-value body under 12 and a braced pipe list under 11. Record replies are checked
 * twice, in the model lists and in the byte lists that EventSyncLogParser decodes.
 */
package om.example.hxjblinklibrary.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockScanWiFiResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordAlarmModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordKeyEnableModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordSetSysPramModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordUnlockModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2UnlockModel;
import com.example.hxjblinklibrary.blinkble.parser.open.EventSyncLogParser;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The replies of the lock as ResultDispatcher hands them to the parsers. */
@RunWith(RobolectricTestRunner.class)
public class ResultParsersTest {

    /**
     * Spaces only group the fixture bytes for reading and are stripped before decoding, so where a
     * literal is split carries no meaning.
     */
    static HXData hex(String hex) {
        return HXData.fromHexString(hex.replace(" ", ""));
    }

    /**
     * Turns text into hex digits so it can be spliced into a hex fixture; US-ASCII gives one byte
     * per character, so "home" adds four bytes.
     */
    static String ascii(String text) {
        return new HXData(text.getBytes(StandardCharsets.US_ASCII)).toHexString();
    }

    @Test
    public void dnaInTlvCompactAndPipeForms() {
        // Each entry is a length byte counting the tag plus the value, then the tag, then the
        // value: 07 01 carries a six-byte address, 03 06 carries 0C 00 read little-endian as 12,
        // 11 08 carries the 16 key characters (0x11 = 1 + 16), and 02 63 FF is a tag no assertion
        // reads.
        DnaInfo tlv = ResultDispatcher.parseByCommand(198, 12, hex("07 01 AABBCCDDEE01  03 06 0C00  11 08 " + ascii("DnaKey0123456789")
                + " 05 09 0A0B0C0D  02 03 0A  07 26 010203040506  02 63 FF  09 05 31"), 0);
        assertEquals("aabbccddee01", tlv.getMac());
        assertEquals(12, tlv.getProtocolVer());
        assertEquals("DnaKey0123456789", tlv.getDnaAes128Key());
        // The authorization bytes come back as uppercase hex, while the address above comes back
        // lowercase.
        assertEquals("0A0B0C0D", tlv.getAuthorizedRoot());
        assertEquals(10, tlv.getDeviceType());
        // The six value bytes 01 02 03 04 05 06, read little-endian, give 0x060504030201.
        assertEquals(0x060504030201L, tlv.getLockSystemFunction());
        // the last entry claims more bytes than are left: parsing stops, the fields read stay
        assertNull(tlv.getSoftWareVer());

        // Command 12 under version 11 is read at fixed offsets: bytes 1-4 (78 56 34 12) give
        // 0x12345678, bytes 5-6 give 0x1234, offset 24 after the 17 zero bytes holds the flag 7,
        // offsets 26-27 (20 00) give 32, and the last byte, offset 29, gives 3.
        DnaInfo compact = ResultDispatcher.parseByCommand(12, 11, hex("00 78563412 3412" + "00".repeat(17) + "07 05 2000 02 03"), 0);
        assertEquals(0x12345678, compact.getProjectID());
        assertEquals(0x1234, compact.getLockFunctionType());
        assertEquals(7, compact.getFunctionFlag());
        assertEquals(32, compact.getMaximumUserNum());
        assertEquals(3, compact.getKeyAddMenuType());

        // The braced form has nine fields separated by '|'; the last one, 21222324, is the value
        // getAuthorizedTempUser returns.
        DnaInfo pipe = ResultDispatcher.parseByCommand(198, 11,
                hex(ascii("{3|aabbccddee01|10|1|0|DnaKey0123456789|0A0B0C0D|11121314|21222324}")), 0);
        assertEquals("aabbccddee01", pipe.getMac());
        assertEquals(10, pipe.getDeviceType());
        assertEquals("DnaKey0123456789", pipe.getDnaAes128Key());
        assertEquals("21222324", pipe.getAuthorizedTempUser());
        // A braced list of ten fields yields null rather than a partly filled result.
        assertNull(ResultDispatcher.parseByCommand(198, 11, hex(ascii("{1|2|3|4|5|6|7|8|9|10}")), 0));
    }

    @Test
    public void systemParametersOfBothGenerations() {
        // 00E1F505 is 0x05F5E100 = 100000000 read little-endian. D0D5FF, as a signed three-byte
        // little-endian value, is 0xFFD5D0 - 0x1000000 = -10800, three hours in seconds. 5A gives
        // the battery level 90.
        SysParamResult result = ResultDispatcher.parseByCommand(13, 12, hex(
                "02 01 01 03 00 01 00 01 00  00E1F505  D0D5FF  5A 00 00 00 00 00 00 00 00 00 01 03 00 00"), 0);
        assertEquals(2, result.getLockOpen());
        assertEquals(3, result.getSysVolume());
        assertEquals(1, result.getIsLockCap());
        assertEquals(0, result.getIsCover());
        assertEquals(100000000, result.getSysTimestamp());
        assertEquals(Integer.valueOf(-10800), result.getTimezoneOffset());
        assertEquals(90, result.getElectricNum());
        assertEquals(Integer.valueOf(3), result.getSystemLanguage());
        // The expected prefix is 000c, the version 12 as two bytes, followed by the body's first
        // bytes 02 01, all in lowercase hex.
        assertTrue(result.getDeviceStatusStr().startsWith("000c0201"));

        // Version 0 uses the older layout: open mode at offset 1, volume at offset 4, six time
        // bytes from offset 17, and the battery byte 0x32 = 50 right after them at offset 23.
        SysParamResult old = ResultDispatcher.parseByCommand(13, 0, hex(
                "00 02 01 01 04" + "00".repeat(12) + "18 0C 1F 17 3B 05 32" + "00".repeat(11)), 0);
        assertEquals(2, old.getLockOpen());
        assertEquals(4, old.getSysVolume());
        // Each time byte is printed as a plain decimal number, so 0x3B gives 59 and the final 0x05
        // gives 5 with no zero padding.
        assertEquals("2024-12-31 23:59:5", old.getSysTime());
        assertEquals(50, old.getElectricNum());
    }

    @Test
    public void unlockDurationDefaultsAndIsCapped() {
        // Power is the first byte, 0x50 = 80; a last byte of 0 yields the duration 2.
        HxBLEUnlockResult result = ResultDispatcher.parseByCommand(1, 12, hex("50 00 00 00"), 0);
        assertEquals(80, result.power);
        assertEquals(2, result.unlockingDuration);
        // Changing only the last byte to 0x0C = 12 yields 8, so the duration is capped.
        HxBLEUnlockResult capped = ResultDispatcher.parseByCommand(1, 12, hex("50 00 00 0C"), 0);
        assertEquals(8, capped.unlockingDuration);
    }

    @Test
    public void keyListEntriesWithTextAndCardKeys() {
        // Shared entry: count 02 00 = 2, app user 03 00 = 3 and key id 07 00 = 7, all
        // little-endian. The byte after FF05 (02 here) decides how the trailing key bytes are
        // read.
        String fixed = "0200 44332211 01 7F 0000 FF05 02 0300 0700 00 00000000 FFFFFF7F 00";
        // The six ASCII digits are followed by six zero bytes, which the expected key "123456"
        // leaves out.
        LockKeyResult password = ResultDispatcher.parseByCommand(25, 12, hex(fixed + ascii("123456") + "000000000000"), 0);
        assertTrue(password.isMore());
        assertEquals(2, password.getKeyNum());
        assertEquals(3, password.getAppUserID());
        assertEquals(7, password.getKeyID());
        assertEquals("123456", password.getKey());

        // With 04 in that position, the tail is a length byte 03 and the bytes AABBCC, read in
        // reverse as CCBBAA; the fourth argument is 2 here.
        LockKeyResult card = ResultDispatcher.parseByCommand(25, 12,
                hex(fixed.replace("FF05 02", "FF05 04") + "03 AABBCC 0000000000000000"), 2);
        assertFalse(card.isMore());
        assertEquals("CCBBAA", card.getKey());
        // A reply holding only the count yields null.
        assertNull(ResultDispatcher.parseByCommand(25, 12, hex("0200"), 0));
    }

    @Test
    public void wifiScanListSkipsEmptyNamesAndStopsAtATruncatedEntry() {
        // After the leading 05 00 (total 5), each entry is a signed RSSI byte, one more byte, the
        // channel, a name length and the name. C4 = -60 with channel 6 gives "home". B0 00 01 00
        // has a zero-length name and is skipped. A0 with channel 0x0B = 11 gives "lab". The last
        // entry claims 9 name bytes but only one is left, so reading stops there.
        LockScanWiFiResult result = ResultDispatcher.parseByCommand(66, 12,
                hex("05 00  C4 03 06 04" + ascii("home") + " B0 00 01 00  A0 03 0B 03" + ascii("lab") + " 10 01 02 09 41"), 0);
        assertTrue(result.isMoreData());
        assertEquals(5, result.getTotalNum());
        assertEquals(2, result.getWifiArray().size());
        assertEquals("home", result.getWifiArray().get(0).getSsid());
        assertEquals(-60, result.getWifiArray().get(0).getRssi());
        assertEquals(11, result.getWifiArray().get(1).getChannel());
    }

    @Test
    public void recordsOfBothGenerations() {
        // protocol 31 and up: 32-byte entries, an unlock by group 0x0102 with key 7
        LockRecordDataResult v2 = ResultDispatcher.parseByCommand(9, 31,
                hex("0100 00E1F505 04 5A  01 0201 02 0700 0000 00 0000 00 01 02" + "00".repeat(12)), 1);
        assertFalse(v2.isMoreData());
        assertEquals(1, v2.getLogNum());
        // After the count 01 00, the single 32-byte entry holds the time 0x05F5E100, a byte 04,
        // battery 5A = 90, then group bytes 02 01 read little-endian as 0x0102 and key bytes 07 00
        // as 7.
        HXRecord2UnlockModel unlock = (HXRecord2UnlockModel) v2.getLog2Array().get(0);
        assertEquals(0x0102, unlock.getOperKeyGroupId1());
        assertEquals(7, unlock.getLockKeyId1());
        assertEquals(1, unlock.getKey1RemainingTimes());
        assertEquals(90, unlock.getPower());
        assertEquals(100000000L, unlock.getRecordTime());

        // protocol 12 to 30: 9-byte entries, then a partial one; both readings agree: an unlock
        // by groups 0xA05 and 2, system parameters set by group 86 (open mode 2, volume 5,
        // language 3), key type 4 enabled (mode 2) and alarm 7 with fault 5
        LockRecordDataResult v1 = ResultDispatcher.parseByCommand(9, 12, hex("0400 00E1F505 01 000250A0"
                + " 00E1F505 08 2B006805  00E1F505 09 01043200  00E1F505 0B 00507000  00E1"), 0);
        // Four whole 9-byte entries follow the count 04 00. Each is a four-byte time, a type byte
        // (01, 08, 09, 0B in turn) and four data bytes, in the order the casts below expect.
        assertTrue(v1.isMoreData());
        HXRecordUnlockModel model = (HXRecordUnlockModel) v1.getLog1Array().get(0);
        // The asserted groups match reading the data bytes 00 02 50 A0 as the little-endian word
        // 0xA0500200: its top 12 bits are 0xA05 and the next 12 bits are 2.
        assertEquals(0xA05, model.getOperKeyGroupId1());
        assertEquals(2, model.getOperKeyGroupId2());
        // getLockLogV2List holds the same entries as bytes for EventSyncLogParser to decode on its
        // own; index i in both lists is the same record.
        EventSyncLogParser.UnLock synced = EventSyncLogParser.paraseUnlock(v1.getLockLogV2List().get(0));
        assertEquals(0xA05, synced.getOperKeyGroupId1());
        assertEquals(2, synced.getOperKeyGroupId2());

        HXRecordSetSysPramModel params = (HXRecordSetSysPramModel) v1.getLog1Array().get(1);
        EventSyncLogParser.SetSysParam syncedParams = EventSyncLogParser.paraseSetSysParam(v1.getLockLogV2List().get(1));
        // Each row holds the expected value, then the record model's field, then the
        // EventSyncLogParser field, so one loop checks both readings.
        for (int[] pair : new int[][]{{86, params.getOperKeyGroupId(), syncedParams.getOperKeyGroupId()},
                {2, params.getOpenMode(), syncedParams.getOpenMode()}, {5, params.getSystemVolume(), syncedParams.getSystemVolume()},
                {3, params.getSystemLanguage(), syncedParams.getSystemLanguage()}}) {
            assertEquals(pair[0], pair[1]);
            assertEquals(pair[0], pair[2]);
        }
        assertEquals(4, ((HXRecordKeyEnableModel) v1.getLog1Array().get(2)).getModifyKeyTypes());
        assertEquals(4, EventSyncLogParser.paraseKeyEnable(v1.getLockLogV2List().get(2)).getModifyKeyTypes());
        assertEquals(5, ((HXRecordAlarmModel) v1.getLog1Array().get(3)).getFaultType());
        assertEquals(5, EventSyncLogParser.paraseAlarm(v1.getLockLogV2List().get(3)).getFaultType());
        // the two bytes after the last whole entry are no record in either list
        assertEquals(4, v1.getLog1Array().size());
        assertEquals(4, v1.getLockLogV2List().size());
    }
}
