/*
 * Covers the v3 fans pages. The list test opens the fans screen from MainActivity and checks the
 * 13/8/5 totals. It then filters to direct fans, searches, sorts by commission and by order count,
 * and picks items from popup menus. It also opens a fan, then the referrer's detail and its copy
 * button. The info test opens FansInfoFragment_v3 for fan 2001, checks its fields and copy, and
 * searches that fan's own fans. Row counts and first names are awaited because each change reloads
 * the list.
 */
package com.by.yuquan.app.myselft.fans.v3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.ContainerActivity;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FansTest extends AppTestBase {

    /**
     * Returns the text of a view in the list's first child, which is the first row on screen, so
     * at least one row must be laid out.
     */
    private static String firstRow(ContainerActivity activity, int id) {
        return text(((RecyclerView) activity.findViewById(R.id.fans_listview)).getChildAt(0), id);
    }

    /**
     * Waits until the adapter holds rows items and, when first is given, the first row's name
     * equals it; a null first checks only the count. && binds tighter than ||, so a laid-out child
     * is needed only when a name is checked.
     */
    private void awaitRows(ContainerActivity activity, int rows, String first) throws Exception {
        RecyclerView list = activity.findViewById(R.id.fans_listview);
        await(() -> list.getAdapter().getItemCount() == rows
                && (first == null || list.getChildCount() > 0 && first.equals(firstRow(activity, R.id.fan_name))));
    }

    /**
     * Types the keyword and taps search; an empty keyword brings back the full filtered list, as
     * the test shows.
     */
    private void search(ContainerActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.search_value_edt)).setText(keyword);
        click(activity.findViewById(R.id.seach_fans_btn));
    }

    /**
     * Finds menu items by text in the latest popup, whose content's first child holds the items,
     * and clicks every match. If nothing matches, nothing is clicked and the later wait fails.
     */
    private void pick(String item) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ViewGroup items = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                click(items.getChildAt(i));
            }
        }
    }

    @Test
    public void myFansAreCountedFilteredSearchedAndSorted() throws Exception {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.fans_layout));
        ContainerActivity activity = follow(main, ContainerActivity.class);
        // The list starts with 10 rows even though the total reads 13.
        awaitRows(activity, 10, null);
        assertEquals("13", text(activity, R.id.myfans_all));
        // 8 direct plus 5 indirect make the total of 13.
        assertEquals("8", text(activity, R.id.myfans_zhitui));
        assertEquals("5", text(activity, R.id.myfans_jiantui));

        // The direct filter leaves 8 rows, matching the direct count.
        click(activity.findViewById(R.id.zhishu_fans_layout));
        awaitRows(activity, 8, "阿梅");
        search(activity, "小");
        // The keyword 小 matches two of the direct fans, with 小林 first.
        awaitRows(activity, 2, "小林");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_fans_tishi_layout).getVisibility());
        search(activity, "无此人");
        // A keyword with no match shows the no-data layout instead of rows.
        await(() -> activity.findViewById(R.id.nodata_layout).getVisibility() == View.VISIBLE);
        search(activity, "");
        awaitRows(activity, 8, "阿梅");

        // Commission and order count flip direction on each tap.
        click(activity.findViewById(R.id.search_result_zongzhuan_layout));
        // The first tap puts 浩然 first, with commission 115.50; the second tap brings 阿梅 back to
        // the top.
        awaitRows(activity, 8, "浩然");
        assertEquals("贡献佣金：115.50", firstRow(activity, R.id.fan_commission));
        click(activity.findViewById(R.id.search_result_zongzhuan_layout));
        awaitRows(activity, 8, "阿梅");
        // Order count behaves the same way: 晓雨 first, then 阿梅 again.
        click(activity.findViewById(R.id.search_result_ddsl_layout));
        awaitRows(activity, 8, "晓雨");
        click(activity.findViewById(R.id.search_result_ddsl_layout));
        awaitRows(activity, 8, "阿梅");
        click(activity.findViewById(R.id.search_result_zh_layout));
        // The menu item 最新加入 puts 小胖 first.
        pick("最新加入");
        awaitRows(activity, 8, "小胖");
        click(activity.findViewById(R.id.search_result_yhdj_layout));
        // The level menu item 运营商 narrows the direct fans to 2, with 大志 first.
        pick("运营商");
        awaitRows(activity, 2, "大志");

        ((RecyclerView) activity.findViewById(R.id.fans_listview)).getChildAt(0).performClick();
        Intent fan = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansInfoFragment_v3.class.getName(), fan.getStringExtra("fragment"));
        assertEquals("2003", fan.getStringExtra("fans_id"));

        // The referrer link opens MyFanDetailActivity_v3, whose copy button puts the referrer's wx
        // number on the clipboard.
        click(activity.findViewById(R.id.look_myreferrer_layout));
        MyFanDetailActivity_v3 referrer = follow(activity, MyFanDetailActivity_v3.class);
        assertEquals("推荐人老王", text(referrer, R.id.tv_userName));
        click(referrer.findViewById(R.id.tv_copyWxNum));
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wang_900", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aFansInfoShowsTheFanAndTheirOwnFans() throws Exception {
        login();
        // fans_id picks the fan whose details and own fans the fragment loads.
        Intent intent = ContainerActivity.getIntent(app, FansInfoFragment_v3.class).putExtra("fans_id", "2001");
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Fan 2001 has three fans of their own, matching fans_num_txt below.
        awaitRows(activity, 3, null);
        assertEquals("阿梅", text(activity, R.id.user_name));
        assertEquals("普通会员", text(activity, R.id.tv_level));
        assertEquals("13900002001", text(activity, R.id.fans_phone_txt));
        assertEquals("小泉", text(activity, R.id.myfan_tuijianren_txt));
        assertEquals("3", text(activity, R.id.fans_num_txt));
        assertEquals("3.00", text(activity, R.id.zongzhuan_txt));

        click(activity.findViewById(R.id.fans_weix_layout));
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_2001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Searching within this fan's fans narrows the three rows to one.
        search(activity, "思");
        awaitRows(activity, 1, "思远");
    }
}
