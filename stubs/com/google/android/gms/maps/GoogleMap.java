// Stand-in for the Google Maps SDK class com.google.android.gms.maps.GoogleMap, written for this
// project: Google Play services, which draws the real map, is not on the machines that run it.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.google.android.gms.maps.model.AdvancedMarker;
import com.google.android.gms.maps.model.AdvancedMarkerOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The map of one MapView. Nothing is drawn: the map keeps its camera, its markers, shapes and
 * overlays with their options, and its settings and listeners. Camera updates take effect at once
 * (getCameraPosition shows them); the camera listeners and the end of an animation are told on the
 * main looper, once per batch of changes, and a camera change made while an animation is pending
 * cancels it. A tap on the MapView goes to the topmost marker near it, else to the topmost
 * clickable polygon, polyline or circle under it, else to the map-click listener; a long press
 * goes to the map-long-click listener.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** Half the side of the square around a marker's position that a tap hits, in dp. */
    private static final float MARKER_TOUCH_DP = 24f;
    /** How far beside a polyline a tap still hits it, in dp. */
    private static final float LINE_TOUCH_DP = 12f;
    private static final double EARTH_RADIUS = 6371009.0;

    private final View view;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polygon> polygons = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final List<Circle> circles = new CopyOnWriteArrayList<>();
    private final List<GroundOverlay> groundOverlays = new CopyOnWriteArrayList<>();
    private final List<TileOverlay> tileOverlays = new CopyOnWriteArrayList<>();
    private final int[] padding = new int[4];

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private Location myLocation;
    private final LocationSource.OnLocationChangedListener myLocationListener = location -> {
        myLocation = location;
        OnMyLocationChangeListener listener = this.myLocationChangeListener;
        if (listener != null) listener.onMyLocationChange(location);
    };

    private boolean frameScheduled;
    private int moveReason;
    private boolean animating;
    private CancelableCallback animationCallback;
    private final Runnable frame = this::deliverCameraFrame;
    private OnMapLoadedCallback mapLoadedCallback;

    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnPolygonClickListener polygonClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnCircleClickListener circleClickListener;
    private OnGroundOverlayClickListener groundOverlayClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraMoveCanceledListener cameraMoveCanceledListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    GoogleMap(View view) {
        this.view = view;
    }

    // ----- camera -----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /**
     * Fixed at 21 in this stub, unlike the SDK, whose maximum depends on the camera's location and
     * the map type, so satellite or terrain may allow less.
     */
    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    /**
     * Fixed at 2 in this stub, unlike the SDK, whose minimum is the same everywhere but can vary
     * between devices and map sizes.
     */
    public float getMinZoomLevel() {
        return MIN_ZOOM;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition next = update.change.apply(this);
        interruptAnimation();
        setCamera(next, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        CameraPosition next = update.change.apply(this);
        interruptAnimation();
        animating = true;
        animationCallback = callback;
        setCamera(next, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The animation ends on the next main-looper turn, whatever the duration. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        animateCamera(update, callback);
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight(), padding.clone(), density());
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    private void setCamera(CameraPosition next, int reason) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        camera = zoom == next.zoom ? next : new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (!frameScheduled) {
            frameScheduled = true;
            moveReason = reason;
            mainThread.post(frame);
        }
    }

    /** An animation still pending when the camera is changed again is cancelled, as on a device. */
    private void interruptAnimation() {
        if (!animating) return;
        animating = false;
        CancelableCallback callback = animationCallback;
        animationCallback = null;
        if (cameraMoveCanceledListener != null) cameraMoveCanceledListener.onCameraMoveCanceled();
        if (callback != null) callback.onCancel();
    }

    private void deliverCameraFrame() {
        frameScheduled = false;
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(moveReason);
        if (cameraMoveListener != null) cameraMoveListener.onCameraMove();
        CancelableCallback callback = animationCallback;
        animating = false;
        animationCallback = null;
        if (callback != null) callback.onFinish();
        // A move started by the callback keeps the camera busy: idle comes after that one.
        if (!frameScheduled && cameraIdleListener != null) cameraIdleListener.onCameraIdle();
    }

    // ----- settings -----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /** Keeps the style; with nothing drawn here it is always taken. */
    public boolean setMapStyle(MapStyleOptions style) {
        mapStyle = style;
        return true;
    }

    public void setContentDescription(String description) {
        view.setContentDescription(description);
    }

    // ----- my location -----

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Needs a location permission, as on a device; while enabled the location source is active. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasLocationPermission()) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or"
                    + " ACCESS_COARSE_LOCATION");
        }
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        if (locationSource == null) return;
        if (enabled) {
            locationSource.activate(myLocationListener);
        } else {
            locationSource.deactivate();
        }
    }

    public void setLocationSource(LocationSource source) {
        if (myLocationEnabled && locationSource != null) locationSource.deactivate();
        locationSource = source;
        if (myLocationEnabled && source != null) source.activate(myLocationListener);
    }

    @Deprecated
    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    private boolean hasLocationPermission() {
        android.content.Context context = view.getContext();
        int pid = Process.myPid();
        int uid = Process.myUid();
        return context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid)
                == PackageManager.PERMISSION_GRANTED
                || context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid)
                == PackageManager.PERMISSION_GRANTED;
    }

    // ----- objects on the map -----

    public Marker addMarker(MarkerOptions options) {
        if (options instanceof AdvancedMarkerOptions) {
            return new AdvancedMarker((AdvancedMarkerOptions) options, markers);
        }
        return new Marker(options, markers);
    }

    public Polygon addPolygon(PolygonOptions options) {
        return new Polygon(options, polygons);
    }

    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline(options, polylines);
    }

    public Circle addCircle(CircleOptions options) {
        return new Circle(options, circles);
    }

    public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        return new GroundOverlay(options, groundOverlays);
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return new TileOverlay(options, tileOverlays);
    }

    /** Removes every marker, shape and overlay. */
    public void clear() {
        markers.clear();
        polygons.clear();
        polylines.clear();
        circles.clear();
        groundOverlays.clear();
        tileOverlays.clear();
    }

    // ----- rendering -----

    /** Called once after the map view has a size (at once when it has one already). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mapLoadedCallback = callback;
        onLaidOut();
    }

    /** The map view drawn into a bitmap of its size, on the main thread; null while it has no size. */
    public void snapshot(SnapshotReadyCallback callback) {
        mainThread.post(() -> {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    // ----- listeners -----

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Kept; this map has no drag gesture, so it is never called. */
    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnPolygonClickListener(OnPolygonClickListener listener) {
        polygonClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnCircleClickListener(OnCircleClickListener listener) {
        circleClickListener = listener;
    }

    /** Kept; ground overlays here are not clickable, so it is never called. */
    public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) {
        groundOverlayClickListener = listener;
    }

    /** Kept; no info window is drawn here, so it is never clicked. */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** Kept; no info window is drawn here, so it is never clicked. */
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
        infoWindowLongClickListener = listener;
    }

    /** Kept; no info window is drawn here. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        cameraMoveCanceledListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    @Deprecated
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationChangeListener = listener;
    }

    // ----- what MapView hands over -----

    int viewWidth() {
        return view.getWidth();
    }

    int viewHeight() {
        return view.getHeight();
    }

    int[] padding() {
        return padding.clone();
    }

    float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /**
     * The liteMode option is not read here, so a lite-mode map stays a full map in this stub,
     * unlike the SDK, which shows a still image for it.
     */
    void applyOptions(GoogleMapOptions options) {
        if (options.mapType != null) mapType = options.mapType;
        if (options.camera != null) camera = options.camera;
        if (options.mapToolbarEnabled != null) uiSettings.setMapToolbarEnabled(options.mapToolbarEnabled);
        if (options.compassEnabled != null) uiSettings.setCompassEnabled(options.compassEnabled);
        if (options.zoomControlsEnabled != null) uiSettings.setZoomControlsEnabled(options.zoomControlsEnabled);
        if (options.zoomGesturesEnabled != null) uiSettings.setZoomGesturesEnabled(options.zoomGesturesEnabled);
        if (options.scrollGesturesEnabled != null) uiSettings.setScrollGesturesEnabled(options.scrollGesturesEnabled);
        if (options.tiltGesturesEnabled != null) uiSettings.setTiltGesturesEnabled(options.tiltGesturesEnabled);
        if (options.rotateGesturesEnabled != null) uiSettings.setRotateGesturesEnabled(options.rotateGesturesEnabled);
    }

    void onLaidOut() {
        if (mapLoadedCallback == null || view.getWidth() <= 0 || view.getHeight() <= 0) return;
        mainThread.post(() -> {
            OnMapLoadedCallback callback = mapLoadedCallback;
            mapLoadedCallback = null;
            if (callback != null) callback.onMapLoaded();
        });
    }

    void onTap(float x, float y) {
        Projection projection = getProjection();
        float density = density();

        Marker tappedMarker = null;
        // The SDK hits a marker by its drawn icon around its anchor, but this stub hits a square
        // of fixed size centred on the position, whatever the icon.
        float reach = MARKER_TOUCH_DP * density;
        for (Marker marker : markers) {
            if (!marker.isVisible()) continue;
            Point at = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(at.x - x) <= reach && Math.abs(at.y - y) <= reach
                    && (tappedMarker == null || marker.getZIndex() >= tappedMarker.getZIndex())) {
                tappedMarker = marker;
            }
        }
        if (tappedMarker != null) {
            OnMarkerClickListener listener = markerClickListener;
            if (listener == null || !listener.onMarkerClick(tappedMarker)) {
                // The SDK's default: centre the marker and open its info window.
                interruptAnimation();
                // The SDK animates the camera to the tapped marker, but this stub sets the camera
                // at once, and the camera listeners hear of it on the next main-looper turn.
                setCamera(CameraPosition.builder(camera).target(tappedMarker.getPosition()).build(),
                        OnCameraMoveStartedListener.REASON_API_ANIMATION);
                if (tappedMarker.getTitle() != null) tappedMarker.showInfoWindow();
            }
            return;
        }

        LatLng point = projection.fromScreen(x, y);
        Object tapped = null;
        float topZIndex = Float.NEGATIVE_INFINITY;
        if (polygonClickListener != null) {
            for (Polygon polygon : polygons) {
                if (polygon.isClickable() && polygon.isVisible() && polygon.getZIndex() >= topZIndex
                        && polygonContains(polygon, point)) {
                    tapped = polygon;
                    topZIndex = polygon.getZIndex();
                }
            }
        }
        if (polylineClickListener != null) {
            for (Polyline polyline : polylines) {
                if (polyline.isClickable() && polyline.isVisible() && polyline.getZIndex() >= topZIndex
                        && lineNear(projection, polyline.getPoints(), x, y,
                                polyline.getWidth() / 2 + LINE_TOUCH_DP * density)) {
                    tapped = polyline;
                    topZIndex = polyline.getZIndex();
                }
            }
        }
        if (circleClickListener != null) {
            for (Circle circle : circles) {
                if (circle.isClickable() && circle.isVisible() && circle.getZIndex() >= topZIndex
                        && distance(circle.getCenter(), point) <= circle.getRadius()) {
                    tapped = circle;
                    topZIndex = circle.getZIndex();
                }
            }
        }
        if (tapped instanceof Polygon) {
            polygonClickListener.onPolygonClick((Polygon) tapped);
        } else if (tapped instanceof Polyline) {
            polylineClickListener.onPolylineClick((Polyline) tapped);
        } else if (tapped instanceof Circle) {
            circleClickListener.onCircleClick((Circle) tapped);
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    void onLongPress(float x, float y) {
        OnMapLongClickListener listener = mapLongClickListener;
        if (listener != null) listener.onMapLongClick(getProjection().fromScreen(x, y));
    }

    /** Inside the outline and outside every hole, on the Mercator plane (even-odd rule). */
    private static boolean polygonContains(Polygon polygon, LatLng point) {
        if (!ringContains(polygon.getPoints(), point)) return false;
        for (List<LatLng> hole : polygon.getHoles()) {
            if (ringContains(hole, point)) return false;
        }
        return true;
    }

    private static boolean ringContains(List<LatLng> ring, LatLng point) {
        double x = Projection.unitX(point.longitude);
        double y = Projection.unitY(point.latitude);
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            double xi = Projection.unitX(ring.get(i).longitude);
            double yi = Projection.unitY(ring.get(i).latitude);
            double xj = Projection.unitX(ring.get(j).longitude);
            double yj = Projection.unitY(ring.get(j).latitude);
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }

    private static boolean lineNear(Projection projection, List<LatLng> points, float x, float y, float reach) {
        Point previous = null;
        for (LatLng vertex : points) {
            Point current = projection.toScreenLocation(vertex);
            if (previous != null && segmentDistance(previous, current, x, y) <= reach) return true;
            previous = current;
        }
        return false;
    }

    private static double segmentDistance(Point a, Point b, float x, float y) {
        double dx = b.x - a.x;
        double dy = b.y - a.y;
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0 ? 0 : ((x - a.x) * dx + (y - a.y) * dy) / lengthSquared;
        t = Math.max(0, Math.min(1, t));
        return Math.hypot(a.x + t * dx - x, a.y + t * dy - y);
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ----- callbacks and listeners -----

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnPolygonClickListener {
        void onPolygonClick(Polygon polygon);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnCircleClickListener {
        void onCircleClick(Circle circle);
    }

    public interface OnGroundOverlayClickListener {
        void onGroundOverlayClick(GroundOverlay groundOverlay);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnInfoWindowLongClickListener {
        void onInfoWindowLongClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    @Deprecated
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
