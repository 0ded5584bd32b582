/*
 * Shows the home dashboard as a two-column grid of tiles. onCreate creates the DatabaseHelper, and
 * onStart attaches a grid layout manager and a new DashboardAdapter to the recycler view. onResume
 * then reloads the tile list from the dashboard.json asset, puts the low-stock count on the sixth
 * tile and hands the list to the adapter, so it relies on onCreate and onStart having run. A tile
 * tap is mapped by its numeric type to an activity.
 */
package com.vp.stock.manager.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vp.stock.manager.R;
import com.vp.stock.manager.activity.AddPurchaseActivity;
import com.vp.stock.manager.activity.AddSalesActivity;
import com.vp.stock.manager.activity.CustomerListActivity;
import com.vp.stock.manager.activity.DashboardActivity;
import com.vp.stock.manager.activity.ExpenseActivity;
import com.vp.stock.manager.activity.InvoiceListActivity;
import com.vp.stock.manager.activity.ProductListActivity;
import com.vp.stock.manager.activity.ProfitLossActivity;
import com.vp.stock.manager.activity.PurchaseListActivity;
import com.vp.stock.manager.activity.SalesListActivity;
import com.vp.stock.manager.activity.StockActivity;
import com.vp.stock.manager.activity.VendorListActivity;
import com.vp.stock.manager.database.AppDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;

import adapters.DashboardAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.dao.DatabaseHelper;
import app.dao.StockDao;

import com.google.gson.Gson;

import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import xd.DashboardItem;

public final class MainActivityFragment extends Fragment implements DashboardAdapter.DashboardListener {
    /**
     * Views cached by id; cleared in onDestroyView so a recreated view tree is looked up again.
     */
    public LinkedHashMap viewCache = new LinkedHashMap();
    public LinearLayoutManager layoutManager;
    public DashboardAdapter dashboardAdapter;
    /**
     * Set in onCreate; onResume throws an uninitialized-property exception if it is still null.
     */
    public DatabaseHelper dbHandler;

    public MainActivityFragment() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.dbHandler = new DatabaseHelper(requireActivity());
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views releases the destroyed view tree, so the next lookup searches
        // the new root.
        this.viewCache.clear();
    }

    // Only the recycler view is ever looked up, whatever id is passed.
    public View findCachedView(int id) {
        LinkedHashMap viewCache = this.viewCache;
        Integer key = R.id.recyclerView;
        View view = (View) viewCache.get(key);
        // On a miss, the view is searched in the current root and cached; a null result is not
        // cached, so a later call retries once the view exists.
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(R.id.recyclerView);
                if (view != null) {
                    viewCache.put(key, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity();
        // GridLayoutManager extends LinearLayoutManager, so the two-span grid fits the field's
        // declared type.
        this.layoutManager = new GridLayoutManager(requireActivity(), 2);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setLayoutManager(this.layoutManager);
        // Each onStart creates a fresh adapter without items; onResume fills it.
        this.dashboardAdapter = new DashboardAdapter(requireActivity(), this);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(this.dashboardAdapter);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setHasFixedSize(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = requireActivity();
        List<DashboardItem> list = null;
        String json = null;
        try {
            InputStream input = context.getAssets().open("dashboard.json");
            Intrinsics.checkNotNullExpressionValue(input, "context.assets.open(\"$jsonFileName.json\")");
            // The buffer is sized from available() and filled by a single read.
            byte[] bytes = new byte[input.available()];
            input.read(bytes);
            input.close();
            json = new String(bytes, Charsets.UTF_8);
        } catch (IOException iOException) {
            iOException.printStackTrace();
        }
        // If reading failed, json stays null and Gson gets null input.
        list = new Gson().fromJson(json, new DashboardItemListType().getType());
        DatabaseHelper databaseHelper = this.dbHandler;
        if (databaseHelper != null) {
            // The low-stock threshold comes from preferences and defaults to 5 when unset.
            int stockQuantity = requireActivity().getSharedPreferences("vpnews24", Context.MODE_PRIVATE).getInt("low_stock_limit", 5);
            AppDatabase database = databaseHelper.database;
            StockDao stockDao;
            // The threshold is passed as a string; a missing database or DAO gives null, which is
            // counted as 0 below.
            List findByName = database != null && (stockDao = database.getStockDao()) != null ? stockDao.findByUnitAtMost(String.valueOf(stockQuantity)) : null;
            // Index 5 is the sixth tile in dashboard.json order, so the file must list at least
            // six items. Example: with limit 5 and three matching stock rows, that tile shows "3".
            list.get(5).setCount(String.valueOf(findByName == null ? 0 : findByName.size()));
            DashboardAdapter dashboardAdapter = this.dashboardAdapter;
            if (dashboardAdapter != null) {
                // The whole item list is replaced and fully redrawn on every resume.
                dashboardAdapter.items = list;
                dashboardAdapter.notifyDataSetChanged();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dashboarddapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dbHandler");
        throw null;
    }

    @Override
    public void onCategoryClick(DashboardItem dashboardItem) {
        Intrinsics.checkNotNullParameter(dashboardItem, "dashboardItem");
        Intent intent;
        // Types 1 to 12 each open one screen, for example 6 opens StockActivity; any other type
        // returns without navigating.
        if (dashboardItem.getType() == 1) {
            intent = new Intent(getActivity(), DashboardActivity.class);
        } else if (dashboardItem.getType() == 2) {
            intent = new Intent(getActivity(), InvoiceListActivity.class);
        } else if (dashboardItem.getType() == 3) {
            intent = new Intent(getActivity(), AddPurchaseActivity.class);
        } else if (dashboardItem.getType() == 4) {
            intent = new Intent(getActivity(), AddSalesActivity.class);
        } else if (dashboardItem.getType() == 5) {
            intent = new Intent(getActivity(), ProductListActivity.class);
        } else if (dashboardItem.getType() == 6) {
            intent = new Intent(getActivity(), StockActivity.class);
        } else if (dashboardItem.getType() == 7) {
            intent = new Intent(getActivity(), VendorListActivity.class);
        } else if (dashboardItem.getType() == 8) {
            intent = new Intent(getActivity(), CustomerListActivity.class);
        } else if (dashboardItem.getType() == 9) {
            intent = new Intent(getActivity(), PurchaseListActivity.class);
        } else if (dashboardItem.getType() == 10) {
            intent = new Intent(getActivity(), SalesListActivity.class);
        } else if (dashboardItem.getType() == 11) {
            intent = new Intent(getActivity(), ExpenseActivity.class);
        } else if (dashboardItem.getType() == 12) {
            intent = new Intent(getActivity(), ProfitLossActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }
}
