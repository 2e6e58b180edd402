/*
 * Profile card that shows the user's profit totals and order counts and, when the config allows,
 * balance and gold figures; tapping its parts opens related pages. The constructor inflates and
 * binds the layout, creates a Handler on the constructing thread and reads IS_MONEY from
 * AppApplication.USER_CONFIG once. Each time the window becomes visible, setProfit and
 * setCreditInfo reload data and post the view updates through that Handler. Taps that need a user
 * check the stored USERINFO string and open MyLoginSelectActivity when it is empty; other page
 * requests go to ActivityManager as a map with url, label and usually type "12". setProfit also
 * writes fresh user data back to USERINFO and can show a full-screen popup built in initFirstPop.
 */
package com.by.yuquan.app.component;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.profit.v3.ProfitMainActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

public class MySelftProfitViewV3 extends BaseVewLinearlayout {


    @BindView(R.id.tv_profit_title)
    TextView tv_profit_title;

    @BindView(R.id.one_txt)
    TextView one_txt;

    @BindView(R.id.two_txt)
    TextView two_txt;

    @BindView(R.id.three_txt)
    TextView three_txt;

    @BindView(R.id.one_numer)
    TextView one_numer;

    @BindView(R.id.two_numer)
    TextView two_numer;

    @BindView(R.id.three_numer)
    TextView three_numer;
    @BindView(R.id.tv_ljygsy)
    TextView tvLjygsy;
    @BindView(R.id.benyue_order_num)
    TextView benyue_order_num;
    @BindView(R.id.balance_tv)
    TextView balance_tv;

    @BindView(R.id.exchange_gold_tv)
    TextView exchange_gold_tv;

    @BindView(R.id.balance_des)
    TextView balance_des;

    @BindView(R.id.exchange_gold_des)
    TextView exchange_gold_des;

    @BindView(R.id.balance_content_layout)
    LinearLayout balance_content_layout;

    @BindView(R.id.order_content_layout)
    LinearLayout order_content_layout;

    @BindView(R.id.all_order_num)
    TextView all_order_num;

    @BindView(R.id.lookDetails)
    LinearLayout lookDetails;
    private Context mContxt;
    /**
     * Created in initView; the service callbacks post their view updates through it, so it must
     * exist before the first refresh.
     */
    private Handler handler;

    //为"1"时显示余额信息
    private String is_money;

    /**
     * Keeps the latest popup so the next initFirstPop can dismiss it and its close button can
     * reach it.
     */
    private PopupWindow mPopupWindow;

    public MySelftProfitViewV3(Context context) {
        super(context);
        mContxt = context;
        LayoutInflater.from(context).inflate(R.layout.myselft_profit_layout_v3, this, true);
        ButterKnife.bind(this, this);
        // initView must run before any refresh because both refresh paths post through handler;
        // getMoneyConfig reads is_money only here, so later changes to USER_CONFIG are not seen by
        // this instance.
        initView();
        getMoneyConfig();
    }

    private void getMoneyConfig() {

        // With no config is_money stays null and the balance area is hidden; the cast expects a
        // String and throws ClassCastException in the constructor for any other type.
        if(AppApplication.USER_CONFIG!=null){
            is_money = (String) AppApplication.USER_CONFIG.get("IS_MONEY");
        }

    }


    private void initView() {

        handler = new Handler();
        // The details link is wired by hand and shares onViewClicked's login check.
        lookDetails.setOnClickListener(v -> onViewClicked());

    }


    @OnClick(R.id.balance_content_layout)
    public void onBalanceClick(){

        // A false result from ClickUtils.isFastClick drops the tap; every @OnClick handler here
        // and onViewClicked start with this check.
        if (!ClickUtils.isFastClick()) {
            return;
        }

        String url = "http://n.appsite.example/uqWeb/html/coupon_password/index.html";
        // This entry has no login check, so it opens even when no user is stored.
        LinkedTreeMap map = new LinkedTreeMap();
        map.put("url", url);
        map.put("label", "优惠券卡密");
        map.put("type", "12");
        ActivityManager.getInstance().startActivity(getContext(), map);
    }

    @OnClick(R.id.order_content_layout)
    public void onIntegralClick(){

        if (!ClickUtils.isFastClick()) {
            return;
        }

        // Unlike the other entries, this one passes a relative url and no type key to
        // ActivityManager.
        String url = "/mall/myPoints";
        LinkedTreeMap map = new LinkedTreeMap();
        map.put("url", url);
        map.put("label", "积分兑换");
        ActivityManager.getInstance().startActivity(getContext(), map);
    }


