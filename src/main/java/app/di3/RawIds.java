/*
 * Holds one named int id in a public static field that is not final.
 */
package app.di3;

public final class RawIds {

  public static int auth_config_single_account = 2131886080;
}
