/*
 * Tells apart the two sign-in paths: by id or through Naver.
 */
package co.kr.braterex.toptv.model.login;

public enum LoginType {
    IdLogin,
    NaverLogin
}
