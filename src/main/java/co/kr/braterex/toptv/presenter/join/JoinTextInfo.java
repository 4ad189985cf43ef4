/*
 * Holds the join form's two duplicate-check flags, both false at first. getInstance keeps no
 * singleton of its own; it returns the textInfo of whatever JoinFragment.getInstance gives, so
 * every presenter reads and writes that one object.
 */
package co.kr.braterex.toptv.presenter.join;

import co.kr.braterex.toptv.view.join.JoinFragment;

public class JoinTextInfo {

    private boolean isIdChecked = false;
    private boolean isNickChecked = false;

    public JoinTextInfo() {
        isIdChecked = false;
        isNickChecked = false;
    }


    public static JoinTextInfo getInstance() {
        return JoinFragment.getInstance().textInfo;
    }

    public boolean isIdChecked() {
        return isIdChecked;
    }

    public void setIdChecked(boolean idChecked) {
        isIdChecked = idChecked;
    }

    public boolean isNickChecked() {
        return isNickChecked;
    }

    public void setNickChecked(boolean nickChecked) {
        isNickChecked = nickChecked;
    }
}
