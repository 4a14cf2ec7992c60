/*
 * Binds paged notifications into rows showing the subject, a relative date plus clock time, the
 * category text and an unread dot. Each row gets a click listener carrying the adapter, position
 * and item. Rows are matched by notificationId and rebound when equals reports a change. The
 * indicator keeps its end drawable, while its start drawable follows the acknowledged flag.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.di3.Resources2
import app.log.DateUtils
import app.notifications.ui.NotificationsFragment
import androidx.appcompat.content.res.AppCompatResources
import com.jalletia.one.notifications.model.Notification
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NotificationAdapter(val onItemClickedListener: NotificationsFragment) :
    PagingDataAdapter<Notification, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = NotificationAdapter.NotificationDiffCallback()
    }

    class NotificationDiffCallback : DiffUtil.ItemCallback<Notification>() {
        override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
            return oldItem.notificationId == newItem.notificationId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(Resources2.LayoutIds.notification_item, parent, false)
        return NotificationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as NotificationViewHolder
        val item = getItem(position)
        // timestamp is read as epoch milliseconds. A null item falls back to 0 only so the Date
        // can be built; that value is never shown, because the binding below requires a non-null
        // item.
        val currentDate = Date(item?.timestamp ?: 0L)

        if (item != null) {
            holder.subjectView.text = item.subject
            // The date part comes from DateUtils.formatRelative with a dd MMM yyyy pattern, and
            // the time from a 12-hour hh:mm a pattern in Locale.US, so 14:05 becomes 02:05 PM.
            holder.dateView.text = holder.dateView.context.getString(
                Resources2.StringIds.something_at_something,
                DateUtils.formatRelative(currentDate, "dd MMM yyyy"),
                SimpleDateFormat("hh:mm a", Locale.US).format(currentDate),
            )
            holder.categoryView.text = item.messageTypeDescription
            // Relative drawable slots are start, top, end and bottom. The dot goes in the start
            // slot only while the notification is unacknowledged, and top and bottom are cleared.
            // Index 2, the end drawable already on the view, is passed back so it survives every
            // rebind.
            holder.indicatorView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (!item.isAcknowledged) {
                    AppCompatResources.getDrawable(
                        holder.indicatorView.context,
                        Resources2.DrawableResources.notification_dot,
                    )
                } else {
                    null
                },
                null,
                holder.indicatorView.compoundDrawablesRelative[2],
                null,
            )
            holder.itemView.setOnClickListener(NotificationClickListener(this, position, item))
        }
    }

    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subjectView: TextView = itemView.findViewById(Resources2.ViewIds.textViewSubject)
        val dateView: TextView = itemView.findViewById(Resources2.ViewIds.textViewDate)
        val categoryView: TextView = itemView.findViewById(Resources2.ViewIds.textViewCategory)
        val indicatorView: TextView = itemView.findViewById(Resources2.ViewIds.textViewIndicator)
    }
}
