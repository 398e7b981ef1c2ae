// Stand-in for the maker's ad platform library: one ad as the platforms hand it out.
package com.daltedex.ads.platform;

public class AD {
    /** Type 0 is an image ad; type 1 brings its own view (getRaw). */
    private final int type;
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String imageUrl;
    private final boolean express;
    private final Object raw;

    public AD(int type, String title, String desc, String iconUrl, String imageUrl, boolean express, Object raw) {
        this.type = type;
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
        this.express = express;
        this.raw = raw;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isExpress() {
        return express;
    }

    public Object getRaw() {
        return raw;
    }

    @Override
    public String toString() {
        return "AD{type=" + type + ", title=" + title + "}";
    }
}
