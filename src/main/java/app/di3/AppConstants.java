/*
 * App-wide fixed settings: build switches and identifiers, two certificate pin strings, and two
 * maps keyed by tab. The static block fills the maps: tabPositions numbers ACCESS, BOOKING,
 * GALDERIX, EVENTS and SUPPORT as 1 through 5, and tabEnabled gets one Boolean per tab, taken from
 * defaultEnabled or disabledFlag.
 */
package app.di3;

import com.jalletia.one.view.activity.TabFragment;

import java.util.HashMap;

public final class AppConstants {
    /**
     * ACCESS serves as the default tab, so the static block gives it position 1 and the
     * defaultEnabled flag.
     */
    public static final TabFragment defaultTab = TabFragment.ACCESS;
    public static final Boolean disabledFlag = Boolean.FALSE;
    public static final String[] certificatePins = {"sha256/g1i6uZDCP5FyffLtquX14XSEOqLUtVvoWg/hrAdhu9c=", "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng="};
    public static final Boolean enabledFlag = Boolean.TRUE;
    /**
     * An alias of enabledFlag, so it is TRUE, and every tab set from it follows enabledFlag.
     */
    public static final Boolean defaultEnabled = enabledFlag;
    /**
     * Filled in the static block with consecutive positions and no gaps: ACCESS is 1 and SUPPORT
     * is 5.
     */
    public static final HashMap<TabFragment, Integer> tabPositions = new HashMap<>();
    /**
     * Tab to enabled map; booking and galderix are off, the other three are on.
     */
    public static final HashMap<TabFragment, Boolean> tabEnabled = new HashMap<>();

    /** Build switches and identifiers read through appconfig.AppConfigProvider. */
    public static final boolean MICROSOFT_LOGIN = true;
    public static final boolean SELF_SIGNUP = true;
    public static final boolean EMAIL_LOGIN = true;
    public static final boolean CUSTOM_BUILD = false;
    public static final boolean MIGRATE_PREFERENCES = false;
    public static final boolean SHARED_PREF_COMPRESSION_ON = false;
    public static final String APPLICATION_ID = "com.jalletia.one";
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";
    public static final String API_KEY = "YOUR_API_KEY";
    public static final String MOBILE_TAG = "ANDROID";
    public static final String VERSION_NAME = "1.0";

    static {
        // This block runs after the field initializers above it, so both maps already exist and
        // defaultEnabled already holds TRUE when the block reads them.
        HashMap<TabFragment, Integer> hashMap = tabPositions;
        hashMap.put(defaultTab, 1);
        TabFragment tabBooking = TabFragment.BOOKING;
        hashMap.put(tabBooking, 2);
        TabFragment tabGalderix = TabFragment.GALDERIX;
        hashMap.put(tabGalderix, 3);
        TabFragment tabEvents = TabFragment.EVENTS;
        hashMap.put(tabEvents, 4);
        TabFragment tabSupport = TabFragment.SUPPORT;
        hashMap.put(tabSupport, 5);
        HashMap<TabFragment, Boolean> hashMap2 = tabEnabled;
        hashMap2.put(defaultTab, defaultEnabled);
        hashMap2.put(tabBooking, disabledFlag);
        hashMap2.put(tabGalderix, disabledFlag);
        // EVENTS and SUPPORT take the same flag as ACCESS, so changing defaultEnabled changes all
        // three together.
        Boolean bool = defaultEnabled;
        hashMap2.put(tabEvents, bool);
        hashMap2.put(tabSupport, bool);
    }
}
