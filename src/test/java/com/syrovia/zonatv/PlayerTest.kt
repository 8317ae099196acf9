/*
 * Starts the TV, phone and radio players with intents like those the channel lists build. Each
 * stream URL is encrypted with AesCipher under the key from NDKSecurity. The tests check that the
 * player's current media item carries the decrypted URL and, when asked, the ClearKey DRM scheme.
 * They also cover the options menu, the quality dialog's track override and the label it stores in
 * the ExoPlayUtils from Koin. The phone player must drop its player when stopped, and the radio
 * must show its stream title and swap its play and pause buttons.
 */
package com.syrovia.zonatv

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.syrovia.zonatv.host.Device
import com.syrovia.zonatv.model.ChannelItem
import com.syrovia.zonatv.ui.RadioTvActivity
import com.syrovia.zonatv.ui.VideoPhoneActivity
import com.syrovia.zonatv.ui.VideoTvActivity
import com.syrovia.zonatv.util.AesCipher
import com.syrovia.zonatv.util.NDKSecurity
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.RendererCapabilities
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.util.MimeTypes
import com.syrovia.zonatv.util.ExoPlayUtils
import com.syrovia.zonatv.util.Play
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Jobs 7 and 9: the video players and the radio player, started as the channel lists start them. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /**
     * Stops Koin's static global context so each test's boot starts from none.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Uses the same cipher and key source that the players decrypt with, so each test can assert
     * on the plain URL.
     */
    private fun encrypted(url: String) = AesCipher().encrypt(NDKSecurity().getKey(), url)

    @Test
    fun clearkeyChannelPlaysItsDecryptedUrlWithClearkey() {
        Device.boot(tv = true, deviceId = "zonatv-registered-device")
        val intent = Intent().putExtra("url", encrypted("https://streams.example/live/tenis.mpd"))
            .putExtra("licenseType", "clearkey").putExtra("key", "q83vEjRWeJq83vEjRWeJqw")
            .putExtra("kid", "ASNFZ4mrze8BI0VniavN7w").putExtra("agent", "TenisPlayer/2.0")
            .putExtra("canal", "Tenis HD").putExtra("category", "Deportes")
        val screen = Robolectric.buildActivity(VideoTvActivity::class.java, intent).setup().get()
        // localConfiguration exists for items built from a URI. Its uri is the decrypted address,
        // and drmConfiguration is set only for DRM items.
        val item = screen.player!!.currentMediaItem!!.localConfiguration!!
        assertEquals("https://streams.example/live/tenis.mpd", item.uri.toString())
        // C.CLEARKEY_UUID shows that licenseType clearkey selected the ClearKey scheme, while the
        // name and category extras fill the two labels.
        assertEquals(C.CLEARKEY_UUID, item.drmConfiguration!!.scheme)
        assertEquals("Tenis HD", screen.findViewById<TextView>(R.id.video_text_canal_name).text)
        assertEquals("Deportes", screen.findViewById<TextView>(R.id.video_text_canal_category).text)

        // The options button opens a list dialog with one entry each for quality, audio and
        // subtitles, showing their current choice.
        screen.findViewById<TextView>(R.id.videoOptions).performClick()
        val menu = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val entries = (0 until menu.listView.adapter.count).map { menu.listView.adapter.getItem(it).toString() }
        assertEquals(listOf("Calidad • Automática", "Audio • Español", "Subtitulos • Desactivado"), entries)
    }

    @Test
    fun qualityDialogAppliesAndNamesTheChosenVideoTrack() {
        Device.boot(tv = true, deviceId = "zonatv-registered-device")
        val intent = Intent().putExtra("url", encrypted("https://streams.example/live/futbol1.mp4"))
        val screen = Robolectric.buildActivity(VideoTvActivity::class.java, intent).setup().get()
        val player = screen.player!!
        // No media is loaded here, so the test hands the selector one video group itself. The
        // renderer handles every format without adaptation, and the group holds two H.264 formats,
        // 640x360 and 1280x720.
        val selector = player.trackSelector as DefaultTrackSelector
        val capabilities = object : RendererCapabilities {
            override fun getName() = "video"
            override fun getTrackType() = C.TRACK_TYPE_VIDEO
            override fun supportsFormat(format: Format) = RendererCapabilities.create(C.FORMAT_HANDLED)
            override fun supportsMixedMimeTypeAdaptation() = RendererCapabilities.ADAPTIVE_NOT_SUPPORTED
        }
        val sd = Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(640).setHeight(360).build()
        val hd = Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(1280).setHeight(720).build()
        val group = TrackGroup(sd, hd)
        // selectTracks computes a selection and onSelectionActivated makes it current, so the
        // quality dialog sees both tracks as if the player had prepared them.
        selector.onSelectionActivated(selector.selectTracks(arrayOf(capabilities), TrackGroupArray(group),
            MediaSource.MediaPeriodId(Any()), Timeline.EMPTY).info)

        Play().showQualityDialog(screen, selector, player)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The dialog lists three entries for the two tracks. Clicking entry 2 must give an
        // override of track index 1 in the group, the 1280x720 format.
        assertEquals(3, dialog.listView.adapter.count)
        shadowOf(dialog.listView).performItemClick(2)
        assertEquals(TrackSelectionOverride(group, 1), player.trackSelectionParameters.overrides[group])
        // The dialog stores the chosen entry's text as videoLabel in the ExoPlayUtils instance
        // held by Koin.
        val menuEntry = GlobalContext.get().get<ExoPlayUtils>().videoLabel
        assertEquals(dialog.listView.adapter.getItem(2).toString(), menuEntry)
    }

    @Test
    fun plainChannelPlaysWithoutDrmAndStopsWithTheScreen() {
        Device.boot(tv = false, deviceId = "zonatv-registered-device")
        val intent = Intent().putExtra("url", encrypted("https://streams.example/live/futbol1.mp4"))
            .putExtra("licenseType", "none").putExtra("agent", "UA")
        val controller = Robolectric.buildActivity(VideoPhoneActivity::class.java, intent).setup()
        val item = controller.get().player!!.currentMediaItem!!.localConfiguration!!
        assertEquals("https://streams.example/live/futbol1.mp4", item.uri.toString())
        assertNull(item.drmConfiguration)
        // pause then stop drive the lifecycle; after onStop the activity's player field is null.
        controller.pause().stop()
        assertNull(controller.get().player)
    }

    @Test
    fun radioPlaysTheDecryptedStreamAndShowsItsTitle() {
        Device.boot(tv = true, deviceId = "zonatv-registered-device")
        // The radio takes a whole ChannelItem under the LIVETV extra rather than separate strings,
        // with only canal, img and url set.
        val channel = ChannelItem(canal = "Radio Uno", img = "radio1", url = encrypted("https://streams.example/radio/uno.mp3"))
        val intent = Intent().putExtra("com.syrovia.zonatv.extra.LIVETV", channel)
        val radio = Robolectric.buildActivity(RadioTvActivity::class.java, intent).setup().get()
        val player = radio.findViewById<StyledPlayerView>(R.id.playerView).player!!
        assertEquals("https://streams.example/radio/uno.mp3", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The player callbacks are called directly on the activity: a metadata title replaces the
        // label text.
        radio.onMediaMetadataChanged(MediaMetadata.Builder().setTitle("Artista - Canción").build())
        assertEquals("Artista - Canción", radio.findViewById<TextView>(R.id.txtRadioName).text.toString())

        val play = radio.findViewById<View>(R.id.exo_play)
        // STATE_READY hides the play button, and tapping pause shows it again.
        radio.onPlaybackStateChanged(Player.STATE_READY)
        assertEquals(View.GONE, play.visibility)
        radio.findViewById<View>(R.id.exo_pause).performClick()
        assertEquals(View.VISIBLE, play.visibility)
    }
}
