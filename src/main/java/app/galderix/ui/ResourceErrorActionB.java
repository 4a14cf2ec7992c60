/*
 * Reports a failed Resource via the fragment's activity when invoked, using the resource given at
 * construction and reading its message only at invoke time. Its body matches ResourceErrorActionA.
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
public final class ResourceErrorActionB implements Function0 {
   public final GalderixCancellationFragment presenter;
   public final Resource resource;

   public ResourceErrorActionB(GalderixCancellationFragment presenter, Resource resource) {
      this.presenter = presenter;
      this.resource = resource;
   }

   @Override
   public final Object invoke() {
      // Each step fetches the activity afresh and is skipped when it is null, so invoking after
      // the activity is gone just returns Unit.INSTANCE.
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
