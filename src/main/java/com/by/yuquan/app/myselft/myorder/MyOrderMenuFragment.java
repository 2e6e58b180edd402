/*
 * Shows a menu of order categories from a list of maps. Each map has "type", "url" and "text"
 * keys. initView runs after the views are bound, shows the row that matches each known type, and
 * stores the map's URL as the row's tag. A click on a row builds an Intent from that tag, or for
 * the "amoy" row it opens MyOrderMainActivity, and starts it.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.by.yuquan.base.ClickUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MyOrderMenuFragment extends BaseFragment {

    @BindView(R.id.oto_layout)
    public RelativeLayout oto_layout;
    @BindView(R.id.shangcheng_layout)
    public RelativeLayout shangcheng_layout;
    @BindView(R.id.taoke_layout)
    public RelativeLayout taoke_layout;
    @BindView(R.id.xingyongka_layout)
    public RelativeLayout xingyongka_layout;


    @BindView(R.id.otoName)
    public TextView otoName;
    @BindView(R.id.shangchengName)
    public TextView shangchengName;
    @BindView(R.id.taokeName)
    public TextView taokeName;
    /**
     * The raw list holds HashMap entries. Only the "type", "url" and "text" keys are read.
     */
    private ArrayList menuList=new ArrayList();

    /**
     * With this constructor menuList stays empty, so initView reveals no rows.
     */
    public MyOrderMenuFragment(){
        
    }
    
    /**
     * Android rebuilds fragments through the no-argument constructor, so after a rebuild the list
     * passed here is gone and the menu shows no rows.
     */
    @SuppressLint("ValidFragment")
    public MyOrderMenuFragment(ArrayList menuList){
        this.menuList=menuList;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout params are not resolved
        // against the container.
        mView = inflater.inflate(R.layout.myordermenufragment_layout, null);
        // unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        setTitleName("订单类型");
        for (int i = 0; i < menuList.size(); i++) {
            // String.valueOf turns a missing key into the text "null", which matches no branch
            // below, so that entry is skipped.
            String item_type=String.valueOf(((HashMap)menuList.get(i)).get("type"));
            String item_url=String.valueOf(((HashMap)menuList.get(i)).get("url"));
            String item_text=String.valueOf(((HashMap)menuList.get(i)).get("text"));
            // Example: {type:"bbc", url:u, text:"Shop"} makes shangcheng_layout visible, tags it
            // with u, and labels it "Shop". A later entry of the same type overwrites the tag and
            // label.
            if("amoy".equals(item_type)){
                taoke_layout.setVisibility(View.VISIBLE);
                taoke_layout.setTag(item_url);
                taokeName.setText(item_text);
            }else if("bbc".equals(item_type)) {
                shangcheng_layout.setVisibility(View.VISIBLE);
                shangcheng_layout.setTag(item_url);
                shangchengName.setText(item_text);
            }else if("oto".equals(item_type)) {
                oto_layout.setVisibility(View.VISIBLE);
                oto_layout.setTag(item_url);
                otoName.setText(item_text);
            }
        }
    }

    /**
     * One handler serves all four rows and branches on the clicked view's id.
     */
    @OnClick({R.id.taoke_layout,R.id.shangcheng_layout,R.id.oto_layout,R.id.xingyongka_layout})
    public void onItemClickLister(View view) {
        // The Intent is only given a target class when ClickUtils.isFastClick() returns true for
        // that click.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.taoke_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), MyOrderMainActivity.class);
                    intent.putExtra("notmenu",true);
                }
                break;
            case R.id.oto_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    // The URL comes from the tag that initView set, read back as a string. An
                    // untagged row yields the text "null".
                    intent.putExtra("url",String.valueOf(oto_layout.getTag()));
                }
                break;
            case R.id.shangcheng_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    intent.putExtra("url",String.valueOf( shangcheng_layout.getTag()));
                }
                break;
            case R.id.xingyongka_layout:
                if (ClickUtils.isFastClick()) {
                    intent.setClass(getActivity(), AutoWebViewActivity1.class);
                    intent.putExtra("url",String.valueOf(xingyongka_layout.getTag()) );
                }
                break;
        }
        // Any exception from starting the activity, including one from an Intent with no target,
        // is caught and ignored.
        try {
            getContext().startActivity(intent);
        }catch (Exception e){

        }
    }
}
