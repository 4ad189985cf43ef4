/*
 * Drives the join form: local validation, server-side id and nickname checks, and submission. The
 * check buttons call JoinRetrofitPresenter, and only when the user dismisses the success dialog do
 * they set the matching flag in the JoinTextInfo held by JoinFragment. joinButton then requires
 * both flags through checkEditText, so both checks must succeed before a submission can pass.
 * Submission validates the fields in a fixed order, then the phone parts, builds a JoinObject and
 * finishes the activity on success.
 */
package co.kr.braterex.toptv.presenter.join;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.databinding.FragmentJoinBinding;
import co.kr.braterex.toptv.etc.EncodingString;
import co.kr.braterex.toptv.etc.callback.JoinCallback;
import co.kr.braterex.toptv.etc.component.DialogManager;
import co.kr.braterex.toptv.etc.component.ToastManager;
import co.kr.braterex.toptv.etc.textfilter.TextFilter;
import co.kr.braterex.toptv.model.join.JoinObject;

import java.util.Arrays;
import java.util.List;

public class JoinPresenter {

    private static final String SMS_CONFIRM = "Y";
    private static final String SMS_CANCEL = "N";

    /*회원가입 취소*/
    public void joinCancel(Fragment fragment) {
        fragment.getActivity().finish();
    }

    /*아이디 중복체크*/
    public void idCheckButton(Fragment fragment, View view) {
        FragmentJoinBinding binding = DataBindingUtil.findBinding(view);
        Resources resources = fragment.getResources();

        // The length is checked locally before any request is made: 5 to 8 characters inclusive,
        // so "abcd" is rejected and "abcde" passes. The length counts untrimmed text, but the
        // trimmed text is what gets sent.
        int length = binding.joinId.length();
        if (length < 5 || length > 8) {
            DialogManager.makeDialog(fragment.getActivity(), resources.getString(R.string.alert),
                    resources.getString(R.string.join_id_length_error),
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
            return;
        }

        JoinRetrofitPresenter.idCheck(fragment.getActivity(), binding.joinId.getText().toString().trim(),
                (success, message) -> {
                    if (success) {
                        DialogManager.makeDialog(fragment.getActivity(), resources.getString(R.string.alert),
                        resources.getString(R.string.join_id_useable),
                        (dialog, which) -> {
                            // The flag is set in the dismiss handler, not when the reply arrives,
                            // and the setError call clears any error left by an earlier
                            // checkEditText run.
                            binding.joinId.setError(null);
                            JoinTextInfo.getInstance().setIdChecked(true);
                            dialog.dismiss();
                        });
                    } else {
                        DialogManager.makeDialog(fragment.getActivity(), resources.getString(R.string.error),
                                message,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                });
                    }
                });
    }

