/*
 * Handles the login screen's button, checkbox and switch actions and hands credential checks to
 * LoginController. Both login buttons build an off-screen WebView with JavaScript enabled, caching
 * off and the JavaScriptUse bridge. Each loads the web login page and passes the WebView to
 * LoginController.loginRequest, which later posts the credentials into it. The Naver button first
 * runs the Naver OAuth flow, fetches the profile with the access token, and logs in with a
 * prefixed Naver id and an empty password. The checkbox and switch handlers only write their flags
 * to AppPreference.
 */
package co.kr.braterex.toptv.presenter.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.databinding.ActivityLoginBinding;
import co.kr.braterex.toptv.etc.EncodingString;
import co.kr.braterex.toptv.etc.call.CallCenter;
import co.kr.braterex.toptv.etc.component.ToastManager;
import co.kr.braterex.toptv.etc.http.RetrofitService;
import co.kr.braterex.toptv.etc.preference.AppPreference;
import co.kr.braterex.toptv.etc.webView.CommonWebViewClient;
import co.kr.braterex.toptv.etc.webView.JavaScriptUse;
import co.kr.braterex.toptv.model.WebApi;
import co.kr.braterex.toptv.model.login.LoginType;
import co.kr.braterex.toptv.model.login.NaverProfileGson;
import co.kr.braterex.toptv.view.join.JoinActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no fields; each method takes the Activity it acts on.
 */
public class LoginPresenter {
	public void loginExitButton(Activity activity) {
		activity.finish();
	}

	public void callCenter(Activity activity){
		CallCenter.callServiceCenter(activity);
	}

	public void joinButton(@NonNull Activity activity) {
		Intent intent = new Intent(activity, JoinActivity.class);
		activity.startActivity(intent);
	}

	public void loginButton(@NonNull Activity activity, View view) {
		// findBinding resolves the ActivityLoginBinding of the layout that contains the clicked
		// view, which gives access to the id and password fields.
		ActivityLoginBinding binding = DataBindingUtil.findBinding(view);

		// The WebView is never added to a layout; it only carries the web session. loadUrl starts
		// loading the login page now, and on success LoginController replaces the
		// CommonWebViewClient and POSTs to the same address.
		WebView webView = new WebView(activity);
		webView.getSettings().setDefaultTextEncodingName(activity.getString(R.string.webview_encoding));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setBackgroundColor(Color.alpha(0));
		webView.setWebViewClient(new CommonWebViewClient(activity, null));
		webView.clearCache(true);
		// Together with clearCache above, LOAD_NO_CACHE makes every load in this WebView go to the
		// network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl("https://service.example/app/common/login.asp");
		webView.addJavascriptInterface(new JavaScriptUse(activity, webView), activity.getString(R.string.webview_javascript_name));
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// Only the id is converted with eucKrEncode. The password is trimmed but otherwise passed
		// as typed, and loginRequest hashes it.
		String id = EncodingString.eucKrEncode(binding.loginIdText.getText().toString().trim());
		String pw = binding.loginPwText.getText().toString().trim();

		LoginController.loginRequest(LoginType.IdLogin, activity, id, pw, webView);
	}

