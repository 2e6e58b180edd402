/*
 * Builds, but does not start, an Intent that opens the web view activity at the base HTML URL plus
 * "/equity", with the title 权益中心.
 */
package com.by.yuquan.app.myselft.equity;

import android.app.Activity;
import android.content.Intent;

import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.Url;

public class EquityUtils {

    /**
     * The equity H5 page, where a member joins or upgrades.
     */
    public static Intent getEquityIntent(Activity activity) {
        Intent intent = new Intent(activity, AutoWebViewActivity1.class);
        intent.putExtra("url", Url.getInstance().BASE_HTML_URL + "/equity");
        intent.putExtra("label", "权益中心");
        return intent;
    }
}
