/*
 * Holds one long timestamp of the last key sync, stored and returned unchanged.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class SyncLockKeyAction extends BlinkyAction {

    private long lastSyncTimestamp;

    public long getLastSyncTimestamp() {
        return lastSyncTimestamp;
    }

    public void setLastSyncTimestamp(long lastSyncTimestamp) {
        this.lastSyncTimestamp = lastSyncTimestamp;
    }
}