    /*닉네임 중복체크*/
    public void nickCheckButton(Fragment fragment, View view) {
        FragmentJoinBinding binding = DataBindingUtil.findBinding(view);
        Resources resources = fragment.getResources();

        // Unlike the id, the nickname has no local length check, and it goes through
        // EncodingString.eucKrEncode before reaching the server.
        JoinRetrofitPresenter.nickCheck(fragment.getActivity(), EncodingString.eucKrEncode(binding.joinNick.getText().toString().trim()),
                (success, message) -> {
                    if (success) {
                        DialogManager.makeDialog(fragment.getActivity(), resources.getString(R.string.alert),
                        resources.getString(R.string.join_nick_userable),
                                (dialog, which) -> {
                                    binding.joinNick.setError(null);
                                    JoinTextInfo.getInstance().setNickChecked(true);
                                    dialog.dismiss();
                                });
                    } else {
                        DialogManager.makeDialog(fragment.getActivity(), resources.getString(R.string.error),
                                message,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                });
                    }
                });
    }

    /*레이아웃 클릭시 해당 교욕상자 요청*/
    public void layoutFocus(View view) {
        FragmentJoinBinding binding = DataBindingUtil.findBinding(view);
        // Maps a tapped layout container to its own EditText so that tapping anywhere in the row
        // focuses the input; any other view id does nothing.
        switch (view.getId()) {
            case R.id.join_name_text_layout:
                binding.joinName.requestFocus();
                break;
            case R.id.join_id_text_layout:
                binding.joinId.requestFocus();
                break;
            case R.id.join_nick_text_layout:
                binding.joinNick.requestFocus();
                break;
            case R.id.join_pw_text_layout:
                binding.joinPw.requestFocus();
                break;
            case R.id.join_pw_check_text_layout:
                binding.joinPwCheck.requestFocus();
                break;
        }
    }

    public void joinButton(Fragment fragment, View view) {
        FragmentJoinBinding binding = DataBindingUtil.findBinding(view);
        FragmentActivity activity = fragment.getActivity();

        // The list order sets the validation order, and so which error the user sees first.
        List<EditText> joinEditTexts = Arrays.asList(binding.joinName, binding.joinId
                , binding.joinNick, binding.joinPw
                , binding.joinPwCheck);

        // Handed to checkEditText so that the confirmation field can be compared with the password
        // field.
        EditText editBasePw = binding.joinPw;
        Resources res = fragment.getResources();
        String errorMessage;
        // 회원가입 빈칸체크
        for(EditText e : joinEditTexts) {
            errorMessage = checkEditText(activity, e, editBasePw);
            if(!TextUtils.isEmpty(errorMessage)) {
                e.setError(errorMessage);
                DialogManager.makeDialog(activity
                        , res.getString(R.string.error)
                        , errorMessage
                        , (dialog, which) -> {
                            dialog.dismiss();
                        });
                return;
            }
        }

        //회원가입 핸드폰번호 체크
        int cellNumberLength2 = binding.joinPhonenumber2.length();
        int cellNumberLength3 = binding.joinPhonenumber3.length();

        // Parts 2 and 3 must each be 3 or 4 characters: a length of 2 or 5 triggers the alert,
        // while 3 or 4 passes.
        if (cellNumberLength2 <= 2 || cellNumberLength2 >= 5 || cellNumberLength3 <= 2 || cellNumberLength3 >= 5) {
            DialogManager.makeDialog(activity
                    , res.getString(R.string.alert)
                    , res.getString(R.string.join_hp_error)
                    , (dialog, which) -> {
                        dialog.dismiss();
                    });
            return;
        }

        // Name and nick are encoded, while the id and both passwords are only trimmed. Phone parts
        // 2 and 3 are sent untrimmed, and part 1 comes from the spinner's selected item.
        JoinObject joinObject = new JoinObject(EncodingString.eucKrEncode(binding.joinName.getText().toString().trim())
                , binding.joinId.getText().toString().trim(), EncodingString.eucKrEncode(binding.joinNick.getText().toString().trim())
                , binding.joinPw.getText().toString().trim(), binding.joinPwCheck.getText().toString().trim()
                , binding.joinPhonenumber1.getSelectedItem().toString(), binding.joinPhonenumber2.getText().toString()
                , binding.joinPhonenumber3.getText().toString()
                , binding.joinSms.getCheckedRadioButtonId() == R.id.join_sms_confirm ? SMS_CONFIRM : SMS_CANCEL);

        // On success it shows a long toast and closes the activity; on failure it shows the
        // message chosen by JoinRetrofitPresenter.
        JoinCallback callback = new JoinCallback() {
            @Override
            public void responseCallback(boolean success, String message) {
                if (success) {
                    ToastManager.getInstance().longToast(activity, res.getString(R.string.join_success));
                    activity.finish();
                } else {
                    DialogManager.makeDialog(activity, res.getString(R.string.error), message,
                            (dialog, which) -> {
                                dialog.dismiss();
                            });
                }
            }
        };

        JoinRetrofitPresenter.join(activity, joinObject, callback);

    }

    /**
     * Returns an error string for the first rule the field breaks, or null when the field passes.
     * Every field must be non-empty first, and a field not matched below, such as the name, needs
     * nothing more.
     */
    public static String checkEditText(FragmentActivity fragmentActivity, EditText editText, EditText editBasePw) {
        String resultText = null;
        Resources res = fragmentActivity.getResources();

        int len = editText.length();
        if(len <= 0) {
            // EditText 입력 없을 때
            return res.getString(R.string.join_empty);
        }

        switch (editText.getId()) {
            case R.id.join_id:
                // The id length rule repeats the 5 to 8 range from idCheckButton, then requires a
                // successful duplicate check.
                if(len < 5 || len > 8) {
                    //아이디 길이 체크
                    return res.getString(R.string.join_id_length);
                } else if(!JoinTextInfo.getInstance().isIdChecked()) {
                    //아이디 중복체크
                    return res.getString(R.string.join_id_check);
                }
                break;
            case R.id.join_pw:
                // The password must be 8 to 16 characters long and must then pass
                // TextFilter.pwCheck on its raw text.
                if(len < 8 || len > 16) {
                    //비밀번호 길이 체크
                    return res.getString(R.string.join_pw_length);
                } else if(!TextFilter.pwCheck(editText.getText().toString())) {
                    // 대 소문자 및 숫자 체크
                    return res.getString(R.string.join_pw_filter_check);
                }
                break;
            case R.id.join_pw_check:
                // This compares the exact untrimmed texts, so a trailing space in only one of the
                // two fields counts as a mismatch.
                if (!TextUtils.equals(editText.getText().toString(), editBasePw.getText().toString())) {
                    return res.getString(R.string.join_pw_incorrect);
                }
                break;
            case R.id.join_nick:
                if (!JoinTextInfo.getInstance().isNickChecked()) {
                    return res.getString(R.string.join_nick_check);
                }
                break;
        }
        // resultText is still null here, which the caller's isEmpty check treats as a pass.
        return resultText;
    }
}
