/*
 * Adds one String, simData, to the lock auth of BlinkyAction; it is stored as given and reads null
 * until set.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleTransferRfAction extends BlinkyAction {

    private String simData;

    public String getSimData() {
        return simData;
    }

    public void setSimData(String simData) {
        this.simData = simData;
    }
}
