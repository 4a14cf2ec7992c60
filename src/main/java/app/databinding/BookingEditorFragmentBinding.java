package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.di3.LayoutIds;
import app.di3.ViewIds;
import app.views.ViewFinder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of booking_editor_fragment: the booking's title (firstInput), its requirements
 * (secondInput) and the save button.
 */
public final class BookingEditorFragmentBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final MaterialButton buttonSubmit;

    private BookingEditorFragmentBinding(@NonNull View rootView, @NonNull TextInputEditText firstInput,
            @NonNull TextInputEditText secondInput, @NonNull MaterialButton buttonSubmit) {
        this.rootView = rootView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.buttonSubmit = buttonSubmit;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingEditorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.booking_editor_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static BookingEditorFragmentBinding bind(@NonNull View root) {
        int[] ids = {ViewIds.textInputEditTitle, ViewIds.textInputEditRequirements, ViewIds.buttonSubmit};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new BookingEditorFragmentBinding(root, (TextInputEditText) views[0], (TextInputEditText) views[1],
                (MaterialButton) views[2]);
    }
}
