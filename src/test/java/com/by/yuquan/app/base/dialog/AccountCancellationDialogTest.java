/*
 * Drives the account-cancellation dialog under Robolectric. The phone number passed in is shown in
 * the dialog. Tapping the code label starts a countdown and records a code in stub.smsCodes under
 * the "phone/cancellation" key. The confirm button hands the typed code to the listener. Time
 * moves only when the main looper is idled, so each second idled takes one off the label.
 */
package com.by.yuquan.app.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountCancellationDialogTest extends AppTestBase {

    @Test
    public void codeIsSentOnceCountedDownAndHandedToTheListener() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda record the code; it stays null until the listener is
        // called.
        String[] got = new String[1];
        AccountCancellationDialog dialog = new AccountCancellationDialog(activity, R.style.dialog, "13800000001", code -> got[0] = code);
        dialog.show();
        assertEquals("13800000001", ((TextView) dialog.findViewById(R.id.tv_account)).getText().toString());

        TextView label = dialog.findViewById(R.id.tv_get_verification);
        click(label);
        assertEquals("60S", label.getText().toString());
        await(() -> stub.smsCodes.containsKey("13800000001/cancellation"));
        String first = stub.smsCodes.get("13800000001/cancellation");
        // Idling the looper for one second turns 60S into 59S.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59S", label.getText().toString());

        // A tap while counting neither restarts the count nor sends another code.
        click(label);
        // A real sleep gives a second send time to reach smsCodes, if the tap had made one, before
        // the code is compared.
        Thread.sleep(300);
        assertEquals(first, stub.smsCodes.get("13800000001/cancellation"));
        // 58S rather than 60S shows the tap did not restart the count.
        assertEquals("58S", label.getText().toString());
        // Sixty more seconds is longer than what is left of the count, so the label returns to its
        // idle text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", label.getText().toString());

        // With the code field empty, the confirm button only toasts and the listener is not
        // called.
        click(dialog.findViewById(R.id.btn_go));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertNull(got[0]);
        ((EditText) dialog.findViewById(R.id.et_verification)).setText(first);
        click(dialog.findViewById(R.id.btn_go));
        assertEquals(first, got[0]);
    }
}
