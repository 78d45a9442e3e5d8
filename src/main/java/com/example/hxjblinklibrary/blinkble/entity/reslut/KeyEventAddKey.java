/*
 * Carries the fields of a pushed add-key event on top of BasePushEvent and flattens them into a
 * map with string keys. The parser fills the fields one by one through the setters. getMap then
 * adds them over a copy of the base event's map, so each call returns a new map.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

/**
 * Report of an added key.
 */
public class KeyEventAddKey extends BasePushEvent {

    /**
     * Every int field reads 0 and key reads null until its setter runs, so getMap reports those
     * defaults for any value that was never filled.
     */
    private int operKeyGroupId;
    private int authorMode;
    private int validStartTime;
    private int validEndTime;
    private int weeks;
    private int dayStartTimes;
    private int dayEndTimes;
    private int addKeyGroupId;
    private int addLockKeyId;
    private int keyType;
    private String key;
    private int vaildNumber;

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getAuthorMode() {
        return authorMode;
    }

    public void setAuthorMode(int authorMode) {
        this.authorMode = authorMode;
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

    public int getAddKeyGroupId() {
        return addKeyGroupId;
    }

    public void setAddKeyGroupId(int addKeyGroupId) {
        this.addKeyGroupId = addKeyGroupId;
    }

    public int getAddLockKeyId() {
        return addLockKeyId;
    }

    public void setAddLockKeyId(int addLockKeyId) {
        this.addLockKeyId = addLockKeyId;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getVaildNumber() {
        return vaildNumber;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }

    /**
     * Copies the map returned by super into a new HashMap, so adding entries here leaves that map
     * unchanged. A base entry with the same key as one added below is overwritten by this event's
     * value.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>(super.getMap());
        map.put("operKeyGroupId", operKeyGroupId);
        map.put("authorMode", authorMode);
        map.put("validStartTime", validStartTime);
        map.put("validEndTime", validEndTime);
        map.put("weeks", weeks);
        map.put("dayStartTimes", dayStartTimes);
        map.put("dayEndTimes", dayEndTimes);
        // The added key's group and key IDs are exported under keyGroupId and lockKeyId, not under
        // their field names, matching the names the other key-event maps use.
        map.put("keyGroupId", addKeyGroupId);
        map.put("lockKeyId", addLockKeyId);
        map.put("keyType", keyType);
        // key is the only reference field, and HashMap stores it even when it is null.
        map.put("key", key);
        map.put("vaildNumber", vaildNumber);
        return map;
    }
}
