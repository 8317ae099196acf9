/*
 * Builds a cancelable alert dialog without showing it: an indeterminate progress spinner beside a
 * black 20sp message, with the window sized to wrap its content.
 */
package com.syrovia.zonatv.util

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

class ProgressBarUtil {
    private val LOG = ProgressBarUtil::class.java.name

    /**
     * Returns the dialog unshown, so the caller must call show() and later dismiss it; message
     * defaults to "Loading...".
     */
    fun setProgressDialog(context: Context, message: String = "Loading..."): AlertDialog {
        val llPadding = 30
        val ll = LinearLayout(context)
        ll.orientation = LinearLayout.HORIZONTAL
        ll.setPadding(llPadding, llPadding, llPadding, llPadding)
        ll.gravity = Gravity.CENTER
        var llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        ll.layoutParams = llParam

        val progressBar = ProgressBar(context)
        progressBar.isIndeterminate = true
        // The 30-pixel right padding keeps the text apart from the spinner.
        progressBar.setPadding(0, 0, llPadding, 0)
        progressBar.layoutParams = llParam

        // A fresh LayoutParams is made for the text so it does not share the object already
        // assigned to the layout and the spinner.
        llParam = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        llParam.gravity = Gravity.CENTER
        val tvText = TextView(context)
        tvText.text = message
        tvText.setTextColor(Color.parseColor("#000000"))
        tvText.textSize = 20f
        tvText.layoutParams = llParam

        ll.addView(progressBar)
        ll.addView(tvText)
        val builder = AlertDialog.Builder(context)
        builder.setCancelable(true)
        builder.setView(ll)
        val dialog = builder.create()
        // Copies the window's current attributes and changes only width and height to wrap
        // content, so other window settings are kept; this step is skipped if the dialog has no
        // window.
        dialog.window?.let { window ->
            val layoutParams = WindowManager.LayoutParams()
            layoutParams.copyFrom(window.attributes)
            layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = layoutParams
        }
        return dialog
    }
}
