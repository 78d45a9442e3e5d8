package no.nordicsemi.android.dfu.tiparam;

/**
 * Layout of a TI OAD (enhanced OAD) image header: the offsets and sizes of its fields, all values
 * little-endian.
 */
public class TIOADEoadDefinitions {
    public static final int IMAGE_IDENTIFICATION_OFFSET = 0;
    public static final int IMAGE_IDENTIFICATION_LENGTH = 8;
    public static final int BIM_VERSION_OFFSET = 12;
    public static final int IMAGE_HEADER_VERSION_OFFSET = 13;
    /** Image copy status, CRC status, image type and image number. */
    public static final int IMAGE_INFORMATION_OFFSET = 16;
    public static final int IMAGE_INFORMATION_LENGTH = 4;
    public static final int IMAGE_LENGTH_OFFSET = 24;
    public static final int SOFTWARE_VERSION_OFFSET = 32;
    public static final int SOFTWARE_VERSION_LENGTH = 4;
    /** The fixed part of the header, up to the first segment. */
    public static final int FIXED_HEADER_LENGTH = 44;

    /** Byte index (0 = least significant) of a 32-bit value. */
    public static int GET_BYTE_FROM_UINT32(long value, int index) {
        // The value 0x12345678 at index 1 gives 0x56.
        return (int) ((value >> (8 * index)) & 0xFF);
    }

    /** The little-endian 32-bit value at offset. */
    public static long GET_UINT32(byte[] data, int offset) {
        long value = 0;
        // Goes from the highest byte down so each earlier byte is shifted up: 78 56 34 12 gives
        // 0x12345678. It needs offset + 4 bytes.
        for (int i = 3; i >= 0; i--) {
            value = (value << 8) | (data[offset + i] & 0xFF);
        }
        // Returned as a long, so values above 0x7FFFFFFF stay positive.
        return value;
    }
}
