/*
 * Binds HistoryFragment's recycler, subscribe, settings, subscribe-animation and container views
 * from an inflated layout by their ids, failing if any is missing or of another type; unbind nulls
 * those same fields.
 */
package com.cyrarex.app.aiphoto.best.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photo.effects.master.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run.
   */
  public HistoryFragment target;

  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", ImageView.class);
    target.settings = Utils.findRequiredViewAsType(source, R.id.settings, "field 'settings'", ImageView.class);
    target.subscribeAnim = Utils.findRequiredViewAsType(source, R.id.subscribe_anim, "field 'subscribeAnim'", ImageView.class);
    target.subscribeContainer = Utils.findRequiredViewAsType(source, R.id.subscribe_container, "field 'subscribeContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // After the first unbind, target is null, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.subscribe = null;
    target.settings = null;
    target.subscribeAnim = null;
    target.subscribeContainer = null;
  }
}
