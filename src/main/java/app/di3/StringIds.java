/*
 * Holds a fixed table of named int values, one public static field per name, with no methods;
 * other code gets a value by naming the field. The 596 initial values rise with each declaration,
 * from 2131951643 to 2131952773, so no two fields start equal. The steps between neighbours vary,
 * so no value can be worked out from another by counting. The fields are static but not final, so
 * there is one shared copy per loaded class, each read happens at run time, and any code that can
 * see the class can assign a new value.
 */
package app.di3;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so the implicit public
 * no-argument constructor exists, but an instance carries no state: every field is static. Initial
 * values are assigned when the class is first initialized, for example on the first read of any
 * field.
 */
public final class StringIds {
  /**
   * Smallest value in the table. It leaves Integer.MAX_VALUE − 2131951643 = 15532004 of headroom,
   * so adding more than 15532004 to it in int arithmetic wraps to a negative number.
   */
  public static int about_app_version = 2131951643;

  /**
   * Exactly one above about_app_version (2131951644 vs 2131951643). A run of neighbours that
   * differ by one does not mean the whole table does; see the gap before active.
   */
  public static int about_os_build = 2131951644;

  public static int about_os_version = 2131951645;

  public static int account_deletion_info = 2131951646;

  public static int account_exists_button_positive = 2131951647;

  public static int account_exists_message = 2131951648;

  public static int account_exists_title = 2131951649;

  public static int account_sign_up = 2131951650;

  public static int activate = 2131951651;

  public static int activate_mobile_access_message = 2131951652;

  public static int activate_mobile_access_negative_button = 2131951653;

  public static int activate_mobile_access_positive_button = 2131951654;

  public static int activate_mobile_access_title = 2131951655;

  /**
   * The sequence jumps here from 2131951655 to 2131951661. Counting one past
   * activate_mobile_access_title gives 2131951656, which no field in this table holds, so values
   * must be read by name, never computed by offset.
   */
  public static int active = 2131951661;

  public static int add_account = 2131951662;

  public static int after_current_booking = 2131951664;

  public static int agreement_marketing_promotional = 2131951665;

  public static int all_day = 2131951667;

  public static int app_installed = 2131951671;

  public static int app_lock = 2131951673;

  public static int app_name = 2131951674;

  public static int approved_by = 2131951677;

  public static int are_you_a_tenant = 2131951678;

  public static int available_timeslots = 2131951679;

  public static int back = 2131951680;

  public static int biometric_enable_login_message = 2131951681;

  public static int biometric_enable_login_negative = 2131951682;

  public static int biometric_enable_login_positive = 2131951683;

  public static int biometric_enable_login_title = 2131951684;

  public static int biometric_enroll_message = 2131951685;

  public static int biometric_enroll_negative_use_app_password = 2131951686;

  public static int biometric_enroll_positive = 2131951687;

  public static int biometric_enroll_title = 2131951688;

  public static int biometric_prompt_cancel = 2131951689;

  public static int biometric_prompt_subtitle = 2131951690;

  public static int biometric_prompt_title = 2131951691;

  public static int biometric_prompt_use_app_password = 2131951692;

  public static int blank = 2131951693;

  public static int bluetooth_is_not_enabled = 2131951694;

  /**
   * A gap of 52: bluetooth_is_not_enabled holds 2131951694 and this holds 2131951746. Code that
   * checks whether a value falls between two fields' values would also match the unnamed integers
   * in such a gap.
   */
  public static int booked_by = 2131951746;

  public static int booking = 2131951747;

  public static int booking_check_in_header = 2131951748;

  public static int booking_credits = 2131951749;

  public static int booking_credits_item = 2131951750;

  public static int booking_details = 2131951751;

  public static int booking_no_past = 2131951752;

  public static int booking_no_pending = 2131951753;

  public static int booking_no_rights = 2131951754;

  public static int booking_no_upcoming = 2131951755;

  public static int booking_not_enabled = 2131951756;

  public static int booking_period = 2131951757;

  public static int booking_summary = 2131951758;

  public static int booking_time_slot2 = 2131951759;

  public static int booking_tnc = 2131951760;

  public static int booking_tnc_clickable = 2131951761;

  public static int bookings = 2131951762;

  public static int bookings_cancelled_message = 2131951763;

  public static int bookings_cancelled_positive_button = 2131951764;

  public static int bookings_cancelled_title = 2131951765;

