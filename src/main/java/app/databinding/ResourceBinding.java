package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.R;

/** View binding of event_instance_list_fragment.xml: the views its screen looks up. */
public final class ResourceBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ProgressBar progress;

    private ResourceBinding(@NonNull View rootView, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.progress = progress;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ResourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.event_instance_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResourceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progress;
            ProgressBar progress = rootView.findViewById(id);
            if (progress == null) break missingId;
            return new ResourceBinding(rootView, progress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
