/*
 * Android helpers that pick how the app looks and behaves on television versus handheld devices,
 * build intents to start playback, and create its custom dialogs. Most helpers call isTvDevice, so
 * that one check decides toolbar layout, grid padding, grid-versus-list choice, which player
 * screen opens and which dialog buttons appear. toPlayerIntent sits in the companion object, so it
 * can be called without an instance, and it creates a throwaway Utils just to reach isTvDevice.
 * The three dialog builders load the same layout and show or hide parts of it, and each returns an
 * unshown Dialog, so the caller must call show().
 */
package com.syrovia.zonatv.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.content.res.AppCompatResources

import com.syrovia.zonatv.R
import com.syrovia.zonatv.application.ZoneApplication
import com.syrovia.zonatv.model.ChannelItem
import com.syrovia.zonatv.ui.VideoPhoneActivity
import com.syrovia.zonatv.ui.VideoTvActivity
import com.syrovia.zonatv.ui.WebPlayerActivity

import java.util.Locale

import kotlin.math.roundToInt

class Utils {

    companion object {
        /**
         * A channel whose typeUrl equals "web" in any letter case gets the web player with only
         * url and agent extras. Every other channel, including one with a null typeUrl, goes to a
         * video screen with the full set of extras. The channel's own agent wins unless it is null
         * or empty, in which case the agent argument is used.
         */
        fun toPlayerIntent(activity: Activity, channel: ChannelItem, agent: String): Intent {
            val isWeb = (channel.typeUrl ?: "").uppercase(Locale.ROOT) == "WEB"
            if (isWeb) {
                val webIntent = Intent(activity, WebPlayerActivity::class.java)
                webIntent.putExtra("url", channel.url)
                webIntent.putExtra("agent", if (channel.agent.isNullOrEmpty()) agent else channel.agent)
                return webIntent
            }
            var i = Intent(activity, VideoPhoneActivity::class.java)
            // isTvDevice is an instance method, so a fresh Utils is created here; on a TV device
            // the phone screen intent is replaced.
            if (Utils().isTvDevice(activity)) {
                i = Intent(activity, VideoTvActivity::class.java)
            }

            val bundle = Bundle()
            bundle.putString("channel", channel.canal)
            // The selection event is logged only on the video path; web channels return before
            // this point.
            ZoneApplication.firebaseAnalytics.logEvent("actionChannelSelected", bundle)
            i.putExtra("licenseType", channel.licenseType)
            i.putExtra("canal", channel.canal)
            i.putExtra("url", channel.url)
            i.putExtra("agent", if (channel.agent.isNullOrEmpty()) agent else channel.agent)
            i.putExtra("drmUrl", channel.drmUrl ?: "")
            i.putExtra("channelKid", channel.channelKid ?: "")
            // The category comes from the "title" extra of the activity that started this one, or
            // an empty string if that activity has no intent or no such extra.
            i.putExtra("category", activity.intent?.getStringExtra("title") ?: "")

            // Key and kid extras are added only for "clearkey" channels that also carry a key
            // object; other license types rely on drmUrl and channelKid.
            if (channel.licenseType == "clearkey") {
                val keyItem = channel.key
                if (keyItem != null) {
                    i.putExtra("key", keyItem.key)
                    i.putExtra("kid", keyItem.kid)
                }
            }
            return i
        }
    }


    /**
     * Returns true if any one check passes. A device counts as TV when it is in television UI mode
     * or declares the television or leanback feature, and also when it lacks a touchscreen or
     * lacks telephony, so a tablet without telephony is treated as TV too.
     */
    fun isTvDevice(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return (uiModeManager.currentModeType == UI_MODE_TYPE_TELEVISION
                || context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)
                || context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                || !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
                || !context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
    }

