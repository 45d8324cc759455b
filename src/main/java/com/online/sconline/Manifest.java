/*
 * Holds the package's cloud-to-device messaging permission name as a constant.
 */
package com.online.sconline;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.online.sconline.permission.C2D_MESSAGE";
    }
}
