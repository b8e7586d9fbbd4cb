// Stands in for Connect SDK's com.connectsdk.core.AppInfo: one installed app of a TV.
package com.connectsdk.core;

import org.json.JSONObject;

public class AppInfo {
    private final String id;
    private final String name;
    private final JSONObject rawData;

    public AppInfo(String id, String name, JSONObject rawData) {
        this.id = id;
        this.name = name;
        this.rawData = rawData == null ? new JSONObject() : rawData;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public JSONObject getRawData() {
        return rawData;
    }
}
