/*
 * Slides a bottom navigation bar out of view and back in as vertical nested scrolls arrive from
 * sibling content in a CoordinatorLayout. onStartNestedScroll accepts only vertical scrolls, and
 * onNestedPreScroll then animates the bar's translation on each scroll step: positive dy moves it
 * down by its own height and negative dy returns it to zero. layoutDependsOn ties the bar to any
 * FrameLayout sibling.
 */
package com.vp.stock.manager.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

public final class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {
    public BottomNavigationBehavior() {
    }

    /**
     * CoordinatorLayout uses this (Context, AttributeSet) form when the behavior is named in a
     * layout attribute; null arguments throw.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigationView, View dependency) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "parent");
        return dependency instanceof FrameLayout;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigationView, View directTargetChild, View target, int axes) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        // Only vertical nested scrolls are followed, so horizontal or combined scrolls are ignored.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView bottomNavigationView, View target, int dx, int dy, int[] consumed) {
        Intrinsics.checkNotNullParameter(coordinatorLayout, "coordinatorLayout");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(consumed, "consumed");
        // A dy of 0 leaves the bar where it is, and because consumed is never written, the target
        // still receives the whole scroll.
        if (dy < 0) {
            bottomNavigationView.animate().translationY(0.0f);
        } else if (dy > 0) {
            // Translating by the bar's full height moves it entirely below its laid-out position,
            // so a bar at the bottom edge slides off screen.
            bottomNavigationView.animate().translationY((float) bottomNavigationView.getHeight());
        }
    }
}
