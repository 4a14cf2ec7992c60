/*
 * Calls getGalderixBookings with the same status filter and ascending order as
 * BookingPagingSource.load, but sorts on upcomingBookingInstance.bookedDate and takes both ids
 * from authRepository.
 */
package galderix.booking.paging

import androidx.paging.PagingSource
import com.jalletia.one.galderix.constants.GalderixBookingStatus

/**
 * Extension on GalderixBookingPagingSource that reads its apiService, authRepository and status.
 */
internal suspend fun GalderixBookingPagingSource.upcomingBookings(
    key: Long,
    params: PagingSource.LoadParams<Long>,
) = apiService.getGalderixBookings(
    officeCentreId = authRepository.getLastLoginTime(),
    userId = authRepository.getTokenExpiry(),
    status = if (status == GalderixBookingStatus.UPCOMING) {
        status
    } else {
        null
    },
    statusArray = if (status == GalderixBookingStatus.UPCOMING) {
        null
    } else {
        listOf(
            GalderixBookingStatus.CANCELLED,
            GalderixBookingStatus.PAST
        ).joinToString().replace(" ", "")
    },
    page = key,
    pageSize = params.loadSize.toLong(),
    sortProperties = "upcomingBookingInstance.bookedDate",
    sortDirection = "ASC"
)
