package app.event.cancellation

import android.view.View
import app.log.openUrl
import java.net.URLEncoder

class MapsLinkClickListener(private val fragment: EventEditorFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Build a Google Maps search URL for the building address
        val encodedAddress = URLEncoder.encode(fragment.buildingAddress, "UTF-8")
        val mapUrl = "https://www.google.com/maps/search/?api=1&query=$encodedAddress"

        openUrl(fragment, mapUrl)
    }
}
