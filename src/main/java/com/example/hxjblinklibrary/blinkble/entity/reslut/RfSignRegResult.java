/*
 * Holds the outcome of an RF sign-registration step: an operation mode and two module MACs kept as
 * separate strings. The MACs stay null until set, and the setters store values unchanged.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class RfSignRegResult {

    private int operMode;
    private String originalModuleMac;
    private String moduleMac;

    public int getOperMode() {
        return operMode;
    }

    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    public String getOriginalModuleMac() {
        return originalModuleMac;
    }

    public void setOriginalModuleMac(String originalModuleMac) {
        this.originalModuleMac = originalModuleMac;
    }

    public String getModuleMac() {
        return moduleMac;
    }

    public void setModuleMac(String moduleMac) {
        this.moduleMac = moduleMac;
    }
}
