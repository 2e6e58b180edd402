/*
 * Shows a sort bar for a fan search and turns taps on it into (filterIndex, filterValue) pairs
 * sent to one registered OnsortClickLister. Two keys switch between an up and a down order on each
 * tap and keep that state in their view's tag. Two other keys open drop-down checkbox popups built
 * from the lists passed to setSortAll and setSortLevels. Those setters must run after the view is
 * created and while the fragment is attached, and the popup keys do nothing until then. Arrow
 * icons and label colors are swapped by hand on each tap to show which key is active.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.home.search.AutoPopupCheckboxView;
import com.by.yuquan.app.home.search.SortModel;
import com.by.yuquan.base.ColorUtil;

import java.util.LinkedList;

public class SearchFansViewFragment extends BaseFragment {

    @BindView(R.id.yongjin_1)
    ImageView yongjin_1; //佣金比例向上

    @BindView(R.id.yongjin_2)
    ImageView yongjin_2; //佣金比例向下

    @BindView(R.id.xiaoliang_1)
    ImageView xiaoliang_1; //订单总数向上

    @BindView(R.id.xiaoliang_2)
    ImageView xiaoliang_2; //订单总数向下

    @BindView(R.id.yhdj_1)
    ImageView yhdj_1; //用户等级图标

    @BindView(R.id.search_result_zh_text)
    TextView search_result_zh_text; //综合推荐文本

    @BindView(R.id.search_result_yjbl_txt)
    TextView search_result_yjbl_txt; //按佣金比例

    @BindView(R.id.search_result_ddsl_txt)
    TextView search_result_ddsl_txt; //按订单数量

    @BindView(R.id.search_result_yhdj_txt)
    TextView search_result_yhdj_txt; //按用户等级


    @BindView(R.id.search_result_zh_layout)
    LinearLayout search_result_zh_layout;
    @BindView(R.id.sort_layout)
    LinearLayout sort_layout;

    @BindView(R.id.search_result_zongzhuan_layout)
    LinearLayout search_result_zongzhuan_layout;//按佣金比例 点击布局
    @BindView(R.id.search_result_ddsl_layout)
    LinearLayout search_result_ddsl_layout;
    @BindView(R.id.search_result_yhdj_layout)
    LinearLayout search_result_yhdj_layout;

    @BindView(R.id.search_result_zh_img)
    ImageView search_result_zh_img;

    /**
     * Null until setSortAll runs; each call to setSortAll builds a new popup and replaces this
     * reference.
     */
    private AutoPopupCheckboxView zonghe_MiddlePopup;
    /**
     * Null until setSortLevels runs, and rebuilt on each call, the same way as the overall popup.
     */
    private AutoPopupCheckboxView dengji_MiddlePopup;
    /**
     * May stay null; every report to it is guarded by a null check, so taps still update the icons
     * when no listener is set.
     */
    private OnsortClickLister onsortClickLister;
     /**
      * Both lists start empty and are replaced, not filled, by the two setters.
      */
     LinkedList<SortModel> sortAll = new LinkedList<>();
     LinkedList<SortModel> sortLevels = new LinkedList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent and stores the view and binder in fields inherited from
        // BaseFragment; the @BindView fields are usable only after the bind call returns.
        mView = LayoutInflater.from(getContext()).inflate(R.layout.searchfansviewfragment_layout,null);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    public void setSortAll(LinkedList<SortModel> sortAll) {
        this.sortAll = sortAll;

        // The popup is sized to the full screen in pixels, read from the host activity's default
        // display. getActivity() is used without a null check, so calling this while the fragment
        // is detached throws.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        zonghe_MiddlePopup = new AutoPopupCheckboxView(getContext(), dm.widthPixels,dm.heightPixels,sortAll);

        // Dismissing the popup, whether by an item tap or otherwise, puts the overall-sort arrow
        // back to its up icon, undoing the down icon set when the popup opened.
        zonghe_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
            }
        });

        zonghe_MiddlePopup.setClickListener(new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int tag) {

                if(onsortClickLister!=null){
                    // Index 1 marks the overall sort; the value is the tag of the tapped popup
                    // item, passed through unchanged.
                    onsortClickLister.onclick(1,tag);
                }

                 // Here the popup closes after the report, which is the reverse of the order used
                 // by the level popup below.
                 zonghe_MiddlePopup.dismiss();
            }
        });
    }

    public void setSortLevels(LinkedList<SortModel> sortLevels) {
        this.sortLevels = sortLevels;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        dengji_MiddlePopup = new AutoPopupCheckboxView(getContext(), dm.widthPixels,dm.heightPixels,sortLevels);

        dengji_MiddlePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
            }
        });

        dengji_MiddlePopup.setClickListener(new AutoPopupCheckboxView.OnpopupWindowClick() {
            @Override
            public void click(int tag) {
                 // The popup closes before index 4 is reported, so its dismiss listener has
                 // already reset the level arrow by the time the callback runs.
                 dengji_MiddlePopup.dismiss();
                  if(onsortClickLister!=null){
                      onsortClickLister.onclick(4,tag);
                  }
            }
        });

    }

    public void setOnsortClickLister(OnsortClickLister onsortClickLister) {
        this.onsortClickLister = onsortClickLister;
    }


    /**
     * One handler serves all four keys and picks the case by view id. For the commission key with
     * no tag set, the first tap takes the else branch, stores "1" and reports (2,1). The second
     * tap sees "1", stores "0" and reports (2,2), and the third reports (2,1) again.
     */
    @OnClick({R.id.search_result_zongzhuan_layout, R.id.search_result_ddsl_layout, R.id.search_result_zh_layout,R.id.search_result_yhdj_layout})
    public void onSortClick(View view) {
        switch (view.getId()) {
            case R.id.search_result_zongzhuan_layout:{//佣金比例

                if("1".equals(search_result_zongzhuan_layout.getTag())) {//点击向上
                    search_result_zongzhuan_layout.setTag("0");
                    yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                    if(onsortClickLister!=null) {
                        onsortClickLister.onclick(2,2);
                    }
                }else{//点击向下
                    yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    search_result_zongzhuan_layout.setTag("1");

                    if(onsortClickLister!=null) {
                        onsortClickLister.onclick(2,1);
                    }
                }

                //字体变化
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                // Highlights this key and greys the order-count and level labels and arrows.
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                search_result_yhdj_txt.setTextColor(ColorUtil.formtColor("#FF666666"));

                // The order-count arrows turn grey but that key's tag is left alone, so its next
                // tap continues its own up/down toggle.
                xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);

            }
            break;
            case R.id.search_result_ddsl_layout:{//订单数量

                // The order-count key toggles its own tag the same way: the first tap stores "1"
                // and reports (3,3), and the next stores "0" and reports (3,4).
                if("1".equals(search_result_ddsl_layout.getTag()))//点击向上
                {
                    search_result_ddsl_layout.setTag("0");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_uporange);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);

                    if(onsortClickLister!=null){
                        onsortClickLister.onclick(3,4);
                    }

                }else{//点击向下
                    search_result_ddsl_layout.setTag("1");
                    xiaoliang_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                    xiaoliang_2.setBackgroundResource(R.mipmap.searchresultctrl_downorange);

                    if(onsortClickLister!=null){
                        onsortClickLister.onclick(3,3);
                    }
                }
                // Likewise the commission arrows turn grey while its tag keeps its last value.
                yongjin_1.setBackgroundResource(R.mipmap.searchresultctrl_upgray);
                yongjin_2.setBackgroundResource(R.mipmap.searchresultctrl_downgray);
                //字体变化
                search_result_yjbl_txt.setTextColor(ColorUtil.formtColor("#FF666666"));
                search_result_ddsl_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                search_result_yhdj_txt.setTextColor(ColorUtil.formtColor("#FF666666"));

            }
            break;
            case R.id.search_result_zh_layout:{
                // The popup opens only when setSortAll has built it, it is not already showing and
                // its isSwitch() returns true; otherwise the tap has no effect. Nothing is
                // reported here, only when an item is picked.
                if(zonghe_MiddlePopup!=null&&!zonghe_MiddlePopup.isShowing()&&zonghe_MiddlePopup.isSwitch()) {
                    search_result_zh_img.setBackgroundResource(R.mipmap.searchresultctrl_downorange);
                    zonghe_MiddlePopup.show(sort_layout);
                }
            }
            break;
            case R.id.search_result_yhdj_layout:{
                // The same three conditions apply here, for the popup built by setSortLevels.
                if(dengji_MiddlePopup!=null&&!dengji_MiddlePopup.isShowing()&&dengji_MiddlePopup.isSwitch()) {
                    // The level label is set red here; the commission and order-count keys set
                    // it back.
                    search_result_yhdj_txt.setTextColor(ColorUtil.formtColor("#D92121"));
                    yhdj_1.setBackgroundResource(R.mipmap.searchresultctrl_downorange);

                    dengji_MiddlePopup.show(sort_layout);
                }

            }
            break;
           default:break;
        }

    }

    /**
     * filterIndex is 1 for the overall popup, 2 for the commission key, 3 for the order-count key
     * and 4 for the level popup. filterValue is the popup item's tag for 1 and 4, 1 or 2 for index
     * 2, and 3 or 4 for index 3.
     */
    public  interface OnsortClickLister{
        void onclick(int filterIndex,int filterValue);
    }
}
