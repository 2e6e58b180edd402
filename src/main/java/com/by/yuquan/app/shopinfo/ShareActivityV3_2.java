/*
 * Adds three auto-send rows to the share screen. Their clicks call ShopPddInfoactivity.autoSend
 * with the goods id read by the parent and mode 1, 2 or 3. Every other share row falls through to
 * the parent's handler.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.by.yuquan.app.R;

/**
 * The share screen with the auto-send rows: the goods can be queued (排队), jump the queue (插队) or
 * go to the moments queue (朋友圈), as on the goods detail.
 */
public class ShareActivityV3_2 extends ShareActivity_2 {

    @BindView(R.id.share_layout)
    LinearLayout share_layout;
    @BindView(R.id.qq_kongjian_img)
    ImageView qq_kongjian_img;
    @BindView(R.id.qq_kongjian_txt)
    TextView qq_kongjian_txt;
    @BindView(R.id.fadan_layout)
    LinearLayout fadan_layout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rows sit in fadan_layout, which is made visible only after super.onCreate has bound
        // the views through ButterKnife.
        fadan_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Overrides the parent's handler and adds the three auto-send ids to its click list. For these
     * rows, the fast-click check is done inside autoSend; for the rest, the parent's handler does
     * it.
     */
    @Override
    @OnClick({R.id.bc_layout, R.id.pyq_layout, R.id.weinxin_layout, R.id.qq_layout, R.id.qqkongjian_layout, R.id.down_copy_wenan_layout,
            R.id.auto_send_paidui_layout, R.id.auto_send_chadui_layout, R.id.auto_send_pyq_layout})
    public void shareLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.auto_send_paidui_layout:
                ShopPddInfoactivity.autoSend(this, id, 1);
                break;
            case R.id.auto_send_chadui_layout:
                ShopPddInfoactivity.autoSend(this, id, 2);
                break;
            case R.id.auto_send_pyq_layout:
                ShopPddInfoactivity.autoSend(this, id, 3);
                break;
            default:
                super.shareLayoutClick(view);
        }
    }
}
