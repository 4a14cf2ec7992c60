/*
 * Holds one SwitchMaterial and its description TextView from a NestedScrollView screen. The
 * constructor sets both once from views the caller has already found.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchBinding {
    public final SwitchMaterial switchView;

    public final TextView descriptionText;

    public SwitchBinding(
            @NonNull NestedScrollView root,
            @NonNull SwitchMaterial switchView,
            @NonNull TextView descriptionText
    ) {
        this.switchView = switchView;
        this.descriptionText = descriptionText;
    }

}
