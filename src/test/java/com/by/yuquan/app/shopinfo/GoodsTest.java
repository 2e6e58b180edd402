/*
 * Tests of a goods detail screen and its share screen, using goods served by the stub. open starts
 * a screen with an "id" extra and waits until the title is filled. toastAfter clicks a view and
 * returns the toast raised after the click. clipboard reads the text that a copy button put on the
 * clipboard. The detail test covers prices, the coupon, the banner, the buy, equity, shop, share
 * and home buttons, the auto-send queues and toggling the favourite. The comment card is checked
 * for goods with comments and without, and the share test covers copying text, sending to QQ and
 * saving selected images.
 */
package com.by.yuquan.app.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.webview.AutoWebViewActivity1;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class GoodsTest extends AppTestBase {

    private String clipboard() {
        // Reads the first item of the primary clip; if nothing was copied, getPrimaryClip returns
        // null and this throws.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private <T extends Activity> T open(Class<T> type, String id) throws Exception {
        T activity = Robolectric.buildActivity(type, new Intent(app, type).putExtra("id", id)).setup().get();
        // ShopPddInfoactivity shows its name in goodName and the other screens in title; the wait
        // ends once that text is not empty.
        await(() -> text(activity.getWindow().getDecorView(), type == ShopPddInfoactivity.class ? R.id.goodName : R.id.title).length() > 0);
        return activity;
    }

    private String toastAfter(View view) throws Exception {
        // Reset first so that a toast from an earlier click cannot end the wait.
        ShadowToast.reset();
        click(view);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theDetailShowsTheGoodsAndItsButtonsAct() throws Exception {
        login();
        ShopPddInfoactivity activity = open(ShopPddInfoactivity.class, "501");
        View root = activity.getWindow().getDecorView();
        assertEquals("加厚纯棉四件套 亲肤床单被套", text(root, R.id.goodName));
        assertEquals("149.00", text(root, R.id.shopinfo_jiage_x));
        assertEquals("50元券", text(root, R.id.shopinfo_yhq_num));
        assertEquals("使用期限：2026-12-01 至 2026-12-31", text(root, R.id.coupon_at_time));
        assertEquals("预估收益¥12.60", text(root, R.id.yujishouyi));
        assertEquals("4.9", text(root, R.id.score_1));
        // The banner's first child is a ViewPager that holds one page per image, three here.
        assertEquals(3, ((ViewPager) ((ViewGroup) activity.findViewById(R.id.shopinfo_banner)).getChildAt(0)).getAdapter().getCount());

        click(activity.findViewById(R.id.onGetYhqLayout));
        // The coupon button opens the buy address as the intent's data, not as a "url" extra.
        assertEquals(stub.url() + "/buy/501", shadowOf(activity).getNextStartedActivity().getDataString());
        click(activity.findViewById(R.id.shegnjiyunyingshang));
        assertEquals(stub.url() + "/dist/#/equity", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        click(activity.findViewById(R.id.copy_bu));
        assertEquals("新疆长绒棉，柔软亲肤，四季可用。", clipboard());
        for (int share : new int[]{R.id.share_layout, R.id.layout_shopping_detail_share}) {
            click(activity.findViewById(share));
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShareActivityV3_2.class.getName(), intent.getComponent().getClassName());
            assertEquals("501", intent.getStringExtra("id"));
        }
        click(activity.findViewById(R.id.gotoShop));
        assertEquals(stub.url() + "/shop/1", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));

        assertEquals("已加入发单队列，排在第1位", toastAfter(activity.findViewById(R.id.auto_send_paidui_iv)));
        assertEquals("已加入朋友圈发单，排在第1位", toastAfter(activity.findViewById(R.id.auto_send_pyq_iv)));
        // Each queue counts positions on its own: the first paidui entry is 1, the pyq entry is 1
        // in its own queue, and the second paidui entry is 2.
        assertEquals("已加入发单队列，排在第2位", toastAfter(activity.findViewById(R.id.auto_send_paidui_iv)));
        // Jumping the queue puts it ahead of the two queued.
        assertEquals("已加入发单队列，排在第1位", toastAfter(activity.findViewById(R.id.auto_send_chadui_iv)));
        // The three queued entries plus the one that jumped the queue give four entries in the
        // stub.
        assertEquals(4, stub.state.getAsJsonArray("auto_send").size());

        TextView collect = activity.findViewById(R.id._colletion_txt);
        click(activity.findViewById(R.id._colletion_layout));
        // The first click favourites the goods and the second removes it, each change confirmed by
        // the label text.
        await(() -> "已收藏".equals(collect.getText().toString()));
        assertTrue(activity.findViewById(R.id._colletion_img).isSelected());
        assertTrue(stub.userByToken("token-1001").getAsJsonArray("collections").toString().contains("501"));
        click(activity.findViewById(R.id._colletion_layout));
        await(() -> "收藏".equals(collect.getText().toString()));

        click(activity.findViewById(R.id.home_layout));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The home button starts MainActivity and finishes the detail screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCommentCardShowsTheFirstCommentOrItsAbsence() throws Exception {
        ShopPddInfoactivity activity = open(ShopPddInfoactivity.class, "501");
        // The comment card is a fragment placed in pinlun_layout, so the test waits for it before
        // reading it.
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.pinlun_layout) != null);
        View card = activity.getSupportFragmentManager().findFragmentById(R.id.pinlun_layout).getView();
        assertEquals("宝贝评价(2)", text(card, R.id.totalCount));
        assertEquals("小***花", text(card, R.id.userName));
        assertEquals("摸起来很舒服，洗了也不起球。", text(card, R.id.pinglun_content));
        assertEquals(2, ((ViewGroup) card.findViewById(R.id.shopcomment_layout_nine_grid)).getChildCount());
        assertEquals("棉语家纺旗舰店", text(card, R.id.shopName));
        assertEquals("物流服务", text(card, R.id.score_3_txt));
        click(card.findViewById(R.id.lookcomment));
        assertEquals(stub.url() + "/dist/#/comments?id=501", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        click(card.findViewById(R.id.gotoshopgoods_list));
        assertEquals(AutoWebViewActivity1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Goods "502" has no comments and no coupon, so the "no comment" views and noquna_txt show
        // while the comment and coupon layouts are hidden.
        ShopPddInfoactivity plain = open(ShopPddInfoactivity.class, "502");
        await(() -> plain.getSupportFragmentManager().findFragmentById(R.id.pinlun_layout) != null);
        View empty = plain.getSupportFragmentManager().findFragmentById(R.id.pinlun_layout).getView();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_pl_detail).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.ll_ok_pl_detail).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_no_dp_detail).getVisibility());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.noquna_txt).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.youhuaquan_layout).getVisibility());
    }

    @Test
    public void theShareScreenBuildsCopiesSendsAndSaves() throws Exception {
        login();
        ShareActivityV3_2 activity = open(ShareActivityV3_2.class, "501");
        // All three images start out selected.
        assertEquals("已选3张", text(activity.getWindow().getDecorView(), R.id.selectImg_txt));
        click(activity.findViewById(R.id.cope_tkl));
        String all = clipboard();
        assertTrue(all, all.contains("【券后价】¥149.00") && all.contains("【口令】￥AbC123xYz￥") && all.contains(stub.url() + "/s/501"));
        ((CheckBox) activity.findViewById(R.id.show_tkl_box)).setChecked(false);
        ((CheckBox) activity.findViewById(R.id.show_path_box)).setChecked(false);
        click(activity.findViewById(R.id.cope_tkl));
        assertFalse(clipboard().contains("口令") || clipboard().contains("/s/501"));
        assertTrue(clipboard().contains("【推荐】新疆长绒棉"));
        click(activity.findViewById(R.id.copy_wenan_button));
        assertEquals("新疆长绒棉，柔软亲肤，四季可用。", clipboard());

        click(activity.findViewById(R.id.qq_layout));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Sharing to QQ is an ACTION_SEND intent aimed at that app's package, with the goods name
        // at the start of its text.
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("加厚纯棉四件套"));

        // One image unchosen, two are saved; none chosen, nothing is.
        RecyclerView images = activity.findViewById(R.id.listView);
        click(images.getChildAt(0).findViewById(R.id.share_check));
        assertEquals("已选2张", text(activity.getWindow().getDecorView(), R.id.selectImg_txt));
        assertEquals("已保存2张图片", toastAfter(activity.findViewById(R.id.bc_layout)));
        // After the second save the folder holds 3 files rather than 2 + 3 = 5, so the two earlier
        // images are not written twice.
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertEquals(2, pictures.listFiles().length);
        click(activity.findViewById(R.id.quanxuan_box));
        assertEquals("已选3张", text(activity.getWindow().getDecorView(), R.id.selectImg_txt));
        assertEquals("已保存3张图片，文案已复制", toastAfter(activity.findViewById(R.id.down_copy_wenan_layout)));
        assertEquals(3, pictures.listFiles().length);
        assertTrue(clipboard().startsWith("加厚纯棉四件套"));
        // The select-all box toggles, so a second click clears every selection and the next save
        // only asks the user to pick images.
        click(activity.findViewById(R.id.quanxuan_box));
        assertEquals("已选0张", text(activity.getWindow().getDecorView(), R.id.selectImg_txt));
        assertEquals("请选择图片", toastAfter(activity.findViewById(R.id.down_copy_wenan_layout)));

        assertEquals("已加入发单队列，排在第1位", toastAfter(activity.findViewById(R.id.auto_send_chadui_layout)));
        // Only one entry is in the stub's queue here, not the four left by the detail test, so
        // this test sees a fresh stub state.
        assertEquals(1, stub.state.getAsJsonArray("auto_send").size());
    }
}
