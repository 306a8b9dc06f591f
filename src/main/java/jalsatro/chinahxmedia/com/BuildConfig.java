package jalsatro.chinahxmedia.com;

/**
 * Auto-generated file. Stores project-wide settings, bundled as a jar and used by library projects.
 * {@hide}
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jalsatro.chinahxmedia.com";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "anzhi";
  public static final int VERSION_CODE = 19;
  public static final String VERSION_NAME = "1.8";
  // Fields from build type: release
  public static final boolean LOG_DEBUG = false;
}
