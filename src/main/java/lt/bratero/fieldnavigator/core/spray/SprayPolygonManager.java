/*
 * Turns a stream of GPS track points into filled map polygons that show the sprayed strip, and
 * keeps running totals of sprayed length and area. Each sprayed point extends a right and a left
 * offset line at half the implement width. Their side points, right forward and left backward,
 * form the outline of the polygon being grown, which is redrawn after every point. When that
 * outline gets too long or crosses itself, a new polygon starts from its last stripes; once more
 * than 120 polygons exist, the older ones are handed to the display manager and dropped.
 * attachToManager must be called before points arrive, and the public mutators synchronize on one
 * shared object.
 */
package lt.bratero.fieldnavigator.core.spray;

import android.graphics.Color;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import lt.bratero.fieldnavigator.data.database.entity.TrackPointEntity;
import lt.bratero.gpsfarmguide.sprayer.CCalcs;
import lt.bratero.gpsfarmguide.sprayer.spray.ObjStripe;

public class SprayPolygonManager {
	/**
	 * A flush runs once the polygon count exceeds this, that is at 121, and keeps only the newest
	 * polygon on the map.
	 */
	private static final int MAX_POLYGON_COUNT = 120;
	/**
	 * Checked against currentPolygonCoordinates, which includes the two closing points, so a split
	 * happens at 41 entries.
	 */
	private static final int MAX_POINTS_IN_POLY = 40; /* Max number of points making the polygon of spray field.*/

	/**
	 * Set by attachToManager and used to create every polygon and to flush old ones, so it must be
	 * set before the second sprayed point arrives.
	 */
	private TrackDisplayManagerInterface mTrackDisplayManager;

	private final Lock multiThreadLock = new ReentrantLock();

	/**
	 * Every point received since the last clear or flush, sprayed or not; setImplementWidth
	 * replays it, and appendLengthAndArea reads its last two entries.
	 */
	private List<TrackPointEntity> trackPointsList = new ArrayList<>();
	/**
	 * Sprayed points of the current pass only; it is emptied when spraying stops, and its size
	 * decides which branch addPointInternal takes.
	 */
	private List<LatLng> currentTrackLine = new ArrayList<>();
	private List<ObjStripe> generatedRight = new ArrayList<>();	/* Coordinates generated for right side, calculated from List<LatLng> currentTrackligne*/
	private List<ObjStripe> generatedLeft = new ArrayList<>();
	private List<LatLng> currentPolygonCoordinates = new ArrayList<>();	/* Here this polygon ( 2 sided rectangular between 2 points) coordinates are stored.*/
	private List<Pair<Polygon, List<TrackPointEntity>>> polygonsWithRespectivePointLists = new ArrayList<>(); /*Field has more than one polygons*/
	/**
	 * Points of the polygon being grown; copied into that polygon's list on every redraw.
	 */
	private List<TrackPointEntity> lastPolyPoints = new ArrayList<>(); /*Points that compose lastPolygon*/
	/**
	 * Half the implement width in metres, the offset of each side line from the track.
	 */
	private double sideWidth = 0;
	/**
	 * Square metres and metres; after a flush they hold only the newest polygon's share.
	 */
	private double area = 0;
	private double length = 0;
	private double previousBearing = 0;
	private double currentBearing = 0;
	private int color = -1325334784;
	private int color2 = -1324351744;

	private LatLng pointRight;
	private LatLng pointLeft;

	private CCalcs cu;

	public SprayPolygonManager(CCalcs _cu) {
		this.cu = _cu;
	}

	/**
	 * Points are appended to both lists first, so helpers see the new point as the last entry. An
	 * unsprayed point may close the pass, the first sprayed point is only stored, the second
	 * builds the first rectangle and later ones extend it.
	 */
	private void addPointInternal(TrackPointEntity newCoordinate) {
		trackPointsList.add(newCoordinate);
		lastPolyPoints.add(newCoordinate);
		LatLng coordinate = newCoordinate.getPoint();
		if (!newCoordinate.getSprayed()) {
			stopSpraying(newCoordinate);
		}else if (currentTrackLine.size() < 1){
			currentTrackLine.add(coordinate);
		}else if (currentTrackLine.size() <2 ){
			manageSecondCoordinate(coordinate);
			if (currentTrackLine.size() > 1){
				appendLengthAndArea();
			}
		}else {
			// Runs before manageAddCoordinate so that a flush inside it already counts this
			// segment in the totals it splits.
			appendLengthAndArea();
			manageAddCoordinate(coordinate);
		}
	}


