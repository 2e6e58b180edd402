/*
 * Runs a customer-service screen that shows opening hours and a WeChat id loaded from the server,
 * and can copy that id and open WeChat. onViewCreated creates the Handler before starting the
 * request. A successful response is sent to it as message 0, and the Handler fills both labels.
 * Both copy buttons share copyAndGoWx. The close icon and the add button hide the rlPartA panel.
 */
package com.by.yuquan.app.myselft;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class CustomerServiceFragment extends BaseFragment {
    @BindView(R.id.service_time)
    public TextView service_time;

    @BindView(R.id.service_weixin)
    public TextView service_weixin;

    @BindView(R.id.iv_closeWin)
    ImageView ivCloseWin;

    @BindView(R.id.btn_goAdd)
    Button btnGoAdd;
    @BindView(R.id.riv_imageview)
    RoundImageView rivImageview;
    @BindView(R.id.rl_partA)
    RelativeLayout rlPartA;

    private Handler handler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.customerservicefragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initHandler must run before initData, because the request callback sends to handler and
        // would fail if it were still null.
        initHandler();
        initView();
        initData();
    }

    private void initView() {
        setTitleName("联系客服");
    }

    //复制微信号，打开微信
    @OnClick(R.id.fuzhi)
    public void fuzhi() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        copyAndGoWx();
    }

    @OnClick(R.id.iv_closeWin)
    public void onIvCloseWinClicked() {
        // Hides the panel without the fast-click guard used by the other buttons.
        rlPartA.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_goAdd)
    public void onBtnGoAddClicked() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        //复制微信号，打开微信
        copyAndGoWx();
        // The panel is hidden even when launching WeChat failed, because the failure is caught
        // inside copyAndGoWx.
        rlPartA.setVisibility(View.GONE);
    }

    private void copyAndGoWx() {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever the label shows, so before the data arrives this is the layout's
        // placeholder text.
        cmb.setPrimaryClip(ClipData.newPlainText("text", service_weixin.getText().toString()));
        try {
            Intent intent = new Intent();
            // Targets WeChat's launcher activity directly. If the app is not installed,
            // startActivity throws and the catch shows a failure toast; the id stays on the
            // clipboard.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Starts WeChat in its own task rather than on top of this app's back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showCenter(getContext(), "打开微信失败");
        }
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Only what 0 is handled; it carries the "data" map from initData.
                switch (message.what) {
                    case 0:
                        HashMap map = (HashMap) message.obj;
                        // Missing keys become the text "null" through String.valueOf. For example,
                        // with no "openday" the time line reads "服务时间：null 09:00".
                        String opendayStr = String.valueOf(map.get("openday"));
                        String opentimeStr = String.valueOf(map.get("opentime"));
                        String weixinStr = String.valueOf(map.get("wechat"));
                        service_time.setText("服务时间：" + opendayStr + " " + opentimeStr);
                        service_weixin.setText(weixinStr);
                        break;
                }
                return false;
            }
        });
    }

    private void initData() {
        // The plain listener is wrapped in an OnLoadLifefulListener together with this fragment.
        MySelfService.getInstance(getContext()).user_service_qrcode(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                Object object = hashMap.get("data");
                // A response without "data" sends no message, so the labels keep their layout
                // text.
                if (object != null) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = hashMap.get("data");
                    // Delivered on the looper of the thread that created the handler, which is the
                    // main thread in onViewCreated, so the label updates happen there.
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap hashMap) {

            }
        }, CustomerServiceFragment.this));
    }
}
