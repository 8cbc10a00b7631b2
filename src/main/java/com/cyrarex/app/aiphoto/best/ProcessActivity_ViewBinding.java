/*
 * Assigns and clears ProcessActivity's four bound views for ButterKnife: the pager, back, share
 * and title. The constructor finds each by id under source as the required type, throwing if one
 * is missing or mismatched. unbind nulls the target and the four fields, and throws on a second
 * call.
 */
package com.cyrarex.app.aiphoto.best;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photo.effects.master.R;

public class ProcessActivity_ViewBinding implements Unbinder {
    public ProcessActivity target;

    /**
     * Runs inside ButterKnife.bind, so back is already set when onCreate attaches its click
     * listener.
     */
    public ProcessActivity_ViewBinding(ProcessActivity target, View source) {
        this.target = target;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.processingTitle = Utils.findRequiredViewAsType(source, R.id.processing_title, "field 'processingTitle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProcessActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a second unbind hit the check above.
        this.target = null;
        target.viewPager = null;
        target.back = null;
        target.share = null;
        target.processingTitle = null;
    }
}
