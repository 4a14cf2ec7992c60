/*
 * Holds int constants named for clock, torch, viewfinder, snackbar, time-picker, pin and button
 * texts, read by field name.
 */
package app.ui;

/**
 * Every field is static and not final, so an assignment anywhere in the program changes what later
 * readers get.
 */
public final class ViewTxtStringIds {
    /**
     * Values run consecutively in declaration order, one higher per field, across all fifty fields
     * down to blviewxt_upload_qr. For example, blviewtxt_cd_close is 3 above
     * blviewtxt_cd_clock_bg.
     */
    public static int blviewtxt_cd_clock_bg = 2131951696;
    public static int blviewtxt_cd_clock_hour_hand = 2131951697;
    public static int blviewtxt_cd_clock_minute_hand = 2131951698;
    public static int blviewtxt_cd_close = 2131951699;
    public static int blviewtxt_cd_torch = 2131951700;
    public static int blviewtxt_cd_viewfinder = 2131951701;
    /**
     * Prefixes differ: the first seven fields start with blviewtxt_ and the rest with blviewxt_,
     * so a search by prefix must cover both.
     */
    public static int blviewtxt_snackbar_action = 2131951702;
    public static int blviewxt_am = 2131951703;
    public static int blviewxt_ampm = 2131951704;
    public static int blviewxt_cancel = 2131951705;
    public static int blviewxt_clear = 2131951706;
    public static int blviewxt_close = 2131951707;
    public static int blviewxt_colon = 2131951708;
    public static int blviewxt_enter_pin = 2131951709;
    /**
     * The twelve h fields, h01 to h12, take the consecutive values 2131951710 to 2131951721.
     */
    public static int blviewxt_h01 = 2131951710;
    public static int blviewxt_h02 = 2131951711;
    public static int blviewxt_h03 = 2131951712;
    public static int blviewxt_h04 = 2131951713;
    public static int blviewxt_h05 = 2131951714;
    public static int blviewxt_h06 = 2131951715;
    public static int blviewxt_h07 = 2131951716;
    public static int blviewxt_h08 = 2131951717;
    public static int blviewxt_h09 = 2131951718;
    public static int blviewxt_h10 = 2131951719;
    public static int blviewxt_h11 = 2131951720;
    public static int blviewxt_h12 = 2131951721;
    public static int blviewxt_hour = 2131951722;
    /**
     * The m fields step their names by five from m00 to m55 and then end at m59; these thirteen
     * fields take the values 2131951723 to 2131951735.
     */
    public static int blviewxt_m00 = 2131951723;
    public static int blviewxt_m05 = 2131951724;
    public static int blviewxt_m10 = 2131951725;
    public static int blviewxt_m15 = 2131951726;
    public static int blviewxt_m20 = 2131951727;
    public static int blviewxt_m25 = 2131951728;
    public static int blviewxt_m30 = 2131951729;
    public static int blviewxt_m35 = 2131951730;
    public static int blviewxt_m40 = 2131951731;
    public static int blviewxt_m45 = 2131951732;
    public static int blviewxt_m50 = 2131951733;
    public static int blviewxt_m55 = 2131951734;
    public static int blviewxt_m59 = 2131951735;
    public static int blviewxt_minute = 2131951736;
    public static int blviewxt_ok = 2131951737;
    public static int blviewxt_pm = 2131951738;
    public static int blviewxt_set = 2131951739;
    public static int blviewxt_switch_off = 2131951740;
    public static int blviewxt_switch_on = 2131951741;
    public static int blviewxt_time_picker_header = 2131951742;
    public static int blviewxt_time_picker_info = 2131951743;
    public static int blviewxt_time_picker_title = 2131951744;
    public static int blviewxt_upload_qr = 2131951745;
}
