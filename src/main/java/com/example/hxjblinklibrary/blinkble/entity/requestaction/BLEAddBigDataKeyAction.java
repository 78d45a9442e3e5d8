package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * One packet of a fingerprint or face key: currentIndex is 0-based, totalNum the packet count.
 */
public class BLEAddBigDataKeyAction extends BlinkyAction {

    public int totalBytesLength;
    public int currentIndex;
    public int totalNum;
    public int keyGroupId;
    /**
     * Held by reference; changing the array afterwards changes the packet.
     */
    public byte[] data;
}
