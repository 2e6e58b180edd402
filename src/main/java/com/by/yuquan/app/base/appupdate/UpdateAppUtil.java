/*
 * Asks the server for the newest app version and compares it with the installed version name. The
 * result goes to a Handler as a message, and, when asked, a newer version's download address is
 * opened in an app outside this one. Each getInstance call builds a new object around the given
 * context.
 */
package com.by.yuquan.app.base.appupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Compares the server's newest version with the app's.
 */
public class UpdateAppUtil {

    private final Context context;

    private UpdateAppUtil(Context context) {
        this.context = context;
    }

    public static UpdateAppUtil getInstance(Context context) {
        return new UpdateAppUtil(context);
    }

    /**
     * Sends what=0 to the handler when the server's version is newer, 201 when not; with update,
     * a newer version's download address is opened.
     */
    public void updateApp(final boolean update, final Handler handler) {
        MySelfService.getInstance(context).getAppVersion(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                HashMap data = (HashMap) hashMap.get("data");
                // compare returns a positive number only when the server's version is strictly
                // greater, so an equal or older version counts as not newer.
                boolean newer = compare(String.valueOf(data.get("version")), AppUtils.getVerName(context)) > 0;
                if (handler != null) {
                    handler.sendEmptyMessage(newer ? 0 : 201);
                }
                if (update && newer) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(data.get("url"))));
                    // NEW_TASK lets startActivity work when context is not an activity, such as an
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }

            @Override
            public void fail(HashMap hashMap) {
            }
        });
    }

    /**
     * Compares dotted versions part by part as numbers.
     */
    private static int compare(String a, String b) {
        // split takes a regex, so the dot is escaped; a version without dots gives a single part.
        String[] x = a.split("\\."), y = b.split("\\.");
        // Runs to the longer version's length, and a missing part counts as 0, so 1.2 equals
        // 1.2.0; 1.10 against 1.9 gives 10 - 9 = 1, newer, where comparing the strings would say
        // older.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = part(x, i) - part(y, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        // Non-digits are removed, so "2-beta" becomes 2 and a part with no digits counts as 0;
        // more digits than an int holds make parseInt throw NumberFormatException.
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
