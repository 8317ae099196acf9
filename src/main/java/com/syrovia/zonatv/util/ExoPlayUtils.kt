package com.syrovia.zonatv.util

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.util.Assertions

class ExoPlayUtils {
    /**
     * Labels shown in showMenu's entries; reset() restores these defaults.
     */
    var avideo: String = "Automática"
    var aaudio: String = "Español"
    var asubs: String = "Desactivado"
    /**
     * Checked positions for the single-choice dialogs, kept between openings.
     */
    var selquality = 0
    var selaudio = 0
    var selsubs = 0
    /**
     * Language applied when the default audio entry, position 0, is chosen.
     */
    var sound: String? = null
    var audi: Array<CharSequence> = arrayOf()
    var subs: Array<CharSequence> = arrayOf()

    /**
     * Leaves sound, audi and subs as they are.
     */
    fun reset(){
        avideo = "Automática"
        aaudio = "Español"
        asubs = "Desactivado"
        selquality = 0
        selaudio = 0
        selsubs = 0
    }

    /**
     * Entry order fixes the click positions: 0 quality, 1 audio, 2 subtitles.
     */
    fun showMenu(act: Activity, dts: DefaultTrackSelector, lang: String, player: ExoPlayer?) {
        sound = lang
        val options: MutableList<CharSequence> = ArrayList()
        options.add("Calidad • $avideo")
        options.add("Audio • $aaudio")
        options.add("Subtitulos • $asubs")
        if (!options.isEmpty()) {
            val items = options.toTypedArray()
            val dialog = AlertDialog.Builder(act, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            dialog.setCancelable(true)
                .setItems(items) { di: DialogInterface, i: Int ->
                    when (i) {
                        0 ->{
                            // An exception here, such as no mapped track info yet, is swallowed
                            // and nothing opens.
                            try {
                                getVideos(act,dts,player)
                            }catch (e:Exception){
                            }
                        }
                        1 ->{
                            try {
                                getAudios(act,dts)
                            }catch (e:Exception){
                            }
                        }
                        2 ->{
                            try {
                                getSubtitles(act,dts)
                            }catch (e:Exception){
                            }
                        }
                    }
                    // The menu closes after any pick, even when the submenu fails.
                    di.dismiss()
                }
            dialog.create().show()
        }
    }


    private fun getVideos(act: Activity, dts: DefaultTrackSelector, player: ExoPlayer?) {
        // With no player the quality entry does nothing.
        if (player != null) {
            val play = Play()
            play.trackS(act, dts, player)
        }
    }


    private fun getAudios(act: Activity, dts: DefaultTrackSelector) {
        val options: MutableList<CharSequence> = ArrayList()
        val music: MutableList<String> = ArrayList()
        // Position 0 is always this default, so music is offset by one from the dialog positions.
        options.add("Español (Default)")
        // Throws when the selector has no mapped tracks yet.
        val mappedTrackInfo = Assertions.checkNotNull(dts.currentMappedTrackInfo)
        // renderer index 1 holds the audio tracks
        val trackGroups = mappedTrackInfo.getTrackGroups(1)
        for (i in 0 until trackGroups.length) {
            val trackGroup = trackGroups[i]
            for (j in 0 until trackGroup.length) {
                var trackName: String
                // Only tracks reported FORMAT_HANDLED are listed or selectable.
                val isTrackSupported = mappedTrackInfo.getTrackSupport(1, i, j) == C.FORMAT_HANDLED
                trackName = DefaultTrackNameProvider(act.resources).getTrackName(trackGroups[i].getFormat(j))
                Format.toLogString(trackGroup.getFormat(j))
                var lang: String? = trackGroup.getFormat(j).language
                if (lang == null) {
                    // A missing language becomes "", used both in the label and as the preference.
                    lang = ""
                }
                if (isTrackSupported) {
                    options.add("$trackName ($lang)")
                    music.add(lang)
                }
            }
        }
        if (!options.isEmpty()) {
            audi = options.toTypedArray()
            val dialog = AlertDialog.Builder(act, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            dialog.setTitle("Seleccionar Audio")
            dialog.setCancelable(true)
                .setSingleChoiceItems(audi, selaudio) { dialog2: DialogInterface, which: Int ->
                    selaudio = which
                    aaudio = "${audi[which]}"
                    if (which == 0) {
                        dts.parameters = dts.buildUponParameters()
                                .setPreferredAudioLanguage(sound).build()
                    } else {
                        dts.parameters = dts.buildUponParameters()
                                .setPreferredAudioLanguage(music[which - 1]).build()
                    }
                    dialog2.dismiss()
                }
            dialog.create().show()
        }
    }

    private fun getSubtitles(act: Activity, dts: DefaultTrackSelector) {
        val options: MutableList<CharSequence> = ArrayList()
        val music: MutableList<String> = ArrayList()
        // Position 0 turns subtitles off; other positions map to music[which - 1].
        options.add("Desactivado")
        val mappedTrackInfo = Assertions.checkNotNull(dts.currentMappedTrackInfo)
        // renderer index 2 holds the text tracks
        val trackGroups = mappedTrackInfo.getTrackGroups(2)
        for (i in 0 until trackGroups.length) {
            val trackGroup = trackGroups[i]
            for (j in 0 until trackGroup.length) {
                var trackName: String
                // Renderer index 2 is used for support, listing and enabling.
                val isTrackSupported = mappedTrackInfo.getTrackSupport(2, i, j) == C.FORMAT_HANDLED
                trackName = DefaultTrackNameProvider(act.resources).getTrackName(trackGroups[i].getFormat(j))
                Format.toLogString(trackGroup.getFormat(j))
                var lang: String? = trackGroup.getFormat(j).language
                if (lang == null) {
                    lang = ""
                }
                if (isTrackSupported) {
                    options.add("$trackName ($lang)")
                    music.add(lang)
                }
            }
        }
        if (!options.isEmpty()) {
            subs = options.toTypedArray()
            val dialog = AlertDialog.Builder(act, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            dialog.setTitle("Seleccionar Subtitulos")
            dialog.setCancelable(true)
                .setSingleChoiceItems(subs, selsubs) { dialog2: DialogInterface, which: Int ->
                    selsubs = which
                    asubs = "${subs[which]}"
                    if (which == 0) {
                        // Only renderer 2 is disabled; renderer 3 keeps its state.
                        dts.parameters = dts.buildUponParameters()
                                .setRendererDisabled(2, true).build()
                    } else {
                        // Any subtitle choice also caps video at SD and enables renderers 2 and 3.
                        dts.parameters = dts.buildUponParameters()
                                .setMaxVideoSizeSd()
                                .setRendererDisabled(2, false)
                                .setRendererDisabled(3, false)
                                .setPreferredTextLanguage(music[which - 1]).build()
                    }
                    dialog2.dismiss()
                }
            dialog.create().show()
        }
    }

    /**
     * Sets the text shown in the quality entry of showMenu.
     */
    fun stQYU(q: String) {
        avideo = q
    }
}
