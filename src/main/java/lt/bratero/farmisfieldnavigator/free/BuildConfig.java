package lt.bratero.farmisfieldnavigator.free;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "lt.bratero.farmisfieldnavigator.free";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "freeVersion";
  public static final int VERSION_CODE = 185;
  public static final String VERSION_NAME = "2.9.0";
  public static final Boolean cheater = false;
}
