package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * The root is not stored. The middle two buttons are accepted but not kept, so only the first and
 * second buttons can be reached.
 */
public final class ScrollButtonsListBinding {
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;

    public ScrollButtonsListBinding(
            @NonNull NestedScrollView view,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton mediumButton,
            @NonNull MaterialButton largeButton,
            @NonNull MaterialButton secondButton,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.firstButton = firstButton;
        // Takes the fourth button argument, not the second one passed in.
        this.secondButton = secondButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
