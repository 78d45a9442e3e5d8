/*
 * Holds one lock's connection auth. It is filled only through its Builder, except the scanned
 * device, which has its own setter. Each BlinkyAction points at one of these, and
 * BlinkyAction.getBleProtocolVer reads the version from it.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

import com.example.hxjblinklibrary.blinkble.profile.client.IHxBleSecureAuth;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;

/**
 * The auth of one lock: its MAC (12 lower-case hex digits, no colons), DNA key, authorization code,
 * key group and protocol version. Without a secure-auth object the handshake is done locally.
 */
public class BlinkyAuthAction {
    /**
     * The Builder stores mac as given; it neither lower-cases it nor strips colons.
     */
    private String mac;
    private String dnaKey;
    private String authCode;
    private int keyGroupId;
    private int bleProtocolVer;
    private HxjBluetoothDevice hxjBluetoothDevice;
    private IHxBleSecureAuth secureAuthObj;

    public String getMac() {
        return mac;
    }

    public String getDnaKey() {
        return dnaKey;
    }

    public String getAuthCode() {
        return authCode;
    }

    public int getKeyGroupId() {
        return keyGroupId;
    }

    public int getBleProtocolVer() {
        return bleProtocolVer;
    }

    public HxjBluetoothDevice getHxjBluetoothDevice() {
        return hxjBluetoothDevice;
    }

    /**
     * The only field with a public setter, so a scanned device can be attached after build.
     */
    public void setHxjBluetoothDevice(HxjBluetoothDevice hxjBluetoothDevice) {
        this.hxjBluetoothDevice = hxjBluetoothDevice;
    }

    public IHxBleSecureAuth getSecureAuthObj() {
        return secureAuthObj;
    }

    public static class Builder {
        /**
         * The builder writes straight into this one instance, and build hands out that same
         * object. Calling build twice therefore returns one shared action, and builder calls made
         * after build still change it.
         */
        private final BlinkyAuthAction action = new BlinkyAuthAction();

        public Builder mac(String mac) {
            action.mac = mac;
            return this;
        }

        public Builder dnaKey(String dnaKey) {
            action.dnaKey = dnaKey;
            return this;
        }

        public Builder authCode(String authCode) {
            action.authCode = authCode;
            return this;
        }

        public Builder keyGroupId(int keyGroupId) {
            action.keyGroupId = keyGroupId;
            return this;
        }

        public Builder bleProtocolVer(int bleProtocolVer) {
            action.bleProtocolVer = bleProtocolVer;
            return this;
        }

        public Builder secureAuthObj(IHxBleSecureAuth secureAuthObj) {
            action.secureAuthObj = secureAuthObj;
            return this;
        }

        public BlinkyAuthAction build() {
            return action;
        }
    }
}
