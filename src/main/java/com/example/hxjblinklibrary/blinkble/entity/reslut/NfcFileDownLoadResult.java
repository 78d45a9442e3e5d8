/*
 * Holds a download reply's total length, end index and data string. The two lengths are boxed
 * Long, so they read null rather than 0 until set, and unboxing an unset one throws a
 * NullPointerException.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class NfcFileDownLoadResult {

    private Long totalLength;
    private Long endIndex;
    private String data;

    public Long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(Long totalLength) {
        this.totalLength = totalLength;
    }

    public Long getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(Long endIndex) {
        this.endIndex = endIndex;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
