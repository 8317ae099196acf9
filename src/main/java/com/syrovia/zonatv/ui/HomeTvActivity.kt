/*
 * Runs the home screen for TV and phones. onCreate inflates the layout, wires focus, click and
 * paging listeners, then asks the view model for status using the device ID. When observeHome
 * delivers a response, the category and slider lists are refilled and handed to their adapters.
 * Auto-advance of the slider uses one Runnable on a main-thread Handler: each page selection
 * replaces it and schedules it after sliderTimer. Pager focus cancels the pending step and losing
 * focus reschedules it. Back presses go through BackToExit, and hidden-button taps go through
 * AdultTaps.
 */
package com.syrovia.zonatv.ui

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.syrovia.zonatv.R
import com.syrovia.zonatv.application.ZoneApplication
import com.syrovia.zonatv.databinding.ActivityHomeTvBinding
import com.syrovia.zonatv.model.HomeItem
import com.syrovia.zonatv.model.SliderItem
import com.syrovia.zonatv.pref.PreferencesManager
import com.syrovia.zonatv.ui.adapter.CategoriesAdapter
import com.syrovia.zonatv.ui.adapter.HomeViewPagerAdapter
import com.syrovia.zonatv.ui.viewmodel.HomeViewModel
import com.syrovia.zonatv.util.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeTvActivity : AppCompatActivity() {
    private val homeViewModel: HomeViewModel by viewModel()

    private val prefs: PreferencesManager by inject()


    private lateinit var binding: ActivityHomeTvBinding
    private lateinit var categoriesAdapter: CategoriesAdapter
    private lateinit var viewPagerAdapter: HomeViewPagerAdapter
    /**
     * This same list instance is given to CategoriesAdapter, so it is cleared and refilled in
     * place rather than replaced, and notifyDataSetChanged then shows the new rows.
     */
    private val categories: MutableList<HomeItem> = mutableListOf()
    /**
     * Indexed by the pager's currentItem in the click listener, so it must stay in step with what
     * viewPagerAdapter shows.
     */
    private val sliderItems: MutableList<SliderItem> = mutableListOf()
    private val adultTaps = AdultTaps(this)

    val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the latest slider step. It stays null until the first page is selected, so focus
     * changes before that schedule nothing.
     */
    var runnable: Runnable? = null
    /**
     * Delay in milliseconds between automatic slide changes.
     */
    private val sliderTimer = 3000L

    /**
     * initUI must run first, because listenerGrid and the observer's lambda use binding,
     * viewPagerAdapter and categoriesAdapter, which it assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUI()
        listenerGrid()
        initObservable()
        getStatus()

    }

    /**
     * Also passed to observeHome as a callback, so the status request can be repeated from there.
     */
    internal fun getStatus() {
        val deviceId = Utils().getDeviceID(this)
        homeViewModel.fetchStatus(deviceId)
    }

    private fun initUI() {
        val utils = Utils()
        val isTvDevice = utils.isTvDevice(this)

        binding.appbarTv.visibility = View.VISIBLE

        viewPagerAdapter =
            HomeViewPagerAdapter(onClickSliderItem)
        binding.eventViewPager.adapter = viewPagerAdapter
        binding.homeBtnOcultTv.setText(prefs.getString("user_code"))
        TabLayoutMediator(binding.tabLayout, binding.eventViewPager) { tab, position ->
            print("tab: $tab - position: $position")
        }.attach()

        // While the pager has focus, auto-advance is paused so the user can read or click the
        // current slide.
        binding.eventViewPager.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                runnable?.let { handler.removeCallbacks(it) }
                val scaleIn = AnimationUtils.loadAnimation(this.applicationContext,
                    R.anim.scale_in_tv
                )
                binding.eventViewPager.startAnimation(scaleIn)
                scaleIn.fillAfter = true
            } else {
                runnable?.let { handler.postDelayed(it, sliderTimer) }
                val scaleOut = AnimationUtils.loadAnimation(this.applicationContext,
                    R.anim.scale_out_tv
                )
                binding.eventViewPager.startAnimation(scaleOut)
                scaleOut.fillAfter = true
            }
        }

        binding.eventViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val activity = this@HomeTvActivity
                // Clears the handler's pending what-0 messages before a new step is built, so
                // earlier steps do not pile up.
                activity.handler.removeMessages(0)
                // Auto-advance the slider, wrapping back to the first page after the last one
                activity.runnable = Runnable {
                    binding.eventViewPager.currentItem = binding.eventViewPager.currentItem + 1
                    // The wrap check uses the position captured when the page was selected, not
                    // the updated currentItem. With itemCount 3, selecting page 2 schedules a step
                    // that ends on page 0.
                    if (position == binding.eventViewPager.adapter!!
                            .itemCount - 1
                    ) {
                        binding.eventViewPager.currentItem = 0
                    }
                }
                // If the adapter is null, no step is scheduled.
                binding.eventViewPager.adapter?.itemCount?.let {
                    if (position < it) {
                        runnable?.let {
                            activity.handler.postDelayed(
                                it,
                                sliderTimer
                            )
                        }
                    }
                }
            }
        })

        binding.eventViewPager.setOnClickListener {
            val selectedItem = binding.eventViewPager.currentItem
            // Throws if sliderItems is still empty, because currentItem is used directly as an
            // index.
            val sliderItem = sliderItems[selectedItem]
            if (sliderItem.path == null) {
                goToVideo(sliderItem, VideoTvActivity::class.java)
            } else {
                // A slider item with a path is wrapped as a HomeItem with an empty fourth field,
                // so it can reuse the category navigation.
                val homeItem = HomeItem(
                    sliderItem.image,
                    sliderItem.path,
                    sliderItem.agent,
                    "",
                    sliderItem.category,
                    sliderItem.type
                )
                goToChannels(homeItem)
            }
        }

        val bundle = Bundle()
        bundle.putString("device_type", "tv")
        // The logged device_type is always "tv" on this screen, whatever isTvDevice returned.
        ZoneApplication.firebaseAnalytics.logEvent("eventDeviceType", bundle)

        // Swaps the row background to show focus for remote navigation. The events row below does
        // the same.
        binding.homeBtnOcultTv.setOnFocusChangeListener { view, b ->
            if (b) {
                binding.lyAction.background =
                    ContextCompat.getDrawable(this, R.drawable.z_logo_tv)
            } else {
                binding.lyAction.background =
                    ContextCompat.getDrawable(this, R.drawable.button_bg_transparent)
            }
        }

        binding.txtEvents.setOnFocusChangeListener { view, b ->
            if (b) {
                binding.lyEvents.background =
                    ContextCompat.getDrawable(this, R.drawable.z_logo_tv)
            } else {
                binding.lyEvents.background =
                    ContextCompat.getDrawable(this, R.drawable.button_bg_transparent)
            }
        }

        binding.txtEvents.setOnClickListener { goToEvents() }

        // Five clicks on the hidden button open the adult code dialog
        binding.homeBtnOcultTv.setOnClickListener { adultTaps.tap() }

        binding.recyclerCategorias.apply {
            isClickable = true
        }


        categoriesAdapter =
            CategoriesAdapter(
                this,
                R.layout.row_categories,
                categories
            )
        // Phone in landscape: 2 columns. TV: 2. Phone in portrait: 1.
        val numColumns = if (!isTvDevice && resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            2 // For smartphones not in portrait mode
        } else if (isTvDevice) {
            2 // For Google TV devices
        } else {
            1 // For smartphones in portrait mode
        }

        binding.recyclerCategorias.numColumns = numColumns
        binding.recyclerCategorias.adapter = categoriesAdapter
    }

    private fun initObservable() {
        // The lambda replaces both lists from the response. The pager gets the slider list by
        // assignment, while the grid is told to redraw.
        observeHome(homeViewModel, binding.loader, ::getStatus) { response ->
            categories.clear()
            sliderItems.clear()
            categories.addAll(response.categories)
            sliderItems.addAll(response.slider)
            viewPagerAdapter.sliders = sliderItems
            categoriesAdapter.notifyDataSetChanged()
        }
    }

    private fun listenerGrid() {
        binding.recyclerCategorias.setOnItemClickListener { _, _, i, l ->
            if (categories.size > 0) {
                val homeItem = categories[i]
                goToChannels(homeItem)
            }
        }
    }

    /**
     * Property initializers run when the activity is constructed, so this is set before onCreate
     * calls initUI, even though it is declared later.
     */
    private val onClickSliderItem = object : HomeViewPagerAdapter.OnItemClickListener {
        override fun onClick(item: SliderItem) = openSlide(item, VideoTvActivity::class.java)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending slider step so it does not run against a destroyed activity.
        runnable?.let { handler.removeCallbacks(it) }
    }

    private val backToExit = BackToExit(this)

    override fun onBackPressed() {
        // The default back behaviour runs only when pressed() returns true. Otherwise the press is
        // consumed.
        if (backToExit.pressed()) super.onBackPressed()
    }

}
