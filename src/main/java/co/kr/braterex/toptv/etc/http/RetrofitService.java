/*
 * Declares the Retrofit endpoints the app calls: a form-encoded login POST whose reply is parsed
 * into LoginXml, GET requests for ID and nickname availability checks and for sign-up that return
 * the raw response body, and a Naver profile request authorized through a header. Each method
 * returns an unexecuted Call, so the caller chooses whether to run it synchronously or
 * asynchronously.
 */
package co.kr.braterex.toptv.etc.http;

import co.kr.braterex.toptv.model.WebApi;
import co.kr.braterex.toptv.model.login.LoginXml;
import co.kr.braterex.toptv.model.login.NaverProfileGson;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitService {

    // 로그인
    @FormUrlEncoded
    @POST(WebApi.TOPTV_LOGIN)
    Call<LoginXml> login(
            @Field("user_id") String userId,
            @Field("user_pw") String userPw
    );

    // 회원가입 (아이디 체크, 닉네임 체크)
    @GET(WebApi.TOPTV_JOIN_IDCHECK)
    Call<ResponseBody> idCheck(@Query("id") String userId);

    /**
     * encoded = true makes Retrofit send the nickname exactly as given, without URL-encoding it,
     * so callers must encode text such as Hangul themselves; join treats name and nickname the
     * same way.
     */
    @GET(WebApi.TOPTV_JOIN_NICKCHECK)
    Call<ResponseBody> nickCheck(@Query(value = "nickname", encoded = true) String userNick);

    // 회원가입
    @GET(WebApi.TOPTV_JOIN)
    Call<ResponseBody> join(
            @Query("id") String userId,
            @Query(value = "name", encoded = true) String userName,
            @Query(value = "nickname", encoded = true) String userNick,
            @Query("password") String userPw,
            @Query("repassword") String userRepw,
            @Query("hp1") String phone1,
            @Query("hp2") String phone2,
            @Query("hp3") String phone3,
            @Query("sms") String smsCheck
    );

    // 네이버 로그인
    @GET(WebApi.NAVER_PROFILE)
    Call<NaverProfileGson> naverLogin(@Header("Authorization") String header);


}
