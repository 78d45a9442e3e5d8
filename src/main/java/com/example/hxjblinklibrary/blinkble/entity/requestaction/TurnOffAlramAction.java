/*
 * Holds one int release type for an alarm-off request.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class TurnOffAlramAction extends BlinkyAction {

    private int releaseType;

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }
}
