/*
 * Shows one product's header (name, stock and image) above two pages of its sales and purchase
 * records, with a segment tab strip kept in step with the pager. onCreate uses the intent's
 * "comeFrom" value to load the Product by id, by barcode or as a blank Product, and fills the
 * header from the database. setupViewPager then builds SummaryPagerAdapter, whose pages read the
 * product field. The menu button flips a "list_type_gride" flag in SharedPreferences; the icon is
 * redrawn and the pager is told to rebuild its pages. Views come from getCachedView, and the
 * database from getDbHandler.
 */
package com.vp.stock.manager.activity;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

import app.backup.IconDrawable;
import app.backup.InterstitialAdHelper;
import app.dao.DatabaseHelper;
import app.sales.summary.ProductSummaryFragment;
import app.sales.summary.SalesSummaryFragment;
import app.service.ImageLoader;
import utils.FontUtils;

import com.flyco.tablayout.SegmentTabLayout;
import com.vp.stock.manager.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import com.vp.stock.manager.database.model.Product;
import com.vp.stock.manager.database.model.Stock;

public final class PurchaseSummaryActivity extends AppCompatActivity {
    public DatabaseHelper dbHandler;
    /**
     * Null until setupViewPager runs; the catch in onCreate tests this to avoid building the pager
     * twice.
     */
    public SummaryPagerAdapter myPagerAdapter;
    /**
     * May stay null when a lookup finds nothing; the pages then fall back to id 0.
     */
    public Product product;
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * The order fixes page order: index 0 is Sales and index 1 is Purchase, both for the pager and
     * for the tab strip.
     */
    public final String[] tabTitles = {"Sales", "Purchase"};

    public final class SummaryPagerAdapter extends FragmentPagerAdapter {
        @Override
        public final int getItemPosition(Object object) {
            Intrinsics.checkNotNullParameter(object, "object");
            // POSITION_NONE makes every notifyDataSetChanged remove and re-add each page instead
            // of keeping the current ones, which the view-type toggle relies on.
            return POSITION_NONE;
        }

        @Override
        public final int getCount() {
            // Always two pages, one per entry in tabTitles.
            return tabTitles.length;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        public SummaryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * Both pages list the shown product's records: Sales at 0, Purchase at 1. With no product
         * (an unknown barcode or id) they get id 0 and list nothing.
         */
        @Override
        public final Fragment getItem(int position) {
            String productId = "" + (product == null ? 0 : product.id);
            // Any position other than 0 gets the purchase page.
            return position == 0 ? SalesSummaryFragment.newInstance(productId) : ProductSummaryFragment.newInstance(productId);
        }

    }

    /**
     * Needs the layout from setContentView. It builds the adapter and links the tab strip and the
     * pager both ways, so a tab tap moves the pager and a swipe moves the selected tab. It then
     * selects page 0 in both.
     */
    public final void setupViewPager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        this.myPagerAdapter = new SummaryPagerAdapter(supportFragmentManager);
        ((ViewPager) getCachedView(R.id.vp_2)).setAdapter(this.myPagerAdapter);
        ((SegmentTabLayout) getCachedView(R.id.mTabLayout)).setTabData(this.tabTitles);
        ((SegmentTabLayout) getCachedView(R.id.mTabLayout)).setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int i) {
            }

