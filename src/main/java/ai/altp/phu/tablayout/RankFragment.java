/*
 * Keeps a sorted rank list for one database node. Each arriving player snapshot becomes a User,
 * the whole list is re-sorted and the adapter is rebuilt. The ListView made in onCreateView only
 * shows that adapter. The node name comes from the arguments set in newInstance, which onCreate
 * reads.
 */
package ai.altp.phu.tablayout;

import ai.altp.phu.R;
import ai.altp.phu.modes.User;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import d.c.d.q.b_2;
import d.c.d.q.c_2;
import d.c.d.q.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * One page of the rank screen: the players under users/<node>, ordered as TopUsersListener orders
 * them (level, then second, then review, each highest first), one row per player with rank, name
 * and level.
 */
public class RankFragment extends Fragment implements b_2 {
    private final List<User> users = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * The node travels in the arguments bundle, which Android restores when it recreates the
     * fragment.
     */
    public static RankFragment newInstance(String node) {
        RankFragment fragment = new RankFragment();
        Bundle args = new Bundle();
        args.putString("node", node);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made in onCreate rather than with the view, so rows gathered while the
        // page has no view are kept for the next ListView.
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        // Attached once per page; every player already stored and every later one arrives in d().
        d.c.d.q.i.a().b("users").b(requireArguments().getString("node")).a(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void d(c_2 snapshot, String previousChildName) {
        // users only grows: each call adds one entry before sorting.
        users.add(d.c.d.q.t.z0.p.a_2.b(snapshot.a.c_4.getValue(), User.class));
        // Example: (level 10, second 30) and (level 10, second 45) tie on level, so the one with
        // 45 ranks first; players with equal level and second are ordered by review.
        Collections.sort(users, new Comparator<User>() {
            @Override
            public int compare(User u1, User u2) {
                if (u1.getLevel() != u2.getLevel()) {
                    return u1.getLevel() > u2.getLevel() ? -1 : 1;
                }
                if (u1.getSecond() != u2.getSecond()) {
                    return u1.getSecond() > u2.getSecond() ? -1 : 1;
                }
                return Integer.compare(u2.getReview(), u1.getReview());
            }
        });
        // The rows are rebuilt from scratch, so each rank number i + 1 matches the sorted
        // position. The adapter's own context is used because it stays set, whereas requireContext
        // throws once the fragment is detached.
        adapter.clear();
        for (int i = 0; i < users.size(); i++) {
            adapter.add(adapter.getContext().getString(R.string.rank_row, i + 1, users.get(i).getName(), users.get(i).getLevel()));
        }
    }

    @Override
    public void c(c_2 snapshot, String previousChildName) {
    }

    @Override
    public void e(c_2 snapshot) {
    }

    @Override
    public void b(c_2 snapshot, String previousChildName) {
    }

    @Override
    public void a(d_2 databaseError) {
    }
}
