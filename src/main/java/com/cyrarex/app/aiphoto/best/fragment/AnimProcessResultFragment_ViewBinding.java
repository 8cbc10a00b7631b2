/*
 * Binds AnimProcessResultFragment's save card and video view from an inflated layout and clears
 * them on unbind; findRequiredViewAsType fails if either id is missing or has another type.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.view.View;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photo.effects.master.R;

public class AnimProcessResultFragment_ViewBinding implements Unbinder {
  public AnimProcessResultFragment target;

  public AnimProcessResultFragment_ViewBinding(AnimProcessResultFragment target, View source) {
    this.target = target;

    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", CardView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
  }

  @Override
  public void unbind() {
    AnimProcessResultFragment target = this.target;
    // Because target is set to null on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.save = null;
    target.video = null;
  }
}
