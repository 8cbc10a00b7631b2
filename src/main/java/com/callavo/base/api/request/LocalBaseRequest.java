/*
 * Supplies the fields that every signed request starts from: version code and name, platform,
 * creation time, package name and language. They are read once, when the request object is built,
 * from the application context held by the BaiduAiClient singleton, which must already be set.
 * getRequestMap copies them into a map that subclasses then extend.
 */
package com.callavo.base.api.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import api.baiduai.BaiduAiClient;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LocalBaseRequest {
    @SerializedName("vc")
    private final Integer vc = getVersionCode();
    @SerializedName("vn")
    private final String vn = getVersionName();
    @SerializedName("sys")
    private final String sys = "android";
    @SerializedName("ts")
    private final Long ts = System.currentTimeMillis();
    @SerializedName("pkg")
    private final String pkg = BaiduAiClient.getInstance().app.getPackageName();
    @SerializedName("lang")
    private final String lang = Locale.getDefault().getLanguage();

    private int getVersionCode() {
        // Falls back to 0 when the package lookup throws.
        int pv = 0;

        Context context = BaiduAiClient.getInstance().app;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            pv = pi.versionCode;
        } catch (Exception | NoSuchMethodError e) {
            e.printStackTrace();
        }
        return pv;
    }

    private String getVersionName() {
        // Falls back to the four-letter text null, not a null reference, when the lookup throws.
        String vn = "null";

        Context context = BaiduAiClient.getInstance().app;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            vn = pi.versionName;
        } catch (Exception | NoSuchMethodError e) {
            e.printStackTrace();
        }
        return vn;
    }

    public Map<String, Object> getRequestMap() {
        // Each call returns a new HashMap, so one caller's added keys never appear in another's
        // map.
        return new HashMap<String, Object>() {{
            put("vc", vc);
            put("vn", vn);
            put("sys", sys);
            put("ts", ts);
            put("pkg", pkg);
            put("lang", lang);
        }};
    }
}
