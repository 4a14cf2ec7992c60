/*
 * Wraps a ConstraintLayout root. The only view this binding exposes is that root, which is set
 * once in the constructor.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintThreeTextBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ConstraintThreeTextBinding(
            @NonNull ConstraintLayout view,
            @NonNull TextView detailText,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText
    ) {
        this.rootView = view;
    }
}
