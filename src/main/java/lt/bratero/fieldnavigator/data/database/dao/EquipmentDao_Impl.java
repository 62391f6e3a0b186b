/*
 * Stores, updates, removes and reads equipment preset rows in the equipment_preset table through
 * Room. The constructor builds three statement adapters, and each binds an EquipmentEntity's
 * fields to numbered SQL parameters. One shared Converters instance turns the entity's Date fields
 * into nullable long timestamps and back. Every write runs inside a database transaction that
 * commits only if the adapter or delegate call returns normally. Reads return Flows that rerun
 * their query whenever equipment_preset changes, turning each cursor row back into an
 * EquipmentEntity. The two list queries hide rows that have a deleted_at value, but the lookup by
 * id does not.
 */
package lt.bratero.fieldnavigator.data.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import lt.bratero.fieldnavigator.data.database.entity.EquipmentEntity;
import lt.bratero.fieldnavigator.data.database.types.Converters;

public final class EquipmentDao_Impl implements EquipmentDao {
    /**
     * The single converter used for every date column, both when binding parameters and when
     * reading cursors; it is created here rather than supplied by the database.
     */
    private final Converters __converters = new Converters();
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<EquipmentEntity> __deletionAdapterOfEquipmentEntity;
    private final EntityInsertionAdapter<EquipmentEntity> __insertionAdapterOfEquipmentEntity;
    private final EntityDeletionOrUpdateAdapter<EquipmentEntity> __updateAdapterOfEquipmentEntity;