	/**
	 * The strip is sideWidth wide on each side of the track. Example: 10 m between the last two
	 * points with sideWidth 3 adds 10 to length and 60 to area.
	 */
	private void appendLengthAndArea() {
		LatLng p1 = trackPointsList.get(trackPointsList.size() - 2).getPoint();
		LatLng p2 = trackPointsList.get(trackPointsList.size() - 1).getPoint();
		double distance = SphericalUtil.computeDistanceBetween(p1, p2);
		length += distance;
		area += distance * sideWidth * 2;
	}

	/**
	 * Tests the segment p1 to p2 against the side-to-mid segment of the stripe Offset places from
	 * the end; with Offset 1 that is the last stripe, and an empty list gives false. A true result
	 * makes manageAddCoordinate skip that side's new stripe.
	 */
	private boolean findIntersectionIndx(LatLng p1, LatLng p2, List<ObjStripe> line, int Offset) {

		if ((line == null) || (line.size() < Offset))
			return false;

		LatLng line1[] = formLine(p1, p2);

		LatLng line2[] = formLine(line.get(line.size() - Offset).getSide(), line.get(line.size() - Offset).getMid());

		return cu.isLinesIntersect(line1, line2);
	}

	private LatLng[] formLine(LatLng p1, LatLng p2) {
		return new LatLng[]{p1, p2};
	}

	/* Finds where the new offset line of a side crosses an earlier segment of that side,
	 * trims that side at the crossing and extends the other side.
	 * Returns 2 if the right side was trimmed, 1 if the left side was, 0 if neither.
	 */
	private int getPointOfIntersectionToLastBearing(LatLng leftPoint, LatLng rightPoint) {
		// Each line runs from the previous track point's offset at the new bearing to the new
		// point's offset, the new edge piece of that side.
		LatLng leftline[] = formLine(leftPoint, pointLeft);
		LatLng rightline[] = formLine(rightPoint, pointRight);

		List<ObjStripe> longerLine  = (generatedRight.size() < generatedLeft.size()) ? generatedLeft : generatedRight;


		// Stops at 1 because each segment joins stripes i and i-1; newer segments are tested
		// first, and the size checks skip indexes the shorter side lacks.
		for (int i = longerLine.size() - 1; i > 0; i--) {
			LatLng[] segment;
			if (i < generatedRight.size()) {
				segment = formLine(generatedRight.get(i).getSide(), generatedRight.get(i - 1).getSide());
				LatLng coordinate = cu.linesIntersectionPoint(rightline, segment);
				if (coordinate != null) {
					// The crossing point replaces stripe i, later stripes are cut off, and the
					// other side gets the compare point so both sides keep advancing.
					generatedRight.set(i, new ObjStripe(coordinate,  generatedRight.get(generatedRight.size() - 1).getMid()));
					generatedRight = generatedRight.subList(0, i + 1);
					generatedLeft.add(new ObjStripe(leftPoint,  generatedLeft.get(generatedLeft.size() - 1).getMid()));
					return 2;//So left side was chosen, to break previous line;
				}
			}
			if (i < generatedLeft.size()) {
				segment = formLine(generatedLeft.get(i).getSide(), generatedLeft.get(i - 1).getSide());
				LatLng coordinate = cu.linesIntersectionPoint(leftline, segment);
				if (coordinate != null) {
					generatedLeft.set(i, new ObjStripe(coordinate,  generatedLeft.get(generatedLeft.size() - 1).getMid()));
					generatedLeft = generatedLeft.subList(0, i + 1);
					generatedRight.add(new ObjStripe(rightPoint,  generatedRight.get(generatedRight.size() - 1).getMid()));
					return 1;//so right side was chosen, to break previous line;
				}
			}

		}
		return 0;
	}

