/*
 * Holds a data length, a simulation data string and a command version as set by the caller.
 * dataLength is not checked against the string, and the unset ints read 0.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class NfcCardSetResult {

    private int dataLength;
    private String simulationData;
    private int cmdVersion;

    public int getDataLength() {
        return dataLength;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public String getSimulationData() {
        return simulationData;
    }

    public void setSimulationData(String simulationData) {
        this.simulationData = simulationData;
    }

    public int getCmdVersion() {
        return cmdVersion;
    }

    public void setCmdVersion(int cmdVersion) {
        this.cmdVersion = cmdVersion;
    }
}
