package com.talnevik.bleuniplugin;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps, per lock MAC, the auth that adding the lock built, for the later steps and commands.
 */
public class HXLockBaseAuthManager {
    private static final HXLockBaseAuthManager INSTANCE = new HXLockBaseAuthManager();
    /**
     * A later put for the same MAC replaces the earlier auth. The map takes neither a null MAC nor
     * a null action.
     */
    private final Map<String, BlinkyAuthAction> auths = new ConcurrentHashMap<>();

    public static HXLockBaseAuthManager getInstance() {
        return INSTANCE;
    }

    public void setBLEBaseAuth(String mac, BlinkyAuthAction action) {
        auths.put(mac, action);
    }

    public BlinkyAuthAction getBLEBaseAuth(String mac) {
        // Null when no auth was stored for this MAC.
        return auths.get(mac);
    }
}
