/*
 * Lists account offices for single selection, pairing each account with a selected flag that
 * starts false and showing a check mark on any flagged row. Taps go to AccountSelectClickListener
 * with this adapter, the position and the account. selectedAccount reads back the first flagged
 * entry, or null when none is flagged.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.IndexedConsumer
import app.databinding.OfficeSelectionItemBinding
import app.logging2.MutablePair
import app.ui.callbacks.AnalyticsBaseFragment
import app.di3.Resources2
import com.jalletia.one.profile.model.AccountInfo

class OfficeSelectionAdapter(
    items: List<AccountInfo>,
    onItemClickedListener: IndexedConsumer<AccountInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The listener must be an AnalyticsBaseFragment, or construction throws ClassCastException.
     */
    val listener = (onItemClickedListener as AnalyticsBaseFragment)
    val pairs = items.map { MutablePair(false, it) }

    val selectedAccount
        get() = pairs.find { it.first }?.second

    inner class OfficeViewHolder(val binding: OfficeSelectionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = pairs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(Resources2.LayoutIds.office_selection_item, parent, false)
        return OfficeViewHolder(OfficeSelectionItemBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (selected, accountInfo) = pairs[position]
        val holder = holder as OfficeViewHolder
        with(holder) {
            // A unit number gets a trailing space so it can prefix the address: unit 12 before
            // address text A gives "12 A". Without a unit the prefix is empty.
            val unitNumber = accountInfo.address?.unitNo?.plus(" ") ?: ""
            val address = accountInfo.address?.toAddressString(",\n")
            binding.apply {
                officeNameText.text = accountInfo.companyName
                buildingNameText.text = accountInfo.buildingName
                addressText.text = unitNumber + address
                // A null or empty address hides the whole line, unit number included.
                addressText.visibility =
                    if (address.isNullOrEmpty()) View.GONE else View.VISIBLE
                checkImage.visibility = if (selected) View.VISIBLE else View.GONE
            }

            itemView.setOnClickListener(
                AccountSelectClickListener(this@OfficeSelectionAdapter, position, accountInfo)
            )
        }
    }
}
