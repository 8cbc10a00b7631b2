/*
 * Feeds the guide screen's ViewPager2 from GuideActivity's own fragments list. The page count is
 * the list size at the moment of the call, and each position returns the fragment already stored
 * at that index rather than a new one. An empty list yields no pages.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cyrarex.app.aiphoto.best.GuideActivity;

public class GuidePagerAdapter extends FragmentStateAdapter {

    public final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity, FragmentManager manager, Lifecycle lifecycle) {
        super(manager, lifecycle);
        this.activity = activity;
    }

    @Override
    public Fragment createFragment(int position) {
        return this.activity.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.activity.fragments.size();
    }
}
