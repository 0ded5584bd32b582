package com.vp.stock.manager;

import android.os.RemoteException;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vp.stock.manager.database.AppDatabase;
import com.vp.stock.manager.helper.AppOpenManager;

import fa.d_2;

import l7.cr;
import l7.g90;
import l7.ks;
import l7.o90;
import l7.t00;

import r2.a_2;
import r2.b_2;

import x5.k2_2;
import x5.l2;
import x5.n2_2;
import x5.o;
import x5.o2_2;

public final class VPStockApplication extends b_2 {

   public static AppDatabase database;


    @Override
    public final void onCreate() {
        super.onCreate();

        // These two setup calls run before the database and ads so later steps can rely on them.
        a_2.d(this);
        d_2.e(this);

        database = AppDatabase.getInstance(this);

        // Mobile Ads initialization, runs only once
        o2_2 adsManager = o2_2.a();
        // The labelled block lets an already started or finished initialisation leave early
        // without the nested locks.
        initAds:
        {
            synchronized (adsManager.a) {
                // The first flag is set under the first lock, so a second onCreate path skips the
                // whole setup.
                if (adsManager.c || adsManager.d) {
                    break initAds;
                }
                adsManager.c = true;
            }
            synchronized (adsManager.e) {
                // A RemoteException is only logged; the flag stays set, so initialisation is not
                // retried.
                try {
                    adsManager.d(this);
                    adsManager.f.I0(new n2_2(adsManager));
                    adsManager.f.x2(new t00());
                    adsManager.g.getClass();
                    adsManager.g.getClass();
                } catch (RemoteException e) {
                    o90.h("MobileAdsSettingManager initialization failed", e);
                }
                cr.b(this);
                // Runs on a background thread only when the matching flag and config value are
                // both true; otherwise initialisation blocks the calling thread.
                if ((Boolean) ks.a.d() && (Boolean) o.d.c.a(cr.Y7)) {
                    o90.b("Initializing on bg thread");
                    g90.a.execute(new k2_2(adsManager, this));
                } else if ((Boolean) ks.b.d() && (Boolean) o.d.c.a(cr.Y7)) {
                    g90.b.execute(new l2(adsManager, this));
                } else {
                    o90.b("Initializing on calling thread");
                    adsManager.c(this);
                }
            }
        }

        new AppOpenManager(this);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }
}
