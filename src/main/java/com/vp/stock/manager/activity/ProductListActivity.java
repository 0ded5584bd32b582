/*
 * Shows every product in a RecyclerView and sends a tapped product either back to a waiting caller
 * or on to PurchaseSummaryActivity. An edit request opens AddProductActivity. onCreate sets up the
 * toolbar and a DatabaseHelper. onStart shows a progress state, builds a new layout manager and
 * ProductAdapter, wires the floating button and launches displayProductData in coroutineScope on
 * the main dispatcher. onRestart launches that load too, and onDestroy cancels the scope so no
 * load outlives the activity.
 */
package com.vp.stock.manager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dao.DatabaseHelper;
import app.jobs.DisplayDataContinuationKt;
import app.jobs.InvoiceProductClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.vp.stock.manager.R;
import com.vp.stock.manager.utils.SimpleStatefulLayout;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.LinkedHashMap;

import adapters.ProductAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.vp.stock.manager.database.model.ProductItem;

public final class ProductListActivity extends AppCompatActivity implements ProductAdapter.ProductCallback {
    public DatabaseHelper dbHandler;
    public LinearLayoutManager layoutManager;
    public ProductAdapter productAdapter;
    public static final int DEFAULT_MODE = 0;
    /**
     * Id-to-view cache used by getCachedView; found views are kept for the life of the activity.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();

    /**
     * Created in the constructor so onStart and onRestart can launch loads on the main dispatcher;
     * cancelled in onDestroy.
     */
    public final CoroutineScope coroutineScope;

    public ProductListActivity() {
        // CoroutineScope adds a Job when the context has none, which is what lets onDestroy cancel
        // every load launched here.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }


    /**
     * Opens AddProductActivity with comeFrom 1 plus the product's id and barcode, which that
     * screen reads as extras.
     */
    @Override
    public final void onProductEdited(ProductItem product) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intent intent = new Intent(this, AddProductActivity.class);
        intent.putExtra("comeFrom", 1);
        intent.putExtra("productID", product.id);
        intent.putExtra("productBcode", product.bcode);

        startActivity(intent);
    }


    @Override
    public final void onProductSelected(ProductItem product) {
        Intrinsics.checkNotNullParameter(product, "product");

        // Drops the image bytes from this product object before its id is passed on; only the id
        // leaves this method.
        if (product.image != null) {
            product.image = null;
        }
        // A missing extra reads as 0, so a plain launch takes the summary path below.
        int comeFrom = getIntent().getIntExtra("come_from", 0);
        // come_from 2 means the caller waits for a result: the product id goes back with RESULT_OK
        // and the screen closes.
        if (comeFrom == 2) {
            Intent intent = new Intent();
            intent.putExtra("result", product.id);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        Intent summaryIntent = new Intent(this, PurchaseSummaryActivity.class);
        summaryIntent.putExtra("comeFrom", 1);
        StringBuilder sb = new StringBuilder();
        // The id travels as a decimal string, e.g. id 42 becomes "42", which
        // PurchaseSummaryActivity parses with Long.parseLong under comeFrom 1.
        sb.append("");

        summaryIntent.putExtra("data", sb.append(product.id).toString());
        startActivity(summaryIntent);


    }

    /**
     * Each onStart builds a new layout manager and adapter, replacing the ones from an earlier
     * start, and then reloads the data into them.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ((SimpleStatefulLayout) getCachedView(R.id.stateful)).showProgress();

        this.layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        // These null checks cannot fail because the fields were assigned just above.
        if (linearLayoutManager != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            this.productAdapter = new ProductAdapter(this, this);
            ProductAdapter productAdapter = this.productAdapter;
            if (productAdapter != null) {
                recyclerView.setAdapter(productAdapter);
                ((RecyclerView) getCachedView(R.id.recyclerView)).setHasFixedSize(true);
                ((FloatingActionButton) getCachedView(R.id.fab)).setOnClickListener(new InvoiceProductClickListener(this,1));
                // displayProductData is a suspend call run on the main dispatcher of
                // coroutineScope, so onDestroy's cancel stops it if it is still running.
                BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DisplayDataContinuationKt.displayProductData(this, continuation));
                return;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
        throw null;


    }

    /**
     * Returns the view for an id, trying viewCache first and storing each successful findViewById
     * result. A null result is not cached, so the call is only useful after setContentView.
     */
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

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_customer_list);
        setSupportActionBar((Toolbar) getCachedView(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setTitle("All Products");
        this.dbHandler = new DatabaseHelper(this);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // onStart follows onRestart in the lifecycle and launches its own load as well.
        BuildersKt.launch(this.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DisplayDataContinuationKt.displayProductData(this, continuation));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels the scope's Job with no cause, stopping any displayProductData still suspended.
        CoroutineScopeKt.cancel(this.coroutineScope, null);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        switch (item.getItemId()) {
            // android.R.id.home is the toolbar up arrow.
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
