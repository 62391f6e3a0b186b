// Stand-in for uk.co.deanwild:materialshowcaseview (not on Maven Central): a mask over the
// activity with a hole at the target, a text, an optional picture and a dismiss button; it stays
// until dismissed.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The Builder sets fields on a view that is made up front, so build() hands back that same
 * instance. show() posts a delayed step that does nothing if the activity is finishing or the view
 * is already attached. Otherwise it puts the text block in the half away from the shape and adds
 * the view over the whole window. dispatchDraw paints the mask into an offscreen layer and erases
 * the shape with a CLEAR paint, so the activity shows through the hole; then it draws the text and
 * buttons. Shape bounds are compared with window height and touch points, so they must be in
 * window coordinates. Every touch is consumed. The dismiss button removes the view, and so does an
 * ACTION_UP inside the shape when that is enabled.
 */
public class MaterialShowcaseView extends FrameLayout {
    private static final int DEFAULT_MASK_COLOUR = Color.argb(0xDD, 0, 0, 0);

    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private Shape shape;
    private int maskColour = DEFAULT_MASK_COLOUR;
    private long delay;
    private boolean performViewClickOnTouch;
    private final LinearLayout content;
    private final ImageView illustrationView;
    private final TextView contentTextView;
    private final TextView dismissView;

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        setClickable(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        illustrationView = new ImageView(activity);
        illustrationView.setVisibility(GONE);
        content.addView(illustrationView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentTextView = new TextView(activity);
        contentTextView.setTextColor(Color.WHITE);
        contentTextView.setTextSize(16);
        content.addView(contentTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dismissView = new TextView(activity);
        dismissView.setTextColor(Color.WHITE);
        dismissView.setPadding(padding / 2, padding / 3, padding / 2, padding / 3);
        dismissView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        LinearLayout.LayoutParams dismissParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dismissParams.topMargin = padding / 2;
        content.addView(dismissView, dismissParams);

        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Adds the overlay to the activity's window after the delay; the text goes to the half away from the target. */
    public void show(final Activity activity) {
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing() || getParent() != null) return;
                ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
                if (shape != null) {
                    Rect bounds = shape.getBounds();
                    boolean targetInUpperHalf = bounds.centerY() < root.getHeight() / 2;
                    LayoutParams params = (LayoutParams) content.getLayoutParams();
                    params.gravity = targetInUpperHalf ? Gravity.BOTTOM : Gravity.TOP;
                    content.setLayoutParams(params);
                }
                root.addView(MaterialShowcaseView.this, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }, delay);
    }

    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(maskColour);
        if (shape != null) shape.draw(canvas, clearPaint);
        canvas.restoreToCount(saved);
        super.dispatchDraw(canvas);
    }

    /** A touch on the target passes a click on to it (when asked) and closes; other touches stay here. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (performViewClickOnTouch && target != null && shape != null
                && event.getAction() == MotionEvent.ACTION_UP
                && shape.getBounds().contains((int) event.getX(), (int) event.getY())) {
            hide();
            target.performClick();
        }
        return true;
    }

    public static class Builder {
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            showcaseView.dismissView.setText(text);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            showcaseView.contentTextView.setText(text);
            return this;
        }

        public Builder setShape(Shape shape) {
            showcaseView.shape = shape;
            return this;
        }

        public Builder setDismissTextBackground(int drawableRes) {
            showcaseView.dismissView.setBackgroundResource(drawableRes);
            return this;
        }

        public Builder setDelay(int delayMillis) {
            showcaseView.delay = delayMillis;
            return this;
        }

        public Builder setMaskColour(int colour) {
            showcaseView.maskColour = colour;
            return this;
        }

        public Builder setIllustration(Drawable drawable) {
            showcaseView.illustrationView.setImageDrawable(drawable);
            showcaseView.illustrationView.setVisibility(drawable != null ? VISIBLE : GONE);
            return this;
        }

        public Builder setPerformViewClickOnTouch(boolean performViewClickOnTouch) {
            showcaseView.performViewClickOnTouch = performViewClickOnTouch;
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }
    }
}
