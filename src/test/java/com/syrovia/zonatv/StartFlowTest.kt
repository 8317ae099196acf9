/*
 * Runs the splash screen's start flow for three devices. A new phone id must activate through the
 * dialog's Gmail field. A registered TV goes straight to the TV home. An outdated published
 * version brings up the download dialog. Each test boots the device, builds SplashActivity and
 * waits on Device.waitFor for a dialog or a started activity, because the checks finish
 * asynchronously.
 */
package com.syrovia.zonatv

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.syrovia.zonatv.host.Device
import com.syrovia.zonatv.pref.PreferencesManager
import com.syrovia.zonatv.ui.HomeActivity
import com.syrovia.zonatv.ui.HomeTvActivity
import com.syrovia.zonatv.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.UUID

/** Job 1: the splash's version check, device check and activation, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Boots before building, so the splash runs its checks under the chosen TV flag and device id.
     */
    private fun startSplash(tv: Boolean, deviceId: String): Activity {
        Device.boot(tv, deviceId)
        return Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    }

    private fun openDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    @Test
    fun newDeviceIsActivatedByGmailAndOpensTheHome() {
        // A random id is new to the backend on every run, so the activation dialog always appears.
        val splash = startSplash(tv = false, deviceId = "test-" + UUID.randomUUID())
        Device.waitFor { openDialog() != null }
        val dialog = openDialog()!!

        // Text that is not an address is refused with a toast, and the dialog stays open for
        // another try.
        dialog.findViewById<EditText>(R.id.edtCode).setText("not an address")
        dialog.findViewById<Button>(R.id.btn_ok).performClick()
        assertEquals("Ingresar su correo GMAIL registrado", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        dialog.findViewById<EditText>(R.id.edtCode).setText("usuario.zonatv@gmail.com")
        dialog.findViewById<Button>(R.id.btn_ok).performClick()
        // peekNextStartedActivity leaves the intent queued, so the wait does not consume what the
        // next line reads.
        Device.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Activation opens the phone home with the events URL as an extra, saves a non-empty
        // user_code and finishes the splash.
        assertEquals("https://sv.streamhost.example/web/events.json", home.getStringExtra("eventUrl"))
        assertEquals("Dispositivo registrado", ShadowToast.getTextOfLatestToast())
        assertFalse(GlobalContext.get().get<PreferencesManager>().getString("user_code").isEmpty())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun registeredTvGoesStraightToTheTvHome() {
        val splash = startSplash(tv = true, deviceId = "zonatv-registered-device")
        Device.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(HomeTvActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // A registered TV skips the dialog, and its user code is saved before the home opens.
        assertEquals("ZTV8D3A1", GlobalContext.get().get<PreferencesManager>().getString("user_code"))
    }

    @Test
    fun outdatedVersionShowsTheDownloadDialogAndClosesOnOk() {
        // The relative path resolves against the test run's working directory. Raising
        // version_code from 11 to 12 makes the published version newer, and the finally block
        // restores the file even when an assertion fails.
        val app = File("stubs/server/data/app.json")
        val published = app.readText()
        app.writeText(published.replace("\"version_code\": 11", "\"version_code\": 12"))
        try {
            val splash = startSplash(tv = false, deviceId = "zonatv-registered-device")
            Device.waitFor { openDialog() != null }
            val dialog = openDialog()!!
            // The cancel button carries the Descargar label. OK finishes the splash without
            // starting another screen.
            assertEquals("Descargar", dialog.findViewById<Button>(R.id.btn_cancel).text)
            dialog.findViewById<Button>(R.id.btn_ok).performClick()
            assertTrue(splash.isFinishing)
            assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        } finally {
            app.writeText(published)
        }
    }
}
