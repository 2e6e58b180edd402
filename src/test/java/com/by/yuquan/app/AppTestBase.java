package com.by.yuquan.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.stub.StubServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts the stub server on a free port and points the app at it through its server setting, as
 * SettingIpActivity saves it and the application restores it at start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Where the clock stood when the last test ended. */
    private static long lastClock;

    protected StubServer stub;
    protected AppApplication app;

    @Before
    public void startStub() throws Exception {
        stub = new StubServer(0);
        app = (AppApplication) RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.put(app, "ip_state", 3);
        SharedPreferencesUtils.put(app, "ip_zdy_url", stub.url());
        SharedPreferencesUtils.put(app, "ip_h5_url", stub.url() + "/dist/#");
        app.onCreate();
        // The clock starts anew with each test, while ClickUtils keeps the last accepted click.
        ShadowSystemClock.advanceBy(Duration.ofMillis(lastClock + 1000));
    }

    @After
    public void stopStub() {
        lastClock = SystemClock.elapsedRealtime();
        stub.stop();
        // Glide would keep this test's application, and its cache folder, for the next.
        Glide.tearDown();
    }

    /** Logs the stub's user in as the login screen leaves it: TOKEN and USERINFO stored. */
    protected void login() {
        SharedPreferencesUtils.put(app, "TOKEN", "token-1001");
        SharedPreferencesUtils.put(app, "USERINFO", stub.userByToken("token-1001").toString());
    }

    /** A tap after the fast-click interval, with what it posts run. */
    protected void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the TextView with this id under root. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Robolectric leaves the window's visibility at GONE: tells the views, as the system does, that it shows. */
    protected void shown(Activity activity) {
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while answers come from the stub. */
    protected void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            Thread.sleep(10);
        }
    }

    /** Starts the activity that the screen asked for, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
