/*
 * Feeds hex event reports to EventPostDataParser and checks the fields it pulls out. Each report
 * is the 15-byte header built by header, followed by a hex body. All multi-byte numbers are
 * little-endian, so "0900" reads as 9 and "FFFFFF7F" as 0x7FFFFFFF. The unlock test also checks
 * that a body shorter than the full layout still parses, and that a report with only a header does
 * not.
 */
package com.example.hxjblinklibrary.blinkble.parser.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.hxjblinklibrary.blinkble.entity.EventResponse;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventAddKey;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventRegWifi;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventSetSysParam;
import com.example.hxjblinklibrary.blinkble.entity.reslut.KeyEventUnLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Event reports as HXBLESDK hands them over: hex from the business flags on. */
@RunWith(RobolectricTestRunner.class)
public class EventPostDataParserTest {

    /** The 15-byte report header: battery 80, event flag 1, the type, time 100000000. */
    static String header(int type) {
        // Example: header(4) gives 16 zeros, then 50 (80), 01, 04 and 00E1F505, which is 100000000
        // read little-endian.
        return String.format("0000000000000000 50 01 %02X 00E1F505", type).replace(" ", "");
    }

    static String hex(String spaced) {
        // Lets the bodies below be written with spaces between fields.
        return spaced.replace(" ", "");
    }

    @Test
    public void commonHeaderOfAnyReport() {
        // 99 is written as the type byte 63. The bytes after the header come back as hex text
        // under "data".
        EventResponse<String> common = EventPostDataParser.paraseCommon(header(99) + "DEADBEEF");
        assertEquals(99, common.EventType());
        Map<String, Object> map = common.getMap();
        assertEquals(80, map.get("battery"));
        assertEquals(1, map.get("eventFlag"));
        assertEquals(100000000, map.get("eventTimestamp"));
        assertEquals("DEADBEEF", map.get("data"));
    }

    @Test
    public void unlockReportWholeAndShort() {
        // Little-endian 0300, 0700 and 0800 give the 3, 7 and 8 asserted for appUserId1, keyId1
        // and keyId2.
        String users = "0300 02 0700 01 0400 03 0800 01";
        // The key is checked as 15 bytes of hex text, and the final 01000000 gives keylist_p1 = 1.
        KeyEventUnLock full = EventPostDataParser.parseUnLock(header(4) + hex(users + " 03 AABBCC" + "00".repeat(12) + " 01000000"));
        assertEquals(3, full.getAppUserId1());
        assertEquals(7, full.getKeyId1());
        assertEquals(8, full.getKeyId2());
        assertEquals("AABBCC" + "00".repeat(12), full.getKey());
        assertEquals(1, full.getKeylist_p1());
        assertEquals(3, full.getMap().get("operKeyGroupId1"));
        assertEquals(80, full.getMap().get("battery"));

        // Only the user fields are present: key ids still parse, while the key is null and its
        // length is 0.
        KeyEventUnLock shortReport = EventPostDataParser.parseUnLock(header(4) + hex(users));
        assertEquals(7, shortReport.getKeyId1());
        assertNull(shortReport.getKey());
        assertEquals(0, shortReport.getKeyLen());

        // With no body the result keeps eventType 0, so the type byte of 4 in the header was not
        // applied.
        KeyEventUnLock tooShort = EventPostDataParser.parseUnLock(header(4));
        assertEquals(0, tooShort.getEventType());
    }

    @Test
    public void keyReports() {
        // 0500 and 0900 give group 5 and lock key 9. The 03 before 112233 precedes a 3-byte key,
        // and the closing 0A gives a vaildNumber of 10.
        KeyEventAddKey card = EventPostDataParser.parseAddKey(header(8) + hex("0300 01 00E1F505 FFFFFF7F 7F 0000 9F05 0500 0900 04"
                + " 03 112233 0000000000000000 0A"));
        assertEquals(5, card.getAddKeyGroupId());
        assertEquals(9, card.getAddLockKeyId());
        // The key bytes 11 22 33 come back in reverse order as text.
        assertEquals("332211", card.getKey());
        assertEquals(10, card.getVaildNumber());
        assertEquals(9, card.getMap().get("lockKeyId"));

        // The body's 02, 0900 and 0500 give keyType 2, lockKeyId 9 and keyGroupId 5.
        Map<String, Object> deleted = EventPostDataParser.parseDel(header(9) + hex("0300 01 02 0900 0500")).getMap();
        assertEquals(9, deleted.get("lockKeyId"));
        assertEquals(2, deleted.get("keyType"));
        assertEquals(5, deleted.get("keyGroupId"));

        // 0300 is asserted as operKeyGroupId 3 and 0900 as lockKeyId 9. The 17 zero bytes fill the
        // rest of the body.
        Map<String, Object> password = EventPostDataParser.parseModifyPassword(header(24) + hex("0300 0900 02" + "00".repeat(17))).getMap();
        assertEquals(9, password.get("lockKeyId"));
        assertEquals(3, password.get("operKeyGroupId"));

        // The body's last byte, 00, is read as enable = 0.
        Map<String, Object> enabled = EventPostDataParser.parseEnable(header(28) + hex("01 0900 02 0500 00")).getMap();
        assertEquals(9, enabled.get("lockKeyId"));
        assertEquals(0, enabled.get("enable"));

        // FFFFFF7F is read as the end time 0x7FFFFFFF, and the final 0A as a vaildNumber of 10.
        Map<String, Object> time = EventPostDataParser.parseModifyKeyTime(header(34) + hex("0300 02 0900 0500 01 00E1F505 FFFFFF7F 7F 0000 9F05 0A")).getMap();
        assertEquals(9, time.get("lockKeyId"));
        assertEquals(0x7FFFFFFF, time.get("validEndTime"));
        assertEquals(10, time.get("vaildNumber"));
    }

    @Test
    public void systemSettingsAndWifiRegistrationReports() {
        // 0300 gives openMode 3, the lone 05 gives the volume, and the last byte, 02, gives the
        // language.
        KeyEventSetSysParam settings = EventPostDataParser.parseSetSys(header(27) + hex("01 02 0300 00 01 05 00 00 01 00 02"));
        assertEquals(3, settings.getOpenMode());
        assertEquals(5, settings.getSystemVolume());
        assertEquals(2, settings.getSystemLanguage());

        // After the status byte 01, the 8 MAC bytes come back as lower-case hex in full, and only
        // the first four are in getWifiMac.
        KeyEventRegWifi wifi = EventPostDataParser.parseWifiReg(header(45) + hex("01 A1B2C3D000000000"));
        assertEquals(1, wifi.getWifiStatues());
        assertEquals("a1b2c3d000000000", wifi.getOriginalWifiMac());
        assertEquals("a1b2c3d0", wifi.getWifiMac());
    }
}
