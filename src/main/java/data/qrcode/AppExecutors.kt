/*
 * Holds one shared AppLogger, created lazily on first access.
 */
package data.qrcode

object AppExecutors {

    val logger by lazy { AppLogger() }

}
