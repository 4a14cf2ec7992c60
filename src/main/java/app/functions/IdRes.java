/*
 * Lists view IDs for the tutorial dialog, its pager and circle indicator, its buttons and text
 * views, the title bar, and the progress and spacer views. Because each field is public and
 * non-final, it can be reassigned at runtime.
 */
package app.functions;

/**
 * This class contains android resource IDs.
 */
public final class IdRes {
    public static int btnGotIt = 2131361922;
    public static int btnOk = 2131361923;
    public static int btn_close = 2131361924;
    public static int flowTutorial = 2131362149;
    public static int imgTutorial = 2131362241;
    public static int mViewPager = 2131362280;
    public static int progress = 2131362430;
    public static int spacer = 2131362540;
    public static int title_bar_btn_back = 2131362930;
    public static int title_bar_text = 2131362931;
    public static int tvDescription = 2131362953;
    public static int tvMessage = 2131362954;
    public static int tvNeedHelp = 2131362955;
    public static int tvTitle = 2131362956;
    public static int viewCircleIndicator = 2131362977;
}
