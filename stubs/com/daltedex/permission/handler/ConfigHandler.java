// Stand-in for the maker's permission-guide library: takes the texts and the permission list the host app
// sets, which only its guide screens (empty here) would show.
package com.daltedex.permission.handler;

public class ConfigHandler {
    private static final ConfigHandler sInstance = new ConfigHandler();

    public static ConfigHandler getInstance() {
        return sInstance;
    }

    public ConfigHandler setAppName(String appName) {
        return this;
    }

    public ConfigHandler setIconResId(int iconResId) {
        return this;
    }

    public ConfigHandler setServiceLabel(String serviceLabel) {
        return this;
    }

    public ConfigHandler setPermissionGuildHint(String hint) {
        return this;
    }

    public ConfigHandler setQuitDialogTitle(String title) {
        return this;
    }

    public ConfigHandler setQuitDialogContent(String content) {
        return this;
    }

    public ConfigHandler setPermissionSuccessHint(String hint) {
        return this;
    }

    public ConfigHandler setHalfPermissionTitle(String title) {
        return this;
    }

    public ConfigHandler setToastDisplayName(String name) {
        return this;
    }

    public ConfigHandler setLockDisplayName(String name) {
        return this;
    }

    public ConfigHandler setPermissionList(String... permissions) {
        return this;
    }
}
