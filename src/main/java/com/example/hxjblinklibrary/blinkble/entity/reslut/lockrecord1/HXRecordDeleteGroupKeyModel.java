/*
 * One log record of a group deletion: who deleted it, the delete mode, the deleted key type and
 * the deleted group's id, plus base time and record type. All four values are plain ints with
 * getters and setters, and nothing here checks their range.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordDeleteGroupKeyModel extends HXRecordBaseModel {

    private int operKeyGroupId,deleteMode,delKeyType,delKeyGroupId;

    public int getDelKeyGroupId() {
        return delKeyGroupId;
    }

    public int getDelKeyType() {
        return delKeyType;
    }

    public int getDeleteMode() {
        return deleteMode;
    }

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setDelKeyGroupId(int delKeyGroupId) {
        this.delKeyGroupId = delKeyGroupId;
    }

    public void setDelKeyType(int delKeyType) {
        this.delKeyType = delKeyType;
    }

    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    @Override
    public String toString() {
        // Fields print in declared order, then the base text. Example: deleteMode 1, delKeyType 2
        // and delKeyGroupId 4 appear in that order before recordTime.
        return "HXRecordDeleteGroupKeyModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", deleteMode = " + deleteMode +
                ", delKeyType = " + delKeyType +
                ", delKeyGroupId = " + delKeyGroupId +
                ", " + super.toString() + '}';
    }
}
