package no.nordicsemi.android.dfu.tiparam;

import static no.nordicsemi.android.dfu.tiparam.TIOADEoadDefinitions.*;

import java.util.Arrays;

/**
 * The header at the start of a TI OAD image, as the image identify command sends it on.
 */
public class TIOADEoadHeader {
    private final byte[] image;

    public byte[] TIOADEoadImageIdentificationValue;
    public byte TIOADEoadBIMVersion;
    public byte TIOADEoadImageHeaderVersion;
    public byte[] TIOADEoadImageInformation;
    public int TIOADEoadImageLength;
    public byte[] TIOADEoadImageSoftwareVersion;

    public TIOADEoadHeader(byte[] image) {
        this.image = image;
        // A short image is padded with zeros to the fixed header length so every field below can
        // be read; validateImage still rejects it.
        byte[] header = Arrays.copyOf(image, Math.max(image.length, FIXED_HEADER_LENGTH));
        TIOADEoadImageIdentificationValue = Arrays.copyOfRange(header, IMAGE_IDENTIFICATION_OFFSET,
                IMAGE_IDENTIFICATION_OFFSET + IMAGE_IDENTIFICATION_LENGTH);
        TIOADEoadBIMVersion = header[BIM_VERSION_OFFSET];
        TIOADEoadImageHeaderVersion = header[IMAGE_HEADER_VERSION_OFFSET];
        TIOADEoadImageInformation = Arrays.copyOfRange(header, IMAGE_INFORMATION_OFFSET,
                IMAGE_INFORMATION_OFFSET + IMAGE_INFORMATION_LENGTH);
        // A stated length above Integer.MAX_VALUE turns negative here and so can never equal
        // image.length.
        TIOADEoadImageLength = (int) GET_UINT32(header, IMAGE_LENGTH_OFFSET);
        TIOADEoadImageSoftwareVersion = Arrays.copyOfRange(header, SOFTWARE_VERSION_OFFSET,
                SOFTWARE_VERSION_OFFSET + SOFTWARE_VERSION_LENGTH);
    }

    /**
     * True when the image holds a whole fixed header and the length it states is the image's own.
     */
    public boolean validateImage() {
        // Compares against the array as given, not the padded copy.
        return image.length >= FIXED_HEADER_LENGTH && TIOADEoadImageLength == image.length;
    }
}
