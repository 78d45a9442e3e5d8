/*
 * Holds a pushed password-change event over BasePushEvent and exports three entries on top of a
 * copy of the base map.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

/**
 * Report of a changed password.
 */
public class KeyEventModifyPassword extends BasePushEvent {

    private int operKeyGroupId;
    private int modifyLockKeyId;
    private int modifyLockKeyType;

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getModifyLockKeyId() {
        return modifyLockKeyId;
    }

    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    public int getModifyLockKeyType() {
        return modifyLockKeyType;
    }

    public void setModifyLockKeyType(int modifyLockKeyType) {
        this.modifyLockKeyType = modifyLockKeyType;
    }

    /**
     * Copies the base map into a new HashMap, then adds entries. modifyLockKeyId and
     * modifyLockKeyType are exported as lockKeyId and keyType, while operKeyGroupId keeps its
     * name.
     */
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>(super.getMap());
        map.put("operKeyGroupId", operKeyGroupId);
        map.put("lockKeyId", modifyLockKeyId);
        map.put("keyType", modifyLockKeyType);
        return map;
    }
}
