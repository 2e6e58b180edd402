/*
 * Loads one fan's detail by the "fans_id" argument and fills the profile, earnings and counts from
 * "data.info", and the fan's own fans from "data.list". The search button stores a trimmed keyword
 * and reloads; pull-to-refresh reloads with the current keyword. Tapping a listed fan opens a new
 * instance of this same screen for that fan, so the tree can be walked down level by level. The
 * WeChat row copies the shown WeChat id to the clipboard unless it is the 未填写 placeholder.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ContainerActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 粉丝详情: one fan's profile and figures (the "fans_id" argument), and that fan's own fans.
 */
public class FansInfoFragment_v3 extends BaseFragment {

    @BindView(R.id.fans_listview)
    RecyclerView fans_listview;
    @BindView(R.id.titlebar_layout)
    LinearLayout titlebarLayout;
    @BindView(R.id.titlebar_back_icon)
    ImageView titlebar_back_icon;
    @BindView(R.id.titleBar_title)
    TextView titleBar_title;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayoutHorizontal swiperefreshlayout;
    @BindView(R.id.titleBarLayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.search_fans_tishi_layout)
    LinearLayout search_fans_tishi_layout;
    @BindView(R.id.search_value_edt)
    EditText search_value_edt;
    @BindView(R.id.user_logo)
    RoundImageView user_logo;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_name_layout)
    RelativeLayout user_name_layout;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.fans_phone_txt)
    TextView fans_phone_txt;
    @BindView(R.id.fans_weix_layout)
    LinearLayout fans_weix_layout;
    @BindView(R.id.myfans_weixin_txt)
    TextView myfans_weixin_txt;
    @BindView(R.id.myfan_tuijianren_txt_layout)
    LinearLayout myfan_tuijianren_txt_layout;
    @BindView(R.id.myfan_tuijianren_txt)
    TextView myfan_tuijianren_txt;
    @BindView(R.id.myfans_create_at_txt)
    TextView myfans_create_at_txt;
    @BindView(R.id.zongzhuan_txt)
    TextView zongzhuan_txt;
    @BindView(R.id.jryg_txt)
    TextView jryg_txt;
    @BindView(R.id.byyg_txt)
    TextView byyg_txt;
    @BindView(R.id.syyg_txt)
    TextView syyg_txt;
    @BindView(R.id.order_all_num_txt)
    TextView order_all_num_txt;
    @BindView(R.id.fans_num_txt)
    TextView fans_num_txt;
    @BindView(R.id.login_time_txt)
    TextView login_time_txt;
    @BindView(R.id.ll_level)
    LinearLayout ll_level;
    @BindView(R.id.fanstop_layout)
    RelativeLayout fanstop_layout;
    @BindView(R.id.iv_nodata_logo)
    ImageView ivNodataLogo;
    @BindView(R.id.tv_nodata_txt)
    TextView tvNodataTxt;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;
    @BindView(R.id.iv_leve_img)
    ImageView iv_leve_img;

    /**
     * Shared with FansAdapter; every successful load replaces its contents, because there is no
     * paging here.
     */
    private final ArrayList<HashMap> fans = new ArrayList<>();
    /**
     * Sent with every load; an empty keyword hides the search hint bar.
     */
    private String keyword = "";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fansinfofragment_v3_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        titleBar_title.setText("粉丝详情");
        titlebar_back_icon.setOnClickListener(v -> getActivity().finish());
        fans_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        fans_listview.setAdapter(new FansAdapter(fans, fan -> {
            // Opens the same fragment class through ContainerActivity with the tapped fan's "id",
            // letting the user move to that fan's own fans.
            startActivity(ContainerActivity.getIntent(getContext(), FansInfoFragment_v3.class)
                    .putExtra("fans_id", String.valueOf(fan.get("id"))));
        }));
        swiperefreshlayout.setOnRefreshListener(this::load);
        load();
        return mView;
    }

    private void load() {
        // Needs fragment arguments that hold "fans_id"; with no arguments, getArguments() returns
        // null and this throws.
        MySelfService.getInstance(getContext()).getFansInfo(getArguments().getString("fans_id"), keyword, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                // The reply nests two parts: "info" for the fan shown at the top and "list" for
                // that fan's fans.
                HashMap data = (HashMap) hashMap.get("data");
                HashMap info = (HashMap) data.get("info");
                String name = String.valueOf(info.get("nickname"));
                // An empty nickname falls back to the mobile number, the same rule the list rows
                // use.
                user_name.setText(TextUtils.isEmpty(name) ? String.valueOf(info.get("mobile")) : name);
                // An avatar that fails to load shows the default user logo instead.
                Glide.with(FansInfoFragment_v3.this).load(String.valueOf(info.get("avatar"))).error(R.mipmap.userlogo_default).into(user_logo);
                tv_level.setText(String.valueOf(info.get("lv")));
                fans_phone_txt.setText(String.valueOf(info.get("mobile")));
                String weixin = String.valueOf(info.get("wx_number"));
                // The 未填写 placeholder is written here and matched again in the WeChat click
                // handler.
                myfans_weixin_txt.setText(TextUtils.isEmpty(weixin) ? "未填写" : weixin);
                myfan_tuijianren_txt.setText(String.valueOf(info.get("referrer")));
                // Both times go through time(), so a missing or non-numeric value throws here and
                // stops the rest of the UI update.
                myfans_create_at_txt.setText(time(info.get("created_at")));
                login_time_txt.setText(time(info.get("last_login")));
                zongzhuan_txt.setText(String.valueOf(info.get("commission")));
                jryg_txt.setText(String.valueOf(info.get("today")));
                byyg_txt.setText(String.valueOf(info.get("this_month")));
                syyg_txt.setText(String.valueOf(info.get("last_month")));
                order_all_num_txt.setText(String.valueOf(info.get("order_count")));
                fans_num_txt.setText(String.valueOf(info.get("fans_count")));
                // Clears and refills rather than appending, so a search result replaces the
                // earlier list entirely.
                fans.clear();
                fans.addAll((ArrayList<HashMap>) data.get("list"));
                fans_listview.getAdapter().notifyDataSetChanged();
                // The empty view depends on the filtered list, so a search with no matches shows
                // it.
                nodataLayout.setVisibility(fans.isEmpty() ? View.VISIBLE : View.GONE);
                search_fans_tishi_layout.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
                // The refresh spinner is stopped on both the success and the failure path.
                swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void fail(HashMap hashMap) {
                swiperefreshlayout.setRefreshing(false);
            }
        }, this));
    }

    /**
     * Turns the value into text, parses it as a long and formats it with DateUtils' detail
     * pattern; null becomes "null" and throws NumberFormatException.
     */
    private static String time(Object millis) {
        return DateUtils.longToString(Long.parseLong(String.valueOf(millis)), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN);
    }

    @OnClick({R.id.fans_weix_layout, R.id.seach_fans_btn})
    public void onViewClickLister(View view) {
        switch (view.getId()) {
            case R.id.fans_weix_layout:
                String weixin = myfans_weixin_txt.getText().toString();
                // Compares against the placeholder set in load(), so the placeholder text is never
                // copied as an id.
                if ("未填写".equals(weixin)) {
                    ToastUtils.showCenter(getContext(), "未填写");
                    return;
                }
                // Puts the shown WeChat id on the system clipboard as plain text.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("text", weixin));
                ToastUtils.showCenter(getContext(), "复制成功");
                break;
            case R.id.seach_fans_btn:
                // The keyword is kept in a field so that later pull-to-refresh reloads stay
                // filtered.
                keyword = search_value_edt.getText().toString().trim();
                load();
                break;
        }
    }
}
