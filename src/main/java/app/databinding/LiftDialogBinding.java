package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;
import com.google.android.material.button.MaterialButton;

/** View binding of lift_dialog.xml: the views its screen looks up. */
public final class LiftDialogBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialButton buttonClose;

    @NonNull
    public final TextView textViewLift;

    private LiftDialogBinding(@NonNull View rootView, @NonNull MaterialButton buttonClose, @NonNull TextView textViewLift) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.textViewLift = textViewLift;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.lift_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiftDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonClose;
            MaterialButton buttonClose = rootView.findViewById(id);
            if (buttonClose == null) break missingId;
            id = R.id.textViewLift;
            TextView textViewLift = rootView.findViewById(id);
            if (textViewLift == null) break missingId;
            return new LiftDialogBinding(rootView, buttonClose, textViewLift);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
