/*
 * Modal two-button dialog. The caller passes string resource ids for the message and for the
 * positive button label, plus a listener. onCreate inflates the layout, binds the three text views
 * and hooks both buttons to ConfirmClickListener.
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

import listener.ConfirmClickListener;

@SuppressLint("NonConstantResourceId")
public class ConfirmDialog extends Dialog {
    public final int contentResId;
    public final ConfirmDialogListener listener;
    public final int positiveResId;
    @BindView(R.id.negative)
    public TextView negative;
    @BindView(R.id.positive)
    public TextView positive;
    @BindView(R.id.content)
    public TextView content;


    public ConfirmDialog(Context context, int content, int positiveResId, ConfirmDialogListener listener) {
        super(context, R.style.Dialog);
        this.contentResId = content;
        this.positiveResId = positiveResId;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and a missing view makes the bind throw.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        // Each button gets the dialog and a code, 0 for negative and 1 for positive, so one
        // listener class can tell the two buttons apart.
        negative.setOnClickListener(new ConfirmClickListener(this, 0));
        positive.setOnClickListener(new ConfirmClickListener(this, 1));
        content.setText(contentResId);
        positive.setText(positiveResId);
    }

    public interface ConfirmDialogListener {
        void onPositive();

        void onNegative();
    }
}
