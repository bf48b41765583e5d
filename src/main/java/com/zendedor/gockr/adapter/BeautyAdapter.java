/*
 * Shows TabItemInfo entries as icon-and-label rows and reports taps to an
 * OnBeautyItemClickListener. notifyData replaces the list, can move the selection to one index,
 * and schedules a full refresh. onBindViewHolder then styles each row from its item's isSelected
 * flag. The adapter and its view holders share mList, so a click reports the item found at the
 * holder's position when the tap happens.
 */
package com.zendedor.gockr.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendedor.gockr.R;
import com.zendedor.gockr.camera.menu.model.bean.TabItemInfo;
import com.zendedor.gockr.camera.menu.utils.ResoureUtils;
import com.zendedor.gockr.click.OnBeautyItemClickListener;

import java.util.List;

public class BeautyAdapter extends RecyclerView.Adapter<BeautyAdapter.BeautyViewHolder> {

    private Context mContext;

    private  List<TabItemInfo> mList;

    private OnBeautyItemClickListener mListener;

    private int mSelectPos;

    /**
     * These static colour ids are shared by every instance; the constructor fills in a default
     * only while a value is still zero, so an id set earlier is kept.
     */
    public static int mTabColorNormal;

    public static int mTabColorSelected;

    public BeautyAdapter(Context context, List<TabItemInfo> list, OnBeautyItemClickListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
        if(mTabColorNormal == 0)
        {
            mTabColorNormal = R.color.black;
        }

        if(mTabColorSelected == 0){
            mTabColorSelected = R.color.beauty_selected;
        }

    }

    /**
     * A non-null selectedPosition leaves exactly that index with isSelected true and every other
     * item false, and an out-of-range index selects nothing. A null position keeps the flags
     * already in the list. Example: four items with selectedPosition 2 give false, false, true,
     * false.
     */
    public void notifyData(List<TabItemInfo> list, Integer selectedPosition)
    {
        mList = list;
        if(selectedPosition != null)
        {
            for(int i=0; i<mList.size(); i++)
            {
                if(i != selectedPosition)
                {
                    mList.get(i).isSelected = false;
                }
                else {
                    mList.get(i).isSelected = true;
                }
            }
        }

        // The Handler is tied to the calling thread's Looper, so notifyDataSetChanged runs on a
        // later pass of that loop, after the flags above are updated.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });


    }

    @NonNull
    @Override
    public BeautyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new BeautyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_popwindow_beautify_item, parent, false),mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BeautyViewHolder holder, int position) {

        holder.tvBeautyName.setText(mList.get(position).itemNameCn);
        if(mList.get(position).isSelected)
        {
            // For selected rows the selected icon is applied only when itemIconSelected is
            // non-empty. Otherwise a recycled view keeps whatever image it last showed.
            if(!TextUtils.isEmpty(mList.get(position).itemIconSelected)){
                ResoureUtils.updateViewImage(holder.ivIcon, mList.get(position).itemIconSelected);
            }
            holder.tvBeautyName.setTextColor(ResoureUtils.getColor(R.color.beauty_selected));

        }
        else {
            // Unselected rows always get the normal icon and black text, which clears any selected
            // styling a recycled view still shows.
            ResoureUtils.updateViewImage(holder.ivIcon, mList.get(position).itemIconNormal);
            holder.tvBeautyName.setTextColor(ResoureUtils.getColor(R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    public TabItemInfo getItem(int position) {
        return mList.get(position);
    }

    public void updateFocusIndex(int position) {
        mSelectPos = position;
    }

    class BeautyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView ivIcon;
        TextView tvBeautyName;

        OnBeautyItemClickListener mListener;

        /**
         * The click handler is attached only when a listener is given here, so rows created with a
         * null listener ignore taps.
         */
        public BeautyViewHolder(View itemView, OnBeautyItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            ivIcon = itemView.findViewById(R.id.iv_beauty_module);
            tvBeautyName = itemView.findViewById(R.id.tv_beautify_module);
            if(mListener != null)
            {
                itemView.setOnClickListener(this);
            }

        }


        @Override
        public void onClick(View v) {
            if(mListener != null)
            {
                // The item and index are read at click time, so they follow any list change made
                // after binding.
                mListener.onItemClickListener(v,mList.get(getAdapterPosition()),getAdapterPosition());
            }
        }
    }
}
