/*
 * Tests of the profit summary screen in both ProfitMainActivity and ProfitMainActivity1, using
 * figures served by the stub. The tests check that switching platform changes the totals and moves
 * the check mark, that each of the seven hints opens a dialog with its own text, and that the
 * detail and withdraw buttons start the right screens. They also check that a withdrawal made
 * through the cash screen shows up once the summary pauses and resumes. Figures arrive after
 * setup, so every first read is a wait on a view's text.
 */
package com.by.yuquan.app.myselft.profit.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.ContainerActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class ProfitMainTest extends AppTestBase {

    @Test
    public void eachPlatformShowsItsFiguresAndMark() throws Exception {
        login();
        // A raw Class array, checked without generics; both variants must give the same results
        // from the same stub data.
        for (Class<? extends ProfitMainActivity> type : new Class[]{ProfitMainActivity.class, ProfitMainActivity1.class}) {
            ProfitMainActivity activity = Robolectric.buildActivity(type).setup().get();
            // "600.00" is the total shown when the screen opens, which the assertions pair with
            // the tb check mark.
            await(() -> "600.00".equals(text(activity, R.id.sum_price)));
            assertEquals("300.00", text(activity, R.id.jd_sum_price));
            assertEquals("200.00", text(activity, R.id.withdraw));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tb_checked).getVisibility());

            click(activity.findViewById(R.id.pdd_layout));
            await(() -> "124.00".equals(text(activity, R.id.sum_price)));
            assertEquals("0.80", text(activity, R.id.today_payment));
            assertEquals("0.30", text(activity, R.id.yesterday_share));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.pdd_checked).getVisibility());
            // Only the picked platform's mark is VISIBLE; the others are set to INVISIBLE rather
            // than GONE.
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.tb_checked).getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.jd_checked).getVisibility());
        }
    }

    @Test
    public void hintsExplainAndTheButtonsOpenDetailsAndWithdrawal() {
        login();
        ProfitMainActivity activity = Robolectric.buildActivity(ProfitMainActivity.class).setup().get();
        // Seven hint views in all, one per figure.
        int[] reminds = {R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7};
        Set<String> explained = new HashSet<>();
        for (int remind : reminds) {
            click(activity.findViewById(remind));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Collected into a set, so a final size of seven proves that no two hints share the
            // same text.
            explained.add(((TextView) dialog.findViewById(R.id.content)).getText().toString());
            // Each dialog is closed before the next click, so getLatestDialog returns the dialog
            // for the current hint.
            dialog.findViewById(R.id.submit).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(7, explained.size());
        assertTrue(explained.contains("当前可以提现的金额"));
        click(activity.findViewById(R.id.right_text_layout));
        assertEquals(stub.url() + "/dist/#/profitDetail", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        click(activity.findViewById(R.id.tixianBtn));
        // The withdraw button starts a container screen that names the fragment to host as a
        // string extra.
        assertEquals(ExtractCashFragment.class.getName(), shadowOf(activity).getNextStartedActivity().getStringExtra("fragment"));
    }

    @Test
    public void theChosenPlatformReloadsAfterAWithdrawal() throws Exception {
        login();
        // Gives the stub user an "alipay" value before withdrawing.
        stub.userByToken("token-1001").addProperty("alipay", "pay@example.com");
        // The controller is kept so that the lifecycle can be driven again after the withdrawal.
        ActivityController<ProfitMainActivity> controller = Robolectric.buildActivity(ProfitMainActivity.class).setup();
        ProfitMainActivity activity = controller.get();
        click(activity.findViewById(R.id.jd_layout));
        await(() -> "300.00".equals(text(activity, R.id.sum_price)));

        click(activity.findViewById(R.id.tixianBtn));
        ContainerActivity cash = follow(activity, ContainerActivity.class);
        await(() -> "200.00".equals(text(cash, R.id.ketixian)));
        ((EditText) cash.findViewById(R.id.tixian_edt)).setText("120.50");
        click(cash.findViewById(R.id.submit));
        // The available balance drops from 200.00 by the 120.50 entered: 200.00 - 120.50 = 79.50.
        await(() -> "79.50".equals(text(cash, R.id.ketixian)));

        // Pausing and resuming reloads the figures. JD's 300.00 total and its check mark remain,
        // rather than the 600.00 shown when the screen opens, so the reload keeps the platform
        // that was picked.
        controller.pause().resume();
        await(() -> "79.50".equals(text(activity, R.id.withdraw)));
        assertEquals("120.50", text(activity, R.id.credit3));
        assertEquals("300.00", text(activity, R.id.sum_price));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.jd_checked).getVisibility());
    }
}
