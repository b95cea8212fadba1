/*
 * Holds a permission name string constant under Manifest.permission.
 */
package com.fenrodor.cafeland;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.fenrodor.farmville2.guide.permission.C2D_MESSAGE";
    }
}
