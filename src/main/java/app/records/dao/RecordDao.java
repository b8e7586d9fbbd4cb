/*
 * Maps Record objects to and from rows of a SQLite table managed by Room, flattening nested values
 * into plain columns. Writes go through two adapters built in the constructor: the insertion
 * adapter binds 31 column values, and the update adapter binds the same 31 and then the id again
 * as parameter 32. Reads run a query, look up each column index once by name, and then rebuild one
 * Record per row. During that rebuild, JSON text becomes item and tag lists again, and groups of
 * columns that are all NULL become a null Range or Coordinates. Each of the four public operations
 * opens its own transaction and ends it in a finally block, so an escaping exception leaves the
 * work uncommitted. All SQL text and column names come from Strings.decode when they are needed.
 */
package app.records.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import text.Strings;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;

import app.json2.ItemJsonCodec;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.convert.EntryListConverter;

import model.Coordinates;
import model.Record;
import model.Tag;

/**
 * Every field is final and set during construction, so one instance can serve any number of calls
 * against the same database; the only per-call state lives in local statements and cursors.
 */
public final class RecordDao implements ConfigDao {
    /**
     * Database that every operation checks, opens transactions on and queries through; both
     * adapters are tied to this same instance, so their statements run inside the transactions
     * opened here.
     */
    public final RoomDatabase database;
    /**
     * Binds columns 1 to 31 of one Record for the insert statement; insert() passes it a single
     * record per call.
     */
    public final EntityInsertionAdapter<Record> insertAdapter;
    /**
     * Binds the same 31 column values plus the id as parameter 32; update() calls handle on it.
     */
    public final EntityDeletionOrUpdateAdapter<Record> updateAdapter;
    /**
     * Shared codec instance that turns the items list into JSON text on write and back into an
     * ArrayList of Record.Item on read.
     */
    public final ItemJsonCodec stringListConverter = ItemJsonCodec.INSTANCE;
    /**
     * Turns the tags list into one string column and back; unlike the shared codec above, each DAO
     * creates its own instance.
     */
    public final EntryListConverter entryListConverter = new EntryListConverter();

