/*
 * Performs the three join requests against the WebApi.TOPTV base: id check, nickname check and
 * registration. Each shows a progress dialog, builds a new Retrofit client, enqueues the request
 * and dismisses the dialog first on both the response and failure paths. A body exactly equal to
 * SUCC reports success. Any other body reports a "not usable" message, a missing or unreadable
 * body reports an API failure message, and a transport failure reports a communication message;
 * both error kinds are recorded in Crashlytics.
 */
package co.kr.braterex.toptv.presenter.join;

import android.app.Activity;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.etc.callback.JoinCallback;
import co.kr.braterex.toptv.etc.component.ProgressDialogManager;
import co.kr.braterex.toptv.etc.http.RetrofitService;
import co.kr.braterex.toptv.model.WebApi;
import co.kr.braterex.toptv.model.join.JoinObject;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class JoinRetrofitPresenter {

    /**
     * The comparison is exact and case-sensitive, so a body such as "SUCC\n" or "succ" counts as a
     * rejection.
     */
    private static final String SUCCESS_MESSAGE = "SUCC";

    public static void idCheck(Activity activity, String id, JoinCallback callback) {
        ProgressDialogManager.getInstance().show(activity, activity.getString(R.string.join_progress_check));

        // No converter is added, so each service method must return Call<ResponseBody>, the body
        // type Retrofit handles by default.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(WebApi.TOPTV).build();
        RetrofitService service = retrofit.create(RetrofitService.class);
        // enqueue runs the request in the background, and on Android Retrofit delivers the
        // callbacks on the main thread, which the UI work in the callers depends on.
        service.idCheck(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissing first closes the progress dialog even if the caller's callback
                // throws.
                ProgressDialogManager.getInstance().dismiss();
                try {
                    // A non-2xx reply has a null body, with its content in errorBody, so it is
                    // turned into an IOException and takes the API failure path; for example, a
                    // 500 reply gives "HTTP 500".
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    String result = response.body().string();
                    if (SUCCESS_MESSAGE.equals(result)) {
                        callback.responseCallback(true, result);
                    } else {
                        callback.responseCallback(false, activity.getString(R.string.join_id_check_useless));
                    }
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    callback.responseCallback(false, activity.getString(R.string.join_id_check_fail_api));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ProgressDialogManager.getInstance().dismiss();
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.responseCallback(false, activity.getString(R.string.join_id_check_fail_comunicate));
            }
        });
    }

    public static void nickCheck(Activity activity, String nick, JoinCallback callback) {
        ProgressDialogManager.getInstance().show(activity, activity.getString(R.string.join_progress_check));

        Retrofit retrofit = new Retrofit.Builder().baseUrl(WebApi.TOPTV).build();
        RetrofitService service = retrofit.create(RetrofitService.class);
        // The nickname arrives already encoded by JoinPresenter and is sent as given.
        service.nickCheck(nick).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ProgressDialogManager.getInstance().dismiss();
                try {
                    if (response.body() == null) throw new IOException("HTTP " + response.code());
                    String result = response.body().string();
                    if (SUCCESS_MESSAGE.equals(result)) {
                        callback.responseCallback(true, result);
                    } else {
                        callback.responseCallback(false, activity.getString(R.string.join_nick_check_useless));
                    }
                } catch (IOException e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    callback.responseCallback(false, activity.getString(R.string.join_nick_check_fail_api));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ProgressDialogManager.getInstance().dismiss();
                FirebaseCrashlytics.getInstance().recordException(t);
                callback.responseCallback(false, activity.getString(R.string.join_nick_check_fail_comunicate));
            }
        });

    }

    public static void join(Activity activity, JoinObject joinObject, JoinCallback callback) {
        ProgressDialogManager.getInstance().show(activity, activity.getString(R.string.join_progress_join));

        Retrofit retrofit = new Retrofit.Builder().baseUrl(WebApi.TOPTV).build();
        RetrofitService service = retrofit.create(RetrofitService.class);
        // The arguments are positional, so this order (id before name, then nick, both passwords,
        // three phone parts and the SMS flag) must match RetrofitService.join exactly; swapping
        // two of them would silently send the wrong fields.
        service.join(joinObject.getId(), joinObject.getName()
                ,joinObject.getNick(), joinObject.getPw()
                ,joinObject.getPwCheck(), joinObject.getHp1()
                ,joinObject.getHp2(), joinObject.getHp3()
                ,joinObject.getSms())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ProgressDialogManager.getInstance().dismiss();
                        try {
                            if (response.body() == null) throw new IOException("HTTP " + response.code());
                            String result = response.body().string();
                            if (SUCCESS_MESSAGE.equals(result)) {
                                callback.responseCallback(true, result);
                            } else {
                                callback.responseCallback(false, activity.getString(R.string.join_user_useless));
                            }
                        } catch (IOException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            callback.responseCallback(false, activity.getString(R.string.join_user_fail_api));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        ProgressDialogManager.getInstance().dismiss();
                        FirebaseCrashlytics.getInstance().recordException(t);
                        callback.responseCallback(false, activity.getString(R.string.join_user_fail_comunicate));
                    }
                });

    }
}
