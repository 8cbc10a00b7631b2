/*
 * Looks up each of the style picker's seven views by id in the inflated layout and assigns it to
 * the activity's field, then nulls them all on unbind. findRequiredViewAsType throws when a view
 * is absent or of another type, naming the field in its message.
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

public class AnimDetailSelectPhotoActivity_ViewBinding implements Unbinder {
  public AnimDetailSelectPhotoActivity target;

  public AnimDetailSelectPhotoActivity_ViewBinding(AnimDetailSelectPhotoActivity target,
      View source) {
    this.target = target;

    // The title id comes from the library's R class, imported here as plain R, while every other
    // id is qualified with the app's R, matching the annotation on each field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.camera = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.camera, "field 'camera'", CardView.class);
    target.close = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.close, "field 'close'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.video, "field 'video'", VideoView.class);
    target.addPhoto = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.add_photo, "field 'addPhoto'", CardView.class);
    target.recentLabel = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.recent_label, "field 'recentLabel'", TextView.class);
    target.recent = Utils.findRequiredViewAsType(source, com.photo.effects.master.R.id.recent, "field 'recent'", GridView.class);
  }

  @Override
  public void unbind() {
    AnimDetailSelectPhotoActivity target = this.target;
    // Unbinding twice fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.camera = null;
    target.close = null;
    target.video = null;
    target.addPhoto = null;
    target.recentLabel = null;
    target.recent = null;
  }
}
