package app.auth.verification

import app.R
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.selbevia.origo.api.OrigoMobileKey

class KeyTextBinder(
    private val fragment: CardDetailsFragment
) : Function1<Resource<*>, Unit> {
    override fun invoke(result: Resource<*>) {
        fragment.binding!!.keyText.text = when (result.status) {
            // Only the first key is shown; an empty list or null data leaves the text
            // empty.
            Status.SUCCESS -> (result.data as List<*>?)?.firstOrNull()?.let { firstElement -> (firstElement as OrigoMobileKey).label }
            else -> fragment.getString(R.string.not_available)
        }
    }
}
