package com.daltedex.module_idiomhero.crosswords.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the stars per level. Values go into the SQL as parameters.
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
}
