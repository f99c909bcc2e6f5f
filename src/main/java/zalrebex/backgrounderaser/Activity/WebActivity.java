/*
 * Shows the privacy policy page in a WebView with JavaScript enabled. A custom client keeps web
 * links inside the view, sends other schemes to the system, and reports load errors as toasts.
 * Back simply closes the screen.
 */
package zalrebex.backgrounderaser.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zalrebex.backgrounderaser.R;

import unnamed.AppConfig;

public class WebActivity extends AppCompatActivity {

    public WebView webView;

    @Override
    public void onBackPressed() {
        // This closes the activity at once instead of stepping back through the WebView's page
        // history.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web);

        webView = findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The page stays as it is; only the error description text is shown.
                Toast.makeText(WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
            // http and https links stay in the WebView; any other scheme is handed to the system
            // as a VIEW intent; when no app can handle it, a toast says so.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    // False lets the WebView load the page itself.
                    return false;
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                try {
                    WebActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(WebActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                // True stops the WebView from trying to load the non-web URL, even when no app
                // opened it.
                return true;
            }
        });
        // The URL comes from the shared AppConfig field.
        webView.loadUrl(AppConfig.privacyPolicyUrl);
    }

    public void onDestroy() {
        // Garbage collection is only requested here, before the activity is torn down.
        System.gc();
        super.onDestroy();
    }
}
