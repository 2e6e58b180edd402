/*
 * Lists order platform types as tappable names in a RecyclerView, one HashMap per row holding
 * "name", "id" and "ischecked". onBindViewHolder colours each name by its checked flag and
 * attaches a click that hands the row's numeric id and current position to the listener set
 * through setOnorderTypeItemCliclLister. The list is held by reference, so the caller edits it and
 * then notifies the adapter to redraw.
 */
package com.by.yuquan.app.myselft.myorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.by.yuquan.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The platform types (id, name) to filter orders by; the checked one ("ischecked" 1) is marked.
 */
public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.ViewHolder> {

    private final Context context;
    private final ArrayList<HashMap> data;
    private OnorderTypeItemCliclLister lister;

    public OrderTypeAdapter(Context context, ArrayList<HashMap> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnorderTypeItemCliclLister(OnorderTypeItemCliclLister lister) {
        this.lister = lister;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ordertype_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        HashMap item = data.get(position);
        holder.name.setText(String.valueOf(item.get("name")));
        // String.valueOf makes both the string "1" and the number 1 count as checked; a value that
        // prints as "1.0" does not.
        holder.name.setTextColor("1".equals(String.valueOf(item.get("ischecked"))) ? 0xFFFF5847 : 0xFF333333);
        holder.name.setOnClickListener(v -> {
            if (lister != null) {
                // The id must print as a plain integer such as "3", or parseInt throws inside the
                // click; with no listener set the tap does nothing.
                int type = Integer.parseInt(String.valueOf(item.get("id")));
                lister.onItemsClick(holder.getAdapterPosition(), type, holder.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.type_name);
        }
    }

    public interface OnorderTypeItemCliclLister {
        void onItemsClick(int position, int type, TextView v);
    }
}
