/*
 * Wires the detail screen's seven views into the activity's fields and nulls them again on unbind.
 * The activity's ButterKnife.bind(this) call creates this binding.
 */
package com.cyrarex.app.aiphoto.best;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnimDetailActivity_ViewBinding implements Unbinder {
    public AnimDetailActivity target;

    public AnimDetailActivity_ViewBinding(AnimDetailActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or has another view type, so the layout set in
        // onCreate must contain every one of these views.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.sub_title, "field 'subTitle'", TextView.class);
        target.camera = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.camera, "field 'camera'", CardView.class);
        target.addPhoto = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.add_photo, "field 'addPhoto'", CardView.class);
        target.close = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.close, "field 'close'", ImageView.class);
        target.styles = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.styles, "field 'styles'", GridView.class);
        target.video = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.video, "field 'video'", VideoView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        AnimDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw above. Nulling the fields drops the
        // activity's references to the views.
        this.target = null;
        target.title = null;
        target.subTitle = null;
        target.camera = null;
        target.addPhoto = null;
        target.close = null;
        target.styles = null;
        target.video = null;
    }
}
