/*
 * Either fetches the order menu, stores the platform types in ORDER_TYPES and shows
 * MyOrderMenuFragment with the menu, or, when started with "notmenu" true, goes straight to
 * MyOrderMainFragment. Both fragments go into the same container.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The order menu from the server, or, started with "notmenu", the order screen itself.
 */
public class MyOrderMainActivity extends BaseActivity {

    /**
     * The platform types (id, name) from the server's order menu.
     */
    public static ArrayList<HashMap> ORDER_TYPES;
    /**
     * The platform type last picked to filter team orders.
     */
    public static String ORDER_TYPE_INTO;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // The direct route skips the network request, so ORDER_TYPES keeps whatever it held
        // before.
        if (getIntent().getBooleanExtra("notmenu", false)) {
            show(new MyOrderMainFragment());
            return;
        }
        MySelfService.getInstance(this).getOrderMenu(new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                HashMap data = (HashMap) hashMap.get("data");
                // Stored in a static field, so the value outlives this activity.
                ORDER_TYPES = (ArrayList<HashMap>) data.get("types");
                show(new MyOrderMenuFragment((ArrayList) data.get("menu")));
            }

            // On failure the container stays empty.
            @Override
            public void fail(HashMap hashMap) {
            }
        }, this));
    }

    private void show(Fragment fragment) {
        // The menu can arrive after the activity has saved its state; allowing state loss keeps
        // commit from throwing IllegalStateException then.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
    }
}
