// Stand-in for Google Sign-In's sign-in screen (com.google.android.gms.auth.api.signin.internal.
// SignInHubActivity): it signs in the first Google account of the device (AccountManager, type
// "com.google"), granting the scopes the options ask for, saves it where
// GoogleSignIn.getLastSignedInAccount reads it and answers RESULT_OK; with no such account it answers
// RESULT_CANCELED. No server is asked.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SignInHubActivity extends Activity {

    public static final String EXTRA_OPTIONS = "com.google.android.gms.auth.api.signin.OPTIONS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInOptions options = getIntent().getParcelableExtra(EXTRA_OPTIONS);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (options == null || accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            // The first account is taken without asking; the library lets the user choose one.
            GoogleSignInAccount account = GoogleSignInAccount.fromAccount(accounts[0]).requestExtraScopes(options.getScopeArray());
            Storage.getInstance(this).saveDefaultGoogleSignInAccount(account, options);
            setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        }
        finish();
    }
}
