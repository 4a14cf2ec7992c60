package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.slider.Slider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;

/**
 * View binding of layout smart_controls_light_fragment: the light's on/off switch and state texts, its
 * brightness slider with its labels, the controls' container and the placeholder shown while the device loads.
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
    @NonNull
    public final TextView textViewTap;
    @NonNull
    public final TextView textViewState;
    @NonNull
    public final TextView textViewUpdate;
    @NonNull
    public final Group groupBrightness;
    @NonNull
    public final View itemContainer;
    @NonNull
    public final TextView textViewBrightness;
    @NonNull
    public final TextView textViewBrightnessLevel;

    private LightControlBinding(@NonNull View rootView, @NonNull View contentPlaceholder, @NonNull ImageView imageViewSwitch, @NonNull Slider sliderBrightness, @NonNull TextView textViewTap, @NonNull TextView textViewState, @NonNull TextView textViewUpdate, @NonNull Group groupBrightness, @NonNull View itemContainer, @NonNull TextView textViewBrightness, @NonNull TextView textViewBrightnessLevel) {
        this.rootView = rootView;
        this.contentPlaceholder = contentPlaceholder;
        this.imageViewSwitch = imageViewSwitch;
        this.sliderBrightness = sliderBrightness;
        this.textViewTap = textViewTap;
        this.textViewState = textViewState;
        this.textViewUpdate = textViewUpdate;
        this.groupBrightness = groupBrightness;
        this.itemContainer = itemContainer;
        this.textViewBrightness = textViewBrightness;
        this.textViewBrightnessLevel = textViewBrightnessLevel;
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
            id = R.id.textViewTap;
            TextView textViewTap = rootView.findViewById(id);
            if (textViewTap == null) break missingId;
            id = R.id.textViewState;
            TextView textViewState = rootView.findViewById(id);
            if (textViewState == null) break missingId;
            id = R.id.textViewUpdate;
            TextView textViewUpdate = rootView.findViewById(id);
            if (textViewUpdate == null) break missingId;
            id = R.id.groupBrightness;
            Group groupBrightness = rootView.findViewById(id);
            if (groupBrightness == null) break missingId;
            id = R.id.itemContainer;
            View itemContainer = rootView.findViewById(id);
            if (itemContainer == null) break missingId;
            id = R.id.textViewBrightness;
            TextView textViewBrightness = rootView.findViewById(id);
            if (textViewBrightness == null) break missingId;
            id = R.id.textViewBrightnessLevel;
            TextView textViewBrightnessLevel = rootView.findViewById(id);
            if (textViewBrightnessLevel == null) break missingId;
            return new LightControlBinding(rootView, contentPlaceholder, imageViewSwitch, sliderBrightness, textViewTap, textViewState, textViewUpdate, groupBrightness, itemContainer, textViewBrightness, textViewBrightnessLevel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
