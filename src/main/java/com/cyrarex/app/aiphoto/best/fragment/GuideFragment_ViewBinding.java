/*
 * Binds GuideFragment's title, button, container, card and video fields from an inflated layout,
 * and unbind sets them back to null. The title id comes from the butterknife package's R class,
 * matching the @BindView on that field, while the other ids come from the app's R class. Each
 * lookup fails if its view is missing or of another type.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideFragment_ViewBinding implements Unbinder {
  public GuideFragment target;

  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nextPage = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.next_page, "field 'nextPage'", CardView.class);
    target.nextPageContainer = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.next_page_container, "field 'nextPageContainer'", FrameLayout.class);
    target.card = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.card, "field 'card'", CardView.class);
    target.video = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.video, "field 'video'", VideoView.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.nextPage = null;
    target.nextPageContainer = null;
    target.card = null;
    target.video = null;
  }
}
