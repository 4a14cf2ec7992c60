/*
 * Reports a failed Resource through the fragment's activity when invoked. The resource is fixed at
 * construction, and its message is read only at invoke time.
 */
package app.galderix.ui;

import com.jalletia.common.model.Resource;
import com.jalletia.one.view.activity.MainActivity;

import app.di3.StringIds;
import app.splash.ContentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Hides the progress indicator and shows the resource's error message in a snackbar.
 */
public final class ResourceErrorActionA implements Function0 {
   public final GalderixCancellationFragment presenter;
   public final Resource resource;

   public ResourceErrorActionA(GalderixCancellationFragment presenter, Resource resource) {
      this.presenter = presenter;
      this.resource = resource;
   }

   @Override
   public final Object invoke() {
      // The activity is fetched again for each step, and each step is skipped when it is null.
      // Running after the fragment has lost its activity therefore does nothing but return
      // Unit.INSTANCE.
      ContentActivity activity = this.presenter.getMainActivity();
      if (activity != null) {
         activity.hideProgress();
      }

      MainActivity mainActivity = this.presenter.getMainActivity();
      if (mainActivity != null) {
         ContentActivity.showSnackbar(mainActivity, StringIds.error_unknown, this.resource.getMessage());
      }

      return Unit.INSTANCE;
   }
}
