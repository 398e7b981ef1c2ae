package com.daltedex.module_idiomhero.crosswords.db;

/**
 * The stars won on one level.
 */
public class LevelStartEntity {

    private int level_index;
    private int star_count;

    public LevelStartEntity(int levelIndex, int starCount) {
        this.level_index = levelIndex;
        this.star_count = starCount;
    }

    public int getStar_count() {
        return star_count;
    }

    @Override
    public String toString() {
        return "LevelStartEntity{level=" + level_index + ", stars=" + star_count + "}";
    }
}
