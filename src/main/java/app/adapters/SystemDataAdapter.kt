/*
 * Feeds a spinner of SystemData items from two layouts: the closed spinner shows only the label,
 * while the drop-down list shows the label and the description.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import app.di3.LayoutIds
import app.di3.ViewIds

import com.jalletia.one.common.model.SystemData

class SystemDataAdapter(context: Context, resource: Int, objects: Array<SystemData>) :
    ArrayAdapter<SystemData>(context, resource, objects) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A reused convertView is filled in place; the resource passed to the constructor is not
        // used here, since both methods inflate their own layouts.
        val view = convertView ?: LayoutInflater.from(context).inflate(
            LayoutIds.system_data_item, parent, false
        )

        val label = view.findViewById<TextView>(ViewIds.textViewLabel)
        val description = view.findViewById<TextView>(ViewIds.textViewDescription)

        // A null item leaves the reused view showing its previous text.
        getItem(position)?.let {
            label.text = it.label
            description.text = it.description
        }

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(
            LayoutIds.system_data_spinner_view, parent, false
        )

        val label = view.findViewById<TextView>(ViewIds.textViewText)

        getItem(position)?.let {
            label.text = it.label
        }

        return view
    }
}
