/*
 * Stores the four int header values of an event report and gives them out through accessors or a
 * map. The map carries each field under its own name, so consumers that expect key-value data can
 * read the header without the accessors.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

/**
 * The common header of a lock's event report: battery, event flag, event type and time (seconds).
 */
public class BasePushEvent {

    private int battery;
    private int eventFlag;
    private int eventType;
    private int eventTimestamp;

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public int getEventTimestamp() {
        return eventTimestamp;
    }

    public void setEventTimestamp(int eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    /**
     * Builds a new HashMap on every call and boxes each int under its field name. For example,
     * battery 80 gives the key "battery" mapped to Integer 80. Changing the returned map does not
     * change this object, and a new map comes back on each call.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("battery", battery);
        map.put("eventFlag", eventFlag);
        map.put("eventType", eventType);
        map.put("eventTimestamp", eventTimestamp);
        return map;
    }
}
