package lt.bratero.gpsfarmguide.sprayer;

import android.app.ProgressDialog;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;
import lt.bratero.gpsfarmguide.AppPermissions;
import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.TestTimeUtility;
import lt.bratero.gpsfarmguide.database.DbTracks;
import lt.bratero.gpsfarmguide.dialogs.TrackDialogs;
import lt.bratero.gpsfarmguide.gps.AppLocationProvider;
import lt.bratero.gpsfarmguide.sprayer.navigation.AsyncNavigationLinesGenerator;
import lt.bratero.gpsfarmguide.sprayer.navigation.NavigationLines;
import lt.bratero.gpsfarmguide.sprayer.spray.Sprayer;
import lt.bratero.gpsfarmguide.sprayer.spray.SprayerUsingPolyline;
import lt.bratero.gpsfarmguide.sprayer.spray.TrackSprayerInterface;
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;
import lt.bratero.gpsfarmguide.utils.Preferences;
import com.google.maps.android.SphericalUtil;
import lt.bratero.gpsfarmguide.widgets.BottomNavigationBar.BarUpdater;
import lt.bratero.gpsfarmguide.widgets.TopNavigationBar.TopRunningNavigationBar;

public class SprayController implements AsyncNavigationLinesGenerator.OnShtrichLineSetListener {


	// Application context for querying string resources
	private Context ctx;
	private CCalcs crds;
	private Marker markLocation;

	// Statusas, 0 - nieko neveikia, 1 - paruostas spraydinimui,
	// 2 - Paspaustas start, reikia pirmos navigacines,
	// 3 - reikia pirmi navigacines, 4 - spraydina, 5 - sustabdyta
	private int status = 0;
	private int sprayState = 1;

	// Bus naudojama kaip parodymui į mapa, kad galima būtų klausytis ir lyginti
	private ModelTrack path ;
	private double techWidth;
	private LatLng lastPoint = null;
	private LatLng lastSprayed = null;
	private LatLng lastRawPoint = null;
	private NavigationLines navig;
	private double bearingLastCamera = 0;
	private TrackSprayerInterface sprayer;


	/**
	 * Navigation start mode, selects how spraying begins in initSpray
	 */
	private int naviType = 0;

	/**
	 * If first navigation point is taken.
	 * For full and half automatic navigation
	 * Not taken = false
	 * Taken = true
	 */
	private boolean autoFirstTaken = false;

	/**
	 * Counts points entered after the first navigation point was taken in automatic mode
	 */
	private int coordsCount = 0;

	/**
	 * Should be true only if automatic navigation is enabled
	 */
	private boolean automaticBegin = false;

	/**
	 * Where GPS is places on Tractor
	 */
	private double gps_location = 0;

	/**
	 * Where implement is located :
	 */
	private double implement_location =0;

	/**
	 * Tells us if gps location was unstable before
	 */
	private boolean error = false;

	/**
	 * Jumped point is point which brokes track algoritm.
	 * If point is not correct. it is deletedIf track return to track.
	 * Track restored from this point
	 */
	private List<LatLng> jumped_points = new ArrayList<>();

	/**
	 * Tells that spraying was resumed from pause.
	 * This state will dissable point correction
	 * Will be disabled on point entered correctly
	 */
	private boolean resumed = false;

	/**
	 * Flag that tells if sprayed area is drawn on map.
	 */
	private boolean displayPolygons = true;

	/**
	 * This blocks sprayer from threading problem,
	 * when PointEntered is called two times before update
	 */
	private boolean point_is_spraying = false;

	private TrackDialogs tracksDialogs = new TrackDialogs();

	TestTimeUtility time;

	/**
	 * Used to crate call navigation in half auto mode;
	 */
	Marker mark1, mark2;
	LatLng naviLineOne;
	LatLng naviLineTwo;

	/**
	 * Flag that tells if camera
	 * is currently in animation and next animation could be run
	 */
	private boolean animatingCamera = false;

	/**
	 * Get the location for  marker
	 */
	Location location;

	/**
	 * Will receive the dataSource
	 */
	private AppLocationProvider.AppCustomLocationSource locationSource;

