/*
 * Adds nothing to StaggeredGridLayoutManager beyond a constructor that takes the span count and
 * the orientation.
 */
package com.zendedor.gockr.view;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流布局管理器；放在滚动容器里时按内容撑开高度（RecyclerView 的自动测量）。
 */
public class FullyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public FullyStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
