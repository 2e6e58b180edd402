/*
 * Binds one fan map per row of the list it is given and hands the tapped fan's whole map to the
 * OnFanClick callback. The list is held by reference, not copied, so the owning screen mutates it
 * and calls notifyDataSetChanged itself.
 */
package com.by.yuquan.app.myselft.fans.v3;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.base.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of a fans list: name, level, join time, commission and orders; a tap opens the fan.
 */
public class FansAdapter extends RecyclerView.Adapter<FansAdapter.ViewHolder> {

    /**
     * Owned by the fragment that creates this adapter; the adapter reads it and never changes it.
     */
    private final ArrayList<HashMap> fans;
    private final OnFanClick open;

    public FansAdapter(ArrayList<HashMap> fans, OnFanClick open) {
        this.fans = fans;
        this.open = open;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fans_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HashMap fan = fans.get(position);
        String name = String.valueOf(fan.get("nickname"));
        // A fan with an empty nickname is shown by mobile number instead.
        holder.name.setText(TextUtils.isEmpty(name) ? String.valueOf(fan.get("mobile")) : name);
        holder.level.setText(String.valueOf(fan.get("lv")));
        // "created_at" must parse as a long; a missing or non-numeric value throws
        // NumberFormatException while binding.
        holder.time.setText("加入时间：" + DateUtils.longToString(Long.parseLong(String.valueOf(fan.get("created_at"))), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN));
        holder.commission.setText("贡献佣金：" + fan.get("commission"));
        holder.orders.setText("订单：" + fan.get("order_count"));
        // The lambda captures this row's map, so the callback gets the fan that was bound, not the
        // one at a later position.
        holder.itemView.setOnClickListener(v -> open.onFanClick(fan));
    }

    @Override
    public int getItemCount() {
        return fans.size();
    }

    /**
     * Looks up the five text views once per inflated row so that rebinding skips findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView level;
        final TextView time;
        final TextView commission;
        final TextView orders;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.fan_name);
            level = itemView.findViewById(R.id.fan_level);
            time = itemView.findViewById(R.id.fan_time);
            commission = itemView.findViewById(R.id.fan_commission);
            orders = itemView.findViewById(R.id.fan_orders);
        }
    }

    public interface OnFanClick {
        void onFanClick(HashMap fan);
    }
}
