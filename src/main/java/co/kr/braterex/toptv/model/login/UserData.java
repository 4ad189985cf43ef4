/*
 * Describes the current user: a nickname, whether that nickname was generated randomly, whether
 * the user is paid, and the analyst list. The nickname and both flags are static, so every
 * construction overwrites them for all instances; only the list belongs to each object. isPaid
 * becomes true exactly when a non-empty list is passed in.
 */
package co.kr.braterex.toptv.model.login;

import co.kr.braterex.toptv.etc.RandomNickName;

import java.util.ArrayList;
import java.util.List;

public class UserData {

    private ArrayList<AnalData> analList = new ArrayList<>();
    private static boolean isPaid;
    private static String nickName = "";
    private static boolean isRandomNameUser;

    /**
     * With no arguments the user gets a random nickname and counts as unpaid.
     */
    public UserData() {
        nickName = RandomNickName.getNickName();
        isPaid = false;
        isRandomNameUser = true;
        analList.clear();
    }

    /**
     * analList must not be null, since isEmpty is called on it unconditionally; a null nickName
     * falls back to a random one.
     */
    public UserData(String nickName, List<AnalData> analList) {
        if (nickName == null) {
            // Writing through this still sets the shared static field.
            this.nickName = RandomNickName.getNickName();
            isRandomNameUser = true;
        } else {
            this.nickName = nickName;
            isRandomNameUser = false;
        }

        if (analList.isEmpty()) {
            this.analList.clear();
            isPaid = false;
        } else {
            this.analList.addAll(analList);
            isPaid = true;
        }
    }

    public List<AnalData> getAnalList() {
        return analList;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public boolean isRandomNameUser() {
        return isRandomNameUser;
    }

    public String getNickName() {
        return nickName;
    }

}
