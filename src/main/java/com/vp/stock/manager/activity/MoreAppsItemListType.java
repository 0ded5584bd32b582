/*
 * Captures the generic type ArrayList<MoreApp> so Gson can build typed lists.
 */
package com.vp.stock.manager.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import data.MoreApp;

public final class MoreAppsItemListType extends TypeToken<ArrayList<MoreApp>> {
}
