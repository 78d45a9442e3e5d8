/*
 * Upload threads and the GATT callback meet on mLock: the callback stores the header answer, the
 * block size, the device type and each block request and status in fields, then calls notifyLock,
 * and writeHeadersPacket, uploadTiFirmwareImage and writeBlock sleep in waitUntil until those
 * fields change or the link fails. The block size has to arrive, through a 0x01 control point
 * notification, before uploadTiFirmwareImage starts, or the upload stops at once. Within the
 * upload loop, a block's write callback must arrive before the next block request is taken.
 */
package no.nordicsemi.android.dfu;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.UUID;

import no.nordicsemi.android.dfu.internal.exception.DeviceDisconnectedException;
import no.nordicsemi.android.dfu.internal.exception.DfuException;
import no.nordicsemi.android.dfu.internal.exception.UploadAbortedException;
import no.nordicsemi.android.dfu.tiparam.TIOADEoadDefinitions;

/**
 * TI OAD on the DFU library's base: the OAD service and its characteristics, the control point's
 * op codes, and the image upload, in which the target asks for each block by number (control point
 * notification 0x12 with a status and the block number) and the client writes the block number
 * and the block's bytes to the block request characteristic.
 */
@SuppressLint("MissingPermission")
abstract class BaseTiDfuImpl extends BaseCustomDfuImpl {
    /**
     * Service that holds the three OAD characteristics below.
     */
    static final UUID TI_OAD_SERVICE = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    /**
     * Notifications here are taken as the answer to the image header and land in headerResponse.
     */
    static final UUID TI_OAD_IMAGE_NOTIFY = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    /**
     * Block writes go here, and only writes to this characteristic are tracked by
     * mRequestCompleted in the callback below.
     */
    static final UUID TI_OAD_IMAGE_BLOCK_REQUEST = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");
    /**
     * Control point: its notifications carry the block size (0x01), the device type (0x10) and
     * block requests (0x12), each told apart by the first byte.
     */
    static final UUID TI_OAD_IMAGE_CONTROL = UUID.fromString("f000ffc5-0451-4000-b000-000000000000");

    /**
     * Each command's answer comes back as a control point notification that starts with the same
     * op code byte.
     */
    static final byte[] OP_CODE_GET_BLOCK_SIZE = {0x01};
    static final byte[] OP_CODE_START_OAD_PROCESS = {0x03};
    static final byte[] OP_CODE_DEVICE_TYPE_CMD = {0x10};
    /**
     * A notification with this first byte holds a status at index 1 and, on success, a
     * little-endian block number from index 2.
     */
    static final int OP_CODE_IMAGE_BLOCK_WRITE = 0x12;
    /**
     * Of the statuses in a 0x12 notification, only this one and OAD_DL_COMPLETE do not end the
     * upload with an error.
     */
    static final int OAD_SUCCESS = 0x00;
    static final int OAD_DL_COMPLETE = 0x0E;
    /** Each block starts with its 4-byte number. */
    static final int BLOCK_NUMBER_LENGTH = 4;

    /**
     * The whole image. Block offsets index into it, and its length is the byte count reported when
     * the download completes.
     */
    byte[] rawImageData;
    /** Block size that the target gave, block number included. */
    int blockSize;
    /**
     * Set from bytes 1 to 4 of a 0x10 notification, read as little-endian.
     */
    int deviceType;
    /** Image offset of the block sent last. */
    int currentBlockOffSet;

    /**
     * -1 means no request is pending. The upload loop resets it after each take, so a request is
     * never sent twice unless the target asks again.
     */
    private int requestedBlock = -1;
    private int blockStatus = OAD_SUCCESS;
    /**
     * Null until the image notify characteristic answers. The header write waits on that.
     */
    private byte[] headerResponse;

    BaseTiDfuImpl(@NonNull final Intent intent, @NonNull final DfuBaseService service) {
        super(intent, service);
    }

