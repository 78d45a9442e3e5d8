/*
 * Runs one BLE scan at a time through a shared singleton. It turns each batch of results into
 * HxjBluetoothDevice wrappers and passes only those whose advertised name is one of a fixed set of
 * lock module names to the registered HxjScanCallback. A public startScan stores the callback; the
 * private startScan starts the scanner and posts a timeout task on a Handler. That task reports
 * failure code 7 and calls stopScan. stopScan stops the scanner, cancels the timeout, clears
 * mScanning and drops the callback.
 */
package com.example.hxjblinklibrary.blinkble.scanner;

import android.content.Context;
import android.os.Handler;
import android.os.ParcelUuid;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.utils.HxLog;
import com.example.hxjblinklibrary.blinkble.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

/**
 * 蓝牙Hxj扫描，不负责连接
 */
public class HxjScanner {

    private static final String TAG = "HxjScanner";

    private HxjScanCallback mHxjScanCallback;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that first
     * initialises this class; timeout tasks run there.
     */
    private final Handler mHandler = new Handler();
    private static final String HSJ_SERVICE = "0000fff0-0000-1000-8000-00805f9b34fb";
    private static final ParcelUuid mUuid = ParcelUuid.fromString(HSJ_SERVICE);

    /** 是否正在扫描 */
    private boolean mScanning;

    /**
     * A single shared instance, so the scanning flag, callback and timeout are common to every
     * caller, and a second startScan replaces the first caller's callback.
     */
    private final static HxjScanner ourInstance = new HxjScanner();

    public static HxjScanner getInstance() {
        return ourInstance;
    }

    /**
     * Defaults to low-latency scan mode.
     */
    public void startScan(long timeOut, Context context, HxjScanCallback hxjScanCallback) {
        startScan(timeOut, context, hxjScanCallback, ScanSettings.SCAN_MODE_LOW_LATENCY);
    }

    public void startScan(long timeOut, Context context, HxjScanCallback hxjScanCallback, int scanMode) {
        // The callback is stored before the scan starts, so even a failure from the location check
        // reaches it.
        mHxjScanCallback = hxjScanCallback;
        startScan(timeOut, context, scanMode);
    }

    /**
     * Fires when timeOut elapses: the scan is reported as failed with code 7 even if devices were
     * found, and is then stopped.
     */
    private Runnable mStopScanTask = new Runnable() {
        @Override
        public void run() {
            //超时直接回调失败
            if (mHxjScanCallback != null) {
                // This must come before stopScan, which sets the callback to null.
                mHxjScanCallback.onScanFailed(7);
            }
            stopScan();
        }
    };

    private void startScan(long timeOut, Context context, int scanMode) {
        // 位置信息服务未打开，按失败回调
        if (context != null && Utils.isLocationRequired(context) && !Utils.isLocationEnabled(context)) {
            // Reports code 8 and returns without scanning or posting a timeout. The check is
            // skipped when context is null.
            mHxjScanCallback.onScanFailed(8);
            return;
        }

        // Checked after the location test, so a non-positive timeOut still gets code 8, not an
        // exception, when location is off.
        if (timeOut <= 0) {
            throw new IllegalArgumentException("startScan:time must > 0");
        }
        // While a scan is running, a new call only restarts the timeout window from now and keeps
        // the existing scanner registration; the new callback has already replaced the old one.
        if (mScanning) {
            mHandler.removeCallbacks(mStopScanTask);
            mHandler.postDelayed(mStopScanTask, timeOut);//超时才停止扫描
            return;
        }
        final BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();

        // A report delay of 800 makes results arrive in batches through onBatchScanResults, about
        // every 800 ms, rather than one at a time.
        final ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(scanMode)
                .setLegacy(false)
                .setReportDelay(800)
                .setUseHardwareBatchingIfSupported(false)
                .setUseHardwareFilteringIfSupported(false) // 确保所有的设备被发现
                .build();
        // Use empty list for peripherals not to use hardware filtering
        final List<ScanFilter> filters = new ArrayList<>();
        // The empty filter list lets every advertiser through; name filtering happens in
        // onBatchScanResults.
        scanner.startScan(filters, settings, mScanCallBack);

        mHandler.postDelayed(mStopScanTask, timeOut);//超时才停止扫描
        mScanning = true;
    }


    /**
     * Also runs from the timeout task. Because it clears the callback, the next startScan must
     * supply one again.
     */
    public void stopScan() {
        BluetoothLeScannerCompat.getScanner().stopScan(mScanCallBack);
        mHandler.removeCallbacks(mStopScanTask);
        mScanning = false;
        mHxjScanCallback = null;
    }

    private ScanCallback mScanCallBack = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            if (mHxjScanCallback == null) {
                throw new IllegalArgumentException("hxjScanCallback is null,use setScanCallback");
            }
            final List<HxjBluetoothDevice> list = new ArrayList<>();
            for (ScanResult result : results) {
                // Each result gets a new wrapper, so previousRssi and highestRssi carry no history
                // across batches.
                HxjBluetoothDevice device = new HxjBluetoothDevice(result);

                // 只保留已知锁模块名称的设备
                if (device.getName() != null && (device.getName().equalsIgnoreCase("HSJ-LOCK")
                        || device.getName().equalsIgnoreCase("BLE100-LOCK")
                        || device.getName().equalsIgnoreCase("VT-A02") ||
                        device.getName().equalsIgnoreCase("VE-A02")
                        || device.getName().startsWith("GW07")
                )
                ) {
                    HxLog.d("搜索到蓝牙设备：MAC: " + device.getMac() + " name: " + device.getName() + ", RSSI: " +
                            device.getRssi() + ", isPaired: " + device.isPaired() +
                            ", isDiscoverable: " + device.isDiscoverable() +
                            ", isNewProtocol: " + device.isNewProtocol());
                    list.add(device);
                }
            }
            // Called once per batch, with an empty list when no result matches a known name.
            mHxjScanCallback.onHxjScanResults(list);
        }

        @Override
        public void onScanFailed(int errorCode) {
            if (mHxjScanCallback == null) {
                throw new IllegalArgumentException("hxjScanCallback is null,use setScanCallback");
            }
            mHxjScanCallback.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int i, ScanResult result) {
            // Results are forwarded unfiltered and unwrapped, unlike on the batch path.
            mHxjScanCallback.onScanResult(i, result);
            Log.d(TAG, "onScanResult() called with: callbackType = [" + i + "], result = [" + result.getDevice().getAddress() + "]");
        }
    };
}
