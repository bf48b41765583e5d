/*
 * Turns MultiTypeItemAdapter into a single-layout list. The constructor registers one delegate
 * that claims each position after the header rows that maps into mDatas. Subclasses then fill
 * those rows through convert.
 */
package com.zendedor.gockr.adapter;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<E> extends MultiTypeItemAdapter<E> {

    private ContentLayoutDelegate contentLayoutDelegate;

    public CommonAdapter(@LayoutRes int layoutId) {
        this(new ArrayList<>(), layoutId);
    }

    public CommonAdapter(List<E> datas, @LayoutRes int layoutId) {
        super(datas);
        contentLayoutDelegate = new ContentLayoutDelegate(layoutId);
        addItemViewDelegate(contentLayoutDelegate);
    }

    public abstract void convert(ViewHolder holder, E item, int position);


    /**
     * Maps adapter positions to data indexes by subtracting the header count. Example: with 2
     * headers and 5 items, position 2 binds item 0, while position 7 maps to index 5, which isShow
     * rejects.
     */
    class ContentLayoutDelegate implements ItemViewDelegate<E> {

        private int mLayoutId;

        public ContentLayoutDelegate(@LayoutRes int layoutId) {
            this.mLayoutId = layoutId;
        }

        @Override
        public int getItemViewLayoutId() {
            return mLayoutId;
        }

        @Override
        public boolean isForViewType(E item, int position) {
            return isShow(position);
        }

        @Override
        public void convert(ViewHolder holder, E item, int position) {
            // The item argument is not used; the item is reread from mDatas at the shifted index,
            // and subclasses receive that shifted index.
            CommonAdapter.this.convert(holder, mDatas.get(getContentPosition(position)), getContentPosition(position));
        }

        protected boolean isShow(int position) {
            return position >= getHeaderViewCount() && getContentPosition(position) < mDatas.size();
        }

        protected int getContentPosition(int position) {
            return position - getHeaderViewCount();
        }
    }
}
