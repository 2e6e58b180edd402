/*
 * Tests of the WeChat ID screen. The field is prefilled from the cached user, the clear button
 * appears and hides with the field's text, and an empty entry is refused. A valid entry is sent to
 * the stub and returned to the caller with result code 2. A refused request leaves both the screen
 * and the cache unchanged, and the screen still opens when no user is stored.
 */
package com.by.yuquan.app.myselft.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WeixNumberTest extends AppTestBase {

    @Test
    public void numberIsClearedCheckedSentAndReturned() throws Exception {
        login();
        stub.userByToken("token-1001").addProperty("wx_number", "old_wx");
        // Caches the stub user's JSON as "USERINFO" so that the screen prefills "old_wx" from it.
        SharedPreferencesUtils.put(app, "USERINFO", stub.userByToken("token-1001").toString());
        WeixNumberActivity activity = Robolectric.buildActivity(WeixNumberActivity.class).setup().get();
        EditText number = activity.findViewById(R.id.weixNumber);
        View clear = activity.findViewById(R.id.clearEdit);
        assertEquals("old_wx", number.getText().toString());
        number.setText("old_wx2");
        // The clear button is shown while the field has text and hidden again once it is emptied.
        assertEquals(View.VISIBLE, clear.getVisibility());

        click(clear);
        assertEquals("", number.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        click(activity.findViewById(R.id.submit));
        // An empty ID is refused on the screen with a toast.
        assertEquals("微信号不能为空", ShadowToast.getTextOfLatestToast());

        number.setText("new_wx");
        click(activity.findViewById(R.id.submit));
        await(activity::isFinishing);
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("new_wx", shadowOf(activity).getResultIntent().getStringExtra("wx_number"));
        // Checks the exact JSON pair, so the cached user must hold "wx_number" as a string.
        assertTrue(String.valueOf(SharedPreferencesUtils.get(app, "USERINFO", "")).contains("\"wx_number\":\"new_wx\""));
        assertEquals("new_wx", stub.userByToken("token-1001").get("wx_number").getAsString());
    }

    @Test
    public void aRefusedChangeKeepsTheScreenAndTheCache() throws Exception {
        login();
        // Replaces the stored token after login, so the request goes out without the logged-in
        // user's token.
        SharedPreferencesUtils.put(app, "TOKEN", "expired");
        WeixNumberActivity activity = Robolectric.buildActivity(WeixNumberActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.weixNumber)).setText("new_wx");
        click(activity.findViewById(R.id.submit));
        // There is no change to wait for, so the test waits a fixed 300 ms and idles the main
        // looper so that anything posted has run before the checks.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertFalse(String.valueOf(SharedPreferencesUtils.get(app, "USERINFO", "")).contains("new_wx"));
    }

    @Test
    public void opensWhenNoUserIsStored() {
        WeixNumberActivity activity = Robolectric.buildActivity(WeixNumberActivity.class).setup().get();
        assertEquals("", ((EditText) activity.findViewById(R.id.weixNumber)).getText().toString());
    }
}
