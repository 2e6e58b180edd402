/*
 * Logs in with a mobile number and a texted code. Both buttons share onClick, and the number is
 * checked first. The code button starts a countdown that asks LoginService for an SMS; the login
 * button sends number and code. On success the token and the user info, as JSON, are saved to
 * SharedPreferences and the screen closes; on failure the server's msg is shown.
 */
package com.by.yuquan.app.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Login with the mobile and the code texted to it; stores TOKEN and USERINFO and closes.
 */
public class MyLoginSelectActivity extends BaseActivity {

    private EditText mobileEdit;
    private EditText codeEdit;
    private TextView getCodeText;
    private CountDownTime countdowntime = new CountDownTime();
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleName("登录");
        mobileEdit = findViewById(R.id.et_mobile);
        codeEdit = findViewById(R.id.et_code);
        getCodeText = findViewById(R.id.tv_get_code);
        getCodeText.setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
        // Messages with what 0 show arg1 followed by S, e.g. 59S; any other what puts the get-code
        // text back.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                getCodeText.setText(msg.what == 0 ? msg.arg1 + "S" : "获取验证码");
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing here.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        final String mobile = mobileEdit.getText().toString().trim();
        // The number is checked for both buttons, so neither a code nor a login is requested for a
        // malformed number.
        if (!PhoneUtil.isMobileNO(mobile)) {
            ToastUtils.showCenter(this, "请输入正确的手机号");
            return;
        }
        if (v.getId() == R.id.tv_get_code) {
            countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
                @Override
                public void execute() {
                    // The code is requested from the listener given to the countdown, not
                    // directly, so when this runs is decided by CountDownTime.
                    LoginService.getInstance(MyLoginSelectActivity.this).getSmsCode(mobile, "login");
                }
            });
            return;
        }
        String code = codeEdit.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.showCenter(this, "请输入验证码");
            return;
        }
        // The listener is wrapped together with this activity, whose isAlive turns false once it
        // is finishing or destroyed.
        LoginService.getInstance(this).login(mobile, code, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                HashMap data = (HashMap) hashMap.get("data");
                // valueOf turns a missing token into the text "null", which is then stored.
                SharedPreferencesUtils.put(MyLoginSelectActivity.this, "TOKEN", String.valueOf(data.get("token")));
                // The preference holds a string, so userInfo is stored as JSON text made by Gson.
                SharedPreferencesUtils.put(MyLoginSelectActivity.this, "USERINFO", new Gson().toJson(data.get("userInfo")));
                finish();
            }

            @Override
            public void fail(HashMap hashMap) {
                ToastUtils.showCenter(MyLoginSelectActivity.this, String.valueOf(hashMap.get("msg")));
            }
        }, this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped together with the screen that owns its handler.
        countdowntime.stop();
    }
}
