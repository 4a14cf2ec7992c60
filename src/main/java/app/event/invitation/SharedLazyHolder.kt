package app.event.invitation

import events.EventChannel
import events.lazyFactory

/**
 * File-level channel, created lazily and shared by every caller in this package.
 */
val lazyValue: EventChannel = lazyFactory {}
