/*
 * instantiate stores the start date in the arguments bundle and the callback in a field.
 * onCreateDialog reads the date back to seed a DatePickerDialog with this fragment as its
 * listener. onDateSet formats the picked day and passes it to the callback.
 */
package com.vp.stock.manager.activity

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date picker dialog: opens on the given "yyyy-MM-dd" date (today when none) and hands the picked
 * date to the callback as "yyyy-MM-dd".
 */
class CalendarDialogFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * Not kept in the arguments bundle; while it is null, onDateSet does nothing.
     */
    private var onDateSelected: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        // SimpleDateFormat.parse throws ParseException on text it cannot read, so any date passed
        // in must follow PATTERN.
        arguments?.getString(ARG_DATE)?.let { calendar.time = SimpleDateFormat(PATTERN, Locale.US).parse(it)!! }
        return DatePickerDialog(
            requireContext(), this,
            calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // The picker's month is 0-based, as Calendar.set expects, so no shift is needed; the time
        // of day left from now is dropped by the pattern.
        calendar.set(year, month, dayOfMonth)
        onDateSelected?.invoke(SimpleDateFormat(PATTERN, Locale.US).format(calendar.time))
    }

    companion object {
        private const val ARG_DATE = "date"
        private const val PATTERN = "yyyy-MM-dd"

        fun instantiate(date: String?, onDateSelected: (String) -> Unit): CalendarDialogFragment =
            CalendarDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_DATE, date) }
                this.onDateSelected = onDateSelected
            }
    }
}
