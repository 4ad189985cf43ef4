/*
 * Builds a guest nickname from a random number below 100000, zero-padded to five digits: 42 gives
 * Guest_00042.
 */
package co.kr.braterex.toptv.etc;

import java.util.Random;

public class RandomNickName {

    private static final Random random = new Random();

    /* 비로그인 사용자 닉네임 */
    public static String getNickName() {
        return String.format("Guest_%05d", random.nextInt(100000));
    }
}
