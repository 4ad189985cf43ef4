/*
 * Settings screen that reads and writes the AppPreference singleton and switches between a
 * logged-in and a logged-out section. onCreate binds the layout with a title, this activity and a
 * ToolbarPresenter, shows the app version, and sets the network switch, the shaky switch and the
 * push checkboxes from stored values before attaching listeners. Switch changes are saved at once.
 * pushCheckAction stores a push checkbox's state chosen by its view ID. onResume picks the section
 * from ProjectCommon's login state each time the screen returns to the foreground.
 */
package co.kr.braterex.toptv.view.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.databinding.ActivitySettingBinding;
import co.kr.braterex.toptv.etc.ProjectCommon;
import co.kr.braterex.toptv.etc.preference.AppPreference;
import co.kr.braterex.toptv.presenter.login.LoginController;
import co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter;
import co.kr.braterex.toptv.view.join.JoinActivity;
import co.kr.braterex.toptv.view.login.LoginActivity;

public class SettingActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate; every listener and onResume read it, so it must be set before
     * setOnClickListener runs.
     */
    private ActivitySettingBinding binding;


    /**
     * Stores the state of the checkbox passed in, matched by view ID; an ID outside these three
     * cases changes no preference.
     */
    public void pushCheckAction(CheckBox cb){
        switch (cb.getId()) {
            case R.id.setting_push_notice:
                AppPreference.getInstance().setIsGetNoticePush(cb.isChecked());
                break;
            case R.id.setting_push_stockinfo:
                AppPreference.getInstance().setIsGetStockinfoPush(cb.isChecked());
                break;
            case R.id.setting_push_live:
                AppPreference.getInstance().setIsGetLivePush(cb.isChecked());
                break;
        }

    }

    private void setOnClickListener() {
        binding.scrollviewSetting.settingLogin.setOnClickListener(v -> // 로그인
                startActivity(new Intent(this, LoginActivity.class)));
        binding.scrollviewSetting.settingJoin.setOnClickListener(v -> // 회원가입
                startActivity(new Intent(this, JoinActivity.class)));
        binding.scrollviewSetting.settingLogoutButton.setOnClickListener(v -> { // 로그아웃
            // The callback only swaps the sections back to logged-out. The nickname text is left
            // as it was and is replaced on the next login in onResume.
            LoginController.logout(SettingActivity.this, () -> {
                binding.scrollviewSetting.settingLoginLayout.setVisibility(View.VISIBLE);
                binding.scrollviewSetting.settingLogoutLayout.setVisibility(View.GONE);
            });
        });

        // Registered after onCreate has set the switches from preferences, so that first
        // setChecked does not fire a write.
        binding.scrollviewSetting.settingNetwork.setOnCheckedChangeListener((compoundButton, isChecked)
                -> AppPreference.getInstance().setUseNetwork(isChecked));
        binding.scrollviewSetting.settingShakyState.setOnCheckedChangeListener((compoundButton, isChecked)
                -> AppPreference.getInstance().setShakyActiveState(isChecked));

        // 탑바
        binding.agreementToolbar.otherToolbarExit.setOnClickListener(v -> finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.setTitle(getString(R.string.menu_setting));
        binding.setActivity(this);
        binding.setToolbar(new ToolbarPresenter(this));
        binding.scrollviewSetting.settingCurrentVersion.setText(ProjectCommon.getInstance().getAppVersion(this));
        binding.scrollviewSetting.settingNetwork.setChecked(AppPreference.getInstance().getUseNetwork());
        binding.scrollviewSetting.settingShakyState.setChecked(AppPreference.getInstance().getShakyActiveState());
        getPushSetting();
        setOnClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from LoginActivity after a successful login shows the
        // logout section with the nickname.
        if (ProjectCommon.getInstance().isLogined()) { // 로그인 됨
            binding.scrollviewSetting.settingLoginLayout.setVisibility(View.GONE);
            binding.scrollviewSetting.settingLogoutLayout.setVisibility(View.VISIBLE);
            binding.scrollviewSetting.settingLogoutNick.setText(ProjectCommon.getInstance().getUserData().getNickName());
        } else { // 로그아웃 됨
            binding.scrollviewSetting.settingLoginLayout.setVisibility(View.VISIBLE);
            binding.scrollviewSetting.settingLogoutLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only reads the three push flags into the checkboxes; writing them back is left to
     * pushCheckAction.
     */
    private void getPushSetting() {
        binding.scrollviewSetting.settingPushLive.setChecked(AppPreference.getInstance().getIsGetLivePush());
        binding.scrollviewSetting.settingPushStockinfo.setChecked(AppPreference.getInstance().getIsGetStockinfoPush());
        binding.scrollviewSetting.settingPushNotice.setChecked(AppPreference.getInstance().getIsGetNoticePush());
    }

}
