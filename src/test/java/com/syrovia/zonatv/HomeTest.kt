/*
 * Checks the phone and TV home screens. Categories and slides load, and each way out leads to the
 * expected activity, dialog, toast or finish: a slide, a category, the events link, the hidden
 * adult button and the back key. The helpers boot in TV mode only for HomeTvActivity and wait for
 * categories only when the device is registered. They click as a user would and read the started
 * intent back from Robolectric's shadow of the activity. Dialogs are found through ShadowDialog,
 * which records every dialog shown, so a helper picks the last one still showing.
 */
package com.syrovia.zonatv

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.syrovia.zonatv.host.Device
import com.syrovia.zonatv.ui.ActivityChannel
import com.syrovia.zonatv.ui.ActivityChannelTwo
import com.syrovia.zonatv.ui.EventsActivity
import com.syrovia.zonatv.ui.HomeActivity
import com.syrovia.zonatv.ui.HomeTvActivity
import com.syrovia.zonatv.ui.VideoPhoneActivity
import com.syrovia.zonatv.ui.VideoTvActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 2: the phone and TV homes against the stub backend, and every way out of them. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Stops Koin's static global context so each test's boot starts from none.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * The TV flag follows from the class asked for. Only the registered id waits for categories;
     * an unknown device never fills the grid, so such tests wait for their own dialog instead.
     */
    private fun <T : Activity> home(cls: Class<T>, deviceId: String = "zonatv-registered-device"): T {
        Device.boot(tv = cls == HomeTvActivity::class.java, deviceId = deviceId)
        val activity = Robolectric.buildActivity(cls).setup().get()
        if (deviceId == "zonatv-registered-device") {
            Device.waitFor { activity.findViewById<GridView>(R.id.recycler_categorias).adapter.count > 0 }
        }
        return activity
    }

    private fun pager(activity: Activity, id: Int) = activity.findViewById<ViewPager2>(id)

    /** Clicks slide n as the user would tap it, through the pager's adapter. */
    @Suppress("UNCHECKED_CAST")
    private fun clickSlide(pager: ViewPager2, n: Int): Intent {
        // ViewPager2 keeps its RecyclerView as child 0. The cast to a plain ViewHolder adapter
        // lets the test create and bind a holder for slide n without scrolling the pager, then
        // click its item view. Each call binds a fresh holder, so clicks on different slides don't
        // affect each other.
        val adapter = pager.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.onCreateViewHolder(pager.getChildAt(0) as RecyclerView, 0)
        adapter.onBindViewHolder(holder, n)
        holder.itemView.performClick()
        // The intent is read from the activity that owns the pager, the same queue the home's own
        // clicks fill.
        return shadowOf(pager.context as Activity).nextStartedActivity
    }

    private fun clickCategory(activity: Activity, n: Int): Intent {
        val grid = activity.findViewById<GridView>(R.id.recycler_categorias)
        // performItemClick with a null view still runs the grid's item click listener for position
        // n.
        grid.performItemClick(null, n, 0)
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * getShownDialogs keeps dismissed dialogs too, so only the last one still showing counts; the
     * result is null when none is open.
     */
    private fun openDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    @Test
    fun phoneHomeShowsCategoriesAndSlidesAndOpensThePhonePlayer() {
        val home = home(HomeActivity::class.java)
        // The phone home holds five categories and four slides, and its first slide opens the
        // phone player.
        assertEquals(5, home.findViewById<GridView>(R.id.recycler_categorias).adapter.count)
        val slides = pager(home, R.id.viewPagerEvents)
        assertEquals(4, slides.adapter!!.itemCount)
        assertEquals(VideoPhoneActivity::class.java.name, clickSlide(slides, 0).component!!.className)
        home.findViewById<android.view.View>(R.id.new_events).performClick()
        assertEquals(EventsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun tvHomeRoutesCategoriesAndSlides() {
        val home = home(HomeTvActivity::class.java)
        val slides = pager(home, R.id.eventViewPager)
        assertEquals(4, slides.adapter!!.itemCount)

        // Category 0 opens ActivityChannel with its path, title and description as extras, while
        // category 3 opens ActivityChannelTwo instead.
        val channels = clickCategory(home, 0)
        assertEquals(ActivityChannel::class.java.name, channels.component!!.className)
        assertEquals("deportes", channels.getStringExtra("path"))
        assertEquals("Deportes", channels.getStringExtra("title"))
        assertEquals("Deportes en vivo", channels.getStringExtra("description"))
        assertEquals(ActivityChannelTwo::class.java.name, clickCategory(home, 3).component!!.className)

        // The four slides take four routes. Slide 0 is a plain video with the default agent and no
        // key. Slide 1 carries key, kid and its own agent. Slide 2 opens the events screen, and
        // slide 3 carries a category path.
        val plain = clickSlide(slides, 0)
        assertEquals(VideoTvActivity::class.java.name, plain.component!!.className)
        assertEquals("ZonaTV/1.9.6", plain.getStringExtra("agent"))
        assertNull(plain.getStringExtra("key"))
        val clearkey = clickSlide(slides, 1)
        assertEquals("q83vEjRWeJq83vEjRWeJqw", clearkey.getStringExtra("key"))
        assertEquals("ASNFZ4mrze8BI0VniavN7w", clearkey.getStringExtra("kid"))
        assertEquals("agent", clearkey.getStringExtra("agent"))
        assertEquals(EventsActivity::class.java.name, clickSlide(slides, 2).component!!.className)
        assertEquals("deportes", clickSlide(slides, 3).getStringExtra("path"))

        home.findViewById<android.view.View>(R.id.txtEvents).performClick()
        assertEquals(EventsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun adultCodeOpensTheAdultListOnlyWhenRight() {
        val home = home(HomeTvActivity::class.java)
        val hidden = home.findViewById<android.view.View>(R.id.home_btn_ocult_tv)
        // Each code takes five taps on the hidden button: after four no dialog is open, and the
        // fifth opens the code dialog. One of the two codes shows the wrong-code toast, and the
        // other opens the adult list exactly once, as the final assertNull checks.
        for (code in listOf("123456", "111000")) {
            repeat(4) { hidden.performClick() }
            assertNull(openDialog())
            hidden.performClick()
            val dialog = openDialog()!!
            dialog.findViewById<EditText>(R.id.edtCode).setText(code)
            dialog.findViewById<Button>(R.id.btn_ok).performClick()
        }
        assertEquals("Codigo incorrecto", ShadowToast.getTextOfLatestToast())
        val adult = shadowOf(home).nextStartedActivity
        assertEquals(ActivityChannel::class.java.name, adult.component!!.className)
        assertEquals("adult", adult.getStringExtra("path"))
        assertNull(shadowOf(home).nextStartedActivity)
    }

    @Test
    fun unknownDeviceGetsTheDialogThatChecksAgain() {
        // With an unknown id the home never loads categories and shows a dialog whose OK button
        // reads Recargar.
        home(HomeActivity::class.java, deviceId = "test-unknown-home")
        Device.waitFor { openDialog() != null }
        val dialog = openDialog()!!
        assertEquals("Recargar", dialog.findViewById<Button>(R.id.btn_ok).text)
        // OK closes the dialog and checks again. Since the device is still unknown, a second
        // dialog appears, and ShadowDialog then counts two shown.
        dialog.findViewById<Button>(R.id.btn_ok).performClick()
        assertFalse(dialog.isShowing)
        Device.waitFor { openDialog() != null }
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun backTwiceExits() {
        val home = home(HomeTvActivity::class.java)
        // The first back press only shows the exit hint and keeps the home open; the second
        // finishes it.
        home.onBackPressed()
        assertEquals(home.getString(R.string.msg_back_app), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }
}
