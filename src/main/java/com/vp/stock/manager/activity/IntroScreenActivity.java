/*
 * Runs a five-page intro walkthrough built on a ViewFlipper whose displayed child, 0 to 4, drives
 * everything. The Next and Previous listeners flip pages and then call updateStage, which reads
 * the displayed child to set the step text, button icons and visibility, and the fading hand
 * image. For forward and back moves it also moves the page indicator. Next on the last page and
 * Skip both call finishIntro, which records that the intro was seen and opens MainActivity.
 */
package com.vp.stock.manager.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.rd.PageIndicatorView;
import com.vp.stock.manager.MainActivity;
import com.vp.stock.manager.R;

import java.util.LinkedHashMap;

import utils.FontUtils;

import prefs.MyPreferences;

public final class IntroScreenActivity extends AppCompatActivity {
   /**
    * A single animation is loaded once and attached to whichever hand image the current page
    * shows.
    */
   public Animation animationFadeIn;
   public MyPreferences myPreferences;
   public LinkedHashMap viewCache;
   public static final int defaultCode;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_intro_screen);
      this.myPreferences = new MyPreferences(this);
      Typeface iconFont = FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT);
      ((AppCompatButton)this.findCachedView(R.id.btnNext)).setTypeface(iconFont);
      ((AppCompatButton)this.findCachedView(R.id.btnPrevious)).setTypeface(iconFont);
      ((PageIndicatorView)this.findCachedView(R.id.pageIndicatorView)).setCount(5);
      ((ViewFlipper)this.findCachedView(R.id.viewFlipper)).setFlipInterval(200);
      ((ViewFlipper)this.findCachedView(R.id.viewFlipper)).setInAnimation(this, R.anim.slideout);
      ((ViewFlipper)this.findCachedView(R.id.viewFlipper)).setOutAnimation(this, R.anim.slidein);
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadein);
      this.animationFadeIn = animation;
   }

   public IntroScreenActivity() {
      super();
      this.viewCache = new LinkedHashMap();
   }

   @Override
   public final void onStart() {
      super.onStart();
      // Stage 0 falls to the default branch, so the page's texts are set but the indicator is not
      // moved.
      this.updateStage(0);
      if (((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild() == 0) {
         ((AppCompatButton)this.findCachedView(R.id.btnPrevious)).setVisibility(View.GONE);
      }

      ((AppCompatButton)this.findCachedView(R.id.btnNext)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // On the last child, Next acts as the done button, so it never flips past page 4.
            if (((ViewFlipper)IntroScreenActivity.this.findCachedView(R.id.viewFlipper)).getDisplayedChild() == 4) {
               IntroScreenActivity.this.finishIntro();
            } else {
               ((ViewFlipper)IntroScreenActivity.this.findCachedView(R.id.viewFlipper)).showNext();
               // Stage 2 marks a forward move and stage 1 a backward move; both lead to an
               // indicator update.
               IntroScreenActivity.this.updateStage(2);
            }

         }
      });
      ((AppCompatButton)this.findCachedView(R.id.btnPrevious)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            ((ViewFlipper)IntroScreenActivity.this.findCachedView(R.id.viewFlipper)).showPrevious();
            IntroScreenActivity.this.updateStage(1);
         }
      });
      ((AppCompatButton)this.findCachedView(R.id.btnSkip)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            IntroScreenActivity.this.finishIntro();
         }
      });
   }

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

   public final void finishIntro() {
      // The flag is saved before leaving, under the "intro_screen_status" key.
      this.myPreferences.saveBoolean("intro_screen_status", true);
      Intent intent = new Intent(this, MainActivity.class);
      this.startActivity(intent);
      // Finishing removes the intro from the back stack, so Back from MainActivity does not return
      // here.
      this.finish();
   }

   public final Animation getAnimationFadeIn() {
      return this.animationFadeIn;
   }

   /**
    * The page content depends only on the displayed child. The stage argument matters only to the
    * switch at the end.
    */
   public final void updateStage(int stage) {
      int handId;
      if (((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild() == 0) {
         ((AppCompatButton)this.findCachedView(R.id.btnPrevious)).setVisibility(View.GONE);
         ((AppCompatTextView)this.findCachedView(R.id.txtStageNumber)).setText("Step : 1");
         ((AppCompatButton)this.findCachedView(R.id.btnNext)).setText("navigate_next");
         ((AppCompatTextView)this.findCachedView(R.id.txtIntroTitle)).setText("Add Vendor");
         ((AppCompatTextView)this.findCachedView(R.id.txtDescription)).setText("Manage your purchase item with vendor details. It's very useful for communication eay to make call and email, don't have any details just enter name only and then update any time.");
         // Child 0 hides Previous and restores the arrow icon on Next, since no earlier page
         // exists.
         handId = R.id.imgHand_1;
         ((ImageView)this.findCachedView(handId)).setAnimation(this.getAnimationFadeIn());
         ((ImageView)this.findCachedView(handId)).setVisibility(View.VISIBLE);
         ((ImageView)this.findCachedView(handId)).getAnimation().start();
      } else if (((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild() == 1) {
         ((AppCompatTextView)this.findCachedView(R.id.txtStageNumber)).setText("Step : 2");
         ((AppCompatTextView)this.findCachedView(R.id.txtIntroTitle)).setText("Add Customer");
         ((ImageView)this.findCachedView(R.id.imgHand_2)).setAnimation(this.getAnimationFadeIn());
         ((ImageView)this.findCachedView(R.id.imgHand_2)).setVisibility(View.VISIBLE);
         ((ImageView)this.findCachedView(R.id.imgHand_2)).getAnimation().start();
         ((AppCompatTextView)this.findCachedView(R.id.txtDescription)).setText("Manage your sales item with customer details. It's very useful for communication eay to make call and email, don't want this customer details default option available 'Unknown Customer'");
      } else if (((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild() == 2) {
         ((AppCompatTextView)this.findCachedView(R.id.txtStageNumber)).setText("Step : 3");
         ((AppCompatTextView)this.findCachedView(R.id.txtIntroTitle)).setText("Add Product");
         ((AppCompatTextView)this.findCachedView(R.id.txtDescription)).setText("Product details like name, barcode, price, opening stock, image and other details, barcode useful far make purchase, sales and search very easy   ");
         handId = R.id.imgHand_3;
         ((ImageView)this.findCachedView(handId)).setAnimation(this.getAnimationFadeIn());
         ((ImageView)this.findCachedView(handId)).setVisibility(View.VISIBLE);
         ((ImageView)this.findCachedView(handId)).getAnimation().start();
      } else if (((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild() == 3) {
         ((AppCompatTextView)this.findCachedView(R.id.txtStageNumber)).setText("Step : 4");
         ((AppCompatTextView)this.findCachedView(R.id.txtIntroTitle)).setText("Purchase");
         ((AppCompatTextView)this.findCachedView(R.id.txtDescription)).setText("Easy 3 step to add purchase entry Add Vendor, Add Product, Enter quantity select add to cart, in in invoice page select payment type and submit");
         handId = R.id.imgHand_4;
         ((ImageView)this.findCachedView(handId)).setAnimation(this.getAnimationFadeIn());
         ((ImageView)this.findCachedView(handId)).setVisibility(View.VISIBLE);
         ((ImageView)this.findCachedView(handId)).getAnimation().start();
      } else if (((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild() == 4) {
         ((AppCompatTextView)this.findCachedView(R.id.txtStageNumber)).setText("Step : 5");
         ((AppCompatTextView)this.findCachedView(R.id.txtIntroTitle)).setText("Sales");
         ((AppCompatTextView)this.findCachedView(R.id.txtDescription)).setText("Easy 3 step to add sales entry Add Customer, Add Product, Enter quantity select add to cart, in in invoice page select payment type and submit");
         ((AppCompatButton)this.findCachedView(R.id.btnNext)).setVisibility(View.VISIBLE);
         ((AppCompatButton)this.findCachedView(R.id.btnNext)).setText("done");
         handId = R.id.imgHand_5;
         ((ImageView)this.findCachedView(handId)).setAnimation(this.getAnimationFadeIn());
         ((ImageView)this.findCachedView(handId)).setVisibility(View.VISIBLE);
         ((ImageView)this.findCachedView(handId)).getAnimation().start();
      }

      // Middle pages show both buttons and put the arrow icon back. Going back from page 4, which
      // set "done", to page 3 restores "navigate_next" here.
      if (((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild() != 0 && ((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild() != 4) {
         ((AppCompatButton)this.findCachedView(R.id.btnNext)).setVisibility(View.VISIBLE);
         ((AppCompatButton)this.findCachedView(R.id.btnPrevious)).setVisibility(View.VISIBLE);
         ((AppCompatButton)this.findCachedView(R.id.btnNext)).setText("navigate_next");
      }

      // Only stages 1 and 2 move the page indicator.
      switch(stage) {
      case 1:
         // Makes sure Next stays visible while the last page is shown.
         if (((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild() == 4) {
            ((AppCompatButton)this.findCachedView(R.id.btnNext)).setVisibility(View.VISIBLE);
         }
         break;
      case 2:
         // Keeps Previous hidden if the flipper shows the first page after a forward move.
         if (((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild() == 0) {
            ((AppCompatButton)this.findCachedView(R.id.btnPrevious)).setVisibility(View.GONE);
         }
         break;
      default:
         // Returning here skips the indicator update, which is what the stage 0 call from onStart
         // relies on.
         return;
      }

      ((PageIndicatorView)this.findCachedView(R.id.pageIndicatorView)).setSelection(((ViewFlipper)this.findCachedView(R.id.viewFlipper)).getDisplayedChild());
   }

   static {
      defaultCode = 0;
   }
}
