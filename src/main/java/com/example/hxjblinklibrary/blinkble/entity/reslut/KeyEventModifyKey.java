/*
 * Holds a pushed event that changes a key's validity settings, on top of BasePushEvent, and turns
 * it into a map with string keys. The parser fills the fields through setters. getMap copies the
 * base event's map and adds eleven entries, so each call returns a new map that can be changed
 * without touching this object.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

/**
 * Report of a key whose validity changed.
 */
public class KeyEventModifyKey extends BasePushEvent {

    private int operAPPUserID;
    private int modifyMode;
    /**
     * getMap exports keyID and appuserid as lockKeyId and keyGroupId, the names the other
     * key-event maps use for the same slots.
     */
    private int keyID;
    private int appuserid;
    private int authMode;
    private int validStartTime;
    private int validEndTime;
    private int weeks;
    private int dayStartTimes;
    private int dayEndTimes;
    private int vaildNumber;

    public int getOperAPPUserID() {
        return operAPPUserID;
    }

    public void setOperAPPUserID(int operAPPUserID) {
        this.operAPPUserID = operAPPUserID;
    }

    public int getModifyMode() {
        return modifyMode;
    }

    public void setModifyMode(int modifyMode) {
        this.modifyMode = modifyMode;
    }

    public int getKeyID() {
        return keyID;
    }

    public void setKeyID(int keyID) {
        this.keyID = keyID;
    }

    public int getAppuserid() {
        return appuserid;
    }

    public void setAppuserid(int appuserid) {
        this.appuserid = appuserid;
    }

    public int getAuthMode() {
        return authMode;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public int getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(int validStartTime) {
        this.validStartTime = validStartTime;
    }

    public int getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(int validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getDayStartTimes() {
        return dayStartTimes;
    }

    public void setDayStartTimes(int dayStartTimes) {
        this.dayStartTimes = dayStartTimes;
    }

    public int getDayEndTimes() {
        return dayEndTimes;
    }

    public void setDayEndTimes(int dayEndTimes) {
        this.dayEndTimes = dayEndTimes;
    }

    public int getVaildNumber() {
        return vaildNumber;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }

    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>(super.getMap());
        // operAPPUserID is published as operKeyGroupId, the same key KeyEventDelKey uses for its
        // own operAPPUserID, so readers of the maps see one name across these events.
        map.put("operKeyGroupId", operAPPUserID);
        map.put("modifyMode", modifyMode);
        map.put("lockKeyId", keyID);
        map.put("keyGroupId", appuserid);
        // authMode keeps its field name, while KeyEventAddKey exports its mode field as
        // authorMode, so the two maps use different keys for their mode values.
        map.put("authMode", authMode);
        map.put("validStartTime", validStartTime);
        map.put("validEndTime", validEndTime);
        map.put("weeks", weeks);
        map.put("dayStartTimes", dayStartTimes);
        map.put("dayEndTimes", dayEndTimes);
        map.put("vaildNumber", vaildNumber);
        return map;
    }
}
