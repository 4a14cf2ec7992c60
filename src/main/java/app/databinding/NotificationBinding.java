package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout notification_details_fragment (written by hand, as the ViewBinding generator would): the notification details screen (subject, date, text, call-to-action, progress).
 */
public final class NotificationBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.ProgressBar progressDialog;

    @NonNull
    public final android.widget.TextView txtDate;

    @NonNull
    public final android.widget.TextView txtDescription;

    @NonNull
    public final android.widget.TextView txtSubject;

    @NonNull
    public final android.widget.Button btnCTA;

    private NotificationBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @NonNull android.widget.ProgressBar progressDialog,
            @NonNull android.widget.TextView txtDate,
            @NonNull android.widget.TextView txtDescription,
            @NonNull android.widget.TextView txtSubject,
            @NonNull android.widget.Button btnCTA) {
        this.rootView = rootView;
        this.progressDialog = progressDialog;
        this.txtDate = txtDate;
        this.txtDescription = txtDescription;
        this.txtSubject = txtSubject;
        this.btnCTA = btnCTA;
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_details_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progressDialog;
            android.widget.ProgressBar progressDialog = rootView.findViewById(id);
            if (progressDialog == null) break missingId;
            id = R.id.txtDate;
            android.widget.TextView txtDate = rootView.findViewById(id);
            if (txtDate == null) break missingId;
            id = R.id.txtDescription;
            android.widget.TextView txtDescription = rootView.findViewById(id);
            if (txtDescription == null) break missingId;
            id = R.id.txtSubject;
            android.widget.TextView txtSubject = rootView.findViewById(id);
            if (txtSubject == null) break missingId;
            id = R.id.btnCTA;
            android.widget.Button btnCTA = rootView.findViewById(id);
            if (btnCTA == null) break missingId;
            return new NotificationBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, progressDialog, txtDate, txtDescription, txtSubject, btnCTA);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
