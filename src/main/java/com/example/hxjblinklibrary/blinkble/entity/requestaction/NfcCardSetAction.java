/*
 * Holds the values of a card-set request: a simulation mode, an address-change value, a card
 * serial string, a simulation data string and a sector count. The accessors pass each value
 * through unchanged. No link is enforced between sectors and the length of simulationData.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class NfcCardSetAction extends BlinkyAction {

    private int simulationMode;
    private int changeAddress;
    /**
     * Both string fields start null, and their content or format is not validated here.
     */
    private String cardSnr;
    private String simulationData;
    private int sectors;

    public int getSimulationMode() {
        return simulationMode;
    }

    public void setSimulationMode(int simulationMode) {
        this.simulationMode = simulationMode;
    }

    public int getChangeAddress() {
        return changeAddress;
    }

    public void setChangeAddress(int changeAddress) {
        this.changeAddress = changeAddress;
    }

    public String getCardSnr() {
        return cardSnr;
    }

    public void setCardSnr(String cardSnr) {
        this.cardSnr = cardSnr;
    }

    public String getSimulationData() {
        return simulationData;
    }

    public void setSimulationData(String simulationData) {
        this.simulationData = simulationData;
    }

    public int getSectors() {
        return sectors;
    }

    public void setSectors(int sectors) {
        this.sectors = sectors;
    }
}
