package lt.bratero.gpsfarmguide.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.bratero.gpsfarmguide.models.MeasureListModel;
import lt.bratero.gpsfarmguide.sprayer.track.ModelTrack;
import lt.bratero.gpsfarmguide.sprayer.track.ObjTrackPoint;
import lt.bratero.gpsfarmguide.utils.Utils;

/**
 * Column names for the tracks table built in DB, and the reads and writes of its rows through
 * DB.getDB(). id, name, coordinates, area and distance use the same text as DB's keys.
 * coordinates holds one recorded point a line, "lat&lng&sprayed&epochMillis" with sprayed 1 or 0;
 * navi_coordinates holds the navigation line as a WKT line string.
 */
public class DbTracks {
    public static final String TABLE = "tracks";
    public static final String KEY_ID ="id";
    public static final String KEY_FIELD_ID ="field_id";
    public static final String KEY_NAME ="name";
    public static final String KEY_START_DATE ="start_date";
    public static final String KEY_END_DATE ="end_date";
    public static final String KEY_COORDINATES ="coordinates";
    public static final String KEY_IMPLEMENT_WIDTH ="implement_width";
    public static final String KEY_NAVI_COORDINATES ="navi_coordinates";
    public static final String KEY_AREA ="area";
    public static final String KEY_DISTANCE ="distance";
    public static final String KEY_TIME_WASTED ="time_wasted";

    private static String pointsToString(List<ObjTrackPoint> points) {
        StringBuilder text = new StringBuilder();
        for (ObjTrackPoint point : points) {
            if (text.length() > 0) text.append('\n');
            text.append(point.getCoordinate().latitude).append('&')
                    .append(point.getCoordinate().longitude).append('&')
                    .append(point.isSprayed() ? 1 : 0).append('&')
                    .append(point.getTimestamp());
        }
        return text.toString();
    }

    /**
     * A line that can't be read is skipped.
     */
    private static List<ObjTrackPoint> stringToPoints(String text) {
        List<ObjTrackPoint> points = new ArrayList<>();
        if (text == null) return points;
        for (String line : text.split("\n")) {
            try {
                String[] parts = line.split("&");
                points.add(new ObjTrackPoint(
                        new LatLng(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])),
                        Integer.parseInt(parts[2]) == 1,
                        Long.parseLong(parts[3])));
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return points;
    }

    private static ContentValues trackValues(ModelTrack track) {
        ContentValues values = new ContentValues();
        values.put(KEY_FIELD_ID, track.getField_id());
        values.put(KEY_NAME, track.getName());
        values.put(KEY_START_DATE, track.getStartDate());
        values.put(KEY_END_DATE, track.getEndDate());
        values.put(KEY_COORDINATES, pointsToString(track.getTracks()));
        values.put(KEY_IMPLEMENT_WIDTH, track.getImpelement());
        values.put(KEY_NAVI_COORDINATES, track.getNaviLines() == null ? null : Utils.linePoints2WKT(track.getNaviLines()));
        values.put(KEY_AREA, track.getArea());
        values.put(KEY_DISTANCE, track.getDistance());
        values.put(KEY_TIME_WASTED, track.getTimeWasted());
        return values;
    }

    /**
     * Positions are not worked out yet: calculateCorrdinates does that.
     */
    private static ModelTrack readTrack(Cursor c) {
        ModelTrack track = new ModelTrack(
                c.getInt(c.getColumnIndexOrThrow(KEY_ID)),
                c.getInt(c.getColumnIndexOrThrow(KEY_FIELD_ID)),
                c.getString(c.getColumnIndexOrThrow(KEY_NAME)),
                c.getLong(c.getColumnIndexOrThrow(KEY_START_DATE)),
                c.getLong(c.getColumnIndexOrThrow(KEY_END_DATE)),
                new ArrayList<LatLng>(),
                c.getDouble(c.getColumnIndexOrThrow(KEY_IMPLEMENT_WIDTH)));
        track.setTracks(stringToPoints(c.getString(c.getColumnIndexOrThrow(KEY_COORDINATES))));
        String naviLines = c.getString(c.getColumnIndexOrThrow(KEY_NAVI_COORDINATES));
        if (naviLines != null) {
            List<LatLng> points = Utils.WKT2Points(naviLines);
            if (points.size() > 1) track.setNaviLines(points.get(0), points.get(1));
        }
        track.setArea(c.getDouble(c.getColumnIndexOrThrow(KEY_AREA)));
        track.setDistance(c.getDouble(c.getColumnIndexOrThrow(KEY_DISTANCE)));
        track.appendTimeWasted(c.getLong(c.getColumnIndexOrThrow(KEY_TIME_WASTED)));
        return track;
    }

    /**
     * Returns the new row's id.
     */
    public int insertTrack(ModelTrack track) {
        return (int) DB.getDB().getWritableDatabase().insert(TABLE, null, trackValues(track));
    }

    /**
     * Returns the number of rows changed: 1, or 0 when the track's row is gone.
     */
    public int updateTrack(ModelTrack track) {
        return DB.getDB().getWritableDatabase().update(TABLE, trackValues(track), KEY_ID + "=?",
                new String[] { String.valueOf(track.getId()) });
    }

    public void updateName(int id, String name) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        DB.getDB().getWritableDatabase().update(TABLE, values, KEY_ID + "=?", new String[] { String.valueOf(id) });
    }

    public void deleteTrack(int id) {
        DB.getDB().getWritableDatabase().delete(TABLE, KEY_ID + "=?", new String[] { String.valueOf(id) });
    }

    /**
     * Tracks of one field, or of all fields for 0, ordered by field for the list's field headers.
     * Each gets its field from the areas table; a track whose field is gone has none.
     */
    public List<ModelTrack> getTracks(int fieldId) {
        Map<Integer, MeasureListModel> fields = new HashMap<>();
        for (MeasureListModel field : DB.getDB().getMeasuresForList(2, 0)) {
            fields.put(field.getId(), field);
        }
        List<ModelTrack> tracks = new ArrayList<>();
        Cursor c = DB.getDB().getReadableDatabase().query(TABLE, null,
                fieldId == 0 ? null : KEY_FIELD_ID + "=?",
                fieldId == 0 ? null : new String[] { String.valueOf(fieldId) },
                null, null, KEY_FIELD_ID + ", " + KEY_ID);
        try {
            while (c.moveToNext()) {
                ModelTrack track = readTrack(c);
                track.setField(fields.get(track.getField_id()));
                tracks.add(track);
            }
        } finally {
            c.close();
        }
        return tracks;
    }

    /**
     * Null when no track has this id. Its positions are ready; its field is not loaded.
     */
    public ModelTrack getTrack(int id) {
        Cursor c = DB.getDB().getTracksCursor(KEY_ID + "=?", new String[] { String.valueOf(id) });
        try {
            if (!c.moveToFirst()) return null;
            ModelTrack track = readTrack(c);
            track.calculateCorrdinates();
            return track;
        } finally {
            c.close();
        }
    }

    public int getTracksCount(int fieldId) {
        return (int) DatabaseUtils.queryNumEntries(DB.getDB().getReadableDatabase(), TABLE,
                KEY_FIELD_ID + "=?", new String[] { String.valueOf(fieldId) });
    }
}
