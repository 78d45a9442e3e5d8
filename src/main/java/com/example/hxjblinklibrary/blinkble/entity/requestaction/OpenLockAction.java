/*
 * Holds a business flags int, a transmit status code and a long app key start time for an
 * open-lock request.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class OpenLockAction extends BlinkyAction {

    private int bussinessFlags;
    private int txStatueCode;
    /**
     * The field name aPPKeyStartTime gives accessor names getaPPKeyStartTime and
     * setaPPKeyStartTime.
     */
    private long aPPKeyStartTime;

    public int getBussinessFlags() {
        return bussinessFlags;
    }

    public void setBussinessFlags(int bussinessFlags) {
        this.bussinessFlags = bussinessFlags;
    }

    public int getTxStatueCode() {
        return txStatueCode;
    }

    public void setTxStatueCode(int txStatueCode) {
        this.txStatueCode = txStatueCode;
    }

    public long getaPPKeyStartTime() {
        return aPPKeyStartTime;
    }

    public void setaPPKeyStartTime(long aPPKeyStartTime) {
        this.aPPKeyStartTime = aPPKeyStartTime;
    }
}
