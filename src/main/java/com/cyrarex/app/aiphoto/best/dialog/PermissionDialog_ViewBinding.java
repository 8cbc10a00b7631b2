/*
 * Assigns PermissionDialog's negative, positive and content TextViews from a root view and clears
 * them on unbind; each lookup throws if its id is absent or is not a TextView.
 */
package com.cyrarex.app.aiphoto.best.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photo.effects.master.R;

public class PermissionDialog_ViewBinding implements Unbinder {
    public PermissionDialog target;

    public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
        this.target = target;

        target.negative = Utils.findRequiredViewAsType(source, R.id.negative, "field 'negative'", TextView.class);
        target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        PermissionDialog target = this.target;
        // Nulling target before the fields makes any repeated unbind fail with the exception above
        // instead of running a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.negative = null;
        target.positive = null;
        target.content = null;
    }
}
