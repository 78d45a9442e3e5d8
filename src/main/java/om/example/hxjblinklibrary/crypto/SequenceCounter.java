/*
 * Hands out sequence numbers from shared static state, cycling 1 through 254 and then back to 1.
 */
package om.example.hxjblinklibrary.crypto;

public class SequenceCounter {

    public static int counter = 1;

    public static int nextSequence() {
        if (counter >= 255) {
            counter = 1;
        }
        return counter++;
    }
}
