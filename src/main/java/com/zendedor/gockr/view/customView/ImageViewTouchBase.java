/*
 * An ImageView whose scale type is chosen from a two-value display mode.
 */
package com.zendedor.gockr.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 预览图片的基类：按显示方式摆放图片。
 */
public class ImageViewTouchBase extends ImageView {

    public enum DisplayType {
        /** 图片按原大小显示 */
        NONE,
        /** 图片等比缩放到整个控件内 */
        FIT_TO_SCREEN
    }

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(DisplayType type) {
        // FIT_CENTER keeps the aspect ratio and centres the image, while CENTER draws it at
        // natural size and crops anything larger than the view.
        setScaleType(type == DisplayType.FIT_TO_SCREEN ? ScaleType.FIT_CENTER : ScaleType.CENTER);
    }
}
