/*
 * Keeps the app's SQLite store of measured areas, distances, their groups and recorded tracks, and
 * turns rows into models and back. initDb must run first: it sets the shared instance that getDB
 * returns and that some queries read through, and close clears it again. Area and distance reads
 * share one path: measuresTable picks the table by type, getMeasures runs the query, and
 * readMeasure builds each model, with readPoints parsing the stored WKT. Writes go through
 * measureValues, which recomputes sizes from the points. onCreate builds all four tables, and
 * onUpgrade adds tracks columns for older files.
 */
package lt.bratero.gpsfarmguide.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.interfaces.Shape;
import lt.bratero.gpsfarmguide.models.GroupModel;
import lt.bratero.gpsfarmguide.models.LineModel;
import lt.bratero.gpsfarmguide.models.MeasureListModel;
import lt.bratero.gpsfarmguide.models.MeasuringModel;
import lt.bratero.gpsfarmguide.models.PolygonModel;
import lt.bratero.gpsfarmguide.utils.Mathematics;
import lt.bratero.gpsfarmguide.utils.Utils;

public class DB extends SQLiteOpenHelper {

	public final static String TABLE_AREAS = "areas";
    public final static String TABLE_DISTANCES = "distances";
    public final static String TABLE_GROUPS = "groups";
	public final static String DATABASE_NAME = "allAreas";
	/**
	 * Raising this makes onUpgrade run with the old number, so each new step needs its own case
	 * there; createTracksTable already has every column for a new file.
	 */
	public final static int DATABASE_VERSION = 3;
	
	/**
	 * Set by initDb and cleared by close; getDB, getAreasCursor and getGroupName go through it
	 * rather than through this object.
	 */
	public static DB mInstance;
	/**
	 * onCreate uses it to read the default group's name from resources.
	 */
	protected Context applicationContext;
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";
    public static final String KEY_GROUP = "group_id";
    public static final String KEY_COORDINATES = "coordinates";
    public static final String KEY_PERIMETER = "perimeter";
    public static final String KEY_AREA = "area";
    public static final String KEY_UNIQUE = "unique_id";
    public static final String KEY_DISTANCE = "distance";

	public DB(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		applicationContext = context;
	}
	
	/**
	 * Same schema and version as the other constructor, but stored in a file of the given name.
	 */
	public DB(Context context, String databaseName) {
		super(context, databaseName, null, DATABASE_VERSION);
		applicationContext = context;
	}
	
