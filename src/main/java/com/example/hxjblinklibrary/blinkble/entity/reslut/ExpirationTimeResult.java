/*
 * Holds two integers from an expiration reply, remainingTime and promptDays, with plain getters
 * and setters that apply no checks or unit conversion.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class ExpirationTimeResult {

    private int remainingTime;
    private int promptDays;

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getPromptDays() {
        return promptDays;
    }

    public void setPromptDays(int promptDays) {
        this.promptDays = promptDays;
    }
}
