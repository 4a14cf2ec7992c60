package com.jalletia.one.app.di;

/**
 * Resource ids grouped by kind, as the sign-in screens read them
 * ({@code Resources.StringIds.url_terms}, ...). Each field takes its value from the id table of its
 * kind in app.di3.
 */
public final class Resources {
    private Resources() {
    }

    /** String ids. */
    public static final class StringIds {
        private StringIds() {
        }

        public static final int error_unknown = app.di3.StringIds.error_unknown;
        public static final int title_privacy = app.di3.StringIds.title_privacy;
        public static final int title_terms = app.di3.StringIds.title_terms;
        public static final int unable_to_get_updated_user_profile = app.di3.StringIds.unable_to_get_updated_user_profile;
        public static final int url_privacy = app.di3.StringIds.url_privacy;
        public static final int url_terms = app.di3.StringIds.url_terms;
    }
}
