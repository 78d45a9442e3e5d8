package com.example.hxjblinklibrary.blinkble.profile.client;

import com.example.hxjblinklibrary.blinkble.entity.Response;

/**
 * The result of one SDK call: a response of the lock (successful or not), or a failure before
 * there was one (the error is an HxbleError with its code).
 */
public interface FunCallback<T> {
    void onResponse(Response<T> response);

    /**
     * Cast t to HxbleError to read the error code and the lock's MAC.
     */
    void onFailure(Throwable t);
}
