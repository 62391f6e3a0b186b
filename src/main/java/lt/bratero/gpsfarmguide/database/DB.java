package lt.bratero.gpsfarmguide.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * Holds the one shared helper in mInstance. initDb must run before getDB, and close() clears the
 * instance, so initDb is needed again after it.
 */
public class DB extends SQLiteOpenHelper {

	public final static String TABLE_AREAS = "areas";
    public final static String TABLE_DISTANCES = "distances";
    public final static String TABLE_GROUPS = "groups";
	public final static String DATABASE_NAME = "allAreas";
	public final static int DATABASE_VERSION = 3;
	
	/**
	 * getAreasCursor and getGroupName query through this field, not through this, so they also
	 * need initDb to have run.
	 */
	public static DB mInstance;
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
	 * Opens a different database file with the same schema version and upgrade steps.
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

    /**
     * Fresh installs get every tracks column here. Older databases get the later columns from
     * onUpgrade, so both lists must stay in step.
     */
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

	/**
	 * Throws IllegalStateException until initDb has run, and again after close().
	 */
	public static DB getDB() { 
		if (mInstance == null) {
			throw new IllegalStateException("database not yet instantiated to do this you must call DB.initDb(Context) before using database");
		}
		return mInstance;
	} 
	
	public static void initDb(Context applicationContext) {
		mInstance = new DB(applicationContext);
	}

	/**
	 * Fresh databases start with one group named from the no_group resource. With an empty table,
	 * SQLite gives it id 1. applicationContext must be usable when onCreate runs.
	 */
	private void insertDefaultData(SQLiteDatabase db) {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, applicationContext.getString(R.string.no_group));
		db.insert(TABLE_GROUPS, null, values);
	}

	@Override
	public synchronized void close() {
		super.close();
		mInstance = null;
	}
	
	public Cursor getAreasCursor(String whereClause, String[] whereArgs) {
		Cursor cur = mInstance.getReadableDatabase().query(TABLE_AREAS, null, whereClause,
				whereArgs, null, null, null);
		return cur;
	}

    public Cursor getGroupsCursor(String whereClause, String[] whereArgs) {
        Cursor cur = getReadableDatabase().query(TABLE_GROUPS, null, whereClause,
                whereArgs, null, null, null);
        return cur;
    }
	/**
	 * Returns "" when no group has this id. The cursor is closed in finally even if reading
	 * throws.
	 */
	public String getGroupName(int id) {
		Cursor c = mInstance.getReadableDatabase().query(TABLE_GROUPS,
				new String[] { KEY_NAME }, KEY_ID + "=?",
				new String[] { String.valueOf(id) }, null, null, null);
		String groupName = "";
		try {
		if (c.moveToFirst()) {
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

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Groups must exist before insertDefaultData writes into them.
		createAreasTable(db);
        createDistancesTable(db);
        createGroupsTable(db);
        createTracksTable(db);
        insertDefaultData(db);
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Case 1 has no break, so a version-1 database also runs the case 2 step. Going from 1 to
		// 3 adds four columns; going from 2 to 3 adds only time_wasted. A new version needs a new
		// case, with the break moved after it.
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
	
	/**
	 * Returns false if a table is missing or areas and distances lack the listed columns. Tracks
	 * is only checked for existence. Any exception is turned into false.
	 */
	public boolean validateDb() {
		SQLiteDatabase db =  getReadableDatabase();
		try {
			Cursor areaCursor = db.query(TABLE_AREAS, null, null, null, null, null, null);
			areaCursor.getColumnIndexOrThrow(KEY_ID);
			areaCursor.getColumnIndexOrThrow(KEY_NAME);
			areaCursor.getColumnIndexOrThrow(KEY_GROUP);
			areaCursor.getColumnIndexOrThrow(KEY_COORDINATES);
			areaCursor.getColumnIndexOrThrow(KEY_PERIMETER);
			areaCursor.getColumnIndexOrThrow(KEY_AREA);
			areaCursor.close();

            Cursor resultCursor = db.query(TABLE_DISTANCES, null, null, null, null, null, null);
            resultCursor.getColumnIndexOrThrow(KEY_ID);
            resultCursor.getColumnIndexOrThrow(KEY_NAME);
            resultCursor.getColumnIndexOrThrow(KEY_GROUP);
            resultCursor.getColumnIndexOrThrow(KEY_COORDINATES);
            resultCursor.getColumnIndexOrThrow(KEY_DISTANCE);
            resultCursor.getColumnIndexOrThrow(KEY_UNIQUE);
            resultCursor.close();
			db.query(TABLE_DISTANCES, null, null, null, null, null, null).close();
            db.query(DbTracks.TABLE, null, null, null, null, null, null).close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

}
