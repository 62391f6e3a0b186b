package lt.bratero.gpsfarmguide.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * Replaces one view by another in two steps: the first view is animated out and gone, then the
 * second one is made visible and animated in. Either view may be null, and both may be the same
 * view (it leaves and comes back, e.g. with a new text set in between).
 */
public class AnimatedViewSwitch {

    /**
     * Called between the two steps, once the first view is gone.
     */
    public interface OnfisrtAnimationEndListener {
        /**
         * @return true when the second view is not to be shown: the switch ends here
         */
        boolean onAnimationEnd();
    }

    public static void customAnimation(Context ctx, View first, View second, int duration, int animIn, int animOut) {
        customAnimation(ctx, first, second, duration, animIn, animOut, null);
    }

    /**
     * @param animIn  animation resource the second view comes in with
     * @param animOut animation resource the first view leaves with
     */
    public static void customAnimation(final Context ctx, final View first, final View second, final int duration,
                                       final int animIn, int animOut, final OnfisrtAnimationEndListener listener) {
        final Runnable showSecond = new Runnable() {
            @Override
            public void run() {
                if (listener != null && listener.onAnimationEnd()) {
                    return;
                }
                if (second != null) {
                    Animations.show(second, Animations.withDuration(AnimationUtils.loadAnimation(ctx, animIn), duration));
                }
            }
        };
        if (first == null) {
            showSecond.run();
            return;
        }
        Animations.hide(first, Animations.withDuration(AnimationUtils.loadAnimation(ctx, animOut), duration), showSecond);
    }

    /**
     * The first view shrinks away, then the second one grows in its place.
     */
    public static void popOutToPopIn(Context ctx, View first, View second, int duration) {
        customAnimation(ctx, first, second, duration, R.anim.pop_in, R.anim.pop_out);
    }

    /**
     * Slides the view out to its right side; it is gone afterwards.
     */
    public static void slideOuttoRight(Context ctx, View view, int duration) {
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        Animations.hide(view, Animations.withDuration(slide, duration));
    }
}
