/*
 * Opens the customer-service screen from MainActivity's service row and waits for the service id
 * kefu_service01 to load. Copying the id puts it on the clipboard and starts the external chat
 * app's launcher activity. The add button does the same copy. When no activity can take the
 * launch, it toasts a failure and hides the panel.
 */
package com.by.yuquan.app.myselft;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.ContainerActivity;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CustomerServiceTest extends AppTestBase {

    /**
     * The service row starts a ContainerActivity, which follow returns. The wait makes sure the id
     * has loaded before any copy is tapped.
     */
    private ContainerActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.service_layout));
        ContainerActivity activity = follow(main, ContainerActivity.class);
        TextView weixin = activity.findViewById(R.id.service_weixin);
        await(() -> "kefu_service01".equals(weixin.getText().toString()));
        return activity;
    }

    /**
     * Returns the text of the first clipboard item; it throws if nothing was ever copied.
     */
    private String clipboard() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsHoursAndCopiesTheIdBeforeOpeningWeChat() throws Exception {
        ContainerActivity activity = open();
        assertEquals("服务时间：周一至周日 09:00-21:00", ((TextView) activity.findViewById(R.id.service_time)).getText().toString());

        click(activity.findViewById(R.id.fuzhi));
        assertEquals("kefu_service01", clipboard());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", intent.getComponent().getClassName());

        // The close icon hides the rl_partA panel.
        click(activity.findViewById(R.id.iv_closeWin));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_partA).getVisibility());
    }

    @Test
    public void withoutWeChatTheAddButtonToastsAndHidesThePanel() throws Exception {
        ContainerActivity activity = open();
        // checkActivities(true) makes a start with no matching activity fail, which leads to the
        // failure toast below.
        shadowOf(app).checkActivities(true);
        click(activity.findViewById(R.id.btn_goAdd));
        assertEquals("kefu_service01", clipboard());
        assertEquals("打开微信失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_partA).getVisibility());
    }
}
