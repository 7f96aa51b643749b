/*
 * Exposes the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.mivedex.vijaytv;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.mivedex.vijaytv.permission.C2D_MESSAGE";
    }
}
