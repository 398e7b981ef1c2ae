package com.daltedex.module_idiomhero.crosswords.net.bean;

/**
 * The server's downloadable resources: the hero animations of the titles, and the pets'.
 */
public enum ResourceType {
    HERO("hero"),
    PET("pet");

    /** The name the server knows the resource by, also its folder under EXTERNAL_FILES_DIR. */
    public final String key;

    ResourceType(String key) {
        this.key = key;
    }
}
