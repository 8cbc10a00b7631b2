/*
 * Routes callbacks from several app listener interfaces to a single target chosen by the
 * constructor. The constructor records the target's kind: 0 token callback, 1 subscribe click
 * listener, 2 detail activity, 3 main activity, 4 history fragment, 5 processing fragment, 6
 * subscribe fragment. onTokenReceived always treats the target as a TokenCallback. onResult
 * branches on kind 1 and otherwise treats the target as a SubscribeFragment. onConfirm branches on
 * kind 2 and otherwise treats the target as a MainActivity. So a dispatcher only fits the
 * callbacks that match its kind.
 */
package api.baiduai;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.ai.ApiClient;

import com.callavo.base.api.response.AccessToken;
import com.google.gson.Gson;
import com.cyrarex.app.aiphoto.best.AnimDetailSelectPhotoActivity;
import com.cyrarex.app.aiphoto.best.DetailActivity;
import com.cyrarex.app.aiphoto.best.MainActivity;
import com.cyrarex.app.aiphoto.best.ProgressCardView;
import com.cyrarex.app.aiphoto.best.SubscribeActivity;
import com.cyrarex.app.aiphoto.best.SubscribeClickListener;
import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.cyrarex.app.aiphoto.best.dialog.PermissionDialog;
import com.cyrarex.app.aiphoto.best.fragment.HistoryFragment;
import com.cyrarex.app.aiphoto.best.fragment.ProcessingFragment;
import com.cyrarex.app.aiphoto.best.fragment.SubscribeFragment;
import com.photo.effects.master.R;

import androidx.core.app.ActivityCompat;
import progressdialog.AppInitializer;
import listener.ResultListener;
import androidx.fragment.app.FragmentActivity;

public final class CallbackDispatcher implements ResultListener, SubscribeUtil.SubscribeCallback, PermissionDialog.PermissionDialogListener, ProgressCardView.ProgressListener {
    /**
     * Typed as Object because each constructor stores a different target type; every use casts it
     * back.
     */
    public final Object target;
    /**
     * Set only in the constructors, one value from 0 to 6 per constructor.
     */
    public final int kind;

    public CallbackDispatcher(BaiduAiClient.TokenCallback callback) {
        this.kind = 0;
        this.target = callback;
    }

    public CallbackDispatcher(SubscribeFragment fragment) {
        this.kind = 6;
        this.target = fragment;
    }

    public CallbackDispatcher(ProcessingFragment fragment) {
        this.kind = 5;
        this.target = fragment;
    }

    public CallbackDispatcher(HistoryFragment fragment) {
        this.kind = 4;
        this.target = fragment;
    }

    public CallbackDispatcher(MainActivity activity) {
        this.kind = 3;
        this.target = activity;
    }

    public CallbackDispatcher(SubscribeClickListener listener) {
        this.kind = 1;
        this.target = listener;
    }

    public CallbackDispatcher(DetailActivity activity) {
        this.kind = 2;
        this.target = activity;
    }

    @Override
    public final void onTokenReceived(Object result) {
        // Only a dispatcher built from a TokenCallback has a target that passes this cast.
        BaiduAiClient.TokenCallback callback = (BaiduAiClient.TokenCallback)this.target;
        AccessToken token = (AccessToken)result;
        // Sets the token in memory on the ApiClient returned by create(), then persists it as JSON
        // under access_token.
        ApiClient.create().accessToken = token;
        // Mode 0 is Context.MODE_PRIVATE, the same file and mode from which init2 reads the
        // expiry.
        SharedPreferences preferences = BaiduAiClient.getInstance().app.getSharedPreferences("BaiduAI", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("access_token", (new Gson()).toJson(token));
        // token is treated as valid for 30 days from now (seconds)
        editor.putInt("access_token_expire_time", (int)(System.currentTimeMillis() / 1000L + 2592000L));
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // values when onReady runs.
        editor.apply();
        // With a null callback the token is still stored; only the ready notification is skipped.
        if (callback != null) {
            callback.onReady();
        }

    }

    @Override
    public final void onResult(boolean succeeded) {
        // For kind 1, an unsubscribed user is sent to SubscribeActivity. A subscribed user gets
        // the progress dismissed and an image picker opened. Every other kind falls to the default
        // branch.
        switch(this.kind) {
            case 1:
                SubscribeClickListener listener = (SubscribeClickListener)this.target;
                if (!SubscribeUtil.isSubscribed()) {
                    listener.activity.startActivity(new Intent(listener.activity, SubscribeActivity.class));
                } else {
                    AppInitializer.dismissProgress();
                    FragmentActivity activity = listener.activity;
                    int initialStyle = AnimDetailSelectPhotoActivity.INITIAL_STYLE;
                    Intent pickIntent = new Intent();
                    pickIntent.setAction("android.intent.action.PICK");
                    // The type string lists three MIME types joined by semicolons. The picker
                    // result returns to the activity with request code 3.
                    pickIntent.setType("image/jpeg;image/png;image/bmp");
                    activity.startActivityForResult(pickIntent, 3);
                }
                break;
            default:
                // A false result shows the restore-failed toast with duration 1, which is
                // Toast.LENGTH_LONG. In either case, the host activity is finished if the fragment
                // is still attached.
                Fragment fragment = (SubscribeFragment)this.target;
                if (!succeeded) {
                    Toast.makeText(fragment.getContext(), R.string.restore_failed, 1).show();
                }

                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
        }

    }

    @Override
    public final void onConfirm() {
        // Kind 2 requests storage-write and camera permissions with request code 1, and the answer
        // arrives in the activity's permission result callback. Other kinds hand off to
        // MainActivity.onPermissionAccepted.
        switch(this.kind) {
            case 2:
                DetailActivity detailActivity = (DetailActivity)this.target;
                int defaultProcess = DetailActivity.DEFAULT_PROCESS;
                ActivityCompat.requestPermissions(detailActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
                break;
            default:
                MainActivity.onPermissionAccepted((MainActivity)this.target);
        }

    }
}
