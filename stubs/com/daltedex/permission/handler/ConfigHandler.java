// Stand-in for the maker's permission-guide library: keeps the texts and the permission list the host app sets.
package com.daltedex.permission.handler;

import java.util.Arrays;
import java.util.List;

public class ConfigHandler {
    private static final ConfigHandler sInstance = new ConfigHandler();

    private String appName;
    private int iconResId;
    private String serviceLabel;
    private String permissionGuildHint;
    private String quitDialogTitle;
    private String quitDialogContent;
    private String permissionSuccessHint;
    private String halfPermissionTitle;
    private String toastDisplayName;
    private String lockDisplayName;
    private List<String> permissionList;

    public static ConfigHandler getInstance() {
        return sInstance;
    }

    public ConfigHandler setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public ConfigHandler setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public ConfigHandler setServiceLabel(String serviceLabel) {
        this.serviceLabel = serviceLabel;
        return this;
    }

    public ConfigHandler setPermissionGuildHint(String hint) {
        this.permissionGuildHint = hint;
        return this;
    }

    public ConfigHandler setQuitDialogTitle(String title) {
        this.quitDialogTitle = title;
        return this;
    }

    public ConfigHandler setQuitDialogContent(String content) {
        this.quitDialogContent = content;
        return this;
    }

    public ConfigHandler setPermissionSuccessHint(String hint) {
        this.permissionSuccessHint = hint;
        return this;
    }

    public ConfigHandler setHalfPermissionTitle(String title) {
        this.halfPermissionTitle = title;
        return this;
    }

    public ConfigHandler setToastDisplayName(String name) {
        this.toastDisplayName = name;
        return this;
    }

    public ConfigHandler setLockDisplayName(String name) {
        this.lockDisplayName = name;
        return this;
    }

    public ConfigHandler setPermissionList(String... permissions) {
        this.permissionList = Arrays.asList(permissions);
        return this;
    }
}
