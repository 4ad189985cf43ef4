package co.kr.braterex.toptv.model.login;

public class AnalData {

    private static String analID;
    private static String analNick;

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
