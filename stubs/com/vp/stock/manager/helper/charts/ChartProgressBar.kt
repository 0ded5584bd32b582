// Stand-in for the ChartProgressBar library view: draws its data list as vertical bars on tracks,
// the highest value filling its track, with each bar's title below and its pin text above.
package com.vp.stock.manager.helper.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class BarData(val barTitle: String, val barValue: Float, val pinText: String)

class ChartProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var dataList: List<BarData> = ArrayList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    fun setDataList(data: ArrayList<BarData>) {
        dataList = data
    }

    /** Draws the data list that was set. */
    fun build() {
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (dataList.isEmpty()) return
        paint.textSize = 11 * density
        paint.textAlign = Paint.Align.CENTER
        val line = paint.fontSpacing
        val top = 1.5f * line
        val bottom = height - 1.5f * line
        // The library scales bars to its hdMaxValue attribute; this stub scales them to the
        // highest value instead.
        val max = dataList.maxOf { it.barValue }.takeIf { it > 0f } ?: 1f
        val slot = width.toFloat() / dataList.size
        val barWidth = minOf(slot / 3, 12 * density)
        dataList.forEachIndexed { i, bar ->
            val centre = slot * i + slot / 2
            val barTop = bottom - (bottom - top) * bar.barValue / max
            paint.color = Color.LTGRAY
            canvas.drawRect(centre - barWidth / 2, top, centre + barWidth / 2, bottom, paint)
            paint.color = Color.rgb(5, 74, 109)
            canvas.drawRect(centre - barWidth / 2, barTop, centre + barWidth / 2, bottom, paint)
            paint.color = Color.DKGRAY
            canvas.drawText(bar.pinText, centre, barTop - line / 4, paint)
            canvas.drawText(bar.barTitle, centre, height - line / 2, paint)
        }
    }
}
