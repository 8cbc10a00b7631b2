/*
 * Consent dialog that can't be closed by an outside touch or the back key, so the user acts
 * through its two buttons, which send codes 0 and 1 to PrivacyClickListener. The message is a
 * styled string in which the two bracketed document titles are clickable spans. Tapping one opens
 * the URL held in a string resource through an ACTION_VIEW intent.
 */
package com.cyrarex.app.aiphoto.best.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.photo.effects.master.R;

import listener.PrivacyClickListener;

@SuppressLint("NonConstantResourceId")
public class PrivacyDialog extends Dialog {
    public final PrivacyDialogListener listener;
    @BindView(R.id.negative)
    public TextView negative;
    @BindView(R.id.positive)
    public TextView positive;
    @BindView(R.id.content)
    public TextView content;

    public PrivacyDialog(Context context, PrivacyDialogListener listener) {
        super(context, R.style.Dialog);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        negative.setOnClickListener(new PrivacyClickListener(this, 0));
        positive.setOnClickListener(new PrivacyClickListener(this, 1));
        // The span offsets below index the joined text. The first sentence and its newline take 54
        // characters, so 《服务条款》 covers 58 to 63 and 《隐私协议》 covers 65 to 70, with exclusive ends 64
        // and 71. Editing either sentence shifts these offsets.
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("请您务必审慎阅读，充分理解“服务协议”和“隐私条款”各条款，我们需要收集你的设备信息、操作日志等个人信息。\n")
                .append("你可阅读《服务条款》和《隐私协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        // Clickable span over the terms-of-service title
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The URL is read at tap time; if no app handles the intent, startActivity throws
                // ActivityNotFoundException, and nothing here catches it.
                String url = getContext().getResources().getString(R.string.terms_of_service);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link styling, then the colour is forced to blue.
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
            }
        }, 58, 64, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Clickable span over the privacy-policy title
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same as the terms link, but with the privacy_policy resource.
                String url = getContext().getResources().getString(R.string.privacy_policy);
                Uri    uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
            }
        }, 65, 71, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        content.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface PrivacyDialogListener {
    }
}
