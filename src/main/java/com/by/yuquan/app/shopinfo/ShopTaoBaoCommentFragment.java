/*
 * Shows a goods item's comment summary and its shop block, both read from the serializable "goods"
 * map in the fragment arguments. onCreateView binds the views with ButterKnife and fills them
 * once. It shows either the first comment or the empty-comment block, and either the shop with its
 * scores (through ShopPddInfoactivity.showShop) or the empty-shop block. The goods map is kept in
 * a field for the click handlers: two of them open the shop through ShopPddInfoactivity.openShop,
 * and one opens the all-comments page through ActivityManager.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.ninegrid.MyNineGridLayout;
import com.by.yuquan.base.ClickUtils;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The goods' first comment and comment count, and its shop with the scores; from the "goods"
 * argument.
 */
public class ShopTaoBaoCommentFragment extends BaseFragment {

    @BindView(R.id.shopcomment_layout_nine_grid)
    MyNineGridLayout shopcomment_layout_nine_grid;
    @BindView(R.id.totalCount)
    TextView totalCount;
    @BindView(R.id.user_logo)
    ImageView user_logo;
    @BindView(R.id.time_goodinfo)
    TextView time_goodinfo;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.pinglun_content)
    TextView pinglun_content;
    @BindView(R.id.shopName)
    TextView shopName;
    @BindView(R.id.shopIcon)
    ImageView shopIcon;
    @BindView(R.id.score_1)
    TextView score_1;
    @BindView(R.id.score_2)
    TextView score_2;
    @BindView(R.id.score_3)
    TextView score_3;
    @BindView(R.id.rl_score1)
    RelativeLayout rl_score1;
    @BindView(R.id.rl_score2)
    RelativeLayout rl_score2;
    @BindView(R.id.rl_score3)
    RelativeLayout rl_score3;
    @BindView(R.id.gotoshopgoods_list)
    TextView gotoshopgoods_list;
    @BindView(R.id.score_1_txt)
    TextView score_1_txt;
    @BindView(R.id.score_2_txt)
    TextView score_2_txt;
    @BindView(R.id.score_3_txt)
    TextView score_3_txt;
    @BindView(R.id.gotoShop)
    TextView gotoShop;
    @BindView(R.id.score_layout)
    LinearLayout score_layout;
    @BindView(R.id.shopcomment_from_logo)
    ImageView shopcomment_from_logo;
    @BindView(R.id.ll_no_pl_detail)
    LinearLayout ll_no_pl_detail;
    @BindView(R.id.ll_ok_pl_detail)
    LinearLayout ll_ok_pl_detail;
    @BindView(R.id.ll_no_dp_detail)
    LinearLayout ll_no_dp_detail;
    @BindView(R.id.ll_ok_dp_detail)
    LinearLayout ll_ok_dp_detail;
    @BindView(R.id.form_shop_icon_img)
    ImageView form_shop_icon_img;

    /**
     * Set in onCreateView and read later by the click handlers, so a handler can only run after
     * the view has been created.
     */
    private HashMap goods;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.shoptaobaocommentfragment_layout, container, false);
        unbinder = ButterKnife.bind(this, mView);
        // The "goods" argument is required, because neither getArguments nor the map it returns is
        // checked for null.
        goods = (HashMap) getArguments().getSerializable("goods");
        // The "comments" key must hold a list, which may be empty, because isEmpty is called on it
        // directly.
        ArrayList<HashMap> comments = (ArrayList<HashMap>) goods.get("comments");
        // The count comes from "comment_count" and not from the list size, so it can be larger
        // than the number of comments sent.
        totalCount.setText("宝贝评价(" + goods.get("comment_count") + ")");
        // These two calls always set opposite visibilities, so exactly one of the filled and the
        // empty comment blocks shows.
        ll_ok_pl_detail.setVisibility(comments.isEmpty() ? View.GONE : View.VISIBLE);
        ll_no_pl_detail.setVisibility(comments.isEmpty() ? View.VISIBLE : View.GONE);
        if (!comments.isEmpty()) {
            // Only the first comment is shown: with three comments in the list, comments.get(0)
            // fills the block and the other two are left out.
            HashMap comment = comments.get(0);
            // String.valueOf turns a missing field into the text "null" instead of throwing.
            userName.setText(String.valueOf(comment.get("user")));
            time_goodinfo.setText(String.valueOf(comment.get("time")));
            pinglun_content.setText(String.valueOf(comment.get("content")));
            // If the avatar fails to load, the default user logo is shown in its place.
            Glide.with(this).load(String.valueOf(comment.get("avatar"))).error(R.mipmap.userlogo_default).into(user_logo);
            shopcomment_layout_nine_grid.setUrlList((ArrayList<String>) comment.get("images"));
        }
        HashMap shop = (HashMap) goods.get("shop");
        // Whether the "shop" map is present decides which of the two shop blocks is visible.
        ll_ok_dp_detail.setVisibility(shop == null ? View.GONE : View.VISIBLE);
        ll_no_dp_detail.setVisibility(shop == null ? View.VISIBLE : View.GONE);
        if (shop != null) {
            // The label and value arrays are parallel, so score_1_txt is the label for score_1,
            // and so on.
            ShopPddInfoactivity.showShop(shop, shopName, shopIcon, new TextView[]{score_1_txt, score_2_txt, score_3_txt}, new TextView[]{score_1, score_2, score_3});
        }
        return mView;
    }

    @OnClick(R.id.gotoshopgoods_list)
    public void gotoShopGoods(View view) {
        ShopPddInfoactivity.openShop(getContext(), goods);
    }

    @OnClick(R.id.gotoShop)
    public void gotoShop() {
        ShopPddInfoactivity.openShop(getContext(), goods);
    }

    @OnClick(R.id.lookcomment)
    public void lookcomment() {
        // isFastClick returns true when the tap is allowed. Within 500 ms of the last accepted
        // click anywhere in the app, the handler returns without doing anything.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        LinkedTreeMap map = new LinkedTreeMap();
        // The route is the path plus the goods id, so an id of 42 gives "/comments?id=42".
        map.put("url", "/comments?id=" + goods.get("id"));
        map.put("label", "全部评价");
        ActivityManager.getInstance().startActivity(getContext(), map);
    }
}
