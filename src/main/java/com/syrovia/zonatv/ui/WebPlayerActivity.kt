/*
 * Shows a landscape web player that loads its page only after a device status check passes.
 * onCreate sets up observers and then asks HomeViewModel for the device's status. A validate
 * emission calls onLoadWeb, which decrypts the url extra, builds request headers and configures
 * the WebView. When the page finishes, the loader hides, the player is clicked, focus moves to
 * cursorLayout and the system bars are hidden.
 */
package com.syrovia.zonatv.ui

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.syrovia.zonatv.databinding.ActivityWebPlayerBinding
import com.syrovia.zonatv.ui.viewmodel.HomeViewModel
import com.syrovia.zonatv.util.AesCipher
import com.syrovia.zonatv.util.NDKSecurity
import com.syrovia.zonatv.util.Utils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WebPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebPlayerBinding
    private val ndkSecurity: NDKSecurity by inject()
    private val cipher: AesCipher by inject()
    private val homeViewModel: HomeViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE


         // The cursor layout callback only writes a log entry.
         binding.cursorLayout.setCallback{
             Log.e("callback","callback___")
         }

        initObservable()
        val deviceID = Utils().getDeviceID(this)
        homeViewModel.fetchStatus(deviceID)
    }

    private fun initObservable() {
        // Both extras are read once and captured by the validate observer, so every validate
        // emission loads the same url and agent. A missing extra becomes an empty string.
        val encryptedUrl = intent?.getStringExtra("url") ?: ""
        val agent = intent?.getStringExtra("agent") ?: ""

        homeViewModel.validate.observe(this) {
            it?.let {
                onLoadWeb(encryptedUrl, agent)
            }
        }

        // Only code 403 gets a dialog; any other error is shown as a long toast with its message.
        homeViewModel.error.observe(this) {
            it?.let {
                if (it.code == 403) {
                    // The dialog action reads the device ID again and repeats fetchStatus, so a
                    // passing retry emits validate and loads the page.
                    val dialog = Utils().dialog(this, false, it.message ?: "", it.token, {
                        val deviceID = Utils().getDeviceID(this)
                        homeViewModel.fetchStatus(deviceID)
                    })
                    dialog.show()
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        homeViewModel.loading.observe(this) {
            it?.let {
                // Loader visibility follows the loading flag here, but onLoadWeb and
                // onPageFinished also set it directly.
                binding.loader.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    private fun onLoadWeb(encryptedUrl: String, agent: String){
        val headers: MutableMap<String, String> = HashMap()
        // If decrypt returns null, no headers are added and loadUrl receives an empty string.
        val url = cipher.decrypt(ndkSecurity.getKey(), encryptedUrl)
        url?.let {
            if (it.contains("ref=")) {
                headers["Referer"] = Uri.parse(it).getQueryParameter("ref") ?: ""
            }
            if (it.contains("ori=")) {
                headers["Origin"] = Uri.parse(it).getQueryParameter("ori") ?: ""
            }
            if (it.contains("host=")) {
                headers["Host"] = Uri.parse(it).getQueryParameter("host") ?: ""
            }
        }

        binding.loader.visibility = View.VISIBLE
        binding.webView.setBackgroundColor(Color.parseColor("#000000"))

        // With the WebView unable to take focus, focus is left for cursorLayout, which requests it
        // once the page finishes.
        binding.webView.isFocusableInTouchMode = false
        binding.webView.isFocusable = false

        val webSettings: WebSettings = binding.webView.settings
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setSupportMultipleWindows(true)
        // An empty agent keeps the WebView's default user agent string.
        if (agent.isNotEmpty()) {
            webSettings.userAgentString = agent
        }
        webSettings.domStorageEnabled = true
        webSettings.pluginState = WebSettings.PluginState.ON_DEMAND
        // Media may start without a user tap, which lets the scripted click in onPageFinished
        // begin playback.
        webSettings.mediaPlaybackRequiresUserGesture = false

        binding.webView.loadUrl(url ?: "", headers)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)

                binding.loader.visibility = View.GONE
                view.visibility = View.VISIBLE

                // Press the player's display button so playback starts on its own
                view.evaluateJavascript(
                    "document.querySelector('.jw-icon.jw-icon-display.jw-button-color.jw-reset').click()",
                    null
                )

                binding.cursorLayout.requestFocus()

                hideSystemUI()
            }
        }
    }

    /**
     * Back always closes the activity instead of stepping through WebView history; other keys fall
     * through to default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun hideSystemUI() {
        // Lets content draw behind the system bars, then hides them; a swipe from an edge shows
        // them only briefly. This runs after every finished page load.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.loadUrl("")
    }
}
