/*
 * Checks the header of MainActivity's personal page. Logged out, the name reads as a login prompt,
 * and the profile, join and settings taps all start MyLoginSelectActivity. Logged in, the name,
 * invite code and level come from stub's token-1001 user, and the level and PAY_PASSWORD are saved
 * through SharedPreferencesUtils. Copying puts the invite code on the clipboard, and join opens
 * AutoWebViewActivity1 at /dist/#/equity. Two more tests change config and user fields before the
 * activity is built, to hide rows or to show a placeholder name.
 */
package com.by.yuquan.app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.JsonNull;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyselfTitleBarTest extends AppTestBase {

    /**
     * Returns the class name of the next activity started by MainActivity; it throws if nothing
     * was started.
     */
    private String next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutTheHeaderAsksForLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextView) main.findViewById(R.id.tv_name)).setText("");
        shown(main);
        assertEquals("点击登录", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.yqm_layout).getVisibility());
        // When logged out, the level row is INVISIBLE rather than GONE, while the upgrade row
        // stays VISIBLE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_level).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_upgrade).getVisibility());
        for (int id : new int[]{R.id.ll_usrifo, R.id.btn_join, R.id.setting_layout}) {
            click(main.findViewById(id));
            assertEquals(MyLoginSelectActivity.class.getName(), next(main));
        }
    }

    @Test
    public void loggedInTheHeaderShowsTheServersUser() throws Exception {
        login();
        // Gives the user an avatar url under stub.url(), so the header has an image to load.
        stub.userByToken("token-1001").addProperty("avatar", stub.url() + "/avatar.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_name);
        // The name arrives after setup, so the checks below wait on it first.
        await(() -> "小泉".equals(name.getText().toString()));
        assertEquals("YQ1001", ((TextView) main.findViewById(R.id.tv_user_yqm)).getText().toString());
        assertEquals("超级会员", ((TextView) main.findViewById(R.id.tv_level)).getText().toString());
        // For this user, the header stores the level text under LV and PAY_PASSWORD as "1".
        assertEquals("超级会员", SharedPreferencesUtils.get(app, "LV", ""));
        assertEquals("1", SharedPreferencesUtils.get(app, "PAY_PASSWORD", ""));
        assertEquals(View.VISIBLE, main.findViewById(R.id.yqm_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_level).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_upgrade).getVisibility());
        // Glide took the avatar although the header tags the view.
        assertNotNull(main.findViewById(R.id.user_logo).getTag(R.id.glide_tag));

        click(main.findViewById(R.id.fuzhi));
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YQ1001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The bind hint shows for this user and, like the settings row, starts
        // SettingMainActivity.
        View hint = main.findViewById(R.id.bingdingweixin_tishi_layout);
        assertEquals(View.VISIBLE, hint.getVisibility());
        click(hint);
        assertEquals(SettingMainActivity.class.getName(), next(main));
        click(main.findViewById(R.id.setting_layout));
        assertEquals(SettingMainActivity.class.getName(), next(main));
        // Logged in, join opens a web page instead of the login screen.
        click(main.findViewById(R.id.btn_join));
        Intent equity = shadowOf(main).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), equity.getComponent().getClassName());
        assertEquals(stub.url() + "/dist/#/equity", equity.getStringExtra("url"));
    }

    @Test
    public void configAndTopLevelHideTheInviteRowsAndTheUpgrade() throws Exception {
        login();
        // With IS_LEVEL_YQM_SHOW at "0", isTopLevel at "1" and a wx_number set, the invite,
        // upgrade and bind-hint rows are all GONE. All three are changed in this one test, so
        // which setting hides which row is not told apart here.
        stub.state.getAsJsonObject("config").addProperty("IS_LEVEL_YQM_SHOW", "0");
        stub.userByToken("token-1001").addProperty("isTopLevel", "1");
        // With an empty nickname, the header falls back to the mobile number, as the wait below
        // expects.
        stub.userByToken("token-1001").addProperty("nickname", "");
        stub.userByToken("token-1001").addProperty("wx_number", "wx1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_name);
        await(() -> "13800000001".equals(name.getText().toString()));
        assertEquals(View.GONE, main.findViewById(R.id.yqm_layout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_upgrade).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bingdingweixin_tishi_layout).getVisibility());
    }

    @Test
    public void noNameAndANullMobileShowThePlaceholder() throws Exception {
        login();
        // The nickname is absent and the mobile is a JSON null; with neither usable, the name
        // shows the placeholder text.
        stub.userByToken("token-1001").remove("nickname");
        stub.userByToken("token-1001").add("mobile", JsonNull.INSTANCE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_name);
        await(() -> "暂无昵称".equals(name.getText().toString()));
    }
}
