package com.syrovia.zonatv.util

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.syrovia.zonatv.R

/**
 * The TV cursor over the web page: the D-pad moves R.drawable.cursor over the children, and the
 * centre key taps the page where the cursor stands, then calls the callback.
 */
class CursorLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val cursor = ContextCompat.getDrawable(context, R.drawable.cursor)!!
    private val step = 20 * resources.displayMetrics.density
    private var callback: (() -> Unit)? = null

    var cursorX = 0f
        private set
    var cursorY = 0f
        private set

    init {
        setWillNotDraw(false)
        isFocusable = true
    }

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cursorX = w / 2f
        cursorY = h / 2f
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val dx = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> -step
            KeyEvent.KEYCODE_DPAD_RIGHT -> step
            else -> 0f
        }
        val dy = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> -step
            KeyEvent.KEYCODE_DPAD_DOWN -> step
            else -> 0f
        }
        val center = event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER
        if (dx == 0f && dy == 0f && !center) return super.dispatchKeyEvent(event)
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (center) {
                click()
            } else {
                cursorX = (cursorX + dx).coerceIn(0f, width.toFloat())
                cursorY = (cursorY + dy).coerceIn(0f, height.toFloat())
                invalidate()
            }
        }
        return true
    }

    private fun click() {
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val touch = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, cursorX, cursorY, 0)
            super.dispatchTouchEvent(touch)
            touch.recycle()
        }
        callback?.invoke()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val x = cursorX.toInt()
        val y = cursorY.toInt()
        cursor.setBounds(x, y, x + cursor.intrinsicWidth, y + cursor.intrinsicHeight)
        cursor.draw(canvas)
    }
}
