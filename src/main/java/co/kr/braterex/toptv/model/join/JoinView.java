/*
 * Names the five join form inputs, each with a fixed integer from 0 to 4.
 */
package co.kr.braterex.toptv.model.join;

public enum JoinView {
    NAME(0),
    ID(1),
    NICK(2),
    PW(3),
    PWCHECK(4),;

    private int value;

    JoinView(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
