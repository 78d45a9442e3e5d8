/*
 * Checks that base64StrToByteArr decodes valid Base64, with "AQID/w==" giving 1, 2, 3 and 0xFF.
 * Empty, null and the one-character "A" each give null rather than an exception.
 */
package com.talnevik.bleuniplugin.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HXTypeConverterTest {

    @Test
    public void decodesGoodStringAndRejectsEmptyOrMalformed() {
        assertArrayEquals(new byte[]{1, 2, 3, (byte) 0xFF}, HXTypeConverter.base64StrToByteArr("AQID/w=="));
        assertNull(HXTypeConverter.base64StrToByteArr(""));
        assertNull(HXTypeConverter.base64StrToByteArr(null));
        assertNull(HXTypeConverter.base64StrToByteArr("A"));
    }
}
