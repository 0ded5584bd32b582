// Stand-in for the Google Drive Android API com.google.android.gms.drive.Drive (play-services-drive,
// not served; the service it used is gone): the clients of a small file store kept on this device,
// one folder per signed-in account (see DriveResourceClient).
package com.google.android.gms.drive;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;

import java.io.File;

public final class Drive {

    public static final Scope SCOPE_FILE = new Scope("https://www.googleapis.com/auth/drive.file");

    private Drive() {
    }

    public static DriveClient getDriveClient(Context context, GoogleSignInAccount account) {
        checkAccount(account);
        return new DriveClient();
    }

    public static DriveResourceClient getDriveResourceClient(Context context, GoogleSignInAccount account) {
        checkAccount(account);
        return new DriveResourceClient(new File(new File(context.getFilesDir(), "drive"), account.getEmail()));
    }

    private static void checkAccount(GoogleSignInAccount account) {
        Preconditions.checkNotNull(account);
        Preconditions.checkArgument(account.getRequestedScopes().contains(SCOPE_FILE),
                "You must request a Drive scope in order to interact with the Drive API.");
    }
}
