/*
 * Holds a table of named int layout ids that other code reads by field name. Every field is
 * public, static and not final, so the compiler does not inline reads and they go to the field
 * when the code runs; an assignment anywhere would change the value every later reader sees. The
 * values rise strictly in declaration order, so no two names share an id and each value maps back
 * to exactly one field.
 */
package app.di3;

/**
 * The class declares no constructor body or methods of its own, so code uses it only through its
 * static fields.
 */
public final class LayoutIds {

  /**
   * The ids rise with gaps between some neighbours, e.g. account_selection_fragment is 2131558430
   * and the next field is 2131558432, so consecutive fields cannot be assumed to differ by one.
   */
  public static int about_fragment = 2131558428;

  public static int account_item = 2131558429;

  public static int account_selection_fragment = 2131558430;

  public static int activity_base = 2131558432;

  public static int activity_splash = 2131558433;

  public static int app_lock_fragment = 2131558437;

  public static int booking_cancellation_fragment = 2131558444;

  public static int booking_creation_fragment = 2131558445;

  public static int booking_credit_item = 2131558446;

  public static int booking_credits_fragment = 2131558447;

  public static int booking_details_fragment = 2131558448;

  public static int booking_editor_fragment = 2131558449;

  public static int booking_instance_list_fragment = 2131558450;

  public static int booking_instance_list_page_fragment = 2131558451;

  public static int booking_item = 2131558452;

  /**
   * Each _placeholder entry directly follows the entry whose name it extends and carries that
   * entry's value plus one, e.g. booking_item 2131558452 and booking_item_placeholder 2131558453.
   */
  public static int booking_item_placeholder = 2131558453;

  public static int booking_list_fragment = 2131558454;

  public static int booking_list_page_fragment = 2131558455;

  public static int booking_payment_details_fragment = 2131558456;

  public static int booking_summary_fragment = 2131558457;

  public static int booking_type_selection_fragment = 2131558458;

  public static int cancellation_item = 2131558462;

  public static int card_details_fragment = 2131558463;

  public static int change_password_fragment = 2131558465;

  public static int custom_pref_header = 2131558470;

  public static int custom_pref_row = 2131558471;

  public static int day_selection_fragment = 2131558472;

  /**
   * The event_ entries form an unbroken run from 2131558490 to 2131558497.
   */
  public static int event_cancellation_fragment = 2131558490;

  public static int event_details_fragment = 2131558491;

  public static int event_details_fragment_placeholder = 2131558492;

  public static int event_editor_fragment = 2131558493;

  public static int event_instance_list_fragment = 2131558494;

  public static int event_instance_list_page_fragment = 2131558495;

  public static int event_list_fragment = 2131558496;

  public static int event_type_selection_fragment = 2131558497;

  public static int facility_details_fragment = 2131558499;

  public static int facility_item = 2131558500;

  public static int facility_item_placeholder = 2131558501;

  public static int facility_selection_fragment = 2131558502;

  public static int feedback_fragment = 2131558503;

  public static int floor_item = 2131558505;

  public static int floor_list_fragment = 2131558506;

  public static int guest_details_fragment = 2131558508;

  public static int guest_item = 2131558509;

  public static int guest_item_placeholder = 2131558510;

  public static int guest_list_fragment = 2131558511;

  /**
   * Declaration order follows the values rather than the alphabetical order of the names, which is
   * why the galderix_ run, 2131558513 to 2131558521, comes after the guest_ entries.
   */
  public static int galderix_booking_cancellation_fragment = 2131558513;

  public static int galderix_booking_details_fragment = 2131558514;

  public static int galderix_booking_instance_list_fragment = 2131558515;

  public static int galderix_booking_instance_list_page_fragment = 2131558516;

  public static int galderix_booking_item = 2131558517;

  public static int galderix_list_fragment = 2131558518;

  public static int galderix_list_page_fragment = 2131558519;

  public static int galderix_selection_fragment = 2131558520;

  public static int galderix_type_selection_fragment = 2131558521;

  public static int instance_item = 2131558526;

  public static int instance_item_placeholder = 2131558527;

  public static int internal_browser_bottom_sheet_fragment = 2131558528;

  public static int internal_browser_fragment = 2131558529;

  public static int lift_dialog = 2131558531;

  public static int login_choices_fragment = 2131558532;

  public static int login_fragment = 2131558533;

  /**
   * A wide gap separates login_fragment at 2131558533 from this field at 2131558588, and no field
   * in this class uses the values between them.
   */
  public static int notification_details_fragment = 2131558588;

  public static int notification_item = 2131558589;

  public static int notification_item_placeholder = 2131558590;

  public static int notifications_fragment = 2131558604;

  public static int office_selection_item = 2131558605;

  public static int onetime_galderix_booking_fragment = 2131558606;

  public static int past_event_item = 2131558607;

  public static int past_event_item_placeholder = 2131558608;

  public static int past_events_fragment = 2131558609;

  public static int quick_galderix_booking_fragment = 2131558627;

  public static int recurring_booking_item = 2131558628;

  public static int recurring_booking_item_placeholder = 2131558629;

  public static int recurring_booking_list_fragment = 2131558630;

  public static int recurring_booking_list_page_fragment = 2131558631;

  public static int recurring_galderix_booking_fragment = 2131558632;

  public static int relogin_fragment = 2131558633;

  public static int reset_password_fragment = 2131558634;

  public static int sign_up_account_info_fragment = 2131558638;

  public static int sign_up_fragment = 2131558639;

  public static int sign_up_office_selection_fragment = 2131558640;

  public static int sign_up_otp_fragment = 2131558641;

  public static int sign_up_user_type_selection_fragment = 2131558642;

  public static int smart_control_item_light = 2131558643;

  public static int smart_controls_light_fragment = 2131558644;

  public static int smart_controls_light_fragment_placeholder = 2131558645;

  public static int system_data_item = 2131558647;

  public static int system_data_spinner_view = 2131558648;

  public static int timeslot_item = 2131558649;

  public static int upcoming_event_item = 2131558658;

  public static int upcoming_event_item_placeholder = 2131558659;

  public static int upcoming_events_fragment = 2131558660;

  /**
   * This last field holds the largest value in the table, 2131558661.
   */
  public static int verify_trusted_device_fragment = 2131558661;
}
