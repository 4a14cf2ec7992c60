package app.booking

import com.jalletia.common.model.Resource

/** Forwards a [Resource] to the fragment's resource handler. */
private fun LightControlFragment.ResourceForwarder(): ((Resource) -> Unit) = { resource ->
  handleDeviceResource(resource)
}
