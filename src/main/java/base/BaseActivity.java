package base;

import androidx.fragment.app.FragmentActivity;

/**
 * Every screen extends this, and uses it as the FragmentActivity that hosts its fragments and
 * pagers.
 */
public class BaseActivity extends FragmentActivity {
}