  /**
   * Jumps from 2131951765 to 2131951772, then to 2131951786 on the next field. Neighbouring
   * declarations are only ordered by value, not evenly spaced.
   */
  public static int brightness = 2131951772;

  public static int camera = 2131951786;

  /**
   * Only the initial values ascend. Because the field is not final, an assignment such as cancel =
   * ok at run time would leave two fields equal, and a later read anywhere would see the new
   * number.
   */
  public static int cancel = 2131951787;

  public static int cancel_account_deletion = 2131951788;

  public static int cancel_account_deletion_message = 2131951789;

  public static int cancel_all_bookings = 2131951790;

  public static int cancel_all_meetings = 2131951791;

  public static int cancel_all_upcoming_bookings = 2131951792;

  public static int cancel_booking = 2131951793;

  public static int cancel_bookings = 2131951794;

  public static int cancel_meeting = 2131951795;

  public static int cancel_meetings = 2131951796;

  public static int cancel_this_booking = 2131951797;

  public static int cancel_this_meeting = 2131951798;

  public static int cancelled = 2131951799;

  public static int cancelled_by = 2131951800;

  public static int cancelled_by_name_date = 2131951801;

  public static int cannot_launch_email_client = 2131951802;

  public static int capacity = 2131951803;

  public static int capacity_pax = 2131951804;

  public static int card_number = 2131951805;

  public static int category = 2131951806;

  /**
   * The cd_ fields run from 2131951807 to 2131951820 with no gaps: 14 names, 14 consecutive
   * values. That run is the exception, not the rule, for this table.
   */
  public static int cd_btn_share = 2131951807;

  public static int cd_default_floor = 2131951808;

  public static int cd_img_chevron_right = 2131951809;

  public static int cd_img_close = 2131951810;

  public static int cd_img_company_logo = 2131951811;

  public static int cd_img_edit = 2131951812;

  public static int cd_img_facility = 2131951813;

  public static int cd_img_feedback_attachment = 2131951814;

  public static int cd_img_feedback_attachment_remove = 2131951815;

  public static int cd_img_light_switch = 2131951816;

  public static int cd_img_selected = 2131951817;

  public static int cd_img_seos_logo = 2131951818;

  public static int cd_qr_code = 2131951819;

  public static int cd_slider_light_brightness = 2131951820;

  public static int change_default_level = 2131951821;

  public static int change_password = 2131951822;

  public static int change_photo = 2131951823;

  public static int check_in = 2131951827;

  public static int checked_in = 2131951828;

  public static int checking = 2131951829;

  public static int choose_profile_picture = 2131951830;

  public static int close = 2131951832;

  public static int code = 2131951835;

  /**
   * Holds 2131951836. The next field, confirm_booking, is 19 higher at 2131951855.
   */
  public static int com_google_firebase_crashlytics_mapping_file_id = 2131951836;

  public static int confirm_booking = 2131951855;

  public static int contact = 2131951858;

  public static int continue_txt = 2131951859;

  public static int controls = 2131951860;

  public static int create_account = 2131951863;

  public static int create_booking = 2131951864;

  public static int create_meeting = 2131951865;

  /**
   * A field named date holds a plain int, not a date value. Callers get only 2131951867 from it
   * and must pass it on to whatever code accepts these numbers.
   */
  public static int date = 2131951867;

  public static int date_at_time = 2131951868;

  public static int days_of_week = 2131951869;

  public static int default_floor = 2131951872;

  /**
   * Two above default_floor (2131951872 vs 2131951874). Like every field here it is public, static
   * and non-final, so its number is read at each use rather than fixed into the calling class when
   * that class is compiled.
   */
  public static int default_web_client_id = 2131951874;

  public static int delete = 2131951876;

  public static int delete_account = 2131951877;

  public static int delete_account_message = 2131951878;

  public static int description = 2131951879;

  public static int description_optional = 2131951880;

  public static int details = 2131951881;

  /**
   * A gap of 30 opens here: details is 2131951881 and this is 2131951911. The four
   * disable_app_lock fields then follow one apart, up to 2131951914.
   */
  public static int disable_app_lock_message = 2131951911;

  public static int disable_app_lock_negative = 2131951912;

  public static int disable_app_lock_positive = 2131951913;

  public static int disable_app_lock_title = 2131951914;

  public static int discount = 2131951915;

  public static int discount_applied = 2131951916;

  public static int discount_applied_dollar = 2131951917;

