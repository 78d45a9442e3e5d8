package com.talnevik.bleuniplugin.convert;

import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns SDK objects into the maps that the script gets.
 */
public class HXObjToMapHelper {

    /** A scanned lock; startAddDevice reads lockMac, lockType, chipType and modernProtocol back. */
    public static Map<String, Object> bluetoothDeviceToMap(HxjBluetoothDevice device) {
        // device must not be null. The key names are what the script reads, so renaming one
        // changes the script's side too.
        Map<String, Object> map = new HashMap<>();
        map.put("lockMac", device.getMac());
        map.put("name", device.getName());
        map.put("rssi", device.getRssi());
        map.put("lockType", device.getLockType());
        map.put("chipType", device.getChipType());
        // The scanner's isNewProtocol, under the key the script reads.
        map.put("modernProtocol", device.isNewProtocol());
        map.put("isPaired", device.isPaired());
        map.put("isDiscoverable", device.isDiscoverable());
        map.put("hasLockEvent", device.isHasLockEvent());
        return map;
    }
}
