package com.talnevik.bleuniplugin.event;

import com.alibaba.fastjson.JSONObject;

/** Posted on EventBus by HXBLESDK: a lock's Wi-Fi (RF) module registration report, with lockMac. */
public class HXBLESetDeviceNetworkEvent {
    /**
     * Held by reference, so a change one listener makes is seen by later ones.
     */
    private JSONObject jsonObject;

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
