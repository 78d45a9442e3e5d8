/*
 * Carries a long remaining time and an int number of prompt days for an expiration request.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class SetExpirationTimeAction extends BlinkyAction {

    private long remainingTime;
    /**
     * An int counted separately from remainingTime; no relation between the two is enforced.
     */
    private int promptDays;

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getPromptDays() {
        return promptDays;
    }

    public void setPromptDays(int promptDays) {
        this.promptDays = promptDays;
    }
}
