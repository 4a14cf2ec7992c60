package app.picker;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.button.MaterialButton;

/**
 * The views of layout blviewxt_time_picker that the interval time picker works with, looked up
 * once when the picker inflates it (TimePicker.IntervalTimePickerLayout.inflate).
 */
public final class TimePickerViews {
    public final ConstraintLayout root;
    public final MaterialButton buttonCancel;
    public final MaterialButton buttonOk;
    public final MaterialButton buttonSwitch;
    public final ConstraintLayout layoutTimePicker;
    public final EditText editTextHourKb;
    public final EditText editTextMinuteKb;
    public final ImageView imageViewHourHand;
    public final ImageView imageViewMinuteHand;
    public final Group inputModeClock;
    public final Group inputModeKeyboard;
    public final ConstraintLayout layoutHours;
    public final ConstraintLayout layoutMinutes;
    public final TextView textViewAm;
    public final TextView textViewAmKb;
    public final TextView textViewHour;
    public final TextView textViewHour01;
    public final TextView textViewHour02;
    public final TextView textViewHour03;
    public final TextView textViewHour04;
    public final TextView textViewHour05;
    public final TextView textViewHour06;
    public final TextView textViewHour07;
    public final TextView textViewHour08;
    public final TextView textViewHour09;
    public final TextView textViewHour10;
    public final TextView textViewHour11;
    public final TextView textViewHour12;
    public final TextView textViewMinute;
    public final TextView textViewMinute00;
    public final TextView textViewMinute05;
    public final TextView textViewMinute10;
    public final TextView textViewMinute15;
    public final TextView textViewMinute20;
    public final TextView textViewMinute25;
    public final TextView textViewMinute30;
    public final TextView textViewMinute35;
    public final TextView textViewMinute40;
    public final TextView textViewMinute45;
    public final TextView textViewMinute50;
    public final TextView textViewMinute55;
    public final TextView textViewMinute59;
    public final TextView textViewPm;
    public final TextView textViewPmKb;
    public final TextView textViewTitle;

    public TimePickerViews(ConstraintLayout root,
            MaterialButton buttonCancel,
            MaterialButton buttonOk,
            MaterialButton buttonSwitch,
            ConstraintLayout layoutTimePicker,
            EditText editTextHourKb,
            EditText editTextMinuteKb,
            ImageView imageViewHourHand,
            ImageView imageViewMinuteHand,
            Group inputModeClock,
            Group inputModeKeyboard,
            ConstraintLayout layoutHours,
            ConstraintLayout layoutMinutes,
            TextView textViewAm,
            TextView textViewAmKb,
            TextView textViewHour,
            TextView textViewHour01,
            TextView textViewHour02,
            TextView textViewHour03,
            TextView textViewHour04,
            TextView textViewHour05,
            TextView textViewHour06,
            TextView textViewHour07,
            TextView textViewHour08,
            TextView textViewHour09,
            TextView textViewHour10,
            TextView textViewHour11,
            TextView textViewHour12,
            TextView textViewMinute,
            TextView textViewMinute00,
            TextView textViewMinute05,
            TextView textViewMinute10,
            TextView textViewMinute15,
            TextView textViewMinute20,
            TextView textViewMinute25,
            TextView textViewMinute30,
            TextView textViewMinute35,
            TextView textViewMinute40,
            TextView textViewMinute45,
            TextView textViewMinute50,
            TextView textViewMinute55,
            TextView textViewMinute59,
            TextView textViewPm,
            TextView textViewPmKb,
            TextView textViewTitle) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.buttonSwitch = buttonSwitch;
        this.layoutTimePicker = layoutTimePicker;
        this.editTextHourKb = editTextHourKb;
        this.editTextMinuteKb = editTextMinuteKb;
        this.imageViewHourHand = imageViewHourHand;
        this.imageViewMinuteHand = imageViewMinuteHand;
        this.inputModeClock = inputModeClock;
        this.inputModeKeyboard = inputModeKeyboard;
        this.layoutHours = layoutHours;
        this.layoutMinutes = layoutMinutes;
        this.textViewAm = textViewAm;
        this.textViewAmKb = textViewAmKb;
        this.textViewHour = textViewHour;
        this.textViewHour01 = textViewHour01;
        this.textViewHour02 = textViewHour02;
        this.textViewHour03 = textViewHour03;
        this.textViewHour04 = textViewHour04;
        this.textViewHour05 = textViewHour05;
        this.textViewHour06 = textViewHour06;
        this.textViewHour07 = textViewHour07;
        this.textViewHour08 = textViewHour08;
        this.textViewHour09 = textViewHour09;
        this.textViewHour10 = textViewHour10;
        this.textViewHour11 = textViewHour11;
        this.textViewHour12 = textViewHour12;
        this.textViewMinute = textViewMinute;
        this.textViewMinute00 = textViewMinute00;
        this.textViewMinute05 = textViewMinute05;
        this.textViewMinute10 = textViewMinute10;
        this.textViewMinute15 = textViewMinute15;
        this.textViewMinute20 = textViewMinute20;
        this.textViewMinute25 = textViewMinute25;
        this.textViewMinute30 = textViewMinute30;
        this.textViewMinute35 = textViewMinute35;
        this.textViewMinute40 = textViewMinute40;
        this.textViewMinute45 = textViewMinute45;
        this.textViewMinute50 = textViewMinute50;
        this.textViewMinute55 = textViewMinute55;
        this.textViewMinute59 = textViewMinute59;
        this.textViewPm = textViewPm;
        this.textViewPmKb = textViewPmKb;
        this.textViewTitle = textViewTitle;
    }
}
