/*
 * Runs one callback body chosen by kind, and casts both the target and the input to match that
 * kind. Kind 0 handles a QR code Resource for MobileAccessFragment by its status ordinal, updating
 * the shown code, the in-memory cache, the timestamp and the isFetchingQr flag. Kind 1 only logs
 * the AccountInfo through an AccountSwitcherDelegate. Kind 2 takes a start-date string, clears
 * every dependent selection of a RecurringGalderixBookingFragment and reloads zones. Any other
 * kind stores a device token on a ReLoginFragment.
 */
package app.mobileaccess.ui

import app.login2.ReLoginFragment
import app.galderix.ui.RecurringGalderixBookingFragment
import app.ui.LazyResourceLog
import app.ui.ViewHolderLogSupplier
import app.splash.GoBackLogMessage
import app.splash.InputLogMessage
import app.worker2.QrLogMessage
import com.jalletia.common.model.Resource
import com.jalletia.one.profile.model.AccountInfo
import com.jalletia.one.qr.model.QrCode
import com.jalletia.one.view.fragment.delegate.AccountSwitcherDelegate
import kotlin.NoWhenBranchMatchedException
import java.util.Date

/**
 * Shared callback whose [kind] selects both the [target] type and the kind of value it receives.
 */
internal class ResourceCallback(
    val target: Any,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // A target that does not match its kind throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val resource = input as Resource<*>
                // The branches test the enum's ordinal, not its name, so reordering the status
                // constants changes which branch runs.
                val ordinal = resource.status.ordinal
                val fragment = target as MobileAccessFragment
                // Any ordinal outside 0 to 3 throws NoWhenBranchMatchedException.
                when (ordinal) {
                    2 -> {
                        val valid = fragment.isQrValid()
                        val channel = fragment.eventChannel
                        // A still-valid code is not replaced here; a refresh event is posted instead.
                        if (!valid) {
                            // The flag is set before checking for data, so it is true even when
                            // data is null and only a warning is logged.
                            fragment.isFetchingQr = true
                            val data = resource.data as QrCode?
                            if (data != null) {
                                channel.info(QrLogMessage(1))
                                fragment.showQrCode(data, true)
                            } else {
                                channel.warn(GoBackLogMessage(1))
                            }
                        } else {
                            channel.info(QrRefreshLog(0))
                        }
                    }

                    // One Date is used for both the cache entry and qrCodeTimestamp, so the two
                    // always match.
                    0 -> {
                        fragment.eventChannel.debug(LazyResourceLog(resource, 2))
                        fragment.showQrCode(resource.data as QrCode?, false)
                        val date = Date()
                        val data = resource.data as QrCode?
                        if (data != null) {
                            // Nothing is cached and the timestamp is left as it was when data is
                            // null, but isFetchingQr is still cleared below.
                            val cache = fragment.inMemoryCacheViewModel
                            val cacheEntry = Pair(data, date)
                            cache.putEntry(cacheEntry, "ONLINE_QR")
                            fragment.qrCodeTimestamp = date
                        }
                        fragment.isFetchingQr = false
                        fragment.setQrVisible(false)
                    }

                    // Nothing happens when the fragment is not attached to a MainActivity.
                    1 -> {
                        fragment.getMainActivity()
                            ?.handleResourceError(resource, ErrorResultAction(fragment, resource, 0))
                    }

                    // isFetchingQr is cleared whether or not the unavailable notice is shown.
                    3 -> {
                        fragment.setQrVisible(false)
                        // The unavailable notice is suppressed while the code is still valid.
                        if (!fragment.isQrValid()) {
                            fragment.showQrUnavailable()
                        }
                        fragment.isFetchingQr = false
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // The callback only logs here; the target is not otherwise changed.
            1 -> {
                val info = input as AccountInfo?
                (target as AccountSwitcherDelegate).disposables.debug(ViewHolderLogSupplier(info, 2))
            }

            // Every list and selection that depends on the date is emptied before loadZones, so
            // values from the earlier date are not left behind; showLoading is skipped when
            // loading is already shown.
            2 -> {
                val text = input as String?
                val fragment = target as RecurringGalderixBookingFragment
                fragment.setStartDate(text)
                fragment.setZoneList(emptyList())
                fragment.setRecurrenceOptionList(emptyList())
                fragment.setStartTimeList(emptyList())
                fragment.setEndTimeList(emptyList())
                fragment.setZone(null)
                fragment.setRecurrenceOption(null)
                fragment.setStartTime(null)
                fragment.setEndTime(null)
                fragment.setGalderix(null)
                if (!fragment.isLoading()) {
                    fragment.showLoading()
                }
                fragment.loadZones()
            }

            else -> {
                // A null input is stored as an empty token, not as null, and is then logged.
                val text = input as String?
                val value = text ?: ""
                val fragment = target as ReLoginFragment
                fragment.deviceToken = value
                fragment.logger.debug(InputLogMessage(fragment, 4))
            }
        }
    }
}