  public static int discount_cap_dollar = 2131951918;

  public static int discount_cap_percent = 2131951919;

  public static int dismiss = 2131951920;

  public static int done = 2131951921;

  public static int duration_per_meeting = 2131951924;

  public static int edit_booking = 2131951925;

  public static int edit_meeting = 2131951926;

  public static int email = 2131951927;

  /**
   * email2 is a separate field from email, one higher at 2131951928. The two are never
   * interchangeable by value, whatever their names share.
   */
  public static int email2 = 2131951928;

  public static int enable_biometrics = 2131951929;

  public static int enable_biometrics_info = 2131951930;

  public static int enable_keyguard = 2131951931;

  public static int enable_keyguard_info = 2131951932;

  public static int end_booking = 2131951934;

  public static int end_booking_confirmation = 2131951935;

  public static int end_current_session = 2131951936;

  public static int end_date = 2131951937;

  public static int end_time = 2131951938;

  public static int enter_verification_code = 2131951939;

  public static int environment_is_not_suitable_to_run_the_app = 2131951940;

  public static int equipment = 2131951941;

  public static int equipment_requirements = 2131951942;

  /**
   * Because this field is not a constant expression, a switch label such as case StringIds.error
   * will not compile. Callers that branch on these numbers have to compare with == or if-else
   * chains.
   */
  public static int error = 2131951943;

  public static int error_account_locked_button = 2131951945;

  public static int error_account_locked_message = 2131951946;

  public static int error_account_locked_title = 2131951947;

  public static int error_biometric_setup = 2131951949;

  public static int error_biometrics = 2131951950;

  public static int error_blank_booking_title = 2131951951;

  public static int error_blank_building = 2131951952;

  public static int error_blank_details = 2131951953;

  public static int error_blank_max_visitors = 2131951954;

  public static int error_blank_name = 2131951955;

  public static int error_blank_office = 2131951956;

  public static int error_blank_unit = 2131951957;

  public static int error_blank_username = 2131951958;

  public static int error_blank_venue = 2131951959;

  /**
   * Skips from 2131951959 to 2131951964. Four integers in between belong to no field here.
   */
  public static int error_certificate_pinning = 2131951964;

  public static int error_connection_failure = 2131951965;

  /**
   * error_connection_failure is 2131951965 and this one 2131951966. They are distinct values, so
   * equality checks against one will not match the other.
   */
  public static int error_connection_failure2 = 2131951966;

  public static int error_floor_list = 2131951967;

  public static int error_floor_update = 2131951968;

  public static int error_init_data = 2131951970;

  public static int error_invalid_access_time = 2131951971;

  public static int error_invalid_credentials_button = 2131951972;

  public static int error_invalid_credentials_message = 2131951973;

  public static int error_invalid_credentials_title = 2131951974;

  public static int error_invalid_date_format = 2131951975;

  public static int error_invalid_email = 2131951976;

  public static int error_invalid_facility = 2131951977;

  public static int error_invalid_floor_plan = 2131951978;

  public static int error_invalid_monthly_options = 2131951979;

  public static int error_invalid_password = 2131951980;

  public static int error_invalid_phone = 2131951981;

  public static int error_invalid_time = 2131951982;

  public static int error_invalid_times = 2131951983;

  public static int error_invalid_weekly_options = 2131951984;

  public static int error_invitation_code = 2131951985;

  public static int error_keyguard_setup = 2131951987;

  public static int error_location_services = 2131951988;

  public static int error_missing_payment_details = 2131951989;

  public static int error_missing_payment_receipt = 2131951990;

  public static int error_missing_smart_device_data = 2131951991;

  public static int error_no_connection_message = 2131951993;

  public static int error_no_connection_negative = 2131951994;

  public static int error_no_connection_positive = 2131951995;

  public static int error_no_connection_title = 2131951996;

  public static int error_no_invitation_code = 2131951997;

  public static int error_password_mismatch = 2131951999;

  public static int error_qr_code_refresh = 2131952000;

  /**
   * The table steps from 2131952000 to 2131952007 here. A range check written as
   * error_qr_code_refresh < x && x < error_retype_password_error would accept six numbers that no
   * field holds.
   */
  public static int error_retype_password_error = 2131952007;

  public static int error_security_settings = 2131952008;

  public static int error_unauthorized = 2131952010;

  public static int error_unknown = 2131952011;

  public static int error_unknown_status = 2131952012;

  public static int error_user_canceled_action = 2131952013;

