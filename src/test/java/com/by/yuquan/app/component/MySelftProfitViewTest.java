/*
 * Checks the earnings card on MainActivity's personal page, logged out and logged in. Logged out,
 * the figures read zero, the balance block goes GONE, and the figure rows and the details link all
 * start MyLoginSelectActivity. Logged in, the figures come from stub's user and config, and a
 * real-name popup is raised. Each row then opens a web page whose url extra is built on
 * stub.url(). A config IS_MONEY of "0" keeps the balance block GONE even when logged in.
 */
package com.by.yuquan.app.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.profit.v3.ProfitMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MySelftProfitViewTest extends AppTestBase {

    /**
     * Waits until the card's total view exists, since it is not there right after setup, then runs
     * shown on the activity before returning it.
     */
    private MainActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.tv_ljygsy) != null);
        shown(main);
        return main;
    }

    /**
     * Clicks the view and returns the next intent the activity started, or null if none was
     * started. Callers chain onto the result, so a click that starts nothing makes the test throw.
     */
    private Intent tap(MainActivity main, int id) {
        click(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void loggedOutTheCardShowsZerosAndAsksForLogin() throws Exception {
        MainActivity main = open();
        assertEquals("0.00", text(main, R.id.tv_ljygsy));
        assertEquals("0", text(main, R.id.all_order_num));
        await(() -> main.findViewById(R.id.balance_content_layout).getVisibility() == View.GONE);
        for (int id : new int[]{R.id.tt_line, R.id.ttb_line3, R.id.lookDetails}) {
            assertEquals(MyLoginSelectActivity.class.getName(), tap(main, id).getComponent().getClassName());
        }
    }

    @Test
    public void loggedInTheCardShowsTheServersFiguresAndOpensTheirPages() throws Exception {
        login();
        // Sets is_register on token-1001's user before the page loads.
        stub.userByToken("token-1001").addProperty("is_register", true);
        MainActivity main = open();
        await(() -> "1024.00".equals(text(main, R.id.tv_ljygsy)) && "35.00".equals(text(main, R.id.exchange_gold_tv)));
        assertEquals("今日预估", text(main, R.id.one_txt));
        assertEquals("12.30", text(main, R.id.one_numer));
        assertEquals("上月结算", text(main, R.id.three_txt));
        assertEquals("268.50", text(main, R.id.balance_tv));
        assertEquals("余额", text(main, R.id.balance_des));

        // Keeps the popup present after open; the second shown call must raise a new popup and
        // dismiss this first one.
        PopupWindow first = shadowOf(app).getLatestPopupWindow();
        shown(main);
        await(() -> shadowOf(app).getLatestPopupWindow() != first);
        assertFalse(first.isShowing());
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View pop = popup.getContentView();
        assertEquals("欢迎加入，完成实名认证后即可提现", ((TextView) pop.findViewById(R.id.tip_text)).getText().toString());
        pop.findViewById(R.id.go_shiming).performClick();
        // The real-name link opens a page whose url is stub.url() plus /dist/#/realName.
        assertEquals(stub.url() + "/dist/#/realName", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        pop.findViewById(R.id.close_ima).performClick();
        assertFalse(popup.isShowing());

        // The balance row opens a fixed absolute url, not one built on stub.url().
        assertEquals("http://n.appsite.example/uqWeb/html/coupon_password/index.html", tap(main, R.id.balance_ll).getStringExtra("url"));
        assertEquals(stub.url() + "/dist/#/mall/myPoints", tap(main, R.id.exchange_gold_ll).getStringExtra("url"));
        // The four rows map in order to types 1 to 4. For example, ttb_line2 at index 2 opens
        // /dist/#/myTt?type=3.
        int[] figures = {R.id.tt_line, R.id.ttb_line, R.id.ttb_line2, R.id.ttb_line3};
        for (int i = 0; i < figures.length; i++) {
            assertEquals(stub.url() + "/dist/#/myTt?type=" + (i + 1), tap(main, figures[i]).getStringExtra("url"));
        }
        // The help icon raises a dialog instead of starting an activity.
        click(main.findViewById(R.id.helf_layout));
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("在平台累计赚取的佣金金额", ((TextView) help.findViewById(R.id.content)).getText().toString());
        assertEquals(ProfitMainActivity.class.getName(), tap(main, R.id.lookDetails).getComponent().getClassName());
    }

    @Test
    public void theBalanceBlockFollowsIsMoney() throws Exception {
        login();
        // An IS_MONEY of "0" in config hides the balance block even though the user is logged in.
        stub.state.getAsJsonObject("config").addProperty("IS_MONEY", "0");
        MainActivity main = open();
        await(() -> "1024.00".equals(text(main, R.id.tv_ljygsy)));
        assertEquals(View.GONE, main.findViewById(R.id.balance_content_layout).getVisibility());
    }
}