	private void createAreasTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_AREAS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY,"
				+ KEY_NAME + " VARCHAR,"
				+ KEY_GROUP + " INTEGER,"
                + KEY_COORDINATES + " VARCHAR,"
                + KEY_PERIMETER + " REAL,"
                + KEY_AREA + " REAL,"
                + KEY_UNIQUE + " VARCHAR"
                + ")" );
	}

    private void createDistancesTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_DISTANCES + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " VARCHAR,"
                + KEY_GROUP + " INTEGER,"
                + KEY_COORDINATES + " VARCHAR,"
                + KEY_DISTANCE + " REAL,"
                + KEY_UNIQUE + " VARCHAR"
                + ")" );
    }

    private void createGroupsTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + TABLE_GROUPS + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_NAME + " VARCHAR"
                + ")");
    }

    private void createTracksTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE " + DbTracks.TABLE + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + DbTracks.KEY_FIELD_ID + " INTEGER,"
                + KEY_NAME + " VARCHAR,"
                + DbTracks.KEY_START_DATE + " INTEGER,"
                + DbTracks.KEY_END_DATE + " INTEGER,"
                + KEY_COORDINATES + " VARCHAR,"
                + DbTracks.KEY_IMPLEMENT_WIDTH + " REAL,"
                + DbTracks.KEY_NAVI_COORDINATES + " VARCHAR,"
                + DbTracks.KEY_AREA + " REAL,"
                + DbTracks.KEY_DISTANCE + " REAL,"
                + DbTracks.KEY_TIME_WASTED + " REAL"
                + ")" );
    }

	public static DB getDB() { 
		// Throws rather than creating the instance, since building one needs a context that this
		// static method lacks.
		if (mInstance == null) {
			throw new IllegalStateException("database not yet instantiated to do this you must call DB.initDb(Context) before using database");
		}
		return mInstance;
	} 
	
	public static void initDb(Context applicationContext) {
		// Each call replaces the shared instance with a new one and does not close the old one.
		mInstance = new DB(applicationContext);
	}

	private void insertDefaultData(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		// Runs only from onCreate, so the default group is the first row of a new groups table and
		// gets id 1.
		values.put(KEY_NAME, applicationContext.getString(R.string.no_group));
		db.insert(TABLE_GROUPS, null, values);
	}

	@Override
	public synchronized void close() {
		super.close();
		// Closing any DB object clears the shared instance, after which getDB throws until initDb
		// runs again.
		mInstance = null;
	}
	
	public Cursor getAreasCursor(String whereClause, String[] whereArgs) {
		// Reads through the shared instance, so initDb must have run; the returned cursor is open,
		// and the caller has to close it.
		Cursor cur = mInstance.getReadableDatabase().query(TABLE_AREAS, null, whereClause,
				whereArgs, null, null, null);
		return cur;
	}

    public Cursor getGroupsCursor(String whereClause, String[] whereArgs) {
        Cursor cur = getReadableDatabase().query(TABLE_GROUPS, null, whereClause,
                whereArgs, null, null, null);
        return cur;
    }
	public String getGroupName(int id) {
		Cursor c = mInstance.getReadableDatabase().query(TABLE_GROUPS,
				new String[] { KEY_NAME }, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null);
		// An empty string is returned when no group has this id.
		String groupName = "";
		try {
		if (c.moveToFirst()) {
			// Ids are the primary key, so at most one row comes back; the loop keeps the name of
			// the last row it reads.
			while (c.isAfterLast() == false) {
				groupName = c.getString(0);
				c.moveToNext();
			}
		} 
		} finally {
			c.close();
		}
		return groupName;
	}

    public Cursor getTracksCursor(String whereClause, String[] whereArgs) {
        Cursor cur = getReadableDatabase().query(DbTracks.TABLE, null, whereClause,
                whereArgs, null, null, null);
        return cur;
    }

	/**
	 * Measuring type 1 is a distance, 2 an area.
	 */
	private static String measuresTable(int measuringType) {
		// Any value other than 2, including 0, selects the distances table.
		return measuringType == 2 ? TABLE_AREAS : TABLE_DISTANCES;
	}

	/**
	 * Points of a stored WKT geometry. For an area the closing point, which WKT repeats, is
	 * dropped.
	 */
	private static List<LatLng> readPoints(String wkt, boolean area) {
		List<LatLng> points = Utils.WKT2Points(wkt);
		// Example: a ring stored as A,B,C,A comes back as A,B,C. A one-point list is left as it
		// is, and a distance keeps all of its points.
		if (area && points.size() > 1 && points.get(0).equals(points.get(points.size() - 1))) {
			points.remove(points.size() - 1);
		}
		return points;
	}

	/**
	 * The shape is built without drawing it; draw() puts it on the map.
	 */
	private MeasuringModel readMeasure(Cursor c, int measuringType) {
		// Type 2 gives a polygon and any other type gives a line, which matches the table that
		// measuresTable picked.
		Shape shape = measuringType == 2 ? new PolygonModel() : new LineModel();
		shape.setPoints(readPoints(c.getString(c.getColumnIndexOrThrow(KEY_COORDINATES)), measuringType == 2));
		MeasuringModel measure = new MeasuringModel(shape, measuringType);
		// Columns are looked up by name, so a table missing one throws IllegalArgumentException;
		// the stored perimeter, area and distance are not read here.
		measure.setId(c.getInt(c.getColumnIndexOrThrow(KEY_ID)));
		measure.setName(c.getString(c.getColumnIndexOrThrow(KEY_NAME)));
		measure.setGroup(c.getInt(c.getColumnIndexOrThrow(KEY_GROUP)));
		measure.setUniqueId(c.getString(c.getColumnIndexOrThrow(KEY_UNIQUE)));
		return measure;
	}

	private List<MeasuringModel> getMeasures(int measuringType, String whereClause, String[] whereArgs) {
		List<MeasuringModel> measures = new ArrayList<>();
		Cursor c = getReadableDatabase().query(measuresTable(measuringType), null, whereClause,
				whereArgs, null, null, null);
		try {
			// moveToNext starts before the first row, so no rows gives an empty list; the finally
			// block closes the cursor even when reading a row throws.
			while (c.moveToNext()) {
				measures.add(readMeasure(c, measuringType));
			}
		} finally {
			c.close();
		}
		return measures;
	}

	public List<MeasuringModel> getAreas() {
		return getMeasures(2, null, null);
	}

	/**
	 * The areas with these ids; ids without a row are skipped.
	 */
	public List<MeasuringModel> getAreas(List<Integer> ids) {
		// Returns before any query is built, so an empty id list never reaches SQL.
		if (ids.isEmpty()) {
			return new ArrayList<>();
		}
		StringBuilder placeholders = new StringBuilder();
		String[] args = new String[ids.size()];
		for (int i = 0; i < ids.size(); i++) {
			// For ids [4, 7, 9] this builds "?,?,?" with the args "4", "7" and "9", giving "id IN
			// (?,?,?)"; a repeated id still matches its row only once.
			placeholders.append(i == 0 ? "?" : ",?");
			args[i] = String.valueOf(ids.get(i));
		}
		return getMeasures(2, KEY_ID + " IN (" + placeholders + ")", args);
	}

	/**
	 * Null when no area has this id.
	 */
	public MeasuringModel getArea(int id) {
		List<MeasuringModel> areas = getMeasures(2, KEY_ID + "=?", new String[] { String.valueOf(id) });
		// Ids are unique, so this list holds at most one area.
		return areas.isEmpty() ? null : areas.get(0);
	}

	public List<MeasuringModel> getDistances() {
		return getMeasures(1, null, null);
	}

	/**
	 * Rows for the lists: areas (type 2) or distances (type 1) of one group, or of all groups for
	 * group 0. They come ordered by group, the order the lists' group headers need.
	 */
	public List<MeasureListModel> getMeasuresForList(int measuringType, int groupId) {
		List<MeasureListModel> measures = new ArrayList<>();
		// Group 0 drops the filter; any other id filters on it, even an id with no group row,
		// which then gives an empty list.
		String whereClause = groupId == 0 ? null : KEY_GROUP + "=?";
		String[] whereArgs = groupId == 0 ? null : new String[] { String.valueOf(groupId) };
		Cursor c = getReadableDatabase().query(measuresTable(measuringType), null, whereClause,
				whereArgs, null, null, KEY_GROUP + ", " + KEY_ID);
		try {
			while (c.moveToNext()) {
				measures.add(new MeasureListModel(
						c.getInt(c.getColumnIndexOrThrow(KEY_ID)),
						c.getString(c.getColumnIndexOrThrow(KEY_NAME)),
						c.getInt(c.getColumnIndexOrThrow(KEY_GROUP)),
						readPoints(c.getString(c.getColumnIndexOrThrow(KEY_COORDINATES)), measuringType == 2),
						c.getDouble(c.getColumnIndexOrThrow(measuringType == 2 ? KEY_AREA : KEY_DISTANCE)),
						c.getString(c.getColumnIndexOrThrow(KEY_UNIQUE))));
			}
		} finally {
			c.close();
		}
		return measures;
	}

	/**
	 * Sizes are worked out from the points: perimeter and area for an area, length for a
	 * distance.
	 */
	private ContentValues measureValues(MeasuringModel measure) {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, measure.getName());
		values.put(KEY_GROUP, measure.getGroup());
		values.put(KEY_COORDINATES, measure.getWkt());
		values.put(KEY_UNIQUE, measure.getUniqueId());
		// Only the size columns of this measure's type are set, so on insert the others stay NULL
		// and on update they keep their old values.
		if (measure.getMeasuringType() == 2) {
			values.put(KEY_PERIMETER, Mathematics.calculatePerimeter(measure.getPoints()));
			values.put(KEY_AREA, Mathematics.calculateArea(measure.getPoints()));
		} else {
			values.put(KEY_DISTANCE, Mathematics.calculateDistance(measure.getPoints()));
		}
		return values;
	}

	/**
	 * A measure with id 0 is inserted as a new row, any other updates its row. The model's id is
	 * not changed; getLastInsertedId gives the new row's id.
	 */
	public void saveMeasure(MeasuringModel measure) {
		// Id 0 marks a measure that was never stored, since SQLite's row ids here start at 1.
		if (measure.getId() == 0) {
			getWritableDatabase().insert(measuresTable(measure.getMeasuringType()), null, measureValues(measure));
		} else {
			// An id with no row in the table changes nothing and does not insert a row.
			getWritableDatabase().update(measuresTable(measure.getMeasuringType()), measureValues(measure),
					KEY_ID + "=?", new String[] { String.valueOf(measure.getId()) });
		}
	}

	/**
	 * Always a new row in the areas table.
	 */
	public void insertArea(MeasuringModel area) {
		// The model's id is ignored, so saving the same model twice gives two rows.
		getWritableDatabase().insert(TABLE_AREAS, null, measureValues(area));
	}

	/**
	 * The highest id of the type's table, which is the last inserted row; 0 for an empty table.
	 */
	public int getLastInsertedId(int measuringType) {
		// This relies on each new row taking the highest id, so call it right after the insert and
		// before any other insert into the same table.
		Cursor c = getReadableDatabase().rawQuery("SELECT MAX(" + KEY_ID + ") FROM " + measuresTable(measuringType), null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	public void deleteMeasure(MeasuringModel measure) {
		// Deletes by the model's id only, in the table its type selects; id 0 or an unknown id
		// deletes nothing.
		getWritableDatabase().delete(measuresTable(measure.getMeasuringType()), KEY_ID + "=?",
				new String[] { String.valueOf(measure.getId()) });
	}

	public void deleteArea(int id) {
		getWritableDatabase().delete(TABLE_AREAS, KEY_ID + "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * In id order, so a newly saved group comes last.
	 */
	public List<GroupModel> getGroups() {
		List<GroupModel> groups = new ArrayList<>();
		Cursor c = getReadableDatabase().query(TABLE_GROUPS, null, null, null, null, null, KEY_ID);
		try {
			while (c.moveToNext()) {
				groups.add(new GroupModel(c.getInt(c.getColumnIndexOrThrow(KEY_ID)),
						c.getString(c.getColumnIndexOrThrow(KEY_NAME))));
			}
		} finally {
			c.close();
		}
		return groups;
	}

	/**
	 * A group with id 0 is inserted as a new row, any other is renamed.
	 */
	public void saveGroup(GroupModel group) {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, group.getName());
		// As with measures, id 0 means the group is not stored yet.
		if (group.getId() == 0) {
			getWritableDatabase().insert(TABLE_GROUPS, null, values);
		} else {
			getWritableDatabase().update(TABLE_GROUPS, values, KEY_ID + "=?",
					new String[] { String.valueOf(group.getId()) });
		}
	}

	/**
	 * Measures of the group keep its id.
	 */
	public void deleteGroup(int id) {
		getWritableDatabase().delete(TABLE_GROUPS, KEY_ID + "=?", new String[] { String.valueOf(id) });
	}

	/**
	 * Names are compared exactly.
	 */
	public boolean isGroupExists(String name) {
		// Uses the query's row count, so the cursor is never moved; the finally block closes it
		// before the answer is returned.
		Cursor c = getGroupsCursor(KEY_NAME + "=?", new String[] { name });
		try {
			return c.getCount() > 0;
		} finally {
			c.close();
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs once, for a new file at the current version, so the tracks table is built with
		// every column and onUpgrade never applies to it.
		createAreasTable(db);
        createDistancesTable(db);
        createGroupsTable(db);
        createTracksTable(db);
        // Comes after the groups table exists, because it inserts the default group into it.
        insertDefaultData(db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The cases fall through: from version 1 all four columns are added, and from version 2
		// only time_wasted, ending at version 3.
		switch (oldVersion) {
		case 1:
            db.execSQL("ALTER TABLE " + DbTracks.TABLE + " ADD COLUMN " + DbTracks.KEY_NAVI_COORDINATES +  " VARCHAR;");
            db.execSQL("ALTER TABLE " + DbTracks.TABLE + " ADD COLUMN " + DbTracks.KEY_AREA +  " REAL;");
            db.execSQL("ALTER TABLE " + DbTracks.TABLE + " ADD COLUMN " + DbTracks.KEY_DISTANCE +  " REAL;");
        case 2:
            db.execSQL("ALTER TABLE " + DbTracks.TABLE + " ADD COLUMN " + DbTracks.KEY_TIME_WASTED +  " REAL;");
			break;
		}
	}
	
	public boolean validateDb() {
		// Opening the database is outside the try, so a failure to open is thrown to the caller
		// rather than returning false.
		SQLiteDatabase db =  getReadableDatabase();
		try {
			Cursor areaCursor = db.query(TABLE_AREAS, null, null, null, null, null, null);
			try {
			// getColumnIndexOrThrow throws IllegalArgumentException for a missing column, and the
			// catch below turns any such error into false.
			areaCursor.getColumnIndexOrThrow(KEY_ID);
			areaCursor.getColumnIndexOrThrow(KEY_NAME);
			areaCursor.getColumnIndexOrThrow(KEY_GROUP);
			areaCursor.getColumnIndexOrThrow(KEY_COORDINATES);
			areaCursor.getColumnIndexOrThrow(KEY_PERIMETER);
			areaCursor.getColumnIndexOrThrow(KEY_AREA);
			} finally {
			areaCursor.close();
			}

            Cursor resultCursor = db.query(TABLE_DISTANCES, null, null, null, null, null, null);
            try {
            resultCursor.getColumnIndexOrThrow(KEY_ID);
            resultCursor.getColumnIndexOrThrow(KEY_NAME);
            resultCursor.getColumnIndexOrThrow(KEY_GROUP);
            resultCursor.getColumnIndexOrThrow(KEY_COORDINATES);
            resultCursor.getColumnIndexOrThrow(KEY_DISTANCE);
            resultCursor.getColumnIndexOrThrow(KEY_UNIQUE);
            } finally {
            resultCursor.close();
            }
			// For groups and tracks, only the table's presence is checked: the query fails if the
			// table is missing, and each cursor is closed at once.
			db.query(TABLE_GROUPS, null, null, null, null, null, null).close();
            db.query(DbTracks.TABLE, null, null, null, null, null, null).close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
