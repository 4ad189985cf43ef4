/*
 * Indexes the join flow pages: agreement is 0, the form is 1, and -1 is the default.
 */
package co.kr.braterex.toptv.model.page;

public enum JoinPageNumber {

    DEFAULT(-1),
    AGREEMENT(0),
    JOIN(1);

    private int value;

    JoinPageNumber(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
