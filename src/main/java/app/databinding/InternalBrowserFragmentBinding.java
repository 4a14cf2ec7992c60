package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.R;

/** View binding of internal_browser_fragment.xml, the layout of DocumentDialog. */
public final class InternalBrowserFragmentBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View overlay;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final WebView webView;

    private InternalBrowserFragmentBinding(@NonNull View rootView, @NonNull View overlay,
            @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull WebView webView) {
        this.rootView = rootView;
        this.overlay = overlay;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.webView = webView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InternalBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InternalBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.internal_browser_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InternalBrowserFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.progressContainer;
            View overlay = rootView.findViewById(id);
            if (overlay == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;
            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
            if (swipeRefresh == null) break missingId;
            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) break missingId;
            return new InternalBrowserFragmentBinding(rootView, overlay, progressBar, swipeRefresh, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
