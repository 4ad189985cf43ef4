/*
 * Checks a user's credentials against the login service and, on success, stores the session in
 * local state and signs the same credentials into a WebView. Both login methods check for empty
 * input, show the shared progress dialog, hash the password with EncodingString.sha1Encode and
 * enqueue a Retrofit XML login call, where a first response entry with status "00" counts as
 * success. On success they copy the analyst memberships into AnalData, save the ids to
 * AppPreference and mark ProjectCommon as logged in. loginRequest reports results through dialogs
 * and toasts, loginWithCallback reports them through a LoginCallback, and logout clears the stored
 * state and the session cookies.
 */
package co.kr.braterex.toptv.presenter.login;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.etc.EncodingString;
import co.kr.braterex.toptv.etc.ProjectCommon;
import co.kr.braterex.toptv.etc.callback.LoginCallback;
import co.kr.braterex.toptv.etc.callback.LogoutCallback;
import co.kr.braterex.toptv.etc.component.ProgressDialogManager;
import co.kr.braterex.toptv.etc.component.ToastManager;
import co.kr.braterex.toptv.etc.http.RetrofitService;
import co.kr.braterex.toptv.etc.preference.AppPreference;
import co.kr.braterex.toptv.etc.webView.LoginWebViewClient;
import co.kr.braterex.toptv.model.login.AnalData;
import co.kr.braterex.toptv.model.login.LoginType;
import co.kr.braterex.toptv.model.login.LoginXml;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.nhn.android.naverlogin.OAuthLogin;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class LoginController {
	
	/**
	 * Status code in the first response entry that marks a successful login. Any other value,
	 * including null, is treated as a wrong id or password, because equals is called on the
	 * constant.
	 */
	private static final String LOGIN_SUCCESS = "00";
	
	/**
	 * Interactive login used by the login screen. The id check applies to every type, but the
	 * password check applies only to IdLogin, so a Naver login can pass an empty pw. On success
	 * the WebView gets a LoginWebViewClient and a POST of the credentials, so the activity closes
	 * only after that page load reports success.
	 */
	public static void loginRequest(LoginType type, @NonNull Activity activity, String id, String pw, WebView webView) {
		/* 아이디 비어 있는 경우 */
		if (id.isEmpty()) {
			new AlertDialog
					.Builder(activity)
					.setTitle(activity.getString(R.string.login_fail))
					.setMessage(activity.getString(R.string.id_empty))
					.setPositiveButton(activity.getString(R.string.confirm), (dialog, which) -> dialog.dismiss())
					.show();
			return;
		}
		
		// For NaverLogin an empty pw skips this check and still goes through hashing and the
		// server call.
		if (type == LoginType.IdLogin) {
			/* 비밀번호 비어있는 경우 */
			if (pw.isEmpty()) {
				new AlertDialog
						.Builder(activity)
						.setTitle(activity.getString(R.string.login_fail))
						.setMessage(activity.getString(R.string.pw_empty))
						.setPositiveButton(activity.getString(R.string.confirm), (dialog, which) -> dialog.dismiss())
						.show();
				return;
			}
		}
		
		/* 로딩 뷰 출력 */
		ProgressDialogManager.getInstance().show(activity, activity.getString(R.string.login_now));
		
		/* 비밀번호 암호화 */
		String encodedpw = EncodingString.sha1Encode(pw);
		
		/* 서버 검증 */
		new Retrofit
				.Builder()
				.baseUrl("https://service.example/app/")
				.addConverterFactory(SimpleXmlConverterFactory.create())
				.build()
				.create(RetrofitService.class)
				.login(id, encodedpw)
				.enqueue(new Callback<LoginXml>() {
					// Retrofit on Android delivers this callback on the main thread, so dialogs
					// are built directly here.
					@Override
					public void onResponse(@NonNull Call<LoginXml> call, @NonNull Response<LoginXml> response) {
						// A null body means nothing was parsed, for example on an error HTTP
						// status. The progress dialog stays up until the user confirms, because
						// this dialog cannot be cancelled.
						if (response.body() == null) {
							new AlertDialog
									.Builder(activity)
									.setTitle(activity.getString(R.string.login_fail))
									.setMessage(activity.getString(R.string.login_server_error))
									.setCancelable(false)
									.setPositiveButton(activity.getString(R.string.confirm), (dialog, which) -> {
										ProgressDialogManager.getInstance().dismiss();
										dialog.dismiss();
									})
									.show();
							return;
						}
						
						/* 로그인 응답 확인 */
						LoginXml.Response loginData = response.body().getResponse().get(0);
						// Only the first entry of the response list is examined, and its status
						// must equal "00" exactly.
						if (!LOGIN_SUCCESS.equals(loginData.getStatus())) {
							new AlertDialog
									.Builder(activity)
									.setTitle(activity.getString(R.string.login_fail))
									.setMessage(activity.getString(R.string.wrong_id_pw))
									.setCancelable(false)
									.setPositiveButton(activity.getString(R.string.confirm), (dialog, which) -> {
										ProgressDialogManager.getInstance().dismiss();
										dialog.dismiss();
									})
									.show();
							return;
						}
						
						ToastManager.getInstance().shortToast(activity, activity.getString(R.string.login_success));
						
						List<AnalData> analData = new ArrayList<>();
						
						// When memberships are absent, analData stays empty. Only the analysts of
						// the first Memberships entry are copied, in order, as (id, nick) pairs.
						if (loginData.getMemberships() != null) {
							for (LoginXml.Response.Memberships.Analyst data : loginData.getMemberships().get(0).getAnalysts()) {
								analData.add(new AnalData(data.getAnalId(), data.getAnalNick()));
							}
						}
						
						
						/* 로그인 정보 저장 */
						if (type == LoginType.IdLogin) {
							// The id and password are saved only for IdLogin, so a Naver login
							// leaves the earlier saved values untouched. setSavedUserIdTwice below
							// is written for both types.
							AppPreference.getInstance().setSavedUserId(id);
							AppPreference.getInstance().setSavedUserPw(pw);
						}
						
						AppPreference.getInstance().setSavedUserIdTwice(id);
						ProjectCommon.getInstance().setUserData(loginData.getMember_name(), analData);
						ProjectCommon.getInstance().setIsLogined(true);
						
						// The progress dialog is not dismissed yet; it stays up until this client
						// reports the result of the POST below. On success, the dismissal and
						// finish are delayed 1000 ms and run on the UI thread. On failure, a long
						// toast shows the message and the activity stays open.
						webView.setWebViewClient(new LoginWebViewClient(activity,null,((result, message) -> {
							if (result) {
								new Handler().postDelayed(() -> activity.runOnUiThread(() -> {
									ProgressDialogManager.getInstance().dismiss();
									activity.finish();
								}), 1000);
							} else {
								ToastManager.getInstance().longToast(activity,"로그인 에러\n" + message);
								ProgressDialogManager.getInstance().dismiss();
							}
						})));
						
						// The POST body holds the same id and hashed password that were sent in
						// the Retrofit call, as user_id=...&user_pw=..., converted to bytes with
						// the default charset.
						webView.postUrl("https://service.example/app/common/login.asp", String.format("user_id=%s&user_pw=%s",
								id, encodedpw).getBytes());
					}
					
					@Override
					public void onFailure(@NonNull Call<LoginXml> call, @NonNull Throwable t) {
						// onFailure means no HTTP response arrived, so the loading dialog is
						// closed before the error dialog opens.
						ProgressDialogManager.getInstance().dismiss();
						
						// A host lookup failure is shown as a network problem and is not reported
						// to Crashlytics; any other throwable is recorded.
						if (t instanceof UnknownHostException) {
							new AlertDialog
									.Builder(activity)
									.setTitle(activity.getString(R.string.login_error))
									.setMessage(activity.getString(R.string.login_disconnect_network))
									.setPositiveButton(activity.getString(R.string.confirm), (dialog, which) -> dialog.dismiss())
									.show();
						} else {
							FirebaseCrashlytics.getInstance().recordException(t);
							new AlertDialog
									.Builder(activity)
									.setTitle(activity.getString(R.string.login_error))
									.setMessage(activity.getString(R.string.login_etc_error))
									.setPositiveButton(activity.getString(R.string.confirm), (dialog, which) -> dialog.dismiss())
									.show();
						}
					}
				});
	}
	
	/**
	 * Reports every outcome through callback as (success, message) instead of dialogs. Unlike
	 * loginRequest, it always requires a non-empty password and always saves both id and pw. It
	 * posts the credentials to the WebView without watching that page load.
	 */
	public static void loginWithCallback(@NonNull Activity activity, String id, String pw, WebView webView, @NonNull LoginCallback callback) {
		
		if (id.isEmpty()) {
			callback.responseCallback(false, activity.getString(R.string.id_empty));
			return;
		}
		
		if (pw.isEmpty()) {
			callback.responseCallback(false, activity.getString(R.string.pw_empty));
			return;
		}
		
		/*
		 * 로딩 시작
		 */
		ProgressDialogManager.getInstance().show(activity, activity.getString(R.string.login_now));
		
		/*
		 * 비밀번호 인코딩
		 */
		String encodedpw = EncodingString.sha1Encode(pw);
		
		/*
		 * 서버와 로그인 검증 시작
		 */
		new Retrofit
				.Builder()
				.baseUrl("https://service.example/app/")
				.addConverterFactory(SimpleXmlConverterFactory.create())
				.build()
				.create(RetrofitService.class)
				.login(id, encodedpw)
				.enqueue(new Callback<LoginXml>() {
					@Override
					public void onResponse(@NonNull Call<LoginXml> call, @NonNull Response<LoginXml> response) {
						
						// The dialog is dismissed before any branch, so the callback always runs
						// with the dialog already gone.
						ProgressDialogManager.getInstance().dismiss();
						
						if (response.body() == null) {
							callback.responseCallback(false, activity.getString(R.string.login_server_error));
							return;
						}
						
						LoginXml.Response loginData = response.body().getResponse().get(0);
						
						// 로그인 실패
						if (!LOGIN_SUCCESS.equals(loginData.getStatus())) {
							callback.responseCallback(false, activity.getString(R.string.wrong_id_pw));
							return;
						}
						
						// The WebView POST is started before the local state is saved and the
						// callback fires; whatever WebViewClient the caller attached handles its
						// result.
						webView.postUrl("https://service.example/app/common/login.asp", String.format("user_id=%s&user_pw=%s",
								id, encodedpw).getBytes());
						// 아래부터 로그인 성공시 동작
						
						List<AnalData> analData = new ArrayList<>();
						
						if (loginData.getMemberships() != null) {
							for (LoginXml.Response.Memberships.Analyst data : loginData.getMemberships().get(0).getAnalysts()) {
								analData.add(new AnalData(data.getAnalId(), data.getAnalNick()));
							}
						}
						
						
						//로그인 정보 저장
						AppPreference.getInstance().setSavedUserId(id);
						AppPreference.getInstance().setSavedUserPw(pw);
						AppPreference.getInstance().setSavedUserIdTwice(id);
						
						ProjectCommon.getInstance().setUserData(loginData.getMember_name(), analData);
						ProjectCommon.getInstance().setIsLogined(true);
						
						// Success is reported as soon as the local state is saved, without waiting
						// for the WebView page to load.
						callback.responseCallback(true, activity.getString(R.string.auto_login_success));
					}
					
					@Override
					public void onFailure(@NonNull Call<LoginXml> call, @NonNull Throwable t) {
						
						ProgressDialogManager.getInstance().dismiss();
						
						if (t instanceof UnknownHostException) {
							callback.responseCallback(false, activity.getString(R.string.login_disconnect_network));
						} else {
							FirebaseCrashlytics.getInstance().recordException(t);
							// Failures other than network ones use the auto-login failure message.
							callback.responseCallback(false, activity.getString(R.string.auto_login_fail));
						}
					}
				});
	}
	
	/**
	 * Revokes the Naver token on a background thread, clears the WebView cache, the second saved
	 * id and the session cookies, then turns auto-login off and resets ProjectCommon. The saved id
	 * and password themselves stay in preferences. On API 21 and later the callback fires
	 * asynchronously, so it may run after initialize below.
	 */
	public static void logout(Activity activity, LogoutCallback callback) {
		// 앱 내부 아이디 정보 삭제
		
		new Thread(() -> OAuthLogin.getInstance().logoutAndDeleteToken(activity)).start();
		
		
		// A temporary WebView is used only for clearing; clearCache(true) removes the
		// per-application cache, including disk files, so it affects every WebView in the app.
		WebView webView = new WebView(activity);
		webView.clearHistory();
		webView.clearCache(true);
		AppPreference.getInstance().setSavedUserIdTwice("");
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		// The removeSessionCookies overload with a ValueCallback exists from API 21. Older devices
		// use the synchronous removeSessionCookie and call back at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cookieManager.removeSessionCookies(value -> callback.logoutCallback());
		} else {
			cookieManager.removeSessionCookie();
			callback.logoutCallback();
		}
		
		AppPreference.getInstance().setIsSaveLogin(false);
		ProjectCommon.getInstance().initialize();
	}
}
