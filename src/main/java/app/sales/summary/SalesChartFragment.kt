/*
 * Shows sales and purchase figures for one period (day, week or month), chosen by the ARG_PARAM1
 * argument, and reloads them each time the fragment resumes. loadChartData first builds start and
 * end timestamp strings for the period, then uses the sales and purchase DAOs to fill two count
 * labels. It then splits the period into slots and queries units sold per slot. Day and Week
 * totals become bars in a ChartProgressBar, while Month totals go to a column chart in an
 * AAChartView. Last, per-product totals fill a RecyclerView, or an empty-state layout when none
 * are found.
 */
package app.sales.summary

import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.SalesDetailAdapter
import app.dao.DatabaseHelper
import com.vp.stock.manager.R
import com.vp.stock.manager.helper.aainfographics.aachartcreator.AAChartModel
import com.vp.stock.manager.helper.aainfographics.aachartcreator.AAChartType
import com.vp.stock.manager.helper.aainfographics.aachartcreator.AAChartView
import com.vp.stock.manager.helper.aainfographics.aachartcreator.AASeriesElement
import com.vp.stock.manager.helper.charts.ChartProgressBar
import com.vp.stock.manager.helper.charts.BarData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import model.SalesDetail
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Argument key whose string value picks the period in loadChartData; "Day", "Week" and "Month" are
 * the values the code handles.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SalesChartFragment : Fragment() {

    companion object {
        val DEFAULT_INDEX = 0
    }

    /**
     * Created in onCreate and read in loadChartData, so onCreate must run before the first
     * onResume.
     */
    private lateinit var dbHandler: DatabaseHelper

    /**
     * Bar chart used for the Day and Week periods; it is hidden when the Month chart is drawn.
     */
    private lateinit var mChart: ChartProgressBar
    /**
     * Column values for the Month chart, stored as Any so they can be passed to
     * AASeriesElement.data; loadChartData rebuilds it on every call.
     */
    private var chartData = arrayOf<Any>()


    init {
        CoroutineScope(Dispatchers.Main)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }

        // The helper is built from the host activity, so the fragment must be attached by this
        // point, which is always true in onCreate.
        dbHandler = DatabaseHelper(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The layout must contain every id that onViewCreated and loadChartData look up; a missing
        // one makes findViewById return null and causes a failure later.
        return inflater.inflate(R.layout.fragment_dash_board_view, container, false)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // mChart is set here, and loadChartData reads it from onResume, which runs after
        // onViewCreated, so the lateinit is set before first use.
        mChart = view.findViewById<ChartProgressBar>(R.id.chartView1)


    }

    override fun onResume() {
        super.onResume()
        // Every resume runs all the queries again, so each return to this screen shows fresh data.
        loadChartData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Runs on the caller's thread; each cursor is read to the end and closed before the next query
     * starts. It works in four stages: period bounds, counts, per-slot chart, then per-product
     * list.
     */
    private fun loadChartData() {
        // A fragment created without an arguments bundle fails here with IllegalStateException.
        val spref = arguments ?: throw IllegalStateException("Fragment " + this + " does not have any arguments.")
        // If ARG_PARAM1 is missing, the cast to String throws. If the value is not Day, Week or
        // Month, the dates stay empty strings and the later else branch draws an empty column
        // chart.
        val chartType = spref?.getString(ARG_PARAM1) as String

        // The !! throws NullPointerException if the helper has no database.
        val database = dbHandler.database!!

        // Bounds are "yyyy-MM-dd HH:mm:ss" strings, and the DAO queries compare them with sales
        // and purchase timestamps.
        var startDate =  ""
        var endDate =  ""

        when (chartType) {
            "Day" -> {
                // Locale.US keeps the digits ASCII on any device locale, so the strings match the
                // stored format.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val currentDateandTime = sdf.format(Date())
                startDate = "$currentDateandTime 00:00:00"
                endDate = "$currentDateandTime 23:59:59"
            }
            "Week" -> {
                val calendar =  Calendar.getInstance()
                // With Sunday as the first day the week always runs Sunday through Saturday
                // regardless of the locale's first day of the week.
                calendar.firstDayOfWeek = Calendar.SUNDAY
                calendar.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY)
                startDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime())
                startDate +=" 00:00:00"

                calendar.set(Calendar.DAY_OF_WEEK,Calendar.SATURDAY)
                endDate= SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime())
                endDate +=" 23:59:59"
            }

            "Month" ->{
                // The calendar is moved to the first day of the month and then to the last. For a
                // 30-day month the range is day 1 start to day 30 end, as set by setStartOfDay and
                // setEndOfDay.
                val calendar = DatabaseHelper.getCalendar()
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
                    DatabaseHelper.setStartOfDay(calendar)
                val startOfTheMonth= calendar.getTime()
                startDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(startOfTheMonth)

                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                DatabaseHelper.setEndOfDay(calendar)
                val endOfTheMonth = calendar.getTime()
                endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(endOfTheMonth)

            }

        }




        //region SalesCount
        var cursor = database.getSalesDao().getUnitsSoldBetween(startDate, endDate)
        // Stays 0 if the cursor has no rows. If it has several rows, each one overwrites the last,
        // so the final row's value is kept.
        var salesCount: Long = 0
        try {
            if (cursor.moveToFirst()) {
                do {
                    salesCount = cursor.getLong(cursor.getColumnIndexOrThrow("salesUnit"))
                } while (cursor.moveToNext())
            }
            // The cursor is closed only on the success path. Any exception inside the try is
            // printed and the count is left at its current value.
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // requireView is safe to call because onResume runs only after a view exists.
        val txtSalesCount = requireView().findViewById<TextView>(R.id.txtSalesCount)
        txtSalesCount.text = "" + salesCount
        //endregion



        //region PurchaseCount
        cursor = database.getPurchaseDao().getUnitsPurchasedBetween(startDate, endDate)
        // Read in the same way as salesCount, except from the purchaseUnit column.
        var purchaseCount: Long = 0
        try {
            if (cursor.moveToFirst()) {
                do {
                    purchaseCount = cursor.getLong(cursor.getColumnIndexOrThrow("purchaseUnit"))
                } while (cursor.moveToNext())
            }
            cursor.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val txtPurchaseCount = requireView().findViewById<TextView>(R.id.txtPurchaseCount)
        txtPurchaseCount.text = "" +purchaseCount
        //endregion



        //region DailySales
        var dayAmount:Long
        // Holds one units-sold total per time slot, in slot order. The chart code below uses the
        // entry positions as bar positions.
        val amtList  = ArrayList<Long>()
        when (chartType) {
            "Day" -> {
                // Each boundary pair starts one query, so the loop adds one entry per element,
                // seven in all. Slot i goes from slotHours[i] to slotHours[i+1]; for example, i =
                // 1 queries 06:00:00 to 10:00:00.
                val slotHours = arrayOf("00", "06", "10", "12", "16", "20", "24")
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val currentDateandTime = sdf.format(Date())
                for (i in slotHours.indices) {
                    val time = "$currentDateandTime " + slotHours[i] + ":00:00"
                    var endTime = ""
                    endTime = if (i == slotHours.size - 1) {
                        currentDateandTime+"23:59:59"
                    } else {
                        "$currentDateandTime " + slotHours[i + 1] + ":00:00"
                    }

                    // Each slot opens and closes its own cursor, so the Day view makes seven
                    // queries.
                    val salesCursor = database.getSalesDao().getUnitsSoldBetween(time, endTime)
                    var totalSales: Long = 0
                    try {
                        if (salesCursor.moveToFirst()) {
                            do {
                                totalSales = salesCursor.getLong(salesCursor.getColumnIndexOrThrow("salesUnit"))
                            } while (salesCursor.moveToNext())
                        }
                        salesCursor.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dayAmount =  totalSales
                    amtList.add(dayAmount)
                }
            }
            "Week" -> {
                val calendar =  Calendar.getInstance()
                // Sunday first, as the week's bounds above, so day 1 is this week's Sunday.
                calendar.firstDayOfWeek = Calendar.SUNDAY
                // Calendar.SUNDAY is 1 and SATURDAY is 7, so setting DAY_OF_WEEK to i moves to
                // that weekday of the current week. Each pass queries one whole day, and the first
                // seven entries line up with the Sun to Sat labels below.
                for (i in 1..8){
                    calendar.set(Calendar.DAY_OF_WEEK, i)
                    val days:String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                    val startTime = "$days 00:00:00"
                    val endTime = "$days 23:59:59"
                    val salesCursor = database.getSalesDao().getUnitsSoldBetween(startTime, endTime)
                    var totalAmount: Long = 0
                    try {
                        if (salesCursor.moveToFirst()) {
                            do {
                                totalAmount = salesCursor.getLong(salesCursor.getColumnIndexOrThrow("salesUnit"))
                            } while (salesCursor.moveToNext())
                        }
                        salesCursor.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dayAmount = totalAmount
                    amtList.add(dayAmount)
                }
            }
            "Month" -> {
                // The month's bounds are worked out again here only to find its last day. For a
                // 31-day month, lastDay formats as "31".
                val calendar = DatabaseHelper.getCalendar()
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                DatabaseHelper.setStartOfDay(calendar);
                val startOfTheMonth = calendar.getTime();
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                DatabaseHelper.setEndOfDay(calendar);
                val endOfTheMonth = calendar.getTime();
                val lastDay = SimpleDateFormat("dd", Locale.US).format(endOfTheMonth)

                // One entry per day of the month, from day 1 to lastDay; for a 30-day month that
                // is 30 queries.
                for (i in 1..lastDay.toInt()){
                    calendar.set(Calendar.DAY_OF_MONTH, i);
                    val day = calendar.getTime()
                    val days = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day)
                    val startOfTheDate:String
                    startOfTheDate = "$days 00:00:00"
                    val endOfTheDate:String
                    endOfTheDate = "$days 23:59:59"

                    val salesCursor = database.getSalesDao().getUnitsSoldBetween(startOfTheDate, endOfTheDate)
                    var totalAmount: Long = 0

                    try {
                        if (salesCursor.moveToFirst()) {
                            do {
                                totalAmount = salesCursor.getLong(salesCursor.getColumnIndexOrThrow("salesUnit"))
                              } while (salesCursor.moveToNext())
                        }
                        salesCursor.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    dayAmount = totalAmount
                    amtList.add(dayAmount)
                }
            }
        }

        // Day and Week draw bars on mChart. Every other value of chartType draws on the
        // AAChartView instead.
        if (chartType == "Day" || chartType == "Week") {

            val salesList = ArrayList<BarData>()
            var labels = arrayOf<String>()
            if (chartType == "Day") {
                // The loop runs over labels.indices, so only the first six slot totals become
                // bars, one per label, in slot order.
                labels = arrayOf("0-6", "6-10", "10-12", "12-16", "16-20", "20-24")
                if (amtList.size > 0) {
                    for (i in labels.indices) {
                        val data = BarData(labels[i], amtList[i].toFloat(), "" + amtList[i])
                        salesList.add(data)
                    }
                }

            } else {
                // Bar i uses amtList[i] for both height and text. For example, 4 units on Monday
                // gives BarData("Mon", 4.0, "4").
                labels = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
                if (amtList.size > 0) {
                    for (i in labels.indices) {
                        val data = BarData(labels[i], amtList[i].toFloat(), "" + amtList[i])
                        salesList.add(data)
                    }
                }
            }

            // setDataList must come before build, which draws the list just given.
            mChart.setDataList(salesList)
            mChart.build()
        } else {
            // Reset first so that a later resume does not add this month's values after the
            // previous ones.
            chartData = arrayOf()
            // Each pass copies chartData into an array one longer, filling the new last slot with
            // amount; after the loop chartData holds every amtList value in order. For totals 3, 0, 5
            // it ends as [3.0, 0.0, 5.0].
            for (i in 0 until amtList.size) {
                val amount = amtList[i].toFloat()
                chartData = Array(chartData.size + 1){ i ->  chartData.getOrElse(i){ amount }}
            }
            // Hides the bar chart so that only the column chart shows for this period.
            mChart.setVisibility(View.GONE)
            // A column chart with one series named "Sales", no data labels and no y-axis grid
            // lines; the background color comes from the app's windowBackground resource.
            val aaChartModel = AAChartModel()
                .chartType(AAChartType.Column)
                .title("Sales")
                .backgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.windowBackground
                    )
                )
                .dataLabelsEnabled(false)
                .yAxisGridLineWidth(0f)
                .series(
                    arrayOf(
                        AASeriesElement()
                            .color("#054a6d")
                            .name("Sales")
                            .data(chartData)
                    )
                )

            val aaChartView = requireView().findViewById<AAChartView>(R.id.AAChartView)
            aaChartView.aa_drawChartWithChartModel(aaChartModel)


        }

        //endregion




        //region ProductDetails

        var totalsCursor: Cursor? = null
        // Stays null only if the outer try fails. In that case the list and empty-state views
        // below are left as they were.
        var saleslist: ArrayList<SalesDetail>? = null
        try {
            // Recomputes the same period bounds as the first when block, so the product list
            // covers the same range as the counts.
            when (chartType) {
                "Day" -> {
                   val currentDateandTime = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
                    startDate = "$currentDateandTime 00:00:00"
                    endDate = "$currentDateandTime 23:59:59"
                }
                "Week" -> {
                    val calendar =  Calendar.getInstance()
                    calendar.firstDayOfWeek = Calendar.SUNDAY
                    calendar.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY)
                    startDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime())
                    startDate +=" 00:00:00"

                    calendar.set(Calendar.DAY_OF_WEEK,Calendar.SATURDAY)
                    endDate= SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime())
                    endDate +=" 23:59:59"
                }

                "Month" ->{
                    val calendar =  DatabaseHelper.getCalendar()
                    calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMinimum(Calendar.DAY_OF_MONTH))
                    DatabaseHelper.setStartOfDay(calendar)
                    val startOfTheMonth:Date = calendar.getTime()
                    startDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(startOfTheMonth)
                    calendar.set(Calendar.DAY_OF_MONTH,calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                    DatabaseHelper.setEndOfDay(calendar)
                    val endOfTheMonth:Date = calendar.getTime()
                    endDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(endOfTheMonth)
                }

            }

            saleslist = ArrayList()
            // Each row holds one product's units sold in the range, read from the salesUnit and
            // productname columns.
            totalsCursor = database.getSalesDao().getUnitsSoldByProductBetween(startDate, endDate)
            var item: SalesDetail
            try {
                if (totalsCursor.moveToFirst()) {
                    do {
                        item = SalesDetail()
                        // The inner catch stops at a bad row but keeps the items already added, so
                        // a partial list can still be shown.
                        item.setSales(totalsCursor.getLong(totalsCursor.getColumnIndexOrThrow("salesUnit")))
                        item.setProductname(
                            totalsCursor.getString(
                                totalsCursor.getColumnIndexOrThrow(
                                    "productname"
                                )
                            )
                        )
                        saleslist.add(item)
                    } while (totalsCursor.moveToNext())
                }
                totalsCursor.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            saleslist = null
        }


        // An empty list shows the error layout. A non-empty list hides that layout and shows the
        // RecyclerView.
        if (saleslist != null) {
            if (saleslist.size > 0) {
                requireView().findViewById<LinearLayout>(R.id.layoutErrorProductDetails).setVisibility(View.GONE)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewProductDetails).setVisibility(View.VISIBLE)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewProductDetails)
                    .setLayoutManager(LinearLayoutManager(requireContext(),LinearLayoutManager.VERTICAL,false))

                // A new adapter is made on each load and replaces the old one on the RecyclerView.
                val mAdapter = SalesDetailAdapter(requireActivity())
                requireView().findViewById<RecyclerView>(R.id.recyclerViewProductDetails).setAdapter(mAdapter)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewProductDetails).setHasFixedSize(true)
                // The items are assigned after the adapter is attached.
                mAdapter.items = saleslist
            } else {
                // The reverse of the branch above, so only one of the two views is visible at a
                // time.
                requireView().findViewById<LinearLayout>(R.id.layoutErrorProductDetails).setVisibility(View.VISIBLE)
                requireView().findViewById<RecyclerView>(R.id.recyclerViewProductDetails).setVisibility(View.GONE)
            }
        }
    }
}
