/*
 * Describes a card-write request as a sector, a password type, a password string and a card data
 * string, each kept as set.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class NfcCardWriteAction extends BlinkyAction {

    private int cardSector;
    private int passwordType;
    private String password;
    /**
     * Held apart from cardSector; nothing here checks that its length fits one sector.
     */
    private String cardData;

    public int getCardSector() {
        return cardSector;
    }

    public void setCardSector(int cardSector) {
        this.cardSector = cardSector;
    }

    public int getPasswordType() {
        return passwordType;
    }

    public void setPasswordType(int passwordType) {
        this.passwordType = passwordType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCardData() {
        return cardData;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }
}
