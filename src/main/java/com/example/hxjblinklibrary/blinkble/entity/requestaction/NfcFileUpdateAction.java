/*
 * Carries one chunk of a file update: a flag, a type, an identifier with a separately stored
 * length, a long total length, a long start index and a data string. Each accessor reads or writes
 * exactly one field, so any ordering or sizing rules between chunks are up to the caller.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class NfcFileUpdateAction extends BlinkyAction {

    private int flag;
    private int type;
    /**
     * Stored separately from identifier and never computed from it, so nothing here keeps it equal
     * to identifier's length.
     */
    private int identifierLength;
    private String identifier;
    private long totalLength;
    /**
     * Both offsets are longs; nothing here keeps startIndex below totalLength.
     */
    private long startIndex;
    private String data;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIdentifierLength() {
        return identifierLength;
    }

    public void setIdentifierLength(int identifierLength) {
        this.identifierLength = identifierLength;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public long getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
