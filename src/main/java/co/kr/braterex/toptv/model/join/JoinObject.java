/*
 * Carries the join form's values exactly as given, with no checks or conversion. pw and pwCheck
 * are both kept, and hp1 to hp3 arrive as three separate strings. Every field is final and set
 * once in the constructor, so an instance never changes.
 */
package co.kr.braterex.toptv.model.join;

public class JoinObject {

    private final String name, id, nick, pw, pwCheck, hp1, hp2, hp3, sms;

    public JoinObject(String name, String id, String nick, String pw, String pwCheck, String hp1, String hp2, String hp3, String sms) {
        this.name = name;
        this.id = id;
        this.nick = nick;
        this.pw = pw;
        this.pwCheck = pwCheck;
        this.hp1 = hp1;
        this.hp2 = hp2;
        this.hp3 = hp3;
        this.sms = sms;
    }

    public String getName() { return name; }
    public String getId() { return id; }
    public String getNick() { return nick; }
    public String getPw() { return pw; }
    public String getPwCheck() { return pwCheck; }
    public String getHp1() { return hp1; }
    public String getHp2() { return hp2; }
    public String getHp3() { return hp3; }
    public String getSms() { return sms; }
}
