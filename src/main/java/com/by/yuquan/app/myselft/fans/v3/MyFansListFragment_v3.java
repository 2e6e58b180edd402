/*
 * Loads the user's fans a page at a time, with the fan type, search keyword and sort-bar choice
 * sent on every request. Changing the type, the keyword or the sort, or pulling to refresh,
 * reloads from page 1. Scrolling to the end loads page + 1. Each reply also refreshes the three
 * counts and the referrer map that the "my referrer" row opens. Rows open FansInfoFragment_v3 for
 * the tapped fan.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.by.yuquan.base.view.SwipeRefreshLayoutHorizontal;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * 我的粉丝: the counts of all, direct and indirect fans, and the fans of the chosen kind, searched
 * and ordered by the sort bar; a page at a time.
 */
public class MyFansListFragment_v3 extends BaseFragment {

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
    @BindView(R.id.fans_user_info_layout)
    LinearLayout fans_user_info_layout;
    @BindView(R.id.user_logo_layout)
    RelativeLayout user_logo_layout;
    @BindView(R.id.myfans_all)
    TextView myfans_all;
    @BindView(R.id.myfans_zhitui)
    TextView myfans_zhitui;
    @BindView(R.id.myfans_jiantui)
    TextView myfans_jiantui;
    @BindView(R.id.search_value_edt)
    EditText search_value_edt;
    @BindView(R.id.iv_nodata_logo)
    ImageView ivNodataLogo;
    @BindView(R.id.tv_nodata_txt)
    TextView tvNodataTxt;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;
    @BindView(R.id.riv_img)
    RoundImageView userLogo;
    @BindView(R.id.fanstop_layout)
    RelativeLayout fanstop_layout;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    @BindView(R.id.recentcontactsfragment_layout)
    FrameLayout recentcontactsfragment_layout;

