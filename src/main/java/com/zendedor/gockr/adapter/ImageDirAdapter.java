/*
 * Binds album folders into rows that show a center-cropped cover loaded by Glide, the folder name
 * and an image count, and reports row taps to an OnImageDirItemListener. The list is held by
 * reference, so a caller that changes it must notify the adapter itself.
 */
package com.zendedor.gockr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zendedor.gockr.R;
import com.zendedor.gockr.bean.ImageDirBean;
import com.zendedor.gockr.click.OnImageDirItemListener;

import java.util.List;

/**
 * 相册文件夹列表：封面、文件夹名、张数
 */
public class ImageDirAdapter extends RecyclerView.Adapter<ImageDirAdapter.DirHolder> {
    private Context context;
    private List<ImageDirBean> imageDirBeans;
    private OnImageDirItemListener listener;

    public ImageDirAdapter(Context context, List<ImageDirBean> imageDirBeans, OnImageDirItemListener listener) {
        this.context = context;
        this.imageDirBeans = imageDirBeans;
        this.listener = listener;
    }

    @NonNull
    @Override
    public DirHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DirHolder(LayoutInflater.from(context).inflate(R.layout.image_dir_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DirHolder holder, int position) {
        ImageDirBean bean = imageDirBeans.get(position);
        Glide.with(context).load(bean.getImagePath()).centerCrop().into(holder.imageDir);
        // Every "/" is removed, so a name stored as "/Camera" by ImageDirBean.setDir shows as
        // "Camera", and a null name shows as empty text.
        holder.tvName.setText(bean.getImageName() == null ? "" : bean.getImageName().replace("/", ""));
        // The count is shown with a 张 suffix, so 12 becomes "12张".
        holder.tvCount.setText(bean.getImageCount() + "张");
        // The position is read when the tap happens, not captured at bind time, so it stays
        // correct after items move. It can be RecyclerView.NO_POSITION while the row is being
        // removed.
        holder.itemView.setOnClickListener(v -> listener.onImageDirItemListener(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return imageDirBeans.size();
    }

    static class DirHolder extends RecyclerView.ViewHolder {
        ImageView imageDir;
        TextView tvName;
        TextView tvCount;

        DirHolder(View itemView) {
            super(itemView);
            imageDir = itemView.findViewById(R.id.image_dir);
            tvName = itemView.findViewById(R.id.tv_imageDirName);
            tvCount = itemView.findViewById(R.id.tv_imageCount);
        }
    }
}
