/*
 * Holds a pushed event that switches a key on or off, layered on BasePushEvent, and flattens it
 * into a map for callers.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

/**
 * Report of a key switched on or off.
 */
public class KeyEventEnableKey extends BasePushEvent {

    private int operMode;
    private int modifyLockKeyId;
    private int modifyKeyTypes;
    private int modifyKeyGroupId;
    private int enable;

    public int getOperMode() {
        return operMode;
    }

    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    public int getModifyLockKeyId() {
        return modifyLockKeyId;
    }

    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    public int getModifyKeyTypes() {
        return modifyKeyTypes;
    }

    public void setModifyKeyTypes(int modifyKeyTypes) {
        this.modifyKeyTypes = modifyKeyTypes;
    }

    public int getModifyKeyGroupId() {
        return modifyKeyGroupId;
    }

    public void setModifyKeyGroupId(int modifyKeyGroupId) {
        this.modifyKeyGroupId = modifyKeyGroupId;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    /**
     * Builds a new map from a copy of the base event's map, then puts five entries.
     * modifyLockKeyId, modifyKeyTypes and modifyKeyGroupId are exported as lockKeyId, keyType and
     * keyGroupId.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>(super.getMap());
        map.put("operMode", operMode);
        map.put("lockKeyId", modifyLockKeyId);
        map.put("keyType", modifyKeyTypes);
        map.put("keyGroupId", modifyKeyGroupId);
        // enable is passed through as a raw int with no mapping to a boolean, so 0 or any other
        // value appears unchanged.
        map.put("enable", enable);
        return map;
    }
}
