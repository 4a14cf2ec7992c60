package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout activity_splash: the start-up content and progress, the app update group with its download progress and text, and the snackbar anchor.
 */
public final class ActivitySplashBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final Group groupAppUpdate;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ProgressBar progressBarAppUpdate;
    @NonNull
    public final CoordinatorLayout snackbarAnchor;
    @NonNull
    public final TextView textViewDownload;

    private ActivitySplashBinding(@NonNull View rootView, @NonNull Group contentGroup, @NonNull Group groupAppUpdate, @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarAppUpdate, @NonNull CoordinatorLayout snackbarAnchor, @NonNull TextView textViewDownload) {
        this.rootView = rootView;
        this.contentGroup = contentGroup;
        this.groupAppUpdate = groupAppUpdate;
        this.progressBar = progressBar;
        this.progressBarAppUpdate = progressBarAppUpdate;
        this.snackbarAnchor = snackbarAnchor;
        this.textViewDownload = textViewDownload;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentGroup;
            Group contentGroup = rootView.findViewById(id);
            if (contentGroup == null) break missingId;
            id = R.id.groupAppUpdate;
            Group groupAppUpdate = rootView.findViewById(id);
            if (groupAppUpdate == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;
            id = R.id.progressBarAppUpdate;
            ProgressBar progressBarAppUpdate = rootView.findViewById(id);
            if (progressBarAppUpdate == null) break missingId;
            id = R.id.snackbarAnchor;
            CoordinatorLayout snackbarAnchor = rootView.findViewById(id);
            if (snackbarAnchor == null) break missingId;
            id = R.id.textViewDownload;
            TextView textViewDownload = rootView.findViewById(id);
            if (textViewDownload == null) break missingId;
            return new ActivitySplashBinding(rootView, contentGroup, groupAppUpdate, progressBar, progressBarAppUpdate, snackbarAnchor, textViewDownload);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
