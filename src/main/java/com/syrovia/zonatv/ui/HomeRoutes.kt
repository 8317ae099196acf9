package com.syrovia.zonatv.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syrovia.zonatv.ADULT_CODE
import com.syrovia.zonatv.AGENT_DEFAULT
import com.syrovia.zonatv.R
import com.syrovia.zonatv.application.ZoneApplication
import com.syrovia.zonatv.model.HomeItem
import com.syrovia.zonatv.model.HomeResponse
import com.syrovia.zonatv.model.SliderItem
import com.syrovia.zonatv.ui.viewmodel.HomeViewModel
import com.syrovia.zonatv.util.Utils

// What the phone home (HomeActivity) and the TV home (HomeTvActivity) do alike: their observers
// and every way out of them. Each passes the video player of its kind of device.

/**
 * Home items are requested only after the status check sends a non-null result, so getStatus
 * always comes before the list loads. showHome gets only responses that have categories.
 */
internal fun AppCompatActivity.observeHome(
    homeViewModel: HomeViewModel,
    loader: View,
    getStatus: () -> Unit,
    showHome: (HomeResponse) -> Unit
) {
    homeViewModel.validate.observe(this) { message ->
        if (message != null) {
            homeViewModel.loadHomeItems()
        }
    }
    homeViewModel.homeItems.observe(this) { response ->
        if (response.categories.isNotEmpty()) {
            // The lists are changed in place by showHome rather than replaced, because these
            // instances were handed to the adapters.
            showHome(response)
        }
    }
    homeViewModel.error.observe(this) { error ->
        if (error != null) {
            // A 403 shows a dialog whose action calls getStatus again, which restarts the
            // validate and load chain. Other codes only show a toast.
            if (error.code == 403) {
                val dialog =
                    Utils().dialog(this, true, error.message ?: "", error.token, {
                        getStatus()
                    })
                dialog.show()
            } else {
                Toast.makeText(this, error.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    homeViewModel.loading.observe(this) {
        if (it != null) {
            loader.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    // Each non-null message also starts a new status check.
    homeViewModel.message.observe(this) {
        if (it != null) {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            getStatus()
        }
    }
}

internal fun Activity.goToChannels(homeItem: HomeItem) {

    val bundle = Bundle()
    bundle.putString("category", homeItem.title)
    ZoneApplication.firebaseAnalytics.logEvent("actionChannelList", bundle)

    // Type "none" opens ActivityChannel. Any other value, including null, opens
    // ActivityChannelTwo. The title is sent as both the "category" and "title" extras.
    val intent =
        Intent(
            this, if (homeItem.type == "none") {
                ActivityChannel::class.java
            } else {
                ActivityChannelTwo::class.java
            }
        )
    intent.putExtra("path", homeItem.path)
    intent.putExtra("category", homeItem.title)
    intent.putExtra("agent", homeItem.agent)
    intent.putExtra("title", homeItem.title)
    intent.putExtra("description", homeItem.description)
    startActivity(intent)
}

internal fun Activity.openSlide(item: SliderItem, player: Class<out Activity>) {
    if (item.path == null) {
        goToVideo(item, player)
    } else if (item.path == "new_events") {
        val intent = Intent(this, EventsActivity::class.java)
        startActivity(intent)
    } else {
        val homeItem = HomeItem(
            item.image,
            item.path,
            item.agent,
            "",
            item.category,
            item.type
        )
        goToChannels(homeItem)
    }
}

internal fun Activity.goToVideo(channel: SliderItem, player: Class<out Activity>) {
    val intent =
        Intent(this, player)

    val bundle = Bundle()
    bundle.putString("channel", channel.canal)
    ZoneApplication.firebaseAnalytics.logEvent("actionSliderTvSelected", bundle)

    intent.putExtra("licenseType", channel.licenseType)
    intent.putExtra("canal", channel.canal)
    intent.putExtra("url", channel.url)
    // A null or empty agent is sent as the literal "agent". A null category or channelKid is
    // sent as an empty string.
    val agent = if (channel.agent.isNullOrEmpty()) "agent" else channel.agent
    intent.putExtra("agent", agent)
    intent.putExtra("category", if (channel.category == null) "" else channel.category)
    intent.putExtra("channelKid", if (channel.channelKid == null) "" else channel.channelKid)

    // The key and kid extras are added only for "clearkey". If channel.key is null, neither is
    // set.
    if (channel.licenseType == "clearkey") {
        channel.key?.let {
            intent.putExtra("key", it.key)
            intent.putExtra("kid", it.kid)
        }
    }
    startActivity(intent)
}

internal fun Activity.goToEvents() {
    val intent = Intent(this, EventsActivity::class.java)
    intent.putExtra("title", "Eventos 2023")
    startActivity(intent)
}

/**
 * Five clicks on the hidden button open the adult code dialog. The count resets only when the
 * fifth click opens the dialog, so the dialog appears on clicks 5, 10, 15 and so on.
 */
internal class AdultTaps(private val activity: Activity) {
    private var count = 0

    fun tap() {
        count++
        if (count == 5) {
            activity.showAdultDialog()
            count = 0
        }
    }
}

/**
 * The adult code dialog: only an exact match of the entered code opens the list, whose type
 * "none" sends goToChannels to ActivityChannel.
 */
internal fun Activity.showAdultDialog() {
    val dialogAdult =
        Utils().dialogAdult(this) { code ->
            if (code.length == 6 && code == ADULT_CODE) {
                val homeItemAdult = HomeItem(
                    null,
                    "adult",
                    AGENT_DEFAULT,
                    "",
                    "Adultos",
                    "none"
                )

                goToChannels(homeItemAdult)

                val bundle = Bundle()
                bundle.putString("category", "Adultos")
                ZoneApplication.firebaseAnalytics.logEvent("actionChannelList", bundle)
            } else {
                Toast.makeText(
                    this,
                    "Codigo incorrecto",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    dialogAdult.show()
}

/**
 * The first press shows the toast and records the time. A second press within 2000 ms exits. A
 * later press shows the toast again and records a new time.
 */
internal class BackToExit(private val activity: Activity) {
    private var backPressedTime: Long = 0

    fun pressed(): Boolean {
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            return true
        }
        Toast.makeText(activity, activity.getString(R.string.msg_back_app), Toast.LENGTH_LONG).show()
        backPressedTime = System.currentTimeMillis()
        return false
    }
}
