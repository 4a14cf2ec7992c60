package app.databinding;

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

/**
 * The root scroll view is not kept. contentLayout is the inner constraint layout, and the field
 * order differs from the argument order.
 */
public final class FormFieldsBinding {
    public final ConstraintLayout contentLayout;

    public final TextInputField textField;
    public final TextInputDropDown dropDownField;
    public final TextInputDisplay displayField;
    public final Button cancelButton;
    public final Group groupOne;
    public final SwitchMaterial firstSwitch;
    public final SwitchMaterial secondSwitch;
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
    public final TextInputLayout layoutOne;
    public final TextInputLayout layoutTwo;
    public final TextInputLayout layoutThree;
    public final TextInputLayout layoutFour;
    public final TextInputLayout layoutFive;
    public final TextInputLayout layoutSix;
    public final TextInputLayout layoutSeven;
    public final TextInputLayout layoutEight;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;

    /**
     * The argument order differs from the field order. Swapping two arguments of the same type
     * still compiles but binds the wrong views.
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
        // contentLayout comes from the parameter named layoutOne, while the layoutOne field comes
        // from textLayoutOne.
        this.contentLayout = layoutOne;
        // The switchTwo and switchTree arguments fill firstSwitch and secondSwitch.
        this.firstSwitch = switchTwo;
        this.secondSwitch = switchTree;
        // The display, drop-down and text field come from the input, dropDown and inputField
        // arguments.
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
        // The four descriptionText arguments become the labelOne to labelFour fields, in order.
        this.labelOne = descriptionText;
        this.labelTwo = descriptionTwo;
        this.labelThree = descriptionThree;
        this.labelFour = descriptionFour;
    }
}
