/*
 * Checks that the splash screen shows the label Version: 1.9.6 once setup has run.
 */
package com.syrovia.zonatv

import android.widget.TextView
import com.syrovia.zonatv.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsVersion() {
        // Unlike the other suites, this one builds the activity without calling Device.boot first.
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals("Version: 1.9.6", activity.findViewById<TextView>(R.id.txtVersion).text.toString())
    }
}
