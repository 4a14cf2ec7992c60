package app.di3;

/**
 * Resource ids grouped by kind, as the screens read them ({@code Resources.StringIds.ok}, ...). Each field
 * takes its value from the id table of its kind in this package (StringIds, ViewIds, LayoutIds, ...),
 * or from R where the table has no such name.
 */
public final class Resources {
    private Resources() {
    }

    /** Drawable ids. */
    public static final class DrawableResources {
        private DrawableResources() {
        }

        public static final int ic_sign_out = app.di3.DrawableResources.ic_sign_out;
        public static final int ic_system_edit_small = app.di3.DrawableResources.ic_system_edit_small;
    }

    /** String ids. */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int cancel = app.di3.StringIds.cancel;
        public static final int cancel_account_deletion = app.di3.StringIds.cancel_account_deletion;
        public static final int change_photo = app.di3.StringIds.change_photo;
        public static final int delete_account = app.di3.StringIds.delete_account;
        public static final int email2 = app.di3.StringIds.email2;
        public static final int error_blank_name = app.di3.StringIds.error_blank_name;
        public static final int error_invalid_phone = app.di3.StringIds.error_invalid_phone;
        public static final int hint_address = app.di3.StringIds.hint_address;
        public static final int hint_company_name = app.di3.StringIds.hint_company_name;
        public static final int hint_designation = app.di3.StringIds.hint_designation;
        public static final int hint_full_name = app.di3.StringIds.hint_full_name;
        public static final int mobile_number2 = app.di3.StringIds.mobile_number2;
        public static final int sign_out = app.di3.StringIds.sign_out;
    }
}
