// Stand-in for the AAChartCore chart model (AAChartModel, AAChartType, AASeriesElement): the
// settings and series that AAChartView draws. Only what the app sets is here.
package com.vp.stock.manager.helper.aainfographics.aachartcreator

import android.graphics.Color

/**
 * Only Column is here, where the library's AAChartType also has kinds such as Line, Bar and Pie;
 * this stub's view draws every model as columns anyway.
 */
enum class AAChartType { Column }

class AAChartModel {
    internal var type = AAChartType.Column
    internal var titleText = ""
    internal var background = Color.WHITE
    internal var dataLabels = true
    internal var gridLineWidth = 1f
    internal var seriesList = arrayOf<AASeriesElement>()

    fun chartType(value: AAChartType) = apply { type = value }
    fun title(value: String) = apply { titleText = value }
    fun backgroundColor(value: Int) = apply { background = value }
    fun dataLabelsEnabled(value: Boolean) = apply { dataLabels = value }
    fun yAxisGridLineWidth(value: Float) = apply { gridLineWidth = value }
    fun series(value: Array<AASeriesElement>) = apply { seriesList = value }
}

class AASeriesElement {
    internal var colorText = "#000000"
    internal var nameText = ""
    internal var values = arrayOf<Any>()

    fun color(value: String) = apply { colorText = value }
    fun name(value: String) = apply { nameText = value }
    fun data(value: Array<Any>) = apply { values = value }
}
