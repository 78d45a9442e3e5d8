/*
 * A log record held as the operator's id, changeMode and changeId, plus the base time and record
 * type, each with a plain getter and setter.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordModifyKeyTimeModel extends HXRecordBaseModel {

    private int operKeyGroupId,changeMode,changeId;

    public int getChangeId() {
        return changeId;
    }

    public int getChangeMode() {
        return changeMode;
    }

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setChangeId(int changeId) {
        this.changeId = changeId;
    }

    public void setChangeMode(int changeMode) {
        this.changeMode = changeMode;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    @Override
    public String toString() {
        // The base text is joined after a comma and the closing brace follows it, so the output
        // always ends with the record type's value and a closing brace.
        return "HXRecordModifyKeyTimeModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", changeMode = " + changeMode +
                ", changeId = " + changeId +
                ", " + super.toString() + '}';
    }
}
