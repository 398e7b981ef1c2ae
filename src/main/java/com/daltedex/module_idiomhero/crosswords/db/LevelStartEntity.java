package com.daltedex.module_idiomhero.crosswords.db;

/**
 * The stars won on one level.
 */
public class LevelStartEntity {

    private int star_count;

    public LevelStartEntity(int starCount) {
        this.star_count = starCount;
    }

    public int getStar_count() {
        return star_count;
    }
}
