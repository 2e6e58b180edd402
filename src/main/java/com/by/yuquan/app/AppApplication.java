package com.by.yuquan.app;

import android.app.Application;
import android.content.Context;

import com.bumptech.glide.request.target.ViewTarget;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class AppApplication extends Application {

    /**
     * The server's config (IS_MONEY, IS_ORDER, ...); null until it has come.
     */
    public static HashMap<String, Object> USER_CONFIG;
    /**
     * 1 while the app is under an app store's review.
     */
    public static int IS_APP_STORE = 0;
    public static boolean isLevelYqmShow = false;

    static {
        // The header tags its avatar view before loading into it, so Glide keeps its own tag.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        restoreUrl();
    }

    /**
     * Points Url at the server saved by SettingIpActivity.
     */
    private void restoreUrl() {
        Url url = Url.getInstance();
        switch ((Integer) SharedPreferencesUtils.get(this, "ip_state", 2)) {
            case 1:
                url.BASEURL = "http://prod.example";
                break;
            case 2:
                url.BASEURL = "http://test.example";
                break;
            case 3:
                url.BASEURL = String.valueOf(SharedPreferencesUtils.get(this, "ip_zdy_url", "http://test.example"));
                break;
        }
        url.BASE_HTML_URL = String.valueOf(SharedPreferencesUtils.get(this, "ip_h5_url", "http://test.example/dist/#"));
        url.setAttributeValue();
    }

    /**
     * Fills the config from the server, then runs done; the launcher asks for it when the app
     * starts.
     */
    public static void initConfig(Context context, final Runnable done) {
        MySelfService.getInstance(context).getConfig(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                HashMap<String, Object> data = (HashMap<String, Object>) hashMap.get("data");
                USER_CONFIG = data;
                isLevelYqmShow = "1".equals(String.valueOf(data.get("IS_LEVEL_YQM_SHOW")));
                IS_APP_STORE = "1".equals(String.valueOf(data.get("IS_APP_STORE"))) ? 1 : 0;
                done.run();
            }

            @Override
            public void fail(HashMap hashMap) {
                done.run();
            }
        });
    }
}
