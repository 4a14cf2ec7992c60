/*
 * Holds one Android resource id in a static int field that is not final.
 */
package app.resources3;

public final class ResourceIds {
   public static int view_tree_view_model_store_owner = 2131362987;
}
