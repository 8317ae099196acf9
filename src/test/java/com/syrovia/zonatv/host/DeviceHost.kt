/*
 * Runs the app interactively under Robolectric as one JUnit test: it boots a phone or TV from
 * system properties, starts SplashActivity, then takes one command per line from standard input
 * until input ends, quit is typed or no activity is left. stack is the back stack of activity
 * controllers. launch pushes onto it, and settle pushes when the top activity starts another and
 * pops when the top finishes. After each command settle runs the main looper until the app has
 * been quiet for about a second and prints the screen. While a dialog shows, commands act on it
 * before the activity beneath.
 */
package com.syrovia.zonatv.host

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrovia.zonatv.ui.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.system.exitProcess

/**
 * The host's part of running the app (not a test): a phone or TV device under Robolectric. It starts
 * SplashActivity, runs the main looper while the app's background calls finish, starts each activity
 * that the app asks for, prints each screen, and takes the user's input lines from standard input.
 * Run by run.sh: -Dzonatv.device=phone|tv, -Dzonatv.deviceId=ANDROID_ID.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceHost {
    /**
     * Controllers from bottom to top; the last is the foreground activity, and one covered by
     * another stays paused and stopped until settle restarts it.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /**
     * Toasts already printed; printScreen compares it with the shown count, so each batch of new
     * toasts prints once, with only the latest text.
     */
    private var toasts = 0
    private val top get() = stack.last().get()

    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        val tv = System.getProperty("zonatv.device", "phone") == "tv"
        Device.boot(tv, System.getProperty("zonatv.deviceId", "zonatv-host-device"))
        println("device: ${if (tv) "TV" else "phone"}, ANDROID_ID ${Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)}")

        launch(Robolectric.buildActivity(SplashActivity::class.java))
        settle()
        while (stack.isNotEmpty()) {
            print("> ")
            val line = readLine() ?: break
            // limit 3 keeps everything after the second space as one word, so "type ID hello
            // world" sets "hello world" and start gets all its pairs in words[2].
            val words = line.trim().split(" ", limit = 3)
            try {
                // A bad command (unknown view, missing word, non-number) only prints its
                // exception; settle still runs so any change it made is shown.
                if (!command(words)) break
            } catch (e: Exception) {
                println("! ${e.javaClass.simpleName}: ${e.message}")
            }
            settle()
        }
        println("app closed")
    }

    /** Carries out one input line; false ends the session. */
    private fun command(words: List<String>): Boolean {
        val dialog = openDialog()
        when (words[0]) {
            "click" -> find(words[1], dialog).performClick()
            "item" -> clickItem(find(words[1], dialog), words[2].toInt())
            "type" -> (find(words[1], dialog) as EditText).setText(words.getOrElse(2) { "" })
            "key" -> {
                // keyCodeFromString needs the KEYCODE_ prefix, so "key DPAD_CENTER" becomes
                // KEYCODE_DPAD_CENTER; an unknown name gives KEYCODE_UNKNOWN.
                val code = KeyEvent.keyCodeFromString("KEYCODE_${words[1]}")
                for (action in intArrayOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                    if (dialog != null) dialog.dispatchKeyEvent(KeyEvent(action, code))
                    else top.dispatchKeyEvent(KeyEvent(action, code))
                }
            }
            "back" -> if (dialog != null) dialog.onBackPressed() else top.onBackPressed()
            "start" -> {
                // Short names are taken from com.syrovia.zonatv.ui, so "start SplashActivity"
                // loads com.syrovia.zonatv.ui.SplashActivity; names starting with com. are used
                // whole.
                val name = words[1].let { if (it.startsWith("com.")) it else "com.syrovia.zonatv.ui.$it" }
                val intent = Intent(top, Class.forName(name))
                // Pairs are split on spaces and put as string extras; a pair without = fails
                // destructuring, and run prints the exception.
                words.getOrNull(2)?.split(" ")?.forEach {
                    val (key, value) = it.split("=", limit = 2)
                    intent.putExtra(key, value)
                }
                launch(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), intent))
                return true
            }
            "screen" -> { printScreen(); return true }
            "quit" -> return false
            else -> println("commands: click ID | item ID N | type ID TEXT | key NAME | back | start ACTIVITY K=V... | screen | quit")
        }
        return true
    }

    private fun find(idName: String, dialog: Dialog?): View {
        val id = top.resources.getIdentifier(idName, "id", top.packageName)
        return dialog?.findViewById<View>(id) ?: top.findViewById(id) ?: error("no view $idName")
    }

    private fun clickItem(view: View, position: Int) {
        when (view) {
            is AdapterView<*> -> {
                // A fresh row from the adapter lets performItemClick reach the item listener with
                // a view, position and id, whether or not the row is on screen.
                val row = view.adapter.getView(position, null, view)
                view.performItemClick(row, position, view.adapter.getItemId(position))
            }
            is RecyclerView -> view.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            is ViewGroup -> clickItem(view.getChildAt(0), position) // a ViewPager2 holds its RecyclerView
            else -> error("${view.javaClass.simpleName} has no items")
        }
    }

    private fun launch(controller: ActivityController<out Activity>) {
        stack.lastOrNull()?.pause()?.stop()
        stack.add(controller)
        controller.setup()
    }

    /**
     * Runs the main looper until the app has been quiet for a second (background calls posted
     * their results), following the activities it starts and finishes; then prints the screen.
     */
    private fun settle() {
        // Counts passes in a row with nothing happening; ten passes with 100 ms sleeps make the
        // second of quiet, and the 20 s deadline caps the wait.
        var quiet = 0
        val deadline = System.currentTimeMillis() + 20_000
        while (quiet < 10 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            var changed = false
            // Takes one recorded start per pass, so a chain of activities starting others is
            // followed over several passes.
            val started = stack.lastOrNull()?.let { shadowOf(it.get()).nextStartedActivity }
            if (started?.component != null) {
                val cls = Class.forName(started.component!!.className).asSubclass(Activity::class.java)
                println("== started ${cls.simpleName} ${started.extras?.keySet()?.associateWith { started.extras!!.get(it) } ?: ""}")
                stack.lastOrNull()?.pause()?.stop()
                val controller = Robolectric.buildActivity(cls, started)
                stack.add(controller)
                controller.setup()
                changed = true
            } else if (started != null) {
                println("== intent ${started.action} ${started.data}")
            }
            // A loop, because an activity uncovered here may itself have finished while covered,
            // and it is then popped on the same pass.
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                println("== finished ${stack.last().get().javaClass.simpleName}")
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.restart()?.resume()
                changed = true
            }
            // The last activity finished: there is nothing to print, and run's loop ends on the
            // empty stack.
            if (stack.isEmpty()) return
            quiet = if (changed || !shadowOf(Looper.getMainLooper()).isIdle) 0 else quiet + 1
            Thread.sleep(100)
        }
        printScreen()
    }

    private fun openDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    private fun printScreen() {
        val shown = shadowOf(RuntimeEnvironment.getApplication()).shownToasts.size
        if (shown > toasts) {
            println("toast: ${ShadowToast.getTextOfLatestToast()}")
            toasts = shown
        }
        println("screen: ${top.javaClass.simpleName}")
        printViews(top.window.decorView, "  ")
        openDialog()?.let {
            println("dialog:")
            printViews(it.window!!.decorView, "  ")
        }
    }

    /** Visible views with their ids: texts, and lists with their rows. */
    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        // Only ids whose top byte is 0x7f, the app's own resources such as 0x7f0a0123, are named;
        // framework and generated ids print as [].
        val id = if (view.id != View.NO_ID && view.id ushr 24 == 0x7f) view.resources.getResourceEntryName(view.id) else ""
        when (view) {
            is AdapterView<*> -> println("$indent[$id] list of ${view.adapter?.count ?: 0}")
            is RecyclerView -> println("$indent[$id] list of ${view.adapter?.itemCount ?: 0}")
            is WebView -> shadowOf(view).let { println("$indent[$id] web page ${it.lastLoadedUrl} ${it.lastAdditionalHttpHeaders}") }
            is TextView -> if (view.text.isNotEmpty() || view is EditText) println("$indent[$id] ${view.text}")
        }
        // AdapterView rows are made fresh from the adapter, so every row prints with its position,
        // on screen or not; RecyclerView rows print as its children.
        if (view is AdapterView<*>) {
            val adapter = view.adapter ?: return
            for (i in 0 until adapter.count) printViews(adapter.getView(i, null, view), "$indent  $i: ")
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) printViews(view.getChildAt(i), indent)
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // JUnitCore runs the single test under the runner named by @RunWith; the exit code is
            // 0 only if it passed.
            val result = JUnitCore().run(DeviceHost::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
