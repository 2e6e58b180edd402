/*
 * Tests of the settings screen after login. They check that it shows the cached user and that each
 * account row opens its web page, that the nickname and Alipay dialogs update the stub, the cache
 * and the label, and that the update check either starts a download or reports that the version is
 * current. They also cover measuring and clearing the image cache, logging out, and cancelling the
 * account with an SMS code. editText searches a dialog's view tree for its input, because these
 * dialogs are reached through AlertDialog rather than by id.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingMainTest extends AppTestBase {

    private SettingMainActivity open() {
        login();
        return Robolectric.buildActivity(SettingMainActivity.class).setup().get();
    }

    @Test
    public void showsTheCachedUserAndOpensEachAccountPage() {
        SettingMainActivity activity = open();
        assertEquals("1001", text(activity, R.id.userid));
        assertEquals("小泉", text(activity, R.id.nicheng_text));
        assertEquals("13800000001", text(activity, R.id.bingding_mobile_txt));
        assertEquals("1.0.0", text(activity, R.id.versionName));

        // rows and paths are parallel arrays: the row at index i must open the route at the same
        // index.
        int[] rows = {R.id.right_text_layout, R.id.bingding_mobile_layout, R.id.chagedPhone, R.id.chagedPWD, R.id.rl_set_password,
                R.id.bingding_wx_layout, R.id.taobaorenzheng, R.id.myLabelLayout, R.id.messageremind_layout, R.id.changeRealname};
        String[] paths = {"/editInfo", "/bindMobile", "/changePhone", "/changePassword", "/payPassword",
                "/bindWechat", "/taobaoAuth", "/myLabel", "/messageRemind", "/realName"};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // For example, changeRealname opens the stub's address followed by "/dist/#/realName".
            assertEquals(stub.url() + "/dist/#" + paths[i], intent.getStringExtra("url"));
        }
        // The H5 screen loads the address under the label as its title.
        click(activity.findViewById(R.id.changeRealname));
        // Builds the web screen from the intent just started, so it receives the same extras.
        AutoWebViewActivity1 page = Robolectric.buildActivity(AutoWebViewActivity1.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("实名认证", ((TextView) page.findViewById(R.id.titleBar_title)).getText().toString());
        assertEquals(stub.url() + "/dist/#/realName", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        click(activity.findViewById(R.id.setting_ip));
        assertEquals(SettingIpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.weixNumber_layout));
        Intent weixin = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeixNumberActivity.class.getName(), weixin.getComponent().getClassName());
        // Feeds back result code 2 with a "wx_number" extra, the same result that WeixNumberTest
        // expects WeixNumberActivity to return.
        shadowOf(activity).receiveResult(weixin, 2, new Intent().putExtra("wx_number", "wx_new"));
        assertEquals("wx_new", text(activity, R.id.wxNumber_text));
    }

    @Test
    public void nicknameAndAlipayAreAskedSentAndShown() throws Exception {
        SettingMainActivity activity = open();
        int[] rows = {R.id.changeNickname, R.id.bingding_zfb_layout};
        int[] shown = {R.id.nicheng_text, R.id.zfbNumber_text};
        // rows, shown and keys are parallel: the dialog opened by each row fills the label at the
        // same index and the stub user field named by the key.
        String[] keys = {"nickname", "alipay"};
        for (int i = 0; i < rows.length; i++) {
            click(activity.findViewById(rows[i]));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            editText(dialog.getWindow().getDecorView()).setText("new_" + keys[i]);
            click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            // Copied into locals because the lambda below can only capture effectively final
            // values, and i changes with every pass.
            int id = shown[i];
            String value = "new_" + keys[i];
            await(() -> value.equals(text(activity, id)));
            assertEquals(value, stub.userByToken("token-1001").get(keys[i]).getAsString());
            // The change must also reach the cached "USERINFO" string, not only the label and the
            // stub.
            assertTrue(String.valueOf(SharedPreferencesUtils.get(app, "USERINFO", "")).contains(value));
        }
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if the tree has
     * none. The caller calls setText on the result without a check, so a dialog with no input
     * throws NullPointerException.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void updateCheckOpensTheNewVersionOrSaysItIsTheNewest() throws Exception {
        SettingMainActivity activity = open();
        click(activity.findViewById(R.id.checkappupdate));
        // A one-slot array lets the lambda store the intent it pops, because
        // getNextStartedActivity removes what it returns.
        Intent[] download = new Intent[1];
        await(() -> (download[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, download[0].getAction());

        // Setting the stub's version to the "1.0.0" shown as versionName makes the second check
        // find nothing newer.
        stub.state.getAsJsonObject("version").addProperty("version", "1.0.0");
        click(activity.findViewById(R.id.checkappupdate));
        await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clearingTheCacheShowsTheNewSize() throws Exception {
        File dir = new File(app.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cached.0"))) {
            // Writes 1024 * 1024 bytes, which the screen reports as "1.00M" before clearing and
            // "0.00M" after.
            out.write(new byte[1024 * 1024]);
        }
        SettingMainActivity activity = open();
        assertEquals("1.00M", text(activity, R.id.totalcachesize));
        click(activity.findViewById(R.id.setting_clear));
        await(() -> "0.00M".equals(text(activity, R.id.totalcachesize)));
    }

    @Test
    public void logoutAndCancellationDropTheUser() throws Exception {
        SettingMainActivity activity = open();
        click(activity.findViewById(R.id.exit_login));
        assertTrue(activity.isFinishing());
        // The default "x" is returned only when the key is missing, so reading "" shows that the
        // token was stored as an empty value.
        assertEquals("", SharedPreferencesUtils.get(app, "TOKEN", "x"));
        assertEquals("", SharedPreferencesUtils.get(app, "USERINFO", "x"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) main.findViewById(R.id.tv_name)).setText("");
        shown(main);
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());

        activity = open();
        click(activity.findViewById(R.id.privacy_settings_layout));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13800000001", ((TextView) dialog.findViewById(R.id.tv_account)).getText().toString());
        click(dialog.findViewById(R.id.tv_get_verification));
        // Codes are keyed by the phone number plus "/cancellation".
        await(() -> stub.smsCodes.containsKey("13800000001/cancellation"));
        ((EditText) dialog.findViewById(R.id.et_verification)).setText("x");
        // A wrong code is rejected first with a toast, and only the stored code finishes the
        // screen.
        click(dialog.findViewById(R.id.btn_go));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.et_verification)).setText(stub.smsCodes.get("13800000001/cancellation"));
        click(dialog.findViewById(R.id.btn_go));
        await(activity::isFinishing);
        // Cancelling removes the user from the stub, not only the local token.
        assertNull(stub.userByToken("token-1001"));
        assertEquals("", SharedPreferencesUtils.get(app, "TOKEN", "x"));
    }
}
