/*
 * Drives a login page's ProgressBar and reports each load's outcome to a LoginCallback. The failed
 * flag is shared by the three load callbacks: onPageStarted clears it, onReceivedError sets it,
 * and onPageFinished reads it. As a result, the success report is withheld once an error has been
 * seen for the current load.
 */
package co.kr.braterex.toptv.etc.webView;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import co.kr.braterex.toptv.etc.callback.LoginCallback;

/**
 * 로그인 웹페이지 Client Custom 유틸 클래스
 */
public class LoginWebViewClient extends WebViewClient {

    private Activity activity;
    private ProgressBar progressBar;
    private LoginCallback callback;
    /**
     * Per-load error marker; it starts false and is reset at each page start, so a redirect that
     * starts a new page clears an earlier error.
     */
    private boolean failed;

    /**
     * progressBar may be null, and every use checks for that. callback is used without a check and
     * must be non-null.
     */
    public LoginWebViewClient(Activity activity, ProgressBar progressBar, LoginCallback callback) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.callback = callback;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            // The bar is made non-clickable while shown, and clickability is restored when the
            // load finishes or fails.
            progressBar.setClickable(false);
        }
        // Reset here so an error from an earlier load cannot suppress success for this one.
        failed = false;
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBar.setClickable(true);
        }

        // WebView still calls onPageFinished after onReceivedError; a failed load reports only
        // its failure.
        if (!failed) callback.responseCallback(true, "");
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Also fires for sub-resource errors. The error's description is passed on as the message.
        super.onReceivedError(view, request, error);
        // Set before the callback, so the onPageFinished that follows skips its success report.
        failed = true;

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            progressBar.setClickable(true);
        }

        // getDescription returns a CharSequence, hence String.valueOf. The false callback can fire
        // more than once per load if several resources fail.
        callback.responseCallback(false, String.valueOf(error.getDescription()));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Defers to the default, which returns false, so the WebView loads every link itself.
        return super.shouldOverrideUrlLoading(view, request);
    }
}
