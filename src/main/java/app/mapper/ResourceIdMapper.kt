/*
 * Turns a numeric resource id into an android.resource URI for the app's own package, or into null
 * when the id is unknown.
 */
package app.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.Options as ConstantHolder

class ResourceIdMapper : Mapper<Number, Uri> {

    override fun map(data: Number, holder: ConstantHolder): Uri? {
        val context = holder.context
        val resId = data.toInt()
        return try {
            // Check it's valid
            if (context.resources.getResourceEntryName(resId) == null) return null
            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$resId")
        } catch (e: Resources.NotFoundException) {
            null
        }
    }
}
