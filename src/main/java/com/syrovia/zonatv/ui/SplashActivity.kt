/*
 * Runs the startup checks at launch, then either opens a home screen or closes. onCreate attaches
 * observers to the SplashViewModel LiveData and only then calls verifyVersion. A delivered
 * eventUrl is saved in PreferencesManager and starts device verification. A 403 validation error
 * opens an activation dialog whose input goes to registerDevice. Either success message leads to
 * gotoHome, which reads eventUrl back from the same preference key, while other errors end the
 * activity.
 */
package com.syrovia.zonatv.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.syrovia.zonatv.BuildConfig
import com.syrovia.zonatv.databinding.ActivitySplashBinding
import com.syrovia.zonatv.model.CustomError
import com.syrovia.zonatv.pref.PreferencesManager
import com.syrovia.zonatv.ui.viewmodel.SplashViewModel
import com.syrovia.zonatv.util.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplashBinding
    private val viewModel: SplashViewModel by viewModel()
    private val prefs: PreferencesManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.txtVersion.text = "Version: ${BuildConfig.VERSION_NAME}"

        initObservable()
        viewModel.verifyVersion()
    }

    private fun initObservable() {
        viewModel.eventUrl.observe(this) {
            it?.apply {
                // Saved under "eventUrl" because gotoHome reads this key back and passes it to the
                // home screen.
                prefs.setValue("eventUrl", this)
                doValidate()
            }
        }

        viewModel.deviceSuccess.observe(this) {
            it?.apply {
                Toast.makeText(this@SplashActivity, it, Toast.LENGTH_SHORT).show()
                gotoHome()
            }
        }

        viewModel.successRegister.observe(this) {
            it?.apply {
                Toast.makeText(this@SplashActivity, it, Toast.LENGTH_SHORT).show()
                gotoHome()
            }
        }

        viewModel.error.observe(this) {
            it?.apply {
                // A 403 shows a dialog built with the error's message and token, and its callback
                // finishes the activity. Any other code shows the message as a toast and finishes
                // at once.
                if (code == 403) {
                    Utils().dialog(this@SplashActivity, false, message ?: "", token, {
                        finish()
                    }).show()
                } else {
                    Toast.makeText(this@SplashActivity, message, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }

        viewModel.errorValidate.observe(this) {
            it?.apply {
                // A 403 starts activation in place. Any other code opens the signup page and then
                // closes the splash.
                if (code == 403) {
                    doRegister()
                } else {
                    var msg: String? = message
                    // Open the registration page in Chrome
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://signup.example/registrar")
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage("com.android.chrome")
                    // If no activity can handle the intent restricted to that package, the toast
                    // shows the exception's message instead of the server message.
                    try {
                        startActivity(intent)
                    } catch (ex: ActivityNotFoundException) {
                        msg = ex.message
                    }

                    Toast.makeText(this@SplashActivity, msg, Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }

        viewModel.loading.observe(this) {
            it?.apply {
                // A null value is skipped by the safe call, so visibility stays as it was.
                binding.loading.visibility = if (this) View.VISIBLE else View.GONE
            }
        }
    }

    private fun doValidate() {
        val deviceID = Utils().getDeviceID(this)
        viewModel.verifyDevice(deviceID, prefs)
    }

    private fun doRegister() {
        Utils().dialogActivate(this, {
            finish()
        }, {
            // The first callback finishes the activity. The second sends the dialog's value, with
            // the device ID from the same helper used in doValidate, to registerDevice.
            viewModel.registerDevice(it, Utils().getDeviceID(this), prefs)
        }).show()
    }

    private fun gotoHome() {
        val clazz =
            if (Utils().isTvDevice(this)) HomeTvActivity::class.java else HomeActivity::class.java
        val intent = Intent(this, clazz)
        intent.putExtra("eventUrl", prefs.getString("eventUrl"))
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from home does not return
        // here.
        finish()
    }
}
