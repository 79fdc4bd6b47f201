/*
 * Holds the integer resource IDs for the view-tree saved-state registry and view-model store owner
 * tags.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 2131231261;
    public static final int view_tree_view_model_store_owner = 2131231262;
}
