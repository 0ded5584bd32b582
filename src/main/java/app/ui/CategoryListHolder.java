package app.ui;

import dashboard.DashboardMenuItem;

import java.util.List;

import typeinfo.GenericType;

/**
 * Keeps the full generic type of the dashboard menu list for runtime use.
 */
public final class CategoryListHolder extends GenericType<List<? extends DashboardMenuItem>> {
}
