/*
 * Holds a card type, a cardSnr length and the cardSnr string. The length is stored separately, and
 * nothing checks it against the string's actual length.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class NfcCardReadNumResult {

    private int cardType;
    private int cardSnrLength;
    private String cardSnr;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getCardSnrLength() {
        return cardSnrLength;
    }

    public void setCardSnrLength(int cardSnrLength) {
        this.cardSnrLength = cardSnrLength;
    }

    public String getCardSnr() {
        return cardSnr;
    }

    public void setCardSnr(String cardSnr) {
        this.cardSnr = cardSnr;
    }
}
