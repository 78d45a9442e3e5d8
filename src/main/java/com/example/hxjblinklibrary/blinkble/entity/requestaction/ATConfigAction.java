/*
 * Holds the fields of an AT configuration command on top of the lock auth inherited from
 * BlinkyAction. atType and atModeTimeOut read 0 and atToken reads null until set, and the setters
 * store values unchecked.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class ATConfigAction extends BlinkyAction {

    private int atType;
    private int atModeTimeOut;
    private String atToken;

    public int getAtType() {
        return atType;
    }

    public void setAtType(int atType) {
        this.atType = atType;
    }

    public int getAtModeTimeOut() {
        return atModeTimeOut;
    }

    public void setAtModeTimeOut(int atModeTimeOut) {
        this.atModeTimeOut = atModeTimeOut;
    }

    public String getAtToken() {
        return atToken;
    }

    public void setAtToken(String atToken) {
        this.atToken = atToken;
    }
}
