/*
 * Exercises ExtractCashFragment inside ContainerActivity. Logged in, the balance 268.50 and the
 * withdrawable 200.00 load from stub. Submit then refuses an empty amount, an amount over the
 * withdrawable, and an unbound account. After an account is set in stub and the activity is paused
 * and resumed, a withdrawal of 50 lowers both figures and shows 50.00 pending. Logged out, or with
 * a malformed amount, submit only toasts.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.ContainerActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ExtractCashTest extends AppTestBase {

    @Test
    public void withdrawalIsCheckedSentAndLowersTheBalance() throws Exception {
        login();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app, ExtractCashFragment.class)).setup();
        ContainerActivity activity = controller.get();
        await(() -> "268.50".equals(text(activity, R.id.jifenbaoNum)));
        assertEquals("200.00", text(activity, R.id.ketixian));
        assertEquals("未绑定", text(activity, R.id.zhanghao));
        assertEquals("每月25日后可提取上月结算的收益，1-3个工作日到账。", text(activity, R.id.tixian_guize));

        EditText amount = activity.findViewById(R.id.tixian_edt);
        click(activity.findViewById(R.id.submit));
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // One cent over 200.00 is refused, so the limit is checked to the cent.
        amount.setText("200.01");
        click(activity.findViewById(R.id.submit));
        assertEquals("超出可提现金额", ShadowToast.getTextOfLatestToast());
        // Withdraw-all fills the field with the full withdrawable amount.
        click(activity.findViewById(R.id.tiquAll_layout));
        assertEquals("200.00", amount.getText().toString());
        click(activity.findViewById(R.id.submit));
        // Even a valid amount fails until an account is bound; this toast comes later than the
        // ones above, so it is awaited.
        await(() -> "请先绑定支付宝".equals(ShadowToast.getTextOfLatestToast()));

        // The account is bound in settings, and the screen shows it on its return.
        click(activity.findViewById(R.id.zhifu_layout));
        assertEquals(SettingMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The account is set on token-1001's user in stub, and pause then resume makes the screen
        // read it again.
        stub.userByToken("token-1001").addProperty("alipay", "pay@example.com");
        controller.pause().resume();
        await(() -> "pay@example.com".equals(text(activity, R.id.zhanghao)));

        amount.setText("50");
        click(activity.findViewById(R.id.submit));
        // Each figure drops by 50: 268.50 − 50 = 218.50 and 200.00 − 50 = 150.00.
        await(() -> "218.50".equals(text(activity, R.id.jifenbaoNum)));
        assertEquals("150.00", text(activity, R.id.ketixian));
        assertEquals("50.00", text(activity, R.id.tixianzhong));

        // The header's right text opens the withdrawal records page.
        click(activity.findViewById(R.id.right_text_layout));
        assertEquals(stub.url() + "/dist/#/withdrawRecord", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void anAmountThatIsNoFigureIsRefused() throws Exception {
        // Logged out, the figures never come and 可提现 stays empty.
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app, ExtractCashFragment.class)).setup().get();
        EditText amount = activity.findViewById(R.id.tixian_edt);
        // With the figure never loaded, even a well-formed 50 gets the still-loading toast.
        amount.setText("50");
        click(activity.findViewById(R.id.submit));
        assertEquals("正在获取可提现金额，请稍后", ShadowToast.getTextOfLatestToast());

        // A second activity is built after login, so its figures load from the start.
        login();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class,
                ContainerActivity.getIntent(app, ExtractCashFragment.class)).setup();
        ContainerActivity loggedIn = controller.get();
        await(() -> "200.00".equals(text(loggedIn, R.id.ketixian)));
        EditText dot = loggedIn.findViewById(R.id.tixian_edt);
        // A lone dot and a second dot are both refused as malformed, and the withdrawable figure
        // stays as loaded.
        for (String text : new String[]{".", "1.2."}) {
            dot.setText(text);
            click(loggedIn.findViewById(R.id.submit));
            assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("200.00", text(loggedIn, R.id.ketixian));
    }
}
