package com.vp.stock.manager.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.backup.DatabaseHelper;
import app.backup.DatabaseImporter;
import app.backup.DriveManager;
import app.backup.ImportListener;
import app.backup.StatusListener;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.vp.stock.manager.R;
import com.vp.stock.manager.VPStockApplication;
import com.vp.stock.manager.database.AppDatabase;

import f.g_2;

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
import app.jobs.SettingsModeClickListener;
import app.jobs.SettingsModeOneClickListener;

import app.prefs.MyPreferences;

import n6.n_2;

import s9.d_2;

public final class SettingsActivity extends g_2 implements
        StatusListener, ImportListener {

    public final int cloudBackupRequest = 1, cloudRestoreRequest = 2;

    public MyPreferences myPreferences;
    public DatabaseImporter exportDbUtil;
    public int operationMode;

    public final int createDocumentRequest = 1111, openDocumentRequest = 2222;

    public String dbName = "stock_db";


    public void launchDocumentPicker() {
        if (operationMode == 0) {
            String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            String dbLocation = "VPStock_backup_" + timeStamp;
            try {
                Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("application/db");
                intent.putExtra(Intent.EXTRA_TITLE, dbLocation + ".db");
                startActivityForResult(intent, createDocumentRequest);
            } catch (ActivityNotFoundException anfe) {
                anfe.printStackTrace();
            }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == cloudBackupRequest || requestCode == cloudRestoreRequest) {
            String msg = "signin failed";

            if (resultCode == Activity.RESULT_OK) {
                n_2 signInStore = n_2.a(this);
                GoogleSignInAccount account;
                synchronized (signInStore) {
                    account = signInStore.b;
                }

                msg = "signin success";
                Toast.makeText(this, msg.toString(), Toast.LENGTH_LONG).show();

                if (requestCode == cloudBackupRequest) { // backup
                    String dbPath = AppDatabase.getInstance(this).c.E().getPath();
                    DriveManager gHelper = new DriveManager(this, dbPath, this);
                    gHelper.connect(account, 0);
                    msg += " " + cloudBackupRequest;
                } else if (requestCode == cloudRestoreRequest) { // restore
                    String dbLocalPath = AppDatabase.getInstance(this).c.E().getPath();
                    DriveManager gHelper = new DriveManager(this, dbLocalPath, this);
                    gHelper.connect(account, 1);
                    msg += " " + cloudRestoreRequest;
                }
            }
            Toast.makeText(this, msg.toString(), Toast.LENGTH_LONG).show();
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
        AppDatabase.INSTANCE = null;
        exportDbUtil.importDb(fileUri);
    }

    private void exportDb(Uri fileUri) {
        AppDatabase.INSTANCE = null;
        DatabaseImporter dbUtil = exportDbUtil;
        try {
            File dataDirectory = Environment.getDataDirectory();
            File dbFile = new File(dataDirectory, "/data/com.vp.stock.manager/databases/" + dbUtil.dbName);
            try {
                FileInputStream input = new FileInputStream(dbFile);
                OutputStream output = dbUtil.context.getContentResolver().openOutputStream(fileUri);
                String password = dbUtil.keyPrefix + dbUtil.keySuffix;
                Charset charset = Charset.forName("UTF-8");
                byte[] passwordBytes = password.getBytes(charset);
                // AES key: first 16 bytes of the SHA-1 digest of the password
                MessageDigest sha = MessageDigest.getInstance("SHA-1");
                byte[] keyBytes = Arrays.copyOf(sha.digest(passwordBytes), 16);
                SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                CipherOutputStream cipherOutput = new CipherOutputStream(output, cipher);
                byte[] buffer = new byte[8];
                while (true) {
                    int read = input.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    cipherOutput.write(buffer, 0, read);
                }
                cipherOutput.flush();
                cipherOutput.close();
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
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
        super.onStart();

        ((TextView) findCachedView(R.id.txtBackupLocation)).setText("Location : Internalstorage/System/VPStock/");
        ((TextView) findCachedView(R.id.txtRestoreLocation)).setText("Location : Internalstorage/System/VPStock/");

        ((TextView) findCachedView(R.id.txtAccountName)).setText(getAppPreferences().getPrefs().getString("account_name", "Enter Account Name"));
        ((TextView) findCachedView(R.id.txtCurrency)).setText("Currency : " + getAppPreferences().getPrefs().getString("app_currency", "Select Currency"));
        ((TextView) findCachedView(R.id.txtDateFormat)).setText(getAppPreferences().getPrefs().getString("date_format", "dd/mm/yyyy"));

        ((LinearLayout) findCachedView(R.id.layoutCreateBackup)).setOnClickListener(new SettingsModeClickListener(this));
        ((LinearLayout) findCachedView(R.id.layoutRestoreBackup)).setOnClickListener(new SettingsModeOneClickListener(this));
        ((LinearLayout) findCachedView(R.id.layoutCreateCloudBackup)).setOnClickListener(new CustomerSettingsClickListener(this, 2));
        ((LinearLayout) findCachedView(R.id.layoutRestoreCloudBackup)).setOnClickListener(new ProductCustomerClickListener(2, this));
        ((LinearLayout) findCachedView(R.id.layoutCurrency)).setOnClickListener(new CurrencyListClickListener(this));
        ((LinearLayout) findCachedView(R.id.layoutDateFormat)).setOnClickListener(new DialogClickListener(this, 1));
        ((LinearLayout) findCachedView(R.id.layoutAccountName)).setOnClickListener(new ExpenseClickListener(this, 1));

        ((AppCompatTextView) findCachedView(R.id.txtIconStock)).setText((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ? Html.fromHtml("&#xf494;", Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml("&#xf494;"));
        ((AppCompatTextView) findCachedView(R.id.txtIconStock)).setTypeface(d_2.f(this, d_2.H));

        ((TextView) findCachedView(R.id.txtLowStockLimit)).setText("" + getAppPreferences().getPrefs().getInt("low_stock_limit", 5));
        ((LinearLayout) findCachedView(R.id.layoutLowStockLimit)).setOnClickListener(new ActionClickListener(this, 1));
    }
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
        setContentView(R.layout.activity_settings);
        l0((Toolbar) findCachedView(R.id.toolbar));

        f.a_2 actionBar = k0();
        actionBar.m(true);

        myPreferences = new MyPreferences(this);
        exportDbUtil = new DatabaseImporter(this, this);
        new DatabaseHelper(getApplicationContext(), dbName);

        Typeface iconFont = d_2.f(this, d_2.I);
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
