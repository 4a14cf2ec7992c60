/*
 * Exception that wraps a Resource and uses the Resource's message as its own.
 */
package com.jalletia.one.common.error

import com.jalletia.common.model.Resource

class ResourceException(val resource: Resource<out Any>) : Exception(resource.message)
