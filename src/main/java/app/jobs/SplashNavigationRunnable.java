/*
 * Runs on the splash screen to choose the first real screen and then finish the splash activity.
 * It reads the "vpnews24" shared preferences through the application context. With no stored
 * account name, it goes to the backup/restore screen. With one, it goes to the main screen if the
 * intro is completed, and otherwise to the intro screen. Both paths call finish after starting the
 * next screen, so back navigation does not return to the splash.
 */
package app.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.vp.stock.manager.MainActivity;
import com.vp.stock.manager.activity.BackupRestoreActivity;
import com.vp.stock.manager.activity.IntroScreenActivity;
import com.vp.stock.manager.activity.SplashScreenActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable that navigates away from the splash screen.
 */
public final class SplashNavigationRunnable implements Runnable {
    
    public final SplashScreenActivity activity;
    
    public SplashNavigationRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Check if account name exists
        SharedPreferences prefs;
        Context context = activity.getApplicationContext();
        
        if (context != null) {
            prefs = context.getSharedPreferences("vpnews24", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(prefs, "this.context!!.getSharedPreferences(\"vpnews24\", 0)");
        } else {
            prefs = null;
        }
        
        // A null application context leaves prefs null, and run then throws instead of navigating.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        
        // The null default, not an empty string, is what marks the case with no saved account. An
        // account name stored as an empty string counts as present.
        String accountName = prefs.getString("account_name", null);
        
        if (accountName == null) {
            // Navigate to BackupRestoreActivity
            activity.startActivity(new Intent(activity.getApplicationContext(), BackupRestoreActivity.class));
            activity.finish();
        } else {
            // Check intro screen status
            SharedPreferences introPrefs;
            Context introContext = activity.getApplicationContext();
            
            if (introContext != null) {
                introPrefs = introContext.getSharedPreferences("vpnews24", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(introPrefs, "this.context!!.getSharedPreferences(\"vpnews24\", 0)");
            } else {
                introPrefs = null;
            }
            
            if (introPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            
            // intro_screen_status defaults to false, so a user who has an account but no stored
            // status sees the intro.
            boolean introCompleted = introPrefs.getBoolean("intro_screen_status", false);
            Intent intent;
            
            if (introCompleted) {
                // Navigate to MainActivity
                intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            } else {
                // Navigate to IntroScreenActivity
                intent = new Intent(activity.getApplicationContext(), IntroScreenActivity.class);
            }
            
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
