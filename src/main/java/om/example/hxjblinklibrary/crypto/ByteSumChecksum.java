/*
 * Adds the bytes as unsigned values, keeps the low eight bits and returns their complement, so a
 * sum of 5 gives -6.
 */
package om.example.hxjblinklibrary.crypto;

public class ByteSumChecksum {

    public static int compute(byte[] bytes) {
        long sum = 0;
        for (byte b : bytes) {
            long v = b;
            if (v < 0) {
                v = 256 + v;
            }
            sum += v;
        }
        sum &= 0xFF;
        return (int) ~sum;
    }
}
