/*
 * Exposes the app's C2D_MESSAGE permission name as a constant string.
 */
package com.lanmetec.soyboca;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.lanmetec.soyboca.permission.C2D_MESSAGE";
    }
}
