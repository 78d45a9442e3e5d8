/*
 * Carries the ints of a key enable request: an operation mode, a key type, a key id, an app user
 * id and a keyIdEn value. Each setter stores its argument as given, and no field depends on
 * another.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class EnableLockKeyAction extends BlinkyAction {

    /**
     * The field is spelled operationMod, and its accessors getOperationMod and setOperationMod
     * keep that spelling.
     */
    private int operationMod;
    private int keyType;
    private int keyId;
    private int appUserId;
    private int keyIdEn;

    public int getOperationMod() {
        return operationMod;
    }

    public void setOperationMod(int operationMod) {
        this.operationMod = operationMod;
    }

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
    }

    public int getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(int appUserId) {
        this.appUserId = appUserId;
    }

    public int getKeyIdEn() {
        return keyIdEn;
    }

    public void setKeyIdEn(int keyIdEn) {
        this.keyIdEn = keyIdEn;
    }
}
