package app.booking

import android.view.View
import androidx.lifecycle.Lifecycle
import com.jalletia.one.facility.model.BookingDetailsResponse
import java.util.Date

/** Shows or hides the check-in button and stops the refresh job once check-in is enabled or not needed. */
fun BookingDetailsFragment.BookingCheckInUpdater(
  response: BookingDetailsResponse
): suspend (Unit) -> Unit = checkInUpdate@{
  // Runs only while the fragment is at least RESUMED, so views are never updated in the
  // background.
  if (lifecycle.currentState < Lifecycle.State.RESUMED) return@checkInUpdate

  var preHeatWarmUp = false

  val upcomingBooking = response.upcomingBookingInstance
  // A missing upcoming booking counts as needing check-in.
  val bookingRequiresCheckIn = (upcomingBooking?.checkedIn != true)
  if (bookingRequiresCheckIn) {
    binding!!.secondButton.setVisibility(View.VISIBLE)

    // The check-in button is enabled from 10 minutes before the start time
    val bookingStartTimestamp = upcomingBooking?.startDateTime?.time ?: 0L
    // Integer division truncates: 9 minutes 59 seconds ahead gives 9, which is below 10, so the
    // button is enabled.
    val tenMinutesFromNow = (bookingStartTimestamp - Date().time) / 1000 / 60 < 10L
    preHeatWarmUp = tenMinutesFromNow
    binding!!.secondButton.setEnabled(preHeatWarmUp)
    if (preHeatWarmUp) {
      // Polling stops once the button is enabled, because no later state change is expected.
      refreshJob?.cancel()
      refreshJob = null
    }
  } else {
    binding!!.secondButton.setVisibility(View.GONE)
    refreshJob?.cancel()
    refreshJob = null
  }
}
