/*
 * Holds the fields of an RF RSSI search reply. Every field except slaveDID is a boxed Integer, so
 * each reads null until set, and auto-unboxing an unset one to int throws a NullPointerException.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class RfRssiSearchResult {

    private Integer cmd;
    private Integer statues;
    private Integer flag;
    /**
     * The accessor names keep each field's lowercase first letter, giving getaPPUserID, getsRSSI
     * and getmRSSI, so callers must use those exact spellings.
     */
    private Integer aPPUserID;
    private Integer snr;
    private String slaveDID;
    /**
     * sRSSI and mRSSI are two separate readings stored side by side, and nothing here compares or
     * combines them.
     */
    private Integer sRSSI;
    private Integer mRSSI;

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public Integer getStatues() {
        return statues;
    }

    public void setStatues(Integer statues) {
        this.statues = statues;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getaPPUserID() {
        return aPPUserID;
    }

    public void setaPPUserID(Integer aPPUserID) {
        this.aPPUserID = aPPUserID;
    }

    public Integer getSnr() {
        return snr;
    }

    public void setSnr(Integer snr) {
        this.snr = snr;
    }

    public String getSlaveDID() {
        return slaveDID;
    }

    public void setSlaveDID(String slaveDID) {
        this.slaveDID = slaveDID;
    }

    public Integer getsRSSI() {
        return sRSSI;
    }

    public void setsRSSI(Integer sRSSI) {
        this.sRSSI = sRSSI;
    }

    public Integer getmRSSI() {
        return mRSSI;
    }

    public void setmRSSI(Integer mRSSI) {
        this.mRSSI = mRSSI;
    }
}
