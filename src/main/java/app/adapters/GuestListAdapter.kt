/*
 * Shows the accepted invitations for one event, with one row per guest giving the full name and
 * the accepted date and time. Row clicks go through InvitationClickListener, which receives this
 * adapter, the row position and the invitation.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.callback.IndexedConsumer
import com.jalletia.one.event.model.InvitationDetails

class GuestListAdapter(
    val eventId: Long,
    val items: List<InvitationDetails>,
    val onItemClickedListener: IndexedConsumer<Pair<Long, InvitationDetails>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = GuestViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.guest_item, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as GuestViewHolder
        val item = items[position]
        holder.nameView.text = item.fullName
        // date_at_time combines dateAccepted and timeAccepted into one line.
        holder.dateView.text =
            holder.dateView.context.getString(R.string.date_at_time, item.dateAccepted, item.timeAccepted)
        // The listener is replaced on each bind, so a recycled row reports its current position
        // and invitation.
        holder.itemView.setOnClickListener(InvitationClickListener(this, position, item))
    }

    override fun getItemCount(): Int = items.size

    class GuestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder, and later binds reuse them.
         */
        val nameView: TextView = itemView.findViewById(R.id.textViewFullName)
        val dateView: TextView = itemView.findViewById(R.id.textViewDate)
    }
}
