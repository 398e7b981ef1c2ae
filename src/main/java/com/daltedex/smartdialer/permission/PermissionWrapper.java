package com.daltedex.smartdialer.permission;

/**
 * The one entry of the host to the permission library, made at start in the main and remote
 * processes.
 */
public class PermissionWrapper {
    private static PermissionWrapper sInst;

    private PermissionWrapper() {
    }

    public static synchronized PermissionWrapper getInst() {
        if (sInst == null) {
            sInst = new PermissionWrapper();
        }
        return sInst;
    }
}
