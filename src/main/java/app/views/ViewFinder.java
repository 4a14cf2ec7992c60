package app.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * Finds a view of a binding's layout by id among the children of the layout's root, so that a
 * view with the same id as the root itself is not returned.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildView(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** The same lookup as {@link #findChildView}, under the name some bindings call. */
    @Nullable
    public static <T extends View> T findChild(int id, View root) {
        return findChildView(id, root);
    }

    @Nullable
    public static <T extends View> T find(int id, View root) {
        return findChildView(id, root);
    }
}
