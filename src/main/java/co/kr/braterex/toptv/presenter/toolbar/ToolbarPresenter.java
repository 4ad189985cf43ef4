/*
 * Gives toolbar bindings an exit action that closes the activity it was built with.
 */
package co.kr.braterex.toptv.presenter.toolbar;

import android.app.Activity;

public class ToolbarPresenter {

    private Activity activity;

    public ToolbarPresenter(Activity activity) {
        this.activity = activity;
    }

    public void exitButton() {
        activity.finish();
    }
}
