/*
 * Holds one int sensitivity level, stored without a range check.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class SetFaceDetectionSensitivityAction extends BlinkyAction {

    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
