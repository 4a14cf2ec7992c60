/*
 * Lists booking credit entries from a fixed list, with one TextView row per entry inflated from
 * booking_credit_item. Each row's text comes from the booking_credits_item string, filled with the
 * credit period, the remaining bookings and the maximum bookings. The period is a from–to range
 * when maxBookingUnit is PER_WEEK and only the from value otherwise.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import mu.KLogger
import mu.KotlinLogging
import com.jalletia.one.facility.model.BookingCreditInfo

class BookingCreditAdapter(
    val items: List<BookingCreditInfo>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val clickSubject: KLogger = KotlinLogging.logger {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.booking_credit_item, parent, false)
        clickSubject.debug { "onCreateViewHolder: $view" }
        return BookingCreditViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BookingCreditViewHolder
        val item = items[position]
        // Weekly credits show a date range, the others a single date
        val text = when(item.maxBookingUnit) {
            "PER_WEEK" -> {
                // For PER_WEEK the period is from and to joined with " - ", so from A and to B
                // give "A - B".
                holder.itemView.context.getString(
                    R.string.booking_credits_item,
                    item.from.plus(" - ").plus(item.to),
                    item.remainingBooking,
                    item.maxBooking
                )
            }
            else -> {
                // Any other maxBookingUnit value falls here and shows only from.
                holder.itemView.context.getString(
                    R.string.booking_credits_item,
                    item.from,
                    item.remainingBooking,
                    item.maxBooking
                )
            }
        }
        holder.creditView.text = text

        clickSubject.debug { "onBindViewHolder: position=$position, holder=$holder" }
    }

    /**
     * The count follows the list given at construction; nothing in this adapter changes that list.
     */
    override fun getItemCount(): Int = items.size

    class BookingCreditViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The lookup runs once per holder, and every later bind reuses the stored reference.
         */
        val creditView: TextView = itemView.findViewById(R.id.textViewCredit)
    }
}
