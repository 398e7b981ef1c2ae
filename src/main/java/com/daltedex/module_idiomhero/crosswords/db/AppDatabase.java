/*
 * Opens the module's SQLite database, idiom_hero.db at version 1, as one shared instance. It
 * creates the level_star table of star counts keyed by level when the file is first made, and owns
 * the single LevelStarDao built over it.
 */
package com.daltedex.module_idiomhero.crosswords.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.daltedex.dialer.base.baseutil.BaseUtil;

/**
 * The module's SQLite database (idiom_hero.db) with the level_star table.
 */
public class AppDatabase extends SQLiteOpenHelper {

    static final String TABLE_LEVEL_STAR = "level_star";
    static final String COLUMN_LEVEL = "level_index";
    static final String COLUMN_STAR = "star_count";

    private static AppDatabase sInstance;
    private final LevelStarDao mLevelStarDao = new LevelStarDao(this);

    private AppDatabase() {
        super(BaseUtil.getAppContext(), "idiom_hero.db", null, 1);
    }

    /**
     * Synchronized so that two threads asking at once still get a single helper.
     */
    public static synchronized AppDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new AppDatabase();
        }
        return sInstance;
    }

    public LevelStarDao levelStarDao() {
        return mLevelStarDao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // level_index is the primary key, so a level has at most one row; star_count defaults to
        // 0.
        db.execSQL("CREATE TABLE " + TABLE_LEVEL_STAR + " (" + COLUMN_LEVEL + " INTEGER PRIMARY KEY, "
                + COLUMN_STAR + " INTEGER NOT NULL DEFAULT 0)");
    }

    /**
     * At version 1 this is not called; a higher version would reach here and change nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
