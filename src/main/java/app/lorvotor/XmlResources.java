/*
 * Holds six integer identifiers in public static non-final fields; the values ascend with gaps,
 * and nothing here reads them.
 */
package app.lorvotor;

public final class XmlResources {
    public static int diagnostic_file_path = 2132148225;
    public static int image_share_filepaths = 2132148227;
    public static int origo_backup_rules = 2132148230;
    public static int seos_hce_service = 2132148233;
    public static int seos_mobile_sdk_backup_rules = 2132148234;
    public static int seos_mobile_sdk_backup_rules_v31 = 2132148235;
}
