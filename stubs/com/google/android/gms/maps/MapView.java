// Stand-in for the Google Maps SDK class com.google.android.gms.maps.MapView, written for this
// project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain view holding one {@link GoogleMap}; it draws no map. The host forwards its lifecycle;
 * from onCreate on, getMapAsync hands the map to its callback on the main looper. A tap on the
 * view is a tap on the map at that point, a long press a long click there.
 */
public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean created;
    private final GestureDetector gestures;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                map.onTap(event.getX(), event.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                map.onLongPress(event.getX(), event.getY());
            }
        });
    }

    public MapView(Context context, GoogleMapOptions options) {
        this(context);
        map.applyOptions(options);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (created) {
            mainThread.post(() -> callback.onMapReady(map));
        } else {
            waiting.add(callback);
        }
    }

    /** Like the real map, whose drawing surface fills it, the view takes the space it is offered, wrap_content too. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        for (OnMapReadyCallback callback : waiting) {
            mainThread.post(() -> callback.onMapReady(map));
        }
        waiting.clear();
    }

    // Nothing is drawn or fetched, so the other lifecycle steps have nothing to start, stop or save.

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        map.onLaidOut();
    }
}
