package com.by.yuquan.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.myselft.AboutFragment;
import com.by.yuquan.app.myselft.CustomerServiceFragment;
import com.by.yuquan.base.ClickUtils;

/**
 * The personal page, the app's start.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppApplication.initConfig(this);
        findViewById(R.id.service_layout).setOnClickListener(this);
        findViewById(R.id.about_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.service_layout:
                startActivity(ContainerActivity.getIntent(this, CustomerServiceFragment.class));
                break;
            case R.id.about_layout:
                startActivity(ContainerActivity.getIntent(this, AboutFragment.class));
                break;
        }
    }
}
