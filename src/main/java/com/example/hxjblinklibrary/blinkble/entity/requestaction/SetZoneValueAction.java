/*
 * Carries an int zone number and an AES key string for a zone-value request.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class SetZoneValueAction extends BlinkyAction {

    private int zoneSetNum;
    /**
     * Kept as a String; its length and encoding are not checked here.
     */
    private String aesKey;

    public int getZoneSetNum() {
        return zoneSetNum;
    }

    public void setZoneSetNum(int zoneSetNum) {
        this.zoneSetNum = zoneSetNum;
    }

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }
}
