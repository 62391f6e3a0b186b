/*
 * Mirrors DB's table and column names in nested constant holders, one per table, so queries can
 * use either bare names or names prefixed with their table. Each constant copies DB's value, so a
 * rename in DB carries over here.
 */
package lt.bratero.gpsfarmguide.database;

public class TDb {
	/**
	 * Columns of the areas table, matching those that DB.createAreasTable creates.
	 */
	public static class AREAS {
		public static final String N = DB.TABLE_AREAS;
		public static final String KEY_ID = DB.KEY_ID;
		public static final String KEY_NAME = DB.KEY_NAME;
		public static final String KEY_GROUP = DB.KEY_GROUP;
		public static final String KEY_COORDINATES = DB.KEY_COORDINATES;
		public static final String KEY_PERIMETER = DB.KEY_PERIMETER;
		public static final String KEY_AREA = DB.KEY_AREA;
		public static final String KEY_UNIQUE = DB.KEY_UNIQUE;
		
		/**
		 * Prefixed names such as "areas.id", for queries that name more than one table, where a
		 * bare "id" would be ambiguous because every table here has one.
		 */
		public static final String FULL_ID = N + "." + KEY_ID;
		public static final String FULL_NAME = N + "." + KEY_NAME;
		public static final String FULL_GROUP = N + "." + KEY_GROUP;
		public static final String FULL_COORDINATES = N + "." + KEY_COORDINATES;
		public static final String FULL_PERIMETER = N + "." + KEY_PERIMETER;
		public static final String FULL_AREA = N + "." + KEY_AREA;
		public static final String FULL_UNIQUE = N + "." + KEY_UNIQUE;
		
	}



    /**
     * The distances table has distance where the areas table has perimeter and area.
     */
    public static class DISTANCES {
        public static final String N = DB.TABLE_DISTANCES;
        public static final String KEY_ID = DB.KEY_ID;
        public static final String KEY_NAME = DB.KEY_NAME;
        public static final String KEY_GROUP = DB.KEY_GROUP;
        public static final String KEY_COORDINATES = DB.KEY_COORDINATES;
        public static final String KEY_DISTANCE = DB.KEY_DISTANCE;
        public static final String KEY_UNIQUE = DB.KEY_UNIQUE;

        public static final String FULL_ID = N + "." + KEY_ID;
        public static final String FULL_NAME = N + "." + KEY_NAME;
        public static final String FULL_GROUP = N + "." + KEY_GROUP;
        public static final String FULL_COORDINATES = N + "." + KEY_COORDINATES;
        public static final String FULL_DISTANCE = N + "." + KEY_DISTANCE;
        public static final String FULL_UNIQUE = N + "." + KEY_UNIQUE;
    }

	/**
	 * Groups carry only id and name, and areas and distances point to them through group_id.
	 */
	public static class GROUPS {
		public static final String N = DB.TABLE_GROUPS;
		public static final String KEY_ID = DB.KEY_ID;
		public static final String KEY_NAME = DB.KEY_NAME;
		
		public static final String FULL_ID = N + "." + KEY_ID;
		public static final String FULL_NAME = N + "." + KEY_NAME;
		
	}
}
