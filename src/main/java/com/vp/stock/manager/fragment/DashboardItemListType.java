/*
 * Carries the generic type List<? extends DashboardItem> so Gson can parse JSON into a typed list.
 */
package com.vp.stock.manager.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import xd.DashboardItem;

public final class DashboardItemListType extends TypeToken<List<? extends DashboardItem>> {
}
