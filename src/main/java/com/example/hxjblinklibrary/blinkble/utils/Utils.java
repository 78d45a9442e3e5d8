package com.example.hxjblinklibrary.blinkble.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

public class Utils {

    public static boolean isBleEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Returns false when the device has no Bluetooth adapter at all.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * From Android 6 on, BLE scans give results only while location is on (the manifest does not
     * declare scanning as never used for location).
     */
    public static boolean isLocationRequired(Context context) {
        // context is never read; the answer depends only on the API level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isLocationEnabled(Context context) {
        // Returns false when no location service is available.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isLocationEnabled();
    }
}
