// Stand-in for the promo service's app list of one app id (ad service, not rebuilt).
package com.appservice.model;

import java.util.ArrayList;

public class AppGroup {
    private final String appId;
    private final ArrayList<AppInfo> apps;

    public AppGroup(String appId, ArrayList<AppInfo> apps) {
        this.appId = appId;
        this.apps = apps;
    }

    public String getAppId() {
        return appId;
    }

    public ArrayList<AppInfo> getApps() {
        return apps;
    }
}
