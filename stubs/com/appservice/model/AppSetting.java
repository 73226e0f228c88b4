// Stand-in for the promo service's per-app settings (ad service, not rebuilt): flags as strings.
package com.appservice.model;

import org.json.JSONObject;

public class AppSetting {
    private final JSONObject json;

    public AppSetting(JSONObject json) {
        this.json = json;
    }

    public String getRevenueAd() {
        return json.optString("revenueAd");
    }

    public String getLocalAd() {
        return json.optString("localAd");
    }

    public String getOneSignal() {
        return json.optString("oneSignal");
    }
}
