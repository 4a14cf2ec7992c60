/*
 * Exposes a generated view id as a mutable static field.
 */
package app.resources4;

public final class ResourceIds {
    public static int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
}
