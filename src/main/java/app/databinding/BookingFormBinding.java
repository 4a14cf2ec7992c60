package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import app.R;
import app.di3.LayoutIds;
import app.views.ViewFinder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of the booking request form (booking_creation_fragment): title, dates, times, recurrence and facility. */
public final class BookingFormBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox allDayCheckBox;
    @NonNull
    public final TextView dateInput;
    @NonNull
    public final TextView dateRangeInput;
    @NonNull
    public final TextView endTimeInput;
    @NonNull
    public final TextView facilityInput;
    @NonNull
    public final TextView facilityLabel;
    @NonNull
    public final View facilityLayout;
    @NonNull
    public final View focusView;
    @NonNull
    public final TextView frequencyInput;
    @NonNull
    public final View inputContainer;
    @NonNull
    public final TextView selectionText;
    @NonNull
    public final TextView startTimeInput;
    @NonNull
    public final TextInputLayout textInputLayoutEndTime;
    @NonNull
    public final TextInputEditText textInputEditEndTime;
    @NonNull
    public final TextInputLayout textInputLayoutFacility;
    @NonNull
    public final TextInputEditText textInputEditFacility;
    @NonNull
    public final TextInputLayout textInputLayoutMonthlyOptions;
    @NonNull
    public final TextInputEditText textInputEditMonthlyOptions;
    @NonNull
    public final TextInputLayout textInputLayoutOneTimeDate;
    @NonNull
    public final TextInputEditText textInputEditOneTimeDate;
    @NonNull
    public final TextInputLayout textInputLayoutRecurrenceFrequency;
    @NonNull
    public final TextInputEditText textInputEditRecurrenceFrequency;
    @NonNull
    public final TextInputLayout textInputLayoutRecurringDate;
    @NonNull
    public final TextInputEditText textInputEditRecurringDate;
    @NonNull
    public final TextInputLayout textInputLayoutRequirements;
    @NonNull
    public final TextInputEditText textInputEditRequirements;
    @NonNull
    public final TextInputLayout textInputLayoutStartTime;
    @NonNull
    public final TextInputEditText textInputEditStartTime;
    @NonNull
    public final TextInputLayout textInputLayoutTitle;
    @NonNull
    public final TextInputEditText textInputEditTitle;
    @NonNull
    public final TextInputLayout textInputLayoutWeeklyOptions;
    @NonNull
    public final TextInputEditText textInputEditWeeklyOptions;
    @NonNull
    public final SwitchMaterial switchPeriod;
    @NonNull
    public final MaterialButton buttonCancel;
    @NonNull
    public final RecyclerView recyclerViewBookings;
    @NonNull
    public final Group groupRecurring;

    private BookingFormBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox allDayCheckBox,
            @NonNull TextView dateInput,
            @NonNull TextView dateRangeInput,
            @NonNull TextView endTimeInput,
            @NonNull TextView facilityInput,
            @NonNull TextView facilityLabel,
            @NonNull View facilityLayout,
            @NonNull View focusView,
            @NonNull TextView frequencyInput,
            @NonNull View inputContainer,
            @NonNull TextView selectionText,
            @NonNull TextView startTimeInput,
            @NonNull TextInputLayout textInputLayoutEndTime,
            @NonNull TextInputEditText textInputEditEndTime,
            @NonNull TextInputLayout textInputLayoutFacility,
            @NonNull TextInputEditText textInputEditFacility,
            @NonNull TextInputLayout textInputLayoutMonthlyOptions,
            @NonNull TextInputEditText textInputEditMonthlyOptions,
            @NonNull TextInputLayout textInputLayoutOneTimeDate,
            @NonNull TextInputEditText textInputEditOneTimeDate,
            @NonNull TextInputLayout textInputLayoutRecurrenceFrequency,
            @NonNull TextInputEditText textInputEditRecurrenceFrequency,
            @NonNull TextInputLayout textInputLayoutRecurringDate,
            @NonNull TextInputEditText textInputEditRecurringDate,
            @NonNull TextInputLayout textInputLayoutRequirements,
            @NonNull TextInputEditText textInputEditRequirements,
            @NonNull TextInputLayout textInputLayoutStartTime,
            @NonNull TextInputEditText textInputEditStartTime,
            @NonNull TextInputLayout textInputLayoutTitle,
            @NonNull TextInputEditText textInputEditTitle,
            @NonNull TextInputLayout textInputLayoutWeeklyOptions,
            @NonNull TextInputEditText textInputEditWeeklyOptions,
            @NonNull SwitchMaterial switchPeriod,
            @NonNull MaterialButton buttonCancel,
            @NonNull RecyclerView recyclerViewBookings,
            @NonNull Group groupRecurring) {
        this.rootView = rootView;
        this.allDayCheckBox = allDayCheckBox;
        this.dateInput = dateInput;
        this.dateRangeInput = dateRangeInput;
        this.endTimeInput = endTimeInput;
        this.facilityInput = facilityInput;
        this.facilityLabel = facilityLabel;
        this.facilityLayout = facilityLayout;
        this.focusView = focusView;
        this.frequencyInput = frequencyInput;
        this.inputContainer = inputContainer;
        this.selectionText = selectionText;
        this.startTimeInput = startTimeInput;
        this.textInputLayoutEndTime = textInputLayoutEndTime;
        this.textInputEditEndTime = textInputEditEndTime;
        this.textInputLayoutFacility = textInputLayoutFacility;
        this.textInputEditFacility = textInputEditFacility;
        this.textInputLayoutMonthlyOptions = textInputLayoutMonthlyOptions;
        this.textInputEditMonthlyOptions = textInputEditMonthlyOptions;
        this.textInputLayoutOneTimeDate = textInputLayoutOneTimeDate;
        this.textInputEditOneTimeDate = textInputEditOneTimeDate;
        this.textInputLayoutRecurrenceFrequency = textInputLayoutRecurrenceFrequency;
        this.textInputEditRecurrenceFrequency = textInputEditRecurrenceFrequency;
        this.textInputLayoutRecurringDate = textInputLayoutRecurringDate;
        this.textInputEditRecurringDate = textInputEditRecurringDate;
        this.textInputLayoutRequirements = textInputLayoutRequirements;
        this.textInputEditRequirements = textInputEditRequirements;
        this.textInputLayoutStartTime = textInputLayoutStartTime;
        this.textInputEditStartTime = textInputEditStartTime;
        this.textInputLayoutTitle = textInputLayoutTitle;
        this.textInputEditTitle = textInputEditTitle;
        this.textInputLayoutWeeklyOptions = textInputLayoutWeeklyOptions;
        this.textInputEditWeeklyOptions = textInputEditWeeklyOptions;
        this.switchPeriod = switchPeriod;
        this.buttonCancel = buttonCancel;
        this.recyclerViewBookings = recyclerViewBookings;
        this.groupRecurring = groupRecurring;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookingFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.booking_creation_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws when the layout lacks one of the views, naming the first one missing. */
    @NonNull
    public static BookingFormBinding bind(@NonNull View root) {
        int[] ids = {R.id.allDayCheckBox,
                R.id.dateInput,
                R.id.dateRangeInput,
                R.id.endTimeInput,
                R.id.facilityInput,
                R.id.facilityLabel,
                R.id.facilityLayout,
                R.id.focusView,
                R.id.frequencyInput,
                R.id.inputContainer,
                R.id.selectionText,
                R.id.startTimeInput,
                R.id.textInputLayoutEndTime,
                R.id.textInputEditEndTime,
                R.id.textInputLayoutFacility,
                R.id.textInputEditFacility,
                R.id.textInputLayoutMonthlyOptions,
                R.id.textInputEditMonthlyOptions,
                R.id.textInputLayoutOneTimeDate,
                R.id.textInputEditOneTimeDate,
                R.id.textInputLayoutRecurrenceFrequency,
                R.id.textInputEditRecurrenceFrequency,
                R.id.textInputLayoutRecurringDate,
                R.id.textInputEditRecurringDate,
                R.id.textInputLayoutRequirements,
                R.id.textInputEditRequirements,
                R.id.textInputLayoutStartTime,
                R.id.textInputEditStartTime,
                R.id.textInputLayoutTitle,
                R.id.textInputEditTitle,
                R.id.textInputLayoutWeeklyOptions,
                R.id.textInputEditWeeklyOptions,
                R.id.switchPeriod,
                R.id.buttonCancel,
                R.id.recyclerViewBookings,
                R.id.groupRecurring};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new BookingFormBinding((ConstraintLayout) root,
                (CheckBox) views[0],
                (TextView) views[1],
                (TextView) views[2],
                (TextView) views[3],
                (TextView) views[4],
                (TextView) views[5],
                views[6],
                views[7],
                (TextView) views[8],
                views[9],
                (TextView) views[10],
                (TextView) views[11],
                (TextInputLayout) views[12],
                (TextInputEditText) views[13],
                (TextInputLayout) views[14],
                (TextInputEditText) views[15],
                (TextInputLayout) views[16],
                (TextInputEditText) views[17],
                (TextInputLayout) views[18],
                (TextInputEditText) views[19],
                (TextInputLayout) views[20],
                (TextInputEditText) views[21],
                (TextInputLayout) views[22],
                (TextInputEditText) views[23],
                (TextInputLayout) views[24],
                (TextInputEditText) views[25],
                (TextInputLayout) views[26],
                (TextInputEditText) views[27],
                (TextInputLayout) views[28],
                (TextInputEditText) views[29],
                (TextInputLayout) views[30],
                (TextInputEditText) views[31],
                (SwitchMaterial) views[32],
                (MaterialButton) views[33],
                (RecyclerView) views[34],
                (Group) views[35]);
    }
}
