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
internal suspend fun UpdateExpensesCoroutine(mainActivity: EditExpensesActivity) {

    val edtAmount = mainActivity.findViewById<AppCompatEditText>(R.id.edtAmount)
    val name = edtAmount.text
    if (name == null || name.isBlank()) {
        withContext(Dispatchers.Main) { edtAmount.error = "Please Enter Amount" }
        return
    }

    val edtTitle = mainActivity.findViewById<AutoCompleteTextView>(R.id.edtTitle)
    val name2 = edtTitle.text
    if (name2 == null || name2.isBlank()) {
        withContext(Dispatchers.Main) { edtTitle.error = "Please enter reason" }
        return
    }
    val typeInCash = mainActivity.findViewById<RadioGroup>(R.id.radioGroupCashCard)
    val selectedId = typeInCash.checkedRadioButtonId
    // Any selection other than the card button, including no selection, counts as Cash.
    val radioButton = if (selectedId == R.id.radioCard) "Card" else "Cash"
    val typeInRadioGroup = mainActivity.findViewById<RadioGroup>(R.id.radioInExpense)
    val expenseTypeId = typeInRadioGroup.checkedRadioButtonId
    // 2 marks income, 1 marks expense
    val expenseType = if (expenseTypeId == R.id.radioIncome) {
        2
    } else {
        1
    }
    val expense = mainActivity.getExpense()
    expense.amount =
        mainActivity.findViewById<AppCompatEditText>(R.id.edtAmount).text.toString().replace(",", ".").toDouble()
    expense.category =
        mainActivity.findViewById<AutoCompleteTextView>(R.id.edtCategory).text.toString()
    expense.inexpences = expenseType
    expense.paymenttype = radioButton
    expense.title = mainActivity.findViewById<AutoCompleteTextView>(R.id.edtTitle).text.toString()
    expense.description =
        mainActivity.findViewById<AppCompatEditText>(R.id.edtDescription).text.toString()
    // The update time is now, for example "2024-01-31 09:05:00"; Locale.US keeps the digits
    // ASCII. The expense date is the one shown on the screen (stored or picked).
    val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val currentDate = format.format(Date())
    expense.updatedtime = currentDate
    expense.inexdate = mainActivity.dateValue
    // The save runs off the main thread, and the success step waits until it has finished.
    withContext(Dispatchers.Default) {
        mainActivity.dbHandler.saveExpense(expense)
    }


    withContext(Dispatchers.Main) {
        UpdateSuccessCoroutine(mainActivity)
    }
}
