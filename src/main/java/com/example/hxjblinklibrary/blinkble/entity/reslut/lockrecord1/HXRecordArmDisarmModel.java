/*
 * Stores one arm or disarm log record: the operator's id and the arm value, together with the base
 * time and record type.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordArmDisarmModel extends HXRecordBaseModel {

    private int operKeyGroupId,arm;

    public int getArm() {
        return arm;
    }

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setArm(int arm) {
        this.arm = arm;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    @Override
    public String toString() {
        // Both fields are ints that default to 0, so a record whose setters were never called
        // prints arm = 0 and operKeyGroupId = 0.
        return "HXRecordArmDisarmModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", arm = " + arm +
                ", " + super.toString() + '}';
    }
}
