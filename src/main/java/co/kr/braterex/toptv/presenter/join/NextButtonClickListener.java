/*
 * The agreement fragment's host activity implements this; it is called once both boxes are
 * checked.
 */
package co.kr.braterex.toptv.presenter.join;

public interface NextButtonClickListener {
    void onNextButtonClick();
}
