/*
 * Holds the settings of an NFC card function command on top of the lock auth from BlinkyAction: a
 * type, an enable value, an AES key string and building, floor and room numbers. Setters store
 * values unchecked.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleNfcCardFunctionAction extends BlinkyAction {

    private int type;
    private int cardFunctionEnable;
    /**
     * aeskey is kept as the String passed in, with no length or hex-format check here, and it
     * reads null until set.
     */
    private String aeskey;
    private int cardSecter;
    /**
     * The location numbers are independent ints that each read 0 until set.
     */
    private int buildingNo;
    private int floorNo;
    private int roomNo;
    private int slaveRoomNo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCardFunctionEnable() {
        return cardFunctionEnable;
    }

    public void setCardFunctionEnable(int cardFunctionEnable) {
        this.cardFunctionEnable = cardFunctionEnable;
    }

    public String getAeskey() {
        return aeskey;
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    public int getCardSecter() {
        return cardSecter;
    }

    public void setCardSecter(int cardSecter) {
        this.cardSecter = cardSecter;
    }

    public int getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(int buildingNo) {
        this.buildingNo = buildingNo;
    }

    public int getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(int floorNo) {
        this.floorNo = floorNo;
    }

    public int getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(int roomNo) {
        this.roomNo = roomNo;
    }

    public int getSlaveRoomNo() {
        return slaveRoomNo;
    }

    public void setSlaveRoomNo(int slaveRoomNo) {
        this.slaveRoomNo = slaveRoomNo;
    }
}
