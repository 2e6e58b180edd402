/*
 * Shows the detail of the goods named by the "id" extra, loaded through
 * MySelfService.getGoodsDetail and kept in goods for the click handlers. show fills the banner,
 * prices, coupon rows, earnings, shop and collect state, and puts a comment fragment into
 * pinlun_layout. Until show runs, goods is null, and the handlers that read it return early. Three
 * tabs scroll the page to the banner, the comment area or the detail title. The static showShop,
 * openShop and autoSend are package-level helpers; ShareActivityV3_2 calls autoSend with its own
 * id.
 */
package com.by.yuquan.app.shopinfo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.banner.Banner;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.equity.EquityUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商品详情: the goods of the "id" extra, with its coupon, earnings, shop and comments.
 */
public class ShopPddInfoactivity extends BaseActivity {

    @BindView(R.id.good_from_logo)
    ImageView good_from_logo;
    @BindView(R.id.shopcomment_from_logo)
    ImageView shopcomment_from_logo;
    @BindView(R.id.shopinfo_tablayout)
    TabLayout shopinfo_tablayout;
    @BindView(R.id.shopinfo_banner)
    Banner shopinfo_banner;
    @BindView(R.id.layout_shopping_detail_share)
    LinearLayout layout_shopping_detail_share;
    @BindView(R.id.back_icon)
    ImageView back_icon;
    @BindView(R.id.superTitleLayout)
    RelativeLayout superTitleLayout;
    @BindView(R.id.shopinfo_scrollView)
    NestedScrollView shopinfo_scrollView;
    @BindView(R.id.gotoTop_btn)
    FloatingActionButton gotoTop_btn;
    @BindView(R.id.volume)
    TextView volume;
    @BindView(R.id.shopinfo_jiage_x)
    TextView shopinfo_jiage_x;
    @BindView(R.id.yujishouyi)
    TextView yujishouyi;
    @BindView(R.id.shopinfo_jiage_y)
    TextView shopinfo_jiage_y;
    @BindView(R.id.shopinfo_yhq_num)
    TextView shopinfo_yhq_num;
    @BindView(R.id.coupon_at_time)
    TextView coupon_at_time;
    @BindView(R.id.coupon_at_time_1)
    TextView coupon_at_time_1;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.share_zhuan)
    TextView share_zhuan;
    @BindView(R.id.zigou_zhuan)
    TextView zigou_zhuan;
    @BindView(R.id.noquna_txt)
    TextView noquna_txt;
    @BindView(R.id.shengjizhuan)
    TextView shengjizhuan;
    @BindView(R.id.shengjizhuan_zhuan)
    TextView shengjizhuan_zhuan;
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
    @BindView(R.id.score_1_txt)
    TextView score_1_txt;
    @BindView(R.id.rl_score1)
    RelativeLayout rl_score1;
    @BindView(R.id.rl_score2)
    RelativeLayout rl_score2;
    @BindView(R.id.rl_score3)
    RelativeLayout rl_score3;
    @BindView(R.id.score_2_txt)
    TextView score_2_txt;
    @BindView(R.id.score_3_txt)
    TextView score_3_txt;
    @BindView(R.id.goodName)
    TextView goodName;
    @BindView(R.id.purchase_btn)
    LinearLayout purchase_btn;
    @BindView(R.id._colletion_img)
    ImageView _colletion_img;
    @BindView(R.id._colletion_txt)
    TextView _colletion_txt;
    @BindView(R.id.onGetYhqLayout)
    LinearLayout ongetyhqlayout;
    @BindView(R.id.rl_shengji)
    RelativeLayout rl_shengji;
    @BindView(R.id.shops_down_layout)
    LinearLayout shops_down_layout;
    @BindView(R.id.yugushouyi_layout)
    RelativeLayout yugushouyi_layout;
    @BindView(R.id.shegnjiyunyingshang)
    TextView shegnjiyunyingshang;
    @BindView(R.id.copy_bu)
    TextView copy_bu;
    @BindView(R.id.form_shop_icon_img)
    ImageView form_shop_icon_img;
    @BindView(R.id.youhuaquan_layout_1)
    LinearLayout youhuaquan_layout_1;
    @BindView(R.id.youhuaquan_layout)
    LinearLayout youhuaquan_layout;
    @BindView(R.id.shopinfo_jiage_x_yang)
    TextView shopinfo_jiage_x_yang;
    @BindView(R.id.shengjizhuan_icon_img)
    ImageView shengjizhuan_icon_img;
    @BindView(R.id.righ_row_shengji)
    ImageView righ_row_shengji;
    @BindView(R.id.share_layout)
    LinearLayout share_layout;
    @BindView(R.id.new_share_zhuan_layout)
    LinearLayout new_share_zhuan_layout;
    @BindView(R.id.share_zhuan_new)
    TextView share_zhuan_new;
    @BindView(R.id.momeny_txt_1_yang)
    TextView momeny_txt_1_yang;
    @BindView(R.id.momeny_txt_1)
    TextView momeny_txt_1;
    @BindView(R.id.momeny_jia)
    TextView momeny_jia;
    @BindView(R.id.momeny_txt_2_yang)
    TextView momeny_txt_2_yang;
    @BindView(R.id.momeny_txt_2)
    TextView momeny_txt_2;
    @BindView(R.id.description_title_txt)
    TextView description_title_txt;
    @BindView(R.id.pinlun_layout)
    RelativeLayout pinlun_layout;
    @BindView(R.id.sale_num_layout)
    LinearLayout sale_num_layout;
    @BindView(R.id.sale_num_txt)
    TextView sale_num_txt;
    @BindView(R.id.goods_name_layout)
    LinearLayout goods_name_layout;
    @BindView(R.id.quanhou_tishi_txt)
    TextView quanhou_tishi_txt;
    @BindView(R.id.shopinfo_yhq_num_1)
    TextView shopinfo_yhq_num_1;
    @BindView(R.id.noquna_txt_1)
    TextView noquna_txt_1;
    @BindView(R.id.gotoShop)
    TextView gotoShop;
    @BindView(R.id.left_row_layout)
    LinearLayout left_row_layout;
    @BindView(R.id.yujishouyi_layout_bg)
    LinearLayout yujishouyi_layout_bg;
    @BindView(R.id.yujishouyi_gone)
    TextView yujishouyi_gone;
    @BindView(R.id.buy_fan)
    TextView buy_fan;
    @BindView(R.id.pingtai_fan)
    TextView pingtai_fan;
    @BindView(R.id.yugushouyi_layout_new)
    LinearLayout yugushouyi_layout_new;

    /**
     * Goods id from the intent, used for the detail, collect, share and auto-send requests.
     */
    private String id;
    /**
     * Detail data from the last successful load; null before it arrives.
     */
    private HashMap goods;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pdd_info);
        unbinder = ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // Tab positions map to these views by index: 0 is the banner, 1 the comment layout, 2 the
        // detail title. The tab titles below must keep the same order.
        final View[] sections = {shopinfo_banner, pinlun_layout, description_title_txt};
        for (String tab : new String[]{"宝贝", "评价", "详情"}) {
            shopinfo_tablayout.addTab(shopinfo_tablayout.newTab().setText(tab));
        }
        shopinfo_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Rect rect = new Rect();
                // The empty Rect starts at the section's own origin, so after the conversion
                // rect.top is the section's offset inside the scroll content. Scrolling to it
                // brings the section to the top.
                shopinfo_scrollView.offsetDescendantRectToMyCoords(sections[tab.getPosition()], rect);
                shopinfo_scrollView.smoothScrollTo(0, rect.top);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting scrolls again, so tapping the current tab returns to its section
                // after the user has scrolled away.
                onTabSelected(tab);
            }
        });
        gotoTop_btn.setOnClickListener(v -> shopinfo_scrollView.smoothScrollTo(0, 0));
        // This row opens the same share screen as the share_layout click handler.
        layout_shopping_detail_share.setOnClickListener(v -> shareOnClick());
        // On success the answer's data map goes to show; on failure the server's msg is toasted.
        MySelfService.getInstance(this).getGoodsDetail(id, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                show((HashMap) hashMap.get("data"));
            }

            @Override
            public void fail(HashMap hashMap) {
                ToastUtils.showCenter(ShopPddInfoactivity.this, String.valueOf(hashMap.get("msg")));
            }
        }, this));
    }

    private void show(HashMap goods) {
        this.goods = goods;
        // The cast requires images to be an ArrayList of url strings.
        shopinfo_banner.setImages((ArrayList<String>) goods.get("images"));
        goodName.setText(String.valueOf(goods.get("name")));
        shopinfo_jiage_x.setText(String.valueOf(goods.get("coupon_price")));
        shopinfo_jiage_y.setText("原价¥" + goods.get("price"));
        // A coupon counts as present unless its value prints exactly as "0". This choice sets the
        // price label and shows either the coupon views or the no-coupon views.
        boolean coupon = !"0".equals(String.valueOf(goods.get("coupon")));
        quanhou_tishi_txt.setText(coupon ? "券后价" : "到手价");
        for (LinearLayout layout : new LinearLayout[]{youhuaquan_layout, youhuaquan_layout_1}) {
            layout.setVisibility(coupon ? View.VISIBLE : View.GONE);
        }
        for (TextView noCoupon : new TextView[]{noquna_txt, noquna_txt_1}) {
            noCoupon.setVisibility(coupon ? View.GONE : View.VISIBLE);
        }
        // Both coupon rows get the same amount and dates; for example, a coupon of 5 shows 5元券 in
        // each.
        for (TextView amount : new TextView[]{shopinfo_yhq_num, shopinfo_yhq_num_1}) {
            amount.setText(goods.get("coupon") + "元券");
        }
        for (TextView time : new TextView[]{coupon_at_time, coupon_at_time_1}) {
            time.setText("使用期限：" + goods.get("coupon_start") + " 至 " + goods.get("coupon_end"));
        }
        volume.setText("月销" + goods.get("volume"));
        sale_num_txt.setText(String.valueOf(goods.get("volume")));
        // One earn value fills the estimate label and all five earnings views. For example, an
        // earn of 1.2 gives 预估收益¥1.2 in the label and 1.2 in each view.
        String earn = String.valueOf(goods.get("earn"));
        yujishouyi.setText("预估收益¥" + earn);
        for (TextView zhuan : new TextView[]{share_zhuan, zigou_zhuan, share_zhuan_new, momeny_txt_1, momeny_txt_2}) {
            zhuan.setText(earn);
        }
        shengjizhuan.setText("升级后可赚");
        shengjizhuan_zhuan.setText("¥" + goods.get("upgrade_earn"));
        description.setText(String.valueOf(goods.get("description")));
        // The shop block is hidden when the data has no shop map, and only in that case is
        // showShop skipped.
        HashMap shop = (HashMap) goods.get("shop");
        shops_down_layout.setVisibility(shop == null ? View.GONE : View.VISIBLE);
        if (shop != null) {
            showShop(shop, shopName, shopIcon, new TextView[]{score_1_txt, score_2_txt, score_3_txt}, new TextView[]{score_1, score_2, score_3});
        }
        // Only a Boolean true counts as collected; any other value, including the string "true",
        // shows the uncollected state.
        showCollect(Boolean.TRUE.equals(goods.get("is_collect")));
        // The whole goods map goes to the comment fragment as a Serializable argument.
        // commitAllowingStateLoss lets the replace run even if the answer arrives after the
        // activity state has been saved.
        Bundle arguments = new Bundle();
        arguments.putSerializable("goods", goods);
        ShopTaoBaoCommentFragment comments = new ShopTaoBaoCommentFragment();
        comments.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.pinlun_layout, comments).commitAllowingStateLoss();
    }

    /**
     * The shop's name, icon and its three scores with their titles.
     */
    static void showShop(HashMap shop, TextView name, ImageView icon, TextView[] titles, TextView[] scores) {
        // Static and given its views as arguments, so it needs no instance of this activity.
        name.setText(String.valueOf(shop.get("name")));
        Glide.with(icon.getContext()).load(String.valueOf(shop.get("icon"))).error(R.mipmap.logo).into(icon);
        ArrayList<HashMap> list = (ArrayList<HashMap>) shop.get("scores");
        // Fills as many rows as both the data and the views allow. With two scores, only the first
        // two rows are set and the third keeps its layout text; with four, the fourth is ignored.
        for (int i = 0; i < Math.min(list.size(), scores.length); i++) {
            titles[i].setText(String.valueOf(list.get(i).get("title")));
            scores[i].setText(String.valueOf(list.get(i).get("score")));
        }
    }

    /**
     * Opens the shop's page, when the goods has a shop.
     */
    static void openShop(Context context, HashMap goods) {
        // Returns without action when there is no goods, when the goods has no shop, or when
        // ClickUtils rejects the click.
        HashMap shop = goods == null ? null : (HashMap) goods.get("shop");
        if (!ClickUtils.isFastClick() || shop == null) {
            return;
        }
        // Passes the shop url and name to ActivityManager as a LinkedTreeMap with the keys url and
        // label.
        LinkedTreeMap map = new LinkedTreeMap();
        map.put("url", String.valueOf(shop.get("url")));
        map.put("label", String.valueOf(shop.get("name")));
        ActivityManager.getInstance().startActivity(context, map);
    }

    /**
     * Queues the goods on the auto-send list (1 queue, 2 jump the queue, 3 moments) and toasts the
     * server's answer.
     */
    static void autoSend(final Activity activity, String id, int mode) {
        // The ClickUtils guard sits here, so the auto-send buttons on this screen and on
        // ShareActivityV3_2 pass the same check.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Success and failure both toast the server's msg, so the user sees the answer either way.
        MySelfService.getInstance(activity).autoSend(id, mode, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                ToastUtils.showCenter(activity, String.valueOf(hashMap.get("msg")));
            }

            @Override
            public void fail(HashMap hashMap) {
                ToastUtils.showCenter(activity, String.valueOf(hashMap.get("msg")));
            }
        });
    }

    /**
     * The icon's selected state and the label text both follow the flag.
     */
    private void showCollect(boolean collected) {
        _colletion_img.setSelected(collected);
        _colletion_txt.setText(collected ? "已收藏" : "收藏");
    }

    @OnClick(R.id.onGetYhqLayout)
    public void startApp() {
        // Does nothing before the detail arrives; otherwise it opens the goods' buy link with
        // ACTION_VIEW.
        if (!ClickUtils.isFastClick() || goods == null) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(goods.get("buy")))));
    }

    @OnClick(R.id.shegnjiyunyingshang)
    public void shegnjiyunyingshang() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Opens the intent that EquityUtils builds for this activity.
        startActivity(EquityUtils.getEquityIntent(this));
    }

    @OnClick(R.id.copy_bu)
    public void copyDes() {
        // Copies the description as it is shown on screen.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", description.getText().toString()));
        ToastUtils.showCenter(this, "复制成功");
    }

    @OnClick(R.id.share_layout)
    public void shareOnClick() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // Opens the share screen with the auto-send rows, passing only the id; that screen loads
        // the goods again itself.
        startActivity(new Intent(this, ShareActivityV3_2.class).putExtra("id", id));
    }

    @OnClick(R.id.gotoShop)
    public void gotoShop(View view) {
        // The shop name link and the shop goods list both open the same shop page through
        // openShop.
        openShop(this, goods);
    }

    @OnClick(R.id.gotoshopgoods_list)
    public void gotoShopGoods(View view) {
        openShop(this, goods);
    }

    @OnClick({R.id.auto_send_paidui_iv, R.id.auto_send_chadui_iv, R.id.auto_send_pyq_iv})
    public void onTopShareBtnClick(View view) {
        // Maps the buttons to modes: the queue icon gives 1, the jump-the-queue icon 2, and any
        // other id 3.
        autoSend(this, id, view.getId() == R.id.auto_send_paidui_iv ? 1 : view.getId() == R.id.auto_send_chadui_iv ? 2 : 3);
    }

    @OnClick(R.id._colletion_layout)
    public void _colletion_layout() {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        // The server toggles the state and returns the new is_collect in data, and the icon is set
        // from that answer rather than flipped locally.
        MySelfService.getInstance(this).collectGoods(id, new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                showCollect(Boolean.TRUE.equals(((HashMap) hashMap.get("data")).get("is_collect")));
            }

            @Override
            public void fail(HashMap hashMap) {
                ToastUtils.showCenter(ShopPddInfoactivity.this, String.valueOf(hashMap.get("msg")));
            }
        }, this));
    }

    @OnClick(R.id.home_layout)
    public void gohome() {
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward and closes the
        // activities above it. This screen then finishes as well.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @OnClick(R.id.back_layout)
    public void onBackClick() {
        finish();
    }

    /**
     * Left empty; this screen handles its clicks through the ButterKnife bindings and the
     * listeners set in onCreate.
     */
    @Override
    public void onClick(View v) {
    }
}
