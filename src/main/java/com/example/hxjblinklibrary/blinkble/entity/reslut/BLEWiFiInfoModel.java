/*
 * Describes one scanned network as a signal strength, an encryption value, a channel and an SSID.
 * The toString method turns all four into one readable line.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class BLEWiFiInfoModel {

    private int rssi;
    private int encInt;
    private int channel;
    private String ssid;

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getEncInt() {
        return encInt;
    }

    public void setEncInt(int encInt) {
        this.encInt = encInt;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Prints the fields in a fixed order, for example ssid = home, rssi = -60, encInt = 3, channel
     * = 6; a null ssid prints as the text null.
     */
    @Override
    public String toString() {
        return "ssid = " + ssid + ", rssi = " + rssi + ", encInt = " + encInt + ", channel = " + channel;
    }
}
