/*
 * Shows profit figures for one of three platforms, keyed "tb", "jd" and "pdd". onResume and the
 * three platform taps both go through choose, which marks the chosen tab, asks
 * MySelfService.getProfit for that key and fills every figure view from the "data" map of the
 * answer. The key is kept in type, so coming back to the screen reloads the last chosen platform.
 * The hint rows open a dialog with the matching REMINDS text, and the header and withdraw buttons
 * open the detail page and the withdrawal fragment.
 */
package com.by.yuquan.app.myselft.profit.v3;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.ContainerActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.NoTransactionPwdDialog;
import com.by.yuquan.app.myselft.extract.jifenbao.ExtractCashFragment;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

/**
 * 我的收益: the profit figures of the platform chosen with 淘宝, 京东 or 拼多多.
 */
public class ProfitMainActivity extends BaseActivity {

    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.credit3)
    TextView credit3;
    @BindView(R.id.sum_price)
    TextView sum_price;
    @BindView(R.id.withdraw)
    TextView withdraw;
    @BindView(R.id.unliquidated)
    TextView unliquidated;
    @BindView(R.id.tb_sum_price)
    TextView tb_sum_price;
    @BindView(R.id.jd_sum_price)
    TextView jd_sum_price;
    @BindView(R.id.pdd_sum_price)
    TextView pdd_sum_price;
    @BindView(R.id.last_month_Settlement)
    TextView last_month_Settlement;
    @BindView(R.id.thismonth_settlement)
    TextView thismonth_settlement;
    @BindView(R.id.last_month_payment)
    TextView last_month_payment;
    @BindView(R.id.today_payment)
    TextView today_payment;
    @BindView(R.id.today_payment_share)
    TextView today_payment_share;
    @BindView(R.id.yesterday_payment)
    TextView yesterday_payment;
    @BindView(R.id.yesterday_share)
    TextView yesterday_share;
    @BindView(R.id.tb_checked)
    LinearLayout tb_checked;
    @BindView(R.id.jd_checked)
    LinearLayout jd_checked;
    @BindView(R.id.pdd_checked)
    LinearLayout pdd_checked;

    /**
     * What each hint, remind1 to remind7, explains.
     */
    private static final String[] REMINDS = {
            "在平台累计赚取的佣金金额",
            "当前可以提现的金额",
            "已付款但还未结算的佣金",
            "本月已结算的佣金，次月可提现",
            "上月已结算的佣金",
            "今日付款订单的预估佣金，右侧为分享所得",
            "昨日付款订单的预估佣金，右侧为分享所得"};

    /**
     * Starts as "tb", so the first onResume loads that platform; choose overwrites it, so later
     * resumes reload whichever platform was picked last.
     */
    private String type = "tb";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profit_main);
        // Binding must come before right_text is used just below, since ButterKnife fills the
        // @BindView fields here.
        unbinder = ButterKnife.bind(this);
        setTitleName("我的收益");
        right_text.setText("明细");
    }

    /**
     * Reloads on each return, so a withdrawal shows in the figures.
     */
    @Override
    protected void onResume() {
        super.onResume();
        choose(type);
    }

    /**
     * Marks the platform and loads its figures.
     */
    private void choose(String type) {
        this.type = type;
        // Exactly one marker shows for each of the three known keys; INVISIBLE keeps the hidden
        // markers' space so the tabs don't shift.
        tb_checked.setVisibility("tb".equals(type) ? View.VISIBLE : View.INVISIBLE);
        jd_checked.setVisibility("jd".equals(type) ? View.VISIBLE : View.INVISIBLE);
        pdd_checked.setVisibility("pdd".equals(type) ? View.VISIBLE : View.INVISIBLE);
        MySelfService.getInstance(this).getProfit(type, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                // A success is expected to carry a "data" object; String.valueOf turns a missing
                // figure into the text "null", so an answer with no "withdraw" key shows null.
                HashMap data = (HashMap) hashMap.get("data");
                credit3.setText(String.valueOf(data.get("credit3")));
                sum_price.setText(String.valueOf(data.get("sum_price")));
                withdraw.setText(String.valueOf(data.get("withdraw")));
                unliquidated.setText(String.valueOf(data.get("unliquidated")));
                tb_sum_price.setText(String.valueOf(data.get("tb_sum_price")));
                jd_sum_price.setText(String.valueOf(data.get("jd_sum_price")));
                pdd_sum_price.setText(String.valueOf(data.get("pdd_sum_price")));
                // The answer key is all lower case even though the view field is not.
                last_month_Settlement.setText(String.valueOf(data.get("last_month_settlement")));
                thismonth_settlement.setText(String.valueOf(data.get("thismonth_settlement")));
                last_month_payment.setText(String.valueOf(data.get("last_month_payment")));
                today_payment.setText(String.valueOf(data.get("today_payment")));
                today_payment_share.setText(String.valueOf(data.get("today_payment_share")));
                yesterday_payment.setText(String.valueOf(data.get("yesterday_payment")));
                yesterday_share.setText(String.valueOf(data.get("yesterday_share")));
            }

            // On failure nothing changes: the previous figures stay while the marker already shows
            // the new platform.
            @Override
            public void fail(HashMap hashMap) {
            }
        }, this));
    }

    @OnClick({R.id.tb_layout, R.id.jd_layout, R.id.pdd_layout})
    public void onTbJdPddClick(View view) {
        // Ids other than the three tabs fall through and nothing is loaded.
        switch (view.getId()) {
            case R.id.tb_layout:
                choose("tb");
                break;
            case R.id.jd_layout:
                choose("jd");
                break;
            case R.id.pdd_layout:
                choose("pdd");
                break;
        }
    }

    @OnClick({R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7})
    public void onRemindClick(View view) {
        // Must follow REMINDS order: remind3 matches index 2, so it shows the third text. The ids
        // are distinct, so at most one dialog opens.
        int[] ids = {R.id.remind1, R.id.remind2, R.id.remind3, R.id.remind4, R.id.remind5, R.id.remind6, R.id.remind7};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == view.getId()) {
                // The confirm button only dismisses; the flag passed to it is ignored.
                new NoTransactionPwdDialog(this, R.style.common_dialog, REMINDS[i], "确定",
                        (dialog, confirm) -> dialog.dismiss()).show();
            }
        }
    }

    @OnClick(R.id.right_text_layout)
    public void onMingxiBtnClick() {
        // Proceeds only when ClickUtils.isFastClick() returns true; otherwise the tap is dropped.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // ActivityManager takes the page as a map with a "url" route and a "label" text.
        LinkedTreeMap map = new LinkedTreeMap();
        map.put("url", "/profitDetail");
        map.put("label", "收益明细");
        ActivityManager.getInstance().startActivity(this, map);
    }

    @OnClick(R.id.tixianBtn)
    public void onTixianClick() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Opens the withdrawal fragment inside ContainerActivity; on return onResume reloads the
        // figures.
        startActivity(ContainerActivity.getIntent(this, ExtractCashFragment.class));
    }

    @Override
    public void onClick(View v) {
    }
}
