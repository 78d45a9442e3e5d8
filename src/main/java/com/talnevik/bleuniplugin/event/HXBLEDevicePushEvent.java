package com.talnevik.bleuniplugin.event;

import com.alibaba.fastjson.JSONObject;

/** Posted on EventBus by HXBLESDK: an event report of a lock, as the script gets it, with lockMac. */
public class HXBLEDevicePushEvent {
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
