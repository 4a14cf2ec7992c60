/*
 * Shows a list of accounts as RecyclerView rows with company initials, company name, building name
 * and address. The row whose account id matches selectedAccount has its initials view marked
 * activated. Each bind attaches an AccountInfoClickListener built from that row's holder, position
 * and account.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callback.IndexedConsumer
import app.databinding.AccountItemBinding
import app.log.toCapitalizeFirst
import app.logging2.dashIfBlank
import com.jalletia.one.profile.model.AccountInfo

class AccountInfoAdapter(
    private val items: List<AccountInfo>,
    private val selectedAccount: AccountInfo?,
    private val onItemClickedListener: IndexedConsumer<AccountInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AccountItemBinding.inflate(inflater, parent, false)
        return AccountViewHolder(binding, onItemClickedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AccountViewHolder
        val accountInfo = items[position]
        val companyName = accountInfo.companyName
        // Splits the company name on every character that isn't an ASCII letter or digit, drops
        // empty pieces, passes each piece through toCapitalizeFirst and joins them, then keeps
        // only the first two characters of the joined text. These are not one letter per word:
        // "acme-north" joins to about "AcmeNorth" and keeps "Ac". A null name gives null.
        val companyInitials = companyName?.split(Regex("[^a-zA-Z0-9]"))?.filter { it.isNotEmpty() }
            ?.joinToString(separator = "", transform = String::toCapitalizeFirst)?.run {
                if (length > 2) substring(0 until 2) else this
            }
        val nameInitials = companyInitials.dashIfBlank()
        val address = accountInfo.address
        // The unit number plus a space, or an empty prefix when the address or its unit number is
        // null.
        val unitNoPrefix = address?.unitNo?.plus(" ") ?: ""
        val addressString = accountInfo.address?.toAddressString(",\n")
        holder.nameInitialsText.text = nameInitials
        // Compared by id on every bind, so a recycled view never keeps the highlight of the
        // account it showed before.
        holder.nameInitialsText.isActivated = accountInfo.id == selectedAccount?.id
        holder.companyNameText.text = accountInfo.companyName
        holder.buildingNameText.text = accountInfo.buildingName
        holder.addressText.text = unitNoPrefix + addressString
        // The row is hidden whenever the joined address is null or empty, even if a unit number
        // exists.
        holder.addressText.visibility = if (addressString.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.setOnClickListener(AccountInfoClickListener(holder, position, accountInfo))
    }

    /**
     * Holds the row's views and the click consumer passed in from the adapter.
     */
    inner class AccountViewHolder(
        binding: AccountItemBinding,
        val onItemClickedListener: IndexedConsumer<AccountInfo>
    ) : RecyclerView.ViewHolder(binding.root) {
        val nameInitialsText = binding.textViewName

        val companyNameText = binding.textViewOfficeName

        val buildingNameText = binding.textViewBuildingName

        val addressText = binding.textViewAddress
    }
}
