/*
 * Drives a firmware update over a TI OAD GATT service by sending an image header and then the
 * image in blocks. isClientCompatible must run first, because it finds the image control, block
 * request and image notify characteristics and stores them in fields that performDfu uses.
 * performDfu enables notifications, writes the block size and device type op codes, and reads the
 * whole firmware stream into memory. It then writes a 22-byte header built by
 * getHeaderForImageNotify to the notify characteristic, starts the OAD process and runs the block
 * upload through sendFirmware. GATT events go to a callback that adds nothing to the base TI
 * callback.
 */
package no.nordicsemi.android.dfu;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.UUID;

import androidx.annotation.NonNull;
import no.nordicsemi.android.dfu.internal.exception.DeviceDisconnectedException;
import no.nordicsemi.android.dfu.internal.exception.DfuException;
import no.nordicsemi.android.dfu.internal.exception.UploadAbortedException;
import no.nordicsemi.android.dfu.tiparam.TIOADEoadDefinitions;
import no.nordicsemi.android.dfu.tiparam.TIOADEoadHeader;

/**
 * Lint's missing-permission check is turned off for every Bluetooth call in this class.
 */
@SuppressLint("MissingPermission")
@SuppressWarnings("deprecation")
class TiDfuImpl extends BaseTiDfuImpl {


      /**
       * Created once per instance and returned by getGattCallback, so every GATT event of one
       * update reaches the same object.
       */
      private DfuCallback.DfuGattCallback mBluetoothCallback = new TiBluetoothCallback();
      private final static String TAG = "TiDfuImpl";

      /**
       * All setup is left to BaseTiDfuImpl; the characteristic fields stay null until
       * isClientCompatible runs.
       */
      TiDfuImpl(@NonNull final Intent intent, @NonNull final DfuBaseService service) {
            super(intent, service);
      }

      @Override
      protected UUID getControlPointCharacteristicUUID() {
            return null;
      }

      @Override
      protected UUID getPacketCharacteristicUUID() {
            // Firmware blocks are written to the block request characteristic, which serves as the
            // packet characteristic.
            return TI_OAD_IMAGE_BLOCK_REQUEST;
      }

      @Override
      protected UUID getDfuServiceUUID() {
            return TI_OAD_SERVICE;
      }

      @Override
      public boolean isClientCompatible(@NonNull final Intent intent,
                                        @NonNull final BluetoothGatt gatt)
              throws DfuException, DeviceDisconnectedException, UploadAbortedException {
            // A device without the OAD service is reported as not compatible.
            final BluetoothGattService dfuService = gatt.getService(TI_OAD_SERVICE);
            if (dfuService == null)
                  return false;

            final BluetoothGattCharacteristic controlPointCharacteristic =
                    dfuService.getCharacteristic(TI_OAD_IMAGE_CONTROL);
            // The control characteristic needs a client configuration descriptor because
            // performDfu enables notifications on it; without one the device is rejected.
            if (controlPointCharacteristic == null ||
                    controlPointCharacteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG) == null)
                  return false;

            // performDfu reads these fields, so this method must have returned true before an
            // update starts.
            mControlPointCharacteristic = controlPointCharacteristic;
            mPacketCharacteristic = dfuService.getCharacteristic(TI_OAD_IMAGE_BLOCK_REQUEST);

