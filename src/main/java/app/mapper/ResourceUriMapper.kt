package app.mapper

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options as ConstantHolder

class ResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, holder: ConstantHolder): Uri? {
        val uri = data
        if (uri.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return null
        if (uri.authority.isNullOrBlank() || uri.pathSegments.size != 2) return null
        val packageName = uri.authority.orEmpty()
        val resources = holder.context.packageManager.getResourcesForApplication(packageName)
        val resId = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
        // getIdentifier returns 0 for an unknown name, and this fails with an
        // IllegalStateException instead of returning null.
        check(resId != 0) { "Invalid android.resource URI: $uri" }
        return Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$packageName/$resId")
    }
}
