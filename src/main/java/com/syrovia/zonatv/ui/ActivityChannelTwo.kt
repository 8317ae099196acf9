/*
 * Shows one category screen of channels grouped under options. It reads path, title and agent from
 * the launching intent and asks the view model to load categories. Its observer copies options and
 * channels into lists that belong to the activity and that the adapters hold by reference, then
 * narrows the shown channels to the first option's category. Picking an option in the grid or in
 * the horizontal recycler filters the channels again, and picking a channel opens the player.
 * initObservable must run after the adapters are created, because its callback notifies those
 * lateinit adapters.
 */
package com.syrovia.zonatv.ui

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrovia.zonatv.R
import com.syrovia.zonatv.databinding.ActivityChannelTwoBinding
import com.syrovia.zonatv.model.ChannelItem
import com.syrovia.zonatv.model.OptionsItem
import com.syrovia.zonatv.pref.PreferencesManager
import com.syrovia.zonatv.ui.adapter.ChannelAdapter
import com.syrovia.zonatv.ui.adapter.OptionAdapter
import com.syrovia.zonatv.ui.adapter.OptionRecyclerAdapter
import com.syrovia.zonatv.ui.viewmodel.CategorylistViewModel
import com.syrovia.zonatv.util.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ActivityChannelTwo : AppCompatActivity() {

    private val viewModel: CategorylistViewModel by viewModel()
    private val recyclerAdapter: OptionRecyclerAdapter by inject()
    private val prefs: PreferencesManager by inject()

    private lateinit var binding: ActivityChannelTwoBinding
    private lateinit var channelAdapter: ChannelAdapter
    private lateinit var optionAdapter: OptionAdapter

    /**
     * The channel grid shows this list. It is a subset of channels and is refilled in place, so
     * the adapter's reference stays valid.
     */
    private val filterChannels = mutableListOf<ChannelItem>()
    private val channels = mutableListOf<ChannelItem>()
    private val options = mutableListOf<OptionsItem>()

    /**
     * Set once in onCreate and passed to every player intent. It stays empty when the intent
     * carries no agent.
     */
    private var agent = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChannelTwoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        requestedOrientation = if (Utils().isTvDevice(this))
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        else
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT

        findViewById<TextView>(R.id.txtUserCode).text = prefs.getString("user_code")

        val path = intent.getStringExtra("path") ?: ""
        agent = intent?.getStringExtra("agent") ?: ""

        // Retry hides the no-internet panel and reloads the same path that onCreate used.
        binding.refreshRoot.buttonRefreshActivity.setOnClickListener {
            binding.refreshRoot.internet.visibility = View.GONE
            viewModel.loadCategories(path)
        }

        Utils().configureToolBar(intent.getStringExtra("title") ?: "", this)
        Utils().gridConfig(this, binding.recycler, true)
        Utils().gridList(this, binding.recyclerOptions, binding.recyclerPhBack)

        binding.recyclerOptions.requestFocus()

        // Only the path "movies" picks the movie row layout. Any other value, including a missing
        // path, uses channel rows.
        channelAdapter = ChannelAdapter(
            this,
            if (path == "movies") R.layout.row_movies else R.layout.row_channels,
            filterChannels
        )
        binding.recycler.adapter = channelAdapter

        if (path == "movies") {
            binding.recycler.setSelector(ContextCompat.getDrawable(this, R.drawable.sl_movie_ripp))
        }

        // Any orientation other than portrait gets 4 columns, and portrait gets 2.
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT)
            binding.recycler.numColumns = 4
        else
            binding.recycler.numColumns = 2

        optionAdapter = OptionAdapter(this, R.layout.row_opciones_category, options)
        binding.recyclerOptions.adapter = optionAdapter

        binding.recyclerPh.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The horizontal recycler shares the options list through recyclerAdapter.options, and its
        // clicks go to selectedChannels.
        recyclerAdapter.setOnItemClickListener(onClickOptionItem)
        binding.recyclerPh.adapter = recyclerAdapter

        adapterListeners()
        initObservable()
        viewModel.loadCategories(path)
    }

    private fun initObservable() {
        viewModel.items.observe(this) { response ->
            channels.clear()
            options.clear()
            response?.let {
                options.addAll(it.options)
                channels.addAll(it.channels)
                recyclerAdapter.options = options
                optionAdapter.notifyDataSetChanged()
                // With options [A, B], the grid shows only channels whose category equals A's.
                // With no options, every channel is shown unfiltered.
                if (options.isNotEmpty()) {
                    selectedChannels(options[0])
                } else {
                    filterChannels.clear()
                    filterChannels.addAll(it.channels)
                }
                channelAdapter.notifyDataSetChanged()
            }
        }

        viewModel.error.observe(this) { error ->
            error?.let {
                // A 403 code adds an activation prefix to the message. Every other code shows the
                // message alone.
                if (it.code == 403) {
                    Toast.makeText(this, "Requiere activar: ${it.message}", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this, it.message, Toast.LENGTH_LONG).show()
                }
            }
        }

        viewModel.loading.observe(this) { isLoading ->
            isLoading?.let {
                binding.loadingRoot.loading.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }

    // Shows only the channels that belong to the selected option's category
    private fun selectedChannels(opt: OptionsItem) {
        filterChannels.clear()
        // Matching compares categories for equality and keeps the order of channels. When nothing
        // matches, the grid is left empty.
        val matching = channels.filter { it.category == opt.category }
        filterChannels.addAll(matching)
        channelAdapter.notifyDataSetChanged()
    }

    private fun adapterListeners() {
        binding.recyclerOptions.setOnItemClickListener { _, _, position, _ ->
            binding.recycler.visibility = View.VISIBLE
            binding.recycler.requestFocus()
            // position indexes options, the same list that backs optionAdapter.
            if (options.size > 0) selectedChannels(options[position])
        }
        binding.recycler.setOnItemClickListener { _, _, position, _ ->
            val item = filterChannels[position]
            startActivity(Utils.toPlayerIntent(this, item, agent))
        }
    }

    private val onClickOptionItem = object : OptionRecyclerAdapter.OnItemClickListener {
        override fun onClick(item: OptionsItem) {
            selectedChannels(item)
        }
    }
}