    /**
     * On API 23 and above a network counts only if its capabilities include Wi-Fi, cellular,
     * Ethernet or Bluetooth transport; any other transport returns false. Older versions rely on
     * the active network info's connected flag. A missing active network returns false on both
     * paths.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return if (android.os.Build.VERSION.SDK_INT >= 23) {
            val network = connectivityManager.activeNetwork ?: return false
            val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false
            when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                else -> false
            }
        } else {
            val nwInfo = connectivityManager.activeNetworkInfo ?: return false
            nwInfo.isConnected
        }
    }

    /**
     * All five views must exist in the activity's layout, because each lookup is cast without a
     * null check. The back button finishes the activity in both modes, and the title is written
     * only to the visible half.
     */
    fun configureToolBar(title: String, activity: Activity) {
        val txtTitleTv = activity.findViewById(R.id.global_appbar_content_name_tv) as TextView
        val txtTitlePh = activity.findViewById(R.id.global_appbar_content_name_ph) as TextView
        val tvPart = activity.findViewById(R.id.global_appbar_content_tv) as RelativeLayout
        val phPart = activity.findViewById(R.id.global_appbar_content_ph) as LinearLayout
        val btnBack = activity.findViewById(R.id.global_appbar_content_back_ph) as ImageView

        btnBack.setOnClickListener { activity.finish() }

        if (isTvDevice(activity)) {
            tvPart.visibility = View.VISIBLE
            phPart.visibility = View.GONE
            txtTitleTv.text = title
        } else {
            phPart.visibility = View.VISIBLE
            tvPart.visibility = View.GONE
            txtTitlePh.text = title
        }
    }

    /**
     * Example with density 2.625, rounded to 3: TV top 288 px, phone top 192 px, phone with
     * options 306 px, and 15 px on left, right and bottom.
     */
    fun gridConfig(context: Context, gridView: GridView, hasOptions: Boolean) {
        // Density is rounded first, then used as an integer scale factor
        val density = context.resources.displayMetrics.density.roundToInt()
        val tvTop = 96 * density
        val phoneTop = 64 * density
        val edge = 5 * density
        val phoneTopWithOptions = 102 * density

        val top = if (isTvDevice(context)) {
            tvTop
        } else {
            if (hasOptions) {
                phoneTopWithOptions
            } else {
                phoneTop
            }
        }

        gridView.setPadding(edge, top, edge, edge)
    }

    /**
     * TV devices get the grid and handhelds get the linear layout; exactly one of the two is
     * visible afterwards.
     */
    fun gridList(context: Context, gridView: GridView, linearLayout: LinearLayout) {
        if (isTvDevice(context)) {
            gridView.visibility = View.VISIBLE
            linearLayout.visibility = View.GONE
        } else {
            linearLayout.visibility = View.VISIBLE
            gridView.visibility = View.GONE

        }
    }

    /**
     * Uses the secure ANDROID_ID setting and falls back to "unknown" when it is null or empty, so
     * callers always receive a non-empty string.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceID(c: Context): String {
        var deviceId = Settings.Secure.getString(c.contentResolver, Settings.Secure.ANDROID_ID)

        if (deviceId.isNullOrEmpty()) {
            deviceId = "unknown"
        }
        return deviceId
    }

    /**
     * Example: manufacturer "abc" with model "abc One" returns "Abc One"; with model "One" it
     * returns "Abc One" by joining the capitalized manufacturer and the model.
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }

    /**
     * Only the first character is uppercased and the rest stays as is; an empty string returns
     * empty and an already uppercase start returns the input unchanged.
     */
    private fun capitalize(s: String): String {
        if (s.length == 0) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else Character.toUpperCase(first).toString() + s.substring(1)
    }

