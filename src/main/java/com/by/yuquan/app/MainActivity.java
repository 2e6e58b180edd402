/*
 * Builds the personal page. A title bar goes at the top of main_layout, and a profit card is added
 * once the server config request has finished. The rows open orders, fans, customer service and
 * about, or run the title bar's setting action. The title bar reloads its data each time the page
 * resumes.
 */
package com.by.yuquan.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.component.MySelftProfitViewV3;
import com.by.yuquan.app.component.MyselfTitleBarV3;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.myselft.CustomerServiceFragment;
import com.by.yuquan.app.myselft.fans.v3.MyFansListFragment_v3;
import com.by.yuquan.app.myselft.myorder.MyOrderMainActivity;
import com.by.yuquan.base.ClickUtils;

/**
 * The personal page, the app's start.
 */
public class MainActivity extends BaseActivity {

    private MyselfTitleBarV3 titleBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final LinearLayout mainLayout = findViewById(R.id.main_layout);
        titleBar = new MyselfTitleBarV3(this);
        // Index 0 puts the title bar above the layout's own rows, and the profit card later goes
        // at index 1, just under it; initConfig runs its callback on both success and failure, so
        // the card is added either way.
        mainLayout.addView(titleBar, 0);
        // The profit card reads the config when it is built.
        AppApplication.initConfig(this, () -> mainLayout.addView(new MySelftProfitViewV3(this), 1));
        // Every row shares this activity's onClick, which tells them apart by view id.
        findViewById(R.id.setting_layout).setOnClickListener(this);
        findViewById(R.id.order_layout).setOnClickListener(this);
        findViewById(R.id.fans_layout).setOnClickListener(this);
        findViewById(R.id.service_layout).setOnClickListener(this);
        findViewById(R.id.about_layout).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the title bar is refreshed whenever the
        // user comes back from a screen it opened.
        titleBar.initData();
    }

    @Override
    public void onClick(View v) {
        // A click goes on only when ClickUtils.isFastClick returns true; otherwise it is dropped.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.setting_layout:
                titleBar.settingClick();
                break;
            case R.id.order_layout:
                startActivity(new Intent(this, MyOrderMainActivity.class));
                break;
            case R.id.fans_layout:
                // Fans, customer service and about are fragments, so they open inside
                // ContainerActivity rather than as activities of their own.
                startActivity(ContainerActivity.getIntent(this, MyFansListFragment_v3.class));
                break;
            case R.id.service_layout:
                startActivity(ContainerActivity.getIntent(this, CustomerServiceFragment.class));
                break;
            case R.id.about_layout:
                startActivity(ContainerActivity.getIntent(this, AboutFragment.class));
                break;
        }
    }
}
