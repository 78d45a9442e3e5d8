/*
 * Gathers one page of a Wi-Fi scan: the paging values plus a list of networks that grows through
 * addWiFiObj.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.ArrayList;
import java.util.List;

public class LockScanWiFiResult {

    private boolean moreData;
    private int totalNum;
    private int firstWiFiIndex;

    public boolean isMoreData() {
        return moreData;
    }

    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getFirstWiFiIndex() {
        return firstWiFiIndex;
    }

    public void setFirstWiFiIndex(int firstWiFiIndex) {
        this.firstWiFiIndex = firstWiFiIndex;
    }

    /**
     * The list is final and created empty, so it is never null. getWifiArray returns the live
     * list, so a caller that changes it changes this object.
     */
    private final List<BLEWiFiInfoModel> wifiArray = new ArrayList<>();

    public List<BLEWiFiInfoModel> getWifiArray() {
        return wifiArray;
    }

    public void addWiFiObj(BLEWiFiInfoModel wiFiObj) {
        wifiArray.add(wiFiObj);
    }
}
