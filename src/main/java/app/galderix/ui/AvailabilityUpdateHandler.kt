package app.galderix.ui

import com.jalletia.one.galderix.model.GalderixAvailability
import java.net.URLEncoder

class AvailabilityUpdateHandler(
    private val f: GalderixSelectionFragment
) : (Any?, Any?) -> Unit {

    /**
     * The value may be any type; anything that is not a GalderixAvailability clears the selection.
     */
    override fun invoke(source: Any?, value: Any?) {
        this.f.selectedGalderix = value as? GalderixAvailability
        val zone = this.f.galderixZone
        val path_or_url = zone.floorPlanImageFullPath
        if (path_or_url != null) {
            // The floor plan path is URL-encoded because it is passed as a query parameter of the
            // mapping URL.
            val encoded = URLEncoder.encode(path_or_url, "UTF-8")
            val base = this.f.mappingUrl
            val markersParams = this.f.markers
            val selectedId = this.f.selectedGalderix?.galderix?.id
            // When nothing is selected, selectedId is null and the query carries "selected=null".
            val fullUrl =
                "${base}?markers=${markersParams}&floorPlan=${encoded}&selected=${selectedId}"
            this.f.resultRelay.debug { "loadFloorPlan: url = $fullUrl" }
            val mapBinding = this.f.binding!!
            mapBinding.webViewFloorPlan.loadUrl(fullUrl)
        }
        val main = this.f.getMainActivity()
        if (main != null) {
            // The progress indicator follows whether a galderix is currently selected, even when no
            // map is loaded.
            main.setProgressVisible(this.f.selectedGalderix != null)
        }
    }
}
