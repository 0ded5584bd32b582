package app.jobs

import android.widget.AutoCompleteTextView
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.EditExpensesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Checks the amount and the reason and stops at the first blank one, marking that field with an
 * error (on the main thread, which owns the views). Otherwise it overwrites the activity's expense
 * and saves it.
 */
internal suspend fun UpdateExpensesCoroutine(activity: EditExpensesActivity) {

    val edtAmount = activity.findViewById<AppCompatEditText>(R.id.edtAmount)
    val amount = edtAmount.text
    if (amount == null || amount.isBlank()) {
        withContext(Dispatchers.Main) { edtAmount.error = "Please Enter Amount" }
        return
    }

    val edtTitle = activity.findViewById<AutoCompleteTextView>(R.id.edtTitle)
    val title = edtTitle.text
    if (title == null || title.isBlank()) {
        withContext(Dispatchers.Main) { edtTitle.error = "Please enter reason" }
        return
    }
    val typeInCash = activity.findViewById<RadioGroup>(R.id.radioGroupCashCard)
    val selectedId = typeInCash.checkedRadioButtonId
    // Any selection other than the card button, including no selection, counts as Cash.
    val paymentType = if (selectedId == R.id.radioCard) "Card" else "Cash"
    val typeInRadioGroup = activity.findViewById<RadioGroup>(R.id.radioInExpense)
    val expenseTypeId = typeInRadioGroup.checkedRadioButtonId
    // 2 marks income, 1 marks expense
    val expenseType = if (expenseTypeId == R.id.radioIncome) {
        2
    } else {
        1
    }
    val expense = activity.getExpense()
    expense.amount =
        activity.findViewById<AppCompatEditText>(R.id.edtAmount).text.toString().replace(",", ".").toDouble()
    expense.category =
        activity.findViewById<AutoCompleteTextView>(R.id.edtCategory).text.toString()
    expense.inexpences = expenseType
    expense.paymenttype = paymentType
    expense.title = activity.findViewById<AutoCompleteTextView>(R.id.edtTitle).text.toString()
    expense.description =
        activity.findViewById<AppCompatEditText>(R.id.edtDescription).text.toString()
    // The update time is now, for example "2024-01-31 09:05:00"; Locale.US keeps the digits
    // ASCII. The expense date is the one shown on the screen (stored or picked).
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val currentDate = format.format(Date())
    expense.updatedtime = currentDate
    expense.inexdate = activity.dateValue
    // The save runs off the main thread, and the success step waits until it has finished.
    withContext(Dispatchers.Default) {
        activity.dbHandler.saveExpense(expense)
    }


    withContext(Dispatchers.Main) {
        UpdateSuccessCoroutine(activity)
    }
}
