/*
 * Imports a database backup the user picked. It reads the file's display name and checks it for
 * the backup marker. It then decrypts the AES content with a key hashed from two fixed strings and
 * writes the result over the app's local database file. Results go to the ImportListener as either
 * a message or an error with a title and text. getFileName supplies the name that importDatabase
 * checks.
 */
package app.backup;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public final class DatabaseImporter {
    /**
     * The file is written in the parent directory of getDatabasePath for this name, under this
     * name, which is the same path getDatabasePath reports.
     */
    public String dbFileName;
    public Activity activity;
    public ImportListener listener;
    /**
     * Joined with keySuffix in importDatabase to form the key text that is hashed.
     */
    public final String keyPrefix;
    public final String keySuffix;

    public DatabaseImporter(Activity activity, ImportListener listener) {
        this.listener = listener;
        this.keyPrefix = "<key-prefix>";
        this.keySuffix = "<key-suffix>";
        this.activity = activity;
        this.dbFileName = "stock_db";
    }

    /**
     * For content Uris the display name is asked from the provider; otherwise, or when that gives
     * null, the last path segment is used, for example /x/y/VPStock_backup.db gives
     * VPStock_backup.db.
     */
    public final String getFileName(Uri uri) {
        String result = null;
        String scheme = uri.getScheme();
        if ("content".equals(scheme)) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(
                                cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } catch (Throwable e) {
                    // The cursor is closed before rethrowing so a failed read does not leave it
                    // open.
                    cursor.close();
                    throw e;
                }
                cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    public final void importDatabase(Uri uri) {

        try {

            // A file is imported only if the marker appears anywhere in its name; any other name
            // shows a generic failure message and leaves the database as it was.
            boolean contains = (getFileName(uri).indexOf("VPStock_backup") >= 0);
            if (contains) {
                InputStream fIn = activity.getContentResolver().openInputStream(uri);

                String key = keyPrefix + keySuffix;
                // derive the AES key from the SHA-1 of the key string
                Charset charset = Charset.forName("UTF-8");
                byte[] bytes = key.getBytes(charset);

                MessageDigest sha = MessageDigest.getInstance("SHA-1");
                byte[] keyBytes = sha.digest(bytes);

                // SHA-1 gives 20 bytes, and AES-128 needs exactly 16 of them.
                keyBytes = Arrays.copyOf(keyBytes, 16); // use only first 128 bit
                SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
                // Plain "AES" takes the provider's default mode and padding, so the backup has to
                // have been encrypted with the same defaults.
                Cipher cipher = Cipher.getInstance("AES");
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                CipherInputStream cis = new CipherInputStream(fIn, cipher);
                // Any buffer size works, because the loop writes only the count that each read
                // returns.
                byte[] buffer = new byte[8];

                File databaseDir = activity.getDatabasePath(dbFileName).getParentFile();
                // The databases directory may not exist yet if the app has never opened a
                // database, and the FileOutputStream below needs it.
                if (!databaseDir.exists()) {
                    databaseDir.mkdirs();
                }

                // The whole backup is decrypted before the database file is replaced, so a file
                // that fails to decrypt leaves the data as it was.
                ByteArrayOutputStream decrypted = new ByteArrayOutputStream();
                int len;
                // read returns -1 at the end of the stream, after the cipher's final block has
                // been handled.
                while ((len = cis.read(buffer)) != -1) {
                    decrypted.write(buffer, 0, len);
                }
                // FileOutputStream truncates any existing database file at this path before the
                // decrypted bytes are written.
                FileOutputStream fos = new FileOutputStream(databaseDir + "/" + dbFileName);
                decrypted.writeTo(fos);
                fos.flush();
                fos.close();
                cis.close();
                this.listener.showMessage("DB successfully Imported");
            } else {
                this.listener.showMessage("Something went wrong");
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.listener.showError("Couldn't import DB!", String.valueOf(e.getMessage()));
        } catch (GeneralSecurityException e) {
            // Crypto setup failures, such as a missing SHA-1 or AES provider or an unusable key,
            // are rethrown unchecked instead of shown.
            throw sneakyThrow(e);
        }

    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original exception pass out unchanged; the RuntimeException
        // return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
