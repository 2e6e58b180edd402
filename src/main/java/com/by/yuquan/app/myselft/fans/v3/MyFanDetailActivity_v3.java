/*
 * Shows one fan's profile from a map passed in the launching intent, and lets the user copy the
 * invite code, WeChat number or phone number to the clipboard. onCreate sets the layout and binds
 * the views, and only then calls dealData. dealData reads the uid extra and hands off to
 * requestData, which fills the text views and loads the avatar. Empty values are shown as
 * placeholder text. The click handler compares the displayed text against those same placeholders
 * to decide whether there is anything to copy, so the two must stay in step.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;

import java.util.HashMap;

public class MyFanDetailActivity_v3 extends BaseActivity {

    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.tv_inviteIdValue)
    TextView tvInviteIdValue;
    @BindView(R.id.tv_wxNumValue)
    TextView tvWxNumValue;
    @BindView(R.id.tv_phoneNumValue)
    TextView tvPhoneNumValue;
    @BindView(R.id.tv_registerTime)
    TextView tvRegisterTime;
    @BindView(R.id.riv_img)
    RoundImageView rivImg;

    private Handler handler;
    private int uid;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fan_detail_v3);
        // Binding has to happen before dealData, because requestData writes straight into the
        // bound views.
        unbinder = ButterKnife.bind(this);
        dealData();
    }

    private void dealData() {
        handler = new Handler();
        // The intent must carry extras, since getExtras() returns null without them; an absent uid
        // reads as 0.
        uid = getIntent().getExtras().getInt("uid");
        requestData();
    }

    private void requestData() {
        // The intent's data extra must be a HashMap holding a userInfo HashMap. Every value below
        // is read from that inner map and turned into text with String.valueOf.
        HashMap hashMap = (HashMap) getIntent().getSerializableExtra("data");
        HashMap userInfo = (HashMap) hashMap.get("userInfo");
        // Each placeholder below appears when the value is missing, null or an empty string.
        tvUserName.setText(String.valueOf(userInfo.get("nickname")));
        tvPhoneNumValue.setText(userInfo.get("mobile") == null || TextUtils.isEmpty(String.valueOf(userInfo.get("mobile"))) ? "未填写" : String.valueOf(userInfo.get("mobile")));
        tvInviteIdValue.setText(userInfo.get("invite_code") == null || TextUtils.isEmpty(String.valueOf(userInfo.get("invite_code"))) ? "未绑定" : String.valueOf(userInfo.get("invite_code")));
        tvWxNumValue.setText(userInfo.get("wx_number") != null && !TextUtils.isEmpty(String.valueOf(userInfo.get("wx_number"))) ? String.valueOf(userInfo.get("wx_number")) :"未填写");
        String imgUrl = String.valueOf(userInfo.get("avatar"));
        // The image is decoded at 200 by 200 pixels, and a copy at a tenth of that size is shown
        // while it loads. fallback and error both show R.mipmap.logo, the first for a null source
        // and the second for a failed load.
        Glide.with(this).load(imgUrl).fallback(R.mipmap.logo).error(R.mipmap.logo).override(200, 200).thumbnail(0.1f).into(rivImg);
        // created_at is turned to text and then parsed as a long before formatting, so it must
        // hold a whole number; anything else makes Long.valueOf throw NumberFormatException.
        String inviteTime = DateUtils.longToString(Long.valueOf(String.valueOf(userInfo.get("created_at"))), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN);
        // An empty formatted date leaves the line blank instead of showing the label on its own.
        tvRegisterTime.setText(TextUtils.isEmpty(inviteTime) ? "" : "注册时间：" +inviteTime);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.tv_copyInviteId, R.id.tv_copyWxNum, R.id.tv_copyPhoneNum, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_copyInviteId:
                // The copy goes ahead only when ClickUtils.isFastClick() returns true; otherwise
                // the click is dropped silently.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                String inviteId = tvInviteIdValue.getText().toString().trim();
                // The invite row uses a different placeholder from the other two rows, so this
                // check tests for that text. A row that shows it, or shows nothing, gets the same
                // not-filled toast as the other rows instead of a copy.
                if (!"未绑定".equals(inviteId) && !TextUtils.isEmpty(inviteId)) {
                    // The label "text" is only the clip's description; the clipboard content is
                    // the trimmed displayed value.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", inviteId);
                    cm.setPrimaryClip(mClipData);
                    Toast toast = Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(this, "未填写", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                break;
            case R.id.tv_copyPhoneNum:
                // Unlike the other two copy rows, this one has no isFastClick check, so it copies
                // on every click that reaches it.
                String phoneNumValue = tvPhoneNumValue.getText().toString().trim();
                if (!"未填写".equals(phoneNumValue) && !TextUtils.isEmpty(phoneNumValue)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", phoneNumValue);
                    cm.setPrimaryClip(mClipData);
                    Toast toast = Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(this, "未填写", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                break;
            case R.id.tv_copyWxNum:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                String wxNumValue = tvWxNumValue.getText().toString().trim();
                if (!"未填写".equals(wxNumValue) && !TextUtils.isEmpty(wxNumValue)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", wxNumValue);
                    cm.setPrimaryClip(mClipData);
                    Toast toast = Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(this, "未填写", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                break;
        }
    }
}
