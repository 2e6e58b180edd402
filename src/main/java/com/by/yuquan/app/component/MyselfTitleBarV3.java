/*
 * Fills a profile header from a cached user record and refreshes that record from the server.
 * initData asks LoginService for the user info and posts the reply to the handler. It writes the
 * record and several single fields into SharedPreferences, then calls initView, which reads those
 * preferences back to show avatar, name, level and invite code. Whenever the window becomes
 * visible, onWindowVisibilityChanged re-reads the cached record to toggle the binding hint or
 * reset to a logged-out look. Click handlers choose between the login screen and other screens by
 * whether the cached record parses or a token is stored.
 */
package com.by.yuquan.app.component;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.equity.EquityUtils;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Header of the personal page: avatar, nickname, level and invite code.
 */
public class MyselfTitleBarV3 extends BaseVewLinearlayout {
    /**
     * The constructor's context. onFuzhiClick and the btn_join branch cast it to Activity, so the
     * header must be built with an Activity.
     */
    private Context mContext;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built the view;
     * initData uses it to move the user-info reply onto that thread before touching views.
     */
    private Handler handler;


    @BindView(R.id.user_logo)
    RoundImageView userLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_leve_img)
    ImageView ivLeveImg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_user_yqm)
    TextView tvUserYqm;
    @BindView(R.id.yaoqingma_layout)
    LinearLayout yaoqingmaLayout;
    @BindView(R.id.yqm_layout)
    RelativeLayout yqmLayout;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.ll_usrifo)
    LinearLayout llUsrifo;

    /**
     * ButterKnife.bind must run before the hint listener is set, because
     * bingdingweixin_tishi_layout stays null until binding fills it.
     */
    public MyselfTitleBarV3(Context context) {
        super(context);
        mContext = context;
        View v = LayoutInflater.from(context).inflate(R.layout.myself_title_v3, this);
        setTag("myselftitlebarv3");
        ButterKnife.bind(this, v);
        handler = new Handler();
        bingdingweixin_tishi_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only react while the hint is (almost) fully shown
                if (bingdingweixin_tishi_layout.getAlpha() > 0.8) {
                    Intent intent = new Intent(context, SettingMainActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }


    /**
     * Runs each time the window turns visible, so the hint and the logged-out look follow the
     * cached record without a network call.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            String userStr = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
            HashMap<String, Object> userMap = null;
            try {
                Gson gson = new Gson();
                // Gson returns null for an empty string, so with no cached record userMap is null,
                // the next line throws NullPointerException, and the empty catch passes control on
                // to the logged-out branch.
                userMap = gson.fromJson(userStr, HashMap.class);
                String wx_number = String.valueOf(userMap.get("wx_number"));
                // String.valueOf turns a missing or null wx_number into the text "null", hence the
                // second test.
                if (TextUtils.isEmpty(wx_number) || "null".equals(wx_number)) {
                    bingdingweixin_tishi_layout.setVisibility(View.VISIBLE);
                } else {
                    bingdingweixin_tishi_layout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
            // Reached both when no record is cached and when parsing threw. The header then shows
            // the default avatar, hides the invite code, level and hint, and prompts to log in.
            if (userMap == null) {
                userLogo.setImageDrawable(getResources().getDrawable(R.mipmap.userlogo_default));
                yqmLayout.setVisibility(View.GONE);
                llLevel.setVisibility(View.INVISIBLE);
                tvName.setText("点击登录");
                bingdingweixin_tishi_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts a refresh. Views change only after an async reply with code "0" and a non-empty data
     * map; a failed call only logs.
     */
    public void initData() {
        Log.i("USERS", "=========initData===");
        boolean noToken = TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN", "")));
        if (noToken) {
            // With no token, the upgrade row appears only when IS_APP_STORE is exactly 0.
            if (AppApplication.IS_APP_STORE == 0) {
                rlUpgrade.setVisibility(View.VISIBLE);
            }
        }
        LoginService.getInstance(getContext()).getUserInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // Posted to handler so that view changes run on the thread that created the
                // header, whichever thread calls the listener.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The code is compared as text, so only a value that prints as "0" counts
                        // as success.
                        String code = String.valueOf(data.get("code"));
                        if ("0".equals(code)) {
                            Log.i("USERS", "==========success=======");
                            HashMap<String, Object> userInfo = (HashMap<String, Object>) data.get("data");
                            if (userInfo != null && userInfo.size() > 0) {
                                // The whole record is cached first; initView and the click
                                // handlers read it back from "USERINFO".
                                SharedPreferencesUtils.put(mContext, "USERINFO", new Gson().toJson(userInfo));
                                String pay_password = String.valueOf(userInfo.get("pay_password"));
                                String invite_code = String.valueOf(userInfo.get("invite_code"));
                                String isTopLevel = String.valueOf(userInfo.get("isTopLevel"));
                                String lv = String.valueOf(userInfo.get("lv"));
                                String lv_logo = String.valueOf(userInfo.get("lv_logo"));
                                // Only an empty string triggers these defaults; a missing key
                                // arrives as the text "null" and is stored as that text.
                                SharedPreferencesUtils.put(mContext, "PAY_PASSWORD", TextUtils.isEmpty(pay_password) ? "0" : pay_password);
                                SharedPreferencesUtils.put(mContext, "INVITE_CODE", TextUtils.isEmpty(invite_code) ? "" : invite_code);
                                SharedPreferencesUtils.put(mContext, "LV", TextUtils.isEmpty(lv) ? "" : lv);
                                SharedPreferencesUtils.put(mContext, "LV_LOGO", TextUtils.isEmpty(lv_logo) ? "" : lv_logo);
                                // Shows the upgrade row when isTopLevel is not "1" and
                                // IS_APP_STORE is anything but 1. Nothing in this class hides it
                                // again.
                                if (!"1".equals(isTopLevel) && 1 != AppApplication.IS_APP_STORE) {
                                    rlUpgrade.setVisibility(View.VISIBLE);
                                }
                                // Must follow the preference writes, since initView reads
                                // INVITE_CODE, LV and LV_LOGO back from preferences rather than
                                // from userInfo.
                                initView();
                            }
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap data) {
                Log.i("USERS", "==========fail=======");
            }
        });

    }

    /**
     * Returns true at the first entry whose total parses to a positive int; for example, totals 0
     * then 2 give true on the second entry. A null or empty list gives false. Integer.parseInt
     * throws NumberFormatException for any total that is not a plain integer string.
     */
    private boolean getIsHaveNewMessage(List<HashMap<String, Object>> systemData) {
        if (systemData != null && systemData.size() > 0) {
            for (int i = 0; i < systemData.size(); i++) {
                HashMap<String, Object> map = systemData.get(i);
                int total = Integer.parseInt(String.valueOf(map.get("total")));
                if (total > 0) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void updateView(LinkedTreeMap<String, Object> data) throws Exception {
    }


    /**
     * Bound by ButterKnife like the fields above. initData shows rlUpgrade, and both initView and
     * the visibility handler toggle the hint.
     */
    @BindView(R.id.rl_upgrade)
    RelativeLayout rlUpgrade;
    @BindView(R.id.bingdingweixin_tishi_layout)
    LinearLayout bingdingweixin_tishi_layout;

    /**
     * With no parseable record, this only hides the invite code, level and hint, leaving name and
     * avatar as they were.
     */
    private void initView() {
        String userStr = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
        String inviteCode = String.valueOf(SharedPreferencesUtils.get(mContext, "INVITE_CODE", ""));
        String levelStr = String.valueOf(SharedPreferencesUtils.get(mContext, "LV", ""));
        String levelLogo = String.valueOf(SharedPreferencesUtils.get(mContext, "LV_LOGO", ""));
        HashMap<String, Object> userMap = null;
        try {
            Gson gson = new Gson();
            userMap = gson.fromJson(userStr, HashMap.class);
        } catch (Exception e) {
        }
        if (userMap == null) {
            yqmLayout.setVisibility(View.GONE);
            llLevel.setVisibility(View.INVISIBLE);
            bingdingweixin_tishi_layout.setVisibility(View.GONE);
        } else {
            String wx_number = String.valueOf(userMap.get("wx_number"));
            if (TextUtils.isEmpty(wx_number) || "null".equals(wx_number)) {
                bingdingweixin_tishi_layout.setVisibility(View.VISIBLE);
            } else {
                bingdingweixin_tishi_layout.setVisibility(View.GONE);
            }
            // This flag can only show these two rows; when it is false they keep whatever
            // visibility they already had.
            if (AppApplication.isLevelYqmShow) {
                yqmLayout.setVisibility(View.VISIBLE);
                llLevel.setVisibility(View.VISIBLE);
            }
            String logo_url = String.valueOf(userMap.get("avatar"));
            // The corner radius is 30dp converted to pixels through ScreenTools.
            RequestOptions myOptions = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(30)))
                    .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(30)));
            // Only an empty string skips the load; a missing avatar arrives as "null" and still
            // goes to Glide, where error and fallback both use userlogo_default.
            if (!TextUtils.isEmpty(logo_url)) {
                try {
                    GlideUrl glideUrl = new GlideUrl(logo_url, new LazyHeaders.Builder()
                            .build());
                    userLogo.setTag(glideUrl);
                    // override(200, 200) makes Glide decode the avatar at 200 by 200 pixels,
                    // whatever the view size.
                    Glide.with(getContext())
                            .load(glideUrl)
                            .apply(myOptions)
                            .override(200, 200)
                            .error(R.mipmap.userlogo_default)
                            .fallback(R.mipmap.userlogo_default)
                            .into(userLogo);
                } catch (Exception e) {
                }
            }
            // Falls back to the mobile number, then to a placeholder. A missing or null value
            // reads as the text "null" and counts as empty.
            String name = String.valueOf(userMap.get("nickname"));
            if (TextUtils.isEmpty(name) || "null".equals(name)) {
                name = String.valueOf(userMap.get("mobile"));
                if (TextUtils.isEmpty(name) || "null".equals(name)) {
                    name = "暂无昵称";
                }
            }
            tvName.setText(name);

            // The invite code and level come from their own preference keys, not from userMap.
            tvUserYqm.setText(inviteCode);
            tvLevel.setText(levelStr);
            Glide.with(getContext())
                    .load(levelLogo)
                    .error(R.mipmap.level_default)
                    .fallback(R.mipmap.level_default)
                    .into(ivLeveImg);
            // Posted only after a record has been shown; EventBus subscribers to Message can tell
            // this post apart by what being 72.
            Message message = new Message();
            message.what = 72;
            EventBus.getDefault().post(message);
        }

    }

    /**
     * Opens the login chooser when no user record parses, otherwise the settings screen.
     */
    public void settingClick() {
        String userStr = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
        HashMap<String, Object> userMap = null;
        try {
            Gson gson = new Gson();
            userMap = gson.fromJson(userStr, HashMap.class);
        } catch (Exception e) {
        }
        if (userMap == null) {
            Intent intent = new Intent(mContext, MyLoginSelectActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, SettingMainActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Copies the invite code currently displayed, that is, whatever initView last set, not a fresh
     * read of INVITE_CODE. The cast throws ClassCastException if the context is not an Activity.
     */
    public void onFuzhiClick() {
        ClipboardManager manager = (ClipboardManager) ((Activity) mContext).
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", tvUserYqm.getText().toString());
        manager.setPrimaryClip(myClip);
        ToastUtils.showCenter(getContext(), "复制成功");
    }

    /**
     * One handler serves three ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.ll_usrifo, R.id.fuzhi, R.id.btn_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_usrifo:
                // Unlike settingClick, a logged-in user gets no navigation here. Only a record
                // that parses to null opens login, and a parse exception does nothing.
                String userStr = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO", ""));
                HashMap<String, Object> userMap = null;
                try {
                    Gson gson = new Gson();
                    userMap = gson.fromJson(userStr, HashMap.class);
                    if (userMap == null) {
                        Intent intent = new Intent(mContext, MyLoginSelectActivity.class);
                        mContext.startActivity(intent);
                    }
                } catch (Exception e) {
                }
                break;
            case R.id.fuzhi:
                onFuzhiClick();
                break;
            case R.id.btn_join:
                // No token sends the user to login; otherwise EquityUtils builds the intent,
                // replacing this empty one.
                Intent intent = new Intent();
                boolean noToken = TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN", "")));
                if (noToken) {
                    intent.setClass(mContext, MyLoginSelectActivity.class);
                } else {
                    intent = EquityUtils.getEquityIntent((Activity) mContext);

                }
                mContext.startActivity(intent);
                break;
        }
    }

}
