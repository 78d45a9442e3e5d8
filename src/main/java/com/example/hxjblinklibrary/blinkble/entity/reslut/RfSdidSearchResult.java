/*
 * Holds one result of an RF module search: the module's MAC as a string and eight integer
 * readings, each with a plain getter and setter. Nothing here parses, validates or converts, so
 * readers get back exactly the raw values that were stored.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class RfSdidSearchResult {

    /**
     * Stays null until setRfmac is called. The int fields below start at 0 instead, so an unset
     * value reads the same as a reported 0.
     */
    private String rfmac;
    private int rFModuleType;
    private int moduleFunction;
    private int signalStrength;
    private int moduleSoftVer;
    private int moduleHardWare;
    private int rFModuleStatues;
    private int rFBand;
    private int rFBandWidth;

    public String getRfmac() {
        return rfmac;
    }

    public void setRfmac(String rfmac) {
        this.rfmac = rfmac;
    }

    /**
     * The accessor names keep the field's lowercase r after get/set, as in getrFModuleType, so
     * code looking for getRFModuleType will not find them.
     */
    public int getrFModuleType() {
        return rFModuleType;
    }

    public void setrFModuleType(int rFModuleType) {
        this.rFModuleType = rFModuleType;
    }

    public int getModuleFunction() {
        return moduleFunction;
    }

    public void setModuleFunction(int moduleFunction) {
        this.moduleFunction = moduleFunction;
    }

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public int getModuleSoftVer() {
        return moduleSoftVer;
    }

    public void setModuleSoftVer(int moduleSoftVer) {
        this.moduleSoftVer = moduleSoftVer;
    }

    public int getModuleHardWare() {
        return moduleHardWare;
    }

    public void setModuleHardWare(int moduleHardWare) {
        this.moduleHardWare = moduleHardWare;
    }

    public int getrFModuleStatues() {
        return rFModuleStatues;
    }

    public void setrFModuleStatues(int rFModuleStatues) {
        this.rFModuleStatues = rFModuleStatues;
    }

    public int getrFBand() {
        return rFBand;
    }

    public void setrFBand(int rFBand) {
        this.rFBand = rFBand;
    }

    public int getrFBandWidth() {
        return rFBandWidth;
    }

    public void setrFBandWidth(int rFBandWidth) {
        this.rFBandWidth = rFBandWidth;
    }
}