    public void onViewClicked() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // An empty stored USERINFO counts as logged out and opens the login choice screen; any
        // other value opens ProfitMainActivity.
        String userInfo = String.valueOf(SharedPreferencesUtils.get(mContxt, "USERINFO", ""));
        if (TextUtils.isEmpty(userInfo)) {
            Intent mIntent = new Intent(mContxt, MyLoginSelectActivity.class);
            mContxt.startActivity(mIntent);
        } else {
            Intent mIntent = new Intent(getContext(), ProfitMainActivity.class);
            mContxt.startActivity(mIntent);
        }
    }


    @OnClick(R.id.tt_layout)
    public void ttClick(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String userInfo = String.valueOf(SharedPreferencesUtils.get(mContxt, "USERINFO", ""));
        if (TextUtils.isEmpty(userInfo)) {
            Intent mIntent = new Intent(mContxt, MyLoginSelectActivity.class);
            mContxt.startActivity(mIntent);
        } else {
            // The four tt handlers differ only in the type query value, 1 to 4, appended to
            // BASE_HTML_URL; e.g. this one opens BASE_HTML_URL + "/myTt?type=1".
            String url = Url.getInstance().BASE_HTML_URL + "/myTt?type=1";
            LinkedTreeMap map = new LinkedTreeMap();
            map.put("url", url);
            map.put("label", "实名认证");
            map.put("type", "12");
            ActivityManager.getInstance().startActivity(getContext(), map);
        }
    }


    @OnClick(R.id.tta_layout)
    public void ttbClick(){
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String userInfo = String.valueOf(SharedPreferencesUtils.get(mContxt, "USERINFO", ""));
        if (TextUtils.isEmpty(userInfo)) {
            Intent mIntent = new Intent(mContxt, MyLoginSelectActivity.class);
            mContxt.startActivity(mIntent);
        } else {
            String url = Url.getInstance().BASE_HTML_URL + "/myTt?type=2";
            LinkedTreeMap map = new LinkedTreeMap();
            map.put("url", url);
            map.put("label", "实名认证");
            map.put("type", "12");
            ActivityManager.getInstance().startActivity(getContext(), map);
        }
    }


    @OnClick(R.id.ttb_layout)
    public void ttClick2(){

        if (!ClickUtils.isFastClick()) {
            return;
        }
        String userInfo = String.valueOf(SharedPreferencesUtils.get(mContxt, "USERINFO", ""));
        if (TextUtils.isEmpty(userInfo)) {
            Intent mIntent = new Intent(mContxt, MyLoginSelectActivity.class);
            mContxt.startActivity(mIntent);
        } else {
            String url = Url.getInstance().BASE_HTML_URL + "/myTt?type=3";
            LinkedTreeMap map = new LinkedTreeMap();
            map.put("url", url);
            map.put("label", "实名认证");
            map.put("type", "12");
            ActivityManager.getInstance().startActivity(getContext(), map);
        }
    }

    @OnClick(R.id.ttc_layout)
    public void ttClick3(){

        if (!ClickUtils.isFastClick()) {
            return;
        }
        String userInfo = String.valueOf(SharedPreferencesUtils.get(mContxt, "USERINFO", ""));
        if (TextUtils.isEmpty(userInfo)) {
            Intent mIntent = new Intent(mContxt, MyLoginSelectActivity.class);
            mContxt.startActivity(mIntent);
        } else {
            String url = Url.getInstance().BASE_HTML_URL + "/myTt?type=4";
            LinkedTreeMap map = new LinkedTreeMap();
            map.put("url", url);
            map.put("label", "实名认证");
            map.put("type", "12");
            ActivityManager.getInstance().startActivity(getContext(), map);
        }
    }


    @OnClick(R.id.help_layout)
    public void onHelfLayoutClick(){



        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The dialog shows a fixed explanation of the cumulative total, and the callback dismisses
        // it whatever the confirm value is.
        NoTransactionPwdDialog mNotransactionPwdDialog = new NoTransactionPwdDialog(
                getContext(), R.style.common_dialog,
                "在平台累计赚取的佣金金额",
                "确定",
                new NoTransactionPwdDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        dialog.dismiss();

                    }
                });

        mNotransactionPwdDialog.show();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        Log.i("YYF","=====YYF=======onWindowVisibilityChanged======");
        // Every change to visible reloads profit and credit data, so returning to the screen
        // refreshes it; hidden or gone states do nothing.
        if (visibility == View.VISIBLE) {
            setProfit();
            setCreditInfo();
        }

    }


    private void setCreditInfo(){

        // Only the exact string "1" shows the balance area and starts a request; null or any other
        // value hides it without one.
        if("1".equals(is_money)){

            balance_content_layout.setVisibility(View.VISIBLE);

            LoginService.getInstance(getContext()).getUserCreditInfo(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap msg) {
                    // The view updates are posted through handler and run on its thread, not
                    // inside the service callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // data should be a list of maps with value and title keys; e.g. a
                                // first item with value 12.5 and title Balance shows "12.5" and
                                // "Balance", and a missing key shows "null". A wrong shape throws
                                // inside the try and leaves the earlier text in place.
                                ArrayList<HashMap> list = (ArrayList<HashMap>)msg.get("data");

                                // The second item, when there is one, is the gold.
                                if (list!=null && list.size()>0){
                                    HashMap balance = list.get(0);
                                    HashMap gold = list.size() > 1 ? list.get(1) : null;

                                    String balanceNum = String.valueOf(balance.get("value"));
                                    String balanceTxt = String.valueOf(balance.get("title"));

                                    balance_tv.setText(balanceNum);
                                    balance_des.setText(balanceTxt);

                                    // With a single item the gold views keep whatever text they
                                    // had.
                                    if (gold != null) {
                                        String goldNum = String.valueOf(gold.get("value"));
                                        String goldTxt = String.valueOf(gold.get("title"));

                                        exchange_gold_tv.setText(goldNum);
                                        exchange_gold_des.setText(goldTxt);
                                    }

                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });
                }
                @Override
                public void fail(HashMap msg) {
                    // Failure hides the balance area; the next visible refresh shows it again
                    // before requesting.
                    balance_content_layout.setVisibility(View.GONE);
                }
            });
        }else{
            balance_content_layout.setVisibility(View.GONE);
        }

    }



    private void setOrderData(HashMap data){
        handler.post(new Runnable() {
            @Override
            public void run() {
                // team_results goes to benyue_order_num and total goes to all_order_num.
                String team_results = String.valueOf(data.get("team_results"));
                String total = String.valueOf(data.get("total"));

                all_order_num.setText(total);
                benyue_order_num.setText(team_results);
                order_content_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void hideOrderLayout(){
        handler.post(new Runnable() {
            @Override
            public void run() {
                order_content_layout.setVisibility(View.GONE);
            }
        });
    }


    private void getOrders(){

        if(AppApplication.USER_CONFIG==null){
            order_content_layout.setVisibility(View.GONE);
            return;
        }
        //为"0"时关闭
        String show = String.valueOf(AppApplication.USER_CONFIG.get("IS_ORDER"));

        if("0".equals(show)){
            order_content_layout.setVisibility(View.GONE);
        }else{
            order_content_layout.setVisibility(View.VISIBLE);
            Object token = SharedPreferencesUtils.get(getContext(), "TOKEN", "");
            if (TextUtils.isEmpty(String.valueOf(token))) {
                all_order_num.setText("0");
                benyue_order_num.setText("0");
                return;
            }

            MySelfService.getInstance(getContext()).getOrders(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap msg) {
                    if(msg!=null){
                        String code = String.valueOf(msg.get("code"));
                        if("0".equals(code)){
                            HashMap data = (HashMap)msg.get("data");
                            if(data!=null){
                                setOrderData(data);
                            }else{
                                hideOrderLayout();
                            }

                        }else{
                            hideOrderLayout();
                        }

                    }else{
                        hideOrderLayout();
                    }
                }

                @Override
                public void fail(HashMap msg) {
                    hideOrderLayout();
                }
            });

        }
    }



    public void setProfit() {
        // With no stored user, the four profit figures and both order counts are zeroed without a
        // request, and the titles keep their current text.
        String userInfo = String.valueOf(SharedPreferencesUtils.get(mContxt, "USERINFO", ""));
        if (TextUtils.isEmpty(userInfo)) {
            tvLjygsy.setText("0.00");
            one_numer.setText("0.00");
            two_numer.setText("0.00");
            three_numer.setText("0.00");
            benyue_order_num.setText("0");
            all_order_num.setText("0");
        } else {

            LoginService.getInstance(getContext()).getUserInfo(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap msg) {


                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // All updates share one try, so a missing tt, tta, ttb or ttc map
                                // or a missing is_register value throws at that point; views after
                                // it keep their old text.
                                HashMap data = (HashMap) msg.get("data");
                                if(data!=null){

                                    // Storing the fresh data as JSON under USERINFO makes the
                                    // click handlers' login checks see a stored user.
                                    SharedPreferencesUtils.put(mContxt, "USERINFO", new Gson().toJson(data));

                                    HashMap tt = (HashMap) data.get("tt");
                                    HashMap tta = (HashMap) data.get("tta");
                                    HashMap ttb = (HashMap) data.get("ttb");
                                    HashMap ttc = (HashMap) data.get("ttc");

                                    // Each of tt, tta, ttb and ttc is read as a map with title and
                                    // num; tt fills the header and total, and the other three fill
                                    // the numbered rows, so tta with num 3.20 shows "3.20" in
                                    // one_numer.
                                    String title = String.valueOf(tt.get("title"));
                                    tv_profit_title.setText(title);

                                    String tt_all_num = String.valueOf(tt.get("num"));
                                    tvLjygsy.setText(tt_all_num);

                                    String tta_txt = String.valueOf(tta.get("title"));
                                    one_txt.setText(tta_txt);
                                    String tta_num = String.valueOf(tta.get("num"));
                                    one_numer.setText(tta_num);

                                    String ttb_txt = String.valueOf(ttb.get("title"));
                                    two_txt.setText(ttb_txt);
                                    String ttb_num = String.valueOf(ttb.get("num"));
                                    two_numer.setText(ttb_num);

                                    String ttc_txt = String.valueOf(ttc.get("title"));
                                    three_txt.setText(ttc_txt);
                                    String ttc_num = String.valueOf(ttc.get("num"));
                                    three_numer.setText(ttc_num);

                                    // benyue_order_num gets user_consensus and all_order_num gets
                                    // team_consensus, overwriting whatever those views held.
                                    String benyue_order = String.valueOf(data.get("user_consensus"));
                                    String all_order = String.valueOf(data.get("team_consensus"));



                                    benyue_order_num.setText(benyue_order);
                                    all_order_num.setText(all_order);

                                    Boolean is_register = (Boolean)data.get("is_register");


                                    String loginMsg = (String)data.get("login_msg");

                                    // Each visible refresh with is_register true shows a new popup
                                    // in place of the one before.
                                    if(is_register){
                                        initFirstPop(loginMsg);
                                    }


                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void fail(HashMap msg) {

                }
            });

        }

    }

    /**
     * 弹窗弹出和隐藏
     */
    private void initFirstPop(String msg){
        // A popup that is still showing is dismissed before a new one replaces it, so this view
        // has at most one on screen.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        View inflate = View.inflate(getContext(), R.layout.first_pop, null);

        // 关闭popup
        inflate.findViewById(R.id.close_ima).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the field, which is assigned below before the popup can be shown
                // and tapped.
                mPopupWindow.dismiss();
            }
        });

        TextView tipText = inflate.findViewById(R.id.tip_text);
        TextView goShiming = inflate.findViewById(R.id.go_shiming);

        tipText.setText(msg);

        // Opens the real-name page without dismissing the popup.
        goShiming.setOnClickListener(v -> {
            String url = Url.getInstance().BASE_HTML_URL + "/realName";
            LinkedTreeMap map = new LinkedTreeMap();
            map.put("url", url);
            map.put("label", "实名认证");
            map.put("type", "12");
            ActivityManager.getInstance().startActivity(getContext(), map);
        });

        // 创建一个PopupWindow
        // 参数1：contentView  指定PopupWindow的内容
        // 参数2：width   指定PopupWindow的宽度
        // 参数3：height  指定PopupWindow的高度
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // 设置PopupWindow外部区域是否可触摸
        mPopupWindow.setOutsideTouchable(true); //设置PopupWindow可触摸
        // With focus and a non-null background drawable, the PopupWindow closes on an outside
        // touch and on the back key.
        mPopupWindow.setFocusable(true); //获取焦点
        // 设置非PopupWindow区域可触摸
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);

        // Turning clipping off lets the full-screen popup extend past the screen bounds instead of
        // being fitted inside them.
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setAnimationStyle(R.style.popup_window_anim_style);

        // 在根View中显示PopupWindow
        mPopupWindow.showAtLocation(this, Gravity.CENTER, 0, 0);

    }
}
