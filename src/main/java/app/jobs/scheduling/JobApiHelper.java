/*
 * Wraps two platform calls in static methods. One marks a JobInfo.Builder's job as expedited, and
 * the other creates a ViewTranslationRequest.Builder for an autofill id and a virtual child id.
 */
package app.jobs.scheduling;

import android.app.job.JobInfo;
import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

import androidx.annotation.NonNull;

public final class JobApiHelper {

    public static void markExpedited(@NonNull JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    @NonNull
    public static ViewTranslationRequest.Builder createTranslationRequestBuilder(@NonNull AutofillId autofillId, long autofillVirtualId) {
        return new ViewTranslationRequest.Builder(autofillId, autofillVirtualId);
    }
}
