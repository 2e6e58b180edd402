/*
 * Shows one of three agreement texts, chosen by the string extra "type", in a scrolling text view.
 * onCreate parses the type, sets the title from it and starts one network request through
 * MySelfService. Type 2 calls getAgreement; every other type calls getSecret. Each success
 * callback posts onto the Handler created in dealData, so the view is updated on the thread that
 * created that Handler (here the main thread). The returned text is rendered as HTML, and a
 * centered toast appears instead when the server sent nothing.
 */
package com.by.yuquan.app.myselft;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * Field views are filled by ButterKnife.bind in onCreate, so they are null before that call.
 */
public class AboutAgreementActivity extends AppCompatActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;
    private Unbinder unbinder;
    private Handler handler;
    @BindView(R.id.titleBar_back)
    LinearLayout titleBar_back;
    @BindView(R.id.titleBar_title)
    TextView titleBar_title;

    // 1为隐私，2为用户，3为交易
    private int type = 1;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_agreement);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        try {
            // String.valueOf turns a missing extra into the text "null", which makes
            // Integer.valueOf throw; the empty catch then keeps the default type 1. For example,
            // "3" parses to 3 and "abc" falls back to 1.
            String typeStr = String.valueOf(intent.getStringExtra("type"));
            type = Integer.valueOf(typeStr);
        } catch (Exception e) {
        }
        initView();
        dealData();
        titleBar_back.setOnClickListener(v->finish());
    }

    private void initView() {
        // A type outside 1–3 matches no case, so the title keeps whatever the layout provides.
        switch (type) {
            case 1:
                titleBar_title.setText("隐私政策");
                break;
            case 2:
                titleBar_title.setText("用户服务协议");
                break;
            case 3:
                titleBar_title.setText("平台服务协议和交易规则");
                break;
        }
    }

    private void dealData() {
        // Created here, on the main thread in onCreate, and before either request starts, so the
        // callbacks always have a handler to post to.
        handler = new Handler();
        // Only type 2 takes this branch; types 1 and 3, and any unparsed value, all use getSecret.
        if (2 == type) {
            //获取用户协议
            requestAgreementData();
        } else {
            //获取隐私
            requestSecretData();
        }
    }

    private void requestSecretData() {
        MySelfService.getInstance(this).getSecret(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Expects "data" to be a nested map. If it is missing or of another
                            // type, the resulting exception is caught below and nothing is shown.
                            HashMap map = (HashMap) hashMap.get("data");
                            String msg = "";
                            // Type 1 reads "secret". Any other type that reaches this callback, in
                            // practice 3, reads the "service" entry.
                            if (1 == type) {
                                //隐私
                                msg = String.valueOf(map.get("secret"));
                            } else {
                                //用户
                                msg = String.valueOf(map.get("service"));
                            }
                            //内容为空时提示
                            if (TextUtils.isEmpty(msg) || "null".equals(msg)) {
                                // A missing key becomes the literal text "null" through
                                // String.valueOf, so that value is treated as empty as well.
                                Toast toast = Toast.makeText(AboutAgreementActivity.this, "后台未配置,请联系管理员", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                // The server content is HTML markup, so it is parsed into styled
                                // text rather than shown raw.
                                tvContent.setText(Html.fromHtml(msg));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Failures are ignored, so the content area stays as laid out and no message appears.
            @Override
            public void fail(HashMap hashMap) {

            }
        });
    }

    private void requestAgreementData() {
        MySelfService.getInstance(this).getAgreement(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Unlike the secret response, "data" here is the text itself, not a
                            // nested map.
                            String msg = String.valueOf(hashMap.get("data"));
                            //内容为空时提示
                            if (TextUtils.isEmpty(msg) || "null".equals(msg)) {
                                Toast toast = Toast.makeText(AboutAgreementActivity.this, "后台未配置,请联系管理员", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else {
                                tvContent.setText(Html.fromHtml(msg));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Failures are ignored here too.
            @Override
            public void fail(HashMap hashMap) {

            }
        });
    }
}