	/* Returns true if the polygon has too many points or its outline lines are self intersecting.
	 * On the two upper/side crossings it swaps the last points first, so this polyline will be split. */
	private boolean isFinalSelfIntersectsOrhaveTooMuchPoints() {
		// With fewer than two stripes on either side nothing is compared, and the point limit is
		// not checked either.
		if ((generatedRight == null) || (generatedRight.size() < 2))
			return false;
		if ((generatedLeft == null) || (generatedLeft.size() < 2))
			return false;

		if (currentPolygonCoordinates.size() > MAX_POINTS_IN_POLY)
			return true;

		//ToCheck if side lines of current spray field are self intersecting;
		LatLng right[] = new LatLng[]{generatedRight.get(generatedRight.size()-2).getSide(), generatedRight.get(generatedRight.size()-1).getSide()};
		LatLng left[] = new LatLng[]{generatedLeft.get(generatedLeft.size()-2).getSide(), generatedLeft.get(generatedLeft.size()-1).getSide()};
		LatLng rightUpper[] = new LatLng[]{generatedLeft.get(generatedLeft.size() - 1).getSide(), generatedRight.get(generatedRight.size() - 1).getSide()};
		LatLng leftUpper[] = new LatLng[]{generatedLeft.get(generatedLeft.size() - 2).getSide(), generatedRight.get(generatedRight.size() - 2).getSide()};
		// When the two cross edges meet, the last two right stripes are swapped and the outline
		// rebuilt before a split is reported.
		if (cu.isLinesIntersect(rightUpper, leftUpper)) {
			ObjStripe tmp = generatedRight.get(generatedRight.size() - 2);
			generatedRight.set(generatedRight.size() - 2, generatedRight.get(generatedRight.size() - 1));
			generatedRight.set(generatedRight.size() - 1, tmp);
			recalculateCurrentPolygonCoordinates();
			return true;
		}

		// When the newest edge pieces cross each other, the second-to-last stripes are exchanged
		// between the sides instead.
		if (cu.isLinesIntersect(right, left)) {
			ObjStripe tmp = generatedRight.get(generatedRight.size() - 2);
			generatedRight.set(generatedRight.size() - 2, generatedLeft.get(generatedLeft.size() - 2));
			generatedLeft.set(generatedLeft.size() - 2, tmp);
			recalculateCurrentPolygonCoordinates();
			return true;
		}

		//ToCheck if outer lines of current spray field are self intersecting;
		for (int i = 1; i < currentPolygonCoordinates.size(); i++) {
			LatLng newLine[] = new LatLng[]{currentPolygonCoordinates.get(i - 1), currentPolygonCoordinates.get(i)};
			if (cu.isLinesIntersect(right, newLine) && !isLinesHaveSamePoints(right, newLine))
				return true;

			if (cu.isLinesIntersect(left, newLine) && !isLinesHaveSamePoints(left, newLine))
				return true;

			if (cu.isLinesIntersect(rightUpper, newLine) && !isLinesHaveSamePoints(rightUpper, newLine))
				return true;
		}

		return false;
	}

	/*Returns true if p1, p2 have same coordinate in combination with poly points.*/
	private boolean isLinesHaveSamePoints(LatLng[] p1, LatLng[] p2) {
		// Compares by reference with ==, so equal coordinates held in distinct LatLng objects do
		// not count as shared.
		if (p1[0] == p2[0] || p1[1] == p2[0] || p1[1] == p2[1] || p1[0] == p2[1])
			return true;
		return false;
	}

	private String latLngtoString(LatLng point) {
		return "Latitude: " + String.valueOf(point.latitude) + " Longtitude: " + String.valueOf(point.longitude);
	}


