/*
 * Draws a grey 270° track and, over it, a coloured arc whose sweep is the speed's share of MAX_KB;
 * setSpeed stores the speed and invalidates, so the next onDraw shows it.
 */
package com.tj.wifi.omnipotentkey.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** The speed dial: an arc filled to the current speed's share of 100 MB/s. */
class SpeedTestView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 24f
    }
    private var value = 0

    /** [value] in KB/s. */
    fun setSpeed(value: Int) {
        this.value = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Inset by the stroke width, so the 24-px stroke, centred on the oval's edge, stays inside
        // the view.
        val rect = RectF(24f, 24f, width - 24f, height - 24f)
        paint.color = Color.LTGRAY
        canvas.drawArc(rect, 135f, 270f, false, paint)
        paint.color = Color.parseColor("#FF1E88E5")
        // Float maths avoids integer rounding: 51200 KB/s sweeps 270 × 51200 / 102400 = 135°, and
        // any speed above MAX_KB is capped at the full 270°.
        canvas.drawArc(rect, 135f, 270f * minOf(value, MAX_KB) / MAX_KB, false, paint)
    }

    companion object {
        private const val MAX_KB = 100 * 1024
    }
}
