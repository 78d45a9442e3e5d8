/*
 * Describes one log record of keys being enabled or disabled. It keeps a key id, a key type value
 * and a group id side by side with operMode. Nothing here checks operMode against which of these
 * is filled, and enable holds the resulting state.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord1;

/**
 * 钥匙禁用启用记录
 */

public class HXRecordKeyEnableModel extends HXRecordBaseModel{


    /**
     * Six ints are declared on one line. Each defaults to 0 until its setter runs, so an untouched
     * target field reads as 0 rather than absent.
     */
    private int operKeyGroupId,operMode,modifyLockKeyId,modifyKeyTypes,modifyKeyGroupId,enable;

    /**
     * 操作人操作的id
     */
    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    /**
     * 修改模式
     */
    public int getOperMode() {
        return operMode;
    }

    /**
     * 修改指定锁钥匙Id
     */
    public int getModifyLockKeyId() {
        return modifyLockKeyId;
    }

    /**
     * 修改锁钥匙类型
     */
    public int getModifyKeyTypes() {
        return modifyKeyTypes;
    }

    /**
     * 修改钥匙组或者用户组Id
     */
    public int getModifyKeyGroupId() {
        return modifyKeyGroupId;
    }

    /**
     * 启用或者禁用状态
     */
    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setModifyKeyGroupId(int modifyKeyGroupId) {
        this.modifyKeyGroupId = modifyKeyGroupId;
    }

    public void setModifyKeyTypes(int modifyKeyTypes) {
        this.modifyKeyTypes = modifyKeyTypes;
    }

    public void setModifyLockKeyId(int modifyLockKeyId) {
        this.modifyLockKeyId = modifyLockKeyId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public void setOperMode(int operMode) {
        this.operMode = operMode;
    }

    @Override
    public String toString() {
        // Output follows declared order and ends with enable, just before the base recordTime and
        // record type.
        return "HXRecordKeyEnableModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", operMode = " + operMode +
                ", modifyLockKeyId = " + modifyLockKeyId +
                ", modifyKeyTypes = " + modifyKeyTypes +
                ", modifyKeyGroupId = " + modifyKeyGroupId +
                ", enable = " + enable +
                ", " + super.toString() + '}';
    }
}
