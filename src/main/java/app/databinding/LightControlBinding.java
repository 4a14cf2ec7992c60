package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.google.android.material.slider.Slider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout smart_controls_light_fragment: the light's on/off switch, its brightness slider and the placeholder shown while the device loads.
 */
public final class LightControlBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View contentPlaceholder;
    @NonNull
    public final ImageView imageViewSwitch;
    @NonNull
    public final Slider sliderBrightness;

    private LightControlBinding(@NonNull View rootView, @NonNull View contentPlaceholder, @NonNull ImageView imageViewSwitch, @NonNull Slider sliderBrightness) {
        this.rootView = rootView;
        this.contentPlaceholder = contentPlaceholder;
        this.imageViewSwitch = imageViewSwitch;
        this.sliderBrightness = sliderBrightness;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LightControlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LightControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.smart_controls_light_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LightControlBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentPlaceholder;
            View contentPlaceholder = rootView.findViewById(id);
            if (contentPlaceholder == null) break missingId;
            id = R.id.imageViewSwitch;
            ImageView imageViewSwitch = rootView.findViewById(id);
            if (imageViewSwitch == null) break missingId;
            id = R.id.sliderBrightness;
            Slider sliderBrightness = rootView.findViewById(id);
            if (sliderBrightness == null) break missingId;
            return new LightControlBinding(rootView, contentPlaceholder, imageViewSwitch, sliderBrightness);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
