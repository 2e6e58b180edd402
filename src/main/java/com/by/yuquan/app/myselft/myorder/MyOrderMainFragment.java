/*
 * Hosts two tabs, the user's own order list (tab 0) and the team orders (tab 1). It routes the
 * calendar pick and the keyword dialog to whichever list is on screen. The calendar panel toggles
 * from the time button and hides once a day is picked. The keyword search reaches into the team
 * fragment's inner pager to find its current list.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;

/**
 * 我的订单: my orders and the team's as tabs, searched by a day or a keyword.
 */
public class MyOrderMainFragment extends BaseFragment implements CalendarView.OnDateChangeListener {

    @BindView(R.id.titleBar_back)
    LinearLayout titleBar_back;
    @BindView(R.id.myorder_top_tablayout)
    SlidingTabLayout myorder_top_tablayout;
    @BindView(R.id.myorder_top_viewpager)
    ViewPager myorder_top_viewpager;
    @BindView(R.id.selectDate_layout)
    LinearLayout selectDate_layout;
    @BindView(R.id.selectDate)
    CalendarView selectDate;

    /**
     * Both pages are kept as fields so the date and keyword handlers can call them directly.
     */
    private final OrderListFragment myOrders = new OrderListFragment(1, "all");
    /**
     * Its inner pager is read by shownList(), so it must be laid out before a search on tab 1.
     */
    private final MyTeamOrderFragment teamOrders = new MyTeamOrderFragment();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myordermainfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        setTitleName("我的订单");
        selectDate.setOnDateChangeListener(this);
        ArrayList<BaseFragment> pages = new ArrayList<>();
        pages.add(myOrders);
        pages.add(teamOrders);
        ArrayList<String> titles = new ArrayList<>();
        titles.add("我的订单");
        titles.add("团队订单");
        // The order of pages and titles sets the tab indexes: 0 for my orders, 1 for the team.
        myorder_top_viewpager.setAdapter(new ViewPagerStateAdapter(getChildFragmentManager(), getContext(), pages, titles));
        myorder_top_tablayout.setViewPager(myorder_top_viewpager);
        return mView;
    }

    @OnClick(R.id.timeSearch_layout)
    public void selectDate() {
        // The time button toggles the calendar panel between shown and gone.
        selectDate_layout.setVisibility(selectDate_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * A day picked in the calendar: the shown page keeps only that day's orders.
     */
    @Override
    public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
        selectDate_layout.setVisibility(View.GONE);
        // CalendarView months count from 0, hence the + 1; month 0, day 5 gives "-01-05" after the
        // year.
        String date = String.format("%d-%02d-%02d", year, month + 1, dayOfMonth);
        // The team tab passes the date to MyTeamOrderFragment, which handles it itself.
        if (myorder_top_viewpager.getCurrentItem() == 0) {
            myOrders.searchFromTime(date);
        } else {
            teamOrders.searchFromTime(date);
        }
    }

    @OnClick(R.id.sousou_layout)
    public void onSeachOrderClick() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        final EditText editText = new EditText(getContext());
        editText.setHint("商品名称或订单号");
        new AlertDialog.Builder(getContext()).setTitle("搜索订单").setView(editText).setNegativeButton("取消", null)
                .setPositiveButton("搜索", (dialog, which) -> {
                    OrderListFragment list = shownList();
                    list.initData(1, editText.getText().toString().trim(), list.orderType, true);
                }).show();
    }

    /**
     * Tab 0 is the own list; otherwise it takes the team fragment's current inner page, which the
     * cast assumes is a ViewPagerStateAdapter holding OrderListFragment pages.
     */
    private OrderListFragment shownList() {
        if (myorder_top_viewpager.getCurrentItem() == 0) {
            return myOrders;
        }
        ViewPager team = teamOrders.myteamorder_viewpager;
        return (OrderListFragment) ((ViewPagerStateAdapter) team.getAdapter()).getItem(team.getCurrentItem());
    }
}
