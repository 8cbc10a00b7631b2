/*
 * Runs one of four background jobs, chosen by the constructor that sets mode and the three untyped
 * slots that run() casts back. The URI job decodes an image, turns it upright from its EXIF
 * orientation and posts the bitmap through the fragment's handler. The Bitmap job encodes the
 * image as JPEG and posts its Base64 text the same way. The two Call jobs hand a Retrofit response
 * or failure straight to a Callback on whatever thread runs this task.
 */
package app.ui.handlers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.util.Base64;

import com.cyrarex.app.aiphoto.best.App;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BackgroundImageTask implements Runnable {
  /**
   * 0 is the URI job, 1 the Bitmap job, 2 a Call failure and 3 a Call response; run() sends any
   * value other than 0, 1 or 2 to the response branch.
   */
  public final int mode;
  /**
   * first, second and third hold fragment, input and callback, or call, listener and outcome,
   * depending on mode.
   */
  public final Object first;
  public final Object second;
  public final Object third;

  public BackgroundImageTask(ProcessingFragment fragment, Bitmap image, ProcessingFragment.ResultCallback callback) {
    this.mode = 1;
    this.first = fragment;
    this.second = image;
    this.third = callback;
  }

  public BackgroundImageTask(ProcessingFragment fragment, Uri imageUri, ProcessingFragment.ResultCallback callback) {
    this.mode = 0;
    this.first = fragment;
    this.second = imageUri;
    this.third = callback;
  }

  public BackgroundImageTask(Call task, Callback listener, Response result) {
    this.mode = 3;
    this.first = task;
    this.second = listener;
    this.third = result;
  }

  public BackgroundImageTask(Call task, Callback listener, Throwable throwable) {
    this.mode = 2;
    this.first = task;
    this.second = listener;
    this.third = throwable;
  }

  @Override
  public void run() {
    // Rotation stays 0 when the EXIF tag is missing, unknown or unreadable, so the bitmap is used
    // exactly as decoded.
    int rotation = 0;
    switch (mode) {
      case 0: {
        ProcessingFragment fragment = (ProcessingFragment) first;
        Uri imageUri = (Uri) second;
        ProcessingFragment.ResultCallback callback = (ProcessingFragment.ResultCallback) third;
        try {
          Handler handler;
          Runnable runnable;
          // A null URI is reported as onSuccess(null) through ProcessingCallbackRunnable mode 0.
          if (imageUri == null) {
            handler = fragment.handler;
            runnable = new ProcessingCallbackRunnable(callback, 0);
          } else {
            // A detached fragment ends the job without posting anything, so the callback is never
            // called.
            if (fragment.getContext() == null) {
              return;
            }
            Context context = fragment.getContext();
            // read the EXIF orientation so the bitmap can be turned upright
            try (InputStream exifStream = context.getContentResolver().openInputStream(imageUri)) {
              // The default of 1 applies when the tag is absent; only 3, 6 and 8 map to 180, 90
              // and 270 degrees, and every other value leaves 0.
              int orientation = new ExifInterface(exifStream)
                      .getAttributeInt("Orientation", 1);
              if (orientation == 3) {
                rotation = 180;
              } else if (orientation == 6) {
                rotation = 90;
              } else if (orientation == 8) {
                rotation = 270;
              }
            } catch (IOException e) {
              // A failed EXIF read is not fatal: the image is still decoded below, without
              // rotation.
              e.printStackTrace();
            }
            Bitmap bitmap;
            // A second stream is opened because the first one was consumed by the EXIF reader.
            try (InputStream imageStream = App.instance.getContentResolver().openInputStream(imageUri)) {
              bitmap = BitmapFactory.decodeStream(imageStream);
            }
            if (rotation != 0) {
              Matrix matrix = new Matrix();
              matrix.postRotate(rotation);
              // Example: a 4000x3000 image with orientation 6 is rotated 90 degrees into a new
              // 3000x4000 bitmap.
              bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            handler = fragment.handler;
            runnable = new ProcessingResultRunnable(callback, bitmap);
          }
          handler.post(runnable);
        } catch (IOException | SecurityException e) {
          // An image that can't be opened reaches the callback as onSuccess(null), as no image.
          e.printStackTrace();
          fragment.handler.post(new ProcessingCallbackRunnable(callback, 0));
        }
        return;
      }
      case 1: {
        ProcessingFragment fragment = (ProcessingFragment) first;
        Bitmap image = (Bitmap) second;
        ProcessingFragment.ResultCallback callback = (ProcessingFragment.ResultCallback) third;
        try {
          Handler handler;
          Runnable runnable;
          // A null bitmap is reported as onFailure(null) through ProcessingCallbackRunnable mode
          // 1.
          if (image == null) {
            handler = fragment.handler;
            runnable = new ProcessingCallbackRunnable(callback, 1);
          } else {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            // Base64.DEFAULT wraps the output with line breaks.
            String base64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            handler = fragment.handler;
            // The String constructor sets mode 1, so the callback receives this text through
            // onFailure.
            runnable = new ProcessingResultRunnable(callback, base64);
          }
          handler.post(runnable);
        } catch (IOException e) {
          e.printStackTrace();
        }
        return;
      }
      // Unlike the fragment jobs, the Call jobs invoke the listener directly instead of posting to
      // a handler.
      case 2: {
        Call task = (Call) first;
        Callback listener = (Callback) second;
        Throwable throwable = (Throwable) third;
        // Passes the throwable on together with the call.
        listener.onFailure(task, throwable);
        return;
      }
      // Mode 3, and any mode value not handled above, arrives here.
      default: {
        Call task = (Call) first;
        Callback listener = (Callback) second;
        Response result = (Response) third;
        // When isCanceled() reports true, the response is dropped and the listener gets
        // IOException("Canceled").
        boolean canceled = task.isCanceled();
        Call call = task;
        if (canceled) {
          listener.onFailure(call, new IOException("Canceled"));
        } else {
          listener.onResponse(call, result);
        }
        return;
      }
    }
  }
}
