/*
 * Reads star counts from level_star through the shared AppDatabase, either all rows or one level's
 * row, ordered by level, with values passed as bound arguments.
 */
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
        return query(null, null);
    }

    /** The entry of one level, or null when it has none. */
    public LevelStartEntity findByLevelIndex(int levelIndex) {
        // level_index is the primary key, so at most one row matches; no match gives null.
        List<LevelStartEntity> list = query(AppDatabase.COLUMN_LEVEL + " = ?", new String[]{String.valueOf(levelIndex)});
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Only star_count is selected, so entities carry the stars but not the level; rows come sorted
     * by level_index.
     */
    private List<LevelStartEntity> query(String selection, String[] args) {
        List<LevelStartEntity> list = new ArrayList<>();
        Cursor cursor = mDatabase.getReadableDatabase().query(AppDatabase.TABLE_LEVEL_STAR,
                new String[]{AppDatabase.COLUMN_STAR}, selection, args, null, null, AppDatabase.COLUMN_LEVEL);
        // The finally closes the cursor even when reading a row throws.
        try {
            while (cursor.moveToNext()) {
                list.add(new LevelStartEntity(cursor.getInt(0)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
