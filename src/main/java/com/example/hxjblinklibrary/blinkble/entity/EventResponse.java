package com.example.hxjblinklibrary.blinkble.entity;

import com.example.hxjblinklibrary.blinkble.entity.reslut.BasePushEvent;

import java.util.Map;

/**
 * The common header of a lock's event report, with the rest of the report as data.
 */
public class EventResponse<T> extends BasePushEvent {
    private T data;

    /**
     * data has no setter; this factory is the only place it is set.
     */
    public static <T> EventResponse<T> result(int eventFlag, int eventType, int battery, int eventTimestamp, T data) {
        EventResponse<T> response = new EventResponse<>();
        response.setEventFlag(eventFlag);
        response.setEventType(eventType);
        response.setBattery(battery);
        response.setEventTimestamp(eventTimestamp);
        response.data = data;
        return response;
    }

    public int EventType() {
        return getEventType();
    }

    /** The same keys as a push event's map, with the rest of the report under "data". */
    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = super.getMap();
        map.put("data", data);
        return map;
    }
}
