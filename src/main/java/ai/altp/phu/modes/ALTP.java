package ai.altp.phu.modes;

/**
 * One question of a question bank: id, read-aloud sound id, text, level (1-15), the four answers,
 * the correct answer T (1 = A ... 4 = D) and the author (the host's code). Every text starts as
 * "", so a blank question can be shown safely.
 */
public class ALTP {
    private String ID = "";
    private String SOUNDQUESTION = "";
    private String QUESTION = "";
    private int LEVEL;
    private String A = "";
    private String B = "";
    private String C = "";
    private String D = "";
    private int T;
    private String AUTHOR = "";

    public ALTP(String author) {
        this.AUTHOR = author;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSOUNDQUESTION() {
        return SOUNDQUESTION;
    }

    public void setSOUNDQUESTION(String SOUNDQUESTION) {
        this.SOUNDQUESTION = SOUNDQUESTION;
    }

    public String getQUESTION() {
        return QUESTION;
    }

    public void setQUESTION(String QUESTION) {
        this.QUESTION = QUESTION;
    }

    public int getLEVEL() {
        return LEVEL;
    }

    public void setLEVEL(int LEVEL) {
        this.LEVEL = LEVEL;
    }

    public String getA() {
        return A;
    }

    public void setA(String A) {
        this.A = A;
    }

    public String getB() {
        return B;
    }

    public void setB(String B) {
        this.B = B;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public String getD() {
        return D;
    }

    public void setD(String D) {
        this.D = D;
    }

    public int getT() {
        return T;
    }

    public void setT(int T) {
        this.T = T;
    }

    public String getAUTHOR() {
        return AUTHOR;
    }

    public void setAUTHOR(String AUTHOR) {
        this.AUTHOR = AUTHOR;
    }
}
