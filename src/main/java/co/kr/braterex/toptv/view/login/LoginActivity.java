/*
 * Shows the login layout through data binding and fills it once with a new LoginPresenter, this
 * activity, and the saved-ID, saved-password and auto-login flags plus the stored user ID and
 * password, all read from the AppPreference singleton.
 */
package co.kr.braterex.toptv.view.login;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.databinding.ActivityLoginBinding;
import co.kr.braterex.toptv.etc.preference.AppPreference;
import co.kr.braterex.toptv.presenter.login.LoginPresenter;

public class LoginActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLoginBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setActivity(this);
        binding.setPresenter(new LoginPresenter());
        // These values are pushed only here in onCreate, so preference changes made while this
        // activity stays alive are not read back into the layout.
        binding.setSaveId(AppPreference.getInstance().getIsSaveId());
        binding.setUserId(AppPreference.getInstance().getSavedUserId());
        binding.setSavePw(AppPreference.getInstance().getIsSavePw());
        binding.setUserPw(AppPreference.getInstance().getSavedUserPw());
        binding.setAutoLogin(AppPreference.getInstance().getIsSaveLogin());
    }
}
