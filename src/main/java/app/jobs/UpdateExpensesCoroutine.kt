package app.jobs

import android.widget.AutoCompleteTextView
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import app.dao.SaveExpenseCoroutine
import com.vp.stock.manager.R
import com.vp.stock.manager.activity.EditExpensesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Checks the amount and the reason and stops at the first blank one, marking that field with an
 * error. Otherwise it overwrites the activity's expense and saves it.
 */
internal suspend fun UpdateExpensesCoroutine(mainActivity: EditExpensesActivity) {

    val edtAmount = mainActivity.findCachedView<AppCompatEditText>(R.id.edtAmount)
    val name = edtAmount.text
    if (name == null || name.isBlank()) {
        edtAmount.error = "Please Enter Amount"
        return
    }

    val edtTitle = mainActivity.findCachedView<AutoCompleteTextView>(R.id.edtTitle)
    val name2 = edtTitle.text
    if (name2 == null || name2.isBlank()) {
        edtTitle.error = "Please enter reason"
        return
    }
    val typeInCash = mainActivity.findCachedView<RadioGroup>(R.id.radioGroupCashCard)
    val selectedId = typeInCash.checkedRadioButtonId
    // Any selection other than the card button, including no selection, counts as Cash.
    val radioButton = if (selectedId == R.id.radioCard) "Card" else "Cash"
    val typeInRadioGroup = mainActivity.findCachedView<RadioGroup>(R.id.radioInExpense)
    val expenseTypeId = typeInRadioGroup.checkedRadioButtonId
    // 2 marks income, 1 marks expense
    val expenseType = if (expenseTypeId == R.id.radioIncome) {
        2
    } else {
        1
    }
    val expense = mainActivity.expense
    expense.amount =
        mainActivity.findCachedView<AppCompatEditText>(R.id.edtAmount).text.toString().toDouble()
    expense.category =
        mainActivity.findCachedView<AutoCompleteTextView>(R.id.edtCategory).text.toString()
    expense.type = expenseType
    expense.paymentMode = radioButton
    expense.title = mainActivity.findCachedView<AutoCompleteTextView>(R.id.edtTitle).text.toString()
    expense.description =
        mainActivity.findCachedView<AppCompatEditText>(R.id.edtDescription).text.toString()
    // Both timestamps get the same string, for example "2024-01-31 09:05:00"; Locale.US keeps the
    // digits ASCII.
    val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val currentDate = format.format(Date())
    expense.lastModified = currentDate
    expense.date = currentDate
    // The save runs off the main thread, and the success step waits until it has finished.
    withContext(Dispatchers.Default) {
        SaveExpenseCoroutine(expense, mainActivity.dbHandler)
    }


    withContext(Dispatchers.Main) {
        UpdateSuccessCoroutine(mainActivity)
    }
}
