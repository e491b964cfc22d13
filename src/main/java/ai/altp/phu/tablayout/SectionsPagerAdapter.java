/*
 * Maps tab positions to rank pages. Position 0 is the month node passed in; any other position is
 * the fixed all-time node, with a matching title.
 */
package ai.altp.phu.tablayout;

import ai.altp.phu.R;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The two tabs of the rank screen: this month's players (database node users/<monthKey>) and
 * all-time players (users/vannien9).
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    private final String monthKey;

    public SectionsPagerAdapter(Context context, FragmentManager fm, String monthKey) {
        // Only the visible page is resumed. getCount and the two-way choices in getItem and
        // getPageTitle must agree on two pages.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.monthKey = monthKey;
    }

    @Override
    public Fragment getItem(int position) {
        return RankFragment.newInstance(position == 0 ? monthKey : "vannien9");
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(position == 0 ? R.string.tab_rank_month : R.string.tab_rank_all);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
