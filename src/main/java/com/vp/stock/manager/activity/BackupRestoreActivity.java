/*
 * Drives backup and restore of the app's database, with the results of the Google Drive and
 * local-file flows arriving in onActivityResult. A sign-in or Drive backup result builds Drive
 * clients for the last signed-in Google account, and a Drive backup result also gives the database
 * file path to a DriveManager and connects it; a picked local file is imported through
 * DatabaseImporter. The activity is the StatusListener and ImportListener for these helpers, and
 * their callbacks write the outcome into the title, progress bar and done button. Clicks are wired
 * in onStart, and navigateToNextScreen leaves for the main or intro screen.
 */
package com.vp.stock.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.backup.DatabaseHelper;
import app.backup.DatabaseImporter;
import app.backup.DriveManager;
import app.backup.ImportListener;
import app.backup.StatusListener;
import app.jobs.AddCustomerClickListener;
import app.jobs.BackupSalesCameraClickListener;
import app.jobs.DialogDismissListener;
import app.jobs.NavigationClickListener;
import app.jobs.OptionClickListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.drive.Drive;
import com.vp.stock.manager.MainActivity;
import com.vp.stock.manager.R;
import com.vp.stock.manager.VPStockApplication;
import com.vp.stock.manager.database.AppDatabase;

import utils.FontUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import prefs.MyPreferences;

