package com.example.hxjblinklibrary.blinkble.scanner;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;

/**
 * Scan results of HxjScanner: the locks found in one batch, or the scan's failure (7 timeout, 8
 * location off).
 */
public class HxjScanCallback extends ScanCallback {
    /**
     * Does nothing by default; override it to receive each batch of locks.
     */
    public void onHxjScanResults(List<HxjBluetoothDevice> devices) {
    }
}
