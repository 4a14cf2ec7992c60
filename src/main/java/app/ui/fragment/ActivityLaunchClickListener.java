/*
 * View click handler that asks the office-selection fragment for its ContentActivity and calls
 * openScreen(null) on it, doing nothing when the fragment returns no activity.
 */
package app.ui.fragment;

import android.view.View;

import app.signup.OfficeSelectionFragment;
import app.splash.ContentActivity;

public final class ActivityLaunchClickListener implements View.OnClickListener {

    public final OfficeSelectionFragment fragment;

    public ActivityLaunchClickListener(OfficeSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ContentActivity mainActivity = fragment.getMainActivity();

        if(mainActivity != null){
            mainActivity.openScreen(null);
        }
    }
}
