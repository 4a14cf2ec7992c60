package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout feedback_fragment: the feedback type, the details input, the photo picked from the gallery or camera with its remove button, and the scroll view holding the form.
 */
public final class FeedbackFormViews {
    @NonNull
    private final View rootView;
    @NonNull
    public final View cardViewImage;
    @NonNull
    public final ImageView imageViewRemove;
    @NonNull
    public final ImageView imageViewUpload;
    @NonNull
    public final View layoutUpload;
    @NonNull
    public final View scrollView;
    @NonNull
    public final Spinner spinnerType;
    @NonNull
    public final TextInputEditText textInputEditDetails;
    @NonNull
    public final TextView textViewCamera;
    @NonNull
    public final TextView textViewGallery;

    private FeedbackFormViews(@NonNull View rootView, @NonNull View cardViewImage, @NonNull ImageView imageViewRemove, @NonNull ImageView imageViewUpload, @NonNull View layoutUpload, @NonNull View scrollView, @NonNull Spinner spinnerType, @NonNull TextInputEditText textInputEditDetails, @NonNull TextView textViewCamera, @NonNull TextView textViewGallery) {
        this.rootView = rootView;
        this.cardViewImage = cardViewImage;
        this.imageViewRemove = imageViewRemove;
        this.imageViewUpload = imageViewUpload;
        this.layoutUpload = layoutUpload;
        this.scrollView = scrollView;
        this.spinnerType = spinnerType;
        this.textInputEditDetails = textInputEditDetails;
        this.textViewCamera = textViewCamera;
        this.textViewGallery = textViewGallery;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FeedbackFormViews inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackFormViews inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.feedback_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackFormViews bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardViewImage;
            View cardViewImage = rootView.findViewById(id);
            if (cardViewImage == null) break missingId;
            id = R.id.imageViewRemove;
            ImageView imageViewRemove = rootView.findViewById(id);
            if (imageViewRemove == null) break missingId;
            id = R.id.imageViewUpload;
            ImageView imageViewUpload = rootView.findViewById(id);
            if (imageViewUpload == null) break missingId;
            id = R.id.layoutUpload;
            View layoutUpload = rootView.findViewById(id);
            if (layoutUpload == null) break missingId;
            id = R.id.scrollView;
            View scrollView = rootView.findViewById(id);
            if (scrollView == null) break missingId;
            id = R.id.spinnerType;
            Spinner spinnerType = rootView.findViewById(id);
            if (spinnerType == null) break missingId;
            id = R.id.textInputEditDetails;
            TextInputEditText textInputEditDetails = rootView.findViewById(id);
            if (textInputEditDetails == null) break missingId;
            id = R.id.textViewCamera;
            TextView textViewCamera = rootView.findViewById(id);
            if (textViewCamera == null) break missingId;
            id = R.id.textViewGallery;
            TextView textViewGallery = rootView.findViewById(id);
            if (textViewGallery == null) break missingId;
            return new FeedbackFormViews(rootView, cardViewImage, imageViewRemove, imageViewUpload, layoutUpload, scrollView, spinnerType, textInputEditDetails, textViewCamera, textViewGallery);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
