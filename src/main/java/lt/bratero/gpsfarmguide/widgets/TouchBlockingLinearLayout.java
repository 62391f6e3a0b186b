package lt.bratero.gpsfarmguide.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose children never get a touch: every event is taken here and consumed, so
 * neither the children nor the views behind it react.
 */
public class TouchBlockingLinearLayout extends LinearLayout {

    public TouchBlockingLinearLayout(Context context) {
        super(context);
    }

    public TouchBlockingLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchBlockingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
