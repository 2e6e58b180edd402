/*
 * Hosts a support Fragment chosen by class name. getIntent stores the class name as the "fragment"
 * extra, and onCreate instantiates that class with all of the intent's extras, the name included,
 * as its arguments, placing it in R.id.container.
 */
package com.by.yuquan.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.by.yuquan.app.base.BaseActivity;

/**
 * Shows the fragment named by the "fragment" extra; the other extras become its arguments.
 */
public class ContainerActivity extends BaseActivity {

    public static Intent getIntent(Context context, Class<? extends Fragment> fragment) {
        Intent intent = new Intent(context, ContainerActivity.class);
        intent.putExtra("fragment", fragment.getName());
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // On recreation the fragment manager restores the fragment itself, so building and
        // replacing it again would discard the restored one and its state.
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
