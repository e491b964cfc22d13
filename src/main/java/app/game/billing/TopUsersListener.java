package app.game.billing;

import ai.altp.phu.MainActivity;
import ai.altp.phu.modes.User;

import d.c.d.q.b_2;
import d.c.d.q.c_2;
import d.c.d.q.d_2;

import java.util.Collections;
import java.util.Comparator;

/**
 *   Mỗi user được thêm: đưa vào activity.monthRankList, sắp xếp lại,
 *   rồi hiện thứ hạng của người chơi lên activity.profileMaxMonthTop.
 */
public class TopUsersListener implements b_2 {

    public final MainActivity activity;

    public TopUsersListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Every added child appends and re-sorts the whole list, so loading n users sorts n times. The
     * other callbacks are empty, so entries are never updated or removed here, and a key added
     * twice appears twice.
     */
    @Override
    public void d(c_2 snapshot, String previousChildName) {

        // 1) Chuyển snapshot thành model User
        User user = d.c.d.q.t.z0.p.a_2.b(
                snapshot.a.c_4.getValue(),
                User.class);

        // 2) Thêm vào danh sách
        activity.monthRankList.add(user);

        // 3) Sắp xếp:
        //    - level cao hơn đứng trước
        //    - cùng level → second cao hơn đứng trước
        //    - cùng second → review cao hơn đứng trước
        Collections.sort(activity.monthRankList, new Comparator() {
            // Order is higher level first, then higher second, then higher review. Example: level
            // 5 with second 30 comes before level 5 with second 20, which comes before any level
            // 4. Collections.sort is stable, so full ties keep arrival order.
            @Override
            public int compare(Object o1, Object o2) {
                User u1 = (User) o1;
                User u2 = (User) o2;

                // trả về -1 = u1 đứng trước, 1 = u1 đứng sau
                if (u1.getLevel() <= u2.getLevel()) {
                    if (u1.getLevel() >= u2.getLevel()) {
                        if (u1.getSecond() > u2.getSecond()) {
                            return -1;
                        } else if (u1.getSecond() >= u2.getSecond()) {
                            if (u1.getReview() > u2.getReview()) {
                                return -1;
                            } else if (u1.getReview() < u2.getReview()) {
                                return 1;
                            } else {
                                // hoàn toàn bằng nhau
                                return 0;
                            }
                        } else {
                            return 1;
                        }
                    } else {
                        // level(u2) > level(u1) → 1
                        return 1;
                    }
                } else {
                    // level(u2) < level(u1) → -1
                    return -1;
                }
            }
        });

        // 4) Tìm vị trí của người chơi và cập nhật text rank
        if (!activity.playerKey.isEmpty() && activity.monthRankList.size() > 0) {
            for (int i = 0; i < activity.monthRankList.size(); i++) {
                // Stops at the first matching key. Rank is 1-based, so index 0 shows "Top:1". With
                // no match, the old Top text stays.
                if (activity.monthRankList.get(i).getKey().equals(activity.playerKey)) {
                    // Rank 1-based = vị trí +1
                    activity.profileMaxMonthTop.setText("Top:" + (i + 1));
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
