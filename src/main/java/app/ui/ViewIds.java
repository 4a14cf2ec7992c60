/*
 * Holds named integer view ids in public static fields that are not final, so each use reads the
 * current value and nothing is inlined at compile time. Fields are sorted by name, and their
 * values rise in that order, but not in steps of one. An id must therefore be looked up by name,
 * not computed from a neighbour.
 */
package app.ui;

public final class ViewIds {
    /**
     * The barrier ids are spread apart: barrierBottom and barrierEnd differ by 6, and barrierEnd
     * and barrierStart by 4.
     */
    public static int barrierBottom = 0x7f0a0064;
    public static int barrierEnd = 0x7f0a006a;
    public static int barrierStart = 0x7f0a006e;
    public static int buttonCancel = 0x7f0a0088;
    public static int buttonClose = 0x7f0a008c;
    public static int buttonNegative = 0x7f0a0098;
    public static int buttonOk = 0x7f0a009b;
    public static int buttonPin = 0x7f0a00a1;
    public static int buttonPositive = 0x7f0a00a2;
    public static int buttonSwitch = 0x7f0a00ae;
    public static int buttonTorch = 0x7f0a00b2;
    public static int buttonUpload = 0x7f0a00b3;
    public static int cardViewTorch = 0x7f0a00c0;
    /**
     * The two circularFlow ids are one apart, like the paired ids for the hour and minute edit
     * texts below.
     */
    public static int circularFlowHours = 0x7f0a00da;
    public static int circularFlowMinutes = 0x7f0a00db;
    public static int container = 0x7f0a00ee;
    public static int decoratedBarcodeView = 0x7f0a0106;
    public static int editTextHourKb = 0x7f0a012f;
    public static int editTextMinuteKb = 0x7f0a0130;
    public static int flowAmPm = 0x7f0a0153;
    public static int flowAmPmKb = 0x7f0a0154;
    public static int flowButtons = 0x7f0a0155;
    public static int flowHeader = 0x7f0a0159;
    public static int flowHour = 0x7f0a015a;
    public static int flowHourMinute = 0x7f0a015b;
    public static int flowKeyboardInput = 0x7f0a015c;
    public static int flowMinute = 0x7f0a015d;
    public static int flowTime = 0x7f0a0163;
    public static int imageView = 0x7f0a01a5;
    public static int imageViewHourHand = 0x7f0a01ac;
    public static int imageViewHours = 0x7f0a01ad;
    public static int imageViewMinuteHand = 0x7f0a01b2;
    public static int imageViewMinutes = 0x7f0a01b3;
    public static int inputModeClock = 0x7f0a01c6;
    public static int inputModeKeyboard = 0x7f0a01c7;
    public static int layoutHours = 0x7f0a01d4;
    public static int layoutMinutes = 0x7f0a01d5;
    /**
     * multiply and the three src ids live in the same table and are looked up by name like the
     * view ids.
     */
    public static int multiply = 0x7f0a0230;
    public static int screen = 0x7f0a02b1;
    public static int space = 0x7f0a02db;
    public static int spaceBottom = 0x7f0a02e3;
    public static int spaceEnd = 0x7f0a02e4;
    public static int spaceStart = 0x7f0a02e7;
    public static int spacer = 0x7f0a02ec;
    public static int spacerKb = 0x7f0a02ed;
    public static int spinnerAmPm = 0x7f0a02f0;
    public static int spinnerHour = 0x7f0a02f1;
    public static int spinnerMinute = 0x7f0a02f2;
    public static int src_atop = 0x7f0a02fa;
    public static int src_in = 0x7f0a02fb;
    public static int src_over = 0x7f0a02fc;
    public static int textView = 0x7f0a0392;
    public static int textViewAm = 0x7f0a0396;
    public static int textViewAmKb = 0x7f0a0397;
    public static int textViewColon = 0x7f0a03a9;
    public static int textViewColonKb = 0x7f0a03aa;
    public static int textViewHeader = 0x7f0a03cc;
    public static int textViewHour = 0x7f0a03cf;
    /**
     * The twelve hour label ids run one apart from textViewHour01 to textViewHour12. textViewHour
     * sits just below that run, and textViewHourLabelKb just above it.
     */
    public static int textViewHour01 = 0x7f0a03d0;
    public static int textViewHour02 = 0x7f0a03d1;
    public static int textViewHour03 = 0x7f0a03d2;
    public static int textViewHour04 = 0x7f0a03d3;
    public static int textViewHour05 = 0x7f0a03d4;
    public static int textViewHour06 = 0x7f0a03d5;
    public static int textViewHour07 = 0x7f0a03d6;
    public static int textViewHour08 = 0x7f0a03d7;
    public static int textViewHour09 = 0x7f0a03d8;
    public static int textViewHour10 = 0x7f0a03d9;
    public static int textViewHour11 = 0x7f0a03da;
    public static int textViewHour12 = 0x7f0a03db;
    public static int textViewHourLabelKb = 0x7f0a03dc;
    public static int textViewMinute = 0x7f0a03ec;
    /**
     * The minute label ids are thirteen consecutive values. They cover 00 to 55 in steps of five,
     * then 59. The twelfth step lands on 55 and the thirteenth on 59, so the minute number is not
     * a fixed multiple of a field's position in the run.
     */
    public static int textViewMinute00 = 0x7f0a03ed;
    public static int textViewMinute05 = 0x7f0a03ee;
    public static int textViewMinute10 = 0x7f0a03ef;
    public static int textViewMinute15 = 0x7f0a03f0;
    public static int textViewMinute20 = 0x7f0a03f1;
    public static int textViewMinute25 = 0x7f0a03f2;
    public static int textViewMinute30 = 0x7f0a03f3;
    public static int textViewMinute35 = 0x7f0a03f4;
    public static int textViewMinute40 = 0x7f0a03f5;
    public static int textViewMinute45 = 0x7f0a03f6;
    public static int textViewMinute50 = 0x7f0a03f7;
    public static int textViewMinute55 = 0x7f0a03f8;
    public static int textViewMinute59 = 0x7f0a03f9;
    public static int textViewMinuteLabelKb = 0x7f0a03fa;
    public static int textViewPm = 0x7f0a0414;
    public static int textViewPmKb = 0x7f0a0415;
    public static int textViewPrompt = 0x7f0a0416;
    public static int textViewTitle = 0x7f0a0442;
    /**
     * viewFinder holds the largest value in this table.
     */
    public static int viewFinder = 0x7f0a04a2;
}
