// Stand-in for the promo service's client (ad service; its server is not rebuilt). It reaches no
// server: it answers from the JSON file that the system property "appservice.data" names, which
// holds per app id {"settings": {"revenueAd", "localAd", "oneSignal"}, "apps": [ ... ]}. Each answer
// is delivered on the main looper after the request returns; an id that the file lacks, or no
// file, gets onRequestFailed.
package com.appservice.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appservice.model.AppGroup;
import com.appservice.model.AppInfo;
import com.appservice.model.AppSetting;
import com.appservice.model.Artwork;
import com.appservice.model.ImageInfo;
import com.appservice.model.PackageDetail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

public class AppDataLoader {
    public static final String DATA_FILE_PROPERTY = "appservice.data";

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AppDataLoader(Context context, Callback callback) {
        this.callback = callback;
    }

    public void requestAppDetail(final String appId) {
        answer(appId, "settings", new Answer() {
            public void give(JSONObject entry, String raw) {
                ArrayList<AppSetting> settings = new ArrayList<>();
                settings.add(new AppSetting(entry.optJSONObject("settings")));
                callback.onAppDetailLoaded(appId, settings);
            }
        });
    }

    public void requestAppList(final String appId) {
        answer(appId, "apps", new Answer() {
            public void give(JSONObject entry, String raw) {
                JSONArray list = entry.optJSONArray("apps");
                ArrayList<AppInfo> apps = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    apps.add(new AppInfo(list.optJSONObject(i)));
                }
                callback.onAppListLoaded(appId, new AppGroup(appId, apps), raw);
            }
        });
    }

    public void requestDownload(final String appId) {
        answer(appId, null, new Answer() {
            public void give(JSONObject entry, String raw) {
                callback.onDownloadResult(appId);
            }
        });
    }

    private interface Answer {
        void give(JSONObject entry, String raw);
    }

    /** Reads the app id's entry now and posts the answer, or the failure, to the main looper. */
    private void answer(final String appId, String key, final Answer answer) {
        JSONObject found = null;
        String raw = null;
        try {
            String path = System.getProperty(DATA_FILE_PROPERTY);
            if (path != null) {
                raw = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
                found = new JSONObject(raw).optJSONObject(appId);
                if (found != null && key != null && !found.has(key)) {
                    found = null;
                }
            }
        } catch (Exception e) {
            found = null;
        }
        final JSONObject entry = found;
        final String text = raw;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (entry == null) {
                    callback.onRequestFailed(appId);
                } else {
                    answer.give(entry, text);
                }
            }
        });
    }

    public interface Callback {
        void onRequestFailed(String message);

        void onAppListLoaded(String appId, AppGroup group, String response);

        void onResponse(String request, String response);

        void onImagesLoaded(String appId, ArrayList<ImageInfo> images);

        void onPackagesLoaded(String appId, ArrayList<PackageDetail> packages, String response);

        void onLoadingChanged(boolean loading);

        void onAppDetailLoaded(String appId, ArrayList<AppSetting> settings);

        void onArtworkLoaded(String appId, ArrayList<Artwork> artworks, String response);

        void onDownloadResult(String appId);
    }
}