    /**
     * Builds a message dialog whose text is parsed as HTML. isActivate chooses the button labels
     * and which link the second button opens. The dialog cannot be dismissed with back or an
     * outside tap, so it closes only through the OK button.
     */
    fun dialog(
        context: Context,
        isActivate: Boolean = true,
        msg: String = "",
        token: String? = null,
        listener: ((View) -> Unit)? = null,
        longListener: ((View) -> Unit)? = null
    ): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_custom)
        val window = dialog.window
        window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.background_dialog
            )
        )
        window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(false)
        val btnOk = dialog.findViewById(R.id.btn_ok) as Button
        val btnCancel = dialog.findViewById(R.id.btn_cancel) as Button
        val dialogMessage = dialog.findViewById(R.id.dialog_message) as TextView
        val bottomA = dialog.findViewById(R.id.bottom_a) as RelativeLayout
        val editText = dialog.findViewById(R.id.edtCode) as EditText
        editText.visibility = View.GONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialogMessage.text =
                Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            dialogMessage.text = Html.fromHtml(msg)
        }
        // On TV the second button is left as the layout defines it and gets no listener; only
        // handhelds get the link behaviour.
        if (!isTvDevice(context)) {
            btnCancel.visibility = View.VISIBLE
            btnCancel.text = if (isActivate) "Activar" else "Descargar"
            btnCancel.setOnClickListener {
                var uri = ""
                // The token is added as a query parameter only when it is non-empty, and only the
                // activate link uses it.
                if (!token.isNullOrEmpty()) {
                    uri = "?token=$token"
                }
                val url =
                    if (isActivate) "https://streamapp.example/activar$uri" else "https://streamapp.example/descargar"
                val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK is needed because context may not be an Activity, and starting an
                // activity from a plain context requires it.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                i.setPackage("com.android.chrome")
                // A specific browser package is tried first; if it is not installed, the package
                // is cleared and the system picks any handler. A failure on that second attempt is
                // not caught.
                try {
                    context.startActivity(i)
                } catch (ex: ActivityNotFoundException) {
                    i.setPackage(null)
                    context.startActivity(i)
                }
            }
        }
        btnOk.visibility = View.VISIBLE
        btnOk.text = if (isActivate) "Recargar" else "OK"
        // The dialog is dismissed before the callback runs, so the callback may open another
        // dialog.
        btnOk.setOnClickListener { v: View? ->
            dialog.dismiss()
            listener?.invoke(v!!)
        }
        // Returning true consumes the long press, so the ordinary click listener does not also
        // fire.
        btnOk.setOnLongClickListener { v: View? ->
            dialog.dismiss()
            longListener?.invoke(v!!)
            true
        }
        bottomA.visibility = View.GONE
        return dialog
    }

    /**
     * Asks the user for an email code in the text field. OK passes the text on only if it is a
     * valid address; otherwise a toast appears and the dialog stays open.
     */
    fun dialogActivate(
        context: Context,
        cancelListener: ((View) -> Unit)? = null,
        listener: ((String) -> Unit)
    ): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_custom)
        val window = dialog.window
        window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.background_dialog
            )
        )
        window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(false)
        val btnOk = dialog.findViewById(R.id.btn_ok) as Button
        val btnCancel = dialog.findViewById(R.id.btn_cancel) as Button
        val dialogMessage = dialog.findViewById(R.id.dialog_message) as TextView
        val bottomA = dialog.findViewById(R.id.bottom_a) as RelativeLayout
        val editText = dialog.findViewById(R.id.edtCode) as EditText
        editText.visibility = View.VISIBLE
        dialogMessage.text = context.getString(R.string.msg_alert_user_code)
        btnOk.visibility = View.VISIBLE
        btnCancel.visibility = View.VISIBLE
        // The cancel callback runs before dismissal and receives the button view.
        btnCancel.setOnClickListener { v: View? ->
            cancelListener?.invoke(v!!)
            dialog.dismiss()
        }
        btnOk.text = "OK"
        btnOk.setOnClickListener { v: View? ->
            val text = editText.text.toString()
            if (isValidEmail(text)) {
                listener.invoke(text)
                dialog.dismiss()
            } else {
                Toast.makeText(
                    context,
                    "Ingresar su correo GMAIL registrado",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        bottomA.visibility = View.GONE
        return dialog
    }

    /**
     * Collects text without any validation, so an empty string is also passed to listener. Cancel
     * only dismisses and calls no callback.
     */
    fun dialogAdult(
        context: Context,
        listener: ((String) -> Unit)
    ): Dialog {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.dialog_custom)
        val window = dialog.window
        window?.setBackgroundDrawable(
            AppCompatResources.getDrawable(
                context,
                R.drawable.background_dialog
            )
        )
        window?.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        dialog.setCancelable(false)
        val btnOk = dialog.findViewById(R.id.btn_ok) as Button
        val btnCancel = dialog.findViewById(R.id.btn_cancel) as Button
        val dialogMessage = dialog.findViewById(R.id.dialog_message) as TextView
        val bottomA = dialog.findViewById(R.id.bottom_a) as RelativeLayout
        val editText = dialog.findViewById(R.id.edtCode) as EditText
        editText.visibility = View.VISIBLE
        dialogMessage.text = context.getString(R.string.msg_alert_adult)
        btnOk.visibility = View.VISIBLE
        btnCancel.visibility = View.VISIBLE
        btnCancel.setOnClickListener { v: View? ->
            dialog.dismiss()
        }
        btnOk.text = "OK"
        btnOk.setOnClickListener {
            val text = editText.text.toString()
            listener.invoke(text)
            dialog.dismiss()
        }
        bottomA.visibility = View.GONE
        return dialog
    }

    /**
     * Empty input fails before the pattern runs; otherwise the whole text must match the platform
     * email pattern, not just part of it.
     */
    fun isValidEmail(target: CharSequence): Boolean {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target)
            .matches()
    }
}
