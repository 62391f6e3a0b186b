/*
 * Measures the screen and decides whether a map position falls inside a central box of the
 * display. Static helpers read display size, orientation and density, convert between dp and
 * pixels, set view margins and keep the screen on. calculateStatusBarHeight stores the status and
 * action bar height in default preferences under STATUS_BAR_HEIGHT, and getStatusBarHeight reads
 * it back. An instance first measures the marker bitmap and the screen in its constructor;
 * slinkimasSonan then uses that stored screen size, re-measuring after a rotation, to compute
 * offsets for a projected point.
 */
package lt.bratero.gpsfarmguide.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;

public class ScreenHelper {

    /**
     * Header height in dp that reject converts to pixels, with 40dp added on screens taller than
     * 600dp.
     */
    private final static int HEADER_HEIGHT = 50;
    /**
     * Screen size in pixels, filled by reject; slinkimasSonan builds its box from these two
     * values.
     */
    private int x;
    private int y;
    /**
     * Signed pixel distance by which the last checked point lies outside the box: negative is up
     * or left, positive is down or right, 0 when inside on that axis.
     */
    private int kurX;
    private int kurY;
    /**
     * Scaled pixel width and height of the marker_selected bitmap; they stay 0 if the scaling call
     * is unavailable.
     */
    private int xdpi=0;
    private int ydpi=0;
    /**
     * Orientation recorded by the last reject call, compared in slinkimasSonan to detect a
     * rotation.
     */
    private int orientation;
    /**
     * Four box corners from the last slinkimasSonan call; null until that method has run once.
     */
    List<Point> ribos;

    /**
     * Both measurements run here, so the size fields are set before any slinkimasSonan call.
     */
    public ScreenHelper(Context ctx){
        imgDydis(ctx);
        reject(ctx);
    }

    public int getKurX() {
        return kurX;
    }

    public int getKurY() {
        return kurY;
    }

    public int getXdpi() {
        return xdpi;
    }

    public int getYdpi() {
        return ydpi;
    }

