/*
 * Drives the events screen and the channel list of one event through Robolectric. Each test boots
 * the host Device first, as TV or phone with a device id, and then builds the activity. It checks
 * what the grids hold, which activity a click starts and which toast appears. Data loads
 * asynchronously, so every check of loaded rows or toasts waits on Device.waitFor first. Koin is
 * stopped after each test so the next boot finds no global context left over.
 */
package com.syrovia.zonatv

import android.app.Activity
import android.content.Intent
import android.widget.GridView
import android.widget.TextView
import com.syrovia.zonatv.host.Device
import com.syrovia.zonatv.model.NewEventItem
import com.syrovia.zonatv.ui.ActivitySimpleChannel
import com.syrovia.zonatv.ui.EventsActivity
import com.syrovia.zonatv.ui.VideoPhoneActivity
import com.syrovia.zonatv.ui.WebPlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 5 and 6: events by league and the channels of an event, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class EventsTest {
    /**
     * Runs after every test, because Koin's global context is static and would otherwise still be
     * running when the next test boots.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Boots the device before building the activity, so the activity is created under the chosen
     * TV flag and id. setup() takes it through create, start, resume and visible. The default id
     * is the one these tests load real events with.
     */
    private fun <T : Activity> open(cls: Class<T>, tv: Boolean, intent: Intent = Intent(),
                                    deviceId: String = "zonatv-registered-device"): T {
        Device.boot(tv, deviceId)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun events(activity: Activity): GridView = activity.findViewById(R.id.gridViewEvents)

    /**
     * Reads the adapter's items rather than rendered rows, so no layout pass is needed. It casts
     * each item to NewEventItem and keeps teamOneName, so a league with two events yields two
     * names.
     */
    private fun teams(activity: Activity) =
        (0 until events(activity).adapter.count).map { (events(activity).adapter.getItem(it) as NewEventItem).teamOneName }

    @Test
    fun eventsShowByLeagueAndOpenTheirChannel() {
        val screen = open(EventsActivity::class.java, tv = true)
        // The grid starts empty and fills asynchronously, so the test waits for at least one item
        // before reading it.
        Device.waitFor { events(screen).adapter.count > 0 }
        assertEquals(listOf("Alianza Lima", "Cristal"), teams(screen))
        // getView with a null convertView inflates a fresh row bound to item 0, whose second team,
        // hour and date are read from its text views.
        val row = events(screen).adapter.getView(0, null, events(screen))
        assertEquals("Universitario", row.findViewById<TextView>(R.id.tvTeamoTwo).text)
        assertEquals("18:00", row.findViewById<TextView>(R.id.tvEventHour).text)
        assertEquals("17/12", row.findViewById<TextView>(R.id.tvEventDate).text)

        // Clicking the second event of this league is expected to start no activity;
        // nextStartedActivity returns null when nothing was queued.
        events(screen).performItemClick(null, 1, 0)
        assertNull(shadowOf(screen).nextStartedActivity)

        // Picking the second league option replaces the two events with one. The test reads the
        // grid right after the click without waiting, so the switch must show at once.
        screen.findViewById<GridView>(R.id.gridViewOptions).performItemClick(null, 1, 0)
        assertEquals(listOf("Real Madrid"), teams(screen))
        events(screen).performItemClick(null, 0, 0)
        // nextStartedActivity pops the queued intent, so each call returns the next one or null.
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(WebPlayerActivity::class.java.name, player.component!!.className)
        assertEquals(AGENT_DEFAULT, player.getStringExtra("agent"))
    }

    @Test
    fun eventsAskUnknownDevicesToActivate() {
        // A phone booted with an unknown id gets the activation toast instead of events.
        open(EventsActivity::class.java, tv = false, deviceId = "test-unknown-events")
        Device.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Requiere activar: Dispositivo no activado", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun channelsOfAnEventOpenTheirPlayer() {
        // The event id picks the channel set, and the agent must reach the player unchanged, as
        // checked below.
        val intent = Intent().putExtra("event_id", "evt-101").putExtra("title", "Clásico").putExtra("agent", "UA/1")
        val screen = open(ActivitySimpleChannel::class.java, tv = false, intent = intent)
        val grid = screen.findViewById<GridView>(R.id.recycler)
        Device.waitFor { grid.adapter.count > 0 }
        assertEquals(2, grid.adapter.count)
        // On a phone boot, the second channel opens VideoPhoneActivity with its name, the
        // forwarded agent and its key.
        grid.performItemClick(null, 1, 0)
        val player = shadowOf(screen).nextStartedActivity
        assertEquals(VideoPhoneActivity::class.java.name, player.component!!.className)
        assertEquals("Fútbol 2 Clear", player.getStringExtra("canal"))
        assertEquals("UA/1", player.getStringExtra("agent"))
        assertEquals("q83vEjRWeJq83vEjRWeJqw", player.getStringExtra("key"))
    }

    @Test
    fun anEventWithoutChannelsShowsTheServersMessage() {
        // evt-999 has no channels, and the toast carries the server's message naming the event.
        open(ActivitySimpleChannel::class.java, tv = true, intent = Intent().putExtra("event_id", "evt-999"))
        Device.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("El evento evt-999 no tiene canales.", ShadowToast.getTextOfLatestToast())
    }
}
