/*
 * Runs the settings screen: it shows stored preferences, attaches click handlers to each row, and
 * moves the app database to and from a user-picked document or Google Drive. launchDocumentPicker
 * starts a document picker or a Drive sign-in, chosen by operationMode, and onActivityResult
 * routes each answer by its request code to exportDb, importDb or a DriveManager. exportDb
 * encrypts the database file into the picked document, while importDb hands the picked file to the
 * DatabaseImporter built in onCreate. Both clear the static AppDatabase.INSTANCE, and reportDone
 * and reportError copy whatever it then holds into VPStockApplication.database.
 */
package com.vp.stock.manager.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.backup.DatabaseHelper;
import app.backup.DatabaseImporter;
import app.backup.DriveManager;
import app.backup.ImportListener;
import app.backup.StatusListener;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.vp.stock.manager.R;
import com.vp.stock.manager.VPStockApplication;
import com.vp.stock.manager.database.AppDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

import app.jobs.ActionClickListener;
import app.jobs.CurrencyListClickListener;
import app.jobs.CustomerSettingsClickListener;
import app.jobs.DialogClickListener;
import app.jobs.ExpenseClickListener;
import app.jobs.ProductCustomerClickListener;
import app.jobs.CreateBackupClickListener;
import app.jobs.RestoreBackupClickListener;

import utils.FontUtils;

import prefs.MyPreferences;

