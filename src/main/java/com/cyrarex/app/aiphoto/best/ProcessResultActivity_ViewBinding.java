/*
 * Assigns and clears ProcessResultActivity's back and share views for ButterKnife. The constructor
 * finds each by id under source as an ImageView, throwing if one is missing or of another type.
 * unbind nulls both views and the target, and fails on a repeat call.
 */
package com.cyrarex.app.aiphoto.best;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photo.effects.master.R;

public class ProcessResultActivity_ViewBinding implements Unbinder {
    public ProcessResultActivity target;

    /**
     * Runs within ButterKnife.bind in onCreate, before back and share get their click listeners.
     */
    public ProcessResultActivity_ViewBinding(ProcessResultActivity target, View source) {
        this.target = target;
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ProcessResultActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first so that a repeated unbind trips the check above.
        this.target = null;
        target.back = null;
        target.share = null;
    }
}
