/*
 * Shows DictData entries through data binding and gives selected entries a grey background. Row
 * taps go to a CardListener as the position the row was bound at. refreshDatas appends only
 * entries not already present by equals and notifies just the inserted range.
 * notifyDataSelectChange clears the select flag on every row but one and redraws the whole list.
 */
package com.zendedor.gockr.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zendedor.gockr.R;
import com.zendedor.gockr.bean.DictData;
import com.zendedor.gockr.databinding.ItemInterestBinding;

import java.util.List;

public class ModuleInterestAdapter extends RecyclerView.Adapter<ModuleInterestAdapter.MyViewHolder> {
    private static final String TAG = "DemoStaggerdRecyclerView";
    private List<DictData> dictDatas;
    private Context context;

    public ModuleInterestAdapter(Context context, List<DictData> dictDatas) {
        this.context = context;
        this.dictDatas = dictDatas;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = null;
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_interest, parent, false);
        viewHolder = new MyViewHolder(binding.getRoot());
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // bind returns the binding already attached to the row's root when the holder was
        // inflated, so rows reuse it instead of inflating again.
        ItemInterestBinding binding = DataBindingUtil.bind(holder.itemView);
        if (dictDatas.get(position).isSelect()){
            binding.rvTextView.setBackgroundResource(R.drawable.btn_backgroud_grey_33);
        }else {
            // The background is cleared explicitly so a reused row does not keep the grey selected
            // background.
            binding.rvTextView.setBackground(null);
        }
        binding.setItem(dictDatas.get(position));
        binding.itemInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardListener != null) {
                    // The position is captured when the row is bound, not read when it is tapped.
                    cardListener.setCardClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dictDatas.size();
    }

    /**
     * Each position becomes its own view type, so a holder is only ever reused for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Only rows other than postion are cleared; the flag at postion keeps whatever value it
     * already has.
     */
    public void notifyDataSelectChange(int postion){
        for (int i=0;i<dictDatas.size();i++){
            if(postion != i){
                dictDatas.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Each incoming entry is compared with all held entries, including ones added earlier in this
     * call. Example: held [A, B] and list [B, C, C] add C once, giving pc 1 and
     * notifyItemRangeInserted(2, 1). Null or empty input changes nothing.
     */
    public void refreshDatas(List<DictData> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        int oldCounter = dictDatas.size();
        int pc = 0;
        boolean flag = false;
        for (DictData conty : list) {
            for (DictData contz : dictDatas) {
                if (contz.equals(conty)) {
                    flag = true;
                    break;
                } else {
                    flag = false;
                }
            }
            if (!flag) {
                pc++;
                dictDatas.add(conty);
            }
        }
        Log.i(TAG, ">>>>>>pc->"+pc);
        if (pc > 0) {
            notifyItemRangeInserted(oldCounter, pc);
        }
    }
    private ModuleInterestAdapter.CardListener cardListener;
    public void setOnCardItemClickListener(ModuleInterestAdapter.CardListener listener) {
        this.cardListener = listener;
    }
    public interface CardListener {
        void setCardClickListener(int cardPosition);
    }
}
