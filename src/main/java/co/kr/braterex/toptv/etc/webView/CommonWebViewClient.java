/*
 * Drives a WebView's page lifecycle and link handling on behalf of one Activity. Page start shows
 * the optional ProgressBar and sets ProjectCommon's progressing flag; page finish hides the bar
 * and clears the flag, while a load error only hides the bar. Taps on links are routed by scheme.
 * market: links launch as intents, and other non-http(s) links become intents that open the target
 * app or its store page. Everything else, including links whose intent cannot be parsed, loads in
 * the same WebView.
 */
package co.kr.braterex.toptv.etc.webView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import co.kr.braterex.toptv.etc.ProjectCommon;

import java.net.URISyntaxException;

public class CommonWebViewClient extends WebViewClient {

    private Activity activity;
    private ProgressBar progressBar;

    public CommonWebViewClient(Activity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if(progressBar != null){
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setClickable(false);
        }

        ProjectCommon.setIsProgressing(true);

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
            progressBar.setClickable(true);
        }

        ProjectCommon.setIsProgressing(false);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        if(progressBar != null){
            progressBar.setVisibility(View.GONE);
            progressBar.setClickable(true);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // If parsing throws URISyntaxException, control falls through to view.loadUrl below
        // instead of returning early.
        if(url != null && url.startsWith("market:")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if(intent != null){
                    restrictToBrowsable(intent);
                    activity.startActivity(intent);
                }
                return true;
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

        } else if(url != null && !url.startsWith("http:") && !url.startsWith("https:")){
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                restrictToBrowsable(intent);
                if(activity.getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null) {
                    activity.startActivity(intent);
                } else {
                    // App not installed: open its store page
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id="+intent.getPackage()));
                    activity.startActivity(marketIntent);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached for http/https links and for any link whose intent handling threw; returning
        // true means this client has handled the load itself.
        view.loadUrl(url);
        return true;
    }

    /**
     * Adding BROWSABLE and clearing both component and selector means the intent resolves only to
     * activities that accept browsable links, never to a component named directly in the URL.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }

}
