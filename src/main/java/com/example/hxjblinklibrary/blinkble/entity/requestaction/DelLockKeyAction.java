/*
 * Describes a delete request as four ints and one string: a mode, a key type, a key id, an app
 * user id, and a card number or password. Every field is stored and returned as given, and no
 * combination of values is checked here.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class DelLockKeyAction extends BlinkyAction {

    private int deleteMode;
    private int deleteKeyType;
    private int deleteKeyID;
    private int deleteAPPUserID;
    /**
     * This is the only reference field, so it is null until set, while the four int fields start
     * at 0.
     */
    private String cardNumOrPsw;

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

    public int getDeleteAPPUserID() {
        return deleteAPPUserID;
    }

    public void setDeleteAPPUserID(int deleteAPPUserID) {
        this.deleteAPPUserID = deleteAPPUserID;
    }

    public String getCardNumOrPsw() {
        return cardNumOrPsw;
    }

    public void setCardNumOrPsw(String cardNumOrPsw) {
        this.cardNumOrPsw = cardNumOrPsw;
    }
}
