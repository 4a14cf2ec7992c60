/*
 * Parses any string into a Uri with Uri.parse and never returns null.
 */
package app.mapper

import android.net.Uri
import coil.request.Options as ConstantHolder

class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, holder: ConstantHolder): Uri =
        Uri.parse(data)
}