	private void manageAddCoordinate(LatLng coordinate) {
		currentBearing = cu.lineSegmentBearing(currentTrackLine.get(currentTrackLine.size() - 1), coordinate);
		pointRight = SphericalUtil.computeOffset(coordinate, sideWidth, currentBearing + 90);
		pointLeft = SphericalUtil.computeOffset(coordinate, sideWidth, currentBearing - 90);


		// Offsets of the previous track point at the new bearing, used to find where the new edge
		// pieces cross earlier ones.
		LatLng rightPointToCompare = SphericalUtil.computeOffset(currentTrackLine.get(currentTrackLine.size() - 1), sideWidth, currentBearing + 90);
		LatLng leftPointToCompare = SphericalUtil.computeOffset(currentTrackLine.get(currentTrackLine.size() - 1), sideWidth, currentBearing - 90);
		int flagDirectionChanged = getPointOfIntersectionToLastBearing(leftPointToCompare, rightPointToCompare);


		if (!findIntersectionIndx(pointRight, coordinate, generatedRight, 1)) {
			generatedRight.add(new ObjStripe(pointRight, coordinate));
		}
		if (!findIntersectionIndx(pointLeft, coordinate, generatedLeft, 1)) {
			generatedLeft.add(new ObjStripe(pointLeft, coordinate));
		}

		currentTrackLine.add(coordinate);
		recalculateCurrentPolygonCoordinates();// currentCoordinates variable := generatedRight+generatedLeft

		if (isFinalSelfIntersectsOrhaveTooMuchPoints()) {
			Log.e("TOOO", "Too much points + " + currentPolygonCoordinates.size() + " or self intersects");
			ObjStripe exraPointRight = null;
			ObjStripe exraPointLeft = null;

			// A third-from-last stripe is only taken on the side that was trimmed; if that list is
			// shorter than three, the exception is caught and the two-stripe start is used.
			try {
				if (flagDirectionChanged == 1)//right side was chosen
					exraPointRight = generatedRight.get(generatedRight.size() - 3);
				if (flagDirectionChanged == 2)//left was chosen
					exraPointLeft = generatedLeft.get(generatedLeft.size() - 3);

			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}

			final ObjStripe rightPoint1 = generatedRight.get(generatedRight.size() - 2);
			final ObjStripe leftPoint1 = generatedLeft.get(generatedLeft.size() - 2);
			final ObjStripe rightPoint2 = generatedRight.get(generatedRight.size() - 1);
			final ObjStripe leftPoint2 = generatedLeft.get(generatedLeft.size() - 1);


			// The polygon grown so far keeps the outline from its last redraw, and the carried
			// stripes seed the new one so the two overlap.
			generatedRight = new ArrayList<>();
			generatedLeft = new ArrayList<>();

			// Only the newest point moves on to the new polygon's point list.
			lastPolyPoints = lastPolyPoints.subList(lastPolyPoints.size() - 1, lastPolyPoints.size());

			// The new polygon starts with two points; redrawPolygon gives it its full outline at
			// the end of this call.
			setSprayPolygonOptions(exraPointRight != null ? exraPointRight.getSide() : rightPoint1.getSide(),
					exraPointLeft != null ? exraPointLeft.getSide() : leftPoint1.getSide(), null, null);

			generatedRight.add(exraPointRight != null ? exraPointRight : rightPoint1);
			generatedLeft.add(exraPointLeft != null ? exraPointLeft : leftPoint1);
			if (exraPointRight != null)
				generatedRight.add(rightPoint1);
			if (exraPointLeft != null)
				generatedLeft.add(leftPoint1);
			generatedRight.add(rightPoint2);
			generatedLeft.add(leftPoint2);

			recalculateCurrentPolygonCoordinates();

		}

		redrawPolygon();

		previousBearing = currentBearing;

		if (polygonsWithRespectivePointLists.size() > MAX_POLYGON_COUNT){
			List<TrackPointEntity> pointsRemoved = new ArrayList<>();
			while (polygonsWithRespectivePointLists.size() > 1){
				Pair<Polygon, List<TrackPointEntity>> pair = polygonsWithRespectivePointLists.remove(0);
				pair.first.remove();
				pointsRemoved.addAll(pair.second);
			}
			// trackPointsList shrinks to the newest polygon's points, so a later setImplementWidth
			// replays only those.
			trackPointsList.clear();
			trackPointsList.addAll(polygonsWithRespectivePointLists.get(0).second);
			//Recalculate length and area;
			double newArea = 0;
			double newLength = 0;
			for(int i = 1; i < trackPointsList.size(); i++ ){
				LatLng curPoint = trackPointsList.get(i - 1).getPoint();
				LatLng nextPoint = trackPointsList.get(i).getPoint();
				double distance = SphericalUtil.computeDistanceBetween(curPoint, nextPoint);
				newArea += distance * sideWidth * 2;
				newLength += distance;
			}
			// The manager gets the difference; for example, 5000 m² in total with 200 m² left in
			// the newest polygon hands over 4800 m².
			mTrackDisplayManager.flushPolygonsToTiles(pointsRemoved, area - newArea, length - newLength);
			this.area = newArea;
			this.length = newLength;
		}
	}


