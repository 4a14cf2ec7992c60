/*
 * Binds a form screen whose root is a NestedScrollView, holding buttons, a Group, switches, custom
 * text input widgets, ten edit texts, eight input layouts and four labels. bind looks up thirty
 * ids in a fixed order through ViewFinder.findChildView and fails on the first missing one. It
 * then casts each found view by its index and passes them to the constructor, whose parameter
 * order must match the id array. Field names are positional and differ from the ids they hold, so
 * each field's id is noted beside it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalletia.one.viewxt.TextInputDisplay;
import com.jalletia.one.viewxt.TextInputDropDown;
import com.jalletia.one.viewxt.TextInputField;

import app.R;
import app.views.ViewFinder;

public final class FormFieldsBinding {
    /**
     * The ConstraintLayout found under R.id.contentPlaceholder.
     */
    public final ConstraintLayout contentLayout;

    /**
     * textField holds R.id.textInputFieldUnit, dropDownField holds R.id.textInputDropDownUnit,
     * displayField holds R.id.textInputDisplayVenue and cancelButton holds R.id.buttonCancelEvent.
     */
    public final TextInputField textField;
    public final TextInputDropDown dropDownField;
    public final TextInputDisplay displayField;
    public final Button cancelButton;
    /**
     * The Group under R.id.groupRecurring.
     */
    public final Group groupOne;
    /**
     * firstSwitch is R.id.switchAllDay and secondSwitch is R.id.switchVisitorPass.
     */
    public final SwitchMaterial firstSwitch;
    public final SwitchMaterial secondSwitch;
    /**
     * The edit texts follow the id array: editOne is title, editTwo end time, editThree max
     * visitors, editFour monthly options, editFive one-time date, editSix recurrence frequency,
     * editSeven recurring date, editEight start time, editNine description and editTen weekly
     * options.
     */
    public final TextInputEditText editTwo;
    public final TextInputEditText editThree;
    public final TextInputEditText editFour;
    public final TextInputEditText editFive;
    public final TextInputEditText editSix;
    public final TextInputEditText editSeven;
    public final TextInputEditText editOne;
    public final TextInputEditText editEight;
    public final TextInputEditText editNine;
    public final TextInputEditText editTen;
    /**
     * The layouts follow the same order: layoutOne is title, layoutTwo end time, layoutThree max
     * visitors, layoutFour monthly options, layoutFive one-time date, layoutSix recurrence
     * frequency, layoutSeven recurring date and layoutEight start time.
     */
    public final TextInputLayout layoutOne;
    public final TextInputLayout layoutTwo;
    public final TextInputLayout layoutThree;
    public final TextInputLayout layoutFour;
    public final TextInputLayout layoutFive;
    public final TextInputLayout layoutSix;
    public final TextInputLayout layoutSeven;
    public final TextInputLayout layoutEight;
    /**
     * labelOne to labelFour are the capacity, description, venue and time labels, in that order.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;

    /**
     * Parameters are stored by position, and several land in fields with other names: layoutOne
     * goes to contentLayout, textLayoutOne to layoutOne, and switchTwo and switchTree to
     * firstSwitch and secondSwitch.
     */
    public FormFieldsBinding(
            @NonNull NestedScrollView root,
            @NonNull Button cancelButton,
            @NonNull Group groupOne,
            @NonNull ConstraintLayout layoutOne,
            @NonNull SwitchMaterial switchTwo,
            @NonNull SwitchMaterial switchTree,
            @NonNull TextInputDisplay input,
            @NonNull TextInputDropDown dropDown,
            @NonNull TextInputEditText editOne,
            @NonNull TextInputEditText editTwo,
            @NonNull TextInputEditText editThree,
            @NonNull TextInputEditText editFour,
            @NonNull TextInputEditText editFive,
            @NonNull TextInputEditText editSix,
            @NonNull TextInputEditText editSeven,
            @NonNull TextInputEditText editEight,
            @NonNull TextInputEditText editNine,
            @NonNull TextInputEditText editTen,
            @NonNull TextInputField inputField,
            @NonNull TextInputLayout textLayoutOne,
            @NonNull TextInputLayout textLayoutTwo,
            @NonNull TextInputLayout layoutThree,
            @NonNull TextInputLayout layoutFour,
            @NonNull TextInputLayout layoutFive,
            @NonNull TextInputLayout layoutSix,
            @NonNull TextInputLayout layoutSeven,
            @NonNull TextInputLayout layoutEight,
            @NonNull TextView descriptionText,
            @NonNull TextView descriptionTwo,
            @NonNull TextView descriptionThree,
            @NonNull TextView descriptionFour
    ) {
        this.cancelButton = cancelButton;
        this.groupOne = groupOne;
        this.contentLayout = layoutOne;
        this.firstSwitch = switchTwo;
        this.secondSwitch = switchTree;
        this.displayField = input;
        this.dropDownField = dropDown;
        this.editOne = editOne;
        this.editTwo = editTwo;
        this.editThree = editThree;
        this.editFour = editFour;
        this.editFive = editFive;
        this.editSix = editSix;
        this.editSeven = editSeven;
        this.editEight = editEight;
        this.editNine = editNine;
        this.editTen = editTen;
        this.textField = inputField;
        this.layoutOne = textLayoutOne;
        this.layoutTwo = textLayoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.layoutEight = layoutEight;
        this.labelOne = descriptionText;
        this.labelTwo = descriptionTwo;
        this.labelThree = descriptionThree;
        this.labelFour = descriptionFour;
    }

    /**
     * Binds the views of layout event_editor_fragment, whose root is the scroll view. Throws when
     * one is missing, naming it.
     */
    @NonNull
    public static FormFieldsBinding bind(@NonNull View root) {
        int[] ids = {R.id.buttonCancelEvent, R.id.groupRecurring, R.id.contentPlaceholder,
                R.id.switchAllDay, R.id.switchVisitorPass, R.id.textInputDisplayVenue,
                R.id.textInputDropDownUnit, R.id.textInputEditTitle, R.id.textInputEditEndTime,
                R.id.textInputEditMaxVisitors, R.id.textInputEditMonthlyOptions,
                R.id.textInputEditOneTimeDate, R.id.textInputEditRecurrenceFrequency,
                R.id.textInputEditRecurringDate, R.id.textInputEditStartTime,
                R.id.textInputEditDescription, R.id.textInputEditWeeklyOptions,
                R.id.textInputFieldUnit, R.id.textInputLayoutTitle, R.id.textInputLayoutEndTime,
                R.id.textInputLayoutMaxVisitors, R.id.textInputLayoutMonthlyOptions,
                R.id.textInputLayoutOneTimeDate, R.id.textInputLayoutRecurrenceFrequency,
                R.id.textInputLayoutRecurringDate, R.id.textInputLayoutStartTime,
                R.id.textViewCapacityLabel, R.id.textViewDescriptionLabel, R.id.textViewVenueLabel,
                R.id.textViewTimeLabel};
        // views[i] holds the view for ids[i], so the index fixes which constructor argument each
        // view becomes.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildView(ids[i], root);
            // Stops at the first id that yields no view. getResourceName turns that id into its
            // full resource name for the message.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        // Each cast throws ClassCastException if the view under that id has another type; e.g.
        // views[2] must be a ConstraintLayout and views[17] a TextInputField. Adding or moving an
        // id means updating both the array and these indexes.
        return new FormFieldsBinding((NestedScrollView) root, (Button) views[0], (Group) views[1],
                (ConstraintLayout) views[2], (SwitchMaterial) views[3], (SwitchMaterial) views[4],
                (TextInputDisplay) views[5], (TextInputDropDown) views[6],
                (TextInputEditText) views[7], (TextInputEditText) views[8], (TextInputEditText) views[9],
                (TextInputEditText) views[10], (TextInputEditText) views[11], (TextInputEditText) views[12],
                (TextInputEditText) views[13], (TextInputEditText) views[14], (TextInputEditText) views[15],
                (TextInputEditText) views[16], (TextInputField) views[17],
                (TextInputLayout) views[18], (TextInputLayout) views[19], (TextInputLayout) views[20],
                (TextInputLayout) views[21], (TextInputLayout) views[22], (TextInputLayout) views[23],
                (TextInputLayout) views[24], (TextInputLayout) views[25],
                (TextView) views[26], (TextView) views[27], (TextView) views[28], (TextView) views[29]);
    }
}
