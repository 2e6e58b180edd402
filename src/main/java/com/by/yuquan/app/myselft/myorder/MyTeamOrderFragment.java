/*
 * Shows team orders in four tabbed pages, each an OrderListFragment built with the same first
 * argument and a different status string. A filter button opens a popup listing order platforms.
 * The platforms come from MyOrderMainActivity.ORDER_TYPES, or from a built-in list of three when
 * that is empty. Choosing a platform stores its type in this fragment and in the static
 * MyOrderMainActivity.ORDER_TYPE_INTO, then asks every page to reload from page 1. currutPage
 * follows the pager's selected page through a page-change listener. searchFromTime sends a date
 * search to the page currently shown.
 */
package com.by.yuquan.app.myselft.myorder;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.base.tablayout.SlidingTabLayout;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ColorUtil;
import com.by.yuquan.base.ScreenTools;

import java.util.ArrayList;
import java.util.HashMap;

public class MyTeamOrderFragment extends BaseFragment {
    @BindView(R.id.myteamorder_tablayout)
    public SlidingTabLayout myteamorder_tablayout;
    @BindView(R.id.myteamorder_viewpager)
    public ViewPager myteamorder_viewpager;
    @BindView(R.id.shaixuan_layout)
    public LinearLayout shaixuan_layout;
    /**
     * The popup's content view is inflated once, on the first filter click, and reused after that.
     */
    private View shopTypeView;
    private PopupWindow popupWindow;
    private OrderTypeAdapter adapter;
    private ArrayList<BaseFragment> fragmentList = new ArrayList();
    private ArrayList<String> list_Title = new ArrayList<>();
    /**
     * Holds the platform type last chosen in the popup. It starts at 1.
     */
    public int order_type = 1;
    /**
     * Updated only by the page-change listener, so it stays 0 until the user changes pages.
     */
    private int currutPage=0;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.myteamorderfragment_layout, null);
        unbinder = ButterKnife.bind(this, mView);
        // The base class's onCreateView runs after binding, but its return value is ignored in
        // favour of mView.
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViewPager();
    }

    private void initViewPager() {
        // The lists are replaced rather than cleared, so each page index lines up with the title
        // added at the same index below.
        fragmentList = new ArrayList<>();
        list_Title = new ArrayList<>();
        fragmentList.add(0, new OrderListFragment(2, "all"));
        fragmentList.add(1, new OrderListFragment(2, "1"));
        fragmentList.add(2, new OrderListFragment(2, "0"));
        fragmentList.add(3, new OrderListFragment(2, "2"));
        list_Title.add(0, "全部");
        list_Title.add(1, "已结算");
        list_Title.add(2, "已付款");
        list_Title.add(3, "已失效");
        // Child fragments are managed by getChildFragmentManager because the pages live inside
        // this fragment.
        myteamorder_viewpager.setAdapter(new ViewPagerStateAdapter(getChildFragmentManager(), getContext(), fragmentList, list_Title));
        myteamorder_tablayout.setViewPager(myteamorder_viewpager);
        myteamorder_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }

            @Override
            public void onPageSelected(int position) {
                currutPage=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * A failure, such as a page that is not an OrderListFragment or a pager that is not bound yet,
     * is swallowed here.
     */
    public void  searchFromTime(String dateTime){
        try {
            ((OrderListFragment) fragmentList.get(myteamorder_viewpager.getCurrentItem())).searchFromTime(dateTime);
        }catch (Exception e){

        }
    }

    @OnClick({R.id.shaixuan_layout})
    public void shaixuanClickLister(View view) {
        // The popup opens only when ClickUtils.isFastClick() returns true for this click.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        showShoppingType();
    }


    /**
     * 获取订单平台类型列表数据源
     */
    private ArrayList<HashMap> getOrderTypsData() {
        // The shared static list is returned directly, so the checked flags set in the popup are
        // written into it.
        if (MyOrderMainActivity.ORDER_TYPES != null && MyOrderMainActivity.ORDER_TYPES.size() > 0) {
            return MyOrderMainActivity.ORDER_TYPES;
        } else {
            ArrayList<HashMap> list = new ArrayList<>();
            HashMap hashTM = new HashMap();
            hashTM.put("id", 1);
            hashTM.put("name", "天猫");
            HashMap hashJD = new HashMap();
            hashJD.put("id", 2);
            hashJD.put("name", "京东");
            HashMap hashPDD = new HashMap();
            hashPDD.put("id", 3);
            hashPDD.put("name", "拼多多");
            list.add(hashTM);
            list.add(hashJD);
            list.add(hashPDD);
            return list;
        }
    }


    private void showShoppingType() {
        OrderListFragment currentFragment = (OrderListFragment) fragmentList.get(currutPage);
        // Because the view is built once, the data list and the click listener made here stay the
        // same for the fragment's lifetime.
        if (shopTypeView == null) {
            shopTypeView = View.inflate(getContext(), R.layout.popupwindow_shop_type_layout, null);
            LinearLayout shopTypeLayout = shopTypeView.findViewById(R.id.order_layout);
            final RecyclerView shopTypeItemListView = shopTypeView.findViewById(R.id.oredtype_listview);
            RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext());
            shopTypeItemListView.setLayoutManager(linearLayoutManager);
            final ArrayList<HashMap> data = getOrderTypsData();
            adapter = new OrderTypeAdapter(getContext(), data);
            shopTypeItemListView.setAdapter(adapter);
            // The popup is 120dp wide and 60dp tall per entry. With the three built-in platforms
            // that gives 120 by 180dp, converted to pixels.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenTools.instance(getContext()).dip2px(120), ScreenTools.instance(getContext()).dip2px(60 * data.size()));
            shopTypeLayout.setLayoutParams(layoutParams);
            adapter.setOnorderTypeItemCliclLister(new OrderTypeAdapter.OnorderTypeItemCliclLister() {
                @Override
                public void onItemsClick(int position, int type, TextView v) {
                    // Exactly one entry ends with ischecked = 1, the clicked position. Every other
                    // entry is set to 0.
                    for (int j = 0; j < data.size(); j++) {
                        if (j == position) {
                            data.get(j).put("ischecked", 1);
                        } else {
                            data.get(j).put("ischecked", 0);
                        }
                    }
                    v.setTextColor(ColorUtil.formtColor("#FFFF5847"));
                    // The popupWindow field is read when the click happens, so this dismisses the
                    // most recently shown popup.
                    popupWindow.dismiss();
                    order_type = type;
                    MyOrderMainActivity.ORDER_TYPE_INTO=String.valueOf(type);
                    // All four pages, not just the visible one, reload from page 1 with the new
                    // platform type.
                    for (int i = 0; i < fragmentList.size(); i++) {
                        ((OrderListFragment) fragmentList.get(i)).initData(1, "", order_type, true);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // measure(0, 0) uses an unspecified spec on both axes, so the measured size is the
        // content's own preferred size.
        shopTypeView.measure(0, 0);
        // A new PopupWindow is made on every open around the same content view, sized to that
        // measurement.
        popupWindow = new PopupWindow(shopTypeView);
        popupWindow.setWidth(popupWindow.getContentView().getMeasuredWidth());
        popupWindow.setHeight(popupWindow.getContentView().getMeasuredHeight());
        // 再设置触摸外面时消失
        popupWindow.setFocusable(true);
        // 设置点击外面消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(shaixuan_layout);
    }
}