	public void naverLoginButton(@NonNull Activity activity, View view) {
		ActivityLoginBinding binding = DataBindingUtil.findBinding(view);
		
		
		// Same WebView setup as in loginButton, so the Naver path later posts into an equally
		// configured view.
		WebView webView = new WebView(activity);
		webView.getSettings().setDefaultTextEncodingName(activity.getString(R.string.webview_encoding));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setBackgroundColor(Color.alpha(0));
		webView.setWebViewClient(new CommonWebViewClient(activity, null));
		webView.clearCache(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.loadUrl("https://service.example/app/common/login.asp");
		webView.addJavascriptInterface(new JavaScriptUse(activity, webView), activity.getString(R.string.webview_javascript_name));
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// The handler is bound to the main Looper, so run() executes on the UI thread, where
		// toasts and the next requests start.
		OAuthLogin.getInstance().startOauthLoginActivity(activity, new OAuthLoginHandler(Looper.getMainLooper()) {

			@Override
			public void run(boolean success) {
				if (success) {

					// The profile is requested from the Naver API with the OAuth access token sent
					// as a Bearer authorization value.
					new Retrofit
							.Builder()
							.baseUrl(WebApi.NAVER_API)
							.addConverterFactory(GsonConverterFactory.create())
							.build()
							.create(RetrofitService.class)
							.naverLogin("Bearer " + OAuthLogin.getInstance().getAccessToken(activity))
							.enqueue(new Callback<NaverProfileGson>() {
								@Override
								public void onResponse(Call<NaverProfileGson> call, Response<NaverProfileGson> response) {
									
									// Any status other than 200 is recorded in Crashlytics with
									// its code and error body, and the user sees error E105. No
									// login request follows.
									if (response.code() != 200) {
										FirebaseCrashlytics.getInstance().setCustomKey("Naver Profile Error Code", response.code());
										try {
											FirebaseCrashlytics.getInstance().setCustomKey("Naver Profile Error Body", response.errorBody() == null ? "" : response.errorBody().string());
										} catch (IOException e) {
											e.printStackTrace();
										}
										FirebaseCrashlytics.getInstance().recordException(new Exception("Naver Login Error"));
										ToastManager.getInstance().shortToast(activity, "사용자 정보 호출에 실패했습니다.[E105]");
										return;
									}
									
									// A 200 response with no parsed body is reported the same way
									// as an error status.
									if (response.body() == null) {
										FirebaseCrashlytics.getInstance().setCustomKey("Naver Profile Error Code", response.code());
										try {
											FirebaseCrashlytics.getInstance().setCustomKey("Naver Profile Error Body", response.errorBody() == null ? "" : response.errorBody().string());
										} catch (IOException e) {
											e.printStackTrace();
										}
										FirebaseCrashlytics.getInstance().recordException(new Exception("Naver Login Error"));
										ToastManager.getInstance().shortToast(activity, "사용자 정보 호출에 실패했습니다.[E105]");
										return;
									}
									
									NaverProfileGson profile = response.body();
									
									// The login id is the naver_oauth_id_prefix string followed by
									// the profile's Naver id. The password is empty because
									// loginRequest skips the password check for NaverLogin.
									String id = String.format(Locale.KOREA,
											"%s%s",
											activity.getString(R.string.naver_oauth_id_prefix),
											profile.response.id);
									LoginController.loginRequest(LoginType.NaverLogin, activity, id, "", webView);
								}
								
								@Override
								public void onFailure(Call<NaverProfileGson> call, Throwable t) {
									// A failed profile call is only recorded; the user gets no
									// message and the screen stays as it is.
									FirebaseCrashlytics.getInstance().setCustomKey("Naver Profile Error", "UnKnown");
									FirebaseCrashlytics.getInstance().recordException(t);
								}
							});
				
				} else {
					// On OAuth failure, the SDK's last error code and description are attached
					// before the exceptions are recorded, and the user sees the server error
					// toast.
					FirebaseCrashlytics.getInstance().setCustomKey("Naver Login Error Code", OAuthLogin.getInstance().getLastErrorCode(activity).getCode());
					FirebaseCrashlytics.getInstance().setCustomKey("Naver Login Error Desc", OAuthLogin.getInstance().getLastErrorDesc(activity));
					FirebaseCrashlytics.getInstance().recordException(new Exception("Naver Login Error"));
					FirebaseCrashlytics.getInstance().recordException(new Exception(""));
					ToastManager.getInstance().longToast(activity, activity.getString(R.string.login_server_error));
				}
			}
		});
	}

	/**
	 * These handlers write their flags straight to AppPreference. LoginController.logout later
	 * sets the auto-login flag back to false.
	 */
	public void saveIdCheckBox(boolean isClicked){
		AppPreference.getInstance().setIsSaveId(isClicked);
	}

	public void savePwCheckBox(boolean isClicked){
		AppPreference.getInstance().setIsSavePw(isClicked);
	}

	public void saveAutoLoginSwitch(boolean isOn){
		AppPreference.getInstance().setIsSaveLogin(isOn);
	}
}
