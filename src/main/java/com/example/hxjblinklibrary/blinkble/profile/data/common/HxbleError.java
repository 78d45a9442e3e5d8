package com.example.hxjblinklibrary.blinkble.profile.data.common;

/**
 * A failure the SDK reports through FunCallback.onFailure: an error code, its message and the MAC
 * of the lock.
 */
public class HxbleError extends Exception {
    private final int mErrorCode;
    private final String mac;

    public HxbleError(int errorCode, String message, String mac) {
        super(message);
        this.mErrorCode = errorCode;
        this.mac = mac;
    }

    /**
     * The m prefix of the field is kept in the accessor name, which is part of the public API.
     */
    public int getmErrorCode() {
        return mErrorCode;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        // Carries the code and the MAC, which getMessage alone does not.
        return "HxbleError{code=" + mErrorCode + ", message=" + getMessage() + ", mac=" + mac + "}";
    }
}
