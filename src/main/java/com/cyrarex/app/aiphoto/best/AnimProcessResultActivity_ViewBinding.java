/*
 * Binds the result screen's back and share icons to the activity's fields and clears both on
 * unbind; a missing or wrongly typed view makes the constructor throw, and a second unbind throws
 * too.
 */
package com.cyrarex.app.aiphoto.best;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photo.effects.master.R;

public class AnimProcessResultActivity_ViewBinding implements Unbinder {
  public AnimProcessResultActivity target;

  public AnimProcessResultActivity_ViewBinding(AnimProcessResultActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnimProcessResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.share = null;
  }
}
