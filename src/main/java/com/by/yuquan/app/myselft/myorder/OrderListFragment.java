/*
 * Loads orders for one owner and status through getOrderList, a page at a time, filtered by
 * keyword, platform type and day. initData records the keyword and type even before the view
 * exists, and onViewCreated loads page 1 with them. The scroll listener asks for the next page
 * once the end is reached. Rows are drawn by the inner adapter from the shared orders list.
 */
package com.by.yuquan.app.myselft.myorder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.RecyclerViewNoBugLinearLayoutManager;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The orders of one owner (1 the user's, 2 the team's) and one status ("all", "1" settled, "0"
 * paid, "2" invalid), a page at a time; the next page loads when the list is scrolled to its end.
 */
public class OrderListFragment extends BaseFragment {

    /**
     * Set only by the two-argument constructor; a no-argument instance uses 1 and "all".
     */
    private int userType = 1;
    private String status = "all";
    /**
     * The platform type, 0 for all.
     */
    int orderType = 0;
    private String keyword = "";
    private String date = "";
    /**
     * The last page that loaded successfully.
     */
    private int page = 1;
    /**
     * Set while a request runs, so scrolling doesn't start a second one.
     */
    private boolean loading;
    /**
     * Starts true so the first scroll to the end may load more; it turns false after an empty
     * page.
     */
    private boolean hasMore = true;
    private final ArrayList<HashMap> orders = new ArrayList<>();
    private RecyclerView listView;
    private TextView emptyView;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public OrderListFragment() {
    }

    /**
     * The owner and status live only in fields, not in arguments.
     */
    @SuppressLint("ValidFragment")
    public OrderListFragment(int userType, String status) {
        this.userType = userType;
        this.status = status;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.orderlistfragment_layout, container, false);
        emptyView = mView.findViewById(R.id.empty_text);
        listView = mView.findViewById(R.id.order_listview);
        listView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getContext()));
        listView.setAdapter(new OrderAdapter());
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only when scrolling down at the bottom with more pages expected and
                // nothing pending; with page 2 loaded, this asks for 3.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && hasMore && !loading) {
                    initData(page + 1, keyword, orderType, false);
                }
            }
        });
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses any keyword and type that initData stored before the view existed.
        initData(1, keyword, orderType, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so initData can tell that no view is attached and skip the request.
        listView = null;
    }

    /**
     * Loads a page: with refresh it replaces the rows, else it adds them. A list not shown yet
     * keeps the keyword and type for when it shows.
     */
    public void initData(final int page, String keyword, int orderType, final boolean refresh) {
        this.keyword = keyword;
        this.orderType = orderType;
        // With no view the values are stored but nothing is loaded; onViewCreated loads them
        // later.
        if (listView == null) {
            return;
        }
        loading = true;
        // The stored date goes with every request, page loads included, until searchFromTime
        // changes it.
        MySelfService.getInstance(getContext()).getOrderList(userType, status, orderType, keyword, date, page,
                new OnLoadLifefulListener<>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap hashMap) {
                        // Here "data" is the order list itself, not a map around it.
                        ArrayList<HashMap> list = (ArrayList<HashMap>) hashMap.get("data");
                        // A refresh replaces the rows; otherwise the page is appended after what
                        // is shown.
                        if (refresh) {
                            orders.clear();
                        }
                        orders.addAll(list);
                        OrderListFragment.this.page = page;
                        // An empty page ends scroll loading until the next refresh returns rows.
                        hasMore = !list.isEmpty();
                        loading = false;
                        listView.getAdapter().notifyDataSetChanged();
                        emptyView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void fail(HashMap hashMap) {
                        // On failure the page number and rows stay as they were, so the next
                        // scroll retries the same page.
                        loading = false;
                    }
                }, this));
    }

    /**
     * Shows only the orders of the day ("yyyy-MM-dd").
     */
    public void searchFromTime(String date) {
        // Keeps the current keyword and type and starts again from page 1 with the new day.
        this.date = date;
        initData(1, keyword, orderType, true);
    }

    private class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HashMap order = orders.get(position);
            String orderStatus = String.valueOf(order.get("status"));
            holder.title.setText(String.valueOf(order.get("title")));
            // "1" shows 已结算, "0" shows 已付款, and any other value, including a missing one, shows
            // 已失效.
            holder.status.setText("1".equals(orderStatus) ? "已结算" : "0".equals(orderStatus) ? "已付款" : "已失效");
            holder.amount.setText("付款金额：" + order.get("amount"));
            holder.commission.setText("预估佣金：" + order.get("commission"));
            // The creation time is shown as the server sends it, without formatting.
            holder.time.setText(String.valueOf(order.get("created_at")));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView title;
            final TextView status;
            final TextView amount;
            final TextView commission;
            final TextView time;

            ViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.order_title);
                status = itemView.findViewById(R.id.order_status);
                amount = itemView.findViewById(R.id.order_amount);
                commission = itemView.findViewById(R.id.order_commission);
                time = itemView.findViewById(R.id.order_time);
            }
        }
    }
}
