package app.game.billing;

import ai.altp.phu.MainActivity;
import ai.altp.phu.modes.User;

import d.c.d.q.b_2;
import d.c.d.q.c_2;
import d.c.d.q.d_2;

import java.util.Collections;
import java.util.Comparator;

/**
 *   Mỗi user được thêm: đưa vào activity.allTimeRankList, sắp xếp lại,
 *   rồi hiện thứ hạng của người chơi lên activity.profileMaxTop.
 */
public class TopUsersAltListener implements b_2 {

    public final MainActivity activity;

    public TopUsersAltListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Same flow as TopUsersListener, but on allTimeRankList and profileMaxTop. Each added child
     * appends and re-sorts everything. With the other callbacks empty, entries are never changed
     * or removed, and a repeated key is listed twice.
     */
    @Override
    public void d(c_2 snapshot, String previousChildName) {

        // 1) Chuyển snapshot thành model User
        User user = d.c.d.q.t.z0.p.a_2.b(
                snapshot.a.c_4.getValue(),
                User.class);

        // 2) Thêm vào danh sách
        activity.allTimeRankList.add(user);

        // 3) Sắp xếp:
        //    - level cao hơn đứng trước
        //    - cùng level → second cao hơn đứng trước
        //    - cùng second → review cao hơn đứng trước
        Collections.sort(activity.allTimeRankList, new Comparator() {
            // Sorted descending by level, then second, then review. For example, level 5/second 30
            // comes before 5/20, which comes before any level 4. The stable sort keeps fully equal
            // users in arrival order.
            @Override
            public int compare(Object o1, Object o2) {
                User u1 = (User) o1;
                User u2 = (User) o2;

                if (u1.getLevel() <= u2.getLevel()) {
                    if (u1.getLevel() >= u2.getLevel()) {
                        if (u1.getSecond() > u2.getSecond()) {
                            return -1;     // cùng level, second của u1 cao hơn
                        } else if (u1.getSecond() >= u2.getSecond()) {
                            // cùng level + cùng second → xét review
                            if (u1.getReview() > u2.getReview()) {
                                return -1;
                            } else if (u1.getReview() < u2.getReview()) {
                                return 1;
                            } else {
                                return 0;      // hoàn toàn bằng nhau
                            }
                        } else {
                            return 1;        // second(u1) < second(u2) → u1 đứng sau
                        }
                    } else {
                        // level1 < level2 → u1 đứng sau
                        return 1;
                    }
                } else {
                    // level1 > level2 → u1 đứng trước
                    return -1;
                }
            }
        });

        // 4) Tìm vị trí của người chơi và cập nhật text rank
        if (!activity.playerKey.isEmpty() && activity.allTimeRankList.size() > 0) {
            for (int i = 0; i < activity.allTimeRankList.size(); i++) {
                // Only the first matching key counts, and its 1-based rank is shown. Without a
                // match, profileMaxTop keeps its previous text.
                if (activity.allTimeRankList.get(i).getKey().equals(activity.playerKey)) {
                    activity.profileMaxTop.setText("Top:" + (i + 1));
                    break;
                }
            }
        }
    }

    // Các callback còn lại không dùng

    @Override
    public void c(c_2 snapshot, String previousChildName) {}

    @Override
    public void e(c_2 snapshot) {}

    @Override
    public void b(c_2 snapshot, String previousChildName) {}

    @Override
    public void a(d_2 databaseError) {}
}
