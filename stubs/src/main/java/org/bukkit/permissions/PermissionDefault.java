// Stand-in for the Bukkit API (org.bukkit.permissions.PermissionDefault), for running the plug-in without a server.
package org.bukkit.permissions;

import java.util.Locale;

public enum PermissionDefault {
    TRUE, FALSE, OP, NOT_OP;

    public boolean getValue(boolean op) {
        switch (this) {
            case TRUE:
                return true;
            case FALSE:
                return false;
            case OP:
                return op;
            default:
                return !op;
        }
    }

    /** Reads plugin.yml values: true, false, op, not op (also notop, !op, non-op); null when unknown. */
    public static PermissionDefault getByName(String name) {
        switch (name.toLowerCase(Locale.ROOT).replaceAll("[^a-z!]", "")) {
            case "true":
                return TRUE;
            case "false":
                return FALSE;
            case "op":
            case "isop":
            case "operator":
                return OP;
            case "notop":
            case "!op":
            case "nonop":
                return NOT_OP;
            default:
                return null;
        }
    }
}
