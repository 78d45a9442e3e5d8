/*
 * Returns the outcome of adding a key as three ints: the assigned key id and two authorization
 * counters. Each value is set and read through its own accessor.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class AddLockKeyResult {

    /**
     * Starts at 0 until a setter stores the id.
     */
    private int lockKeyId;
    private int authorTimes;
    private int authorNum;

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public int getAuthorTimes() {
        return authorTimes;
    }

    public void setAuthorTimes(int authorTimes) {
        this.authorTimes = authorTimes;
    }

    public int getAuthorNum() {
        return authorNum;
    }

    public void setAuthorNum(int authorNum) {
        this.authorNum = authorNum;
    }
}
