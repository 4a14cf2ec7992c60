/*
 * Holds attribute-id arrays and the index fields that point into them. Each index field is named
 * after its array and holds a position from 0 to the array's length minus one. The four TextInput
 * arrays begin with the same six entries, and the five Globals values appear in each of them after
 * any group-specific entries. All members are plain statics rather than constants, so they are
 * read at run time.
 */
package app.ui;

public final class StyleableIds {
    public static int[] Globals = {2130969109, 2130969232, 2130969281, 2130969287, 2130969634};
    /**
     * With no initializer this field is 0, which is the first position in Globals.
     */
    public static int Globals_error;
    public static int Globals_helperText = 1;
    public static int Globals_isExpandedHintEnabled = 2;
    public static int Globals_isSingleLine = 3;
    public static int Globals_placeholderText = 4;
    /**
     * Eleven entries. Indices 0 to 5 are the shared android_ entries, and 6 to 10 repeat Globals
     * in order, so TextInputDisplay_error = 6 reaches the same value as Globals_error = 0.
     */
    public static int[] TextInputDisplay = {16843087, 16843088, 16843091, 16843092, 16843094, 16843104, 2130969109,
            2130969232, 2130969281, 2130969287, 2130969634};
    public static int TextInputDisplay_android_hint = 1;
    public static int TextInputDisplay_android_lines = 3;
    public static int TextInputDisplay_android_maxLength = 5;
    public static int TextInputDisplay_android_maxLines = 2;
    public static int TextInputDisplay_android_minLines = 4;
    /**
     * This defaults to 0, so android_text points at the array's first entry.
     */
    public static int TextInputDisplay_android_text;
    public static int TextInputDisplay_error = 6;
    public static int TextInputDisplay_helperText = 7;
    public static int TextInputDisplay_isExpandedHintEnabled = 8;
    public static int TextInputDisplay_isSingleLine = 9;
    public static int TextInputDisplay_placeholderText = 10;
    /**
     * Fourteen entries. Three dropDownIcon entries sit at 6 to 8, which pushes the Globals values
     * to 9 to 13, so TextInputDropDown_error = 9 reads the same value as Globals_error = 0.
     */
    public static int[] TextInputDropDown = {16843087, 16843088, 16843091, 16843092, 16843094, 16843104, 2130969075,
            2130969076, 2130969077, 2130969109, 2130969232, 2130969281, 2130969287, 2130969634};
    public static int TextInputDropDown_android_hint = 1;
    public static int TextInputDropDown_android_lines = 3;
    public static int TextInputDropDown_android_maxLength = 5;
    public static int TextInputDropDown_android_maxLines = 2;
    public static int TextInputDropDown_android_minLines = 4;
    public static int TextInputDropDown_android_text;
    public static int TextInputDropDown_dropDownIconDrawable = 6;
    public static int TextInputDropDown_dropDownIconTint = 7;
    public static int TextInputDropDown_dropDownIconTintMode = 8;
    public static int TextInputDropDown_error = 9;
    public static int TextInputDropDown_helperText = 10;
    public static int TextInputDropDown_isExpandedHintEnabled = 11;
    public static int TextInputDropDown_isSingleLine = 12;
    public static int TextInputDropDown_placeholderText = 13;
    /**
     * Holds the same eleven values and index numbers as TextInputDisplay, so an index from either
     * group works on both arrays.
     */
    public static int[] TextInputField = {16843087, 16843088, 16843091, 16843092, 16843094, 16843104, 2130969109,
            2130969232, 2130969281, 2130969287, 2130969634};
    public static int TextInputField_android_hint = 1;
    public static int TextInputField_android_lines = 3;
    public static int TextInputField_android_maxLength = 5;
    public static int TextInputField_android_maxLines = 2;
    public static int TextInputField_android_minLines = 4;
    public static int TextInputField_android_text;
    public static int TextInputField_error = 6;
    public static int TextInputField_helperText = 7;
    public static int TextInputField_isExpandedHintEnabled = 8;
    public static int TextInputField_isSingleLine = 9;
    public static int TextInputField_placeholderText = 10;
    /**
     * Thirteen entries. The Globals value at index 2 is missing, so this group has no
     * isExpandedHintEnabled index, isSingleLine sits at 8 instead of 9, and three selectionIcon
     * entries follow at 10 to 12.
     */
    public static int[] TextInputSelection = {16843087, 16843088, 16843091, 16843092, 16843094, 16843104, 2130969109,
            2130969232, 2130969287, 2130969634, 2130969716, 2130969717, 2130969718};
    public static int TextInputSelection_android_hint = 1;
    public static int TextInputSelection_android_lines = 3;
    public static int TextInputSelection_android_maxLength = 5;
    public static int TextInputSelection_android_maxLines = 2;
    public static int TextInputSelection_android_minLines = 4;
    public static int TextInputSelection_android_text;
    public static int TextInputSelection_error = 6;
    public static int TextInputSelection_helperText = 7;
    public static int TextInputSelection_isSingleLine = 8;
    public static int TextInputSelection_placeholderText = 9;
    public static int TextInputSelection_selectionIconDrawable = 10;
    public static int TextInputSelection_selectionIconTint = 11;
    public static int TextInputSelection_selectionIconTintMode = 12;
}