            mNotifyCharacteristic = dfuService.getCharacteristic(TI_OAD_IMAGE_NOTIFY);
            // The device is compatible only when the block request and notify characteristics also
            // exist.
            return mPacketCharacteristic != null && mNotifyCharacteristic != null;
      }

      @Override
      public void performDfu(@NonNull final Intent intent)
              throws DfuException, DeviceDisconnectedException, UploadAbortedException {
            logw("TiDfuImpl DFU bootloader found");

            // Progress is set to starting, and the service pauses one second before any GATT
            // traffic.
            mProgressInfo.setProgress(DfuBaseService.PROGRESS_STARTING);
            mService.waitFor(1000);

            final BluetoothGatt gatt = mGatt;

            // The MTU changes only when the caller put EXTRA_MTU in the intent; otherwise the
            // current MTU stays.
            if (intent.hasExtra(DfuBaseService.EXTRA_MTU)) {
                  final int mtu = intent.getIntExtra(DfuBaseService.EXTRA_MTU, 517);
                  logi("Requesting MTU = " + mtu);
                  requestMtu(mtu);
            }


            // The DFU library's own exceptions from the steps below go on to the service; any
            // other fails the update as an invalid file.
            try {

                  // Notifications are enabled on the notify characteristic first and then on the
                  // control characteristic, with a one-second pause after each.
                  enableCCCD(mNotifyCharacteristic, NOTIFICATIONS);
                  mService.sendLogBroadcast(DfuBaseService.LOG_LEVEL_APPLICATION, "Notifications  mNotifyCharacteristic  enabled");
                  mService.waitFor(1000);
                  enableCCCD(mControlPointCharacteristic, NOTIFICATIONS);
                  mService.sendLogBroadcast(DfuBaseService.LOG_LEVEL_APPLICATION, "Notifications  mControlPointCharacteristic  enabled");
                  mService.waitFor(1000);


                  Log.d(TAG, "performDfu() called with: intent = [" + intent + "]");
                  Log.d(TAG, "1--->OP_CODE_GET_BLOCK_SIZE");
                  // The block size request goes out before the device type command, and both reach
                  // the control characteristic before the header is sent.
                  writeOpCode(mControlPointCharacteristic, OP_CODE_GET_BLOCK_SIZE, false);
                  mService.sendLogBroadcast(DfuBaseService.LOG_LEVEL_APPLICATION, "DFU Start sent (Op Code = 1, Upload Mode = " + mFileType + ")");

                  Log.d(TAG, "2-->OP_CODE_DEVICE_TYPE_CMD");
                  writeOpCode(mControlPointCharacteristic, OP_CODE_DEVICE_TYPE_CMD, false);
                  mService.sendLogBroadcast(DfuBaseService.LOG_LEVEL_APPLICATION, "DFU Start sent (Op Code = 10, Upload Mode = " + mFileType + ")");


                  Log.d(TAG, "3-->WRITE_HEADER_PACKET");
                  try {
                        // The whole image is read into memory, sized by what the stream reports as
                        // available, and appImageSize takes the array length. For example, a
                        // 1000-byte image gives 1000. The finally block closes the stream whether
                        // or not reading failed.
                        rawImageData = new byte[mFirmwareStream.available()];
                        mFirmwareStream.read(rawImageData);
                        mFirmwareStream.reset();
                        appImageSize = rawImageData.length;
                  } catch (IOException e) {
                        e.printStackTrace();
                  } finally {
                        try {
                              if (mFirmwareStream != null) {
                                    mFirmwareStream.close();
                              }
                        } catch (IOException e) {
                              e.printStackTrace();
                        }
                  }


                  // Header parsing runs inside the outer try, so any failure that is not a DFU
                  // exception ends the update with ERROR_FILE_INVALID.
                  byte[] imageHeaderForImageNotify = getHeaderForImageNotify(rawImageData);


                  Log.d(TAG, "3.1-->WRITE_HEADER_PACKET");
                  // The header goes to the notify characteristic, not the block request
                  // characteristic, and is written before the start op code.
                  writeHeadersPacket(mNotifyCharacteristic, imageHeaderForImageNotify, imageHeaderForImageNotify.length);
                  Log.d(TAG, "3.2-->WRITE_HEADER_PACKET");
                  mService.sendLogBroadcast(DfuBaseService.LOG_LEVEL_APPLICATION, "DFU Write Ti image Header");


                  Log.d(TAG, "4--->OP_CODE_START_OAD_PROCESS");
                  writeOpCode(mControlPointCharacteristic, OP_CODE_START_OAD_PROCESS, false);
                  mService.sendLogBroadcast(DfuBaseService.LOG_LEVEL_APPLICATION, "DFU Start sent (Op Code = 03, Upload Mode = " + mFileType + ")");


                  Log.d(TAG, "4--->sendFirmware");
                  sendFirmware();


                  Log.d(TAG, "readNotificationResponse");
                  // The notification read after the upload is kept in response.
                  response = readNotificationResponse();

                  Log.d(TAG, "performDfu() called with: intent = [" + intent + "]");

            } catch (DfuException | DeviceDisconnectedException | UploadAbortedException e) {
                  throw e;
            } catch (Exception e) {
                  throw new DfuException(e.toString(), DfuBaseService.ERROR_FILE_INVALID);
            }
      }

      /**
       * Parses buf as a TI OAD image, validates it and packs header fields into a fixed 22-byte
       * array in this order: identification value, BIM version, header version, image information,
       * image length and software version. Because the size is fixed, fields that do not fit make
       * System.arraycopy or the loop throw IndexOutOfBoundsException.
       */
      public byte[] getHeaderForImageNotify(byte[] buf) {
            TIOADEoadHeader revOADImageHeader = new TIOADEoadHeader(buf);
            revOADImageHeader.validateImage();
            byte[] header = new byte[22];
            int offset = 0;
            System.arraycopy(revOADImageHeader.TIOADEoadImageIdentificationValue, 0, header, offset, revOADImageHeader.TIOADEoadImageIdentificationValue.length);  //TIOADEoadImageIdentificationValue
            offset += revOADImageHeader.TIOADEoadImageIdentificationValue.length;
            header[offset] = revOADImageHeader.TIOADEoadBIMVersion;  //TIOADEoadBIMVersion
            offset += 1;
            header[offset] = revOADImageHeader.TIOADEoadImageHeaderVersion;  //TIOADEoadImageHeaderVersion
            offset += 1;
            System.arraycopy(revOADImageHeader.TIOADEoadImageInformation, 0, header, offset, revOADImageHeader.TIOADEoadImageInformation.length);  //TIOADEoadImageInformation
            offset += revOADImageHeader.TIOADEoadImageInformation.length;
            // The image length takes four bytes, one for each index 0 to 3 in the order
            // GET_BYTE_FROM_UINT32 extracts them.
            for (int i = 0; i < 4; i++, offset++) {  //TIOADEoadImageLength
                  header[offset] = (byte) TIOADEoadDefinitions.GET_BYTE_FROM_UINT32(revOADImageHeader.TIOADEoadImageLength, i);
            }
            System.arraycopy(revOADImageHeader.TIOADEoadImageSoftwareVersion, 0, header, offset, revOADImageHeader.TIOADEoadImageSoftwareVersion.length);  //TIOADEoadImageSoftwareVersion
            offset += revOADImageHeader.TIOADEoadImageSoftwareVersion.length;
            return header;
      }

      /**
       * Times the block upload on the packet characteristic and logs how many bytes it sent and
       * how long it took.
       */
      private void sendFirmware()
              throws DeviceDisconnectedException, DfuException, UploadAbortedException {
            // The block count is a ceiling division. For example, 1000 bytes at a block size of
            // 240 gives (1000 + 239) / 240 = 5 blocks. A block size of zero makes this throw
            // ArithmeticException.
            Log.e(TAG, "------>总包数 [" + (appImageSize + blockSize - 1) / blockSize + "] OffSet ：[" + currentBlockOffSet + "]blockSize:[" + blockSize
            );
            // elapsedRealtime is monotonic, so a change to the wall clock during the upload does
            // not skew the measured time.
            final long startTime = SystemClock.elapsedRealtime();
            ///TI_OAD_IMAGE_BLOCK_REQUEST
            uploadTiFirmwareImage(mPacketCharacteristic);
            final long endTime = SystemClock.elapsedRealtime();

            // Only bytes past currentBlockOffSet are counted. For example, 1000 bytes sent with an
            // offset of 240 logs 760.
            final int imageSizeInBytes = mProgressInfo.getBytesSent() - currentBlockOffSet;
            final long transferTimeInMillis = endTime - startTime;
            loge("Transfer of " + imageSizeInBytes + " bytes has taken " + transferTimeInMillis + " ms");
            mService.sendLogBroadcast(DfuBaseService.LOG_LEVEL_APPLICATION, "Upload completed in " + transferTimeInMillis + " ms");
      }

      /**
       * Length in bytes of the image read in performDfu; sendFirmware uses it for the block count.
       */
      private int appImageSize;
      /**
       * Image control characteristic, set by isClientCompatible; it receives op codes and has
       * notifications enabled.
       */
      private BluetoothGattCharacteristic mControlPointCharacteristic;
      private BluetoothGattCharacteristic mPacketCharacteristic;
      /**
       * Image notify characteristic; it receives the image header and has notifications enabled
       * first.
       */
      private BluetoothGattCharacteristic mNotifyCharacteristic;
      /**
       * Holds the notification read after the upload finishes.
       */
      private byte[] response;


      @Override
      public DfuCallback.DfuGattCallback getGattCallback() {
            return mBluetoothCallback;
      }



      private void writeProcess() {

      }

      /**
       * Adds no members; all GATT event handling is inherited from BaseTiBluetoothCallback.
       */
      protected class TiBluetoothCallback extends BaseTiDfuImpl.BaseTiBluetoothCallback {


      }
}
