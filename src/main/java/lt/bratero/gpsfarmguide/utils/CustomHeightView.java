/*
 * A RelativeLayout whose height can be set in code through its layout params. Measuring passes
 * both specs through unchanged, so it sizes like a plain RelativeLayout.
 */
package lt.bratero.gpsfarmguide.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class CustomHeightView extends RelativeLayout {

    public CustomHeightView(Context context) {
        super(context);
    }

    public CustomHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int newHeightMeasureSpec = heightMeasureSpec;

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    public void setViewHeight(int height){
        // getLayoutParams is dereferenced, so call this only once the view has layout params, such
        // as after it is added to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
        invalidate();
    }

}
