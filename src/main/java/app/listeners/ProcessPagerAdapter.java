/*
 * Supplies ViewPager2 pages for the processing screen straight from ProcessActivity's fragments
 * list. createFragment returns the fragment already held at the requested position instead of
 * building one. getItemCount reports the list's size each time it is asked, so later changes to
 * the list show up in the count.
 */
package app.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cyrarex.app.aiphoto.best.ProcessActivity;

public class ProcessPagerAdapter extends FragmentStateAdapter {

    public final ProcessActivity activity;

    public ProcessPagerAdapter(ProcessActivity activity, FragmentManager manager, Lifecycle lifecycle) {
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
