package com.example.hxjblinklibrary.blinkble.entity;

import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;

/**
 * What a command gives back: the command code, the lock's status code (or an SDK error code),
 * the parsed body and the MAC of the lock.
 */
public class Response<T> {
    private final int cmd;
    private final int code;
    private final T body;
    private final String mac;
    private final boolean successful;

    /**
     * All fields are final, so a response is fixed once built.
     */
    private Response(int cmd, int code, T body, String mac, boolean successful) {
        this.cmd = cmd;
        this.code = code;
        this.body = body;
        this.mac = mac;
        this.successful = successful;
    }

    /** A success that the SDK reports itself, such as connect-only (4083) or disconnect (4082). */
    public static <T> Response<T> success(int code, T body, String mac) {
        // cmd and code are both the given code, so cmd() of an SDK success reports that code.
        return new Response<>(code, code, body, mac, true);
    }

    /** A successful reply of the lock to cmd. */
    public static <T> Response<T> response(int cmd, int code, T body, String mac) {
        return new Response<>(cmd, code, body, mac, true);
    }

    public static <T> Response<T> error(int cmd, int code, String mac) {
        // An error never has a body; body() returns null.
        return new Response<>(cmd, code, null, mac, false);
    }

    public boolean isSuccessful() {
        return successful;
    }

    public int cmd() {
        return cmd;
    }

    public int code() {
        return code;
    }

    /**
     * Derived from code alone, so it reads the same for an SDK error and a lock status with that
     * number.
     */
    public String message() {
        return StatusCode.parse(code, null);
    }

    public T body() {
        return body;
    }

    @Override
    public String toString() {
        return "Response{cmd=" + cmd + ", code=" + code + ", successful=" + successful + ", mac=" + mac + ", body=" + body + "}";
    }
}
