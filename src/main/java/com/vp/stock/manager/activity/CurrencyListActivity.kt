/*
 * Lists currencies read from the bundled "country.json" asset and stores the one the user picks.
 * onStart loads the file and turns each object-valued entry into a Currency for CurrencyAdapter.
 * It also wires the search box to the adapter's filter. It works out the device locale's currency
 * as well and records a "default_currency" value only when no "app_currency" has been chosen yet.
 * When the adapter reports a selection through onCurrencySelected, the activity saves
 * "app_currency" and closes.
 */
package com.vp.stock.manager.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.vp.stock.manager.R
import kotlinx.android.synthetic.main.activity_currency_list.*
import adapters.CurrencyAdapter
import utils.FontUtils
import org.json.JSONObject
import xd.Currency
import prefs.MyPreferences
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

class CurrencyListActivity : AppCompatActivity(), CurrencyAdapter.CurrencySelectListener {

    private lateinit var adapter: CurrencyAdapter
    lateinit var myPreferences: MyPreferences

    /**
     * This is called back by the adapter for a picked row. The picked currency's code must be
     * non-null, because it is stored as "app_currency".
     */
    override fun onCurrencySelected(currency: Currency) {
        txtCurrent.text = "Default Currency : ${currency.code}"
        myPreferences.putString("app_currency", currency.code!!)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_currency_list)
        setSupportActionBar(toolbar)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Currency"

        myPreferences = MyPreferences(this)

        FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT)
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()


        try {

            // All setup is in onStart, so the list is rebuilt and the file re-read each time the
            // screen becomes visible again.
            recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
            recyclerView.hasFixedSize()
            adapter = CurrencyAdapter(this)
            recyclerView.adapter = adapter
            val currencies = ArrayList<Currency>()
            val jsonStr =
                try {
                    // The whole asset is read into one buffer sized by available(), then decoded
                    // as UTF-8 by Kotlin's String(ByteArray).
                    val inputStream = assets.open("country.json")
                    val size = inputStream.available()
                    val buffer = ByteArray(size)
                    inputStream.read(buffer)
                    inputStream.close()
                    String(buffer)
                } catch (ex: IOException) {
                    // On a read failure the trace is logged and `jsonStr` becomes null.
                    ex.printStackTrace()
                    null
                }

            val jsonObject = JSONObject(jsonStr)
            val gson = Gson()
            val keys: Iterator<String> = jsonObject.keys()
            while (keys.hasNext()) {
                val key: String = keys.next()
                // Only values that are JSON objects become Currency entries; any other top-level
                // value is skipped.
                if (jsonObject[key] is JSONObject) {
                    currencies.add(
                        gson.fromJson(
                            jsonObject[key].toString(),
                            Currency::class.java
                        )
                    )
                }
            }
            // Both adapter fields point to the same list instance.
            adapter.currencies = currencies;
            adapter.filteredCurrencies = currencies
            adapter.notifyDataSetChanged()

            var currency: java.util.Currency? = null
            try {
                // getInstance throws for a locale without a country. The exception is swallowed,
                // so `currency` stays null and the default-currency block is skipped.
                currency = java.util.Currency.getInstance(Locale.getDefault())
            } catch (e: Exception) {
            }
            val code = currency?.currencyCode
            if (code != null) {
                // A device currency that is not a key in the file has no entry here (null); it is
                // then stored and shown by its code.
                val countryObj = jsonObject.opt(code)?.toString()
                // A stored "app_currency" wins: it is only displayed, and "default_currency" is
                // left unchanged.
                if (myPreferences.preferences.getString("app_currency", null) != null) {
                    txtCurrent.text =
                        "Default Currency : ${myPreferences.preferences.getString("app_currency", null)}"
                } else {
                    // With no choice stored, the value saved is the entry's symbol if it has one,
                    // otherwise the entry's code, otherwise the device code. For example, an entry
                    // for code X with symbol S shows "Default Currency : X ( S )" and stores S.
                    myPreferences.putString(
                        "default_currency", (if (gson.fromJson(
                                countryObj,
                                Currency::class.java
                            )?.symbol != null
                        ) {
                            txtCurrent.text =
                                "Default Currency : $code ( ${gson.fromJson(countryObj, Currency::class.java).symbol} )"
                            gson.fromJson(
                                countryObj,
                                Currency::class.java
                            ).symbol
                        } else {
                            txtCurrent.text = "Default Currency : $code"
                            gson.fromJson(countryObj, Currency::class.java)?.code ?: code
                        })!!
                    )
                }
            }


            edtSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable) {
                    // The list is refiltered with the full current search text after every edit.
                    adapter.filter(s.toString())
                }
            })


        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
