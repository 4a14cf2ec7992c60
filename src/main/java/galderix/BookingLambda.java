/*
 * Depending on kind, either creates a GalderixBookingPagingSource from a repository and a booking
 * status (kind 0) or builds a cache message from two strings (any other kind).
 */
package galderix;

import com.jalletia.one.galderix.constants.GalderixBookingStatus;

import galderix.booking.paging.GalderixBookingPagingSource;

import kotlin.jvm.functions.Function0;

public final class BookingLambda implements Function0<Object>
{

		public final int kind;

		public final Object source;

		public final Object payload;

		public BookingLambda(int i, Object obj, Object obj2)
		{
				this.kind = i;
				this.source = obj;
				this.payload = obj2;
		}

		@Override
		public final Object invoke()
		{
				switch (this.kind)
				{
						case 0:
								// The casts throw ClassCastException if source is not a
								// GalderixRepository or payload is not a GalderixBookingStatus.
								return new GalderixBookingPagingSource(((GalderixRepository) this.source).galderixApiService, ((GalderixRepository) this.source).authRepository, (GalderixBookingStatus) this.payload);
						default:
								// Both fields must be Strings here; "a" and "b" give "ds: cached a
								// => b".
								return "ds: cached " + (String) this.source + " => " + (String) this.payload;
				}
		}
}
