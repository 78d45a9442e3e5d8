/*
 * Wraps a BLE scan result for one device, tracking its signal strength history and decoding flag
 * bits, chip type and lock type from the first manufacturer-specific data entry. The scan-result
 * constructor and update() share one path. update stores the result, shifts rssi into previousRssi
 * and raises highestRssi. It then reads manufacturer bytes 6, 7 and 8 from that stored result, so
 * lastScanResult is always set before any byte is read. Instances travel through a Parcel, where
 * the field order in writeToParcel must match the Parcel constructor. Equality goes by Bluetooth
 * address, and sorting puts discoverable devices first, then stronger signal, then MAC.
 */
package com.example.hxjblinklibrary.blinkble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class HxjBluetoothDevice implements Parcelable, Comparable<HxjBluetoothDevice> {

    private static final String TAG = "HxjBluetoothDevice";

    /**
     * RSSI given by the BluetoothDevice constructor, which has no scan result to read a signal
     * from.
     */
    public static final int NO_RSSI = -1000;

    // 是否设置过MAC的开头标志
    public static final String CLOUD_MAC_FLAG = "6";

    private final BluetoothDevice device;

    private String name;

    private int rssi;

    /**
     * Holds the rssi from before the most recent update(), so hasRssiLevelChanged can compare the
     * two readings.
     */
    private int previousRssi;

    /**
     * Starts at -128 so the first update() with any higher reading replaces it; update() only
     * raises it, while setHighestRssi can set any value.
     */
    private int highestRssi = -128;

    private boolean isPaired;

    private boolean isDiscoverable;

    private boolean isNewProtocol;//最新协议

    private boolean hasLockEvent;//有锁事件

    // 锁类型，制造商数据第8字节
    private int lockType;

    // 主芯片类型，制造商数据第7字节
    private int chipType;

    private boolean settedMac;//是否设置过MAC地址

    private boolean isSupportReSetMac;//是否支持重置MAC，true 支持

    /**
     * Set true only when byte 6 of the manufacturer data is non-zero. When it is false, the other
     * flag fields keep whatever values they had before, because update() does not reset them.
     */
    private boolean isSupported = false;//制造商数据是否有标志数据

    private ScanResult lastScanResult;

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the same order
     * writeToParcel writes them.
     */
    public static final Creator<HxjBluetoothDevice> CREATOR =
            new Creator<HxjBluetoothDevice>() {
                @Override
                public HxjBluetoothDevice createFromParcel(Parcel in) {
                    return new HxjBluetoothDevice(in);
                }

                @Override
                public HxjBluetoothDevice[] newArray(int size) {
                    return new HxjBluetoothDevice[size];
                }
            };

    /**
     * Takes the device from the scan result and then runs update(), so a new wrapper decodes the
     * same fields as a later refresh. previousRssi ends up 0, because rssi is still 0 when
     * update() copies it.
     */
    public HxjBluetoothDevice(ScanResult paramScanResult) {
        device = paramScanResult.getDevice();
        update(paramScanResult);
    }


    /**
     * Builds a wrapper with no scan data: lastScanResult stays null, all flags stay false and
     * highestRssi stays -128 until update() runs.
     */
    public HxjBluetoothDevice(BluetoothDevice device) {
        this.device = device;
        name = device.getName();
        rssi = NO_RSSI;
    }

    /**
     * Returns the byte at position in the manufacturer entry at SparseArray index 0, which is the
     * lowest company ID key. It returns 0 when there is no scan record, no entry, or the entry is
     * too short. For example, a 7-byte entry yields byte 6 but 0 for positions 7 and 8, so callers
     * cannot tell a missing byte from a real zero.
     */
    private byte getManufacturerDateByte(int position) {
        SparseArray<byte[]> arr = null;
        if (lastScanResult.getScanRecord() != null) {
            arr = lastScanResult.getScanRecord().getManufacturerSpecificData();
        }
        byte[] adv;
        if (arr != null && arr.size() > 0) {
            adv = arr.valueAt(0);
        } else {
            adv = new byte[0];
        }
        if (adv != null && adv.length > position) {
            return adv[position];
        }
        return (byte) 0x00;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A change to one side must be
     * mirrored on the other, or every later field is read from the wrong position.
     */
    public HxjBluetoothDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        lastScanResult = in.readParcelable(ScanResult.class.getClassLoader());
        name = in.readString();
        rssi = in.readInt();
        previousRssi = in.readInt();
        highestRssi = in.readInt();
        isPaired = in.readByte() != 0;
        isDiscoverable = in.readByte() != 0;
        isNewProtocol = in.readByte() != 0;
        hasLockEvent = in.readByte() != 0;
        lockType = in.readInt();
        chipType = in.readInt();
        settedMac = in.readByte() != 0;
        isSupportReSetMac = in.readByte() != 0;
        isSupported = in.readByte() != 0;
    }

    /**
     * Orders discoverable devices before non-discoverable ones, then by rssi descending, then by
     * lowercase MAC. For example, this.rssi -50 against another.rssi -70 gives -70 - (-50) = -20,
     * so the stronger device sorts first.
     */
    @Override
    public int compareTo(HxjBluetoothDevice another) {
        int result = 0;
        if (another.isDiscoverable == isDiscoverable) {
            result = 0;
        } else {
            result = another.isDiscoverable ? 1 : -1;
        }
        if (result == 0) {
            result = another.rssi - rssi;
            if (result == 0) {
                return getMac().compareTo(another.getMac());
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(device, flags);
        parcel.writeParcelable(lastScanResult, flags);
        parcel.writeString(name);
        parcel.writeInt(rssi);
        parcel.writeInt(previousRssi);
        parcel.writeInt(highestRssi);
        // Booleans are written as single bytes, 1 or 0, and read back as "not 0".
        parcel.writeByte((byte) (isPaired ? 1 : 0));
        parcel.writeByte((byte) (isDiscoverable ? 1 : 0));
        parcel.writeByte((byte) (isNewProtocol ? 1 : 0));
        parcel.writeByte((byte) (hasLockEvent ? 1 : 0));
        parcel.writeInt(lockType);
        parcel.writeInt(chipType);
        parcel.writeByte((byte) (settedMac ? 1 : 0));
        parcel.writeByte((byte) (isSupportReSetMac ? 1 : 0));
        parcel.writeByte((byte) (isSupported ? 1 : 0));
    }

    public boolean isPaired() {
        return isPaired;
    }

    public boolean isDiscoverable() {
        return isDiscoverable;
    }

    public boolean isNewProtocol() {
        return isNewProtocol;
    }

    public boolean isHasLockEvent() {
        return hasLockEvent;
    }

    public int getLockType() {
        return lockType;
    }

    public int getChipType() {
        return chipType;
    }

    public boolean isSettedMac() {
        return settedMac;
    }

    public boolean isSupportReSetMac() {
        return isSupportReSetMac;
    }

    public boolean isSupported() {
        return isSupported;
    }

    /**
     * Only the scan-derived fields change here; the final device field keeps the address given at
     * construction.
     */
    public void update(ScanResult paramScanResult) {
        lastScanResult = paramScanResult;
        // The name comes only from the advertised record, so a result without a scan record sets
        // name to null, replacing any earlier value or one set by setName.
        name = paramScanResult.getScanRecord() != null ? paramScanResult.getScanRecord().getDeviceName() : null;
        // This must run before rssi is overwritten, so the old reading survives for
        // hasRssiLevelChanged.
        previousRssi = rssi;
        rssi = paramScanResult.getRssi();
        // 获取历史最高RSSI
        if (highestRssi < rssi) {
            highestRssi = rssi;
        }
        Log.v(TAG, "scanResult = [" + paramScanResult.getDevice() + "]");

        // 解析设备制造商数据中的标志位
        byte flag = getManufacturerDateByte(6);
        // A zero flag byte marks the device as unsupported, whether the byte really is zero or the
        // data was too short to contain it.
        if (flag != (byte) 0x00) {
            isSupported = true;
            // Paired: 0x01, Discoverable: 0x02, 最新协议:0x04 锁事件：0x08 支持重置MAC：0x10
            isPaired = (flag & 0x01) != 0;
            isDiscoverable = (flag & 0x02) != 0;
            isNewProtocol = (flag & 0x04) != 0;
            // Shifting right and then masking with 1 tests the same bit as masking with 0x08. For
            // example, flag 0x1A (binary 11010) gives discoverable, lock event and reset-MAC
            // support, but not paired or new protocol.
            hasLockEvent = (flag >>> 3 & 0x01) != 0;
            isSupportReSetMac = (flag >>> 4 & 0x01) != 0;
        } else {
            isSupported = false;
        }
        // Recomputed from the address on every update, whatever isSupported is.
        settedMac = getAddress().startsWith(CLOUD_MAC_FLAG);

        // & 0xFF turns the signed byte into 0..255, so byte 0x9C gives 156 rather than -100; a
        // missing byte gives 0.
        chipType = getManufacturerDateByte(7) & 0xFF;
        lockType = getManufacturerDateByte(8) & 0xFF;
    }

    /**
     * 是否匹配指定设备
     */
    public boolean matches(String macAddress) {
        // Accepts either colon-separated text, compared exactly as given (including case), or 12
        // or more characters without colons, which are uppercased and split into pairs. Null,
        // empty or shorter input returns false.
        if (!TextUtils.isEmpty(macAddress) && macAddress.length() >= 12) {
            if (!macAddress.contains(":")) {
                StringBuilder stringBuilder = new StringBuilder(macAddress.toUpperCase());
                // Colons go in from the right end first so the earlier offsets do not shift;
                // "a1b2c3d4e5f6" becomes "A1:B2:C3:D4:E5:F6".
                stringBuilder.insert(10, ":");
                stringBuilder.insert(8, ":");
                stringBuilder.insert(6, ":");
                stringBuilder.insert(4, ":");
                stringBuilder.insert(2, ":");
                return device.getAddress().equals(stringBuilder.toString());
            } else {
                return device.getAddress().equals(macAddress);
            }
        }
        return false;
    }

    public boolean matches(ScanResult paramScanResult) {
        return device.getAddress().equals(paramScanResult.getDevice().getAddress());
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof HxjBluetoothDevice) {
            HxjBluetoothDevice dev = (HxjBluetoothDevice) obj;
            // Two wrappers are equal when their device addresses match, whatever their scan data.
            return device.getAddress().equals(dev.device.getAddress());
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    public String getAddress() {
        return device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getHighestRssi() {
        return highestRssi;
    }

    public ScanResult getLastScanResult() {
        return lastScanResult;
    }

    /**
     * Strips colons and lowercases, so "A1:B2:C3:D4:E5:F6" becomes "a1b2c3d4e5f6". compareTo uses
     * this form as its last tiebreak.
     */
    public String getMac() {
        return device.getAddress().replace(":", "").toLowerCase();
    }

    public String getName() {
        return name;
    }

    public int getPreviousRssi() {
        return previousRssi;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the same object as getLastScanResult.
     */
    public ScanResult getScanResult() {
        return lastScanResult;
    }

    /**
     * 判断信号强度等级是否变化
     */
    public boolean hasRssiLevelChanged() {
        // Buckets rssi into five levels with upper bounds 10, 28, 45 and 65. For example, 20 is
        // level 1 and 30 is level 2, so a move from 20 to 30 counts as a change but 20 to 25 does
        // not. Any value at or below 10, including negative readings, falls in level 0.
        int level = rssi <= 10 ? 0 : rssi <= 28 ? 1 : rssi <= 45 ? 2 : rssi <= 65 ? 3 : 4;
        int previousLevel = previousRssi <= 10 ? 0 : previousRssi <= 28 ? 1 : previousRssi <= 45 ? 2 : previousRssi <= 65 ? 3 : 4;
        return level != previousLevel;
    }

    public void setDiscoverable(boolean discoverable) {
        isDiscoverable = discoverable;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    public void setHasLockEvent(boolean hasLockEvent) {
        this.hasLockEvent = hasLockEvent;
    }

    public void setHighestRssi(int highestRssi) {
        this.highestRssi = highestRssi;
    }

    public void setLastScanResult(ScanResult scanResult) {
        lastScanResult = scanResult;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewProtocol(boolean newProtocol) {
        isNewProtocol = newProtocol;
    }

    public void setPaired(boolean paired) {
        isPaired = paired;
    }

    public void setPreviousRssi(int previousRssi) {
        this.previousRssi = previousRssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setSettedMac(boolean settedMac) {
        this.settedMac = settedMac;
    }

    public void setSupportReSetMac(boolean supportReSetMac) {
        isSupportReSetMac = supportReSetMac;
    }

    public void setSupported(boolean supported) {
        isSupported = supported;
    }
}
