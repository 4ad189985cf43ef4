package co.kr.braterex.toptv.presenter.toolbar;

import android.app.Activity;

public class ToolbarPresenter {

    private static Activity activity;

    public ToolbarPresenter(Activity activity) {
        // Stored statically, so the most recently constructed presenter decides which activity
        // exitButton finishes.
        ToolbarPresenter.activity = activity;
    }

    public void exitButton() {
        activity.finish();
    }
}
