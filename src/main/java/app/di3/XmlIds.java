/*
 * Holds six named int ids in public static fields that are not final, with values rising in
 * declaration order.
 */
package app.di3;

public final class XmlIds {

  public static int backup_rules = 2132148224;

  public static int file_path = 2132148226;

  public static int network_security_config = 2132148229;

  public static int provider_paths = 2132148231;

  public static int root_preferences = 2132148232;

  public static int seos_hce_service = 2132148233;
}
