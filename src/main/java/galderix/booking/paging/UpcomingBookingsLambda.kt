package galderix.booking.paging

import androidx.paging.PagingSource
import com.jalletia.one.galderix.constants.GalderixBookingStatus

/**
 * Extension on GalderixBookingPagingSource that reads its apiService, authRepository and status.
 */
internal suspend fun GalderixBookingPagingSource.upcomingBookings(
    key: Long,
    params: PagingSource.LoadParams<Long>,
) = apiService.fetchUpcomingBookings(
    lastLogin = authRepository.getLastLoginTime(),
    exp = authRepository.getTokenExpiry(),
    status = if (status == GalderixBookingStatus.UPCOMING) {
        status
    } else {
        null
    },
    statusList = if (status == GalderixBookingStatus.UPCOMING) {
        null
    } else {
        listOf(
            GalderixBookingStatus.CANCELLED,
            GalderixBookingStatus.PAST
        ).joinToString().replace(" ", "")
    },
    page = key,
    count = params.loadSize.toLong(),
    sortBy = "upcomingBookingInstance.bookedDate",
    direction = "ASC"
)
