// Stand-in for the promo service's app model (ad service, not rebuilt): one promoted app.
package com.appservice.model;

import org.json.JSONObject;

public class AppInfo {
    private final JSONObject json;

    public AppInfo(JSONObject json) {
        this.json = json;
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getName() {
        return json.optString("name");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getCategory() {
        return json.optString("category");
    }

    /** The list the service puts the app in: "popular", "featured", "new" or "top". */
    public String getType() {
        return json.optString("type");
    }

    public String getDownloadCount() {
        return json.optString("downloadCount");
    }

    public String getImageName() {
        return json.optString("imageName");
    }

    public String getIconImage() {
        return json.optString("iconImage");
    }

    public String getBannerImage() {
        return json.optString("bannerImage");
    }
}
