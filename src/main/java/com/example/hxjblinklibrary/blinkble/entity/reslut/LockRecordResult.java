/*
 * Pairs one decoded record body with its event type and sync time. The fields are set only by the
 * static result method, since the class has no setters.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

/**
 * One decoded record: its entity, event type and time.
 */
public class LockRecordResult {

    /**
     * body is declared as Object, so a caller must cast it to the type it expects.
     */
    private Object body;
    private int eventType;
    private long syncTime;

    public static LockRecordResult result(Object body, int eventType, long syncTime) {
        LockRecordResult result = new LockRecordResult();
        result.body = body;
        result.eventType = eventType;
        result.syncTime = syncTime;
        return result;
    }

    public Object body() {
        return body;
    }

    public int eventType() {
        return eventType;
    }

    public long syncTime() {
        return syncTime;
    }
}
