/*
 * Describes a record-sync request as a log version, a start number and a read count, all ints.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class SyncLockRecordAction extends BlinkyAction {

    private int logVersion;
    /**
     * With startNum and readCnt, this field selects a window of records; nothing here bounds
     * either value.
     */
    private int startNum;
    private int readCnt;

    public int getLogVersion() {
        return logVersion;
    }

    public void setLogVersion(int logVersion) {
        this.logVersion = logVersion;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public int getReadCnt() {
        return readCnt;
    }

    public void setReadCnt(int readCnt) {
        this.readCnt = readCnt;
    }
}