	/**
	 * Bottom status bar Updater.
	 */
	private BarUpdater statusBarUpdater;

	/**
	 * Shtrich line progress dialog
	 */
	private ProgressDialog progress;

	private MarkerOptions locMarkOptions;

	/**
	 * Class constructor.
	 *
	 * @param ctx           Needed to get String resouces and anything needed by context
	 * @param equipmentWidth sprayerWidth for spraying area calculation
	 */
	public SprayController(Context ctx, double equipmentWidth, int naviType) {
		this.ctx = ctx;

		this.crds = new CCalcs();
		techWidth = equipmentWidth;
		this.naviType = naviType;
		this.autoFirstTaken = false;
		this.automaticBegin = false;
		navig = new NavigationLines(ctx, equipmentWidth);
		path = new ModelTrack(0, Data.getInstance().getCurrent_measuring().getId(), "", 0,0, new ArrayList<LatLng>(), equipmentWidth);

		statusBarUpdater = new BarUpdater(onGuiRequest);
		// Time utility
		time = new TestTimeUtility();

		locMarkOptions = new MarkerOptions()
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.tractor_ic))
				.draggable(false).anchor(0.5f, 0.7f).snippet("marker_empty").flat(true);

		locationSource = new AppLocationProvider.AppCustomLocationSource();
		locationSource.activate(onLocationChanged);
	}

	/**
	 * This cals spray init to be followed by next navigation process.
	 * Method sets Main Spraying parameters such as gps loc, imple loc.
	 * Sprayer drawing paths, type etc...
	 */
	public int initSprayPolygons( List<List<LatLng>> sprayArea, ModelTrack track , double area ) {
		// Sprayer init
		sprayer = new Sprayer( techWidth);
		// Get parameter for display SPray area or not
		displayPolygons = Preferences.Companion.getPreferences().isDisplaySprayedArea();
		sprayer.setIsDraw(displayPolygons);

		// Navigation line points saved with the track
		LatLng lastNavPointA = null;
		LatLng lastNavPointB = null;


		if (track != null) {
			this.path = track;
			sprayer.setPolys(sprayArea, area);
			// Saved navigation lines are reused only when at least two points exist; otherwise
			// both points stay null.
			if (this.path != null && this.path.getNaviLines() != null && path.getNaviLines().size() > 1){
				lastNavPointA = this.path.getNaviLines().get(0);
				lastNavPointB = this.path.getNaviLines().get(1);
			}
		}
		return initSpray(lastNavPointA, lastNavPointB);
	}

	/**
	 * This cals spray init to be followed by next navigation process.
	 * Method sets Main Spraying parameters such as gps loc, imple loc.
	 * Sprayer drawing paths, type etc...
	 */
	public int initSprayPolyline( List<Polyline> sprayArea, ModelTrack track , double area ) {
		// Sprayer init
		sprayer = new SprayerUsingPolyline(techWidth);
		// Get parameter for display SPray area or not
		displayPolygons = Preferences.Companion.getPreferences().isDisplaySprayedArea();
		sprayer.setIsDraw(displayPolygons);

		// Navigation line points saved with the track
		LatLng lastNavPointA = null;
		LatLng lastNavPointB = null;


		if (track != null ) {
			this.path = track;
			sprayer.setPolys(sprayArea, area);
			if (this.path != null && this.path.getNaviLines() != null && path.getNaviLines().size() > 1){
				lastNavPointA = this.path.getNaviLines().get(0);
				lastNavPointB = this.path.getNaviLines().get(1);
			}
		}
		return initSpray(lastNavPointA, lastNavPointB);
	}

	/**
	 * Method sets Main Spraying parameters such as gps loc, imple loc.
	 * Sprayer drawing paths, type etc...
	 * @param lastNavPointA - was before natigation p1
	 * @param lastNavPointB - was before navigation p2
	 */
	private int initSpray(LatLng lastNavPointA, LatLng lastNavPointB){
		// a and b markers for navigation set
		mark1 = null;
		mark2 = null;
		coordsCount = 0;

		TopRunningNavigationBar navigationTop = Data.getInstance().getNavigationTop();

		// Removing before adding keeps a single registration when init runs more than once.
		App.getLocationProvider().getLocationsources().remove(locationSource);
		App.getLocationProvider().getLocationsources().add(locationSource);

		statusBarUpdater.run();

		Data.getInstance().getMap().setOnMapClickListener(onMapClicked);

		Data.getInstance().getMap().setOnCameraMoveListener(onCameraMoveListener);

		/**
		 * Navigation type:
		 * 0 - recording starts at once, navigation points are entered while driving.
		 * 1 - waits for two navigation points entered by user.
		 * 2 - navigation lines are generated from the last navigation points.
		 * 3 - like 2, but the previous track is dropped and a new one is started.
		 */
		switch (naviType){
			case 0:
				navigationTop.setState(3);
				// Status 2 ignores map clicks, since onMapClicked acts only in status 3. In this
				// mode, navigation points come only from addNavigationPointFromGps.
				status = 2;
				sprayState = 4;
				automaticBegin = true;
				statusBarUpdater.startTimer();
				path.setStartDate(System.currentTimeMillis());

				break;
			case 1:
				navigationTop.setState(1);
				status = 3;
				sprayState = 1;
				break;
			case 2:
				navigationTop.showError(ctx.getString(R.string.please_wait));
				status = 3;
				sprayState = 1;
				setShtrich(lastNavPointA,lastNavPointB);
				break;

			case 3:
				// Clears last lines from map, becouse we will not use them
				path.removePath();
				// Cleans last sprayed Polygon
				sprayer.reset();
				// Also removes displayed polyglons after track followinf
				Data.getInstance().getDisplayTrackInMap().removeFromMap();
				// newOne
				path = new ModelTrack(0, Data.getInstance().getCurrent_measuring().getId(), "", 0,0, new ArrayList<LatLng>(), techWidth);
				// Setting track start
				path.setStartDate(System.currentTimeMillis());

				navigationTop.showError(ctx.getString(R.string.please_wait));
				status = 3;
				sprayState = 1;
				setShtrich(lastNavPointA,lastNavPointB);
				break;
		}

		gps_location = Preferences.Companion.getPreferences().getGPSLocationInTractor();
		implement_location = Preferences.Companion.getPreferences().getImplementLocation();

		try {
			if (Data.getInstance().getMap().getMyLocation() != null) {
				LatLng lastPoint = new LatLng(Data.getInstance().getMap().getMyLocation().getLatitude(), Data.getInstance().getMap().getMyLocation().getLongitude());
				if (markLocation != null) markLocation.remove();
				// Places the tractor marker at the map's last known location. Any failure here is
				// swallowed so that init still completes.
				markLocation = Data.getInstance().getMap().addMarker(locMarkOptions.position(lastPoint));
			}
		} catch (Throwable e){ e.printStackTrace(); }

		App.getLocationProvider().startNavigation();
		// The built-in location dot is turned off while the tractor marker shows the position.
		Data.getInstance().getMap().setMyLocationEnabled(false);
		return 1;
	}

	/**
	 * Method that stops spray.
	 */
	public void endSpray(){
		sprayer.deleteSprayed();
		navig.removeNaviLines();
		status= 1;
		sprayState = 1;

		locationSource.deactivate();
		App.getLocationProvider().getLocationsources().remove(locationSource);
		App.getLocationProvider().startFree();

		Data.getInstance().getMap().setMyLocationEnabled(true);

		if (markLocation != null) markLocation.remove();

		// Drop of path
		path.removePath();
		// Bottom bar stop
		if (statusBarUpdater != null) {
			statusBarUpdater.stop();
			// Nulled after stopping, so a repeated endSpray skips the stop.
			statusBarUpdater = null;
		}
		// Remove marker navi in points
		if (mark1 != null) mark1.remove();
		if (mark2 != null) mark2.remove();

		path.setDistance(path.getPath());
		path.setArea(sprayer.getArea());
		path.setNaviLines(naviLineOne, naviLineTwo);
		path.setEndDate(System.currentTimeMillis());
		path.appendTimeWasted(Data.getInstance().getNavigationBottom().getTime_elapsed());
		// A track is saved only if it covered some area or distance and the field is still under
		// its track limit. A track with an id is overwritten; otherwise a new one is saved.
		if ((sprayer.getArea() > 0.001 || path.getPath() > 1)
				&& new DbTracks().getTracksCount(Data.getInstance().getCurrent_measuring().getId()) < AppPermissions.tracksPerFieldLimit()) {

			if (this.path.getId() != 0){
				tracksDialogs.overriteTrack(ctx, path);
			} else {
				tracksDialogs.saveTrack(ctx, path);
			}
		}
		Data.getInstance().getMap().setOnCameraMoveListener(null);
	}

	/**
	 * Method that resumes or pauses spray process
	 */
	public void pauseResumeSpray(boolean resume){
		if (resume){
			sprayState = 4;
			// Cleared at the end of the next sprayPoint, so only one fix skips the jump check.
			resumed = true; // This prevents error correction
		} else {
			sprayState = 5;
			sprayer.pauseSpraying();
		}
	}

	/**
	 * Task for Camera move listener.
	 * Mainly used to redraw sprayed area, during map move.
	 */
	public void onCameraMove() {
		sprayer.onCameraMove();

	}

	public void onCameraIdle() {
	}

	/**
	 * Easy onMapClickListener for inserting Navigation points.
	 */
	public GoogleMap.OnMapClickListener onMapClicked = new GoogleMap.OnMapClickListener() {

		@Override
		public void onMapClick(LatLng point) {
			if (status == 3){
				ABInput(point);
			}
		}
	};

	/**
	 * Redraws sprayed area while the map is moving.
	 */
	public GoogleMap.OnCameraMoveListener onCameraMoveListener = new GoogleMap.OnCameraMoveListener() {

		@Override
		public void onCameraMove() {
			sprayer.onCameraMove();
		}
	};

	public boolean addNavigationPointFromGps(){
		if (lastPoint != null) {
			ABInput(lastPoint);
			return true;
		}
		return false;
	}

	private void ABInput(LatLng point){
		// The first call places A; the second places B, clears both markers and starts line
		// generation. A third call begins a new pair.
		if (mark1 == null) {
			mark1 = Data.getInstance().getMap().addMarker(new MarkerOptions().position(point).snippet("NV"));
			autoFirstTaken = true;
			if (status == 3) {
				Data.getInstance().getNavigationTop().setState(2);
			}
			if (status == 2){
				Data.getInstance().getNavigationTop().setState(4);
			}
		} else {
			mark2 = Data.getInstance().getMap().addMarker(new MarkerOptions().position(point).snippet("NV"));

			// Kept so that endSpray can store this line pair with the track.
			naviLineOne = mark1.getPosition();
			naviLineTwo = mark2.getPosition();

			LatLng p1 = mark1.getPosition();
			LatLng p2 = mark2.getPosition();

			mark1.remove();
			mark1 = null;

			mark2.remove();
			mark2 = null;

			setShtrich(p1, p2);
		}
	}

	/**
	 * Ideally called from GPS when getting new position
	 */
	public void pointEntered(LatLng point){
		// Guards against a second fix arriving while the previous one is still being processed.
		// Every return below must clear this flag first, or all later fixes would be ignored.
		if (point_is_spraying) return;

		point_is_spraying = true;

		if (lastPoint != null){
			double speed = getLocatinSpeed();
			double dist = crds.distanceBetween(lastRawPoint, point);

			// Sometimes GPS gets coordinates that are far-far away from your current position
			// These cordinates will spoil your spraying. If distance beetween is bigger than speed plus 50,
			// we ignore these position
			if (dist > speed + 50 && !resumed && status == 4) {
				error = true;
				Data.getInstance().getNavigationTop().showError(ctx.getString(R.string.unstable_gps_signal));

				// Faild
				point_is_spraying = false;

				// Jumped fixes must follow each other within the same limit. A jump far from the
				// previous jumped fix clears the list, and that fix itself is discarded.
				if (jumped_points.size() != 0){
					if (!(crds.distanceBetween(jumped_points.get(jumped_points.size()-1), point) < speed + 50)){
						jumped_points.clear();
						return;
					}
				}
				jumped_points.add(point);

				// The third consecutive jumped fix that agrees with the others is taken as the
				// real position and sprayed.
				if (jumped_points.size() > 2){
					// Yeah... Somehow this point was not the one
					Data.getInstance().getNavigationTop().dissmissError();
					error = false;
					// Usual routine pointEntered;
					sprayPoint(point);
					jumped_points.clear();
				}
				return;
			} else if (error){
				Data.getInstance().getNavigationTop().dissmissError();
				error = false;
			}
			// Any accepted fix discards pending jumped fixes.
			jumped_points.clear();
		}
		// Real action
		sprayPoint(point);
		point_is_spraying = false;
	}

	/**
	 * Returns location for Speed.
	 */
	public double getLocatinSpeed(){
		if (location != null ) return location.getSpeed();
		return 0;
	}

	LocationSource.OnLocationChangedListener onLocationChanged = new LocationSource.OnLocationChangedListener() {

		@Override
		public void onLocationChanged(Location location) {
			LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());

			if (markLocation == null){
				markLocation = Data.getInstance().getMap().addMarker(locMarkOptions.position(loc));
			} else markLocation.setPosition(loc);

			// Time
			time.start();

			SprayController.this.location = location;
			LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
			pointEntered(point);

			// Time
			time.finishToCatLog("Sprayed in millis :" + point.toString());
		}
	};

	/**
	 * Method that sets sprayer points
	 */
	public void sprayPoint(LatLng point){

		if (lastPoint != null) {
			Log.e("SPRAY SPRAY", "SPRAYED DIST " + SphericalUtil.computeDistanceBetween(lastPoint, point));
		}

		boolean cameraMoveInvoked = false;

		// Autostart option
		if (automaticBegin && lastPoint != null) {
			double bearing = crds.lineSegmentBearing(lastRawPoint, point);
			seekCamera(point, bearing, true);

			cameraMoveInvoked = true;
			automaticBegin = false;
		}

		// SEMI AUTOMATIC Navigation Second point entered;
		if (status == 2 && autoFirstTaken) {
			coordsCount++;

			// In automatic mode, once more than two fixes follow the first navigation point, the
			// top bar moves on to state 5.
			if (coordsCount > 2) {
				Data.getInstance().getNavigationTop().setState(5);

			}

		}

		// The 10.2 default lets the very first fix pass the 0.2 filter below and become lastPoint.
		// Heading and distance are measured between raw fixes, while lastPoint holds the
		// already offset point.
		double offsetedDistance = 10.2;
		LatLng rawPoint = point;
		if (lastPoint != null) {
			double bearing = crds.lineSegmentBearing(lastRawPoint, point);
			markLocation.setRotation((float) bearing);
			offsetedDistance = crds.distanceBetween(lastRawPoint, point);

			if (implement_location != 0) {
				// The implement offset is applied backwards along the heading, then the GPS offset
				// sideways at +90°. Spraying, the path and navigation all use this shifted point,
				// while the marker rotation uses the raw heading.
				point = SphericalUtil.computeOffset(point, implement_location, bearing + 180);
			}
			if (gps_location != 0) {
				// Offseting this value
				point = SphericalUtil.computeOffset(point, gps_location, bearing + 90);
			}
			// The camera stays put while waiting for navigation points (status 3). It is also not
			// moved twice when the autostart branch above already moved it.
			if (status != 3 && !cameraMoveInvoked) {
				seekCamera(point, bearing, false);
			}

			// Remaining line drawing
			if (status == 4)
				navig.navigate(point, lastPoint, crds);
		}
		// Adds point to movement only if it moved more than 20 cm
		if (offsetedDistance > .2) {
			// The sprayer only gets points while spraying (sprayState 4).
			// The path still records every point, flagged by whether it was sprayed.
			if (sprayState == 4) {
				sprayer.sprayPoint(point);
				lastSprayed = point;
			}

			this.path.addPoint(point, sprayState == 4);
			lastPoint = point;
			lastRawPoint = rawPoint;
		}

		if (resumed) {
			resumed = false;
		}
	}

	public void seekCamera(LatLng point, double bearing, boolean ignore_bearing){

		// The camera heading changes only when the new heading differs by more than 15°. Going
		// from 10° to 20° keeps 10°.
		if (Math.abs(crds.getBearingDifference(bearing, bearingLastCamera)) > 15)
			bearingLastCamera = bearing;

		// If Navigation Line exists the camera follows the direction of its line
		if (Data.getInstance().getNavigation() != null && Data.getInstance().getNavigation().size() > 0 && navig.isNavigationSelected()) {
			LatLng[] navi = navig.getNavigationLinesAsLatLng();
			double bearingNavi = crds.lineSegmentBearing(navi[0], navi[1]);
			double optimalBearing = Math.abs(crds.getBearingDifference(bearingNavi, bearing));

			// When driving against the navigation line, the camera faces the opposite way of the
			// line. With the line at 30° and a heading of 200°, the difference is 170°, so the
			// camera bearing becomes -150°.
			if (optimalBearing >= 90 && optimalBearing <= 270) {
				bearingLastCamera = bearingNavi - 180;
			} else bearingLastCamera = bearingNavi;
		}

		Data inst = Data.getInstance();

		float cameraZoom = inst.getMap().getCameraPosition().zoom;
		float cameraTilt = inst.getMap().getCameraPosition().tilt;

		// Automatic point input animates better when it is entering
		if (ignore_bearing) {
			cameraZoom = 20f;
			cameraTilt = 45f;
		}

		CameraPosition cameraPosition = new CameraPosition.Builder()
				.target(point)
				.bearing((float) bearingLastCamera)
				.zoom(cameraZoom)
				.tilt(cameraTilt)
				.build();

		// Only one animation runs at a time. A position requested during one is dropped, and both
		// callbacks clear the flag.
		if (animatingCamera) return;
		animatingCamera = true;
		inst.getMap().animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), new GoogleMap.CancelableCallback() {
			@Override
			public void onFinish() {
				animatingCamera = false;
			}

			@Override
			public void onCancel() {
				animatingCamera = false;
			}
		});

	}

	// Shtrich line generation.

	private AsyncNavigationLinesGenerator generator;

	public void setShtrich(LatLng p1, LatLng p2){
		// A running generator is cancelled, so only the latest A/B pair produces lines.
		if (generator != null && generator.isRunning() ) generator.cancel();
		generator = new AsyncNavigationLinesGenerator(p1, p2, Data.getInstance().getCurrent_measuring().getPoints(), techWidth, navig, new Handler());
		generator.addOnShtrichLineSetListeners(this);
		progress = ProgressDialog.show(ctx, ctx.getString(R.string.please_wait), ctx.getString(R.string.calculating_navigation_line), true);
		generator.start();
	}

	@Override
	public void onSet() {

		// Need to request location set in active again
		App.getLocationProvider().getLocationsources().remove(locationSource);
		App.getLocationProvider().getLocationsources().add(locationSource);

		// S - spauduojamas play mygtukas
		if (status == 3) {
			// Timer and start date are set only when lines arrive while waiting for points (status
			// 3). Regenerating lines later keeps the original start.
			automaticBegin = true;
			statusBarUpdater.startTimer();
			path.setStartDate(System.currentTimeMillis());
		}
		sprayState = 4;
		// A stopped status (5) is kept; otherwise the controller switches to navigating (4).
		status = (status == 5) ? 5 : 4;
		Data.getInstance().getNavigationTop().setState(6);
		if (progress != null) progress.dismiss();
	}

	@Override
	public void onCancel() {
		progress.dismiss();
	}

	BarUpdater.RunnableTimeListener onGuiRequest = new BarUpdater.RunnableTimeListener() {
		@Override
		public Location onLocationRequested() {
			return location;
		}

		@Override
		public double onPathRequested() {
			return path.getPath();
		}

		@Override
		public double onAreaRequested() {
			return sprayer.getArea();
		}
	};
}
