/*
 * Holds a type and an identifier, with its length stored alongside, for an issuer URL request.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class NfcIssuerUrlAction extends BlinkyAction {

    private int type;
    /**
     * Set independently of identifier, so the two can disagree unless the caller keeps them in
     * step.
     */
    private int identifierLength;
    private String identifier;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIdentifierLength() {
        return identifierLength;
    }

    public void setIdentifierLength(int identifierLength) {
        this.identifierLength = identifierLength;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