  public static int error_wireless_settings = 2131952014;

  public static int event_has_started = 2131952015;

  public static int event_has_started_message = 2131952016;

  public static int event_share_message = 2131952017;

  public static int events_cancelled_message = 2131952018;

  public static int events_cancelled_positive_button = 2131952019;

  public static int events_cancelled_title = 2131952020;

  public static int facility = 2131952025;

  public static int facility_selection_info = 2131952026;

  public static int facility_selection_label = 2131952027;

  public static int failed_to_create_booking = 2131952028;

  public static int failed_to_link_tenant = 2131952029;

  public static int failed_to_open_phone_app = 2131952030;

  public static int feedback_info = 2131952035;

  public static int feedback_posted = 2131952036;

  public static int final_step = 2131952037;

  /**
   * Holds 2131952045, eight above final_step (2131952037). The next field, floor_name, is one
   * higher at 2131952046.
   */
  public static int firebase_database_url = 2131952045;

  public static int floor_name = 2131952046;

  public static int floor_plan = 2131952047;

  public static int forgot_password = 2131952048;

  public static int forgot_password_title = 2131952049;

  public static int free = 2131952050;

  public static int friday = 2131952051;

  public static int gallery = 2131952052;

  /**
   * The field is an int, so callers receive only the number 2131952053. Any text tied to it is not
   * held in this class.
   */
  public static int gcm_defaultSenderId = 2131952053;

  public static int google_api_key = 2131952057;

  public static int google_app_id = 2131952058;

  public static int google_crash_reporting_api_key = 2131952059;

  public static int google_storage_bucket = 2131952060;

  public static int guest_details = 2131952063;

  public static int hceServiceAidGroupDescription = 2131952064;

  public static int hceServiceDescription = 2131952065;

  public static int hid_alert_button = 2131952066;

  public static int hid_alert_message = 2131952067;

  public static int hid_alert_title = 2131952068;

  public static int hid_scanning_notification_text = 2131952069;

  public static int hid_scanning_notification_title = 2131952070;

  public static int hid_update_notification_text = 2131952071;

  public static int hid_update_notification_title = 2131952072;

  public static int hint_address = 2131952074;

  public static int hint_building = 2131952075;

  public static int hint_company_name = 2131952076;

  public static int hint_confirm_password = 2131952077;

  public static int hint_current_password = 2131952078;

  public static int hint_designation = 2131952079;

  public static int hint_detail = 2131952080;

  public static int hint_feedback_type = 2131952081;

  public static int hint_full_name = 2131952082;

  public static int hint_mobile_number = 2131952083;

  public static int hint_new_password = 2131952084;

  public static int hint_office = 2131952085;

  public static int hint_password = 2131952086;

  public static int hint_reason_for_cancellation = 2131952087;

  public static int history = 2131952088;

  public static int host_and_date = 2131952089;

  public static int host_details = 2131952090;

  /**
   * Declaration order follows the values, not the spelling of the names. galderix sits between
   * host_details and hotdesking because its value 2131952091 falls between theirs, so a search by
   * name order would miss it.
   */
  public static int galderix = 2131952091;

  public static int galderix_details = 2131952092;

  public static int galderix_no_rights = 2131952093;

  public static int hotdesking = 2131952094;

  /**
   * Jumps by eight, from 2131952094 on hotdesking to 2131952102.
   */
  public static int i_am_a_tenant = 2131952102;

  public static int in_app_update_canceled_flexible = 2131952109;

  public static int in_app_update_canceled_immediate = 2131952110;

  public static int in_app_update_download = 2131952111;

  public static int in_app_update_download_initial = 2131952112;

  public static int in_app_update_failed = 2131952113;

  public static int in_app_update_label = 2131952114;

  public static int info = 2131952117;

  public static int insufficient_credits_message = 2131952118;

  public static int insufficient_credits_negative_button = 2131952119;

  public static int insufficient_credits_positive_button = 2131952120;

  public static int insufficient_credits_title = 2131952121;

  public static int invalid_account = 2131952122;

  public static int invalid_account_id = 2131952123;

  public static int invalid_galderix_key = 2131952124;

  public static int invalid_qr = 2131952125;

  public static int invalid_user_name = 2131952126;

  public static int invite_guests = 2131952127;

  public static int issue_visitor_pass = 2131952128;

  public static int keyguard_enable_login_message = 2131952130;

  public static int keyguard_enable_login_negative = 2131952131;

