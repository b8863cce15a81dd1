package app.norsanor.sedmanshoesltd;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "app.norsanor.sedmanshoesltd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "client";
  public static final int VERSION_CODE = 10068100;
  public static final String VERSION_NAME = "2.3.3";
}
