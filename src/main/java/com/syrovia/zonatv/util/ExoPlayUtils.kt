/*
 * Drives a three-entry settings menu for a video player (quality, audio and subtitles), with each
 * entry showing its current label. Choosing audio or subtitles builds a single-choice dialog from
 * the DefaultTrackSelector's mapped track info. A pick rewrites the selector's parameters and
 * stores the chosen position and label, so the next showMenu shows them. Quality is handed to
 * Play().showQualityDialog, and setQualityLabel updates that entry's label. showMenu sets
 * defaultLanguage, which an audio pick at position 0 relies on. reset restores the labels and
 * positions to their defaults.
 */
package com.syrovia.zonatv.util

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.util.Assertions

class ExoPlayUtils {
    var videoLabel: String = "Automática"
    var audioLabel: String = "Español"
    var subtitleLabel: String = "Desactivado"
    var selectedQuality = 0
    /**
     * Dialog positions of the last audio and subtitle picks, used as the checked item when each
     * dialog reopens; 0 is the default entry.
     */
    var selectedAudio = 0
    var selectedSubtitle = 0
    /**
     * Set by showMenu and used as the preferred audio language when the audio dialog's position 0
     * is picked.
     */
    var defaultLanguage: String? = null
    /**
     * Option lists from the latest dialogs; the click handlers read the chosen label from these by
     * position.
     */
    var audioOptions: Array<CharSequence> = arrayOf()
    var subtitleOptions: Array<CharSequence> = arrayOf()

    /**
     * Leaves defaultLanguage, audioOptions and subtitleOptions as they are.
     */
    fun reset(){
        videoLabel = "Automática"
        audioLabel = "Español"
        subtitleLabel = "Desactivado"
        selectedQuality = 0
        selectedAudio = 0
        selectedSubtitle = 0
    }

