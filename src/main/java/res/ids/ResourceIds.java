/*
 * Holds a single resource id for view_tree_lifecycle_owner as a mutable static int.
 */
package res.ids;

public final class ResourceIds {

    /**
     * The id view_tree_lifecycle_owner.
     */
    public static int view_tree_lifecycle_owner = 2131362984;
}
