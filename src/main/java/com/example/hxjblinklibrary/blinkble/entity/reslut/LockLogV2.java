package com.example.hxjblinklibrary.blinkble.entity.reslut;

/**
 * One raw record of a protocol 12 lock: time, type and the 4 content bytes as hex.
 */
public class LockLogV2 {

    private int timestamp;
    private int recordType;
    /**
     * Stored as given; nothing checks its length or hex format.
     */
    private String parsingContent;

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getParsingContent() {
        return parsingContent;
    }

    public void setParsingContent(String parsingContent) {
        this.parsingContent = parsingContent;
    }
}
