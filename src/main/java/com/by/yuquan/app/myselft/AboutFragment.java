/*
 * Renders the "about" screen: it shows the app version, a version-details dialog, links to the
 * three agreement pages, and the state of an update check. onCreateView binds the views, builds
 * the Handler and then starts UpdateAppUtil with it. Result codes arriving on that Handler set the
 * update label, and that label text is later read back by updateApp to decide whether to start an
 * update. Each agreement link opens AboutAgreementActivity with type "1", "2" or "3" as a string.
 */
package com.by.yuquan.app.myselft;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.appupdate.UpdateAppUtil;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.base.AppUtils;
import com.by.yuquan.base.ClickUtils;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.version)
    public TextView version;

    @BindView(R.id.rl_version)
    public RelativeLayout rl_version;

    @BindView(R.id.isupdate_app_txt)
    public TextView isupdate_app_txt;

    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mView and unbinder are fields inherited from BaseFragment; the view is inflated without
        // a parent.
        mView = inflater.inflate(R.layout.aboutfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        initView();
        try {
            // Must run before the update check below, which receives this handler for its result
            // messages.
            initHander();
        } catch (Exception e) {
            e.printStackTrace();
        }
        UpdateAppUtil.getInstance(getContext()).updateApp(false, handler);
        return mView;
    }

    private void initHander() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                try {
                    // Code 0 means a newer version exists and 201 means none; other codes leave
                    // the label unchanged.
                    switch (message.what) {
                        case 0:
                            //可以更新
                            isupdate_app_txt.setText("发现新版本");
                            break;
                        case 201:
                            isupdate_app_txt.setText("暂无更新");
                            break;
                    }
                } catch (Exception e) {
                }
                // Returning false lets the Handler also call its own handleMessage, which for a
                // plain Handler does nothing.
                return false;
            }
        });
    }

    private void initView() {
        setTitleName("关于我们");
        version.setText(AppUtils.getVerName(getContext()));

        //版本信息
        rl_version.setOnClickListener(v -> {
            // The HTML is parsed and then turned back into plain text, so "<br/>" becomes a line
            // break between the app version and the interface version.
            CommomDialog confirmD = new CommomDialog(getContext(), R.style.dialog, String.valueOf(Html.fromHtml("App版本：" + AppUtils.getVerName(getContext()) + "<br/>接口版本：" + AppUtils.getAppVersion())), confirm -> {
                // Only confirm value 1 is matched, and it takes no action here.
                switch (confirm) {
                    //点击确定
                    case 1:
                        break;
                }
            }).setTitle("");
            //无需取消按钮
            confirmD.isShowCancel(View.GONE);
            confirmD.show();
        });
    }

    //交易规则
    @OnClick(R.id.jiaoyixieyi)
    public void jiaoyixieyi() {
        // The action continues only when isFastClick returns true; otherwise the tap is dropped.
        // The same guard is used by every link below.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        //3为交易
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    //用户协议
    @OnClick(R.id.userxieyi)
    public void userxieyi() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        // The activity parses this string into an int; "2" is the only value that loads the user
        // agreement via getAgreement.
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    //隐私政策
    @OnClick(R.id.yinsizhengce)
    public void yinsizhengce() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getContext(), AboutAgreementActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @OnClick(R.id.updateApp)
    public void updateApp() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The label set by the handler acts as the update flag. Before the check replies, or after
        // "暂无更新", the tap does nothing.
        String updateStr = String.valueOf(isupdate_app_txt.getText());
        //发现新版本
        if ("发现新版本".equals(updateStr)) {
            // No handler is passed, so this call sends no result back to this fragment.
            UpdateAppUtil.getInstance(getContext()).updateApp(true, null);
        }
    }
}
