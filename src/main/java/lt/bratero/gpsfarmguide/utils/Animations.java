package lt.bratero.gpsfarmguide.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * Slides, pops and fades the map screen's bars and cards in and out.
 * Showing animations make the view visible before they start; hiding ones leave it gone when they
 * end. Without a duration the animation resource's own length is used.
 */
public class Animations {

    /**
     * Slides the view in from below.
     */
    public static void bottomUp(Context ctx, View view) {
        show(view, AnimationUtils.loadAnimation(ctx, R.anim.slide_bottom_up_700));
    }

    public static void bottomUp(Context ctx, View view, int duration) {
        show(view, withDuration(AnimationUtils.loadAnimation(ctx, R.anim.slide_bottom_up_700), duration));
    }

    /**
     * Slides the view out downwards.
     */
    public static void bottomDown(Context ctx, View view) {
        hide(view, AnimationUtils.loadAnimation(ctx, R.anim.slide_bottom_down_700));
    }

    public static void bottomDown(Context ctx, View view, int duration) {
        hide(view, withDuration(AnimationUtils.loadAnimation(ctx, R.anim.slide_bottom_down_700), duration));
    }

    /**
     * Slides the view in from above.
     */
    public static void topDown(Context ctx, View view) {
        show(view, AnimationUtils.loadAnimation(ctx, R.anim.top_down));
    }

    public static void topDown(Context ctx, View view, int duration) {
        show(view, withDuration(AnimationUtils.loadAnimation(ctx, R.anim.top_down), duration));
    }

    /**
     * Slides the view out upwards.
     */
    public static void topUp(Context ctx, View view) {
        hide(view, AnimationUtils.loadAnimation(ctx, R.anim.top_up));
    }

    public static void topUp(Context ctx, View view, int duration) {
        hide(view, withDuration(AnimationUtils.loadAnimation(ctx, R.anim.top_up), duration));
    }

    /**
     * Slides the view in from above while it fades in (for the cards laid over the map).
     */
    public static void topDownTrans(Context ctx, View view, int duration) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(AnimationUtils.loadAnimation(ctx, R.anim.top_down));
        set.addAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_in));
        show(view, withDuration(set, duration));
    }

    /**
     * Slides the view out upwards while it fades out.
     */
    public static void topUpTrans(Context ctx, View view, int duration) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(AnimationUtils.loadAnimation(ctx, R.anim.top_up));
        set.addAnimation(AnimationUtils.loadAnimation(ctx, R.anim.fade_out));
        hide(view, withDuration(set, duration));
    }

    /**
     * Grows the view from its centre.
     */
    public static void popIn(Context ctx, View view) {
        show(view, AnimationUtils.loadAnimation(ctx, R.anim.pop_in));
    }

    /**
     * Slides the view in from its right side.
     */
    public static void slideInFromRight(Context ctx, View view, int duration) {
        Animation slide = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        show(view, withDuration(slide, duration));
    }

    /**
     * Blinks the view without end: one fade out or back in lasts duration ms. It stops when the
     * view's animation is cleared.
     */
    public static void fadeInfinite(Context ctx, View view, int duration) {
        view.startAnimation(withDuration(AnimationUtils.loadAnimation(ctx, R.anim.fade_infinite), duration));
    }

    static Animation withDuration(Animation animation, int duration) {
        animation.setDuration(duration);
        return animation;
    }

    static void show(View view, Animation animation) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    static void hide(View view, Animation animation) {
        hide(view, animation, null);
    }

    /**
     * Once the view is gone, then (when given) runs.
     */
    static void hide(final View view, Animation animation, final Runnable then) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                if (then != null) {
                    then.run();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
