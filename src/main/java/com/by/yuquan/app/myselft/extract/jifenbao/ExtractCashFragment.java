/*
 * Fetches the withdraw info each time the fragment resumes and fills the amounts, rules, tips and
 * the Alipay account from the reply's "data" map. Submit checks the typed amount against the shown
 * withdrawable figure, sends it, and refreshes the same fields from the reply. The account row and
 * its link both open settings; whatever is bound there shows up on the next resume. The right-hand
 * title text opens the withdraw record page.
 */
package com.by.yuquan.app.myselft.extract.jifenbao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.setting.SettingMainActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

/**
 * 提现: the balance, the withdrawable amount and the Alipay account it goes to.
 */
public class ExtractCashFragment extends BaseFragment {

    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;
    @BindView(R.id.right_text)
    TextView right_text;
    @BindView(R.id.jifenbaoNum)
    TextView jifenbaoNum;
    @BindView(R.id.ketixian)
    TextView ketixian;
    @BindView(R.id.tixianzhong)
    TextView tixianzhong;
    @BindView(R.id.zhifubao_logo)
    ImageView zhifubao_logo;
    @BindView(R.id.zhifuName)
    TextView zhifuName;
    @BindView(R.id.changedZhiFuType)
    TextView changedZhiFuType;
    @BindView(R.id.tixian_guize)
    TextView tixian_guize;
    @BindView(R.id.tishi_guize)
    TextView tishi_guize;
    @BindView(R.id.zhanghao)
    TextView zhanghao;
    @BindView(R.id.tixian_edt)
    EditText tixian_edt;
    @BindView(R.id.jifenbaoNum_txt)
    TextView jifenbaoNum_txt;
    @BindView(R.id.ketixian_txt)
    TextView ketixian_txt;
    @BindView(R.id.tixianzhong_txt)
    TextView tixianzhong_txt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.extractcashfragment_layout, null);
        // Binding fills the @BindView fields and wires the @OnClick methods below, so it has to
        // run right after inflation and before any field is touched.
        unbinder = ButterKnife.bind(this, mView);
        setTitleName("提现");
        right_text.setText("提现记录");
        return mView;
    }

    /**
     * Reloads on each return, so an account bound in settings shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        // On failure the screen keeps whatever it showed before, and nothing is reported to the
        // user.
        MySelfService.getInstance(getContext()).getWithdrawInfo(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                show((HashMap) hashMap.get("data"));
            }

            @Override
            public void fail(HashMap hashMap) {
            }
        }, this));
    }

    private void show(HashMap data) {
        // Each value goes through String.valueOf, so a key the server leaves out shows as the text
        // "null" rather than blank.
        jifenbaoNum.setText(String.valueOf(data.get("balance")));
        ketixian.setText(String.valueOf(data.get("withdrawable")));
        tixianzhong.setText(String.valueOf(data.get("in_withdrawal")));
        tixian_guize.setText(String.valueOf(data.get("rules")));
        tishi_guize.setText(String.valueOf(data.get("tips")));
        String alipay = String.valueOf(data.get("alipay"));
        // An empty "alipay" string shows 未绑定 with the link 去绑定; any other value shows the account
        // with the link 更换.
        zhanghao.setText(TextUtils.isEmpty(alipay) ? "未绑定" : alipay);
        changedZhiFuType.setText(TextUtils.isEmpty(alipay) ? "去绑定" : "更换");
    }

    @OnClick(R.id.tiquAll_layout)
    public void onAllClick() {
        // Copies the withdrawable text exactly as shown; before the first load finishes that text
        // is empty, so the input is cleared.
        tixian_edt.setText(ketixian.getText());
    }

    @OnClick(R.id.submit)
    public void submit() {
        // The tap goes on only when ClickUtils.isFastClick() returns true; otherwise it is dropped
        // without a message.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        String amount = tixian_edt.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showCenter(getContext(), "请输入提现金额");
            return;
        }
        // ketixian stays empty until show() has run once, so this stops a submit before the limit
        // is known.
        if (TextUtils.isEmpty(ketixian.getText())) {
            ToastUtils.showCenter(getContext(), "正在获取可提现金额，请稍后");
            return;
        }
        try {
            // Both sides are parsed as doubles: typing 50.5 against a withdrawable 30 gives 50.5 >
            // 30 and the 超出 message. Text that is not a number on either side, including "null",
            // throws and ends in the 请输入正确 message.
            if (Double.parseDouble(amount) > Double.parseDouble(ketixian.getText().toString())) {
                ToastUtils.showCenter(getContext(), "超出可提现金额");
                return;
            }
        } catch (NumberFormatException e) {
            ToastUtils.showCenter(getContext(), "请输入正确的提现金额");
            return;
        }
        // The trimmed text is sent as typed. On success the input is cleared and the fields are
        // redrawn from the reply's "data"; on failure the server's "msg" is shown.
        MySelfService.getInstance(getContext()).withdraw(amount, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                tixian_edt.setText("");
                show((HashMap) hashMap.get("data"));
                ToastUtils.showCenter(getContext(), "提现申请已提交");
            }

            @Override
            public void fail(HashMap hashMap) {
                ToastUtils.showCenter(getContext(), String.valueOf(hashMap.get("msg")));
            }
        }, this));
    }

    @OnClick(R.id.changedZhiFuType)
    public void changedZhiFuType() {
        // Delegates to the row's handler so the link and the row share one click throttle and one
        // target.
        zhifuLayoutClick();
    }

    @OnClick(R.id.zhifu_layout)
    public void zhifuLayoutClick() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Opens settings; because onResume reloads, an account bound there shows on return.
        startActivity(new Intent(getContext(), SettingMainActivity.class));
    }

    @OnClick(R.id.right_text_layout)
    public void right_text_layout() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The record page is described by a path and a title, and ActivityManager is left to open
        // it from those two keys.
        LinkedTreeMap map = new LinkedTreeMap();
        map.put("url", "/withdrawRecord");
        map.put("label", "提现记录");
        ActivityManager.getInstance().startActivity(getContext(), map);
    }
}
