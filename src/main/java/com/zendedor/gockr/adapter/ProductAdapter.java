/*
 * Shows Product records in a RecyclerView, inflating each row through data binding and reporting
 * taps on a row's card to an optional CardListener as that row's position. The list passed to the
 * constructor is kept and changed in place: refreshDatas appends only products not already in it,
 * by equals, and notifies just the appended range.
 */
package com.zendedor.gockr.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zendedor.gockr.R;
import com.zendedor.gockr.bean.Product;
import com.zendedor.gockr.databinding.ItemRecordBinding;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.MyViewHolder> {

    private static final String TAG = "DemoStaggerdRecyclerView";

    CardListener cardListener;

    private List<Product> products;
    private Context context;

    public ProductAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRecordBinding recordBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_record, parent, false);
        return new MyViewHolder(recordBinding.getRoot());
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Bind reuses the binding already attached to the row view that onCreateViewHolder
        // inflated.
        ItemRecordBinding recordBinding = DataBindingUtil.bind(holder.itemView);

        recordBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardListener != null) {
                    // The position is captured when the row is bound, so the listener gets that
                    // value even if items shift later.
                    cardListener.setCardClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }


    public void refreshDatas(List<Product> ps) {
        // Null or empty input leaves the list and the view untouched.
        if (ps != null && ps.size() > 0) {
            // The old size is where the appended block starts. Say the list holds 4 products and
            // ps brings 3, one of them already present: 2 are added at indexes 4 and 5, and
            // notifyItemRangeInserted(4, 2) follows.
            int pc = products.size();
            int dcount = 0;
            boolean dflag;
            for (Product p : ps) {
                dflag = false;
                for (Product fp : products) {
                    // Each new product is added before the next one is checked, so an item
                    // repeated within ps itself is appended only once.
                    if (fp.equals(p)) {
                        dflag = true;
                        break;
                    }
                }
                if (!dflag) {
                    dcount++;
                    products.add(p);
                }
            }

            Log.i(TAG, ">>>>>>pc->" + dcount);

            if (dcount > 0) {
                notifyItemRangeInserted(pc, dcount);
            }
        }
    }

    /**
     * Passing null turns click reporting off, since the click handler checks for null.
     */
    public void setOnCardItemClickListener(CardListener cardListener) {
        this.cardListener = cardListener;
    }

    public interface CardListener {
        void setCardClickListener(int position);
    }
}
