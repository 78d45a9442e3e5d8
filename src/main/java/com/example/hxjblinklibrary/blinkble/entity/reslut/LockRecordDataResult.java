/*
 * Collects one batch of lock records: a raw content string, a more-data flag, a record count and
 * three lists of records in different formats. The list setters store the caller's ArrayList
 * reference and the getters return that same reference, so a change made through either is seen by
 * both.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.ArrayList;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1.HXRecordBaseModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2.HXRecord2BaseModel;

public class LockRecordDataResult {

    private String logContentStr;
    private boolean moreData;
    private int logNum;
    /**
     * The three record lists have separate types, and any list never set reads null, so callers
     * should test for null before iterating.
     */
    private ArrayList<HXRecordBaseModel> log1Array;
    private ArrayList<HXRecord2BaseModel> log2Array;
    private ArrayList<LockLogV2> lockLogV2List;

    public String getLogContentStr() {
        return logContentStr;
    }

    public void setLogContentStr(String logContentStr) {
        this.logContentStr = logContentStr;
    }

    public boolean isMoreData() {
        return moreData;
    }

    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    public int getLogNum() {
        return logNum;
    }

    public void setLogNum(int logNum) {
        this.logNum = logNum;
    }

    public ArrayList<HXRecordBaseModel> getLog1Array() {
        return log1Array;
    }

    public void setLog1Array(ArrayList<HXRecordBaseModel> log1Array) {
        this.log1Array = log1Array;
    }

    public ArrayList<HXRecord2BaseModel> getLog2Array() {
        return log2Array;
    }

    public void setLog2Array(ArrayList<HXRecord2BaseModel> log2Array) {
        this.log2Array = log2Array;
    }

    public ArrayList<LockLogV2> getLockLogV2List() {
        return lockLogV2List;
    }

    public void setLockLogV2List(ArrayList<LockLogV2> lockLogV2List) {
        this.lockLogV2List = lockLogV2List;
    }
}
