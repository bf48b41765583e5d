/*
 * Binds a list of items as plain content rows that follow any header views. addLayout registers a
 * delegate for one layout that claims only positions past the headers and inside the data. That
 * delegate shifts each adapter position back by the header count, then passes the item at that
 * index to the subclass's convert.
 */
package com.zendedor.gockr.adapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyCommonAdapter<E> extends MultiTypeItemAdapter<E> {

    public MyCommonAdapter() {
        this(new ArrayList<>());
    }

    public MyCommonAdapter(List<E> data) {
        super(data);
    }

    public void addLayout(int layoutId) {
        addItemViewDelegate(new ContentLayoutDelegate(layoutId));
    }

    public abstract void convert(ViewHolder holder, E t, int position);

    public class ContentLayoutDelegate implements ItemViewDelegate<E> {

        private int mLayoutId;

        public ContentLayoutDelegate(int layoutId) {
            mLayoutId = layoutId;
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
            // The item argument is not used; the item is looked up again in mDatas at the shifted
            // index, and that same shifted index is what the subclass sees as its position.
            MyCommonAdapter.this.convert(holder, mDatas.get(getContentPosition(position)), getContentPosition(position));
        }

        protected boolean isShow(int position) {

            // With 2 headers and 3 items, positions 2 to 4 map to indexes 0 to 2 and match;
            // position 1 is a header, and position 5 maps to index 3, which is past the end.
            return position >= getHeaderViewCount() && getContentPosition(position) < mDatas.size();
        }

        protected int getContentPosition(int position) {
            return position - getHeaderViewCount();
        }
    }

}
