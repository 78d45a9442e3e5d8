/*
 * Holds key counts reported by the lock for owner, admin and general users, each split into
 * fingerprints, passwords, cards and remotes, plus one count of temporary passwords. All thirteen
 * are plain ints with getters and setters and no checks. A count that was never set reads as 0,
 * and a negative value is stored as given.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class LockKeyMessageResult {

    /**
     * The owner counts come first, one per credential kind. The admin and general groups below
     * repeat the same four kinds in the same order.
     */
    private int ownerFingerprintNum;
    private int ownerPasswordNum;
    private int ownerCardNum;
    private int ownerRemoteNum;
    /**
     * No method here sums a role, so a caller wanting one role's total adds its four fields. For
     * example, 1 fingerprint, 2 passwords, 0 cards and 1 remote give a total of 4.
     */
    private int adminFingerprintNum;
    private int adminPasswordNum;
    private int adminCardNum;
    private int adminRemoteNum;
    /**
     * The general-user counts are independent of the owner and admin fields, and nothing here
     * keeps the groups consistent with each other.
     */
    private int generalFingerprintNum;
    private int generalPasswordNum;
    private int generalCardNum;
    private int generalRemoteNum;
    /**
     * tempPasswordNum stands alone, with no split into owner, admin or general.
     */
    private int tempPasswordNum;

    public int getOwnerFingerprintNum() {
        return ownerFingerprintNum;
    }

    public void setOwnerFingerprintNum(int ownerFingerprintNum) {
        this.ownerFingerprintNum = ownerFingerprintNum;
    }

    public int getOwnerPasswordNum() {
        return ownerPasswordNum;
    }

    public void setOwnerPasswordNum(int ownerPasswordNum) {
        this.ownerPasswordNum = ownerPasswordNum;
    }

    public int getOwnerCardNum() {
        return ownerCardNum;
    }

    public void setOwnerCardNum(int ownerCardNum) {
        this.ownerCardNum = ownerCardNum;
    }

    public int getOwnerRemoteNum() {
        return ownerRemoteNum;
    }

    public void setOwnerRemoteNum(int ownerRemoteNum) {
        this.ownerRemoteNum = ownerRemoteNum;
    }

    public int getAdminFingerprintNum() {
        return adminFingerprintNum;
    }

    public void setAdminFingerprintNum(int adminFingerprintNum) {
        this.adminFingerprintNum = adminFingerprintNum;
    }

    public int getAdminPasswordNum() {
        return adminPasswordNum;
    }

    public void setAdminPasswordNum(int adminPasswordNum) {
        this.adminPasswordNum = adminPasswordNum;
    }

    public int getAdminCardNum() {
        return adminCardNum;
    }

    public void setAdminCardNum(int adminCardNum) {
        this.adminCardNum = adminCardNum;
    }

    public int getAdminRemoteNum() {
        return adminRemoteNum;
    }

    public void setAdminRemoteNum(int adminRemoteNum) {
        this.adminRemoteNum = adminRemoteNum;
    }

    public int getGeneralFingerprintNum() {
        return generalFingerprintNum;
    }

    public void setGeneralFingerprintNum(int generalFingerprintNum) {
        this.generalFingerprintNum = generalFingerprintNum;
    }

    public int getGeneralPasswordNum() {
        return generalPasswordNum;
    }

    public void setGeneralPasswordNum(int generalPasswordNum) {
        this.generalPasswordNum = generalPasswordNum;
    }

    public int getGeneralCardNum() {
        return generalCardNum;
    }

    public void setGeneralCardNum(int generalCardNum) {
        this.generalCardNum = generalCardNum;
    }

    public int getGeneralRemoteNum() {
        return generalRemoteNum;
    }

    public void setGeneralRemoteNum(int generalRemoteNum) {
        this.generalRemoteNum = generalRemoteNum;
    }

    public int getTempPasswordNum() {
        return tempPasswordNum;
    }

    public void setTempPasswordNum(int tempPasswordNum) {
        this.tempPasswordNum = tempPasswordNum;
    }
}
