/*
 * Opens MyFanDetailActivity_v3 with a "data" map that holds a "userInfo" map, and checks the
 * fields it shows. Filled entries are shown and, when copied, go to the clipboard with a success
 * toast. An empty, absent or null phone or wx number shows 未填写 and, when its copy is tapped,
 * toasts that instead of copying. A null invite code shows 未绑定. created_at is formatted with
 * DateUtils.
 */
package com.by.yuquan.app.myselft.fans.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.R;
import com.by.yuquan.base.DateUtils;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyFanDetailTest extends AppTestBase {

    /**
     * Wraps userInfo under "data" as the intent extra. HashMap is Serializable, which lets
     * putExtra carry the map.
     */
    private MyFanDetailActivity_v3 open(HashMap<String, Object> userInfo) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("userInfo", userInfo);
        Intent intent = new Intent(app, MyFanDetailActivity_v3.class).putExtra("data", data);
        return Robolectric.buildActivity(MyFanDetailActivity_v3.class, intent).setup().get();
    }

    @Test
    public void showsTheFanAndCopiesOrSaysNotFilled() {
        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put("nickname", "阿泉");
        userInfo.put("mobile", "13900000002");
        userInfo.put("invite_code", "YQ2002");
        userInfo.put("wx_number", "");
        userInfo.put("avatar", "");
        // The expected text below is built with the same DateUtils call and pattern, so no
        // formatted date is written into the test.
        userInfo.put("created_at", 1700000000000L);
        MyFanDetailActivity_v3 activity = open(userInfo);

        assertEquals("阿泉", ((TextView) activity.findViewById(R.id.tv_userName)).getText().toString());
        assertEquals("未填写", ((TextView) activity.findViewById(R.id.tv_wxNumValue)).getText().toString());
        assertEquals("注册时间：" + DateUtils.longToString(1700000000000L, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN),
                ((TextView) activity.findViewById(R.id.tv_registerTime)).getText().toString());

        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        click(activity.findViewById(R.id.tv_copyInviteId));
        assertEquals("YQ2002", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(activity.findViewById(R.id.tv_copyPhoneNum));
        assertEquals("13900000002", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // An empty wx number only toasts 未填写; the clipboard still holds the phone number from the
        // previous copy.
        click(activity.findViewById(R.id.tv_copyWxNum));
        assertEquals("未填写", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000002", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // The close icon finishes the activity.
        click(activity.findViewById(R.id.iv_close));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void absentOrNullEntriesShowThePlaceholders() {
        HashMap<String, Object> userInfo = new HashMap<>();
        userInfo.put("nickname", "阿泉");
        // Mobile and wx_number are left out and invite_code is null. The phone and wx rows show
        // 未填写, and the invite row shows 未绑定.
        userInfo.put("invite_code", null);
        userInfo.put("created_at", 1700000000000L);
        MyFanDetailActivity_v3 activity = open(userInfo);
        assertEquals("未填写", text(activity, R.id.tv_phoneNumValue));
        assertEquals("未绑定", text(activity, R.id.tv_inviteIdValue));
        assertEquals("未填写", text(activity, R.id.tv_wxNumValue));
        // Copying the missing phone toasts 未填写 instead of copying.
        click(activity.findViewById(R.id.tv_copyPhoneNum));
        assertEquals("未填写", ShadowToast.getTextOfLatestToast());
    }
}
