/*
 * Handles the agreement screen's buttons. Cancel closes the host activity. Next checks the
 * provision box first and then the use-guide box, and shows an alert and stops at the first one
 * left unchecked. Only when both are checked does it pass control to the host activity through
 * NextButtonClickListener.
 */
package co.kr.braterex.toptv.presenter.join;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.databinding.FragmentAgreementBinding;
import co.kr.braterex.toptv.etc.component.DialogManager;

public class AgreementPresenter {

    public void agreementCancel(Fragment fragment) {
        fragment.getActivity().finish();
    }

    public void agreementNext(Fragment fragment, View view) {
        // The view must belong to a layout inflated with FragmentAgreementBinding; otherwise no
        // binding is found and the checkbox access below fails.
        FragmentAgreementBinding binding = DataBindingUtil.findBinding(view);
        Resources resources = fragment.getResources();

        // The order matters: with both boxes unchecked, only the provision alert appears.
        if (!binding.agreementProvisionCheckbox.isChecked()) {
            DialogManager.makeDialog(fragment.getActivity(), resources.getString(R.string.alert),
                    resources.getString(R.string.agreement_provision_check), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }

        if (!binding.agreementUseguideCheckbox.isChecked()) {
            DialogManager.makeDialog(fragment.getActivity(), resources.getString(R.string.alert),
                    resources.getString(R.string.agreement_useguide_check), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            return;
        }

        /*Agreement = join page현시킴*/
        NextButtonClickListener listener = (NextButtonClickListener)fragment.getActivity();
        listener.onNextButtonClick();
    }

}
