/*
 * Fills a style grid cell's holder with its title text, icon card and icon image from the inflated
 * cell view, and clears them again on unbind.
 */
package com.cyrarex.app.aiphoto.best;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnimDetailActivity$StyleAdapter$Holder_ViewBinding implements Unbinder {
    public AnimDetailActivity.StyleAdapter.Holder target;

    public AnimDetailActivity$StyleAdapter$Holder_ViewBinding(AnimDetailActivity.StyleAdapter.Holder target, View source) {
        this.target = target;
        // Each lookup throws if the view is missing or has another type, so the cell layout must
        // contain all three ids.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.iconView = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.icon_view, "field 'iconView'", CardView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AnimDetailActivity.StyleAdapter.Holder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.iconView = null;
        target.icon = null;
    }
}
