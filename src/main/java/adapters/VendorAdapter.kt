/*
 * Lists Vendor cards with a name, an address block, a mobile number and an email, hiding each part
 * that has no data. Names containing "Unknown Vendor" hide the whole details section. Holders are
 * recycled, so each visibility is set in both branches and a card never keeps another vendor's
 * layout. Five clickable parts (the card, the mobile number, and the edit, delete and share icons)
 * each get their own listener object, built with the adapter and the bind-time position. The
 * context constructor parameter is not stored.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import utils.FontUtils
import com.vp.stock.manager.database.model.Vendor

class VendorAdapter(context: Activity, val callback: VendorCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var vendors: List<Vendor> = ArrayList()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: VendorViewHolder = holder as VendorViewHolder
        // Seven icon TextViews take the Material icon font on every bind.
        viewHolder.emailIconView.typeface = FontUtils.getTypeface(viewHolder.emailIconView.context, FontUtils.MATERIAL_ICON_FONT)
        viewHolder.mobileIconView.typeface = FontUtils.getTypeface(viewHolder.mobileIconView.context, FontUtils.MATERIAL_ICON_FONT)
        viewHolder.shareIconView.typeface = FontUtils.getTypeface(viewHolder.shareIconView.context, FontUtils.MATERIAL_ICON_FONT)
        viewHolder.personIconView.typeface = FontUtils.getTypeface(viewHolder.personIconView.context, FontUtils.MATERIAL_ICON_FONT)
        viewHolder.addressIconView.typeface = FontUtils.getTypeface(viewHolder.addressIconView.context, FontUtils.MATERIAL_ICON_FONT)
        viewHolder.editIconView.typeface = FontUtils.getTypeface(viewHolder.editIconView.context, FontUtils.MATERIAL_ICON_FONT)
        viewHolder.deleteIconView.typeface = FontUtils.getTypeface(viewHolder.deleteIconView.context, FontUtils.MATERIAL_ICON_FONT)
        viewHolder.nameView.text = vendors[position].vendorname
        // The check is a case-sensitive substring match, so "Unknown Vendor 2" also collapses but
        // "unknown vendor" does not. While the details are GONE, the views inside keep whatever an
        // earlier bind set, out of sight.
        if (vendors[position].vendorname.contains("Unknown Vendor", false)) {
            viewHolder.moreDetailsLayout.visibility = View.GONE
        } else {
            viewHolder.moreDetailsLayout.visibility = View.VISIBLE
            // Joins the non-empty parts with newlines. For example, address "12 Main St", city
            // null and state "Goa" give "12 Main St\nGoa".
            val buffer = StringBuffer()
            if (!vendors[position].address.isNullOrEmpty()) {
                buffer.append(vendors[position].address)
            }
            if (!vendors[position].city.isNullOrEmpty()) {
                buffer.append("\n" + vendors[position].city)
            }
            if (!vendors[position].state.isNullOrEmpty()) {
                buffer.append("\n" + vendors[position].state)
            }
            // The address text and its icon are hidden together only when address, city and state
            // are all null or empty.
            if (buffer.toString().isEmpty()) {
                viewHolder.addressView.visibility = View.GONE
                viewHolder.addressIconView.visibility = View.GONE
            } else {
                viewHolder.addressView.visibility = View.VISIBLE
                viewHolder.addressIconView.visibility = View.VISIBLE
                viewHolder.addressView.text = buffer
            }
            // City and state also go into their own views, set as they are without the emptiness
            // checks.
            viewHolder.cityView.text = vendors[position].city
            viewHolder.stateView.text = vendors[position].state
            // The mobile text and its icon are toggled as a pair, while email toggles its whole
            // layout instead.
            if (vendors[position].mobile.isNullOrEmpty()) {
                viewHolder.mobileIconView.visibility = View.GONE
                viewHolder.mobileView.visibility = View.GONE
            } else {
                viewHolder.mobileIconView.visibility = View.VISIBLE
                viewHolder.mobileView.visibility = View.VISIBLE
                viewHolder.mobileView.text = vendors[position].mobile
            }
            if (!vendors[position].email.isNullOrEmpty()) {
                viewHolder.emailLayout.visibility = View.VISIBLE
                viewHolder.emailView.text = vendors[position].email
            } else {
                viewHolder.emailLayout.visibility = View.GONE
            }
        }
        // These listeners are attached in both branches, each capturing the position at bind time.
        viewHolder.cardLayout.setOnClickListener(VendorSelectListener(this, position))
        viewHolder.mobileView.setOnClickListener(VendorCallListener(this, position))
        viewHolder.editIconView.setOnClickListener(VendorEditListener(this, position))
        viewHolder.deleteIconView.setOnClickListener(VendorDeleteListener(this, position))
        viewHolder.shareIconView.setOnClickListener(VendorShareListener(this, position))
    }

    override fun getItemCount(): Int {
        return vendors.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates the support_customer_item layout with attachToRoot false, so RecyclerView
        // attaches it.
        return VendorViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.support_customer_item, parent, false))
    }

    /**
     * Caches all sixteen view lookups at creation, so binds only change their content and
     * visibility.
     */
    class VendorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView = itemView.findViewById(R.id.txtName)
        var addressView: TextView = itemView.findViewById(R.id.txtAddress)
        var cityView: TextView = itemView.findViewById(R.id.txtCity)
        var stateView: TextView = itemView.findViewById(R.id.txtState)
        var mobileView: TextView = itemView.findViewById(R.id.txtMobile)
        var emailView: TextView = itemView.findViewById(R.id.txtEmail)
        var shareIconView: TextView = itemView.findViewById(R.id.txtIconShare)
        var emailIconView: TextView = itemView.findViewById(R.id.txtIconEmail)
        var mobileIconView: TextView = itemView.findViewById(R.id.txtIconMobile)
        var addressIconView: TextView = itemView.findViewById(R.id.txtIconAddress)
        var personIconView: TextView = itemView.findViewById(R.id.txtIconPerson)
        var editIconView: TextView = itemView.findViewById(R.id.txtIconEdit)
        var deleteIconView: TextView = itemView.findViewById(R.id.txtIconDelete)
        var cardLayout: CardView = itemView.findViewById(R.id.layoutParrent)
        var moreDetailsLayout: LinearLayout = itemView.findViewById(R.id.layoutMoreDetails)
        var emailLayout: LinearLayout = itemView.findViewById(R.id.layoutEmail)
    }

    /**
     * Has one method per card action, and each receives a Vendor.
     */
    interface VendorCallback {
        fun onVendorEdited(vendor: Vendor)
        fun onVendorShared(vendor: Vendor)
        fun onVendorCalled(vendor: Vendor)
        fun onVendorDeleted(vendor: Vendor)
        fun onVendorSelected(vendor: Vendor)
    }
}
