package app.di3;

/**
 * Resource ids grouped by kind, as the screens read them ({@code Resources2.StringIds.ok}, ...). Each field
 * takes its value from the id table of its kind in this package (StringIds, ViewIds, LayoutIds, ...),
 * or from R where the table has no such name.
 */
public final class Resources2 {
    private Resources2() {
    }

    /** Colour ids. */
    public static final class ColorResources {
        private ColorResources() {
        }

        public static final int app_primary = app.di3.ColorResources.app_primary;
        public static final int h1_destructive = app.di3.ColorResources.h1_destructive;
        public static final int jalletia_muted_stone = app.di3.ColorResources.jalletia_muted_stone;
        public static final int text_primary = app.di3.ColorResources.text_primary;
    }

    /** Drawable ids. */
    public static final class DrawableResources {
        private DrawableResources() {
        }

        public static final int ic_topbar_system_add = app.di3.DrawableResources.ic_topbar_system_add;
        public static final int ic_topbar_system_chevron_left = app.di3.DrawableResources.ic_topbar_system_chevron_left;
        public static final int ic_topbar_system_qr_code = app.di3.DrawableResources.ic_topbar_system_qr_code;
        public static final int ic_topbar_system_share = app.di3.DrawableResources.ic_topbar_system_share;
        public static final int notification_dot = app.di3.DrawableResources.notification_dot;
        public static final int transparent_divider = app.di3.DrawableResources.transparent_divider;
    }

    /** Font ids. */
    public static final class FontResources {
        private FontResources() {
        }

        public static final int gotham_bold = app.di3.FontResources.gotham_bold;
        public static final int gotham_bold_italic = app.di3.FontResources.gotham_bold_italic;
        public static final int gotham_regular = app.di3.FontResources.gotham_regular;
        public static final int gotham_regular_italic = app.di3.FontResources.gotham_regular_italic;
        public static final int gotham_semi_bold = app.di3.FontResources.gotham_semi_bold;
        public static final int gotham_semi_bold_italic = app.di3.FontResources.gotham_semi_bold_italic;
    }

