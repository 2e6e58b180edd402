/*
 * Walks through the SMS-code login on MyLoginSelectActivity. An empty or ten-digit number is
 * refused. An eleven-digit number starts a 60S countdown and records a code in stub.smsCodes under
 * "phone/login". A missing or wrong code is refused, and the right code finishes the activity and
 * saves a TOKEN. A fresh MainActivity then shows the phone number as the header name.
 */
package com.by.yuquan.app.login;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.base.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void aTextedCodeLogsThePhoneInAndTheHeaderShowsIt() throws Exception {
        MyLoginSelectActivity login = Robolectric.buildActivity(MyLoginSelectActivity.class).setup().get();
        EditText mobile = login.findViewById(R.id.et_mobile);
        EditText code = login.findViewById(R.id.et_code);

        click(login.findViewById(R.id.tv_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits fails the number check just as the empty field did, this time through the
        // login button.
        mobile.setText("1390000000");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        mobile.setText("13900000009");
        click(login.findViewById(R.id.tv_get_code));
        assertEquals("60S", ((TextView) login.findViewById(R.id.tv_get_code)).getText().toString());
        await(() -> stub.smsCodes.containsKey("13900000009/login"));
        click(login.findViewById(R.id.btn_login));
        // The code was sent but the field is still empty, so login only toasts.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String sent = stub.smsCodes.get("13900000009/login");
        // Picks a wrong code that always differs from the sent one: 111111 if the sent code is
        // 000000, otherwise 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login));
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(sent);
        click(login.findViewById(R.id.btn_login));
        await(login::isFinishing);
        // In stub, the saved token must map to a user with the typed mobile.
        String token = String.valueOf(SharedPreferencesUtils.get(app, "TOKEN", ""));
        assertEquals("13900000009", stub.userByToken(token).get("mobile").getAsString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.tv_name);
        await(() -> "13900000009".equals(name.getText().toString()));
    }
}
