/*
 * Holds the custom permission name string used for JPush messages.
 */
package jalsatro.chinahxmedia.com;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "jalsatro.chinahxmedia.com.permission.JPUSH_MESSAGE";
    }
}
