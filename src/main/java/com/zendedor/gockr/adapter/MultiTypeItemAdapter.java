/*
 * A RecyclerView adapter that hands each item to one of several ItemViewDelegate objects.
 * getItemViewType returns the matching delegate's index, onCreateViewHolder uses that index to
 * pick the layout, and onBindViewHolder uses the holder's view type to call the same delegate's
 * convert. Delegates must be added before the list is first laid out, and their order decides
 * which one wins when several match.
 */
package com.zendedor.gockr.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表适配器：每种条目由一个 ItemViewDelegate 负责，按添加顺序取第一个 isForViewType 为 true 的
 */
public class MultiTypeItemAdapter<E> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Held by reference, and clearData and addAll change it in place, so a list passed to the
     * constructor must be mutable.
     */
    protected List<E> mDatas;

    private final List<ItemViewDelegate<E>> delegates = new ArrayList<>();

    public MultiTypeItemAdapter() {
        this(new ArrayList<>());
    }

    public MultiTypeItemAdapter(List<E> datas) {
        mDatas = datas;
    }

    public MultiTypeItemAdapter<E> addItemViewDelegate(ItemViewDelegate<E> delegate) {
        delegates.add(delegate);
        return this;
    }

    public int getHeaderViewCount() {
        return 0;
    }

    public List<E> getDataList() {
        return mDatas;
    }

    public MultiTypeItemAdapter<E> clearData() {
        mDatas.clear();
        notifyDataSetChanged();
        return this;
    }

    public MultiTypeItemAdapter<E> addAll(List<? extends E> datas) {
        // A null list adds nothing but still triggers a full refresh.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        E item = mDatas.get(position - getHeaderViewCount());
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) {
                return i;
            }
        }
        // Reached when no delegate accepts the item, for example when none has been added yet.
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(parent.getContext(), parent, delegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        E item = mDatas.get(position - getHeaderViewCount());
        delegates.get(holder.getItemViewType()).convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mDatas.size();
    }
}
