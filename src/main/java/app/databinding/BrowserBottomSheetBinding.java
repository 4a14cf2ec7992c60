package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * Views of internal_browser_bottom_sheet_fragment that the browser bottom sheet uses: the close
 * button, the title, the page progress and the web view. [layout] is the sheet's content layout,
 * the root of the file.
 */
public final class BrowserBottomSheetBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View layout;
    @NonNull
    public final ImageView imageViewClose;
    @NonNull
    public final TextView textViewTitle;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    private BrowserBottomSheetBinding(@NonNull View rootView, @NonNull ImageView imageViewClose,
            @NonNull TextView textViewTitle, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.layout = rootView;
        this.imageViewClose = imageViewClose;
        this.textViewTitle = textViewTitle;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowserBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.internal_browser_bottom_sheet_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BrowserBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageViewClose;
            ImageView imageViewClose = rootView.findViewById(id);
            if (imageViewClose == null) break missingId;
            id = R.id.textViewTitle;
            TextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) break missingId;
            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;
            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) break missingId;
            return new BrowserBottomSheetBinding(rootView, imageViewClose, textViewTitle, progressBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
