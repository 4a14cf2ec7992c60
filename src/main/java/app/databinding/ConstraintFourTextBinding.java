/*
 * Groups a ConstraintLayout root with four TextViews (title, subtitle, detail and footer), so
 * callers can set each text through one object built from views they have already found.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintFourTextBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView footerText;

    /**
     * Arguments are stored by position, so swapping two TextViews compiles but fills the wrong
     * field.
     */
    public ConstraintFourTextBinding(
            @NonNull ConstraintLayout view,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull TextView footerText
    ) {
        this.rootView = view;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }
}
