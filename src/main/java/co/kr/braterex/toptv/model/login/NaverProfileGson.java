/*
 * Gson target for the Naver profile reply. It holds a result code and message plus a nested
 * response object with id, nickname, profile image, age, gender and enc_id, mapped by
 * SerializedName.
 */
package co.kr.braterex.toptv.model.login;

import com.google.gson.annotations.SerializedName;

public class NaverProfileGson {

    @SerializedName("resultcode")
    public String resultCode;

    @SerializedName("message")
    public String message;

    @SerializedName("response")
    public Response response;

    public class Response {

        @SerializedName("id")
        public String id;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("profile_image")
        public String profileImage;

        @SerializedName("age")
        public String age;

        @SerializedName("gender")
        public String gender;

        @SerializedName("enc_id")
        public String encId;

    }
}