public final class BackupRestoreActivity extends AppCompatActivity implements StatusListener, ImportListener {
    public LinkedHashMap viewCache = new LinkedHashMap();
    public MyPreferences dbHelper;
    public DatabaseImporter exportDbUtil;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);

        // onCreate throws unless VPStockApplication.onCreate has already set the shared database.
        if (VPStockApplication.database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbInistance");
            throw null;
        }

        dbHelper = new MyPreferences(this);
        exportDbUtil = new DatabaseImporter(this, this);


        // dbName already holds "stock_db" here, because the instance initializer runs before
        // onCreate.
        DatabaseHelper mDbHelper = new DatabaseHelper(this.getApplicationContext(), dbName);
    }

    /**
     * onActivityResult tells the flows apart by these request codes, so requestLocalFile must stay
     * different from the other two.
     */
    public final int requestSignIn = 1;
    public final int requestDriveBackup = 2;
    public final int requestLocalFile = 2222;
    public String dbName;

    public static final int emptyFlag = 0;

    { Environment.getExternalStorageDirectory().getAbsolutePath(); dbName = "stock_db"; }


    // Looks a view up by id once and caches it.
    public final View findCachedViewById(int id) {
        Map cache = this.viewCache;
        View view = (View) cache.get(id);
        // A null lookup is not stored, so a missing view is searched for again on each call.
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public final void onActivityResult(
            int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes other than 1, 2 and 2222 fall through with no effect, as do results for 1 and 2
        // that are not RESULT_OK.
        if (requestCode != this.requestSignIn && requestCode != this.requestDriveBackup) {
            if (requestCode == this.requestLocalFile) {
                // A cancelled pick flips back one page, asks for a backup file in red, hides the
                // progress bar and relabels the done button Skip; any other result code is
                // ignored.
                if (resultCode == RESULT_OK) {
                    // A successful pick with no Intent or no Uri does nothing.
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        Intrinsics.checkNotNull(uri);
                        AppDatabase.INSTANCE = null;
                        DatabaseImporter importer = exportDbUtil;
                        if (importer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("exportDbUtil");
                            throw null;
                        }
                        importer.importDatabase(uri);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    ((ViewFlipper) this.findCachedViewById(R.id.viewFlipper)).showPrevious();
                    ((AppCompatTextView) this.findCachedViewById(R.id.txtTitle3)).setTextColor(ContextCompat.getColor(this, R.color.red));
                    ((AppCompatTextView) this.findCachedViewById(R.id.txtTitle3)).setText("Select backup File");
                    ((ProgressBar) this.findCachedViewById(R.id.progress)).setVisibility(View.GONE);
                    ((AppCompatButton) this.findCachedViewById(R.id.btnDoneRestore)).setText("Skip");
                }
            }
        } else if (resultCode == RESULT_OK) {
            // getLastSignedInAccount returns null when no one is signed in, and then no Drive
            // client is built.
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
            if (account != null) {
                Drive.getDriveClient(this, account);
            }

            if (account != null) {
                Drive.getDriveResourceClient(this, account);
            }

            // With the codes 1 and 2 this reduces to requestCode == requestDriveBackup, so a
            // sign-in result only builds the clients above.
            if (requestCode != this.requestSignIn && requestCode == this.requestDriveBackup) {
                ((ProgressBar)this.findCachedViewById(R.id.progress)).setVisibility(View.VISIBLE);
                // getWritableDatabase opens or creates the database, and its file path is what
                // DriveManager receives.
                String dbPath = AppDatabase.getInstance(this).getOpenHelper().getWritableDatabase().getPath();
                DriveManager drive = new DriveManager(this, dbPath, this);
                drive.connect(account, 1);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Typeface iconTypeface = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT);
        Typeface solidIconTypeface = FontUtils.getTypeface(this, FontUtils.ICON_FONT_SOLID);
        ((AppCompatTextView) this.findCachedViewById(R.id.txtIconLogo)).setTypeface(iconTypeface);
        ((TextView) this.findCachedViewById(R.id.txtIconLocal)).setTypeface(solidIconTypeface);
        ((TextView) this.findCachedViewById(R.id.txtIconDrive)).setTypeface(solidIconTypeface);
        ((TextView) this.findCachedViewById(R.id.txtIconLocalSelect)).setTypeface(solidIconTypeface);

        // Only while the flipper shows its first page does the logo get the "account_circle" text,
        // drawn in the material icon typeface set just above.
        if (((ViewFlipper)findCachedViewById(R.id.viewFlipper)).getDisplayedChild() == 0) {
            ((AppCompatTextView) findCachedViewById(R.id.txtIconLogo)).setText("account_circle");
        }
        ((AppCompatButton)this.findCachedViewById(R.id.btnNext)).setOnClickListener(new DialogDismissListener(1, this));
        ((AppCompatButton)this.findCachedViewById(R.id.btnSkipBackup)).setOnClickListener(new AddCustomerClickListener(this, 1));
        ((AppCompatButton)this.findCachedViewById(R.id.btnDoneRestore)).setOnClickListener(new OptionClickListener(1, this));
        ((AppCompatButton)this.findCachedViewById(R.id.btnBack)).setOnClickListener(new BackupSalesCameraClickListener(this,0));
        ((LinearLayout)this.findCachedViewById(R.id.layoutLocalStorageSelect)).setOnClickListener(new NavigationClickListener(this, 1));
        }

    /**
     * Goes to MainActivity when the "intro_screen_status" flag in the "vpnews24" preferences is
     * true, else to IntroScreenActivity; the flag defaults to false, so a fresh install goes to
     * the intro. finish removes this screen from the back stack.
     */
    public final void navigateToNextScreen() {
        Context applicationContext = getApplicationContext();
        SharedPreferences sharedPreferences;
        if (applicationContext != null) {
            sharedPreferences = applicationContext.getSharedPreferences("vpnews24", Context.MODE_PRIVATE);
        } else {
            sharedPreferences = null;
        }
        // Throws only when no application context was available.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        Intent intent = sharedPreferences.getBoolean("intro_screen_status", false)
                ? new Intent(this.getApplicationContext(), MainActivity.class)
                : new Intent(this.getApplicationContext(), IntroScreenActivity.class);
        this.startActivity(intent);
        this.finish();
    }


    @Override
    public final void showError(String title, String message) {
        AppCompatTextView txtTitle = (AppCompatTextView) this.findCachedViewById(R.id.txtTitle3);
        txtTitle.setText(title);

        // message must be non-null, since indexOf is called on it; a message containing
        // "corrupted", such as "file corrupted", replaces the title with a fixed red notice.
        if (message.indexOf("corrupted") >= 0) {
            ((AppCompatTextView) this.findCachedViewById(R.id.txtTitle3)).setText("Backup file corrupted or selected invalid file");
            ((AppCompatTextView) this.findCachedViewById(R.id.txtTitle3)).setTextColor(ContextCompat.getColor(this, R.color.red));
        }

        (findCachedViewById(R.id.btnBack)).setVisibility(View.VISIBLE);

        ProgressBar progress = (ProgressBar) this.findCachedViewById(R.id.progress);
        progress.setVisibility(View.GONE);

        // Unlike showMessage and reportError, an error leaves the button labelled Skip and reveals
        // the back button.
        AppCompatButton doneButton = (AppCompatButton) this.findCachedViewById(R.id.btnDoneRestore);
        doneButton.setText("Skip");
    }

    @Override
    public final void showMessage(String title) {
        AppCompatTextView txtTitle = (AppCompatTextView) this.findCachedViewById(R.id.txtTitle3);
        txtTitle.setText(title);

        ProgressBar progress = (ProgressBar) this.findCachedViewById(R.id.progress);
        progress.setVisibility(View.GONE);

        AppCompatButton doneButton = (AppCompatButton) this.findCachedViewById(R.id.btnDoneRestore);
        // Success relabels the button Done, where showError would say Skip.
        doneButton.setText("Done");
    }

    @Override
    public final void reportStatus(String result) {
        // The status shows as a long toast on the application context and leaves the on-screen
        // title unchanged.
        Toast.makeText(this.getApplicationContext(), result, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void reportError(String error) {
        // Same screen update as showMessage, but the text is the error itself and the back button
        // is left as it is.
        AppCompatTextView txtTitle = (AppCompatTextView) this.findCachedViewById(R.id.txtTitle3);
        txtTitle.setText(error);

        ProgressBar progress = (ProgressBar) this.findCachedViewById(R.id.progress);
        progress.setVisibility(View.GONE);

        AppCompatButton doneButton = (AppCompatButton) this.findCachedViewById(R.id.btnDoneRestore);
        doneButton.setText("Done");
    }

    @Override
    public final void reportDone(String message) {


    }
}