    /**
     * Only stores the database and builds both adapters, and no SQL runs here; each adapter
     * obtains its statement text through createQuery when it prepares that statement.
     */
    public RecordDao(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<Record>(__db) {
            @Override
            public String createQuery() {
                // The insert text comes from Strings.decode; its placeholders must match the 31
                // bindings below in both count and order.
                return Strings.decode("", "");
            }

            // Binds all 31 parameters on every call, so a reused statement never keeps a value
            // from the previous record.
            @Override
            public void bind(final SupportSQLiteStatement statement, final Record entity) {
                // Parameter indexes start at 1. The id is passed to bindLong with no null branch,
                // so it is always stored as a number.
                statement.bindLong(1, entity.id);
                // Every nullable string follows this pattern: a null field is bound as SQL NULL,
                // so bindString never receives null.
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                if (entity.label == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.label);
                }
                // Integer fields such as kind, status and level go straight to bindLong and have
                // no NULL case; a record always stores a number in these columns.
                statement.bindLong(4, entity.kind);
                if (entity.detail == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.detail);
                }
                statement.bindLong(6, entity.status);
                if (entity.source == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.source);
                }
                statement.bindLong(8, entity.level);
                if (entity.code == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.code);
                }
                if (entity.value == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.value);
                }
                // Items are stored as JSON text. The result goes directly to bindString with no
                // null branch, so toJson must return a non-null string for whatever the list
                // holds.
                final String _tmp = RecordDao.this.stringListConverter.toJson(entity.items);
                statement.bindString(11, _tmp);
                // Tags are flattened into a string in the same way, and fromTags is under the same
                // requirement to return non-null.
                final String _tmp_1 = RecordDao.this.entryListConverter.fromTags(entity.tags);
                statement.bindString(12, _tmp_1);
                if (entity.summary == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.summary);
                }
                if (entity.note == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.note);
                }
                if (entity.group == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.group);
                }
                if (entity.format == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.format);
                }
                if (entity.hash == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.hash);
                }
                if (entity.extra == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.extra);
                }
                if (entity.icon == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.icon);
                }
                if (entity.color == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.color);
                }
                // Columns 21 to 25 hold five more integers in a fixed order; reordering these
                // calls without also changing the statement would store values in the wrong
                // columns.
                statement.bindLong(21, entity.priority);
                statement.bindLong(22, entity.position);
                statement.bindLong(23, entity.count);
                statement.bindLong(24, entity.flags);
                statement.bindLong(25, entity.state);
                // The embedded Range spans columns 26 and 27. A null range writes NULL to both,
                // which is exactly the case the read path turns back into a null range.
                final Record.Range _tmpRange = entity.range;
                if (_tmpRange != null) {
                    statement.bindLong(26, _tmpRange.start);
                    statement.bindLong(27, _tmpRange.end);
                } else {
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                // The embedded Coordinates takes columns 28 to 31: two nullable strings, then x
                // and y. A null object writes four NULLs, the one pattern the read path maps back
                // to null.
                final Coordinates _tmpCoordinates = entity.coordinates;
                if (_tmpCoordinates != null) {
                    // Inside a Coordinates that is present, each string may still be null on its
                    // own, while x and y are always bound as numbers.
                    if (_tmpCoordinates.name == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpCoordinates.name);
                    }
                    if (_tmpCoordinates.description == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmpCoordinates.description);
                    }
                    statement.bindLong(30, _tmpCoordinates.x);
                    statement.bindLong(31, _tmpCoordinates.y);
                } else {
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                }
            }
        };
        new AtomicBoolean(false);
        // Uses the same binding layout as the insertion adapter for columns 1 to 31, so any column
        // change has to be made in both adapters and in both read methods.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Record>(__db) {
            @Override
            public String createQuery() {
                // The update text also comes from Strings.decode; it must accept 32 parameters,
                // because bind fills index 32.
                return Strings.decode("", "");
            }

            // Called by handle for the record being updated; it fills indexes 1 to 31 exactly as
            // the insert binding does and then adds the id.
            @Override
            public void bind(final SupportSQLiteStatement statement, final Record entity) {
                // Follows the same order as the insert binding, so both statements use an
                // identical mapping from column to index.
                statement.bindLong(1, entity.id);
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                if (entity.label == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.label);
                }
                statement.bindLong(4, entity.kind);
                if (entity.detail == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.detail);
                }
                statement.bindLong(6, entity.status);
                if (entity.source == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.source);
                }
                statement.bindLong(8, entity.level);
                if (entity.code == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.code);
                }
                if (entity.value == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.value);
                }
                // Same requirement as on insert: both converter results go straight to bindString,
                // so neither may be null.
                final String _tmp = RecordDao.this.stringListConverter.toJson(entity.items);
                statement.bindString(11, _tmp);
                final String _tmp_1 = RecordDao.this.entryListConverter.fromTags(entity.tags);
                statement.bindString(12, _tmp_1);
                if (entity.summary == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.summary);
                }
                if (entity.note == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.note);
                }
                if (entity.group == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.group);
                }
                if (entity.format == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.format);
                }
                if (entity.hash == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.hash);
                }
                if (entity.extra == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.extra);
                }
                if (entity.icon == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.icon);
                }
                if (entity.color == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.color);
                }
                statement.bindLong(21, entity.priority);
                statement.bindLong(22, entity.position);
                statement.bindLong(23, entity.count);
                statement.bindLong(24, entity.flags);
                statement.bindLong(25, entity.state);
                // Range and Coordinates land at the same indexes, 26 to 31, as on insert, with the
                // same all-NULL rule when the object is missing.
                final Record.Range _tmpRange = entity.range;
                if (_tmpRange != null) {
                    statement.bindLong(26, _tmpRange.start);
                    statement.bindLong(27, _tmpRange.end);
                } else {
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
                final Coordinates _tmpCoordinates = entity.coordinates;
                if (_tmpCoordinates != null) {
                    if (_tmpCoordinates.name == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindString(28, _tmpCoordinates.name);
                    }
                    if (_tmpCoordinates.description == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindString(29, _tmpCoordinates.description);
                    }
                    statement.bindLong(30, _tmpCoordinates.x);
                    statement.bindLong(31, _tmpCoordinates.y);
                } else {
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                }
                // The id is bound a second time as parameter 32, after every column value, so the
                // statement's final placeholder receives the record's own id.
                statement.bindLong(32, entity.id);
            }
        };
    }

    /**
     * Inserts one record in its own transaction. The success mark is reached only if the adapter
     * returns normally; endTransaction in finally then commits, or leaves the work uncommitted
     * when an exception escapes.
     */
    @Override
    public void insert(final Record record) {
        // This check runs before beginTransaction, so a call made while a suspending transaction
        // is active fails before any database work starts.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // An exception thrown from bind, for example by a converter, or from the statement
            // itself skips the success mark below.
            this.insertAdapter.insert(record);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Writes one record through the update adapter inside a transaction, with the same begin, mark
     * and end order as insert.
     */
    @Override
    public void update(final Record record) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows changed, but the value is discarded, so callers
            // cannot tell from this method whether any row matched.
            this.updateAdapter.handle(record);
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on every path; without the success mark the changes are not committed.
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row the query yields as a new ArrayList, which is empty rather than null when
     * there are no rows. The whole read, including conversion of every row, happens inside one
     * transaction.
     */
    @Override
    public ArrayList<Record> getAll() {
        final String _sql = Strings.decode("", "");
        // acquire receives the argument count, here 0, so nothing is bound. The pooled statement
        // must be released afterwards, which the inner finally does on every path.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The query runs only after the transaction begins, so the cursor is read while that
            // transaction is still open.
            final Cursor _cursor = this.database.query(_statement);
            try {
                // Column positions are looked up by name once, before the loop, and reused for
                // every row. getColumnIndexOrThrow throws if any of the 31 named columns is
                // missing from the result.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfCoordinatesName = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                // Capacity comes from the row count, so the list does not have to grow while it
                // fills; with zero rows the list is created empty.
                final ArrayList<Record> _result = new ArrayList<>(_cursor.getCount());
                // moveToNext starts before the first row, so the loop visits each row once and
                // stops after the last.
                while (_cursor.moveToNext()) {
                    final Record.Range _tmpRange;
                    // Range is null only when both start and end are NULL. If just one is NULL, a
                    // Range is still built, and getInt also reads the NULL column.
                    if (_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd)) {
                        _tmpRange = null;
                    } else {
                        final int _tmpStart;
                        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
                        final int _tmpEnd;
                        _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
                        _tmpRange = new Record.Range(_tmpStart, _tmpEnd);
                    }
                    final Coordinates _tmpCoordinates;
                    // Coordinates becomes null only when all four of its columns are NULL. For
                    // example, a row with NULL name and description but x = 3 and y = 4 yields a
                    // Coordinates with two null strings, x 3 and y 4.
                    if (_cursor.isNull(_cursorIndexOfCoordinatesName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY)) {
                        _tmpCoordinates = null;
                    } else {
                        _tmpCoordinates = new Coordinates();
                        if (_cursor.isNull(_cursorIndexOfCoordinatesName)) {
                            _tmpCoordinates.name = null;
                        } else {
                            _tmpCoordinates.name = _cursor.getString(_cursorIndexOfCoordinatesName);
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpCoordinates.description = null;
                        } else {
                            _tmpCoordinates.description = _cursor.getString(_cursorIndexOfDescription);
                        }
                        // x and y are read with getInt without a NULL check, unlike the two
                        // strings above.
                        _tmpCoordinates.x = _cursor.getInt(_cursorIndexOfX);
                        _tmpCoordinates.y = _cursor.getInt(_cursorIndexOfY);
                    }
                    final Record _item = new Record();
                    final long _tmpId;
                    // The id is read as a long, matching the bindLong used on write.
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    _item.id = _tmpId;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _item.name = _tmpName;
                    final String _tmpLabel;
                    if (_cursor.isNull(_cursorIndexOfLabel)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                    }
                    _item.label = _tmpLabel;
                    final int _tmpKind;
                    _tmpKind = _cursor.getInt(_cursorIndexOfKind);
                    _item.kind = _tmpKind;
                    final String _tmpDetail;
                    if (_cursor.isNull(_cursorIndexOfDetail)) {
                        _tmpDetail = null;
                    } else {
                        _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
                    }
                    _item.detail = _tmpDetail;
                    final int _tmpStatus;
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    _item.status = _tmpStatus;
                    final String _tmpSource;
                    if (_cursor.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    }
                    _item.source = _tmpSource;
                    final int _tmpLevel;
                    _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                    _item.level = _tmpLevel;
                    final String _tmpCode;
                    if (_cursor.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                    }
                    _item.code = _tmpCode;
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    _item.value = _tmpValue;
                    // A NULL items column yields null here, and that null is passed on to
                    // fromJson; what comes back then depends on the codec.
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfItems)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfItems);
                    }
                    final ArrayList<Record.Item> _tmpItems;
                    _tmpItems = this.stringListConverter.fromJson(_tmp);
                    _item.items = _tmpItems;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTags)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTags);
                    }
                    final List<Tag> _tmpTags;
                    // Tags take the same path through toTags, so a NULL tags column reaches the
                    // converter as null.
                    _tmpTags = this.entryListConverter.toTags(_tmp_1);
                    _item.tags = _tmpTags;
                    final String _tmpSummary;
                    if (_cursor.isNull(_cursorIndexOfSummary)) {
                        _tmpSummary = null;
                    } else {
                        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                    }
                    _item.summary = _tmpSummary;
                    final String _tmpNote;
                    if (_cursor.isNull(_cursorIndexOfNote)) {
                        _tmpNote = null;
                    } else {
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                    }
                    _item.note = _tmpNote;
                    final String _tmpGroup;
                    if (_cursor.isNull(_cursorIndexOfGroup)) {
                        _tmpGroup = null;
                    } else {
                        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                    }
                    _item.group = _tmpGroup;
                    final String _tmpFormat;
                    if (_cursor.isNull(_cursorIndexOfFormat)) {
                        _tmpFormat = null;
                    } else {
                        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                    }
                    _item.format = _tmpFormat;
                    final String _tmpHash;
                    if (_cursor.isNull(_cursorIndexOfHash)) {
                        _tmpHash = null;
                    } else {
                        _tmpHash = _cursor.getString(_cursorIndexOfHash);
                    }
                    _item.hash = _tmpHash;
                    final String _tmpExtra;
                    if (_cursor.isNull(_cursorIndexOfExtra)) {
                        _tmpExtra = null;
                    } else {
                        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                    }
                    _item.extra = _tmpExtra;
                    final String _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                    }
                    _item.icon = _tmpIcon;
                    final String _tmpColor;
                    if (_cursor.isNull(_cursorIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    }
                    _item.color = _tmpColor;
                    final int _tmpPriority;
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                    _item.priority = _tmpPriority;
                    final int _tmpPosition;
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    _item.position = _tmpPosition;
                    final int _tmpCount;
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                    _item.count = _tmpCount;
                    final int _tmpFlags;
                    _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                    _item.flags = _tmpFlags;
                    final int _tmpState;
                    _tmpState = _cursor.getInt(_cursorIndexOfState);
                    _item.state = _tmpState;
                    // Range and Coordinates were built before the Record and are attached last,
                    // after all the flat fields.
                    _item.range = _tmpRange;
                    _item.coordinates = _tmpCoordinates;
                    _result.add(_item);
                }
                // Success is marked only after every row has been converted, so an exception from
                // a converter ends the transaction unmarked and the partial list is never
                // returned.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The inner finally closes the cursor and returns the pooled statement before the
                // outer finally ends the transaction, whether the loop finished or threw.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Looks up a record using one string argument and returns the first row of the result, or null
     * when there are no rows; any further rows are ignored.
     */
    @Override
    public Record findByName(final String key) {
        final String _sql = Strings.decode("", "");
        // One bind argument, at index 1, matching the single placeholder the query text must
        // contain.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key is bound as SQL NULL rather than passed to bindString.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // The argument is bound before the check and the transaction; only the query and the
        // reading of the row run inside the transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = this.database.query(_statement);
            try {
                // The same 31 lookups by name as in getAll. They run even when the result is
                // empty, so a missing column throws even for a key that matches nothing.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfItems = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfCoordinatesName = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, Strings.decode("", ""));
                final Record _result;
                // moveToFirst returns false on an empty result, which leads to the null branch
                // below. Otherwise only the first row is read, with the same column-by-column
                // mapping as getAll.
                if (_cursor.moveToFirst()) {
                    final Record.Range _tmpRange;
                    // Same rule for Range as in getAll: null only when both columns are NULL.
                    if (_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd)) {
                        _tmpRange = null;
                    } else {
                        final int _tmpStart;
                        _tmpStart = _cursor.getInt(_cursorIndexOfStart);
                        final int _tmpEnd;
                        _tmpEnd = _cursor.getInt(_cursorIndexOfEnd);
                        _tmpRange = new Record.Range(_tmpStart, _tmpEnd);
                    }
                    final Coordinates _tmpCoordinates;
                    // Coordinates is null only when all four of its columns are NULL; otherwise
                    // each string keeps its own NULL, and x and y are read directly.
                    if (_cursor.isNull(_cursorIndexOfCoordinatesName) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfX) && _cursor.isNull(_cursorIndexOfY)) {
                        _tmpCoordinates = null;
                    } else {
                        _tmpCoordinates = new Coordinates();
                        if (_cursor.isNull(_cursorIndexOfCoordinatesName)) {
                            _tmpCoordinates.name = null;
                        } else {
                            _tmpCoordinates.name = _cursor.getString(_cursorIndexOfCoordinatesName);
                        }
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpCoordinates.description = null;
                        } else {
                            _tmpCoordinates.description = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _tmpCoordinates.x = _cursor.getInt(_cursorIndexOfX);
                        _tmpCoordinates.y = _cursor.getInt(_cursorIndexOfY);
                    }
                    _result = new Record();
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    _result.id = _tmpId;
                    final String _tmpName;
                    if (_cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                    }
                    _result.name = _tmpName;
                    final String _tmpLabel;
                    if (_cursor.isNull(_cursorIndexOfLabel)) {
                        _tmpLabel = null;
                    } else {
                        _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                    }
                    _result.label = _tmpLabel;
                    final int _tmpKind;
                    _tmpKind = _cursor.getInt(_cursorIndexOfKind);
                    _result.kind = _tmpKind;
                    final String _tmpDetail;
                    if (_cursor.isNull(_cursorIndexOfDetail)) {
                        _tmpDetail = null;
                    } else {
                        _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
                    }
                    _result.detail = _tmpDetail;
                    final int _tmpStatus;
                    _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                    _result.status = _tmpStatus;
                    final String _tmpSource;
                    if (_cursor.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = _cursor.getString(_cursorIndexOfSource);
                    }
                    _result.source = _tmpSource;
                    final int _tmpLevel;
                    _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                    _result.level = _tmpLevel;
                    final String _tmpCode;
                    if (_cursor.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null;
                    } else {
                        _tmpCode = _cursor.getString(_cursorIndexOfCode);
                    }
                    _result.code = _tmpCode;
                    final String _tmpValue;
                    if (_cursor.isNull(_cursorIndexOfValue)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                    }
                    _result.value = _tmpValue;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfItems)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfItems);
                    }
                    final ArrayList<Record.Item> _tmpItems;
                    // Items and tags text is converted exactly as in getAll, including a NULL
                    // column reaching the converter as null.
                    _tmpItems = this.stringListConverter.fromJson(_tmp);
                    _result.items = _tmpItems;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTags)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTags);
                    }
                    final List<Tag> _tmpTags;
                    _tmpTags = this.entryListConverter.toTags(_tmp_1);
                    _result.tags = _tmpTags;
                    final String _tmpSummary;
                    if (_cursor.isNull(_cursorIndexOfSummary)) {
                        _tmpSummary = null;
                    } else {
                        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                    }
                    _result.summary = _tmpSummary;
                    final String _tmpNote;
                    if (_cursor.isNull(_cursorIndexOfNote)) {
                        _tmpNote = null;
                    } else {
                        _tmpNote = _cursor.getString(_cursorIndexOfNote);
                    }
                    _result.note = _tmpNote;
                    final String _tmpGroup;
                    if (_cursor.isNull(_cursorIndexOfGroup)) {
                        _tmpGroup = null;
                    } else {
                        _tmpGroup = _cursor.getString(_cursorIndexOfGroup);
                    }
                    _result.group = _tmpGroup;
                    final String _tmpFormat;
                    if (_cursor.isNull(_cursorIndexOfFormat)) {
                        _tmpFormat = null;
                    } else {
                        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
                    }
                    _result.format = _tmpFormat;
                    final String _tmpHash;
                    if (_cursor.isNull(_cursorIndexOfHash)) {
                        _tmpHash = null;
                    } else {
                        _tmpHash = _cursor.getString(_cursorIndexOfHash);
                    }
                    _result.hash = _tmpHash;
                    final String _tmpExtra;
                    if (_cursor.isNull(_cursorIndexOfExtra)) {
                        _tmpExtra = null;
                    } else {
                        _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                    }
                    _result.extra = _tmpExtra;
                    final String _tmpIcon;
                    if (_cursor.isNull(_cursorIndexOfIcon)) {
                        _tmpIcon = null;
                    } else {
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                    }
                    _result.icon = _tmpIcon;
                    final String _tmpColor;
                    if (_cursor.isNull(_cursorIndexOfColor)) {
                        _tmpColor = null;
                    } else {
                        _tmpColor = _cursor.getString(_cursorIndexOfColor);
                    }
                    _result.color = _tmpColor;
                    final int _tmpPriority;
                    _tmpPriority = _cursor.getInt(_cursorIndexOfPriority);
                    _result.priority = _tmpPriority;
                    final int _tmpPosition;
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    _result.position = _tmpPosition;
                    final int _tmpCount;
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                    _result.count = _tmpCount;
                    final int _tmpFlags;
                    _tmpFlags = _cursor.getInt(_cursorIndexOfFlags);
                    _result.flags = _tmpFlags;
                    final int _tmpState;
                    _tmpState = _cursor.getInt(_cursorIndexOfState);
                    _result.state = _tmpState;
                    // As in getAll, the embedded objects are attached after all the flat fields.
                    _result.range = _tmpRange;
                    _result.coordinates = _tmpCoordinates;
                } else {
                    // When no row matches, null is returned and the transaction is still marked
                    // successful below.
                    _result = null;
                }
                // Reached on both the found and the not-found path, so an empty lookup ends its
                // transaction normally.
                this.database.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor and the pooled statement are released before endTransaction runs in
                // the outer finally.
                _cursor.close();
                _statement.release();
            }
        } finally {
            this.database.endTransaction();
        }
    }
}
