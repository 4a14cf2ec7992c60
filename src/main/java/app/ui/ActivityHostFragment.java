package app.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.splash.ContentActivity;

/**
 * The screens' access to the activity that hosts them. The getters are Java methods so that the
 * screens can read them as properties ({@code mainActivity}) or call them, and narrow them to
 * their own activity ({@code override fun getMainActivity(): MainActivity?}).
 */
public abstract class ActivityHostFragment extends PopResultFragment {

    /** The hosting activity, or null while detached or when the host is not a ContentActivity. */
    @Nullable
    public ContentActivity getHostActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof ContentActivity ? (ContentActivity) activity : null;
    }

    /** The hosting activity for the screens of the main tab bar. */
    @Nullable
    public ContentActivity getMainActivity() {
        return getHostActivity();
    }

    /** The hosting activity for the sign-in and sign-up screens. */
    @Nullable
    public ContentActivity getLoginActivity() {
        return getHostActivity();
    }
}
