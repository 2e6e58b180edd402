package com.by.yuquan.app;

import android.content.Context;
import android.content.Intent;

import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;
import com.google.gson.internal.LinkedTreeMap;

/**
 * Opens the pages that the config and the screens name as maps.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    public static ActivityManager getInstance() {
        return instance;
    }

    /**
     * Opens the map's url, a relative one under BASE_HTML_URL, in a WebView titled by its label.
     */
    public void startActivity(Context context, LinkedTreeMap map) {
        String url = String.valueOf(map.get("url"));
        if (!url.startsWith("http")) {
            url = Url.getInstance().BASE_HTML_URL + url;
        }
        Intent intent = new Intent(context, AutoWebViewActivity1.class);
        intent.putExtra("url", url);
        intent.putExtra("label", String.valueOf(map.get("label")));
        context.startActivity(intent);
    }
}
