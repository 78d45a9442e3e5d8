/*
 * Holds one card data string, which stays null until setCardData is called.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class NfcCardReadResult {

    private String cardData;

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }
}
