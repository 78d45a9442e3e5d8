/*
 * Records one anti-lock log entry as the operator's id and the antiLock value, with time and
 * record type inherited from HXRecordBaseModel.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordAntiLockModel extends HXRecordBaseModel {

    private int operKeyGroupId,antiLock;

    public int getAntiLock() {
        return antiLock;
    }

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setAntiLock(int antiLock) {
        this.antiLock = antiLock;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    @Override
    public String toString() {
        // The base part is appended last, after a comma, so the text ends with recordTime and the
        // old record type just inside the closing brace.
        return "HXRecordAntiLockModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", antiLock = " + antiLock +
                ", " + super.toString() + '}';
    }
}
