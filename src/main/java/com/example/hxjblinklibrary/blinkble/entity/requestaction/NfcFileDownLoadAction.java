/*
 * Holds a download request as a URL string, a long start index and an int count, all stored as
 * given.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class NfcFileDownLoadAction extends BlinkyAction {

    /**
     * Because the field is named uRL, its accessors are getuRL and setuRL, with a lowercase u
     * after get and set.
     */
    private String uRL;
    private long startIndex;
    private int count;

    public String getuRL() {
        return uRL;
    }

    public void setuRL(String uRL) {
        this.uRL = uRL;
    }

    public long getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
