/*
 * Shows a list of customers as cards in a RecyclerView and routes taps on each card back through
 * CustomerListener. onCreateViewHolder inflates one item layout, and CustomerViewHolder looks up
 * its views once. onBindViewHolder then fills those views from the customer at the given position
 * and hides rows whose data is empty. The customers list is the shared state that both
 * getItemCount and onBindViewHolder read, and the activity passed to the constructor is not
 * stored.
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
import com.vp.stock.manager.database.model.Customer
import utils.FontUtils

class CustomerAdapter (context: Activity, val listener: CustomerListener): RecyclerView.Adapter<RecyclerView.ViewHolder>()
{

    /**
     * Callers replace this list as a whole. The default setter sends no change notification, so
     * the RecyclerView only sees a new list after the caller notifies the adapter.
     */
    var customers: List<Customer>

    init {
      customers = ArrayList<Customer>()
    }
    override fun getItemCount(): Int {
        return customers.size
    }

    /**
     * Fonts and click listeners are set on every bind, not once per holder, because a recycled
     * holder is rebound to different rows. Each listener reads customers[position] for the
     * position this bind received.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as CustomerViewHolder)
        {
            // All seven icon views share this one icon font, so their text is drawn with it rather
            // than the default typeface.
            val typeface= FontUtils.MATERIAL_ICON_FONT
            emailIcon.setTypeface(FontUtils.getTypeface(emailIcon.context, typeface))
            mobileIcon.setTypeface(FontUtils.getTypeface(mobileIcon.context, typeface))
            shareIcon.setTypeface(FontUtils.getTypeface(shareIcon.context, typeface))
            personIcon.setTypeface(FontUtils.getTypeface(personIcon.context, typeface))
            addressIcon.setTypeface(FontUtils.getTypeface(addressIcon.context, typeface))
            editIcon.setTypeface(FontUtils.getTypeface(editIcon.context, typeface))
            deleteIcon.setTypeface(FontUtils.getTypeface(deleteIcon.context, typeface))


            nameView.setText(customers[position].customername)
            // the placeholder customer has no further details to show
            if(customers[position].customername.contains("Unknown Customer",false))
            {
                // The test above is a case-sensitive substring match. "Unknown Customer 2"
                // therefore hides the details block too, but "unknown customer" does not.
                moreDetailsLayout.visibility=View.GONE
            }
            else
            {
                moreDetailsLayout.visibility=View.VISIBLE
                cityView.setText(customers[position].city)
                stateView.setText(customers[position].state)

                // Builds a multi-line address from only the non-empty parts. For example, an
                // address, city and state that are all present give three lines joined by "\n". If
                // all three are null or empty, the address row and its icon are hidden.
                val adr= StringBuffer()
                    if(!customers[position].address.isNullOrEmpty())
                    {
                        adr.append(customers[position].address)
                    }
                    if(!customers[position].city.isNullOrEmpty())
                    {
                        adr.append("\n"+customers[position].city)
                    }
                    if(!customers[position].state.isNullOrEmpty())
                    {
                        adr.append("\n"+customers[position].state)
                    }
                if(adr.toString().isEmpty())
                {
                    addressView.visibility=View.GONE
                    addressIcon.visibility=View.GONE
                }
                else
                {
                    addressView.visibility=View.VISIBLE
                    addressIcon.visibility=View.VISIBLE
                    addressView.setText(adr)
                }


                // Each optional field below sets visibility in both branches, because a recycled
                // holder may still carry GONE or VISIBLE from the customer it showed before.
                if(customers[position].mobile.isNullOrEmpty()){
                    mobileView.visibility=View.GONE
                    mobileIcon.visibility=View.GONE
                }
                else
                {
                    mobileView.visibility=View.VISIBLE
                    mobileIcon.visibility=View.VISIBLE
                    mobileView.setText(customers[position].mobile)
                }

                // Email hides its whole layout, icon included, while mobile and address hide their
                // text and icon views one by one.
                if(!customers[position].email.isNullOrEmpty()) {
                    emailLayout.visibility=View.VISIBLE
                    emailView.setText(customers[position].email)

                }
                else
                {
                    emailLayout.visibility=View.GONE
                }



            }


            //set on click listener for icons
            cardLayout.setOnClickListener{
                // A tap on the card selects the customer. The mobile number, edit, delete and
                // share views each forward the same customer to their own listener method.
                listener.onSelect(customers[position])
            }


            mobileView.setOnClickListener{
                listener.onMobileClick(customers[position])
            }


            editIcon.setOnClickListener{
                listener.onEdit(customers[position])
            }

            deleteIcon.setOnClickListener{
                listener.onDelete(customers[position])
            }

            shareIcon.setOnClickListener{
                listener.onShare(customers[position])
            }


        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CustomerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.support_customer_item, parent, false)
        )
    }



    /**
     * Holds the views of one support_customer_item row, looked up once when the holder is created
     * so that binding makes no findViewById calls.
     */
    class CustomerViewHolder(view: View): RecyclerView.ViewHolder(view){

        val nameView: TextView = view.findViewById<TextView>(R.id.txtName)
        val addressView: TextView = view.findViewById<TextView>(R.id.txtAddress)
        val cityView: TextView = view.findViewById<TextView>(R.id.txtCity)
        val stateView: TextView = view.findViewById<TextView>(R.id.txtState)
        val mobileView: TextView = view.findViewById<TextView>(R.id.txtMobile)
        val emailView: TextView = view.findViewById<TextView>(R.id.txtEmail)
        val shareIcon: TextView = view.findViewById<TextView>(R.id.txtIconShare)
        val emailIcon: TextView = view.findViewById<TextView>(R.id.txtIconEmail)
        val mobileIcon: TextView = view.findViewById<TextView>(R.id.txtIconMobile)
        val addressIcon: TextView = view.findViewById<TextView>(R.id.txtIconAddress)
        val personIcon: TextView = view.findViewById<TextView>(R.id.txtIconPerson)
        val editIcon: TextView = view.findViewById<TextView>(R.id.txtIconEdit)
        val deleteIcon: TextView = view.findViewById<TextView>(R.id.txtIconDelete)
        val cardLayout: CardView = view.findViewById<CardView>(R.id.layoutParrent)
        val moreDetailsLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.layoutMoreDetails)
        val emailLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.layoutEmail)


    }
    /**
     * Implemented by the owner of the list. Each method receives the Customer whose row or icon
     * was tapped, and the adapter takes no further action itself.
     */
    interface CustomerListener
    {
        fun onSelect(customer: Customer)
        fun onDelete(customer: Customer)
        fun onEdit(customer: Customer)
        fun onShare(customer: Customer)
        fun onMobileClick(customer: Customer)

    }

}