  public static int keyguard_enable_login_positive = 2131952132;

  public static int keyguard_enable_login_title = 2131952133;

  public static int keyguard_prompt_subtitle = 2131952134;

  public static int keyguard_prompt_title = 2131952135;

  public static int keyguard_setup_login_message = 2131952136;

  public static int keyguard_setup_login_negative = 2131952137;

  public static int keyguard_setup_login_positive = 2131952138;

  public static int keyguard_setup_login_title = 2131952139;

  public static int label_password_format = 2131952140;

  public static int later = 2131952141;

  public static int learn_more = 2131952142;

  /**
   * Ten above learn_more (2131952142 vs 2131952152).
   */
  public static int lift = 2131952152;

  public static int log_in_jalletia = 2131952156;

  public static int log_in_microsoft = 2131952157;

  public static int login = 2131952158;

  public static int logout_message = 2131952159;

  public static int logout_negative = 2131952160;

  public static int logout_positive = 2131952161;

  public static int logout_title = 2131952162;

  /**
   * The widest step in the table lands here: logout_title is 2131952162 and this is 2131952236, a
   * gap of 74.
   */
  public static int make_payment = 2131952236;

  public static int manage_account = 2131952237;

  /**
   * Twenty-three above manage_account (2131952237 vs 2131952260). The meeting_ and menu_ fields
   * then follow mostly one apart, but menu_events skips 2131952267 and menu_support skips
   * 2131952271.
   */
  public static int max_visitors = 2131952260;

  public static int meeting_details = 2131952261;

  public static int meeting_no_past = 2131952262;

  public static int meeting_no_rights = 2131952263;

  public static int meeting_no_upcoming = 2131952264;

  public static int meeting_time_must_be_between = 2131952265;

  public static int menu_access = 2131952266;

  public static int menu_events = 2131952268;

  public static int menu_facilities = 2131952269;

  public static int menu_hotdesks = 2131952270;

  public static int menu_support = 2131952272;

  public static int message_password_reset_request = 2131952273;

  public static int mobile_access_activation_prompt = 2131952277;

  public static int mobile_access_how_to_header = 2131952280;

  public static int mobile_access_how_to_instructions = 2131952281;

  /**
   * Jumps from 2131952281 on mobile_access_how_to_instructions to 2131952298. The two fields after
   * it, mobile_number2 and mobile_pass_caps, follow one apart.
   */
  public static int mobile_number = 2131952298;

  public static int mobile_number2 = 2131952299;

  public static int mobile_pass_caps = 2131952300;

  public static int monday = 2131952302;

  /**
   * A gap of 63 opens before this field: monday is 2131952302. my_account2 follows at 2131952366.
   */
  public static int my_account = 2131952365;

  public static int my_account2 = 2131952366;

  public static int my_profile = 2131952367;

  /**
   * The field is named n_a and holds 2131952368. It is an ordinary mutable static int like every
   * other field.
   */
  public static int n_a = 2131952368;

  public static int name = 2131952369;

  public static int need_help = 2131952381;

  public static int negative_currency = 2131952382;

  public static int new_event = 2131952384;

  public static int new_notifications = 2131952385;

  public static int next = 2131952386;

  /**
   * The field named no holds 2131952389, and yes later holds 2131952757. The two are only numbers;
   * neither is a boolean, and their names do not make them opposites in value.
   */
  public static int no = 2131952389;

  public static int no_connection_body_2 = 2131952391;

  public static int no_facilities_message = 2131952392;

  public static int no_facilities_positive_button = 2131952393;

  public static int no_facilities_title = 2131952394;

  public static int no_floors_accessible = 2131952395;

  public static int no_galderix_available = 2131952396;

  public static int no_hotdesks_available = 2131952397;

  public static int no_hotdesks_for_timeslot = 2131952398;

  public static int no_hotdesks_in_zone = 2131952399;

  /**
   * Holds 2131952401. The step from no_hotdesks_in_zone (2131952399) skips 2131952400.
   */
  public static int no_of_meetings_booked = 2131952401;

  public static int no_selection = 2131952402;

  public static int no_timeslots_available = 2131952403;

  public static int no_timeslots_message = 2131952404;

  public static int no_timeslots_negative_button = 2131952405;

  public static int no_timeslots_positive_button = 2131952406;

  public static int no_timeslots_title = 2131952407;

  public static int no_unit_available = 2131952408;