            @Override
            public void onTabSelect(int i) {
                ((ViewPager) PurchaseSummaryActivity.this.getCachedView(R.id.vp_2)).setCurrentItem(i);
            }
        });
        ((ViewPager) getCachedView(R.id.vp_2)).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                ((SegmentTabLayout) PurchaseSummaryActivity.this.getCachedView(R.id.mTabLayout)).setCurrentTab(i);
            }

            @Override
            public void onPageScrolled(int i, float f, int offsetPixels) {
            }
        });
        ((ViewPager) getCachedView(R.id.vp_2)).setCurrentItem(0);
        ((SegmentTabLayout) getCachedView(R.id.mTabLayout)).setCurrentTab(0);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_purchase_summary);
            setSupportActionBar((Toolbar) getCachedView(R.id.toolbar));
            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setTitle("Purchase Summary");
            // Set before the try, so every getDbHandler call inside it can succeed.
            this.dbHandler = new DatabaseHelper(this);
            // Any failure from here on, such as a bad number in "data" or a failed lookup, is only
            // printed; the screen then stays partly filled, and the catch still sets up the pager.
            try {
                // A missing extra reads as 0, which takes the blank-Product branch and keeps the
                // "Purchase Summary" title.
                int comeFrom = getIntent().getIntExtra("comeFrom", 0);
                // comeFrom 1 expects "data" to hold the id as a decimal string, e.g. "42" loads
                // product 42. A null or non-numeric value throws, and the catch below handles it.
                if (comeFrom == 1) {
                    supportActionBar = getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setTitle("Product Summary");
                    String dataExtra = getIntent().getStringExtra("data");
                    Intrinsics.checkNotNull(dataExtra);
                    this.product = getDbHandler().getProduct(Long.parseLong(dataExtra));
                } else if (comeFrom == 2) {
                    supportActionBar = getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setTitle("Product Summary");
                    String barcode = getIntent().getStringExtra("bCode");
                    long productId = getIntent().getLongExtra("productID", 0);
                    this.product = barcode == null ? getDbHandler().getProduct(productId) : getDbHandler().getProductByBarcode(barcode);
                } else if (comeFrom != 3) {
                    this.product = new Product();
                } else {
                    supportActionBar = getSupportActionBar();
                    Intrinsics.checkNotNull(supportActionBar);
                    supportActionBar.setTitle("Product Summary");
                    String barcode = getIntent().getStringExtra("bCode");
                    if (barcode == null) {
                        this.product = new Product();
                    } else {
                        this.product = getDbHandler().getProductByBarcode(barcode);
                    }
                }
                Product shownProduct = this.product;
                if (shownProduct != null) {
                    // Name and stock are only filled for a product with a barcode; stock is looked
                    // up under the product's id and this barcode.
                    if (shownProduct.bcode != null) {
                        ((AppCompatTextView) getCachedView(R.id.txtProductName)).setText(this.product.productName);
                        Product product = this.product;
                        Intrinsics.checkNotNull(product);
                        String barcode = product.bcode;
                        Intrinsics.checkNotNull(barcode);
                        Stock stockByIdAndBarcode = getDbHandler().getStockByIdAndBarcode("" + product.id, barcode);
                        // Stock is shown with two decimals in the default locale, e.g. 3.5 becomes
                        // "3.50"; no stock row shows "0".
                        if (stockByIdAndBarcode != null) {
                            ((AppCompatTextView) getCachedView(R.id.txtProductStock)).setText(String.format("%.2f", Double.valueOf(stockByIdAndBarcode.unit)));
                        } else {
                            ((AppCompatTextView) getCachedView(R.id.txtProductStock)).setText("0");
                        }
                    }
                    // Image source order: stored bytes first, then a file path, else the no_image
                    // placeholder.
                    if (this.product.image != null) {
                        CircleImageView circleImageView = (CircleImageView) getCachedView(R.id.imgProduct);
                        Product product = this.product;
                        Intrinsics.checkNotNull(product);
                        byte[] image = product.image;
                        Intrinsics.checkNotNull(image);
                        // decodeByteArray returns null for bytes it cannot decode; the check below
                        // then throws, and the catch leaves the image view unchanged.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "decodeByteArray(image, 0, image.size)");
                        circleImageView.setImageBitmap(bitmap);
                    } else if (this.product.imagePath != null) {
                        String imagePath = this.product.imagePath;

                        Uri imageUri = Uri.fromFile(new File(imagePath));
                        Intrinsics.checkNotNullExpressionValue(imageUri, "imagePath");

                        CircleImageView circleImageView = (CircleImageView) getCachedView(R.id.imgProduct);
                        Intrinsics.checkNotNullExpressionValue(circleImageView, "imgProduct");
                        ImageLoader.load(this, imageUri, circleImageView);

                    } else {
                        ((CircleImageView) getCachedView(R.id.imgProduct)).setImageResource(R.drawable.no_image);
                    }
                }
                // An exception above skips this; the catch below then sets up the pager.
                setupViewPager();
                // Reached only when everything above succeeded, so a failed load shows no ad.
                String adUnitId = getResources().getString(R.string.ad_intertitial);
                Intrinsics.checkNotNullExpressionValue(adUnitId, "resources.getString(R.string.ad_intertitial)");
                InterstitialAdHelper.showInterstitialAd(this, adUnitId);
            } catch (Exception e) {
                e.printStackTrace();
                // The check keeps a pager that was already built from being set up again, e.g.
                // when only the ad call threw.
                if (this.myPagerAdapter == null) setupViewPager();
            }

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        SegmentTabLayout mTabLayout;


        switch (itemId) {
            case android.R.id.home:
                finish();
                return true;
            // Flips the stored flag, asks for the menu to be rebuilt so onCreateOptionsMenu swaps
            // the icon, and notifies the tab strip and the pager so its pages are rebuilt.
            case R.id.action_type:
                SharedPreferences sharedPreferences = getSharedPreferences("vpnews24", MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "this.context!!.getSharedPreferences(\"vpnews24\", 0)");
                // The default is true, so the first tap with nothing stored writes false.
                if (sharedPreferences.getBoolean("list_type_gride", true)) {
                    mTabLayout = (SegmentTabLayout) getCachedView(R.id.mTabLayout);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("list_type_gride", false);
                    // apply updates the in-memory preferences at once, so the onCreateOptionsMenu
                    // that follows already reads the new value.
                    edit.apply();
                    invalidateOptionsMenu();
                } else {
                    mTabLayout = (SegmentTabLayout) getCachedView(R.id.mTabLayout);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("list_type_gride", true);
                    edit.apply();
                    invalidateOptionsMenu();
                }
                mTabLayout.notifyDataSetChanged();
                PagerAdapter pagerAdapter = this.myPagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                    return true;
                }
                // Throws only if setupViewPager never assigned the adapter.
                Intrinsics.throwUninitializedPropertyAccessException("myPagerAdapter");
                throw null;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final View getCachedView(final int id) {
        LinkedHashMap linkedHashMap = this.viewCache;
        View view = (View) linkedHashMap.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                linkedHashMap.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Throws UninitializedPropertyAccessException when onCreate has not yet set dbHandler.
     */
    public final DatabaseHelper getDbHandler() {
        DatabaseHelper databaseHelper = this.dbHandler;
        if (databaseHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
            throw null;
        }
        return databaseHelper;
    }

    /**
     * The icon shows the other view type: when the flag is true the "view_list" glyph is drawn,
     * otherwise "view_module". The glyph is text in the material icon font, drawn by IconDrawable,
     * centred, in colorPrimaryDark.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        try {
            getMenuInflater().inflate(R.menu.menu_list_gride, menu);
            SharedPreferences sharedPreferences = getSharedPreferences("vpnews24", MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "this.context!!.getSharedPreferences(\"vpnews24\", 0)");
            if (sharedPreferences.getBoolean("list_type_gride", true)) {
                MenuItem findItem = menu.findItem(R.id.action_type);
                IconDrawable iconDrawable = new IconDrawable(this);
                int iconColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
                // 25 dp in pixels.
                float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0f, iconDrawable.getResources().getDisplayMetrics());
                iconDrawable.setTextSize(applyDimension);
                iconDrawable.setTextColor(ColorStateList.valueOf(iconColor));
                Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
                // measureContent runs again after the alignment changes, and once more after the
                // text is set below, so the drawable's size matches its final content.
                if (iconDrawable.getTextAlign() != alignment) {
                    iconDrawable.setTextAlign(alignment);
                    iconDrawable.measureContent();
                }
                iconDrawable.setTypeface(FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT));
                iconDrawable.setText("view_list");
                iconDrawable.measureContent();
                findItem.setIcon(iconDrawable);
            } else {
                MenuItem findItem = menu.findItem(R.id.action_type);
                IconDrawable iconDrawable = new IconDrawable(this);
                int iconColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
                // As in the other branch, 25 dp is scaled by the screen density, e.g. 50 px at
                // density 2.0.
                float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0f, iconDrawable.getResources().getDisplayMetrics());
                iconDrawable.setTextSize(applyDimension);
                iconDrawable.setTextColor(ColorStateList.valueOf(iconColor));
                Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
                if (iconDrawable.getTextAlign() != alignment) {
                    iconDrawable.setTextAlign(alignment);
                    iconDrawable.measureContent();
                }
                iconDrawable.setTypeface(FontUtils.getTypeface(this, FontUtils.MATERIAL_ICON_FONT));
                iconDrawable.setText("view_module");
                iconDrawable.measureContent();
                findItem.setIcon(iconDrawable);
            }
        } catch (Exception e) {
            // Any failure, such as a missing action_type item, is only printed; the menu is still
            // shown because true is returned below.
            e.printStackTrace();
        }
        return true;
    }
}
