package ai.altp.phu.modes;

/**
 * A player's record on the rank board: database key, name, phone (sdt), date of the record, best
 * level, its "second" value, review (ruby) count and birth. The database stores it through its
 * getters and rebuilds it with the no-argument constructor and the setters.
 */
public class User {
    private String key;
    private String name;
    private String sdt;
    private String date;
    private int level;
    private int second;
    private int review;
    private String birth;

    public User() {
    }

    public User(String key, String name, String sdt, String date, int level, int second, int review, String birth) {
        this.key = key;
        this.name = name;
        this.sdt = sdt;
        this.date = date;
        this.level = level;
        this.second = second;
        this.review = review;
        this.birth = birth;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSdt() {
        return sdt;
    }

    public void setSdt(String sdt) {
        this.sdt = sdt;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getReview() {
        return review;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