    /**
     * Shared with FansAdapter: page 1 replaces its contents and later pages append to it.
     */
    private final ArrayList<HashMap> fans = new ArrayList<>();
    /**
     * The referrer as MyFanDetailActivity_v3 reads it: a map holding "userInfo".
     */
    private HashMap referrer;
    /**
     * 0 all, 1 direct, 2 indirect.
     */
    private int type = 0;
    private String keyword = "";
    /**
     * The sort bar's last pick, passed straight through to getFans.
     */
    private int sortIndex = 0;
    private int sortValue = 0;
    /**
     * The last page that loaded successfully; the next scroll asks for this plus one.
     */
    private int page = 1;
    /**
     * Set while a request is in flight, so scroll events don't start a second one.
     */
    private boolean loading;
    /**
     * Starts false, so scrolling cannot request more until a first page has arrived with rows.
     */
    private boolean hasMore;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myfanslistfragment_v3_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        titleBar_title.setText("我的粉丝");
        titlebar_back_icon.setOnClickListener(v -> getActivity().finish());
        // The stored "USERINFO" JSON is read only for the avatar; the null check skips the avatar
        // when nothing parses.
        HashMap user = new Gson().fromJson(String.valueOf(SharedPreferencesUtils.get(getContext(), "USERINFO", "")), HashMap.class);
        if (user != null) {
            Glide.with(this).load(String.valueOf(user.get("avatar"))).error(R.mipmap.userlogo_default).into(userLogo);
        }
        fans_listview.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        fans_listview.setAdapter(new FansAdapter(fans, fan -> {
            Intent intent = ContainerActivity.getIntent(getContext(), FansInfoFragment_v3.class);
            // The id goes in as an intent extra under "fans_id", the key FansInfoFragment_v3
            // reads.
            intent.putExtra("fans_id", String.valueOf(fan.get("id")));
            startActivity(intent);
        }));
        fans_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when scrolling down, the list cannot move further down, the last
                // page had rows and no request is pending; with page 2 loaded, this asks for 3.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    load(page + 1);
                }
            }
        });
        swiperefreshlayout.setOnRefreshListener(() -> load(1));
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SearchFansViewFragment sortBar = new SearchFansViewFragment();
        // commitNow attaches the sort bar synchronously, before the setters below and the first
        // load run.
        getChildFragmentManager().beginTransaction().replace(R.id.fans_sort_layout, sortBar).commitNow();
        LinkedList<SortModel> sortAll = new LinkedList<>();
        sortAll.add(new SortModel("综合排序", 0));
        sortAll.add(new SortModel("最新加入", 1));
        sortAll.add(new SortModel("最早加入", 2));
        sortBar.setSortAll(sortAll);
        LinkedList<SortModel> sortLevels = new LinkedList<>();
        sortLevels.add(new SortModel("全部等级", 0));
        sortLevels.add(new SortModel("普通会员", 1));
        sortLevels.add(new SortModel("超级会员", 2));
        sortLevels.add(new SortModel("运营商", 3));
        sortBar.setSortLevels(sortLevels);
        // Any sort or level pick starts again from page 1 so the results don't mix orders.
        sortBar.setOnsortClickLister((filterIndex, filterValue) -> {
            sortIndex = filterIndex;
            sortValue = filterValue;
            load(1);
        });
        // The first load runs once the view and the sort bar both exist.
        load(1);
    }

    private void load(final int page) {
        loading = true;
        MySelfService.getInstance(getContext()).getFans(type, keyword, sortIndex, sortValue, page, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                HashMap data = (HashMap) hashMap.get("data");
                // The counts and the referrer are updated from every page's reply, not just page
                // 1.
                myfans_all.setText(String.valueOf(data.get("all")));
                myfans_zhitui.setText(String.valueOf(data.get("direct")));
                myfans_jiantui.setText(String.valueOf(data.get("indirect")));
                referrer = (HashMap) data.get("referrer");
                ArrayList<HashMap> list = (ArrayList<HashMap>) data.get("list");
                // Only page 1 clears the list; with page 3, its rows follow the 2 pages already
                // shown.
                if (page == 1) {
                    fans.clear();
                }
                fans.addAll(list);
                // The page is recorded only on success, so a failed page 3 is asked for again as
                // page 3 on the next scroll.
                MyFansListFragment_v3.this.page = page;
                // An empty page stops scroll loading until a reload returns rows again.
                hasMore = !list.isEmpty();
                loading = false;
                fans_listview.getAdapter().notifyDataSetChanged();
                nodataLayout.setVisibility(fans.isEmpty() ? View.VISIBLE : View.GONE);
                search_fans_tishi_layout.setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
                swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void fail(HashMap hashMap) {
                // On failure the list stays as it was; only the flag and the spinner are reset.
                loading = false;
                swiperefreshlayout.setRefreshing(false);
            }
        }, this));
    }

    @OnClick({R.id.all_fan, R.id.zhishu_fans_layout, R.id.jiantui_fans_layout, R.id.look_myreferrer_layout, R.id.seach_fans_btn})
    public void onViewClickLister(View view) {
        switch (view.getId()) {
            case R.id.all_fan:
                // The three tabs each set the type (0, 1, 2) and restart from page 1 with the
                // current keyword and sort.
                type = 0;
                load(1);
                break;
            case R.id.zhishu_fans_layout:
                type = 1;
                load(1);
                break;
            case R.id.jiantui_fans_layout:
                type = 2;
                load(1);
                break;
            case R.id.look_myreferrer_layout:
                // Does nothing until a load has returned a referrer, or if the tap is throttled.
                if (!ClickUtils.isFastClick() || referrer == null) {
                    return;
                }
                Intent intent = new Intent(getContext(), MyFanDetailActivity_v3.class);
                // The referrer map is passed whole as a serializable extra under "data".
                intent.putExtra("data", referrer);
                startActivity(intent);
                break;
            case R.id.seach_fans_btn:
                // Trimmed and kept, so paging and refreshes stay filtered by it.
                keyword = search_value_edt.getText().toString().trim();
                load(1);
                break;
        }
    }
}
