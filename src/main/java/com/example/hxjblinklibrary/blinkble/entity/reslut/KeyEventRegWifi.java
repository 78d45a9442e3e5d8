/*
 * Holds a pushed Wi-Fi registration event over BasePushEvent. It does not override getMap, so
 * calling getMap on it runs BasePushEvent's own version.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

/**
 * Report of a Wi-Fi (RF) module registration.
 */
public class KeyEventRegWifi extends BasePushEvent {

    /**
     * wifiStatues is the raw status integer, and the two MAC strings stay null until they are set.
     */
    private int wifiStatues;
    private String wifiMac;
    private String originalWifiMac;

    public int getWifiStatues() {
        return wifiStatues;
    }

    public void setWifiStatues(int wifiStatues) {
        this.wifiStatues = wifiStatues;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public String getOriginalWifiMac() {
        return originalWifiMac;
    }

    public void setOriginalWifiMac(String originalWifiMac) {
        this.originalWifiMac = originalWifiMac;
    }
}
