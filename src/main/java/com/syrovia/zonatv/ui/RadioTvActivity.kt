/*
 * Plays one audio stream for a channel passed in the launching intent, on a landscape full-screen
 * screen with an animated spectrum and the channel's image. onCreate reads the ChannelItem and
 * wires the views and buttons. The lifecycle callbacks build the ExoPlayer in initializePlayer and
 * free it in releasePlayer, keeping playWhenReady across the gap. The activity listens to its own
 * player, so playback state decides which of the play and pause buttons is visible, and stream
 * metadata titles replace the station name text.
 */
package com.syrovia.zonatv.ui

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.syrovia.zonatv.R
import com.syrovia.zonatv.application.ZoneApplication
import com.syrovia.zonatv.databinding.ActivityRadioTvBinding
import com.syrovia.zonatv.model.ChannelItem
import com.syrovia.zonatv.util.AesCipher
import com.syrovia.zonatv.util.NDKSecurity

import de.hdodenhof.circleimageview.CircleImageView

import org.json.JSONObject
import org.koin.android.ext.android.inject

class RadioTvActivity : AppCompatActivity(), Player.Listener {

    /**
     * Null between releasePlayer and the next initializePlayer, so every use goes through a safe
     * call.
     */
    private var player: ExoPlayer? = null
    private lateinit var binding: ActivityRadioTvBinding
    private var txtRadioName: TextView? = null
    private var albumImage: CircleImageView? = null
    private var playButton: ImageButton? = null
    private var pauseButton: ImageButton? = null
    private var imgBackground: ImageView? = null
    private lateinit var mVisualizer: ImageView
    private val ndkSecurity by inject<NDKSecurity>()
    private val cipher by inject<AesCipher>()
    /**
     * Carries the play or pause choice across a release and rebuild: releasePlayer copies it from
     * the old player and initializePlayer applies it to the new one, so a user pause survives a
     * stop and start.
     */
    private var playWhenReady: Boolean = true
    /**
     * Starts as an empty item and is replaced in onCreate; it stays empty if the extra is missing
     * or is not a ChannelItem.
     */
    private var channel = ChannelItem()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        binding = ActivityRadioTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // API 30 and up hide the status bar through the insets controller; older versions fall
        // back to the full-screen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.insetsController
            controller?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        txtRadioName = findViewById(R.id.txtRadioName)
        albumImage = findViewById(R.id.imgAlbum)
        mVisualizer = findViewById(R.id.blast)
        imgBackground = findViewById(R.id.imgBackground)
        playButton = findViewById(R.id.exo_play)
        pauseButton = findViewById(R.id.exo_pause)

