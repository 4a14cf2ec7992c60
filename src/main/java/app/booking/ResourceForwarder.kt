package app.booking

import com.jalletia.common.model.Resource

/** Forwards a [Resource] to the fragment's resource handler. */
private fun DeviceDetailFragment.ResourceForwarder(): ((Resource<com.jalletia.one.facility.model.SmartDevice>) -> Unit) = { resource ->
  handleDeviceResource(resource)
}
