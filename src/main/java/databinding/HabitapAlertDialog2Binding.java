package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ComposeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout jalletia_alert_dialog2: the Compose view that draws the alert dialog's content.
 */
public final class HabitapAlertDialog2Binding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ComposeView composeJalletiaAlertDialog2;

    private HabitapAlertDialog2Binding(@NonNull View rootView, @NonNull ComposeView composeJalletiaAlertDialog2) {
        this.rootView = rootView;
        this.composeJalletiaAlertDialog2 = composeJalletiaAlertDialog2;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HabitapAlertDialog2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HabitapAlertDialog2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.jalletia_alert_dialog2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HabitapAlertDialog2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.composeJalletiaAlertDialog2;
            ComposeView composeJalletiaAlertDialog2 = rootView.findViewById(id);
            if (composeJalletiaAlertDialog2 == null) break missingId;
            return new HabitapAlertDialog2Binding(rootView, composeJalletiaAlertDialog2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