    /**
     * Measures the marker_selected drawable at the default display's density and keeps its scaled
     * size.
     */
    public void imgDydis(Context ctx){

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        Bitmap icon = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.marker_selected);
        // A missing method on old platforms is swallowed, leaving both values at 0.
        try{
            xdpi = icon.getScaledWidth(metrics);
            ydpi = icon.getScaledHeight(metrics);
        }catch(NoSuchMethodError ex){
            //Ignoruojama App veiks
        }

    }

    /**
     * Only exact densities match; any other value, for example 2.625, falls through to "xhdpi".
     */
    public static String getDensity(Context ctx) {
        double density = ctx.getResources().getDisplayMetrics().density;
        if (density == 1.0)
            return "mdpi";
        if (density == 1.5)
            return "hdpi";
        if (density == 2.0)
            return "xhdpi";
        if (density == 3.0)
            return "xxhdpi";
        if (density == 4.0)
            return "xxxhdpi";

        return "xhdpi";
    }

    private static Display getDisplay(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    public static int getScreenHeight(Context ctx) {
        Point size = new Point();
        getDisplay(ctx).getSize(size);
        return size.y;
    }

    public static int getScreenOrientation(Context ctx) {
        return ctx.getResources().getConfiguration().orientation;
    }

    public static int getScreenWidth(Context ctx) {
        Point size = new Point();
        getDisplay(ctx).getSize(size);
        return size.x;
    }

    /**
     * Returns 0 until calculateStatusBarHeight has stored a value under the same key.
     */
    public static int getStatusBarHeight(Context ctx) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        return prefs.getInt(STATUS_BAR_HEIGHT, 0);
    }

    /*
     * Stores the status bar height plus the action bar height in the default preferences.
     */
    public static void calculateStatusBarHeight(Context ctx) {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the resource is not found, so the status bar part stays 0.
        int resourceId = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = ctx.getResources().getDimensionPixelSize(resourceId);
        }

        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // The action bar part counts only when the theme defines actionBarSize. Example: 24dp and
        // 56dp at density 2.0 store 48 + 112 = 160 pixels.
        if (ctx.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, ctx.getResources().getDisplayMetrics());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(STATUS_BAR_HEIGHT, actionBarHeight + statusBarHeight);

        // apply writes to disk in the background, but later reads of the same preferences already
        // see the new value.
        editor.apply();
    }

    public static int getViewHeight(View v) {
        // A spec of 0 is UNSPECIFIED with size 0, so the result is the view's own wanted height,
        // not limited by its parent.
        v.measure(0, 0);
        return v.getMeasuredHeight();
    }

    public static int getViewWidth(View v) {
        v.measure(0, 0);
        return v.getMeasuredWidth();
    }

    /**
     * Sets the view's top margin, in pixels. With animate the margin moves there from its present
     * value over the system's short animation time.
     */
    public static void setTopMargins(Context ctx, final View view, int topMargin, boolean animate) {
        // The view's layout params must be MarginLayoutParams, otherwise this cast throws
        // ClassCastException.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (!animate) {
            params.topMargin = topMargin;
            view.setLayoutParams(params);
            return;
        }
        // Animates from the current margin to the target, for example from 0 to 120 in evenly
        // timed steps.
        ValueAnimator animator = ValueAnimator.ofInt(params.topMargin, topMargin);
        animator.setDuration(ctx.getResources().getInteger(android.R.integer.config_shortAnimTime));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The same params object is changed on each frame and set again so the view is
                // laid out with the new margin.
                params.topMargin = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }

    /**
     * Keeps the screen from dimming and locking while the activity is shown, or lets it do so again.
     */
    public static void keepScreenOn(Activity activity, boolean keepOn) {
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Convert Density Pixels to Pixels
     */
    public static int dpToPx(double dp, Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // The result is truncated after conversion: 10.7dp at density 2.0 gives 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, metrics);
    }

    /**
     * Convert Pixels to Density Pixels
     */
    public static int pxToDp(int px, Context ctx) {
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // Uses the logical density: 100px at density 2.0 gives 100 / 2.0 = 50.
        int dp = Math.round(px / metrics.density);
        return dp;
    }

    /**
     * Records the current orientation and the display size in pixels for the box check.
     */
    public void reject(Context ctx) {
        this.orientation = ctx.getResources().getConfiguration().orientation;

        // getSize may be missing on old API levels; fall back to getWidth/getHeight
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();

        try {
            display.getSize(size);
            x = size.x;
            y = size.y;
        } catch (NoSuchMethodError ex) {
            x = display.getWidth();
            y = display.getHeight();
        }
        /* ---- screen dimensions in pixels end ---- */

		/* ---- free screen height, without header, is calculated depending on screen resolution ---- */
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        // Height in dp, for example 1920px at density 3.0 gives 640dp, which counts as a tall
        // screen.
        float dpHeight = (metrics.heightPixels / metrics.density);

        if (dpHeight > 600)
            this.dpToPx(HEADER_HEIGHT + 40, ctx);
        else
            this.dpToPx(HEADER_HEIGHT, ctx);
    }

    /**
     * Projects pozicija to screen pixels, sets kurX and kurY to its distance outside a centered
     * box, records the box corners and returns true only when the point is inside.
     */
    public boolean slinkimasSonan(Context ctx, LatLng pozicija, GoogleMap mMap) {

        boolean sonas = false;

        // check for orientation change
        int newOrientation = ctx.getResources().getConfiguration().orientation;

        // After a rotation the stored width and height are swapped, so they are measured again
        // before building the box.
        if (newOrientation != this.orientation)
            this.reject(ctx);

        // ---- reject map when marker is off-screen

        Projection projection = mMap.getProjection();

        Point screenPoint = projection.toScreenLocation(pozicija);
        double top, bottom, left, right;

        // Height above width means portrait; a square screen takes the landscape branch. Example
        // 1080x1920 portrait: left 129.6, right 950.4, top 288, bottom 1344.
        if (y > x) {
            // portrait: 12% side margins
            right = x - (x * 0.12);
            left = x * 0.12;
            bottom = y - (y * 0.3);
            top = y * 0.15;
        } else {
            // landscape: 8% side margins
            right = x - (x * 0.08);
            left = x * 0.08;
            bottom = y - (y * 0.3);
            top = y * 0.15;
        }

        // Example with top 288: a point at y 100 gives kurY = -(288 - 100) = -188; with bottom
        // 1344 a point at y 1500 gives 156.
        if (screenPoint.y < top) {
            // above the top border
            kurY = -((int) top - screenPoint.y);//... pixels up
            Log.i("SLINKIMAS", "UP");
        } else if (screenPoint.y > bottom) {
            // below the bottom border
            kurY = -((int) bottom - screenPoint.y);//... pixels down
            Log.i("SLINKIMAS", "DOWN");
        } else {
            kurY = 0;
        }

        // Same sign rule as kurY: with left 129.6, a point at x 50 gives kurX = -(129 - 50) = -79.
        if (screenPoint.x < left) {
            // left of the left border
            kurX = -((int) left - screenPoint.x);//... pixels left
            Log.i("SLINKIMAS", "LEFT");
        } else if (screenPoint.x > right) {
            // right of the right border
            kurX = -((int) right - screenPoint.x);//... pixels right
            Log.i("SLINKIMAS", "RIGHT");
        } else {
            // everything good
            kurX = 0;
        }

        // Corners in the order bottom-right, top-right, bottom-left, top-left, truncated to whole
        // pixels.
        ribos = new ArrayList<>();
        ribos.add(new Point((int) right, (int) bottom)); //apatine desine
        ribos.add(new Point((int) right, (int) top)); //virsutine desine
        ribos.add(new Point((int) left, (int) bottom)); //apatine kaire
        ribos.add(new Point((int) left, (int) top)); //virsutine kaire


        // Comparisons are strict, so a point exactly on a border returns false even though kurX
        // and kurY are 0 there.
        if (
                screenPoint.y > top &&
                        screenPoint.y < bottom &&
                        screenPoint.x > left &&
                        screenPoint.x < right) {
            sonas = true;
        }
        return sonas;
    }

    /**
     * Preferences key shared by calculateStatusBarHeight and getStatusBarHeight.
     */
    public static final String STATUS_BAR_HEIGHT = "status_bar_height";
}
