/*
 * Shows a feedback screen with an up arrow, a row that opens the app's store listing, and a text
 * box whose contents go out through an email app the user picks. onCreate installs the toolbar and
 * the icon font. onStart attaches both click listeners, so they are set again each time the screen
 * becomes visible. Views are looked up through findCachedView, which keeps each found view in
 * viewCache by id.
 */
package com.vp.stock.manager.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.vp.stock.manager.R;

import java.util.LinkedHashMap;
import java.util.Objects;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import utils.FontUtils;

public final class FeedbackActivity extends AppCompatActivity {
   /**
    * Set from the shared FirebaseRemoteConfig instance but never read in this class.
    */
   public FirebaseRemoteConfig remoteConfig;
   public LinkedHashMap viewCache;
   public static final int defaultCode;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_feedback);
      this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      Objects.requireNonNull(actionBar);
      // requireNonNull throws at once if the toolbar did not yield an action bar.
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar = this.getSupportActionBar();
      Objects.requireNonNull(actionBar);
      actionBar.setTitle("Feedback");
      this.remoteConfig = FirebaseRemoteConfig.getInstance();
      // The store row shows its icon as text that the icon font draws as a glyph.
      Typeface playstoreFont = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT);
      ((AppCompatTextView)this.findCachedView(R.id.txtIconPlaystore)).setTypeface(playstoreFont);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // android.R.id.home is the action bar up arrow.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   @Override
   public final void onStart() {
      super.onStart();
      ((LinearLayout)this.findCachedView(R.id.layoutPlaystore)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // The market: scheme needs an app that handles it. With none installed, startActivity
            // throws ActivityNotFoundException, which leaves the user on this screen.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + FeedbackActivity.this.getPackageName()));
            try {
               FeedbackActivity.this.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
               ex.printStackTrace();
            }
         }
      });
      ((AppCompatButton)this.findCachedView(R.id.btnSubmit)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // This looks the field up directly rather than through viewCache, so it queries the
            // layout on every click.
            EditText editText = (EditText)FeedbackActivity.this.findViewById(R.id.edFeedback);
            String message = String.valueOf(editText.getText());
            // Only an empty string is refused. Text made only of spaces still counts as a message
            // and is sent.
            if (!message.isEmpty()) {
               String emailId = "feedback@mail.example";
               String subject = "Stock Manager - Feedback";
               String title = "Enter your email";
               // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to mail apps. The
               // recipient must be passed as a String array in EXTRA_EMAIL.
               Intent intent = new Intent(Intent.ACTION_SENDTO);
               intent.setData(Uri.parse("mailto:"));
               intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
               intent.putExtra(Intent.EXTRA_SUBJECT, subject);
               intent.putExtra(Intent.EXTRA_TEXT, message);
               // The chooser lets the user pick the mail app, with the title string shown as its
               // heading.
               FeedbackActivity.this.startActivity(Intent.createChooser(intent, title));
            } else {
               Toast.makeText(FeedbackActivity.this, "Please enter your feedback.", Toast.LENGTH_LONG).show();
            }

         }
      });
   }

   public FeedbackActivity() {
      super();
      this.viewCache = new LinkedHashMap();
   }

   /**
    * Returns a view from the map when present. Otherwise it calls findViewById and stores a
    * non-null result, so an id that is not in the layout returns null on every call.
    */
   public final View findCachedView(int id) {
      LinkedHashMap cache = this.viewCache;
      View view = (View)cache.get(id);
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

   static {
      defaultCode = 0;
   }
}
