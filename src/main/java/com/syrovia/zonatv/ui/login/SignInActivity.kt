/*
 * Offers Google sign-in from a single button and handles the account that comes back. onCreate
 * builds a GoogleSignInClient that requests an ID token for the configured web client and the
 * user's email. A click first checks for a network, then launches the sign-in intent through
 * BetterActivityResult. On RESULT_OK it passes the account task to handleSignInResult, which reads
 * the account fields and prints them, or shows an error toast if the task failed.
 */
package com.syrovia.zonatv.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.syrovia.zonatv.R
import com.syrovia.zonatv.databinding.ActivitySignInBinding
import com.syrovia.zonatv.ui.manager.BetterActivityResult
import com.syrovia.zonatv.util.Utils

class SignInActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySignInBinding
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * The launcher is created while the activity is being constructed, before onCreate runs, so it
     * already exists when a click launches sign-in.
     */
    private val activityLauncher: BetterActivityResult<Intent, ActivityResult> = BetterActivityResult.registerActivityForResult(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // requestIdToken takes the server's web client ID from resources, and the token is issued
        // for that client.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.web_client_id))
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // signIn only runs from this click, so mGoogleSignInClient is always set before it is
        // used.
        binding.linearLayoutGoogleLogin.setOnClickListener {
            signIn()
        }
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    private fun signIn() {
        if (Utils().isNetworkAvailable(this)) {
            val signInIntent: Intent = mGoogleSignInClient.signInIntent
            // A cancelled or failed sign-in returns a code other than RESULT_OK and is dropped
            // without any message.
            activityLauncher.launch(signInIntent) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                    handleSignInResult(task)
                }
            }
        } else {
            showToast(getString(R.string.no_data_found))
        }
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed, and the catch block below turns
            // that into the error toast.
            val acct: GoogleSignInAccount = completedTask.getResult(ApiException::class.java)
            if (acct.idToken == null) {
                showToast("Error intente nuevamente o use otra cuenta")
            }

            val id: String? = acct.id
            val displayName: String? = acct.displayName
            val familyName: String? = acct.familyName
            val givenName: String? = acct.givenName
            val email: String? = acct.email
            val authCode: String? = acct.serverAuthCode
            // photoUrl may be null, in which case photo becomes an empty string rather than null.
            val photo: String? =
                if (acct.photoUrl != null) acct.photoUrl.toString() else ""

            println("jdoe: id: $id displayName: $displayName email: $email photo: $photo  familyName: $familyName  givenName: $givenName")
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("Error intente nuevamente o use otra cuenta")
        }
    }

}
