/*
 * Stores one verification log record: the operator's id, the verified key's id and a pass flag,
 * plus the base time and record type.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordVerifyPwModel extends HXRecordBaseModel {

    private int operKeyGroupId,lockKeyId,isPass;

    /**
     * 操作人ID
     */

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    /**
     * 验证的锁钥匙Id
     */
    public int getLockKeyId() {
        return lockKeyId;
    }

    /**
     * 是否验证通过
     */
    public int getIsPass() {
        // isPass is an int, not a boolean. No code here limits it to 0 or 1, so it holds whatever
        // value the setter was given.
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    @Override
    public String toString() {
        return "HXRecordVerifyPwModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", lockKeyId = " + lockKeyId +
                ", isPass = " + isPass +
                ", "+super.toString() + '}';
    }
}
