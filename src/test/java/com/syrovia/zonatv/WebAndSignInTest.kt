/*
 * Robolectric tests of the web player and of Google sign-in. The player tests boot a TV with a
 * chosen ANDROID_ID, pass the page encrypted with AesCipher under the NDKSecurity key, and run the
 * main looper until a page loads or a dialog shows. A registered id should get the page with
 * headers taken from its query, and an unknown one only dialogs. The cursor test drives a bare
 * CursorLayout with D-pad presses, and the sign-in tests boot a phone and click the Google row
 * with and without a network.
 */
package com.syrovia.zonatv

import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Status
import com.syrovia.zonatv.host.Device
import com.syrovia.zonatv.ui.WebPlayerActivity
import com.syrovia.zonatv.ui.login.SignInActivity
import com.syrovia.zonatv.util.AesCipher
import com.syrovia.zonatv.util.CursorLayout
import com.syrovia.zonatv.util.NDKSecurity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import javax.net.ssl.HttpsURLConnection

/** Jobs 8 and 10: the web player with its TV cursor, and Google sign-in. */
@RunWith(RobolectricTestRunner::class)
class WebAndSignInTest {
    /**
     * Its query carries ref, ori and host, which the first test expects back unchanged as the
     * Referer, Origin and Host headers.
     */
    private val page = "https://player.streaming.example/embed/deportes?ref=https://streaming.example/" +
        "&ori=https://streaming.example&host=player.streaming.example"

    /**
     * Koin keeps its context in a process-wide global that outlives each test's application, so it
     * is stopped after every test.
     */
    @After
    fun tearDown() = stopKoin()

    private fun webPlayer(deviceId: String): WebPlayerActivity {
        Device.boot(tv = true, deviceId = deviceId)
        val intent = Intent().putExtra("url", AesCipher().encrypt(NDKSecurity().getKey(), page)).putExtra("agent", "WebUA/1")
        return Robolectric.buildActivity(WebPlayerActivity::class.java, intent).setup().get()
    }

    @Test
    fun webPlayerLoadsTheDecryptedPageWithItsHeadersAfterTheCheck() {
        // Read before the player starts, so assertSame below shows that starting it left the
        // process-wide hostname verifier in place.
        val verifier = HttpsURLConnection.getDefaultHostnameVerifier()
        val web = shadowOf(webPlayer("zonatv-registered-device").findViewById<WebView>(R.id.webView))
        // The load waits for the device check's background call, so the looper runs until a URL is
        // recorded or waitFor's 20 seconds pass.
        Device.waitFor { web.lastLoadedUrl != null }
        // The app's other connections keep checking certificates and host names.
        assertSame(verifier, HttpsURLConnection.getDefaultHostnameVerifier())
        assertEquals(page, web.lastLoadedUrl)
        assertEquals(mapOf("Referer" to "https://streaming.example/", "Origin" to "https://streaming.example",
            "Host" to "player.streaming.example"), web.lastAdditionalHttpHeaders)
    }

    @Test
    fun webPlayerOfAnUnknownDeviceShowsTheDialogThatChecksAgain() {
        val player = webPlayer("test-unknown-web")
        Device.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.btn_ok).performClick()
        // getShownDialogs keeps every dialog shown so far, so a second one means OK ran the check
        // again and it failed again.
        Device.waitFor { ShadowDialog.getShownDialogs().size == 2 }
        assertNull(shadowOf(player.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun cursorMovesWithTheDpadAndTapsWhereItStands() {
        val cursor = CursorLayout(RuntimeEnvironment.getApplication())
        val touches = mutableListOf<Pair<Float, Float>>()
        val page = View(cursor.context)
        page.setOnTouchListener { _, e -> if (e.action == MotionEvent.ACTION_DOWN) touches.add(e.x to e.y); true }
        cursor.addView(page)
        var clicked = 0
        cursor.setCallback { clicked++ }
        // At 400 by 300 the cursor is expected to start at the centre, (200, 150).
        cursor.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        cursor.layout(0, 0, 400, 300)

        fun press(code: Int) {
            cursor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            cursor.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
        // One press moves 20 dp; at density 1 that is 20 px, so RIGHT then UP leaves the cursor at
        // (220, 130).
        val step = 20 * cursor.resources.displayMetrics.density
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(200 + step, cursor.cursorX)
        assertEquals(150 - step, cursor.cursorY)
        // Fifty presses would move 1000 px left of 220, so the expected 0 shows the cursor stops
        // at the left edge.
        repeat(50) { press(KeyEvent.KEYCODE_DPAD_LEFT) }
        assertEquals(0f, cursor.cursorX)
        // CENTER taps where the cursor stands: one ACTION_DOWN reaches the child at (0, 150 -
        // step), and the callback runs once.
        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(listOf(0f to 150 - step), touches)
        assertEquals(1, clicked)
    }

    @Test
    fun signInLaunchesGoogleAndReadsTheAccount() {
        Device.boot(tv = false, deviceId = "zonatv-registered-device")
        val controller = Robolectric.buildActivity(SignInActivity::class.java).setup()
        val screen = controller.get()
        screen.findViewById<View>(R.id.linearLayout_google_login).performClick()
        val launched = shadowOf(screen).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, launched.intent.component!!.className)

        val account = GoogleSignInAccount.fromAccount(Account("usuario.zonatv@gmail.com", "com.google"))
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        val out = ByteArrayOutputStream()
        val stdout = System.out
        // The activity prints the signed-in email to standard output, so that is redirected into
        // out for the assertion, with autoflush on.
        System.setOut(PrintStream(out, true))
        try {
            shadowOf(screen).receiveResult(launched.intent, Activity.RESULT_OK, result)
        } finally {
            System.setOut(stdout)
        }
        assertTrue(out.toString(), out.toString().contains("email: usuario.zonatv@gmail.com"))
    }

    @Test
    fun signInWithoutNetworkShowsTheToast() {
        Device.boot(tv = false, deviceId = "zonatv-registered-device")
        val screen = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val connectivity = screen.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both signs of a network are cleared, so the activity finds none whichever one it asks
        // for.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        screen.findViewById<View>(R.id.linearLayout_google_login).performClick()
        assertEquals(screen.getString(R.string.no_data_found), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivityForResult)
    }
}
