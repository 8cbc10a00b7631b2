/*
 * Assigns and clears MainActivity's five bound views for ButterKnife. The constructor looks up
 * each view by id under source with its expected type, throwing if one is missing or of another
 * type. unbind nulls the target and all five fields, and throws if called a second time.
 */
package com.cyrarex.app.aiphoto.best;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photo.effects.master.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    /**
     * Runs inside ButterKnife.bind, which onCreate calls before initView, so every field is set by
     * the time listeners and the adapter are attached.
     */
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", LinearLayout.class);
        target.navHome = Utils.findRequiredViewAsType(source, R.id.nav_home, "field 'navHome'", FrameLayout.class);
        target.navHistory = Utils.findRequiredViewAsType(source, R.id.nav_history, "field 'navHistory'", FrameLayout.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewPager2.class);
        target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CardView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that a repeated unbind trips the check above.
        this.target = null;
        target.bottomNavigation = null;
        target.navHome = null;
        target.navHistory = null;
        target.container = null;
        target.camera = null;
    }
}