    /**
     * Returns an empty list because the Converters this class needs is created in its own field,
     * so the database has no converter instances to hand in.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * All three adapters are built against the same database, so their statements share its
     * connection and the transactions the DAO methods open.
     */
    public EquipmentDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEquipmentEntity = new EntityInsertionAdapter<EquipmentEntity>(__db) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so a new entity with id 0 is stored with a
                // null key instead of literally 0; with an integer primary key SQLite then picks
                // the key. OR REPLACE makes an insert with an existing _id overwrite that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `equipment_preset` (`_id`,`name`,`width`,`created_at`,`last_used_at`,`deleted_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement statement, EquipmentEntity entity) {
                Converters __converters;
                Converters __converters2;
                Converters __converters3;
                // Parameter positions 1 to 6 follow the column order in the INSERT text above;
                // reordering either side without the other writes values into the wrong columns.
                statement.bindLong(1, entity.getId());
                // A null name is bound as SQL NULL because bindString cannot take null.
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindDouble(3, entity.getWidth());
                __converters = EquipmentDao_Impl.this.__converters;
                // The converter returns a nullable Long, so an unset created date is stored as
                // NULL rather than as a timestamp.
                Long createdAtTimestamp = __converters.dateToTimestamp(entity.getCreatedAt());
                if (createdAtTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, createdAtTimestamp.longValue());
                }
                __converters2 = EquipmentDao_Impl.this.__converters;
                Long lastUsedAtTimestamp = __converters2.dateToTimestamp(entity.getLastUsedAt());
                if (lastUsedAtTimestamp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, lastUsedAtTimestamp.longValue());
                }
                __converters3 = EquipmentDao_Impl.this.__converters;
                Long deletedAtTimestamp = __converters3.dateToTimestamp(entity.getDeletedAt());
                if (deletedAtTimestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, deletedAtTimestamp.longValue());
                }
            }
        };
        this.__deletionAdapterOfEquipmentEntity = new EntityDeletionOrUpdateAdapter<EquipmentEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected String createQuery() {
                // Deletion matches on _id only, so the other fields of the passed entity play no
                // part in which row is removed.
                return "DELETE FROM `equipment_preset` WHERE `_id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, EquipmentEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfEquipmentEntity = new EntityDeletionOrUpdateAdapter<EquipmentEntity>(__db) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected String createQuery() {
                // Parameters 1 to 6 set every column, and parameter 7 selects the row; both carry
                // the same id, so the key of the updated row stays the same. OR REPLACE means a
                // constraint conflict replaces the conflicting row instead of aborting.
                return "UPDATE OR REPLACE `equipment_preset` SET `_id` = ?,`name` = ?,`width` = ?,`created_at` = ?,`last_used_at` = ?,`deleted_at` = ? WHERE `_id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            protected void bind(SupportSQLiteStatement statement, EquipmentEntity entity) {
                Converters __converters;
                Converters __converters2;
                Converters __converters3;
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindDouble(3, entity.getWidth());
                __converters = EquipmentDao_Impl.this.__converters;
                Long createdAtTimestamp = __converters.dateToTimestamp(entity.getCreatedAt());
                if (createdAtTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, createdAtTimestamp.longValue());
                }
                __converters2 = EquipmentDao_Impl.this.__converters;
                Long lastUsedAtTimestamp = __converters2.dateToTimestamp(entity.getLastUsedAt());
                if (lastUsedAtTimestamp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, lastUsedAtTimestamp.longValue());
                }
                __converters3 = EquipmentDao_Impl.this.__converters;
                Long deletedAtTimestamp = __converters3.dateToTimestamp(entity.getDeletedAt());
                if (deletedAtTimestamp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, deletedAtTimestamp.longValue());
                }
                // The WHERE parameter is bound last, at position 7, after the six SET values.
                statement.bindLong(7, entity.getId());
            }
        };
    }

    @Override
    public long insert(EquipmentEntity equipment) {
        // Room rejects this blocking call while a suspending transaction is active, which keeps it
        // from running inside a coroutine transaction on the wrong thread.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the inserted or replacing row.
            long _result = this.__insertionAdapterOfEquipmentEntity.insertAndReturnId(equipment);
            // Marking success before endTransaction is what commits; if the insert throws, this
            // line is skipped and the finally block rolls the transaction back.
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public List<Long> saveEquipment(List<EquipmentEntity> equipment) {
        // The delegated save logic lives in the interface's default implementation; wrapping it
        // here makes every statement it issues commit or roll back as one unit.
        this.__db.beginTransaction();
        try {
            List<Long> _result = EquipmentDao.DefaultImpls.saveEquipment(this, equipment);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public long saveEquipment(EquipmentEntity equipment) {
        // The same transaction wrapping as the list overload, applied to the single-entity save
        // delegate.
        this.__db.beginTransaction();
        try {
            long _result = EquipmentDao.DefaultImpls.saveEquipment(this, equipment);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(EquipmentEntity equipment) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows changed, so 0 means no row had this entity's id.
            int _total = this.__updateAdapterOfEquipmentEntity.handle(equipment);
            this.__db.setTransactionSuccessful();
            return _total;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(EquipmentEntity equipment) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows is discarded; deleting an id with no matching row
            // completes without error.
            this.__deletionAdapterOfEquipmentEntity.handle(equipment);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(List<EquipmentEntity> equipment) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All entities are deleted inside one transaction, so if one delete throws, none of
            // them are committed.
            this.__deletionAdapterOfEquipmentEntity.handleMultiple(equipment);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Flow<List<EquipmentEntity>> getEquipment() {
        // The statement is taken from a shared pool and takes no parameters; it is released in
        // finalize below rather than after the first run, because the flow reuses it on every
        // requery.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM equipment_preset WHERE deleted_at is null", 0);
        // The table name array tells Room which table changes should trigger another call of the
        // Callable; false means each run does not open its own transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"equipment_preset"}, new Callable<List<EquipmentEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<EquipmentEntity> call() throws Exception {
                Converters __converters;
                Converters __converters2;
                Converters __converters3;
                // No cancellation signal is passed, so a running query is not interrupted when the
                // collector stops.
                Cursor _cursor = DBUtil.query(EquipmentDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name rather than position because the query uses
                    // SELECT *; a missing column throws instead of silently reading the wrong
                    // data.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_at");
                    int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                    // The list is sized from the row count up front, so an empty table yields an
                    // empty list, never null.
                    List<EquipmentEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        double _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
                        // A NULL timestamp column is kept as a null Long before conversion so the
                        // converter decides what an absent date becomes.
                        Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        __converters = EquipmentDao_Impl.this.__converters;
                        Date _tmpCreatedAt = __converters.timestampToDate(_tmp);
                        Long _tmp2 = _cursor.isNull(_cursorIndexOfLastUsedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastUsedAt));
                        __converters2 = EquipmentDao_Impl.this.__converters;
                        Date _tmpLastUsedAt = __converters2.timestampToDate(_tmp2);
                        Long _tmp3 = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDeletedAt));
                        __converters3 = EquipmentDao_Impl.this.__converters;
                        Date _tmpDeletedAt = __converters3.timestampToDate(_tmp3);
                        _result.add(new EquipmentEntity(_tmpId, _tmpName, _tmpWidth, _tmpCreatedAt, _tmpLastUsedAt, _tmpDeletedAt));
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if mapping a row throws, so each requery does not
                    // leak a cursor.
                    _cursor.close();
                }
            }

            // Releasing the pooled statement only when this Callable is garbage collected keeps it
            // valid for as long as the flow may requery.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<EquipmentEntity> getEquipment(long equipmentId) {
        // This lookup has no deleted_at filter, so a soft-deleted preset is still returned by id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM equipment_preset WHERE _id = ?", 1);
        _statement.bindLong(1, equipmentId);
        // true makes Room treat the query as transactional, matching the explicit begin and end
        // around the cursor read below.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"equipment_preset"}, new Callable<EquipmentEntity>() {
            @Override // java.util.concurrent.Callable
            public EquipmentEntity call() throws Exception {
                EquipmentEntity _result;
                Converters __converters;
                Converters __converters2;
                Converters __converters3;
                EquipmentDao_Impl.this.__db.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(EquipmentDao_Impl.this.__db, _statement, false, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                        int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                        int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                        int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_at");
                        int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                        // Only the first row is read; since _id is matched exactly, at most one
                        // row is expected.
                        if (_cursor.moveToFirst()) {
                            long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                            double _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
                            Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                            __converters = EquipmentDao_Impl.this.__converters;
                            Date _tmpCreatedAt = __converters.timestampToDate(_tmp);
                            Long _tmp2 = _cursor.isNull(_cursorIndexOfLastUsedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastUsedAt));
                            __converters2 = EquipmentDao_Impl.this.__converters;
                            Date _tmpLastUsedAt = __converters2.timestampToDate(_tmp2);
                            Long _tmp3 = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDeletedAt));
                            __converters3 = EquipmentDao_Impl.this.__converters;
                            Date _tmpDeletedAt = __converters3.timestampToDate(_tmp3);
                            _result = new EquipmentEntity(_tmpId, _tmpName, _tmpWidth, _tmpCreatedAt, _tmpLastUsedAt, _tmpDeletedAt);
                        } else {
                            // When no row has the id, the flow emits null rather than throwing,
                            // and it emits again if the row is inserted later.
                            _result = null;
                        }
                        // Success is marked before returning, so the read-only transaction ends
                        // normally; an exception skips this and endTransaction rolls back.
                        EquipmentDao_Impl.this.__db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    // The transaction is ended after the cursor is closed, because the inner
                    // finally runs first.
                    EquipmentDao_Impl.this.__db.endTransaction();
                }
            }

            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<EquipmentEntity>> getEquipmentOrderedByLastUse() {
        // SQLite sorts NULL below any value, so with DESC presets whose last_used_at is null come
        // after every preset that has a use time.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM equipment_preset WHERE deleted_at is null ORDER BY last_used_at DESC", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"equipment_preset"}, new Callable<List<EquipmentEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<EquipmentEntity> call() throws Exception {
                Converters __converters;
                Converters __converters2;
                Converters __converters3;
                Cursor _cursor = DBUtil.query(EquipmentDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                    int _cursorIndexOfLastUsedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_used_at");
                    int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_at");
                    List<EquipmentEntity> _result = new ArrayList<>(_cursor.getCount());
                    // Rows are added in cursor order, so the list keeps the most recently used
                    // first as the ORDER BY sets it.
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        double _tmpWidth = _cursor.getDouble(_cursorIndexOfWidth);
                        Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        __converters = EquipmentDao_Impl.this.__converters;
                        Date _tmpCreatedAt = __converters.timestampToDate(_tmp);
                        Long _tmp2 = _cursor.isNull(_cursorIndexOfLastUsedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastUsedAt));
                        __converters2 = EquipmentDao_Impl.this.__converters;
                        Date _tmpLastUsedAt = __converters2.timestampToDate(_tmp2);
                        Long _tmp3 = _cursor.isNull(_cursorIndexOfDeletedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfDeletedAt));
                        __converters3 = EquipmentDao_Impl.this.__converters;
                        Date _tmpDeletedAt = __converters3.timestampToDate(_tmp3);
                        // Each row becomes a new EquipmentEntity, so entities from earlier
                        // emissions are not updated in place when the table changes.
                        _result.add(new EquipmentEntity(_tmpId, _tmpName, _tmpWidth, _tmpCreatedAt, _tmpLastUsedAt, _tmpDeletedAt));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The same pooled-statement release as the unordered list query, tied to this
            // Callable's lifetime.
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