public final class SettingsActivity extends AppCompatActivity implements
        StatusListener, ImportListener {

    /**
     * Request codes for the Drive sign-in intent; onActivityResult tells a backup sign-in from a
     * restore sign-in only by these values, so they must stay apart from each other and from the
     * document codes below.
     */
    public final int cloudBackupRequest = 1, cloudRestoreRequest = 2;

    public MyPreferences myPreferences;
    public DatabaseImporter exportDbUtil;
    /**
     * Chooses the flow in launchDocumentPicker: 0 creates a document for a local backup, 2 signs
     * in for a cloud backup, 3 signs in for a cloud restore, and any other value opens a document
     * for a local restore.
     */
    public int operationMode;

    public final int createDocumentRequest = 1111, openDocumentRequest = 2222;

    public String dbName = "stock_db";


    /**
     * Starts the outside screen for the current operationMode and returns at once; the picked
     * document or sign-in outcome arrives later in onActivityResult under the request code given
     * here.
     */
    public void launchDocumentPicker() {
        if (operationMode == 0) {
            // Locale.US keeps the digits of the stamp in ASCII whatever the device language, so
            // the suggested name is VPStock_backup_ followed by the stamp and ".db".
            String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            String dbLocation = "VPStock_backup_" + timeStamp;
            try {
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/db");
                intent.putExtra(Intent.EXTRA_TITLE, dbLocation + ".db");
                startActivityForResult(intent, createDocumentRequest);
            } catch (ActivityNotFoundException anfe) {
                // Reached when no installed app handles the intent; the failure is only logged and
                // the screen stays as it was.
                anfe.printStackTrace();
            }
        } else if (operationMode == 2 || operationMode == 3) {
            // Cloud backup (2) and cloud restore (3) sign in to Drive first; onActivityResult
            // goes on with the request code.
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail().requestScopes(Drive.SCOPE_FILE).build();
            startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(),
                    operationMode == 2 ? cloudBackupRequest : cloudRestoreRequest);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, openDocumentRequest);
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
        }
    }

    /**
     * Routes every result from the pickers and the sign-in. A failed sign-in shows "signin
     * failed"; a successful one shows "signin success", starts a DriveManager, then shows a second
     * toast with the request code added, for example "signin success 1" for a backup. Document
     * results reach exportDb or importDb only with RESULT_OK and a non-null Uri; anything else is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cloudBackupRequest || requestCode == cloudRestoreRequest) {
            String msg = "signin failed";

            if (resultCode == Activity.RESULT_OK) {
                GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);

                msg = "signin success";
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

                if (requestCode == cloudBackupRequest) { // backup
                    // Path of the database file taken from its open helper, given to the
                    // DriveManager together with mode 0 for a backup; the restore branch passes
                    // mode 1.
                    String dbPath = AppDatabase.getInstance(this).getOpenHelper().getWritableDatabase().getPath();
                    DriveManager driveManager = new DriveManager(this, dbPath, this);
                    driveManager.connect(account, 0);
                    msg += " " + cloudBackupRequest;
                } else if (requestCode == cloudRestoreRequest) { // restore
                    String dbLocalPath = AppDatabase.getInstance(this).getOpenHelper().getWritableDatabase().getPath();
                    // Closed before the restore replaces the file, so every screen's database
                    // reopens the restored file on its next query.
                    AppDatabase.INSTANCE.close();
                    DriveManager driveManager = new DriveManager(this, dbLocalPath, this);
                    driveManager.connect(account, 1);
                    msg += " " + cloudRestoreRequest;
                }
            }
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        } else if (requestCode == createDocumentRequest && resultCode == Activity.RESULT_OK)
        {
            if (data != null && data.getData() != null)
                exportDb(data.getData());
        } else if (requestCode == openDocumentRequest && resultCode == Activity.RESULT_OK)
        {
            if (data != null && data.getData() != null)
                importDb(data.getData());
        }
    }


    private void importDb(Uri fileUri) {
        // Clears the static database instance first and then passes the picked Uri to the importer
        // created in onCreate.
        AppDatabase.INSTANCE = null;
        exportDbUtil.importDatabase(fileUri);
    }

    /**
     * Copies the file named by the importer's dbFileName, from the activity's database directory,
     * through an AES cipher into the document at fileUri. Success reports "DB successfully
     * Exported" through the importer's listener; any exception, including the rethrown
     * IOException, reports "Export DB fail" with the exception message, or the text "null" when it
     * has none.
     */
    private void exportDb(Uri fileUri) {
        AppDatabase.INSTANCE = null;
        DatabaseImporter dbUtil = exportDbUtil;
        try {
            File dbFile = dbUtil.activity.getDatabasePath(dbUtil.dbFileName);
            try {
                FileInputStream input = new FileInputStream(dbFile);
                OutputStream output = dbUtil.activity.getContentResolver().openOutputStream(fileUri);
                String password = dbUtil.keyPrefix + dbUtil.keySuffix;
                Charset charset = Charset.forName("UTF-8");
                byte[] passwordBytes = password.getBytes(charset);
                // AES key: first 16 bytes of the SHA-1 digest of the password
                MessageDigest sha = MessageDigest.getInstance("SHA-1");
                // SHA-1 yields 20 bytes, so copyOf keeps 16 and drops 4, giving a 128-bit AES key.
                byte[] keyBytes = Arrays.copyOf(sha.digest(passwordBytes), 16);
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                // Only the algorithm name is given, so mode and padding are the provider defaults;
                // reading a backup back needs the same transformation and the same key.
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                CipherOutputStream cipherOutput = new CipherOutputStream(output, cipher);
                // Copies 8 bytes at a time until read returns -1; a 20-byte file, for example, is
                // written as chunks of 8, 8 and 4 bytes.
                byte[] buffer = new byte[8];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    cipherOutput.write(buffer, 0, read);
                }
                cipherOutput.flush();
                // Closing the cipher stream finishes the cipher, writing any final padded block,
                // and closes the document stream beneath it; without it the last block would be
                // missing from the file.
                cipherOutput.close();
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown so the outer catch turns the failure into the showError report.
                throw e;
            }
            dbUtil.listener.showMessage("DB successfully Exported");
        } catch (Exception e) {
            e.printStackTrace();
            dbUtil.listener.showError("Export DB fail", String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void reportStatus(String message) { }

    @Override
    public void reportDone(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        // Points the application-wide database field at the current AppDatabase.INSTANCE once a
        // task reports completion; reportError does the same on failure, so both outcomes leave
        // the field matching the static instance.
        VPStockApplication.database = AppDatabase.INSTANCE;
    }

    @Override
    public void reportError(String errorMessage) {
        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
        VPStockApplication.database = AppDatabase.INSTANCE;
    }

    public LinkedHashMap viewCache = new LinkedHashMap();
    @Override
    public void onStart() {
        // Runs each time the screen becomes visible, so preference values changed while away show
        // again on return. Missing keys fall back to "Enter Account Name", "Select Currency",
        // "dd/mm/yyyy" and a low stock limit of 5. The stock icon text is an HTML character
        // reference parsed by Html.fromHtml, passing the mode flag only from Android N on, and
        // drawn in the solid icon font.
        super.onStart();

        ((TextView) findCachedView(R.id.txtBackupLocation)).setText("Location : Internalstorage/System/VPStock/");
        ((TextView) findCachedView(R.id.txtRestoreLocation)).setText("Location : Internalstorage/System/VPStock/");

        ((TextView) findCachedView(R.id.txtAccountName)).setText(getAppPreferences().getPreferences().getString("account_name", "Enter Account Name"));
        ((TextView) findCachedView(R.id.txtCurrency)).setText("Currency : " + getAppPreferences().getPreferences().getString("app_currency", "Select Currency"));
        ((TextView) findCachedView(R.id.txtDateFormat)).setText(getAppPreferences().getPreferences().getString("date_format", "dd/mm/yyyy"));

        ((LinearLayout) findCachedView(R.id.layoutCreateBackup)).setOnClickListener(new CreateBackupClickListener(this));
        ((LinearLayout) findCachedView(R.id.layoutRestoreBackup)).setOnClickListener(new RestoreBackupClickListener(this));
        ((LinearLayout) findCachedView(R.id.layoutCreateCloudBackup)).setOnClickListener(new CustomerSettingsClickListener(this, 2));
        ((LinearLayout) findCachedView(R.id.layoutRestoreCloudBackup)).setOnClickListener(new ProductCustomerClickListener(2, this));
        ((LinearLayout) findCachedView(R.id.layoutCurrency)).setOnClickListener(new CurrencyListClickListener(this));
        ((LinearLayout) findCachedView(R.id.layoutDateFormat)).setOnClickListener(new DialogClickListener(this, 1));
        ((LinearLayout) findCachedView(R.id.layoutAccountName)).setOnClickListener(new ExpenseClickListener(this, 1));

        ((AppCompatTextView) findCachedView(R.id.txtIconStock)).setText((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml("&#xf494;", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("&#xf494;"));
        ((AppCompatTextView) findCachedView(R.id.txtIconStock)).setTypeface(FontUtils.getTypeface(this, FontUtils.ICON_FONT_SOLID));

        ((TextView) findCachedView(R.id.txtLowStockLimit)).setText("" + getAppPreferences().getPreferences().getInt("low_stock_limit", 5));
        ((LinearLayout) findCachedView(R.id.layoutLowStockLimit)).setOnClickListener(new ActionClickListener(this, 1));
    }
    /**
     * Returns the preferences created in onCreate; the field is null before onCreate runs, and
     * onStart relies on that order.
     */
    public MyPreferences getAppPreferences() {
        return myPreferences;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(String errorTitle, String errorMessage) {
        Toast.makeText(this, errorTitle, Toast.LENGTH_LONG).show();
    }

    /**
     * Looks the id up in viewCache and falls back to findViewById on a miss; only found views are
     * stored, so an id absent from the layout is searched again on every call and yields null.
     */
    public View findCachedView(int resource) {

        LinkedHashMap linkedHashMap = viewCache;
        View view = (View) linkedHashMap.get(resource);
        if (view == null) {
            view = findViewById(resource);
            if (view != null) {
                linkedHashMap.put(resource, view);
            } else
                view = null;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before any findCachedView call, or each lookup returns null
        // and nothing is cached.
        setContentView(R.layout.activity_settings);
        setSupportActionBar((Toolbar) findCachedView(R.id.toolbar));

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        myPreferences = new MyPreferences(this);
        // exportDb later reads this importer's activity, dbFileName, key parts and listener
        // fields, so it must exist before any export starts.
        exportDbUtil = new DatabaseImporter(this, this);
        new DatabaseHelper(getApplicationContext(), dbName);

        Typeface iconFont = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT);
        ((AppCompatTextView) findCachedView(R.id.txtIconAccount)).setTypeface(iconFont);
        ((AppCompatTextView) findCachedView(R.id.txtIconCountry)).setTypeface(iconFont);
        ((AppCompatTextView) findCachedView(R.id.txtIconDate)).setTypeface(iconFont);
        ((AppCompatTextView) findCachedView(R.id.txtIconBackup)).setTypeface(iconFont);
        ((AppCompatTextView) findCachedView(R.id.txtIconRestore)).setTypeface(iconFont);
        ((AppCompatTextView) findCachedView(R.id.txtIconCloudBackup)).setTypeface(iconFont);
        ((AppCompatTextView) findCachedView(R.id.txtIconCloudRestore)).setTypeface(iconFont);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
