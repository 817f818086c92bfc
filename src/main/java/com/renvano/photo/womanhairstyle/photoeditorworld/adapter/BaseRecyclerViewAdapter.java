/*
 * A generic RecyclerView adapter base that keeps a Context and a list of items. It forwards
 * binding to a typed onBindView, so each subclass works with its own holder type and creates its
 * own holders.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<T> items = new ArrayList<>();

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void updateItems(List<T> items) {
        // The given list is stored without copying, so later changes to it only show after
        // notifyDataSetChanged runs again.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public abstract void onBindView(VH holder, int position);

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This unchecked cast needs every holder to come from the subclass as VH; any other holder
        // throws ClassCastException.
        onBindView((VH) holder, position);
    }
}