    /**
     * Writes the image header to the image identify characteristic and waits for the target's
     * answer there: a status byte, 0 when it takes the image. Answers to earlier control point
     * commands that come late are not taken for it.
     */
    void writeHeadersPacket(final BluetoothGattCharacteristic characteristic, final byte[] header, final int length)
            throws DeviceDisconnectedException, DfuException, UploadAbortedException {
        synchronized (mLock) {
            // Cleared before the write, so an answer left over from an earlier header is not taken
            // as this one's.
            headerResponse = null;
        }
        // Arrays.copyOf cuts the header to length bytes, or pads it with zeros if length is
        // longer.
        writeOpCode(characteristic, Arrays.copyOf(header, length), false);
        final byte[] response;
        synchronized (mLock) {
            // waitUntil needs mLock held, which this block provides. A disconnect, error or abort
            // ends the wait with an exception instead of a response.
            waitUntil(() -> headerResponse != null);
            response = headerResponse;
        }
        // Example: an answer {0x05} gives ERROR_REMOTE_MASK | 5. An empty answer has no status
        // byte, so 0xFF is reported.
        if (response.length == 0 || response[0] != OAD_SUCCESS) {
            throw new DfuException("Image header rejected", DfuBaseService.ERROR_REMOTE_MASK
                    | (response.length == 0 ? 0xFF : response[0] & 0xFF));
        }
    }

    /**
     * Sends the blocks that the target asks for, until it reports the download complete.
     */
    void uploadTiFirmwareImage(final BluetoothGattCharacteristic packetCharacteristic)
            throws DeviceDisconnectedException, DfuException, UploadAbortedException {
        // Example: a blockSize of 244 leaves 240 image bytes per block after the 4-byte block
        // number.
        final int payloadSize = blockSize - BLOCK_NUMBER_LENGTH;
        // blockSize stays 0 if no 0x01 notification came, which gives -4 here and stops the upload
        // before anything is written.
        if (payloadSize <= 0) {
            throw new DfuException("No block size from the target", DfuBaseService.ERROR_INVALID_RESPONSE);
        }
        while (true) {
            final int block;
            synchronized (mLock) {
                // Wakes on a new request or on any status other than success. OAD_DL_COMPLETE
                // wakes it too, with no block number.
                waitUntil(() -> requestedBlock >= 0 || blockStatus != OAD_SUCCESS);
                block = requestedBlock;
                // Taking the request clears it, so the next pass sleeps until the target sends a
                // new 0x12 notification.
                requestedBlock = -1;
            }
            if (blockStatus == OAD_DL_COMPLETE) {
                // On completion progress jumps to the full image length, whatever the last block's
                // end was.
                mProgressInfo.setBytesSent(rawImageData.length);
                return;
            }
            if (blockStatus != OAD_SUCCESS) {
                throw new DfuException("Target refused block " + block, DfuBaseService.ERROR_REMOTE_MASK | blockStatus);
            }
            // Example: with 240 bytes per block, block 3 starts at offset 720.
            currentBlockOffSet = block * payloadSize;
            // The last block can be short. With an 800-byte image, block 3 ends at 800, so the
            // packet is 4 + 80 = 84 bytes.
            final int end = Math.min(rawImageData.length, currentBlockOffSet + payloadSize);
            final byte[] packet = new byte[BLOCK_NUMBER_LENGTH + end - currentBlockOffSet];
            for (int i = 0; i < BLOCK_NUMBER_LENGTH; i++) {
                // The block number goes first, least significant byte first. Block 0x0102 is
                // written as 02 01 00 00.
                packet[i] = (byte) (block >> (8 * i));
            }
            System.arraycopy(rawImageData, currentBlockOffSet, packet, BLOCK_NUMBER_LENGTH, end - currentBlockOffSet);
            // Returns only after the write callback, so the next request is not handled while this
            // block is in flight.
            writeBlock(packetCharacteristic, packet);
            // Progress is the end offset of the block just sent, so blocks sent again or out of
            // order can move it back.
            mProgressInfo.setBytesSent(end);
        }
    }

