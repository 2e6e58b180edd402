/*
 * Robolectric tests for the order screens, run against the stub server held by the base class.
 * Each test builds an activity, drives clicks, scrolling and dialogs, and then waits until a list
 * holds the number of rows that expected computes from the stub's order data, so the checks follow
 * the stub's state rather than fixed counts. openOrders logs in and opens the order lists
 * directly. page and rows reach through a ViewPager's adapter to an OrderListFragment and its
 * RecyclerView. MyOrderMainActivity.ORDER_TYPES and ORDER_TYPE_INTO are static, so their values
 * are shared by every test in the same JVM.
 */
package com.by.yuquan.app.myselft.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.by.yuquan.app.AppTestBase;
import com.by.yuquan.app.MainActivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.adapter.ViewPagerStateAdapter;
import com.by.yuquan.app.webview.AutoWebViewActivity1;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OrderTest extends AppTestBase {

    /** How many of the stub's orders of the owner pass the filter (at most a page). */
    private int expected(int owner, Predicate<JsonObject> filter) {
        int count = 0;
        // Walks every entry of the stub's "orders" array. Owner is compared as an int, so with
        // owner 1 an order whose owner is 2 is never counted.
        for (JsonElement order : stub.state.getAsJsonArray("orders")) {
            JsonObject o = order.getAsJsonObject();
            if (o.get("owner").getAsInt() == owner && filter.test(o)) {
                count++;
            }
        }
        // Capped at ten because one load fills one page of ten rows, as the first test's wait for
        // 10 and then 12 rows after scrolling shows. For example, 13 matching orders expect 10
        // rows and 4 expect 4.
        return Math.min(count, 10);
    }

    private static OrderListFragment page(ViewPager pager, int index) {
        // Assumes the pager's adapter is a ViewPagerStateAdapter and that the page at this index
        // is an OrderListFragment; if either is not, the cast throws ClassCastException.
        return (OrderListFragment) ((ViewPagerStateAdapter) pager.getAdapter()).getItem(index);
    }

    private static RecyclerView rows(OrderListFragment list) {
        // getView is null until the fragment has built its view, so call this only once that has
        // happened, as awaitRows checks first.
        return list.getView().findViewById(R.id.order_listview);
    }

    private void awaitRows(OrderListFragment list, int count) throws Exception {
        // The null check runs first so that rows never touches a fragment that has no view yet.
        // The count must match exactly, so a list holding more rows than expected keeps the wait
        // going.
        await(() -> list.getView() != null && rows(list).getAdapter().getItemCount() == count);
    }

    private MyOrderMainActivity openOrders() {
        // Logs in before the activity is built, because setup runs the activity's create, start
        // and resume at once.
        login();
        // Builds the same intent that the menu's taoke entry starts in
        // theMenuShowsKnownTypesAndOpensThem, with "notmenu" set to true.
        Intent intent = new Intent(app, MyOrderMainActivity.class).putExtra("notmenu", true);
        return Robolectric.buildActivity(MyOrderMainActivity.class, intent).setup().get();
    }

    @Test
    public void theMenuShowsKnownTypesAndOpensThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.order_layout));
        MyOrderMainActivity menu = follow(main, MyOrderMainActivity.class);
        await(() -> menu.findViewById(R.id.taokeName) != null);
        assertEquals("淘客订单", ((TextView) menu.findViewById(R.id.taokeName)).getText().toString());
        assertEquals("本地生活订单", ((TextView) menu.findViewById(R.id.otoName)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.xingyongka_layout).getVisibility());
        // ORDER_TYPES is static. It holds four entries here, while
        // teamTabsFilterByStatusAndThePickedPlatform clears it and later sees three types in its
        // popup.
        assertEquals(4, MyOrderMainActivity.ORDER_TYPES.size());

        click(menu.findViewById(R.id.taoke_layout));
        // getNextStartedActivity removes the intent it returns, so the next call sees the intent
        // from the following click.
        assertTrue(shadowOf(menu).getNextStartedActivity().getBooleanExtra("notmenu", false));
        click(menu.findViewById(R.id.shangcheng_layout));
        Intent mall = shadowOf(menu).getNextStartedActivity();
        assertEquals(AutoWebViewActivity1.class.getName(), mall.getComponent().getClassName());
        // The mall entry opens the web view with the stub's base address plus a hash route.
        assertEquals(stub.url() + "/dist/#/mall/orders", mall.getStringExtra("url"));
    }

    @Test
    public void myOrdersAreSearchedByDayAndKeywordAndPaged() throws Exception {
        MyOrderMainActivity activity = openOrders();
        ViewPager pager = activity.findViewById(R.id.myorder_top_viewpager);
        OrderListFragment mine = page(pager, 0);
        awaitRows(mine, 10);
        RecyclerView rows = rows(mine);

        // The end of the list asks for the next page; a refresh goes back to the first.
        rows.scrollBy(0, 100000);
        awaitRows(mine, 12);
        // Waiting for exactly 10 rows again shows that the refresh did not keep the second page's
        // rows.
        mine.initData(1, "", 0, true);
        awaitRows(mine, 10);

        click(activity.findViewById(R.id.timeSearch_layout));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.selectDate_layout).getVisibility());
        MyOrderMainFragment screen = (MyOrderMainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The callback counts months from zero, as CalendarView's date listener does, so month 11
        // and day 3 match the "2026-12-03" prefix in the filter below.
        screen.onSelectedDayChange(activity.findViewById(R.id.selectDate), 2026, 11, 3);
        assertEquals(View.GONE, activity.findViewById(R.id.selectDate_layout).getVisibility());
        awaitRows(mine, expected(1, o -> o.get("created_at").getAsString().startsWith("2026-12-03")));

        pager.setCurrentItem(1);
        // Idles the main looper so the page switch runs and the team pager exists before it is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The second top page holds its own pager, and its first page is the unfiltered team list,
        // whose orders belong to owner 2 in expected.
        OrderListFragment teamAll = page(((ViewPager) activity.findViewById(R.id.myteamorder_viewpager)), 0);
        awaitRows(teamAll, 10);
        click(activity.findViewById(R.id.sousou_layout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.getWindow().getDecorView()).findFocus()).setText("保温杯");
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitRows(teamAll, expected(2, o -> o.get("title").getAsString().contains("保温杯")));
        // The first row's title shows the keyword that was searched.
        assertEquals("保温杯", ((TextView) rows(teamAll).getChildAt(0).findViewById(R.id.order_title)).getText().toString());
    }

    @Test
    public void teamTabsFilterByStatusAndThePickedPlatform() throws Exception {
        // Cleared before the screen opens, so the static value does not carry over from another
        // test.
        MyOrderMainActivity.ORDER_TYPES = null;
        MyOrderMainActivity activity = openOrders();
        ((ViewPager) activity.findViewById(R.id.myorder_top_viewpager)).setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewPager team = activity.findViewById(R.id.myteamorder_viewpager);
        // The second team tab is the settled tab, and its list below is filtered on status "1".
        assertEquals("已结算", ((TextView) ((ViewGroup) activity.findViewById(R.id.myteamorder_tablayout)).getChildAt(1)).getText().toString());
        team.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OrderListFragment settled = page(team, 1);
        awaitRows(settled, expected(2, o -> o.get("status").getAsString().equals("1")));

        click(activity.findViewById(R.id.shaixuan_layout));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.oredtype_listview);
        // Three platforms are offered in the popup; the second row is the one picked.
        assertEquals(3, types.getAdapter().getItemCount());
        TextView jd = types.getChildAt(1).findViewById(R.id.type_name);
        assertEquals("京东", jd.getText().toString());
        click(jd);
        assertFalse(popup.isShowing());
        // The pick is stored as the string "2", while the stub's order "type" is an int, which is
        // why the filter compares getAsInt() with 2.
        assertEquals("2", MyOrderMainActivity.ORDER_TYPE_INTO);
        awaitRows(settled, expected(2, o -> o.get("status").getAsString().equals("1") && o.get("type").getAsInt() == 2));
        // The unfiltered team page is also narrowed to the picked platform, so the choice applies
        // to more than the visible tab.
        awaitRows(page(team, 0), expected(2, o -> o.get("type").getAsInt() == 2));
        // 0xFFFF5847 is an opaque ARGB colour that marks the picked entry.
        assertEquals(0xFFFF5847, jd.getCurrentTextColor());
    }
}
