/*
 * Carries a card-open request as a long timeout, a long allowed open time and an int open count,
 * each stored unchanged.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class OpenCardAction extends BlinkyAction {

    private long openTimeOut;
    private long allowCardOpenTime;
    /**
     * An int, unlike the two long times above; zero is its value until set.
     */
    private int allowOpenTimes;

    public long getOpenTimeOut() {
        return openTimeOut;
    }

    public void setOpenTimeOut(long openTimeOut) {
        this.openTimeOut = openTimeOut;
    }

    public long getAllowCardOpenTime() {
        return allowCardOpenTime;
    }

    public void setAllowCardOpenTime(long allowCardOpenTime) {
        this.allowCardOpenTime = allowCardOpenTime;
    }

    public int getAllowOpenTimes() {
        return allowOpenTimes;
    }

    public void setAllowOpenTimes(int allowOpenTimes) {
        this.allowOpenTimes = allowOpenTimes;
    }
}
