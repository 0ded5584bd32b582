// Stand-in for the AAChartCore chart view (a web-view chart): draws the model's series as plain
// columns on a Canvas, with the title, the y grid lines, the value labels and a legend.
package com.vp.stock.manager.helper.aainfographics.aachartcreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AAChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var model: AAChartModel? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    fun aa_drawChartWithChartModel(chartModel: AAChartModel) {
        model = chartModel
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val chart = model ?: return
        canvas.drawColor(chart.background)
        paint.textSize = 12 * density
        val line = paint.fontSpacing
        paint.color = Color.DKGRAY
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(chart.titleText, width / 2f, line, paint)
        // plot area: below the title and the value labels, above the legend
        val top = 3 * line
        val bottom = height - 2 * line
        // Every data value must be a Number here, and a null or any other value throws, where the
        // library's web chart takes a null as a gap.
        val values = chart.seriesList.map { series -> series.values.map { (it as Number).toFloat() } }
        val max = values.flatten().maxOrNull()?.takeIf { it > 0f } ?: 1f
        if (chart.gridLineWidth > 0f) {
            paint.strokeWidth = chart.gridLineWidth
            for (i in 0..4) {
                val y = bottom - (bottom - top) * i / 4
                canvas.drawLine(0f, y, width.toFloat(), y, paint)
            }
        }
        val points = values.maxOfOrNull { it.size } ?: 0
        if (points == 0) return
        val slot = width.toFloat() / points
        val barWidth = slot * 0.7f / chart.seriesList.size
        chart.seriesList.forEachIndexed { s, series ->
            paint.color = Color.parseColor(series.colorText)
            values[s].forEachIndexed { i, value ->
                val left = i * slot + slot * 0.15f + s * barWidth
                val barTop = bottom - (bottom - top) * value / max
                canvas.drawRect(left, barTop, left + barWidth, bottom, paint)
                if (chart.dataLabels) {
                    canvas.drawText(series.values[i].toString(), left + barWidth / 2, barTop - line / 4, paint)
                }
            }
            paint.textAlign = Paint.Align.LEFT
            // The legend is only text: unlike the library's chart, tapping an entry does not hide
            // its series.
            canvas.drawText("\u25A0 " + series.nameText, s * width / 3f + line, height - line / 2, paint)
            paint.textAlign = Paint.Align.CENTER
        }
    }
}
