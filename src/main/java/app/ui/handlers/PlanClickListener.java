/*
 * Starts a restore or a purchase for one plan button of SubscribeFragment, with a
 * CallbackDispatcher around the fragment to receive the answer.
 */
package app.ui.handlers;

import android.view.View;

import com.cyrarex.app.aiphoto.best.SubscribeUtil;
import com.cyrarex.app.aiphoto.best.fragment.SubscribeFragment;

import api.baiduai.CallbackDispatcher;

/** The subscription page's plans: 0 restores purchases, 1 subscribes a month, 2 a year. */
public final class PlanClickListener implements View.OnClickListener {
    public final SubscribeFragment fragment;
    public final int plan;

    public PlanClickListener(SubscribeFragment fragment, int plan) {
        this.fragment = fragment;
        this.plan = plan;
    }

    @Override
    public void onClick(View view) {
        // A fragment that is no longer attached has no activity, so the click is ignored.
        if (fragment.getActivity() == null) {
            return;
        }
        if (plan == 0) {
            SubscribeUtil.updateSubscribe(fragment.getActivity(), new CallbackDispatcher(fragment));
        } else {
            // SubscribeUtil counts plans from 0: plan 1 is sent as 0, plan 2 as 1.
            SubscribeUtil.subscribe(fragment.getActivity(), plan - 1, new CallbackDispatcher(fragment));
        }
    }
}
