package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Validity rules sent with a fingerprint or face key; a zero modifyTimestamp means now.
 */
public class BLEKeyValidTimeParam {

    public int authMode;
    public long validStartTime;
    public long validEndTime;
    public int weeks;
    public int dayStartTimes;
    public int dayEndTimes;
    public int validNumber;
    /**
     * Starts at 0, so leaving it unset already means now.
     */
    public long modifyTimestamp;
}
