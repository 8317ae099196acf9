package com.syrovia.zonatv.util

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider
import com.google.android.exoplayer2.util.Assertions
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The quality dialog of the video renderer (index 0, as audio is 1 and text 2 in ExoPlayUtils).
 */
class Play : KoinComponent {
    private val exoPlayUtils: ExoPlayUtils by inject()

    fun showQualityDialog(act: Activity, dts: DefaultTrackSelector, player: ExoPlayer) {
        val mappedTrackInfo = Assertions.checkNotNull(dts.currentMappedTrackInfo)
        val trackGroups = mappedTrackInfo.getTrackGroups(0)
        // Position 0 lets the player choose; the others map to overrides[which - 1].
        val options: MutableList<CharSequence> = arrayListOf("Automática")
        val overrides = ArrayList<TrackSelectionOverride>()
        for (i in 0 until trackGroups.length) {
            for (j in 0 until trackGroups[i].length) {
                if (mappedTrackInfo.getTrackSupport(0, i, j) == C.FORMAT_HANDLED) {
                    options.add(DefaultTrackNameProvider(act.resources).getTrackName(trackGroups[i].getFormat(j)))
                    overrides.add(TrackSelectionOverride(trackGroups[i], j))
                }
            }
        }
        val items = options.toTypedArray()
        AlertDialog.Builder(act, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            .setTitle("Seleccionar Calidad")
            .setCancelable(true)
            .setSingleChoiceItems(items, exoPlayUtils.selectedQuality) { dialog: DialogInterface, which: Int ->
                exoPlayUtils.selectedQuality = which
                exoPlayUtils.setQualityLabel("${items[which]}")
                val params = player.trackSelectionParameters.buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                if (which > 0) params.setOverrideForType(overrides[which - 1])
                player.trackSelectionParameters = params.build()
                dialog.dismiss()
            }
            .create().show()
    }
}
