/*
 * Computes a CRC-16 with the Modbus parameters: reflected polynomial 0xA001, start value 0xFFFF
 * and no final XOR. Empty input returns 0xFFFF.
 */
package om.example.hxjblinklibrary.crypto;

/**
 * Do the crc16 check
 */
public final class Crc16 {

    public static int crc16(byte[] str) {
        if (str.length <= 0) {
            return 0xFFFF;
        }

        int chk = 0xFFFF;

        for (int index = 0; index < str.length; ++index) {
            // Masking with 0xFF stops a negative byte from sign-extending into the upper bits.
            chk ^= str[index] & 0xFF;
            for (int i = 0; i < 8; ++i) {
                boolean odd = ((chk & 1) == 1);
                chk >>= 1;
                if (odd) {
                    chk ^= 0xA001;
                }
            }
        }
        return chk;
    }
}
