package app.ui.fragment;

import android.view.View;

import com.jalletia.one.view.activity.MainActivity;

public final class ActivityLaunchClickListener implements View.OnClickListener {

    public final OfficeSelectionFragment fragment;

    public ActivityLaunchClickListener(OfficeSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = fragment.getMainActivity();

        if(mainActivity != null){
            mainActivity.openScreen(null);
        }
    }
}