    private void writeBlock(final BluetoothGattCharacteristic characteristic, final byte[] packet)
            throws DeviceDisconnectedException, DfuException, UploadAbortedException {
        // Reset before the write, so an earlier block's completion does not end this wait.
        mRequestCompleted = false;
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        characteristic.setValue(packet);
        // A false return means the write was not started. The wait below is then skipped and no
        // callback is expected.
        if (!mGatt.writeCharacteristic(characteristic)) {
            throw new DfuException("Unable to write block", DfuBaseService.ERROR_CONNECTION_MASK);
        }
        synchronized (mLock) {
            // Set to true by BaseTiBluetoothCallback.onCharacteristicWrite for the block request
            // characteristic, which also calls notifyLock.
            waitUntil(() -> mRequestCompleted);
        }
    }

    /**
     * Lets each wait pass its own field check as a lambda that is run again after every wakeup.
     */
    private interface Condition {
        boolean holds();
    }

    /** Waits on mLock, which the caller holds, until the condition holds or the link fails. */
    private void waitUntil(final Condition condition)
            throws DeviceDisconnectedException, DfuException, UploadAbortedException {
        try {
            // While paused it keeps waiting even if the condition holds. Otherwise a disconnect, a
            // set mError or an abort ends the wait early.
            while ((!condition.holds() && mConnected && mError == 0 && !mAborted) || mPaused) {
                // Woken by notifyLock in the callbacks below, after they change a field that a
                // condition reads.
                mLock.wait();
            }
        } catch (final InterruptedException e) {
            // An interrupt ends the wait without an exception of its own. The checks below still
            // run, and a caller whose condition does not hold may go on anyway.
            loge("Sleeping interrupted", e);
        }
        // Abort is checked first, so an aborted upload reports an abort even when the link is also
        // gone.
        if (mAborted) {
            throw new UploadAbortedException();
        }
        if (!mConnected) {
            throw new DeviceDisconnectedException("Unable to upload the image: device disconnected");
        }
        if (mError != 0) {
            throw new DfuException("Unable to upload the image", mError);
        }
    }

    /**
     * Handles block request writes and OAD notifications itself. Any other write goes to the base
     * callback.
     */
    protected class BaseTiBluetoothCallback extends BaseCustomBluetoothCallback {

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // Writes to other characteristics, such as the control point, keep the base class's
            // handling.
            if (!TI_OAD_IMAGE_BLOCK_REQUEST.equals(characteristic.getUuid())) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mRequestCompleted = true;
            } else {
                // A failed block write leaves mRequestCompleted false. The mError set here ends
                // waitUntil with a DfuException.
                mError = DfuBaseService.ERROR_CONNECTION_MASK | status;
            }
            notifyLock();
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final byte[] value) {
            if (TI_OAD_IMAGE_NOTIFY.equals(characteristic.getUuid())) {
                synchronized (mLock) {
                    headerResponse = value;
                }
            } else if (TI_OAD_IMAGE_CONTROL.equals(characteristic.getUuid()) && value.length > 0) {
                // The first byte selects the field to update. Other op codes change no field here
                // but still set mReceivedData below.
                switch (value[0]) {
                    case 0x01:
                        // Little-endian 16-bit size from bytes 1 and 2. Example: {0x01, 0xF4,
                        // 0x00} gives 244.
                        blockSize = (value[1] & 0xFF) | ((value[2] & 0xFF) << 8);
                        break;
                    case 0x10:
                        // Copying to 5 bytes pads a short notification with zeros, so reading
                        // bytes 1 to 4 stays inside the array.
                        deviceType = (int) TIOADEoadDefinitions.GET_UINT32(Arrays.copyOf(value, 5), 1);
                        break;
                    case OP_CODE_IMAGE_BLOCK_WRITE:
                        synchronized (mLock) {
                            // Read unsigned and kept under mLock, where the upload loop reads it.
                            blockStatus = value[1] & 0xFF;
                            if (blockStatus == OAD_SUCCESS) {
                                // A block number is stored only on success. On any other status
                                // requestedBlock is left as it was, and the loop wakes on the
                                // status alone.
                                requestedBlock = (int) TIOADEoadDefinitions.GET_UINT32(value, 2);
                            }
                        }
                        break;
                }
            }
            // Every notification, OAD or not, is also left in mReceivedData, and waiters are
            // woken, for the base class's waits.
            mReceivedData = value;
            notifyLock();
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // The older callback form without a value passes the characteristic's current value to
            // the form above, so both go through one path.
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }
    }
}
