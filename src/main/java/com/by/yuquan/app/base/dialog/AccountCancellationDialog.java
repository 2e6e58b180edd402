/*
 * Bottom-anchored, full-screen dialog that confirms an account cancellation with an SMS code. It
 * shows the given mobile number. Its code button starts a CountDownTime whose callback requests
 * the code through LoginService with the purpose "cancellation". The typed code goes to the
 * caller's OnGoCancelListener. The Handler built in initView is handed to the countdown and turns
 * its messages into button text, and onStop stops the countdown. The dialog never cancels anything
 * and never dismisses itself on confirm; that is left to the listener.
 */
package com.by.yuquan.app.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;

/**
 *账号注销弹窗
 */
public class AccountCancellationDialog extends Dialog {

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;

    /**
     * The same number is displayed and used for the SMS request; it is validated with PhoneUtil
     * only when the code button is tapped, not here.
     */
    private String mobile;
    Context mContext;
    private OnGoCancelListener listener;

    private CountDownTime countdowntime = new CountDownTime();
    private Handler handler;

    /**
     * Neither mobile nor listener is checked here; a null listener fails only when confirm is
     * tapped with a non-empty code.
     */
    public AccountCancellationDialog(@NonNull Context context, int themeResId,String mobile, OnGoCancelListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.mobile = mobile;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform rejects window features requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_account_cancel_layout);
        changeDialogStyle();
        setCanceledOnTouchOutside(false);
        // Binding needs the content set above, and initView then relies on tvAccount and
        // tvGetVerification being filled.
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {

        tvAccount.setText(mobile);

        // Message protocol: what 0 shows arg1 with an "S" suffix, so arg1 = 45 shows "45S"; what 1
        // restores the get-code label; any other value is ignored.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        tvGetVerification.setText(msg.arg1 + "S");
                        break;
                    case 1:
                        tvGetVerification.setText("获取验证码");
                        break;

                }

                return false;
            }

        });

    }


    @OnClick({R.id.tv_get_verification, R.id.iv_close, R.id.btn_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verification: //获取验证码
                // A false result from ClickUtils.isFastClick ends the tap here, before validation,
                // countdown or request.
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                // An invalid number shows a centred toast and starts neither the countdown nor an
                // SMS request.
                if(!PhoneUtil.isMobileNO(mobile)){
                    Toast toast = Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }

                // The SMS request is sent from the countdown's callback rather than directly, so
                // its timing depends on CountDownTime.
                countdowntime.start(handler, new CountDownTime.OnExecuteChangeListerner() {
                    @Override
                    public void execute() {
                        requestSMS();

                    }
                });

                break;
            case R.id.iv_close: //关闭
                this.dismiss();
                break;
            case R.id.btn_go: //确定
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                // Trimming makes an input of only spaces count as empty and get the toast; the
                // dialog stays open in both branches.
                String etCode = etVerification.getText().toString().trim();
                if (!TextUtils.isEmpty(etCode)) {

                    listener.onGoClick(etCode);

                }else {
                    Toast toast = Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
        }
    }

    private void changeDialogStyle() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                // Full width and height with bottom gravity make the dialog window cover the
                // screen from the bottom edge.
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.gravity = Gravity.BOTTOM;
                window.setAttributes(attributes);
            }
        }
    }

    public interface OnGoCancelListener {
        void onGoClick(String code);
    }


    /**
     * 发送验证码
     */
    public void requestSMS() {

        // No result is read here; the button text keeps following the countdown whatever the
        // server answers.
        LoginService.getInstance(mContext).getSmsCode(mobile, "cancellation");
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Ends the countdown whenever the dialog stops; the field is set at construction, so the
        // check only guards against a cleared field.
        if (countdowntime != null) {
            countdowntime.stop();
        }
    }

}
