/*
 * Shows ModuleRequestRecord entries through data binding as a name plus an image loaded with
 * Glide. Taps on the image and on its more button go to separate listeners as the bound position.
 * refreshDatas grows the list with records not yet present by equals and announces only the
 * appended range. The adapter keeps the list passed to its constructor, so records appended here
 * also appear in the caller's list.
 */
package com.zendedor.gockr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendedor.gockr.R;
import com.zendedor.gockr.bean.ModuleRequestRecord;
import com.zendedor.gockr.databinding.ItemRecordBinding;

import java.util.List;

public class ModuleRecordAdapter extends RecyclerView.Adapter<ModuleRecordAdapter.VH> {
    private static final String TAG = "DemoStaggerdRecyclerView";
    private List<ModuleRequestRecord> moduleRequestRecords;
    private Context context;

    public ModuleRecordAdapter(Context context, List<ModuleRequestRecord> moduleRequestRecords) {
        this.context = context;
        this.moduleRequestRecords = moduleRequestRecords;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH viewHolder = null;
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_record, parent, false);
        viewHolder = new VH(binding.getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        ItemRecordBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.rvTextView.setText(moduleRequestRecords.get(position).getModuleName());
        // A non-empty responseData is used as the image source instead of imageUrl; an empty or
        // null responseData falls back to imageUrl.
        if(TextUtils.isEmpty(moduleRequestRecords.get(position).getResponseData())){
            Glide.with(context).load(moduleRequestRecords.get(position).getImageUrl()).into(binding.rvImageView);
        }else {
            Glide.with(context).load(moduleRequestRecords.get(position).getResponseData()).into(binding.rvImageView);
        }
        // Both handlers capture the position when the row is bound, and while a listener is null
        // its taps do nothing.
        binding.rvImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageListener != null) {
                    imageListener.setImageClickListener(position);
                }
            }
        });
        binding.rvImageMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageMoreListener != null) {
                    imageMoreListener.setImageMoreClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return moduleRequestRecords.size();
    }

    /**
     * Returning the position gives every row its own view type, so onCreateViewHolder inflates a
     * row for each new position and holders are never shared between positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class VH extends RecyclerView.ViewHolder {
        public VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Appends each incoming record that equals none already held, including records added earlier
     * in this call, then notifies insertion starting at the old size. Example: three held records
     * plus an incoming list with one new record give notifyItemRangeInserted(3, 1). Null or empty
     * input returns before any change.
     */
    public void refreshDatas(List<ModuleRequestRecord> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        int oldCounter = moduleRequestRecords.size();
        int pc = 0;
        boolean flag = false;
        for (ModuleRequestRecord conty : list) {
            for (ModuleRequestRecord contz : moduleRequestRecords) {
                if (contz.equals(conty)) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                }
            }
            if (!flag) {
                pc++;
                moduleRequestRecords.add(conty);
            }
        }
        Log.i(TAG, ">>>>>>pc->" + pc);
        if (pc > 0) {
            notifyItemRangeInserted(oldCounter, pc);
        }
    }
    /**
     * Optional callbacks; while one is unset, taps on the image or on its more button are ignored.
     */
    ImageListener imageListener;
    ImageMoreListener imageMoreListener;

    public void setImageListener(ImageListener listener) {
        this.imageListener = listener;
    }
    public void setImageMoreListener(ImageMoreListener listener){
        this.imageMoreListener = listener;
    }
    public interface ImageListener {
        void setImageClickListener(int cardPosition);
    }
    public interface ImageMoreListener {
        void setImageMoreClickListener(int cardPosition);
    }

    ModuleRecordAdapter.CardListener cardListener;

    public void setOnCardItemClickListener(ModuleRecordAdapter.CardListener listener) {
        this.cardListener = listener;
    }

    public interface CardListener {
        void setCardClickListener(int cardPosition);
    }
}
