package com.by.yuquan.app.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

/**
 * Base of the app's screens: the title bar (titlebar_layout) and ButterKnife's unbinding.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, Lifeful {

    protected Unbinder unbinder;

    /**
     * Shows the title in the title bar; its back button closes the screen.
     */
    public void setTitleName(String title) {
        ((TextView) findViewById(R.id.titleBar_title)).setText(title);
        findViewById(R.id.titleBar_back).setOnClickListener(v -> finish());
    }

    @Override
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
