/*
 * Binds SubscribeFragment's view fields to views found in an inflated layout, the way ButterKnife
 * requires. The constructor looks up each id in the source view and assigns it, typed, to the
 * matching field. unbind nulls the same fields and may run only once per binding.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photo.effects.master.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
  public SubscribeFragment target;

  /**
   * Each findRequired call throws IllegalStateException when the id is missing from the layout, so
   * a layout without one of these ids fails at bind time rather than later.
   */
  public SubscribeFragment_ViewBinding(SubscribeFragment target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.subscribeMonth = Utils.findRequiredViewAsType(source, R.id.subscribe_month, "field 'subscribeMonth'", LinearLayout.class);
    target.subscribeYear = Utils.findRequiredViewAsType(source, R.id.subscribe_year, "field 'subscribeYear'", LinearLayout.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", CardView.class);
    target.subscribeContainer = Utils.findRequiredViewAsType(source, R.id.subscribe_container, "field 'subscribeContainer'", FrameLayout.class);
    target.freeLabel = Utils.findRequiredViewAsType(source, R.id.free_label, "field 'freeLabel'", TextView.class);
    target.continueLabel = Utils.findRequiredViewAsType(source, R.id.continue_label, "field 'continueLabel'", TextView.class);
    target.monthPrice = Utils.findRequiredViewAsType(source, R.id.month_price, "field 'monthPrice'", TextView.class);
    target.yearPrice = Utils.findRequiredViewAsType(source, R.id.year_price, "field 'yearPrice'", TextView.class);
    target.just = Utils.findRequiredViewAsType(source, R.id.just, "field 'just'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
    // placeholder is declared as a plain View, so no type check is needed.
    target.placeholder = Utils.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.restorePurchases = Utils.findRequiredViewAsType(source, R.id.restore_purchases, "field 'restorePurchases'", TextView.class);
  }

  @Override
  public void unbind() {
    SubscribeFragment target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the destroyed view hierarchy.
    target.close = null;
    target.subscribeMonth = null;
    target.subscribeYear = null;
    target.subscribe = null;
    target.subscribeContainer = null;
    target.freeLabel = null;
    target.continueLabel = null;
    target.monthPrice = null;
    target.yearPrice = null;
    target.just = null;
    target.video = null;
    target.placeholder = null;
    target.restorePurchases = null;
  }
}
