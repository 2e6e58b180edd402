/*
 * Settings screen that shows the user cached as JSON under "USERINFO" and opens the account pages.
 * onCreate sets up a Handler for the update check, shows the version and the cache size, then
 * fills the user rows through value. Most rows open another page through openPage or an Intent,
 * while nickname and Alipay are edited in a dialog by askAndChange, which updates the server, the
 * stored JSON and the row in that order. Cache clearing runs on a new thread and posts the new
 * size back through handler. Logging out and a confirmed account cancellation both end in
 * exitLogin.
 */
package com.by.yuquan.app.myselft.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.AccountCancellationDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.util.HashMap;

/**
 * 设置: the cached user, the server setting, the version, the cache and the account pages.
 */
public class SettingMainActivity extends BaseActivity {

    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.userid)
    TextView userid;
    @BindView(R.id.nicheng_text)
    TextView nicheng_text;
    @BindView(R.id.wxNumber_text)
    TextView wxNumber_text;
    @BindView(R.id.user_logo)
    ImageView user_logo;
    @BindView(R.id.totalcachesize)
    TextView totalcachesize;
    @BindView(R.id.weixin_right_txt)
    TextView weixin_right_txt;
    @BindView(R.id.bingding_mobile_layout)
    RelativeLayout bingding_mobile_layout;
    @BindView(R.id.bingding_mobile_txt)
    TextView bingding_mobile_txt;
    @BindView(R.id.bingding_zfb_txt)
    TextView bingding_zfb_txt;
    @BindView(R.id.zfbNumber_text)
    TextView zfbNumber_text;
    @BindView(R.id.weixin_binding_right_txt)
    TextView weixin_binding_right_txt;
    @BindView(R.id.versionName)
    TextView versionName;
    @BindView(R.id.taobao_shouquan)
    TextView taobao_shouquan;
    @BindView(R.id.realname_label)
    TextView realname_label;
    @BindView(R.id.realname_text)
    TextView realname_text;
    @BindView(R.id.changeRealname)
    TextView changeRealname;
    @BindView(R.id.setting_ip)
    RelativeLayout setting_ip;

    /**
     * Read from the "USERINFO" JSON, so Gson gives numbers as Double; stays null when nothing is
     * cached, and initUser then leaves the rows as laid out.
     */
    private HashMap<String, Object> userInfo;
    /**
     * Made in onCreate on the main thread, so work posted to it from the cache-clearing thread
     * runs where views may be touched.
     */
    private Handler handler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_main);
        unbinder = ButterKnife.bind(this);
        setTitleName("设置");
        right_text.setText("编辑");
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // 201: the newest version is installed.
                if (message.what == 201) {
                    ToastUtils.showCenter(SettingMainActivity.this, "已是最新版本");
                }
                // Returning false lets Handler.handleMessage run as well; it does nothing here.
                return false;
            }
        });
        versionName.setText(AppUtils.getVerName(this));
        showCacheSize();
        initUser();
    }

    private void initUser() {
        // An absent entry reads as "", which Gson parses to null, leading to the early return
        // below.
        userInfo = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", "")), HashMap.class);
        if (userInfo == null) {
            return;
        }
        userid.setText(value("id"));
        nicheng_text.setText(value("nickname"));
        wxNumber_text.setText(value("wx_number"));
        bingding_mobile_txt.setText(value("mobile"));
        zfbNumber_text.setText(value("alipay"));
        realname_text.setText(value("realname"));
        // error covers a failed load and fallback a null model, both showing the default logo.
        Glide.with(this).load(value("avatar")).error(R.mipmap.userlogo_default).fallback(R.mipmap.userlogo_default).into(user_logo);
    }

    /**
     * A field of the cached user; Gson reads whole numbers back as 1001.0.
     */
    private String value(String key) {
        Object value = userInfo.get(key);
        // A whole Double such as 7.0 gives "7" through longValue; 12.5 fails the % 1 test and
        // prints as "12.5"; a missing key gives an empty string.
        if (value instanceof Double && (Double) value % 1 == 0) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? "" : String.valueOf(value);
    }

    private void showCacheSize() {
        // Bytes to megabytes with two decimals: 3145728 bytes gives 3.00M.
        totalcachesize.setText(String.format("%.2fM", size(getCacheDir()) / 1024f / 1024f));
    }

    private static long size(File file) {
        // listFiles returns null for a plain file, whose own length is counted; directories add up
        // their children, and an empty one counts 0.
        File[] files = file.listFiles();
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += size(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        // Children go first so each directory is empty when it is deleted; the cache directory
        // itself is kept, and failed deletions are ignored.
        for (File child : files) {
            delete(child);
            child.delete();
        }
    }

    private void openPage(String url, String label) {
        // Proceeds only when isFastClick returns true; the same gate guards the other buttons.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        LinkedTreeMap map = new LinkedTreeMap();
        map.put("url", url);
        map.put("label", label);
        ActivityManager.getInstance().startActivity(this, map);
    }

    /**
     * Asks for a new value and sends it; the cached user and the row follow on success.
     */
    private void askAndChange(String title, final String key, final TextView row) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        final EditText editText = new EditText(this);
        editText.setText(row.getText());
        new AlertDialog.Builder(this).setTitle(title).setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    final String text = editText.getText().toString().trim();
                    // Blank input closes the dialog without a request, since AlertDialog buttons
                    // dismiss on tap.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    // changeUserInfo takes six positional strings; the key decides whether the
                    // text goes first (nickname) or third (alipay), and the rest are passed empty.
                    MySelfService.getInstance(this).changeUserInfo("nickname".equals(key) ? text : "", "",
                            "alipay".equals(key) ? text : "", "", "", "", new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                                @Override
                                public void success(HashMap hashMap) {
                                    // Cache and row change only after the server accepts, so a
                                    // failure leaves both as they were; the whole user map is
                                    // rewritten as JSON.
                                    userInfo.put(key, text);
                                    SharedPreferencesUtils.put(SettingMainActivity.this, "USERINFO", new Gson().toJson(userInfo));
                                    row.setText(text);
                                }

                                @Override
                                public void fail(HashMap hashMap) {
                                    ToastUtils.showCenter(SettingMainActivity.this, String.valueOf(hashMap.get("msg")));
                                }
                            }, this));
                }).show();
    }

    @OnClick(R.id.right_text_layout)
    public void onEditBtnClick() {
        openPage("/editInfo", "编辑资料");
    }

    @OnClick(R.id.bingding_mobile_layout)
    public void setMobile() {
        openPage("/bindMobile", "绑定手机号");
    }

    @OnClick(R.id.chagedPhone)
    public void chagedPhone() {
        openPage("/changePhone", "更换手机号");
    }

    @OnClick(R.id.chagedPWD)
    public void chagedPWD() {
        openPage("/changePassword", "修改登录密码");
    }

    @OnClick(R.id.rl_set_password)
    public void setTransactionPWD() {
        openPage("/payPassword", "设置交易密码");
    }

    @OnClick(R.id.bingding_wx_layout)
    public void bindingWX() {
        openPage("/bindWechat", "绑定微信");
    }

    @OnClick(R.id.taobaorenzheng)
    public void taobaorenzheng() {
        openPage("/taobaoAuth", "淘宝授权");
    }

    @OnClick(R.id.myLabelLayout)
    public void myLabelClick() {
        openPage("/myLabel", "我的标签");
    }

    @OnClick(R.id.messageremind_layout)
    public void settingMsgRemid() {
        openPage("/messageRemind", "消息提醒");
    }

    @OnClick(R.id.changeRealname)
    public void changeRealname() {
        // Unlike the routes above, this passes a full address built from BASE_HTML_URL.
        openPage(Url.getInstance().BASE_HTML_URL + "/realName", "实名认证");
    }

    @OnClick(R.id.setting_ip)
    public void onSettingIPClcik(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        startActivity(new Intent(this, SettingIpActivity.class));
    }

    @OnClick(R.id.weixNumber_layout)
    public void addWeiNumber() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Request code 1 is not checked in onActivityResult, which looks at resultCode only.
        startActivityForResult(new Intent(this, WeixNumberActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WeixNumberActivity answers 2, with the number only after a change.
        if (resultCode == 2 && data != null && !TextUtils.isEmpty(data.getStringExtra("wx_number"))) {
            wxNumber_text.setText(data.getStringExtra("wx_number"));
            // Only the in-memory map changes here; the stored JSON picks it up the next time
            // askAndChange saves the whole map.
            userInfo.put("wx_number", data.getStringExtra("wx_number"));
        }
    }

    @OnClick(R.id.checkappupdate)
    public void checkappupdate() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Passes handler so the 201 reply reaches the toast set up in onCreate.
        UpdateAppUtil.getInstance(this).updateApp(true, handler);
    }

    @OnClick(R.id.setting_clear)
    public void clearMemory() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Glide requires clearMemory on the main thread and clearDiskCache off it, so the disk
        // work and file deletion move to a new thread.
        Glide.get(this).clearMemory();
        new Thread(() -> {
            Glide.get(this).clearDiskCache();
            delete(getCacheDir());
            // The size is recomputed only after deletion finishes, and on the main thread through
            // handler.
            handler.post(this::showCacheSize);
        }).start();
    }

    @OnClick(R.id.changeNickname)
    public void changeNickname() {
        askAndChange("修改昵称", "nickname", nicheng_text);
    }

    @OnClick(R.id.bingding_zfb_layout)
    public void bindingZFB() {
        askAndChange("绑定支付宝", "alipay", zfbNumber_text);
    }

    /**
     * 注销账号: the code texted to the user's mobile cancels the account, then as 退出登录.
     */
    @OnClick(R.id.privacy_settings_layout)
    public void setPrivacy() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // From the cached user; an empty string when no mobile is stored.
        final String mobile = value("mobile");
        // One-element array so the listener, created before the constructor returns, can later
        // reach the dialog to dismiss it.
        final AccountCancellationDialog[] dialog = new AccountCancellationDialog[1];
        dialog[0] = new AccountCancellationDialog(this, R.style.dialog, mobile, new AccountCancellationDialog.OnGoCancelListener() {
            @Override
            public void onGoClick(String code) {
                LoginService.getInstance(SettingMainActivity.this).cancelAccount(mobile, code, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap hashMap) {
                        dialog[0].dismiss();
                        exitLogin();
                    }

                    @Override
                    public void fail(HashMap hashMap) {
                        ToastUtils.showCenter(SettingMainActivity.this, String.valueOf(hashMap.get("msg")));
                    }
                }, SettingMainActivity.this));
            }
        });
        dialog[0].show();
    }

    @OnClick(R.id.exit_login)
    public void exitLoginClick() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        exitLogin();
    }

    private void exitLogin() {
        // Both values become empty strings rather than being removed, so a later initUser parses
        // nothing and returns early.
        SharedPreferencesUtils.put(this, "TOKEN", "");
        SharedPreferencesUtils.put(this, "USERINFO", "");
        // Only this screen closes; what shows next depends on the activities beneath it.
        finish();
    }

    @Override
    public void onClick(View v) {
    }
}