    /** Layout ids. */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int booking_instance_list_fragment = app.di3.LayoutIds.booking_instance_list_fragment;
        public static final int cancellation_item = app.di3.LayoutIds.cancellation_item;
        public static final int event_details_fragment = app.di3.LayoutIds.event_details_fragment;
        public static final int floor_list_fragment = app.di3.LayoutIds.floor_list_fragment;
        public static final int notification_item = app.di3.LayoutIds.notification_item;
        public static final int office_selection_item = app.di3.LayoutIds.office_selection_item;
        public static final int timeslot_item = app.di3.LayoutIds.timeslot_item;
    }

    /** String ids. */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int all_day = app.di3.StringIds.all_day;
        public static final int booking_check_in_header = app.di3.StringIds.booking_check_in_header;
        public static final int booking_time_slot2 = app.di3.StringIds.booking_time_slot2;
        public static final int booking_webview_url = app.di3.R.string.booking_webview_url;
        public static final int cancel = app.di3.StringIds.cancel;
        public static final int cancel_account_deletion = app.di3.StringIds.cancel_account_deletion;
        public static final int cancel_account_deletion_message = app.di3.StringIds.cancel_account_deletion_message;
        public static final int cancel_all_meetings = app.di3.StringIds.cancel_all_meetings;
        public static final int cancel_meeting = app.di3.StringIds.cancel_meeting;
        public static final int cancelled_by_name_date = app.di3.StringIds.cancelled_by_name_date;
        public static final int change_default_level = app.di3.StringIds.change_default_level;
        public static final int continue_txt = app.di3.StringIds.continue_txt;
        public static final int environment_is_not_suitable_to_run_the_app = app.di3.StringIds.environment_is_not_suitable_to_run_the_app;
        public static final int error_invalid_password = app.di3.StringIds.error_invalid_password;
        public static final int error_no_connection_title = app.di3.StringIds.error_no_connection_title;
        public static final int error_no_invitation_code = app.di3.StringIds.error_no_invitation_code;
        public static final int error_password_mismatch = app.di3.StringIds.error_password_mismatch;
        public static final int error_qr_code_refresh = app.di3.StringIds.error_qr_code_refresh;
        public static final int error_unknown = app.di3.StringIds.error_unknown;
        public static final int event_has_started = app.di3.StringIds.event_has_started;
        public static final int event_has_started_message = app.di3.StringIds.event_has_started_message;
        public static final int failed_to_create_booking = app.di3.StringIds.failed_to_create_booking;
        public static final int feedback_posted = app.di3.StringIds.feedback_posted;
        public static final int floor_name = app.di3.StringIds.floor_name;
        public static final int host_and_date = app.di3.StringIds.host_and_date;
        public static final int logout_message = app.di3.StringIds.logout_message;
        public static final int logout_title = app.di3.StringIds.logout_title;
        public static final int meeting_details = app.di3.StringIds.meeting_details;
        public static final int my_account2 = app.di3.StringIds.my_account2;
        public static final int n_a = app.di3.StringIds.n_a;
        public static final int not_found = app.di3.StringIds.not_found;
        public static final int notification_booking_approved = app.di3.StringIds.notification_booking_approved;
        public static final int notification_booking_pending = app.di3.StringIds.notification_booking_pending;
        public static final int ok = app.di3.StringIds.ok;
        public static final int one_time_booking = app.di3.StringIds.one_time_booking;
        public static final int past = app.di3.StringIds.past;
        public static final int pending = app.di3.StringIds.pending;
        public static final int please_wait = app.di3.StringIds.please_wait;
        public static final int range_dash_string = app.di3.StringIds.range_dash_string;
        public static final int reason_for_cancellation = app.di3.StringIds.reason_for_cancellation;
        public static final int recurring_bookings = app.di3.StringIds.recurring_bookings;
        public static final int registered_guests_count = app.di3.StringIds.registered_guests_count;
        public static final int save = app.di3.StringIds.save;
        public static final int select_account = app.di3.StringIds.select_account;
        public static final int select_facility = app.di3.StringIds.select_facility;
        public static final int share_invitation = app.di3.StringIds.share_invitation;
        public static final int something_at_something = app.di3.StringIds.something_at_something;
        public static final int submit = app.di3.StringIds.submit;
        public static final int time_slot_range = app.di3.StringIds.time_slot_range;
        public static final int title_facilities = app.di3.StringIds.title_facilities;
        public static final int title_terms = app.di3.StringIds.title_terms;
        public static final int unable_to_fetch_timeslots = app.di3.StringIds.unable_to_fetch_timeslots;
        public static final int unable_to_fetch_zones = app.di3.StringIds.unable_to_fetch_zones;
        public static final int unable_to_get_initialization_data = app.di3.StringIds.unable_to_get_initialization_data;
        public static final int upcoming = app.di3.StringIds.upcoming;
        public static final int url_support = app.di3.StringIds.url_support;
        public static final int url_terms = app.di3.StringIds.url_terms;
        public static final int weekly_on = app.di3.StringIds.weekly_on;
        public static final int your_booking_has_been_confirmed = app.di3.StringIds.your_booking_has_been_confirmed;
    }

    /** String ids. */
    public static final class StringResources {
        private StringResources() {
        }

        public static final int choose_profile_picture = app.di3.StringIds.choose_profile_picture;
        public static final int error_unknown = app.di3.StringIds.error_unknown;
        public static final int otp_expired = app.di3.StringIds.otp_expired;
        public static final int permission_denied = app.di3.StringIds.permission_denied;
    }

    /** View id ids. */
    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int barrierInfo = app.di3.ViewIds.barrierInfo;
        public static final int recyclerViewFloors = app.di3.ViewIds.recyclerViewFloors;
        public static final int recyclerViewPlaceholder = app.di3.ViewIds.recyclerViewPlaceholder;
        public static final int tabBookings = app.di3.ViewIds.tabBookings;
        public static final int textViewCategory = app.di3.ViewIds.textViewCategory;
        public static final int textViewDate = app.di3.ViewIds.textViewDate;
        public static final int textViewIndicator = app.di3.ViewIds.textViewIndicator;
        public static final int textViewInfo = app.di3.ViewIds.textViewInfo;
        public static final int textViewNoFloors = app.di3.ViewIds.textViewNoFloors;
        public static final int textViewSelectLevel = app.di3.ViewIds.textViewSelectLevel;
        public static final int textViewSubject = app.di3.ViewIds.textViewSubject;
        public static final int textViewTime = app.di3.ViewIds.textViewTime;
        public static final int timeSlot = app.di3.ViewIds.timeSlot;
        public static final int viewPagerBookings = app.di3.ViewIds.viewPagerBookings;
    }
}
