package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
/**
 * View binding of layout day_selection_fragment: one check box per day of the week, Sunday first,
 * each with the label that toggles it.
 */
public final class DayCheckboxBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CheckBox firstDayCheckBox;
    @NonNull
    public final CheckBox secondDayCheckBox;
    @NonNull
    public final CheckBox thirdDayCheckBox;
    @NonNull
    public final CheckBox fourthDayCheckBox;
    @NonNull
    public final CheckBox fifthDayCheckBox;
    @NonNull
    public final CheckBox sixthDayCheckBox;
    @NonNull
    public final CheckBox seventhDayCheckBox;
    @NonNull
    public final TextView textViewSunday;
    @NonNull
    public final TextView textViewMonday;
    @NonNull
    public final TextView textViewTuesday;
    @NonNull
    public final TextView textViewWednesday;
    @NonNull
    public final TextView textViewThursday;
    @NonNull
    public final TextView textViewFriday;
    @NonNull
    public final TextView textViewSaturday;

    private DayCheckboxBinding(@NonNull View rootView, @NonNull CheckBox firstDayCheckBox, @NonNull CheckBox secondDayCheckBox, @NonNull CheckBox thirdDayCheckBox, @NonNull CheckBox fourthDayCheckBox, @NonNull CheckBox fifthDayCheckBox, @NonNull CheckBox sixthDayCheckBox, @NonNull CheckBox seventhDayCheckBox, @NonNull TextView textViewSunday, @NonNull TextView textViewMonday, @NonNull TextView textViewTuesday, @NonNull TextView textViewWednesday, @NonNull TextView textViewThursday, @NonNull TextView textViewFriday, @NonNull TextView textViewSaturday) {
        this.rootView = rootView;
        this.firstDayCheckBox = firstDayCheckBox;
        this.secondDayCheckBox = secondDayCheckBox;
        this.thirdDayCheckBox = thirdDayCheckBox;
        this.fourthDayCheckBox = fourthDayCheckBox;
        this.fifthDayCheckBox = fifthDayCheckBox;
        this.sixthDayCheckBox = sixthDayCheckBox;
        this.seventhDayCheckBox = seventhDayCheckBox;
        this.textViewSunday = textViewSunday;
        this.textViewMonday = textViewMonday;
        this.textViewTuesday = textViewTuesday;
        this.textViewWednesday = textViewWednesday;
        this.textViewThursday = textViewThursday;
        this.textViewFriday = textViewFriday;
        this.textViewSaturday = textViewSaturday;
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DayCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DayCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.day_selection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DayCheckboxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.firstDayCheckBox;
            CheckBox firstDayCheckBox = rootView.findViewById(id);
            if (firstDayCheckBox == null) break missingId;
            id = R.id.secondDayCheckBox;
            CheckBox secondDayCheckBox = rootView.findViewById(id);
            if (secondDayCheckBox == null) break missingId;
            id = R.id.thirdDayCheckBox;
            CheckBox thirdDayCheckBox = rootView.findViewById(id);
            if (thirdDayCheckBox == null) break missingId;
            id = R.id.fourthDayCheckBox;
            CheckBox fourthDayCheckBox = rootView.findViewById(id);
            if (fourthDayCheckBox == null) break missingId;
            id = R.id.fifthDayCheckBox;
            CheckBox fifthDayCheckBox = rootView.findViewById(id);
            if (fifthDayCheckBox == null) break missingId;
            id = R.id.sixthDayCheckBox;
            CheckBox sixthDayCheckBox = rootView.findViewById(id);
            if (sixthDayCheckBox == null) break missingId;
            id = R.id.seventhDayCheckBox;
            CheckBox seventhDayCheckBox = rootView.findViewById(id);
            if (seventhDayCheckBox == null) break missingId;
            id = R.id.textViewSunday;
            TextView textViewSunday = rootView.findViewById(id);
            if (textViewSunday == null) break missingId;
            id = R.id.textViewMonday;
            TextView textViewMonday = rootView.findViewById(id);
            if (textViewMonday == null) break missingId;
            id = R.id.textViewTuesday;
            TextView textViewTuesday = rootView.findViewById(id);
            if (textViewTuesday == null) break missingId;
            id = R.id.textViewWednesday;
            TextView textViewWednesday = rootView.findViewById(id);
            if (textViewWednesday == null) break missingId;
            id = R.id.textViewThursday;
            TextView textViewThursday = rootView.findViewById(id);
            if (textViewThursday == null) break missingId;
            id = R.id.textViewFriday;
            TextView textViewFriday = rootView.findViewById(id);
            if (textViewFriday == null) break missingId;
            id = R.id.textViewSaturday;
            TextView textViewSaturday = rootView.findViewById(id);
            if (textViewSaturday == null) break missingId;
            return new DayCheckboxBinding(rootView, firstDayCheckBox, secondDayCheckBox, thirdDayCheckBox, fourthDayCheckBox, fifthDayCheckBox, sixthDayCheckBox, seventhDayCheckBox, textViewSunday, textViewMonday, textViewTuesday, textViewWednesday, textViewThursday, textViewFriday, textViewSaturday);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
