/*
 * Holds one unlock log record with operator ids for step one and step two, plus the base time and
 * record type.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordUnlockModel extends HXRecordBaseModel {

    private int operKeyGroupId1,operKeyGroupId2;

    /**
     * 操作人步骤一的Id
     */
    public int getOperKeyGroupId1() {
        return operKeyGroupId1;
    }

    /**
     * 操作人步骤二的Id
     */
    public int getOperKeyGroupId2() {
        return operKeyGroupId2;
    }

    public void setOperKeyGroupId1(int operKeyGroupId1) {
        this.operKeyGroupId1 = operKeyGroupId1;
    }

    public void setOperKeyGroupId2(int operKeyGroupId2) {
        this.operKeyGroupId2 = operKeyGroupId2;
    }

    @Override
    public String toString() {
        // Both ids default to 0, so a record where only the step-one id was set prints
        // operKeyGroupId2 = 0.
        return "HXRecordUnlockModel = {" +
                "operKeyGroupId1 = " + operKeyGroupId1 +
                ", operKeyGroupId2 = " + operKeyGroupId2 +
                ", " + super.toString()+ '}';
    }
}
