/*
 * Carries gateway install settings, a flag, server and network addresses, a port, a connect mode
 * and a device address, on top of the lock auth from BlinkyAction. Its setters store values with
 * no checks.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleInstallGwAction extends BlinkyAction {

    private int flag;
    /**
     * serverIP and the five address fields after netConnectMode are longs, so values above
     * Integer.MAX_VALUE fit. The setters take any long, negatives included, and a field never set
     * reads 0.
     */
    private long serverIP;
    private int portNumber;
    private int netConnectMode;
    private long gatewayIP;
    private long subnetMask;
    private long defaultGateway;
    private long preferredDNS;
    private long alternateDNS;
    /**
     * deviceAddress is the only reference field and reads null until set.
     */
    private String deviceAddress;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getServerIP() {
        return serverIP;
    }

    public void setServerIP(long serverIP) {
        this.serverIP = serverIP;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public int getNetConnectMode() {
        return netConnectMode;
    }

    public void setNetConnectMode(int netConnectMode) {
        this.netConnectMode = netConnectMode;
    }

    public long getGatewayIP() {
        return gatewayIP;
    }

    public void setGatewayIP(long gatewayIP) {
        this.gatewayIP = gatewayIP;
    }

    public long getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(long subnetMask) {
        this.subnetMask = subnetMask;
    }

    public long getDefaultGateway() {
        return defaultGateway;
    }

    public void setDefaultGateway(long defaultGateway) {
        this.defaultGateway = defaultGateway;
    }

    public long getPreferredDNS() {
        return preferredDNS;
    }

    public void setPreferredDNS(long preferredDNS) {
        this.preferredDNS = preferredDNS;
    }

    public long getAlternateDNS() {
        return alternateDNS;
    }

    public void setAlternateDNS(long alternateDNS) {
        this.alternateDNS = alternateDNS;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }
}
