/*
 * Supplies the two fields that each HXRecord model class here extends: a record time kept as a
 * long and a record type kept as an int.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

public class HXRecordBaseModel {

    private long recordTime;

    private int recordType;

    /**
     * 时间
     */
    public long getRecordTime() {
        return recordTime;
    }

    /**
     *  旧版本的日志类型
     */
    public int getRecordType() {
        return recordType;
    }


    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    @Override
    public String toString() {
        // No class name or braces are written here. Each subclass wraps this text inside its own
        // braces, after a comma.
        return "recordTime = " + recordTime +
                ", (OldLogType)recordType = " + recordType;
    }
}
