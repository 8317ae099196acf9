/*
 * Shows a one-column list of the channels for one event and opens the player for the channel the
 * user picks. onCreate reads the event id and agent from the launching intent and builds the
 * adapter over the shared channels list. It then wires the click listener and the view-model
 * observers, and asks the view model for channels only when the network is available. The
 * observers refill the list, toast errors and toggle the loading overlay.
 */
package com.syrovia.zonatv.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.syrovia.zonatv.R
import com.syrovia.zonatv.databinding.ActivityChannelBinding
import com.syrovia.zonatv.model.ChannelItem
import com.syrovia.zonatv.pref.PreferencesManager
import com.syrovia.zonatv.ui.adapter.ChannelAdapter
import com.syrovia.zonatv.ui.viewmodel.NewEventViewModel
import com.syrovia.zonatv.util.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivitySimpleChannel : AppCompatActivity() {



    private val prefs: PreferencesManager by inject()


    private val eventViewModel by viewModel<NewEventViewModel>()

    /**
     * Shared by the observer, which refills it in place, and the click listener, which indexes it
     * by the clicked position.
     */
    private val channels = mutableListOf<ChannelItem>()
    private lateinit var channelAdapter: ChannelAdapter

    /**
     * Taken from the intent extra in onCreate, empty when absent, and passed unchanged to every
     * player intent.
     */
    private var agent = ""
    private lateinit var binding: ActivityChannelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChannelBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Set orientation
        requestedOrientation = if (Utils().isTvDevice(this)) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }


        binding.zActionBar.imageViewLogo.setImageDrawable(
            ContextCompat.getDrawable(
                this, R.drawable.krakentv_logo_ico
            )
        )

        findViewById<TextView>(R.id.txtUserCode).text = prefs.getString("user_code")

        // A missing extra becomes an empty string, which is still sent to fetchChannels.
        val eventId = intent?.getStringExtra("event_id") ?: ""
        agent = intent?.getStringExtra("agent") ?: ""

        // Toolbar

            Utils().configureToolBar(intent.getStringExtra("title") ?: "", this)



        // Recycler setup
        Utils().gridConfig(this, binding.recycler, false)
        // The adapter must exist before initObservers runs, since the channels observer calls
        // notifyDataSetChanged on this lateinit field.
        channelAdapter = ChannelAdapter(this, R.layout.row_events, channels)
        channelAdapter.setType("events")
        binding.recycler.adapter = channelAdapter

        // Focus handling
        binding.recycler.requestFocus()
        binding.recycler.setNumColumns(1)

        initListeners()
        initObservers()

        // Without a network no fetch is made, so the list stays empty and no message is shown.
        if (Utils().isNetworkAvailable(this)) {
            eventViewModel.fetchChannels(Utils().getDeviceID(this),eventId)
        }
    }



    private fun initObservers() {
        eventViewModel.channels.observe(this) { eventList ->

            channels.clear()
            // A non-empty emission replaces the earlier items and the adapter is told to redraw.
            if (eventList.isNotEmpty()) {
                channels.addAll(eventList)
                channelAdapter.notifyDataSetChanged()
            }
        }

        // ---- Error events ----
        eventViewModel.error.observe(this) { exception ->
            if (exception != null) {
                // A 403 shows the server message after an activation prefix, while any other code
                // shows the message alone.
                if (exception.code == 403) {
                    // Show special Toast
                    Toast.makeText(this, "Requiere activar: ${exception.message}", Toast.LENGTH_LONG).show()
                } else {
                    // Normal Toast
                    Toast.makeText(this, exception.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        // ---- Loading ----
        eventViewModel.loading.observe(this) { isLoading ->
            if (isLoading != null) {
                // A null value leaves the overlay's visibility as it was.
                binding.loadingRoot.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    private fun initListeners() {

        // The clicked position is used directly as an index into channels.
        binding.recycler.setOnItemClickListener { _, _, position, _ ->

                       val channel = channels[position]
                       startActivity(
                           Utils.toPlayerIntent(
                               this,
                               channel,
                               agent
                           )
                       )

        }
    }





}