	/**
	 * Starts a pass from its first two sprayed points, with fresh stripe lists holding one stripe
	 * per point on each side and a new rectangular polygon, all at the bearing between the two
	 * points.
	 */
	private void manageSecondCoordinate(LatLng coordinate) {
		generatedRight = new ArrayList<>();
		generatedLeft = new ArrayList<>();

		LatLng currentPoint = currentTrackLine.get(currentTrackLine.size() - 1);
		double bearing = cu.lineSegmentBearing(currentPoint, coordinate);

		LatLng rightFirstPoint = SphericalUtil.computeOffset(currentPoint, sideWidth, bearing + 90 );
		LatLng leftFirstPoint = SphericalUtil.computeOffset(currentPoint, sideWidth, bearing - 90 );
		LatLng rightSecPoint = SphericalUtil.computeOffset(coordinate, sideWidth, bearing + 90  );
		LatLng leftSecPoint = SphericalUtil.computeOffset(coordinate, sideWidth, bearing - 90  );

		// The first stripe on each side uses the first track point as its mid, the second the new one.
		generatedRight.add(new ObjStripe(rightFirstPoint, currentTrackLine.get(currentTrackLine.size() - 1))); // 0
		generatedLeft.add(new ObjStripe(leftFirstPoint, currentTrackLine.get(currentTrackLine.size() - 1))); // 1

		generatedRight.add(new ObjStripe(rightSecPoint, coordinate)); // 2
		generatedLeft.add(new ObjStripe(leftSecPoint, coordinate)); // 3

		currentTrackLine.add(coordinate);
		previousBearing = bearing;

		// This argument order gives the outline leftFirst, leftSec, rightSec, rightFirst, a
		// rectangle around the first segment.
		setSprayPolygonOptions(leftSecPoint, rightSecPoint, rightFirstPoint, leftFirstPoint);

	}

	/**
	 * Right sides go in order, left sides backwards, then the first right and first left side
	 * again. Example: R0 R1 R2 and L0 L1 L2 give R0 R1 R2 L2 L1 L0 R0 L0. generatedRight must not
	 * be empty.
	 */
	private void recalculateCurrentPolygonCoordinates() {
		currentPolygonCoordinates = new ArrayList<>();
		for (int i = 0; i < generatedRight.size(); i++) {
			currentPolygonCoordinates.add(generatedRight.get(i).getSide());
		}

		for (int i = generatedLeft.size() -1 ; i >= 0; i--) {
			currentPolygonCoordinates.add(generatedLeft.get(i).getSide());
		}
		currentPolygonCoordinates.add(generatedRight.get(0).getSide());
		currentPolygonCoordinates.add(generatedLeft.get(0).getSide());

	}

	/**
	 * Pushes the current outline and point list into the newest polygon; at least one polygon must
	 * exist.
	 */
	private void redrawPolygon() {
		Pair<Polygon, List<TrackPointEntity>> pair = polygonsWithRespectivePointLists.get(polygonsWithRespectivePointLists.size() - 1);
		pair.first.setPoints(currentPolygonCoordinates);
		pair.second.clear();
		pair.second.addAll(lastPolyPoints);
		polygonsWithRespectivePointLists.set(polygonsWithRespectivePointLists.size() - 1, pair);
	}

	/**
	 * Clears the working geometry and removes every polygon from the map but keeps
	 * trackPointsList, area and length.
	 */
	private void removeFromMap() {
		currentTrackLine.clear();
		generatedRight.clear();
		generatedLeft.clear();
		currentPolygonCoordinates.clear();
		previousBearing = 0;
		currentBearing = 0;
		pointRight = null;
		pointLeft = null;
		lastPolyPoints.clear();
		if (polygonsWithRespectivePointLists != null && polygonsWithRespectivePointLists.size() > 0) {
			for (int i = 0; i < polygonsWithRespectivePointLists.size(); i++) {
				polygonsWithRespectivePointLists.get(i).first.remove();
			}
		}
		polygonsWithRespectivePointLists.clear();
	}

