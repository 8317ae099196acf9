package com.syrovia.zonatv.ui

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.syrovia.zonatv.R
import com.syrovia.zonatv.application.ZoneApplication
import com.syrovia.zonatv.databinding.ActivityHomeBinding
import com.syrovia.zonatv.model.HomeItem
import com.syrovia.zonatv.model.SliderItem
import com.syrovia.zonatv.pref.PreferencesManager
import com.syrovia.zonatv.ui.adapter.CategoriesAdapter
import com.syrovia.zonatv.ui.adapter.HomeViewPagerAdapter
import com.syrovia.zonatv.ui.viewmodel.HomeViewModel
import com.syrovia.zonatv.util.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The phone home: what HomeTvActivity does for TVs, on ActivityHomeBinding's views. Its slides
 * open VideoPhoneActivity.
 */
class HomeActivity : AppCompatActivity() {
    private val homeViewModel: HomeViewModel by viewModel()
    private val prefs: PreferencesManager by inject()

    private lateinit var binding: ActivityHomeBinding
    private lateinit var categoriesAdapter: CategoriesAdapter
    private val categories: MutableList<HomeItem> = mutableListOf()
    private val viewPagerAdapter = HomeViewPagerAdapter(object : HomeViewPagerAdapter.OnItemClickListener {
        override fun onClick(item: SliderItem) = openSlide(item, VideoPhoneActivity::class.java)
    })
    private val adultTaps = AdultTaps(this)
    private val backToExit = BackToExit(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.txtUserCode.text = prefs.getString("user_code")
        binding.viewPagerEvents.adapter = viewPagerAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPagerEvents) { _, _ -> }.attach()

        val bundle = Bundle()
        bundle.putString("device_type", "phone")
        ZoneApplication.firebaseAnalytics.logEvent("eventDeviceType", bundle)

        binding.newEvents.setOnClickListener { goToEvents() }
        // Five taps on the hidden button open the adult code dialog.
        binding.homeOcultPh.setOnClickListener { adultTaps.tap() }

        categoriesAdapter = CategoriesAdapter(this, R.layout.row_categories, categories)
        binding.recyclerCategorias.numColumns =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 1 else 2
        binding.recyclerCategorias.adapter = categoriesAdapter
        binding.recyclerCategorias.setOnItemClickListener { _, _, i, _ ->
            goToChannels(categories[i])
        }

        observeHome(homeViewModel, binding.loader, ::getStatus) { response ->
            categories.clear()
            categories.addAll(response.categories)
            viewPagerAdapter.sliders = response.slider
            categoriesAdapter.notifyDataSetChanged()
        }
        getStatus()
    }

    private fun getStatus() {
        homeViewModel.fetchStatus(Utils().getDeviceID(this))
    }

    override fun onBackPressed() {
        if (backToExit.pressed()) super.onBackPressed()
    }
}
