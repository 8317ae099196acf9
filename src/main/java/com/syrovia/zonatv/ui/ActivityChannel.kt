/*
 * Shows the items of one category in a grid and opens the player for a tapped item. The intent's
 * path extra picks the row layout, column count and whether events or categories are fetched. The
 * view model's items, error and loading LiveData drive the list, toasts and spinner.
 * initObservable runs before the adapter exists, which holds because LiveData only delivers to
 * observers once the activity is started, after onCreate returns.
 */
package com.syrovia.zonatv.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.view.View
import android.widget.AdapterView.OnItemClickListener
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.syrovia.zonatv.R
import com.syrovia.zonatv.databinding.ActivityChannelBinding
import com.syrovia.zonatv.model.ChannelItem
import com.syrovia.zonatv.pref.PreferencesManager
import com.syrovia.zonatv.ui.adapter.ChannelAdapter
import com.syrovia.zonatv.ui.viewmodel.CategorylistViewModel
import com.syrovia.zonatv.util.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityChannel : AppCompatActivity() {

    private val viewModel by viewModel<CategorylistViewModel>()
    private lateinit var binding: ActivityChannelBinding

    /**
     * Shared with the adapter: the items observer refills this list in place and the click
     * listener indexes it by grid position, so it must stay the same list object.
     */
    private val channels: MutableList<ChannelItem> = ArrayList()
    private lateinit var channelAdapter: ChannelAdapter
    private var categoryPath: String = ""
    private var agent: String = ""
    private var eventsUrl: String = ""
    private val prefs: PreferencesManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChannelBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        requestedOrientation =
            if (Utils().isTvDevice(this)) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        val txtUserCode = findViewById<TextView>(R.id.txtUserCode)

        txtUserCode.text = prefs.getString("user_code")

        categoryPath = intent.getStringExtra("path") ?: ""
        // Missing extras fall back to empty strings; agent goes into every player intent, and
        // eventsUrl is used only when path is events.
        agent = intent?.getStringExtra("agent") ?: ""
        eventsUrl = intent?.getStringExtra("description") ?: ""

        initObservable()

        // Hides the no-internet panel and repeats the same fetch the first load would have made.
        binding.refreshRoot.buttonRefreshActivity.setOnClickListener {
            binding.refreshRoot.internet.visibility = View.GONE

            if (categoryPath == "events") viewModel.fetchEvents(eventsUrl) else viewModel.loadCategories(categoryPath)
        }

        // For example, path movies picks row_movies and also gets the movie selector below; any
        // unknown path uses row_channels.
        val layout = when (categoryPath) {
            "movies" -> R.layout.row_movies
            "events" -> R.layout.row_events
            else -> R.layout.row_channels
        }

        channelAdapter = ChannelAdapter(this@ActivityChannel, layout, channels)
        channelAdapter.setType(categoryPath)

        binding.recycler.adapter = channelAdapter

        if (categoryPath == "movies")
            binding.recycler.selector = ContextCompat.getDrawable(this, R.drawable.sl_movie_ripp)

        binding.recycler.requestFocus()
        // Events always get one column; other paths get 2 columns in portrait and 4 in any other
        // orientation.
        binding.recycler.numColumns =
            if (categoryPath == "events") 1 else if (resources.configuration.orientation == ORIENTATION_PORTRAIT) 2 else 4

        initListeners()

        // Without a network, neither the toolbar setup nor the first load happens here; the
        // refresh button loads the list.
        if (Utils().isNetworkAvailable(this)) {
            Utils().configureToolBar(intent?.getStringExtra("title") ?: "", this)

            Utils().gridConfig(this, binding.recycler, false)

            if (categoryPath == "events")
                viewModel.fetchEvents(eventsUrl)
            else
                viewModel.loadCategories(categoryPath)

        }
    }

    private fun initObservable() {
        viewModel.items.observe(this) {
            // The list is cleared before the null check, and only a non-null result refills it and
            // redraws the grid.
            channels.clear()
            if (it != null) {
                channels.addAll(it.channels)
                channelAdapter.notifyDataSetChanged()
            }
        }

        viewModel.error.observe(this) {
            if (it != null) {
                // A 403 code prefixes the message with an activation notice; any other code shows
                // the message unchanged.
                if (it.code == 403)
                    Toast.makeText(
                        this,
                        "Require activar: ${it.message}",
                        Toast.LENGTH_LONG
                    ).show()
                else
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG)
                        .show()
            }
        }

        viewModel.loading.observe(this) {
            if (it != null) binding.loadingRoot.loading.visibility =
                (if (it) View.VISIBLE else View.GONE)
        }
    }

    private fun initListeners() {
        binding.recycler.onItemClickListener =
            OnItemClickListener { _, _, position, _ ->
                val channel = channels[position]
                startActivity(Utils.toPlayerIntent(this, channel, agent))
            }
    }
}
