/*
 * Fixes the start-up order for subclasses: layout, then initAdParams, then initView. Both hooks
 * can look up views, and initView can use what initAdParams set.
 */
package com.ixsatra.feature;

import android.app.Activity;
import android.os.Bundle;

/**
 * Sets the layout from getLayoutRes, then runs initAdParams and initView.
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getLayoutRes runs before setContentView, so it may still change window features.
        setContentView(getLayoutRes());
        initAdParams();
        initView();
    }

    protected abstract int getLayoutRes();

    protected abstract void initAdParams();

    protected abstract void initView();

    /**
     * Does nothing unless a subclass overrides it.
     */
    protected void showAd() {
    }
}
