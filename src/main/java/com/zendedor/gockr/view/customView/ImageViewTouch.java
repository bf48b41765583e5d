/*
 * Adds no behaviour to ImageViewTouchBase; it only provides the two-argument inflation
 * constructor.
 */
package com.zendedor.gockr.view.customView;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 编辑、趣味、精修、历史页里显示照片的控件。
 */
public class ImageViewTouch extends ImageViewTouchBase {

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
