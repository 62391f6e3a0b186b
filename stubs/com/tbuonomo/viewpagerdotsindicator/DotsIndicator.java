// Stand-in for com.tbuonomo:dotsindicator's DotsIndicator (the served 5.1.0 POM names artifacts that
// Maven Central lacks): a row of dots, one for each page of the attached ViewPager2, the current one
// drawn larger and opaque.
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class DotsIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager2 pager;

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot color is fixed here and the XML attributes go only to View, whereas the
        // library's DotsIndicator takes its dot color, size and spacing from attributes such as
        // dotsColor.
        paint.setColor(0xFF2E7D32);
    }

    public void attachTo(ViewPager2 viewPager) {
        pager = viewPager;
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) (16 * getResources().getDisplayMetrics().density);
        int count = pageCount();
        setMeasuredDimension(resolveSize(Math.max(count, 1) * dot * 2, widthMeasureSpec), resolveSize(dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pageCount();
        if (count == 0) return;
        float step = getWidth() / (float) count;
        float radius = getHeight() / 4f;
        for (int i = 0; i < count; i++) {
            boolean current = i == pager.getCurrentItem();
            paint.setAlpha(current ? 255 : 96);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, current ? radius * 1.5f : radius, paint);
        }
    }

    private int pageCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    }
}
