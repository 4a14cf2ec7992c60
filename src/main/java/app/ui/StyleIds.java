/*
 * Groups int constants named after button, text-input, text-view, theme and widget styles, read by
 * field name.
 */
package app.ui;

/**
 * The fields are static but not final, so any code can reassign them and every reader then sees
 * the new value.
 */
public final class StyleIds {
    public static int JalletiaOutlineButton_DarkGrey = 2132017454;
    public static int JalletiaOutlineButton_Green = 2132017455;
    public static int JalletiaOutlineButton_Red = 2132017456;
    /**
     * Declaration order is not numeric order: this field's value lies above the two declared after
     * it, so do not assume neighbouring fields differ by one.
     */
    public static int TextInputEditTextTimeAndDate_ReadWrite = 2132017734;
    public static int TextInputEditText_ReadOnly = 2132017732;
    public static int TextInputEditText_ReadWrite = 2132017733;
    public static int TextInputHint = 2132017735;
    public static int TextInputLayout_ReadOnly = 2132017736;
    public static int TextInputLayout_ReadWrite = 2132017737;
    public static int TextInputLayout_ReadWriteBox = 2132017738;
    public static int TextView_Clock = 2132017739;
    public static int Theme_JalletiaOne = 2132017768;
    public static int Theme_JalletiaOne_Base = 2132017769;
    public static int Theme_JalletiaOne_FullScreen = 2132017770;
    public static int Widget_H1_TextInputDisplay = 2132018070;
    public static int Widget_H1_TextInputDropDown = 2132018071;
    public static int Widget_H1_TextInputField = 2132018073;
    public static int Widget_H1_TextInputSelection = 2132018075;
}
