/*
 * Gives each main tab an index, from LIVE at 0 to NOTICE at 5, with DEFAULT at -1.
 */
package co.kr.braterex.toptv.model.page;

public enum PageNumber {

    DEFAULT(-1),
    LIVE(0),
    VOD(1),
    RECOMMEND(2),
    REVIEW(3),
    ANAL(4),
    NOTICE(5);

    private int value;

    PageNumber(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
