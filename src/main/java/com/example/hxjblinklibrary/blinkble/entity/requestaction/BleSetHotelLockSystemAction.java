/*
 * Wraps one BleHotelLockSystemParam with the lock auth from BlinkyAction. param is null until
 * setParam is called and is held by reference, so later changes to it show through getParam.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleSetHotelLockSystemAction extends BlinkyAction {

    private BleHotelLockSystemParam param;

    public BleHotelLockSystemParam getParam() {
        return param;
    }

    public void setParam(BleHotelLockSystemParam param) {
        this.param = param;
    }
}
