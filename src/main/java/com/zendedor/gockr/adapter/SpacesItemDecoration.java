/*
 * Pads every item by the same number of pixels on all four sides.
 */
package com.zendedor.gockr.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 每个格子四周留 space 像素的间距
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Offsets of neighbouring items add up, so the gap between two items is twice space while
        // the outer edge gets space once.
        outRect.set(space, space, space, space);
    }
}
