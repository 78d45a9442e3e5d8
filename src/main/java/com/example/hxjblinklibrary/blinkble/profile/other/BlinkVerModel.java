/*
 * Connects to one Bluetooth device through BlinkyVerManager and passes the hardware and firmware
 * revision strings that the manager reports on to an OnVersionReadCallBack. connect records the
 * device and attaches a log session, then reconnect enqueues the connection. mDevice marks an
 * active or pending link and is cleared by disconnect, onDeviceDisconnected and
 * onLinkLossOccurred, so that a later connect is accepted. onCleared ends the link when one is up
 * or pending.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;

import no.nordicsemi.android.log.LogSession;
import no.nordicsemi.android.log.Logger;

public class BlinkVerModel implements BlinkyVerManagerCallbacks {
    private final BlinkyVerManager mBlinkyManager;
    private Application application;
    private BluetoothDevice mDevice;
    public OnVersionReadCallBack onVersionReadCallBack;

    public BlinkVerModel(Application application, OnVersionReadCallBack onVersionReadCallBack) {
        this.onVersionReadCallBack = onVersionReadCallBack;
        this.application = application;
        // The model registers itself as the manager's GATT callbacks, which is how the two
        // revision methods below get called.
        this.mBlinkyManager = new BlinkyVerManager(application);
        this.mBlinkyManager.setGattCallbacks(this);
    }

    private void disconnect() {
        // Clearing mDevice first lets the next connect start fresh while the disconnect request is
        // still queued.
        mDevice = null;
        mBlinkyManager.disconnect().enqueue();
    }

    public void connect(HxjBluetoothDevice hxjBluetoothDevice){
        // A second connect call is ignored until the link ends or disconnect clears mDevice, even
        // if it names a different device.
        if (mDevice == null) {
            this.mDevice = hxjBluetoothDevice.getDevice();
            // The session is built from the device's address and name and attached to the manager
            // before the connection starts.
            final LogSession logSession = Logger.newSession(application, null, hxjBluetoothDevice.getAddress(), hxjBluetoothDevice.getName());
            mBlinkyManager.setLogger(logSession);
            reconnect();
        }
    }


    public void reconnect() {
        // With no recorded device this does nothing, so it only acts after connect and before the
        // link ends.
        if (mDevice != null) {
            // Tries up to three more times, 100 ms apart, as a direct connection rather than
            // auto-connect.
            mBlinkyManager.connect(mDevice)
                    .retry(3, 100)
                    .useAutoConnect(false)
                    .enqueue();
        }
    }

    public void onCleared() {
        // Disconnects when the link is up, and also while a connection attempt is still pending,
        // so that link is closed as soon as it is made.
        if (mBlinkyManager.isConnected() || mDevice != null)
            disconnect();
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        // Clearing the device here and on link loss lets connect accept a device again.
        mDevice = null;
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        mDevice = null;
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {

    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {

    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
    }

    @Override
    public void onBonded(BluetoothDevice device) {
    }

    @Override
    public void onBondingFailed(BluetoothDevice device) {
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
    }

    @Override
    public void hardwareRevisionString(BluetoothDevice device, String revision) {
        // The callback may be null, and then the revision is dropped.
        if (onVersionReadCallBack != null) {
            onVersionReadCallBack.onHardwareRevisionString(device, revision);
        }
    }

    @Override
    public void firmwareRevisionString(BluetoothDevice device, String revision) {
        if (onVersionReadCallBack != null) {
            onVersionReadCallBack.onFirmwareRevisionString(device, revision);
        }
    }

    public interface OnVersionReadCallBack {
        void onFirmwareRevisionString(BluetoothDevice device, String revision);
        void onHardwareRevisionString(BluetoothDevice device, String revision);
    }
}
