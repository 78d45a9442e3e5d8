/*
 * Holds the inputs of a key password change request on a BlinkyAction subclass: an int key id, an
 * int status, and the old and new password strings, each stored and returned unchanged by plain
 * accessors.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class ChangeKeyPwdAction extends BlinkyAction {

    private int lockKeyId;
    private int status;
    /**
     * Both password strings stay null until set, and nothing here checks that they differ or are
     * non-empty.
     */
    private String oldPassword;
    private String newPassword;

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
