package net.valvoza.osvigorplant;

/** The build's settings, as Gradle's buildConfigField would write them; Controller reads the last four. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.valvoza.osvigorplant";
  public static final String VERSION_NAME = "1.0";
  /** hours between two update checks (Controller.time_sync) */
  public static final int time_sync = 24;
  /** category levels of the catalogue's filter spinners */
  public static final Integer livello_categoria_catalogo = 3;
  public static final Integer giacenza = 1;
  /** 0: Sync downloads the product and gallery images */
  public static final Integer downloadImg = 0;
}
