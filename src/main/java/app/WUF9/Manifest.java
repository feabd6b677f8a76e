/*
 * Holds one permission name string, built from the app package, as a constant.
 */
package app.WUF9;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "app.WUF9.permission.C2D_MESSAGE";
    }
}
