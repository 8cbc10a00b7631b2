/*
 * Dialog that ignores outside touches, shows one string resource as its message and sends both
 * buttons to PermissionClickListener with codes 0 (negative) and 1 (positive). Callers supply a
 * listener with a single onConfirm callback.
 */
package com.cyrarex.app.aiphoto.best.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photo.effects.master.R;

import listener.PermissionClickListener;

@SuppressLint("NonConstantResourceId")
public class PermissionDialog extends Dialog {
    @BindView(R.id.negative)
    public TextView negative;
    @BindView(R.id.positive)
    public TextView positive;
    @BindView(R.id.content)
    public TextView content;
    public int contentResId;
    public final PermissionDialogListener listener;

    public PermissionDialog(Context context, int content, PermissionDialogListener listener) {
        super(context, R.style.Dialog);
        this.contentResId = content;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission);
        // The views exist only after setContentView, so binding must come after it.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // contentResId is not final and is read only here, so a change made before the dialog is
        // first created still takes effect.
        content.setText(contentResId);
        negative.setOnClickListener(new PermissionClickListener(this,
                0));
        positive.setOnClickListener(new PermissionClickListener(this, 1));
    }

    public interface PermissionDialogListener {
        void onConfirm();
    }
}
