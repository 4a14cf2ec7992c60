/*
 * Creates a new BookingPagingSource each time it is invoked. It is built from the repository's API
 * service and auth repository plus the stored site id and booking status.
 */
package galderix;

import com.jalletia.one.galderix.constants.GalderixBookingStatus;

import galderix.booking.paging.BookingPagingSource;

import kotlin.jvm.functions.Function0;

public final class BookingEntryLambda implements Function0<Object>
{

		public final GalderixRepository repository;

		public final long siteSysId;

		public final GalderixBookingStatus status;

		public BookingEntryLambda(GalderixRepository galderixRepository, long j, GalderixBookingStatus galderixBookingStatus)
		{
				this.repository = galderixRepository;
				this.siteSysId = j;
				this.status = galderixBookingStatus;
		}

		@Override
		public final Object invoke()
		{
				// The repository's fields are read on each call, so every new source uses their
				// current values.
				return new BookingPagingSource(this.repository.galderixApiService, this.repository.authRepository, this.siteSysId, this.status);
		}
}
