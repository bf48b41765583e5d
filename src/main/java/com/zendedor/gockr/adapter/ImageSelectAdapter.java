/*
 * Shows photos in a grid, each with a Glide-loaded thumbnail and a checkbox, and forwards taps and
 * checkbox changes to listeners without changing any selection itself. Selection state comes from
 * two places: each ImageBean's select flag drives its checkbox, and the size of the list given to
 * notifyData drives the dimming. Callers must keep both in step and call notifyData after each
 * change.
 */
package com.zendedor.gockr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendedor.gockr.R;
import com.zendedor.gockr.bean.ImageBean;
import com.zendedor.gockr.click.OnChangeListener;
import com.zendedor.gockr.click.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图网格。点格子走 OnItemClickListener；勾选框只在非反馈模式走 OnChangeListener，
 * 反馈模式下勾选框不接收点击，勾选由格子点击切换。选满 maxCount 后未选的格子变暗。
 */
public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageHolder> {
    private Context context;
    private int maxCount;
    private List<ImageBean> images;
    /**
     * Starts empty so the dimming check works before notifyData is first called.
     */
    private List<ImageBean> selectImages = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnChangeListener changeListener;
    private boolean notFeedback;

    public ImageSelectAdapter(Context context, int maxCount, List<ImageBean> images, OnItemClickListener itemClickListener, OnChangeListener changeListener, boolean notFeedback) {
        this.context = context;
        this.maxCount = maxCount;
        this.images = images;
        this.itemClickListener = itemClickListener;
        this.changeListener = changeListener;
        this.notFeedback = notFeedback;
    }

    /** 更新已选列表并刷新 */
    public void notifyData(List<ImageBean> selectImages) {
        // Stores the caller's list itself and rebinds every cell.
        this.selectImages = selectImages;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.image_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        ImageBean bean = images.get(position);
        Glide.with(context).load(bean.getPath()).centerCrop().into(holder.imageView);
        // With maxCount 9 and 9 images selected, every unselected cell drops to half opacity while
        // selected cells stay opaque. With maxCount 0, every unselected cell is dimmed.
        holder.imageView.setAlpha(!bean.isSelect() && selectImages.size() >= maxCount ? 0.5F : 1F);
        // The listener is cleared before setChecked so that restoring a recycled holder's state
        // does not fire the listener left from its previous position.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(bean.isSelect());
        // In feedback mode the checkbox is not clickable, so a tap on it reaches the cell's click
        // listener instead.
        holder.cbSelect.setClickable(notFeedback);
        if (notFeedback) {
            holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) ->
                    changeListener.OnChangeListener(holder.getAdapterPosition(), isChecked));
        }
        holder.itemView.setOnClickListener(v -> itemClickListener.onItemClickListener(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        CheckBox cbSelect;

        ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            cbSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
