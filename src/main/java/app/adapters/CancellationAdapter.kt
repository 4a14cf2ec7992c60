/*
 * Shows a fixed list of cancellation entries, one row per pair, with the pair's first text in the
 * date view and its second in the time view.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di3.Resources2
import kotlin.Pair

class CancellationAdapter(
    val items: List<Pair<String, String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(Resources2.LayoutIds.cancellation_item, parent, false)
        return CancellationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as CancellationViewHolder
        val item = items[position]
        holder.dateView.text = item.first
        holder.timeView.text = item.second
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class CancellationViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder, so binding only sets text. The layout must
         * contain both ids, or assigning a null result to these non-null TextView properties
         * fails.
         */
        val dateView: TextView = itemView.findViewById(Resources2.ViewIds.textViewDate)
        val timeView: TextView = itemView.findViewById(Resources2.ViewIds.textViewTime)
    }
}
