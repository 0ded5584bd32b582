/*
 * Holds a row's txtTitle text view for a list adapter to set, with no binding logic of its own.
 */
package app.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vp.stock.manager.R

class TitleHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title = view.findViewById<TextView>(R.id.txtTitle)
}
