package com.example.hxjblinklibrary.blinkble.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The common header of a lock's event report, with the rest of the report as data.
 */
public class EventResponse<T> {
    private int eventFlag;
    private int eventType;
    private int battery;
    private int eventTimestamp;
    private T data;

    public static <T> EventResponse<T> result(int eventFlag, int eventType, int battery, int eventTimestamp, T data) {
        EventResponse<T> response = new EventResponse<>();
        response.eventFlag = eventFlag;
        response.eventType = eventType;
        response.battery = battery;
        response.eventTimestamp = eventTimestamp;
        response.data = data;
        return response;
    }

    public int EventType() {
        return eventType;
    }

    /** The same keys as a push event's map, with the rest of the report under "data". */
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("eventFlag", eventFlag);
        map.put("eventType", eventType);
        map.put("battery", battery);
        map.put("eventTimestamp", eventTimestamp);
        map.put("data", data);
        return map;
    }
}
