/*
 * Builds the join form and handles the field styling and checks done on focus changes. Each time
 * the view is created, it publishes itself and a new JoinTextInfo through static fields that other
 * code can read. One focus listener serves all five text fields: it finds the shared binding from
 * the focused view and maps the view id to that field's title and container. Gaining focus
 * enlarges and highlights the field and shows the keyboard. Losing focus restores the normal style
 * and shows the result of JoinPresenter.checkEditText as the field's error. A watcher on the
 * middle phone segment moves focus forward once it holds four characters.
 */
package co.kr.braterex.toptv.view.join;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.databinding.FragmentJoinBinding;
import co.kr.braterex.toptv.etc.textfilter.TextFilter;
import co.kr.braterex.toptv.presenter.join.JoinPresenter;
import co.kr.braterex.toptv.presenter.join.JoinTextInfo;

public class JoinFragment extends Fragment implements View.OnFocusChangeListener {

    /**
     * Assigned in onCreateView, so getInstance returns null until the first view has been created.
     */
    private static JoinFragment instance;
    public static JoinTextInfo textInfo;

    public static JoinFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentJoinBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join, container, false);

        View view = binding.getRoot();

        instance = this;
        // Replaced each time the view is created, so values held for an earlier view are dropped.
        textInfo = new JoinTextInfo();

        binding.setFragment(this);
        binding.setPresenter(new JoinPresenter());

        binding.joinPhonenumber2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This is checked after every edit, not only typing: deleting from "12345" down to
                // "1234" also jumps focus to the third segment.
                if (binding.joinPhonenumber2.length() == 4){
                    binding.joinPhonenumber3.requestFocus();
                }
            }
        });

        initEditText(binding);

        return view;
    }

    /**
     * setFilters replaces any filters declared in the layout, such as a maxLength, so each field
     * keeps only the single filter set here.
     */
    private void initEditText(FragmentJoinBinding binding){
        binding.joinName.setOnFocusChangeListener(this);
        binding.joinName.setFilters(new InputFilter[] { TextFilter.getNameFilter() });
        binding.joinId.setOnFocusChangeListener(this);
        binding.joinId.setFilters(new InputFilter[]{TextFilter.getIdFilter()});
        binding.joinNick.setOnFocusChangeListener(this);
        binding.joinNick.setFilters(new InputFilter[]{TextFilter.getPwFilter()});
        binding.joinPw.setOnFocusChangeListener(this);
        binding.joinPw.setFilters(new InputFilter[]{TextFilter.getPwFilter()});
        binding.joinPwCheck.setOnFocusChangeListener(this);
        binding.joinPwCheck.setFilters(new InputFilter[]{TextFilter.getPwFilter()});
    }

    /**
     * setTextSize reads the integer resource as sp; selecting the container lets any selector
     * background show the active state.
     */
    private void extensionEditText(EditText editText, TextView textView, LinearLayout linearLayout) {
        Resources resources = getResources();
        editText.setTextSize(resources.getInteger(R.integer.join_text_size_highlight));
        editText.setTextColor(getColor(getContext(), R.color.joinEditTextHighlight));

        textView.setTextSize(resources.getInteger(R.integer.join_text_size_highlight));
        textView.setTextColor(getColor(getContext(), R.color.joinEditTextHighlight));

        linearLayout.setSelected(true);
    }

    private void reductionEditText(EditText editText, TextView textView, LinearLayout linearLayout) {
        Resources resources = getResources();
        editText.setTextSize(resources.getInteger(R.integer.join_text_size));
        editText.setTextColor(getColor(getContext(), R.color.joinEditTextColor));

        textView.setTextSize(resources.getInteger(R.integer.join_text_size));
        textView.setTextColor(getColor(getContext(), R.color.joinEditTextColor));

        linearLayout.setSelected(false);
    }

    /**
     * Picks the colour lookup by API level, using the Resources method only below Marshmallow.
     */
    private static final int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.getColor(context, id);
        } else {
            return context.getResources().getColor(id);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // findBinding starts from any view in the layout and returns the binding of its root, so
        // one listener can reach every field.
        FragmentJoinBinding binding = DataBindingUtil.findBinding(v);
        EditText editText = null;
        // Taken for every field so checkEditText can compare against the password, whichever field
        // lost focus.
        EditText pwText = binding.joinPw;
        TextView textView = null;
        LinearLayout linearLayout = null;
        switch (v.getId()) {
            case R.id.join_name:
                editText = binding.joinName;
                textView = binding.joinNameTextTitle;
                linearLayout = binding.joinNameTextLayout;
                break;
            case R.id.join_id:
                editText = binding.joinId;
                textView = binding.joinIdTextTitle;
                linearLayout = binding.joinIdTextLayout;
                break;
            case R.id.join_nick:
                editText = binding.joinNick;
                textView = binding.joinNickTextTitle;
                linearLayout = binding.joinNickTextLayout;
                break;
            case R.id.join_pw:
                editText = binding.joinPw;
                textView = binding.joinPwTextTitle;
                linearLayout = binding.joinPwTextLayout;
                break;
            case R.id.join_pw_check:
                editText = binding.joinPwCheck;
                textView = binding.joinPwCheckTextTitle;
                linearLayout = binding.joinPwCheckTextLayout;
                break;
        }

        // Views whose id matches no case leave these null and are ignored.
        if (editText == null || textView == null)
            return;
        if (hasFocus) {
            extensionEditText(editText, textView, linearLayout);
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            reductionEditText(editText, textView, linearLayout);
            // Runs on focus loss, so the error appears once the user leaves the field; a null
            // message clears the error icon.
            editText.setError(JoinPresenter.checkEditText(getActivity(), editText, pwText));
        }
    }

}
