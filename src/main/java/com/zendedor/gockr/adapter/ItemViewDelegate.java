/*
 * Describes one kind of row: its layout, the positions it claims, and how it binds.
 */
package com.zendedor.gockr.adapter;

public interface ItemViewDelegate<T> {


    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
