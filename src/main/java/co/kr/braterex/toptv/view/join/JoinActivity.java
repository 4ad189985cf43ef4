/*
 * Hosts the two join steps in one container: the agreement page opens first, and the next-button
 * callback swaps in the join form. Each fragment is created once and reused, then placed with a
 * replace transaction. The toolbar's exit action finishes this activity.
 */
package co.kr.braterex.toptv.view.join;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.databinding.ActivityJoinBinding;
import co.kr.braterex.toptv.model.page.JoinPageNumber;
import co.kr.braterex.toptv.presenter.join.NextButtonClickListener;
import co.kr.braterex.toptv.presenter.toolbar.ToolbarPresenter;

public class JoinActivity extends FragmentActivity implements NextButtonClickListener {

    AgreementFragment agreementFragment;
    JoinFragment joinFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityJoinBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_join);
        binding.setTitle(getString(R.string.join));
        binding.setActivity(this);
        binding.setToolbar(new ToolbarPresenter(this));

        // Called on every creation, so the flow always starts at the agreement page.
        moveAgreementpage();
    }

    @Override
    public void onNextButtonClick() {
        moveJoinPage();
    }

    public void moveAgreementpage(){
        selectView(JoinPageNumber.AGREEMENT);
    }
    public void moveJoinPage(){
        selectView(JoinPageNumber.JOIN);
    }

    private void selectView(JoinPageNumber number){

        Fragment fragment = null;
        switch (number){
            case AGREEMENT:
                // Lazy creation keeps one instance per page; replace tears down its view, so
                // onCreateView builds it again each time it is shown.
                if (agreementFragment == null)
                    agreementFragment = (AgreementFragment) Fragment.instantiate(this, AgreementFragment.class.getName());

                fragment = agreementFragment;
                break;

            case JOIN:
                if (joinFragment == null)
                    joinFragment = (JoinFragment) Fragment.instantiate(this, JoinFragment.class.getName());

                fragment = joinFragment;
                break;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the switch go ahead even after state has been saved, but a
        // switch made then can be lost if the activity is restored.
        transaction.replace(R.id.content_frame, fragment)
                .commitAllowingStateLoss();
    }
}