  public static int not_available = 2131952410;

  public static int not_found = 2131952411;

  public static int not_set = 2131952413;

  public static int notification_book_now = 2131952414;

  public static int notification_booking_approved = 2131952415;

  public static int notification_booking_pending = 2131952416;

  public static int notification_channel_high = 2131952417;

  public static int notification_channel_low = 2131952418;

  public static int notification_channel_medium = 2131952419;

  public static int notification_view_attachment = 2131952420;

  public static int notification_view_details = 2131952421;

  public static int notifications = 2131952422;

  public static int notifications_read_all_message = 2131952423;

  public static int notifications_read_all_negative = 2131952424;

  public static int notifications_read_all_positive = 2131952425;

  public static int notifications_read_all_title = 2131952426;

  public static int number_of_visitors = 2131952427;

  /**
   * off (2131952428) and on (2131952432) are four apart. Code must compare against each field by
   * name rather than treat on as off plus a fixed step.
   */
  public static int off = 2131952428;

  public static int offline_qr = 2131952429;

  /**
   * ok is 2131952430 and okay is 2131952431. They are separate values, so a caller holding one
   * will not equal the other.
   */
  public static int ok = 2131952430;

  public static int okay = 2131952431;

  public static int on = 2131952432;

  public static int one_time = 2131952435;

  public static int one_time_booking = 2131952436;

  public static int one_time_meeting = 2131952437;

  public static int or = 2131952438;

  public static int otp_expired = 2131952439;

  public static int otp_info = 2131952440;

  public static int otp_wait_resend = 2131952441;

  public static int password_ast = 2131952443;

  public static int password_changed_button = 2131952444;

  public static int password_changed_message = 2131952445;

  public static int password_changed_title = 2131952446;

  public static int password_guidelines = 2131952447;

  /**
   * The digit in this field's name plays no part in its value, which is simply 2131952448 in the
   * ascending run of password_ fields.
   */
  public static int password_must_contain_a_min_of_8_chars = 2131952448;

  public static int password_must_contain_at_least_1_lowercase = 2131952449;

  public static int password_must_contain_at_least_1_number = 2131952450;

  public static int password_must_contain_at_least_1_special = 2131952451;

  public static int password_must_contain_at_least_1_uppercase = 2131952452;

  public static int password_must_not_contain_sequence = 2131952453;

  public static int password_must_not_contain_spaces = 2131952454;

  public static int password_must_not_match_your_email = 2131952455;

  public static int passwords_do_not_match = 2131952457;

  public static int past = 2131952458;

  public static int payment_date = 2131952463;

  public static int payment_details = 2131952464;

  public static int payment_method = 2131952465;

  public static int pending = 2131952466;

  public static int pending_approval = 2131952467;

  public static int pending_payment = 2131952468;

  public static int per_hour = 2131952469;

  public static int percent = 2131952470;

  public static int period = 2131952471;

  public static int permission_denied = 2131952472;

  public static int please_select_zone = 2131952480;

  public static int please_specify_the_unit = 2131952481;

  public static int please_wait = 2131952482;

  /**
   * positive_currency (2131952483) and negative_currency (2131952382) are 101 apart. Nothing in
   * this class ties their values together.
   */
  public static int positive_currency = 2131952483;

  public static int pref_header_general = 2131952484;

  public static int pref_header_legal = 2131952485;

  public static int pref_key_general_about = 2131952486;

  public static int pref_key_general_contact_info = 2131952487;

  public static int pref_key_general_feedback = 2131952488;

  public static int pref_key_general_help = 2131952489;

  public static int pref_key_legal_pp = 2131952490;

  public static int pref_key_legal_tnc = 2131952491;

  public static int pref_title_general_about = 2131952492;

  public static int pref_title_general_contact_info = 2131952493;

  public static int pref_title_general_feedback = 2131952494;

  public static int pref_title_general_help = 2131952495;

  public static int pref_title_legal_pp = 2131952496;

  public static int pref_title_legal_tnc = 2131952497;

  public static int privacy_policy = 2131952500;

  /**
   * Holds 2131952501. The next field, qr_code_in_10_minutes, jumps to 2131952506.
   */
  public static int project_id = 2131952501;

  public static int qr_code_in_10_minutes = 2131952506;

  public static int qr_code_tenant_registration = 2131952507;

  public static int quick_booking = 2131952508;

  public static int range_dash_string = 2131952509;

  public static int rates = 2131952512;

