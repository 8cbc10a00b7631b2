/*
 * Fills a recent-list row holder's image, card and delete fields from the row's inflated view, and
 * clears them again on unbind. The adapter's getView calls ButterKnife.bind(holder, v) once for
 * each row it inflates.
 */
package com.cyrarex.app.aiphoto.best;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.photo.effects.master.R;

public class AnimDetailSelectPhotoActivity$RecentAdapter$Holder_ViewBinding implements Unbinder {
  public AnimDetailSelectPhotoActivity.RecentAdapter.Holder target;

  public AnimDetailSelectPhotoActivity$RecentAdapter$Holder_ViewBinding(
      AnimDetailSelectPhotoActivity.RecentAdapter.Holder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnimDetailSelectPhotoActivity.RecentAdapter.Holder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.card = null;
    target.delete = null;
  }
}
