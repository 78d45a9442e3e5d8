/*
 * Holds a total length and a URL string. totalLength is a boxed Long, so it stays null until it is
 * set.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class NfcIssuerUrlResult {

    private Long totalLength;
    private String uRL;

    public Long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(Long totalLength) {
        this.totalLength = totalLength;
    }

    public String getuRL() {
        return uRL;
    }

    public void setuRL(String uRL) {
        this.uRL = uRL;
    }
}