  public static int read_all = 2131952513;

  public static int reason_for_cancellation = 2131952514;

  public static int reason_for_cancellation_label = 2131952515;

  public static int reason_for_rejection = 2131952516;

  public static int recurrence_frequency = 2131952517;

  public static int recurrence_options = 2131952518;

  public static int recurrence_period = 2131952519;

  public static int recurring = 2131952520;

  public static int recurring_booking = 2131952521;

  public static int recurring_bookings = 2131952522;

  public static int recurring_meeting = 2131952523;

  public static int recurring_meetings = 2131952524;

  public static int refresh = 2131952525;

  public static int registered_guests = 2131952526;

  public static int registered_guests_count = 2131952527;

  public static int rejected_by = 2131952529;

  public static int remaining_credits = 2131952530;

  public static int remove_guest = 2131952531;

  public static int remove_guest_message = 2131952532;

  public static int remove_guest_negative_button = 2131952533;

  public static int remove_guest_positive_button = 2131952534;

  public static int remove_guest_title = 2131952535;

  public static int replenish_qr_text_error = 2131952536;

  public static int replenish_qr_text_on_going = 2131952537;

  public static int replenish_qr_text_success = 2131952538;

  public static int replenish_qr_title = 2131952539;

  public static int requested_by = 2131952540;

  public static int requirements_optional = 2131952541;

  public static int resend = 2131952542;

  public static int reset_account = 2131952543;

  public static int reset_button_negative = 2131952544;

  public static int reset_button_positive = 2131952545;

  public static int reset_message = 2131952546;

  public static int reset_password_info = 2131952547;

  public static int reset_title = 2131952548;

  public static int retype_password_ast = 2131952549;

  public static int rsvp = 2131952550;

  public static int saturday = 2131952551;

  public static int save = 2131952552;

  /**
   * Values here are still rising by one per field, from scan_for_quick_galderix_booking at
   * 2131952553 to scan_to_quick_book at 2131952557.
   */
  public static int scan_for_quick_galderix_booking = 2131952553;

  public static int scan_galderix_qr_to_check_in = 2131952554;

  public static int scan_qr = 2131952555;

  public static int scan_qr_code = 2131952556;

  public static int scan_to_quick_book = 2131952557;

  public static int select = 2131952562;

  public static int select_account = 2131952563;

  public static int select_booking_type = 2131952564;

  public static int select_category = 2131952565;

  public static int select_date = 2131952566;

  public static int select_days = 2131952567;

  public static int select_days2 = 2131952568;

  public static int select_facility = 2131952569;

  public static int select_galderix = 2131952570;

  public static int select_level = 2131952571;

  public static int select_level_info = 2131952572;

  public static int select_meeting_type = 2131952573;

  public static int select_time = 2131952574;

  public static int select_your_office = 2131952575;

  public static int select_your_timeslots = 2131952576;

  public static int select_zone = 2131952577;

  public static int send_email = 2131952579;

  /**
   * Ten above send_email (2131952579 vs 2131952589). The numbers in between belong to no field.
   */
  public static int seosid = 2131952589;

  public static int setup_app_lock = 2131952591;

  public static int share_invitation = 2131952592;

  public static int share_invite = 2131952593;

  public static int shopper_tenant_verification_info = 2131952594;

  public static int sign_out = 2131952597;

  public static int sign_up = 2131952598;

  public static int sign_up_info = 2131952599;

  public static int smart_controls = 2131952600;

  /**
   * A gap of 35 opens here: smart_controls is 2131952600 and this is 2131952635.
   */
  public static int something_at_something = 2131952635;

  public static int start_date = 2131952636;

  public static int start_time = 2131952637;

  public static int status = 2131952641;

  public static int submit = 2131952643;

  public static int submitted_by = 2131952644;

  public static int subtotal = 2131952645;

  public static int sunday = 2131952647;

  public static int tap_to_create_galderix_booking = 2131952650;

  public static int tap_to_turn_off = 2131952651;

  public static int tap_to_turn_on = 2131952652;

  public static int tax = 2131952653;

  public static int tax_percent = 2131952654;

  public static int tenant_qr_verification = 2131952656;

  public static int tenant_verification = 2131952657;

  public static int terms_of_use = 2131952658;

  /**
   * No field holds 2131952659, so the step from terms_of_use (2131952658) to this one is two.
   */
  public static int text_forgot_password_que = 2131952660;

