/*
 * Shows the two join agreement texts in two WebViews and exposes a presenter to the layout. Both
 * views get the same zoom and overview settings, but only the provisions view gets the
 * join-specific client. The fragment's resume, pause and stop events are passed on to both views
 * so that their pages pause and resume with the screen.
 */
package co.kr.braterex.toptv.view.join;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.databinding.FragmentAgreementBinding;
import co.kr.braterex.toptv.etc.webView.JoinWebViewClient;
import co.kr.braterex.toptv.presenter.join.AgreementPresenter;

public class AgreementFragment extends Fragment {

    FragmentAgreementBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_agreement, container, false);
        View view = binding.getRoot();

        binding.setFragment(this);
        // The layout binds to both the fragment and a new presenter, so its click handlers can
        // reach either one.
        binding.setPresenter(new AgreementPresenter());

        // With the wide viewport off and overview mode on, the page width follows the view unless
        // the page's own meta tag says otherwise.
        binding.agreementProvision.getSettings().setUseWideViewPort(false);
        binding.agreementProvision.getSettings().setLoadWithOverviewMode(true); //meta tag 읽을 수 있도록
        // Pinch zoom is enabled, but the on-screen zoom buttons are hidden.
        binding.agreementProvision.getSettings().setSupportZoom(true);
        binding.agreementProvision.getSettings().setBuiltInZoomControls(true);
        binding.agreementProvision.getSettings().setDisplayZoomControls(false);
        // During onCreateView the view has not been laid out, so getWidth returns 0, and a scale
        // of 0 leaves the WebView's default scale in place.
        binding.agreementProvision.setInitialScale(binding.agreementProvision.getWidth());
        binding.agreementProvision.setWebViewClient(new JoinWebViewClient(getContext()));
        binding.agreementProvision.loadUrl("https://www.media.example/customer/rules_txt.html");

        binding.agreementUseguide.getSettings().setUseWideViewPort(false);
        binding.agreementUseguide.getSettings().setLoadWithOverviewMode(true); //meta tag 읽을 수 있도록
        binding.agreementUseguide.getSettings().setSupportZoom(true);
        binding.agreementUseguide.getSettings().setBuiltInZoomControls(true);
        binding.agreementUseguide.getSettings().setDisplayZoomControls(false);
        binding.agreementUseguide.setInitialScale(binding.agreementUseguide.getWidth());
        // No client is set on this view, so its navigation follows the WebView defaults.
        binding.agreementUseguide.loadUrl("https://www.media.example/customer/protection_s.asp");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.agreementProvision.onResume();
        binding.agreementUseguide.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        binding.agreementProvision.onPause();
        binding.agreementUseguide.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        // onPause has already run before onStop, so this repeats the pause on both views.
        binding.agreementProvision.onPause();
        binding.agreementUseguide.onPause();
    }
}
