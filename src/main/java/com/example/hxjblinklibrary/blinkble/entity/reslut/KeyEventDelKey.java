/*
 * Holds a pushed delete-key event on top of BasePushEvent and exports it as a map with five
 * entries added to a copy of the base map.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

/**
 * Report of deleted keys.
 */
public class KeyEventDelKey extends BasePushEvent {

    private int operAPPUserID;
    private int deleteMode;
    private int deleteKeyType;
    private int deleteKeyID;
    private int deleteKeyAPPUserID;

    public int getOperAPPUserID() {
        return operAPPUserID;
    }

    public void setOperAPPUserID(int operAPPUserID) {
        this.operAPPUserID = operAPPUserID;
    }

    public int getDeleteMode() {
        return deleteMode;
    }

    public void setDeleteMode(int deleteMode) {
        this.deleteMode = deleteMode;
    }

    public int getDeleteKeyType() {
        return deleteKeyType;
    }

    public void setDeleteKeyType(int deleteKeyType) {
        this.deleteKeyType = deleteKeyType;
    }

    public int getDeleteKeyID() {
        return deleteKeyID;
    }

    public void setDeleteKeyID(int deleteKeyID) {
        this.deleteKeyID = deleteKeyID;
    }

    public int getDeleteKeyAPPUserID() {
        return deleteKeyAPPUserID;
    }

    public void setDeleteKeyAPPUserID(int deleteKeyAPPUserID) {
        this.deleteKeyAPPUserID = deleteKeyAPPUserID;
    }

    /**
     * Keys are renamed on export: operAPPUserID goes out as operKeyGroupId, deleteKeyType as
     * keyType, deleteKeyID as lockKeyId and deleteKeyAPPUserID as keyGroupId. Readers of the map
     * must use those names, not the field names.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>(super.getMap());
        map.put("operKeyGroupId", operAPPUserID);
        // deleteMode keeps its own name and is copied as the raw integer.
        map.put("deleteMode", deleteMode);
        map.put("keyType", deleteKeyType);
        map.put("lockKeyId", deleteKeyID);
        map.put("keyGroupId", deleteKeyAPPUserID);
        return map;
    }
}
