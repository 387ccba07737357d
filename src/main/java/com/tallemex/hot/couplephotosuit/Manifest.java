/*
 * Exposes the C2D_MESSAGE permission name, prefixed by this package, as a constant.
 */
package com.tallemex.hot.couplephotosuit;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE="com.tallemex.hot.couplephotosuit.permission.C2D_MESSAGE";
    }
}
