package com.syrovia.zonatv

import android.app.Activity
import android.content.Intent
import android.database.DataSetObserver
import android.view.View
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.syrovia.zonatv.host.Device
import com.syrovia.zonatv.model.ChannelItem
import com.syrovia.zonatv.model.EventsResponse
import com.syrovia.zonatv.model.KeyItem
import com.syrovia.zonatv.ui.ActivityChannel
import com.syrovia.zonatv.ui.ActivityChannelTwo
import com.syrovia.zonatv.ui.VideoPhoneActivity
import com.syrovia.zonatv.ui.VideoTvActivity
import com.syrovia.zonatv.ui.WebPlayerActivity
import com.syrovia.zonatv.util.AesCipher
import com.syrovia.zonatv.util.NDKSecurity
import com.syrovia.zonatv.util.Utils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 3 and 4: the channel lists against the stub backend, and how a channel opens its player. */
@RunWith(RobolectricTestRunner::class)
class ChannelListTest {
    private val agent = "Mozilla/5.0 test"

    @After
    fun tearDown() = stopKoin()

    private fun <T : Activity> open(cls: Class<T>, tv: Boolean, path: String, description: String = "",
                                    deviceId: String = "zonatv-registered-device"): T {
        Device.boot(tv, deviceId)
        val intent = Intent(Intent.ACTION_VIEW).putExtra("path", path).putExtra("title", "Lista")
            .putExtra("agent", agent).putExtra("description", description)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun grid(activity: Activity) = activity.findViewById<GridView>(R.id.recycler)

    private fun names(activity: Activity) =
        (0 until grid(activity).adapter.count).map { (grid(activity).adapter.getItem(it) as ChannelItem).canal }

    private fun clickChannel(activity: Activity, n: Int): Intent {
        grid(activity).performItemClick(null, n, 0)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun channelListOpensEachChannelsPlayer() {
        val list = open(ActivityChannel::class.java, tv = true, path = "deportes")
        Device.waitFor { grid(list).adapter.count > 0 }
        assertEquals(listOf("Fútbol 1", "Deportes Web", "Tenis HD"), names(list))

        val web = clickChannel(list, 1)
        assertEquals(WebPlayerActivity::class.java.name, web.component!!.className)
        assertEquals(agent, web.getStringExtra("agent"))
        val clearkey = clickChannel(list, 2)
        assertEquals(VideoTvActivity::class.java.name, clearkey.component!!.className)
        assertEquals("TenisPlayer/2.0", clearkey.getStringExtra("agent"))
        assertEquals("Lista", clearkey.getStringExtra("category"))
        assertEquals("q83vEjRWeJq83vEjRWeJqw", clearkey.getStringExtra("key"))

        list.findViewById<View>(R.id.button_refresh_activity).performClick()
        assertEquals(View.GONE, list.findViewById<View>(R.id.refreshRoot).visibility)
        Device.waitFor { grid(list).adapter.count == 3 }
    }

    @Test
    fun eventsPathListsTheEventsUrl() {
        val list = open(ActivityChannel::class.java, tv = false, path = "events",
            description = "https://sv.streamhost.example/web/events.json")
        Device.waitFor { grid(list).adapter.count > 0 }
        assertEquals(listOf("Miércoles 17 de diciembre", "18:00 Alianza vs Universitario", "20:00 Final Copa",
            "22:00 Tenis Masters", "23:30 Boxeo"), names(list))
        assertEquals(VideoPhoneActivity::class.java.name, clickChannel(list, 1).component!!.className)

        // The refresh button loads the events URL again.
        var reloaded = false
        grid(list).adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() { reloaded = true }
        })
        list.findViewById<View>(R.id.button_refresh_activity).performClick()
        Device.waitFor { reloaded }
        assertEquals(5, grid(list).adapter.count)
    }

