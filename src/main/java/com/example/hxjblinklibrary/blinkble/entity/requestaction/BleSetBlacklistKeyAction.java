/*
 * Describes one key to blacklist, on top of the lock auth from BlinkyAction: a key type, a
 * password or card string, a random mask and a validity window. Setters store values as given.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleSetBlacklistKeyAction extends BlinkyAction {

    private int keyType;
    private String passwordCard;
    private int randomMask;
    /**
     * The window is two longs; nothing here checks that validStartTime comes before validEndTime.
     */
    private long validStartTime;
    private long validEndTime;

    public int getKeyType() {
        return keyType;
    }

    public void setKeyType(int keyType) {
        this.keyType = keyType;
    }

    public String getPasswordCard() {
        return passwordCard;
    }

    public void setPasswordCard(String passwordCard) {
        this.passwordCard = passwordCard;
    }

    public int getRandomMask() {
        return randomMask;
    }

    public void setRandomMask(int randomMask) {
        this.randomMask = randomMask;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }
}
