/*
 * Provides password validation and Android InputFilters that restrict what can be typed into name,
 * ID and password fields. Each filter tests the whole inserted text against a regular expression
 * and either accepts it or drops it entirely.
 */
package co.kr.braterex.toptv.etc.textfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFilter {

    private static final String ENGLISH_FILTER = ".*[a-zA-Z].*";                // 영문
    private static final String NUMBER_FILTER = ".*[0-9].*";                    // 숫자
    private static final String SPECIAL_FILTER = ".*[!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?~`].*";    // 특수문자
    private static final String NAME_FILTER = "^[a-zA-Z\u3131-\ud7a3]+$";       // 이름 필터 (영문 + 한국어)
    private static final String ID_FILTER = "^[a-z0-9]+$";                      // 아이디 필터 (영문(소문자) + 숫자)
    private static final String PW_FILTER = "^[ ]+$";                           // 비밀번호 필터 (스페이스바)


    // 비밀번호 검사 필터
    public static boolean pwCheck(String pw) {
        // matches() must cover the whole string, which is why each pattern is wrapped in .*; all
        // three must hit. For example, "abc123!" passes, while "abc123" fails because it has no
        // special character. A null pw throws.
        if(pw.matches(ENGLISH_FILTER) && pw.matches(NUMBER_FILTER) && pw.matches(SPECIAL_FILTER))  {
            return true;
        } else {
            return false;
        }
    }


    // 이름 필터 (영문 + 한국어)
    public static InputFilter getNameFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern ps = Pattern.compile(NAME_FILTER);
                Matcher ms = ps.matcher(source);
                // An empty return drops the inserted text and null keeps it. The pattern is tested
                // against the whole insertion, so pasting "홍길동1" is rejected as a unit rather than
                // only losing the digit. For a deletion, source is empty, so the match fails and
                // "" is returned, which equals the deletion anyway.
                return !ms.matches() ? "" : null;
            }
        };
    }

    // 아이디 필터 (영문(소문자) + 숫자)
    public static InputFilter getIdFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern ps = Pattern.compile(ID_FILTER);
                Matcher ms = ps.matcher(source);
                // Uppercase letters are rejected outright rather than lowercased, so typing "A"
                // inserts nothing.
                return !ms.matches() ? "" : null;
            }
        };
    }


    // 비밀번호 필터 (스페이스바)
    public static InputFilter getPwFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern ps = Pattern.compile(PW_FILTER);
                Matcher ms = ps.matcher(source);
                // The test is inverted: only an insertion made entirely of spaces is dropped, so a
                // lone space is blocked but pasting "a b" gets through.
                return ms.matches() ? "" : null;
            }
        };
    }
}
