/*
 * Ties the shared ProgressDialogManager spinner to WebView page loads. The spinner is shown when a
 * page starts and dismissed when the page finishes or an error is reported. Navigation is never
 * handed to other apps.
 */
package co.kr.braterex.toptv.etc.webView;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.kr.braterex.toptv.etc.component.ProgressDialogManager;

/**
 * 회원가입 웹페이지 Client Custom 유틸 클래스
 */
public class JoinWebViewClient extends WebViewClient {

    private Context context;

    public JoinWebViewClient(Context context) {
        this.context = context;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shown before delegating to super; the empty string is passed as the dialog message.
        ProgressDialogManager.getInstance().show(context, "");
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        ProgressDialogManager.getInstance().dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false from this String overload keeps every navigation inside the WebView.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        ProgressDialogManager.getInstance().dismiss();
    }
}
