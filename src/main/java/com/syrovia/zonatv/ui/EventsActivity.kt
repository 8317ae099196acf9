/*
 * Shows the events fetched for this device, split into categories (leagues) that the user picks
 * from a grid on TV or a horizontal list on phones, and opens the player for the channel of a
 * tapped event. onCreate sets up the views and adapters, registers observers and click listeners,
 * then starts the fetch. Each events result refills the events and leagues lists, and
 * selectedOption rebuilds filterEvents from them. These lists are cleared and refilled in place
 * rather than reassigned, and notifyDataSetChanged is then called on the matching adapter.
 */
package com.syrovia.zonatv.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrovia.zonatv.AGENT_DEFAULT
import com.syrovia.zonatv.R
import com.syrovia.zonatv.databinding.ActivityEventsBinding
import com.syrovia.zonatv.model.NewEventItem
import com.syrovia.zonatv.model.OptionsItem
import com.syrovia.zonatv.pref.PreferencesManager
import com.syrovia.zonatv.ui.adapter.EventsAdapter
import com.syrovia.zonatv.ui.adapter.OptionAdapter
import com.syrovia.zonatv.ui.adapter.OptionRecyclerAdapter
import com.syrovia.zonatv.ui.viewmodel.NewEventViewModel
import com.syrovia.zonatv.util.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEventsBinding

    private lateinit var eventsAdapter: EventsAdapter
    private lateinit var optionAdapter: OptionAdapter
    private val prefs by inject<PreferencesManager>()

    private val eventViewModel: NewEventViewModel by viewModel()

    private val recyclerAdapter: OptionRecyclerAdapter by inject()

    /**
     * The events currently listed by eventsAdapter: the subset of events whose category matches
     * the selected option.
     */
    private var filterEvents = mutableListOf<NewEventItem>()
    /**
     * Every event from the last non-null response; selectedOption filters from this list, never
     * from filterEvents.
     */
    private var events = mutableListOf<NewEventItem>()
    private var leagues = mutableListOf<OptionsItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEventsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Landscape on TV devices and portrait on all others, both following the sensor.
        requestedOrientation = if (Utils().isTvDevice(this)) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        binding.zActionBar.imageViewLogo
            .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.krakentv_logo_ico))

        findViewById<TextView>(R.id.txtUserCode).text = prefs.getString("user_code")
        binding.refreshRoot.buttonRefreshActivity.setOnClickListener {
            binding.refreshRoot.internet.visibility = View.GONE
        }


        // "Eventos" is the fallback title when the launching intent has no "title" extra.
        Utils().configureToolBar(title = intent.getStringExtra("title") ?: "Eventos", activity = this)

        Utils().gridConfig(
            context = this,
            gridView = binding.gridViewEvents,
            hasOptions = true,
        )

        Utils().gridList(context = this, gridView = binding.gridViewOptions, linearLayout = binding.recyclerPhBack)

        eventsAdapter = EventsAdapter(this, R.layout.row_new_events, filterEvents)
        binding.gridViewEvents.adapter = eventsAdapter
        binding.gridViewEvents.numColumns = 1

        optionAdapter = OptionAdapter(this, R.layout.row_opciones_category, leagues)
        binding.gridViewOptions.adapter = optionAdapter

        binding.recyclerPhone.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Phone category taps go through selectedOption, just like taps on the TV options grid.
        recyclerAdapter.setOnItemClickListener(onClickOptionItem)
        binding.recyclerPhone.adapter = recyclerAdapter

        binding.gridViewOptions.requestFocus()

        // Observers and listeners are set up before fetchEvents is called below.
        initObservable()
        adapterListeners()

        val uuid = Utils().getDeviceID(this)
        eventViewModel.fetchEvents(uuid)
    }

    private val onClickOptionItem = object : OptionRecyclerAdapter.OnItemClickListener {
        override fun onClick(item: OptionsItem) {
            selectedOption(item)
        }
    }

    private fun initObservable() {
        eventViewModel.events.observe(this) { res ->
            leagues.clear()
            // Both lists are emptied on every emission, including a null result, before any new
            // data is added.
            events.clear()

            if (res != null) {
                leagues.addAll(res.leagues)
                events.addAll(res.events)

                recyclerAdapter.options = leagues
                optionAdapter.notifyDataSetChanged()
                // With categories present, the first one is selected by default. With none, every
                // event is shown unfiltered.
                if (leagues.isNotEmpty()) {
                    selectedOption(leagues[0])
                } else {
                    filterEvents.addAll(res.events)
                }
                eventsAdapter.notifyDataSetChanged()
            }
        }

        eventViewModel.error.observe(this) { err ->
            if (err != null) {
                // A 403 code gets an activation prefix in front of the server message.
                if (err.code == 403) {
                    Toast.makeText(this, "Requiere activar: ${err.message}", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this, err.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        eventViewModel.loading.observe(this) { isLoading ->
            if (isLoading != null) {
                // Null loading values leave the spinner as it is.
                binding.loadingRoot.loading.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }
    }

    private fun adapterListeners() {
        binding.gridViewOptions.setOnItemClickListener { _, _, position, _ ->
            binding.gridViewEvents.visibility = View.VISIBLE
            binding.gridViewEvents.requestFocus()
            // position indexes leagues directly, so this grid must be backed by the same leagues
            // list.
            if (leagues.size > 0) {
                selectedOption(leagues[position])
            }
        }

        binding.gridViewEvents.setOnItemClickListener { _, _, position, _ ->
            val ch = filterEvents[position].channel
            if (ch != null) {
                startActivity(Utils.toPlayerIntent(this, ch, AGENT_DEFAULT))
            }
        }
    }

    private fun selectedOption(opt: OptionsItem) {
        filterEvents.clear()
        // Matches on category equality. For example, events with categories A, B and A and an
        // option of category A give the two A events, kept in their original order.
        val newList = events.filter { e -> e.category == opt.category }
        filterEvents.addAll(newList)
        eventsAdapter.notifyDataSetChanged()
    }
}
