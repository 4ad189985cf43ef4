/*
 * Pairs an analID with an analNick, both set in the constructor and only read afterwards through
 * getters.
 */
package co.kr.braterex.toptv.model.login;

public class AnalData {

    private String analID;
    private String analNick;

    public AnalData(String analID, String analNick) {
        this.analID = analID;
        this.analNick = analNick;
    }

    public String getAnalID() {
        return analID;
    }

    public String getAnalNick() {
        return analNick;
    }
}
