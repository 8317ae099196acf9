package com.syrovia.zonatv.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.LocalMediaDrmCallback
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.syrovia.zonatv.R
import com.syrovia.zonatv.util.AesCipher
import com.syrovia.zonatv.util.ExoPlayUtils
import com.syrovia.zonatv.util.NDKSecurity
import org.koin.android.ext.android.inject

/**
 * The video player that VideoPhoneActivity and VideoTvActivity run on their own layouts. It plays
 * the channel of the extras that Utils.toPlayerIntent and goToVideo put: the decrypted url, with the
 * channel's user agent and the DRM that licenseType names (clearkey from key and kid, or the licence
 * URL in drmUrl).
 */
abstract class VideoPlayerActivity(private val layout: Int) : AppCompatActivity() {
    private val ndkSecurity: NDKSecurity by inject()
    private val cipher: AesCipher by inject()
    private val exoPlayUtils: ExoPlayUtils by inject()

    var player: ExoPlayer? = null
        private set
    private lateinit var trackSelector: DefaultTrackSelector

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        findViewById<TextView>(R.id.video_text_canal_name).text = intent.getStringExtra("canal")
        findViewById<TextView>(R.id.video_text_canal_category).text = intent.getStringExtra("category")
        // The menu's choices belong to one stream, so a new channel starts from the defaults.
        exoPlayUtils.reset()
        findViewById<TextView>(R.id.videoOptions).setOnClickListener {
            exoPlayUtils.showMenu(this, trackSelector, "es", player)
        }
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    override fun onStop() {
        super.onStop()
        player?.release()
        player = null
    }

    private fun initializePlayer() {
        val url = cipher.decrypt(ndkSecurity.getKey(), intent.getStringExtra("url")) ?: ""
        val licenseType = intent.getStringExtra("licenseType") ?: ""
        val drmUrl = intent.getStringExtra("drmUrl") ?: ""
        val key = intent.getStringExtra("key")
        val kid = intent.getStringExtra("kid") ?: intent.getStringExtra("channelKid")

        val dataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent(intent.getStringExtra("agent"))
            .setAllowCrossProtocolRedirects(true)
        val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
        val mediaItem = MediaItem.Builder().setUri(url)
        val drmUuid = Util.getDrmUuid(licenseType)
        if (licenseType == "clearkey" && key != null) {
            // The keys are given, so the licence is answered locally instead of by a server.
            val keys = """{"keys":[{"kty":"oct","k":"$key","kid":"$kid"}],"type":"temporary"}"""
            val drm: DrmSessionManager = DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .build(LocalMediaDrmCallback(keys.toByteArray()))
            mediaSourceFactory.setDrmSessionManagerProvider { drm }
            mediaItem.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(C.CLEARKEY_UUID).build())
        } else if (drmUuid != null && drmUrl.isNotEmpty()) {
            mediaItem.setDrmConfiguration(MediaItem.DrmConfiguration.Builder(drmUuid).setLicenseUri(drmUrl).build())
        }

        trackSelector = DefaultTrackSelector(this)
        player = ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(mediaSourceFactory)
            .build().apply {
                setMediaItem(mediaItem.build())
                playWhenReady = true
                prepare()
            }
        findViewById<StyledPlayerView>(R.id.playerView).player = player
    }
}