    /**
     * Records lang as the default audio language, then lists the three entries; a click opens the
     * matching sub-dialog. Any exception from a sub-dialog is caught and dropped, so a null
     * currentMappedTrackInfo, for example, makes the item do nothing.
     */
    fun showMenu(act: Activity, dts: DefaultTrackSelector, lang: String, player: ExoPlayer?) {
        defaultLanguage = lang
        val options: MutableList<CharSequence> = ArrayList()
        options.add("Calidad • $videoLabel")
        options.add("Audio • $audioLabel")
        options.add("Subtitulos • $subtitleLabel")
        if (!options.isEmpty()) {
            val items = options.toTypedArray()
            val dialog = AlertDialog.Builder(act, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            dialog.setCancelable(true)
                .setItems(items) { di: DialogInterface, i: Int ->
                    when (i) {
                        0 ->{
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
                    // The sub-dialog is already shown by this point, so only the menu closes and
                    // the sub-dialog stays on screen.
                    di.dismiss()
                }
            dialog.create().show()
        }
    }


    /**
     * Quality selection needs a player; with null the item does nothing.
     */
    private fun getVideos(act: Activity, dts: DefaultTrackSelector, player: ExoPlayer?) {
        if (player != null) {
            Play().showQualityDialog(act, dts, player)
        }
    }


    private fun getAudios(act: Activity, dts: DefaultTrackSelector) {
        val options: MutableList<CharSequence> = ArrayList()
        val languages: MutableList<String> = ArrayList()
        // Position 0 is always this default, so languages is offset by one from the dialog
        // positions.
        options.add("Español (Default)")
        // Throws when the selector has no mapped tracks yet; the try block in showMenu catches it.
        val mappedTrackInfo = Assertions.checkNotNull(dts.currentMappedTrackInfo)
        // renderer index 1 holds the audio tracks
        val trackGroups = mappedTrackInfo.getTrackGroups(1)
        // Walks every track in every group of renderer 1 and keeps only tracks whose support is
        // FORMAT_HANDLED; a missing language becomes an empty string, so its label ends in "()".
        for (i in 0 until trackGroups.length) {
            val trackGroup = trackGroups[i]
            for (j in 0 until trackGroup.length) {
                var trackName: String
                val isTrackSupported = mappedTrackInfo.getTrackSupport(1, i, j) == C.FORMAT_HANDLED
                trackName = DefaultTrackNameProvider(act.resources).getTrackName(trackGroups[i].getFormat(j))
                var lang: String? = trackGroup.getFormat(j).language
                if (lang == null) {
                    lang = ""
                }
                if (isTrackSupported) {
                    options.add("$trackName ($lang)")
                    languages.add(lang)
                }
            }
        }
        if (!options.isEmpty()) {
            audioOptions = options.toTypedArray()
            val dialog = AlertDialog.Builder(act, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            dialog.setTitle("Seleccionar Audio")
            dialog.setCancelable(true)
                .setSingleChoiceItems(audioOptions, selectedAudio) { dialog2: DialogInterface, which: Int ->
                    selectedAudio = which
                    audioLabel = "${audioOptions[which]}"
                    // Example: with handled tracks "en" and "fr", position 2 sets the preferred
                    // language to languages[1], "fr", while position 0 falls back to
                    // defaultLanguage.
                    if (which == 0) {
                        dts.parameters = dts.buildUponParameters()
                                .setPreferredAudioLanguage(defaultLanguage).build()
                    } else {
                        dts.parameters = dts.buildUponParameters()
                                .setPreferredAudioLanguage(languages[which - 1]).build()
                    }
                    dialog2.dismiss()
                }
            dialog.create().show()
        }
    }

    private fun getSubtitles(act: Activity, dts: DefaultTrackSelector) {
        val options: MutableList<CharSequence> = ArrayList()
        val languages: MutableList<String> = ArrayList()
        // Position 0 turns subtitles off; other positions map to languages[which - 1].
        options.add("Desactivado")
        val mappedTrackInfo = Assertions.checkNotNull(dts.currentMappedTrackInfo)
        // renderer index 2 holds the text tracks
        val trackGroups = mappedTrackInfo.getTrackGroups(2)
        // Same walk as the audio dialog, over renderer 2, again keeping only FORMAT_HANDLED tracks
        // and using an empty string for a missing language.
        for (i in 0 until trackGroups.length) {
            val trackGroup = trackGroups[i]
            for (j in 0 until trackGroup.length) {
                var trackName: String
                val isTrackSupported = mappedTrackInfo.getTrackSupport(2, i, j) == C.FORMAT_HANDLED
                trackName = DefaultTrackNameProvider(act.resources).getTrackName(trackGroups[i].getFormat(j))
                var lang: String? = trackGroup.getFormat(j).language
                if (lang == null) {
                    lang = ""
                }
                if (isTrackSupported) {
                    options.add("$trackName ($lang)")
                    languages.add(lang)
                }
            }
        }
        if (!options.isEmpty()) {
            subtitleOptions = options.toTypedArray()
            val dialog = AlertDialog.Builder(act, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            dialog.setTitle("Seleccionar Subtitulos")
            dialog.setCancelable(true)
                .setSingleChoiceItems(subtitleOptions, selectedSubtitle) { dialog2: DialogInterface, which: Int ->
                    selectedSubtitle = which
                    subtitleLabel = "${subtitleOptions[which]}"
                    // Position 0 disables renderer 2 to turn text off. Any other pick re-enables
                    // renderers 2 and 3, applies setMaxVideoSizeSd and sets the preferred text
                    // language from languages[which - 1].
                    if (which == 0) {
                        dts.parameters = dts.buildUponParameters()
                                .setRendererDisabled(2, true).build()
                    } else {
                        dts.parameters = dts.buildUponParameters()
                                .setMaxVideoSizeSd()
                                .setRendererDisabled(2, false)
                                .setRendererDisabled(3, false)
                                .setPreferredTextLanguage(languages[which - 1]).build()
                    }
                    dialog2.dismiss()
                }
            dialog.create().show()
        }
    }

    /**
     * Sets the text shown after "Calidad •" the next time showMenu runs.
     */
    fun setQualityLabel(q: String) {
        videoLabel = q
    }
}
