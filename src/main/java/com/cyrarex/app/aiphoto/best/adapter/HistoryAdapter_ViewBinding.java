/*
 * Looks up a row's title and recycler views and stores them in the given HistoryAdapter's fields,
 * taking title from butterknife's R ids and recycler from the app's. unbind nulls both fields and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.cyrarex.app.aiphoto.best.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HistoryAdapter_ViewBinding implements Unbinder {
  public HistoryAdapter target;

  public HistoryAdapter_ViewBinding(HistoryAdapter target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler = null;
  }
}