	/**
	 * Stores the new map polygon with a copy of lastPolyPoints, so later changes to that list do
	 * not reach it.
	 */
	private void setSprayPolygonOptions(LatLng firstPoint, LatLng secondPoint, LatLng thirdPoint, LatLng fourthPoint) {
		PolygonOptions options = new PolygonOptions()
				.fillColor(color)
				.strokeColor(Color.TRANSPARENT)
				.strokeWidth(2)
				.zIndex(8)
				.geodesic(true);
		if (thirdPoint != null && fourthPoint != null) {
			options.add(fourthPoint)
					.add(firstPoint)
					.add(secondPoint)
					.add(thirdPoint);
		} else {
			options.add(firstPoint)
					.add(secondPoint);
		}
		polygonsWithRespectivePointLists.add(new Pair(mTrackDisplayManager.addPolygon(options), new ArrayList<>(lastPolyPoints)));
	}

	/**
	 * Smallest angle between two bearings in degrees, for bearings in 0..360. Example: 350 and 10
	 * give 340 and 20, so 20.
	 */
	protected double getDifference(double bearing1, double bearing2) {
		double dif1 = bearing1 - bearing2;
		double dif2 = bearing2 - bearing1;
		if (dif1 < 0) dif1 += 360;
		if (dif2 < 0) dif2 += 360;
		return Math.min(dif1, dif2);
	}


	/**
	 * Only the first unsprayed point after a sprayed one ends the pass: it joins the last
	 * polygon's points and the track line is emptied, so the next sprayed point starts afresh.
	 * Later unsprayed points stay in lastPolyPoints and join the next polygon's list.
	 */
	private void stopSpraying(TrackPointEntity newCoordinate) {
		if (trackPointsList.size() > 1) {
			// The new point is already last in trackPointsList, so index size - 2 is the point
			// before it.
			if (trackPointsList.get(trackPointsList.size() - 2).getSprayed()) {
				int polygonSize = polygonsWithRespectivePointLists.size();
				if (polygonSize > 0)
					polygonsWithRespectivePointLists.get(polygonSize - 1).second.add(newCoordinate); // Append last point to last polygon points list
				currentTrackLine.clear();
				currentPolygonCoordinates.clear();
				lastPolyPoints.clear();
			}
		}
	}

	/* Public Methods */
	public double getArea() {
		return area;
	}

	public double getLength() {
		return length;
	}

	public void attachToManager(TrackDisplayManagerInterface trackDisplayManager){
		mTrackDisplayManager = trackDisplayManager;
	}

	public void addPoint(TrackPointEntity trackPointEntity) {
		// Synchronizes on the monitor of multiThreadLock, so the synchronized public methods run
		// one at a time.
		synchronized (multiThreadLock) {
			addPointInternal(trackPointEntity);
		}
	}

	public void removePolysFromMap() {
		synchronized (multiThreadLock) {
			removeFromMap();
		}
	}

	/**
	 * Totals are zeroed, polygons removed and the stored points replayed at the new half width;
	 * the copy is needed because addPointInternal appends to trackPointsList again.
	 */
	public void setImplementWidth(double width){
		synchronized (multiThreadLock) {
			sideWidth = width / 2;
			area = 0;
			length = 0;

			removeFromMap();
			List<TrackPointEntity> points = new ArrayList<>(trackPointsList);
			trackPointsList.clear();
            for (TrackPointEntity point: points) {
                addPointInternal(point);
            }
		}
	}

	public void resetDrawnPolygons() {
		synchronized (multiThreadLock) {
			removeFromMap();
		}
	}

	/**
	 * Unlike the reset methods, this also forgets the stored points, the totals and the width.
	 */
	public void clear() {
		synchronized (multiThreadLock) {
			removeFromMap();
			sideWidth = 0;
			area = 0;
			length = 0;
			trackPointsList.clear();
		}
	}
	/* End of Public Methods */

	//region interface TrackDisplayManagerInterface
	public interface TrackDisplayManagerInterface{
		/**
		 * Receives the points of the removed polygons and the area and length taken off the
		 * running totals, not new totals.
		 */
		void flushPolygonsToTiles(List<TrackPointEntity> list, double newArea, double newLength);

		/**
		 * The returned polygon is kept, updated with setPoints and later removed, so it must be
		 * the drawn one.
		 */
		Polygon addPolygon(PolygonOptions polygonEntity);
	}
	//endregion

}
