/*
 * Tests the About screen against the stub server. openAbout starts MainActivity, taps the about
 * row and follows the started intent into ContainerActivity. The first test checks the version
 * text, the update label once the stub has answered, the version dialog, the download intent and
 * the three agreement rows. The second checks that a second tap made without advancing the clock
 * starts nothing. The third gives the stub the app's own version and checks that the screen
 * reports no update and that tapping update opens nothing.
 */
package com.by.yuquan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.by.yuquan.app.myselft.AboutAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class AboutTest extends AppTestBase {

    private ContainerActivity openAbout() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.about_layout));
        return follow(main, ContainerActivity.class);
    }

    @Test
    public void aboutShowsVersionAndOpensUpdateAndAgreements() throws Exception {
        ContainerActivity about = openAbout();
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        TextView label = about.findViewById(R.id.isupdate_app_txt);
        // The label changes only after the stub's answer is posted back, so the test polls for it
        // instead of reading it at once.
        await(() -> "发现新版本".equals(label.getText().toString()));

        click(about.findViewById(R.id.rl_version));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String content = ((TextView) dialog.findViewById(R.id.content)).getText().toString();
        // The interface version "1.0" is the APP_VERSION constant returned by
        // AppUtils.getAppVersion.
        assertTrue(content, content.contains("App版本：1.0.0") && content.contains("接口版本：1.0"));
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());

        click(about.findViewById(R.id.updateApp));
        Intent[] download = new Intent[1];
        // The download intent appears only after an asynchronous step, so the test polls for it.
        await(() -> (download[0] = shadowOf(about).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, download[0].getAction());
        assertEquals(stub.url() + "/download/app.apk", download[0].getDataString());

        // ids and types are parallel arrays: tapping ids[i] must start the agreement screen with
        // the type types[i].
        int[] ids = {R.id.jiaoyixieyi, R.id.userxieyi, R.id.yinsizhengce};
        String[] types = {"3", "2", "1"};
        for (int i = 0; i < ids.length; i++) {
            click(about.findViewById(ids[i]));
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(AboutAgreementActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra("type"));
        }
    }

    @Test
    public void aQuickSecondTapIsIgnored() {
        ContainerActivity about = openAbout();
        click(about.findViewById(R.id.yinsizhengce));
        // performClick is called directly without advancing the clock, so this tap falls inside
        // the fast-click interval after the click helper's tap.
        about.findViewById(R.id.yinsizhengce).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(AboutAgreementActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // A second null read shows that the repeated tap started no second activity.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void noNewerVersionReadsNoUpdateAndOpensNothing() throws Exception {
        // The stub's version is made equal to the app's "1.0.0", so no newer version is reported.
        stub.state.getAsJsonObject("version").addProperty("version", "1.0.0");
        ContainerActivity about = openAbout();
        TextView label = about.findViewById(R.id.isupdate_app_txt);
        await(() -> "暂无更新".equals(label.getText().toString()));
        click(about.findViewById(R.id.updateApp));
        // The sleep gives a background request time to post its answer, and idle then runs it.
        // This way the null check below is not passed just because the answer had not arrived yet.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(about).getNextStartedActivity());
    }
}
