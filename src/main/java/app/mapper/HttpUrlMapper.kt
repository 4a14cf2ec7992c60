/*
 * Renders an OkHttp HttpUrl as its full URL string and never returns null.
 */
package app.mapper

import coil.request.Options as ConstantHolder
import okhttp3.HttpUrl

class HttpUrlMapper : Mapper<HttpUrl, String> {

    override fun map(data: HttpUrl, holder: ConstantHolder): String =
        data.toString()
}
