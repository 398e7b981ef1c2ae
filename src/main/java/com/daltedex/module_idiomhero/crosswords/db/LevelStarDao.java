package com.daltedex.module_idiomhero.crosswords.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the stars per level. Values go into the SQL as parameters.
 */
public class LevelStarDao {

    private final AppDatabase mDatabase;

    LevelStarDao(AppDatabase database) {
        mDatabase = database;
    }

    public List<LevelStartEntity> queryAll() {
        List<LevelStartEntity> list = new ArrayList<>();
        Cursor cursor = mDatabase.getReadableDatabase().query(AppDatabase.TABLE_LEVEL_STAR,
                new String[]{AppDatabase.COLUMN_LEVEL, AppDatabase.COLUMN_STAR},
                null, null, null, null, AppDatabase.COLUMN_LEVEL);
        try {
            while (cursor.moveToNext()) {
                list.add(new LevelStartEntity(cursor.getInt(0), cursor.getInt(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The entry of one level, or null when it has none. */
    public LevelStartEntity findByLevelIndex(int levelIndex) {
        Cursor cursor = mDatabase.getReadableDatabase().query(AppDatabase.TABLE_LEVEL_STAR,
                new String[]{AppDatabase.COLUMN_LEVEL, AppDatabase.COLUMN_STAR},
                AppDatabase.COLUMN_LEVEL + " = ?", new String[]{String.valueOf(levelIndex)},
                null, null, null);
        try {
            return cursor.moveToFirst() ? new LevelStartEntity(cursor.getInt(0), cursor.getInt(1)) : null;
        } finally {
            cursor.close();
        }
    }

    /** Stores the stars of a level, replacing what it had. */
    public void insert(LevelStartEntity entity) {
        ContentValues values = new ContentValues();
        values.put(AppDatabase.COLUMN_LEVEL, entity.getLevel_index());
        values.put(AppDatabase.COLUMN_STAR, entity.getStar_count());
        mDatabase.getWritableDatabase().insertWithOnConflict(AppDatabase.TABLE_LEVEL_STAR, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }
}
