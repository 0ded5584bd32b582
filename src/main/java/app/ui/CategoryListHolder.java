/*
 * A Gson type token that captures List<? extends DashboardMenuItem>, for parsing generic JSON.
 */
package app.ui;

import com.google.gson.reflect.TypeToken;

import menu.DashboardMenuItem;

import java.util.List;

public final class CategoryListHolder extends TypeToken<List<? extends DashboardMenuItem>> {
}