    @Test
    fun eventsBecomeChannelsByTheirRules() {
        Device.boot(tv = false, deviceId = "zonatv-registered-device")
        val cipher = AesCipher()
        val ndk = NDKSecurity()
        val events = Gson().fromJson(File("stubs/server/data/events.json").readText(), EventsResponse::class.java)
        val channels = events.toCategory(cipher, ndk).channels
        val url = { c: ChannelItem -> cipher.decrypt(ndk.getKey(), c.url) }

        // A header named after the date, then no channel for the empty and the NOTA entries.
        assertEquals(5, channels.size)
        assertEquals("Miércoles 17 de diciembre", channels[0].canal)
        assertFalse(channels[0].isEventPlay)
        assertEquals("none", channels[0].licenseType)
        // event_url_4 first, then the first URL that is set; '#' dropped.
        assertEquals("https://streams.example/live/clasico4.mp4", url(channels[1]))
        assertEquals("20:00 Final Copa", channels[2].canal)
        assertEquals("https://streams.example/live/final2.mp4", url(channels[2]))
        // No URL: the placeholder, not playing; the event's type URL goes to typeUrl.
        assertEquals("https://streams.example/not-found.mp4", url(channels[3]))
        assertFalse(channels[3].isEventPlay)
        assertEquals("WEB", channels[3].typeUrl)
        assertEquals(true, channels[4].isEventPlay)
    }

    @Test
    fun optionsFilterTheChannels() {
        val phone = open(ActivityChannelTwo::class.java, tv = false, path = "nacionales")
        Device.waitFor { grid(phone).adapter.count > 0 }
        assertEquals(listOf("Lima Noticias", "Lima Deportes"), names(phone))
        val options = phone.findViewById<RecyclerView>(R.id.recycler_ph)
        assertEquals(2, options.adapter!!.itemCount)
        options.measure(0, 0)
        options.layout(0, 0, 1000, 200)
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(listOf("Norte TV", "Sur Clear"), names(phone))
        assertEquals(WebPlayerActivity::class.java.name, clickChannel(phone, 0).component!!.className)

        val tv = open(ActivityChannelTwo::class.java, tv = true, path = "nacionales")
        Device.waitFor { grid(tv).adapter.count > 0 }
        tv.findViewById<GridView>(R.id.recycler_options).performItemClick(null, 1, 0)
        assertEquals(listOf("Norte TV", "Sur Clear"), names(tv))

        val withoutOptions = open(ActivityChannelTwo::class.java, tv = true, path = "internacionales")
        Device.waitFor { grid(withoutOptions).adapter.count > 0 }
        assertEquals(listOf("Mundo News", "Europa Live"), names(withoutOptions))
    }

    @Test
    fun playerIntentFollowsTypeDeviceAndLicence() {
        Device.boot(tv = false, deviceId = "zonatv-registered-device")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        val web = Utils.toPlayerIntent(caller, ChannelItem(typeUrl = "web", url = "u", agent = "own"), agent)
        assertEquals(WebPlayerActivity::class.java.name, web.component!!.className)
        assertEquals("own", web.getStringExtra("agent"))
        val noKey = Utils.toPlayerIntent(caller, ChannelItem(licenseType = "clearkey", canal = "c"), agent)
        assertEquals(VideoPhoneActivity::class.java.name, noKey.component!!.className)
        assertNull(noKey.getStringExtra("key"))
        assertEquals("", noKey.getStringExtra("category"))
        val otherLicence = Utils.toPlayerIntent(caller,
            ChannelItem(licenseType = "widevine", key = KeyItem("k", "i"), drmUrl = "https://l"), agent)
        assertNull(otherLicence.getStringExtra("key"))
        assertEquals("https://l", otherLicence.getStringExtra("drmUrl"))
    }

    @Test
    fun unknownDeviceIsAskedToActivate() {
        open(ActivityChannel::class.java, tv = true, path = "deportes", deviceId = "test-unknown-list")
        Device.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Require activar: Dispositivo no activado", ShadowToast.getTextOfLatestToast())
    }
}