  public static int text_reset_account = 2131952661;

  public static int text_scan_qr_code = 2131952662;

  public static int text_valid_until_dat = 2131952663;

  public static int thursday = 2131952665;

  public static int time_slot = 2131952666;

  public static int time_slot_range = 2131952667;

  public static int title = 2131952668;

  public static int title_alert = 2131952669;

  public static int title_events = 2131952670;

  public static int title_facilities = 2131952671;

  public static int title_password_reset_request = 2131952672;

  public static int title_privacy = 2131952673;

  public static int title_support = 2131952674;

  public static int title_terms = 2131952675;

  public static int tnc_pp = 2131952676;

  public static int total_amount_payable = 2131952679;

  public static int total_charged = 2131952680;

  public static int total_charged_value = 2131952681;

  public static int total_duration = 2131952682;

  public static int total_duration_hrs = 2131952683;

  public static int total_entitlement = 2131952684;

  public static int tuesday = 2131952686;

  /**
   * Holds 2131952688. The next field, unable_to_fetch_galderix, is nine higher at 2131952697.
   */
  public static int two_lines = 2131952688;

  public static int unable_to_fetch_galderix = 2131952697;

  public static int unable_to_fetch_hotdesks = 2131952698;

  public static int unable_to_fetch_timeslots = 2131952699;

  public static int unable_to_fetch_zones = 2131952700;

  public static int unable_to_get_initialization_data = 2131952701;

  public static int unable_to_get_updated_user_profile = 2131952702;

  /**
   * These fields are not volatile and nothing here synchronizes on them. Without some other
   * happens-before edge, a value one thread assigns is not guaranteed to be seen by a read in
   * another thread.
   */
  public static int unable_to_remotely_switch_account = 2131952703;

  public static int unable_to_share_content = 2131952704;

  public static int unable_to_verify_tenant = 2131952705;

  public static int unit = 2131952706;

  public static int upcoming = 2131952708;

  public static int upcoming_booking = 2131952709;

  public static int upcoming_event = 2131952710;

  public static int updated_date_time = 2131952711;

  public static int upload_image = 2131952712;

  public static int url_help_articles = 2131952713;

  public static int url_learn_more = 2131952714;

  public static int url_privacy = 2131952715;

  public static int url_support = 2131952716;

  public static int url_terms = 2131952717;

  public static int user_canceled_ms_authentication = 2131952718;

  /**
   * Six above user_canceled_ms_authentication (2131952718 vs 2131952724).
   */
  public static int user_signed_out = 2131952724;

  public static int user_type = 2131952725;

  public static int user_type_label = 2131952726;

  public static int username = 2131952727;

  public static int username_ast = 2131952728;

  public static int username_login_info = 2131952729;

  public static int valid_until = 2131952732;

  public static int value_on_value = 2131952733;

  public static int vehicle_number = 2131952734;

  public static int venue = 2131952735;

  public static int verification_code_info = 2131952736;

  public static int view_all = 2131952737;

  public static int view_alternative_timeslots = 2131952738;

  public static int view_floor_plan = 2131952739;

  /**
   * Skips two integers after view_floor_plan (2131952739). The view_ run then goes on one apart to
   * view_remaining_credits.
   */
  public static int view_map = 2131952742;

  public static int view_payment_details = 2131952743;

  public static int view_receipt = 2131952744;

  public static int view_recurring_bookings = 2131952745;

  public static int view_recurring_meetings = 2131952746;

  public static int view_remaining_credits = 2131952747;

  public static int virtual_namecard = 2131952748;

  /**
   * Holds 2131952753. This leaves a gap of four after virtual_namecard and one before wednesday.
   */
  public static int visitor_will_see_this_address_in_their_invite = 2131952753;

  public static int wednesday = 2131952755;

  public static int weekly_on = 2131952756;

  public static int yes = 2131952757;

  public static int yes_comma = 2131952758;

  public static int you_are_successfully_registered_as_a_tenant = 2131952759;

  public static int you_have_been_assigned = 2131952760;

  public static int your_booking_has_been_confirmed = 2131952761;

  public static int your_meeting_has_been_created = 2131952762;

  /**
   * Largest value, 2131952773. The table therefore spans 2131952773 − 2131951643 = 1130 past the
   * smallest, covering 1131 integers of which 596 are held by fields. Only 15530874 remain below
   * Integer.MAX_VALUE before int addition wraps.
   */
  public static int zone = 2131952773;
}
