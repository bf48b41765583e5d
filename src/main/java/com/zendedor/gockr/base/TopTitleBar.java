/*
 * A title bar built in code: a black back label on the left finishes the hosting activity, and a
 * centered title takes its text from a layout attribute or from setTitle.
 */
package com.zendedor.gockr.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面顶部标题栏：左边返回（关闭所在页面），中间标题。
 * 布局里可用 app:title 写死标题文字。
 */
public class TopTitleBar extends RelativeLayout {
    private final TextView tvTitle;

    public TopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp is converted to pixels, for example 36 px at density 3, and used as padding on
        // both labels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        TextView tvBack = new TextView(context);
        tvBack.setText("返回");
        tvBack.setTextColor(Color.BLACK);
        tvBack.setPadding(padding, padding, padding, padding);
        tvBack.setOnClickListener(v -> {
            // getContext() may be a wrapper such as a themed context, so the activity is found by
            // unwrapping it.
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(CENTER_VERTICAL);
        addView(tvBack, backParams);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(padding, padding, padding, padding);
        // The attribute is read as its raw string, so plain text works. With no attrs, the title
        // starts empty.
        tvTitle.setText(attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "title"));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    private static Activity findActivity(Context context) {
        // Walks the base contexts until an Activity is found. A chain that ends in a context that
        // is not a wrapper returns null, and the back tap then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
