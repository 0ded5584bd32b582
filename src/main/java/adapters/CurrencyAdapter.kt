package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R
import xd.Currency

/**
 * Binding and clicks read only filteredCurrencies. The currencies list is not read here, so
 * callers must fill filteredCurrencies and notify the adapter.
 */
class CurrencyAdapter(val callback: CurrencySelectListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var currencies = mutableListOf<Currency>()
    var filteredCurrencies = mutableListOf<Currency>()

    interface CurrencySelectListener {
        fun onCurrencySelected(currency: Currency)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CurrencyViewHolder
        val currency: Currency = filteredCurrencies[position]
        viewHolder.titleText.text = currency.title
        viewHolder.botText.text = currency.botText
    }

    // Keeps the currencies whose title or code contains the text, in any case; empty text keeps all.
    fun filter(text: String) {
        filteredCurrencies = currencies.filter {
            it.title.contains(text, true) || it.code.contains(text, true)
        }.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredCurrencies.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_currency, parent, false)
        val viewHolder = CurrencyViewHolder(view)
        // The position is read when the click happens, not at bind time, so one listener per
        // holder serves every row the holder is recycled into; a tap before the filtered list is
        // laid out has no position and is ignored.
        viewHolder.itemView.setOnClickListener { if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) callback.onCurrencySelected(filteredCurrencies[viewHolder.adapterPosition]) }
        return viewHolder
    }

    class CurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleText: TextView = view.findViewById<TextView>(R.id.title)
        var botText: TextView = view.findViewById<TextView>(R.id.botID)
    }
}
