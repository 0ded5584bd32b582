// Stand-in for the StatefulLayout library's SimpleStatefulLayout: a FrameLayout whose children from
// the layout are its content; it adds its own empty view (image and text) and progress view and
// shows one of the three states at a time, the content at first.
package com.vp.stock.manager.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SimpleStatefulLayout extends FrameLayout {
    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private final ProgressBar progressView;

    public SimpleStatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.addView(emptyImage);
        emptyView.addView(emptyText);
        progressView = new ProgressBar(context);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showContent();
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showProgress() {
        show(progressView);
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void setEmptyImageDrawable(Drawable drawable) {
        emptyImage.setImageDrawable(drawable);
    }

    public void setEmptyImageResource(int resId) {
        emptyImage.setImageResource(resId);
    }

    /** Shows the given state view, or with null the content (every child that is not a state view). */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean content = child != emptyView && child != progressView;
            child.setVisibility((stateView == null ? content : child == stateView) ? VISIBLE : GONE);
        }
    }
}