        // TIRAMISU added the typed overload; earlier versions cast the untyped result, and a
        // failed cast gives an empty item instead of throwing.
        channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializableExtra(
                "com.syrovia.zonatv.extra.LIVETV", ChannelItem::class.java
            ) ?: ChannelItem()
        } else {
            @Suppress("DEPRECATION")
            intent?.getSerializableExtra("com.syrovia.zonatv.extra.LIVETV") as? ChannelItem ?: ChannelItem()
        }

        imgBackground?.setImageDrawable(resources.getDrawable(R.drawable.fm_background, null))
        val imageViewTarget: RequestBuilder<GifDrawable> = Glide.with(this).asGif()
            .load(R.drawable.spectrum_gif).transition(DrawableTransitionOptions.withCrossFade())

        imageViewTarget.into(mVisualizer)

        // The image URL is baseUrl, then channel.img, then .png, so img "abc" gives baseUrl +
        // "abc.png". The view is shown only when the load succeeds and is hidden on error.
        Picasso.get()
            .load("${ZoneApplication.baseUrl}${channel.img}.png")
            .into(albumImage, object : Callback {
                override fun onSuccess() {
                    albumImage?.visibility = View.VISIBLE
                }

                override fun onError(e: Exception?) {
                    albumImage?.visibility = View.GONE
                }
            })

        // Does nothing before the player exists or while it already plays; otherwise it resumes
        // playback and swaps to the pause button.
        playButton?.setOnClickListener {
            if (player != null) {
                if (player?.isPlaying == false) {
                    player?.play()
                    hidePlayButton()
                }
            }
        }

        pauseButton?.setOnClickListener {
            player?.pause()
            hidePauseButton()
        }
    }

    /**
     * Must run after onCreate because it reads channel and binding. The channel URL is stored
     * encrypted and is decrypted with the native-provided key each time a player is built.
     */
    private fun initializePlayer() {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .build()

        binding.apply {
            val decryptedUrl = cipher.decrypt(ndkSecurity.getKey(), channel.url)
            val uri = Uri.parse(decryptedUrl)
            val mediaSource = buildMediaSource(uri)

            // The activity registers itself as listener, so the state and metadata callbacks below
            // come from this player. prepare starts loading, and sound begins once the player is
            // ready if playWhenReady is true.
            player = ExoPlayer.Builder(this@RadioTvActivity)
                .build().apply {
                    setMediaSource(mediaSource)
                    setAudioAttributes(audioAttributes, true)
                    addListener(this@RadioTvActivity)
                    playWhenReady = this@RadioTvActivity.playWhenReady
                    prepare()
                }

            playerView.apply {
                requestFocus()
                // Inside apply, player names the view's property; the qualified name hands it the
                // activity's player.
                player = this@RadioTvActivity.player
            }
        }
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        super.onAudioSessionIdChanged(audioSessionId)
        Log.e("onAudioSessionIdChanged:", "audioSessionId: ${audioSessionId}")
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata)
        // A title such as "Artist - Song" splits into "Artist " and " Song", which are trimmed to
        // Artist and Song. Only the first two parts are used, so "A - B - C" passes A and B. A
        // title without a hyphen only updates the text.
        mediaMetadata.title?.let { title ->
            if (title.isNotEmpty()) {
                txtRadioName?.text = title
                val parts = title.split("-")
                if (parts.size > 1) {
                    val artist = parts[0].trim()
                    val songName = parts[1].trim()
                    loadLfmApi(artist, songName)
                }
            }
        }

        Log.e("onMediaMetadataChanged:", "${mediaMetadata.artist} - ${mediaMetadata.title} - ${mediaMetadata.albumTitle}")
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Buffering, idle, ended and a paused ready player all show the play button.
        if (playbackState == Player.STATE_READY && player?.playWhenReady == true) {
            hidePlayButton()
        } else {
            hidePauseButton()
        }
    }

    private fun hidePlayButton() {
        playButton?.visibility = View.GONE
        pauseButton?.visibility = View.VISIBLE
    }

    private fun hidePauseButton() {
        playButton?.visibility = View.VISIBLE
        pauseButton?.visibility = View.GONE
    }

    /**
     * Prints the stack trace and shows a long toast; the player itself is left as it is.
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        error.printStackTrace()
        Toast.makeText(applicationContext, "Ha ocurrido un error al reproducir esta radio", Toast.LENGTH_LONG).show()
    }

    private fun loadLfmApi(artist: String, songName: String) {
    }

    /**
     * Walks track, then album, then image with opt calls, so a missing or wrongly typed level
     * gives null instead of throwing. Returns the #text of the first image whose size is
     * extralarge, so [{size:small},{size:extralarge,#text:u}] gives u; it gives null if none
     * matches.
     */
    private fun getAlbumImage(response: JSONObject): String? {
        val jsonTrack = response.optJSONObject("track")
        jsonTrack?.let {
            val jsonAlbum = jsonTrack.optJSONObject("album")
            jsonAlbum?.let {
                val images = jsonAlbum.optJSONArray("image")
                images?.let {
                    for (i in 0 until images.length()) {
                        val image: JSONObject? = images.optJSONObject(i)
                        image?.let {
                            if (it.optString("size") == "extralarge") {
                                return it.optString("#text")
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * A progressive source reads the stream as one continuous HTTP response. Cross-protocol
     * redirects let the request follow a redirect between http and https.
     */
    private fun buildMediaSource(uri: Uri): MediaSource {
        val dataSourceFactory: DataSource.Factory = DefaultHttpDataSource.Factory()
            .setUserAgent("Kraken FM")
            .setAllowCrossProtocolRedirects(true)

        return ProgressiveMediaSource
            .Factory(dataSourceFactory)
            .createMediaSource(MediaItem.Builder().setUri(uri).build())
    }

    /**
     * From API 24 the player lives between onStart and onStop, so it keeps playing while visible
     * in multi-window mode; below that it lives between onResume and onPause.
     */
    override fun onStart() {
        super.onStart()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        hideSystemUI()
        // On API 24 and up onStart has normally built the player already, so the null check
        // rebuilds it only if that did not happen.
        if ((Util.SDK_INT < Build.VERSION_CODES.N || player == null)) {
            initializePlayer()
        }
    }

    override fun onStop() {
        super.onStop()
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Util.SDK_INT < Build.VERSION_CODES.N) {
            releasePlayer()
        }
    }

    /**
     * Saves playWhenReady before release so the next initializePlayer resumes in the same play or
     * pause state; removing the listener first stops callbacks from the released player. A second
     * call finds player null and only resets the field.
     */
    private fun releasePlayer() {
        player?.let { exoPlayer ->
            playWhenReady = exoPlayer.playWhenReady
            exoPlayer.removeListener(this)
            exoPlayer.release()
        }
        player = null
    }

    /**
     * Draws edge to edge and hides both the status and navigation bars; a swipe shows them briefly
     * before they hide again.
     */
    private fun hideSystemUI() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

}
