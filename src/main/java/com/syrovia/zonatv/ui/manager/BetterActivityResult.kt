package com.syrovia.zonatv.ui.manager

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * An Activity Result launcher registered once, when its owner is built, whose result goes to the
 * callback given to each launch.
 */
class BetterActivityResult<Input, Result> private constructor(
    caller: ActivityResultCaller,
    contract: ActivityResultContract<Input, Result>
) {
    private var onResult: ((Result) -> Unit)? = null
    private val launcher: ActivityResultLauncher<Input> =
        caller.registerForActivityResult(contract) { onResult?.invoke(it) }

    fun launch(input: Input, onResult: (Result) -> Unit) {
        this.onResult = onResult
        launcher.launch(input)
    }

    companion object {
        fun registerActivityForResult(caller: ActivityResultCaller): BetterActivityResult<Intent, ActivityResult> =
            BetterActivityResult(caller, ActivityResultContracts.StartActivityForResult())
    }
}
