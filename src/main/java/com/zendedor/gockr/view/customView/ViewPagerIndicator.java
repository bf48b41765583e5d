/*
 * Draws one dot per real page in a centred row and highlights the selected dot. setViewPager
 * stores the page count and registers a page-change callback that maps each selected position to a
 * dot index and then redraws. onMeasure sizes the view to fit the row, and onDraw spaces the dots
 * evenly about the centre.
 */
package com.zendedor.gockr.view.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 轮播图下方的圆点指示器，每页一个点，当前页的点高亮。
 */
public class ViewPagerIndicator extends View {
    private final float radius;
    private final float distance;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The radius is 3 dp and the gap between centres is 10 dp; at density 2 these are 6 px and
        // 20 px.
        radius = 3 * density;
        distance = 10 * density;
    }

    /**
     * count 是真实页数。循环轮播时 ViewPager2 首尾各多一页，页码要减一再取余。
     */
    public void setViewPager(ViewPager2 viewPager, int count) {
        this.count = count;
        this.current = 0;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (ViewPagerIndicator.this.count <= 0) {
                    return;
                }
                // Looping is inferred when the adapter holds more items than there are real pages,
                // and position 0 is then the extra page before the first.
                boolean loop = viewPager.getAdapter() != null
                        && viewPager.getAdapter().getItemCount() > ViewPagerIndicator.this.count;
                int real = loop ? position - 1 : position;
                // The double modulo keeps the index in 0..count-1 even for negative values. With 3
                // pages in loop mode, position 0 gives real -1 and dot 2, and position 4 gives
                // real 3 and dot 0.
                current = (real % ViewPagerIndicator.this.count + ViewPagerIndicator.this.count) % ViewPagerIndicator.this.count;
                invalidate();
            }
        });
        // The count changes the measured width, so a layout is requested as well as a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spans the outer edges of the first and last dots: 3 pages at density 2 give 12
        // + 20×2 = 52 px before padding.
        int width = count > 0 ? (int) (radius * 2 + distance * (count - 1)) : 0;
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // This is the left-most centre that keeps the row centred: a 100 px wide view with 3 dots
        // 20 px apart starts at (100-40)/2 = 30.
        float start = (getWidth() - distance * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.DKGRAY : 0x80FFFFFF & Color.GRAY);
            canvas.drawCircle(start + distance * i, cy, radius, paint);
        }
    }
}
