package com.example.hxjblinklibrary.blinkble.profile.client;

import android.bluetooth.BluetoothDevice;

/**
 * Link changes of the lock the client talks to, and the event reports the lock pushes.
 */
public interface LinkCallBack {
    /**
     * Every link method has an empty default. An implementer must override only onEventReport and
     * may pick the others as needed.
     */
    default void onDeviceConnecting(BluetoothDevice device) {
    }

    default void onDeviceConnected(BluetoothDevice device) {
    }

    default void onDeviceFailedToConnect(BluetoothDevice device) {
    }

    default void onDeviceReady(BluetoothDevice device) {
    }

    default void onDeviceDisconnecting(BluetoothDevice device) {
    }

    default void onDeviceDisconnected(BluetoothDevice device) {
    }

    default void onLinkLossOccurred(BluetoothDevice device) {
    }

    default void onDeviceNotSupported(BluetoothDevice device) {
    }

    default void onError(BluetoothDevice device, String message, int errorCode) {
    }

    /**
     * An event report as hex, from its business flags on, with its command version and the lock's
     * MAC (lower case, no colons).
     */
    void onEventReport(String data, int cmdVersion, String mac);
}
