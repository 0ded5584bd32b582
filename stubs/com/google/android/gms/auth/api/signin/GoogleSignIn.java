// Stand-in for Google Sign-In com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth):
// signs in with an account of the device (see internal.SignInHubActivity). The account and its store
// are the served play-services-base classes GoogleSignInAccount and internal.Storage.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

import com.google.android.gms.auth.api.signin.internal.Storage;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        Storage storage = Storage.getInstance(context);
        GoogleSignInAccount account = storage.getSavedDefaultGoogleSignInAccount();
        GoogleSignInOptions options = storage.getSavedDefaultGoogleSignInOptions();
        // The sign-in granted the scopes its options asked for; the store keeps them with the options.
        return account == null || options == null ? account : account.requestExtraScopes(options.getScopeArray());
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }
}
