package com.example.hxjblinklibrary.blinkble.profile.client;

/**
 * Builds and reads the handshake frames for a lock whose keys are held elsewhere (a server), in
 * place of the local handshake. Each result comes back as a hex string; an empty one is a failure.
 */
public interface IHxBleSecureAuth {

    interface Callback {
        void onResult(String result);
    }

    /**
     * The steps chain: the session id from parseSessionId feeds getAESKeyCmd, and the key from
     * parseAESKey feeds getAuthCmd.
     */
    void getSessionIdCmd(int keyGroupId, int snr, String mac, Callback callback);

    void getAESKeyCmd(int keyGroupId, int snr, String sessionId, String mac, Callback callback);

    void getAuthCmd(int keyGroupId, int snr, String sessionId, String aesKey, String mac, Callback callback);

    void parseSessionId(String mac, String rawData, Callback callback);

    void parseAESKey(String mac, String rawData, Callback callback);
}
