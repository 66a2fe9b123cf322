/*
 * Starts the Capacitor bridge activity with the alarm plugin registered and passes each hardware
 * back press to the web page, which decides whether the activity stays open.
 */
package app.bririnor.planner;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Plugins must be registered before super.onCreate, which builds the bridge.
    registerPlugin(SystemAlarmPlugin.class);
    super.onCreate(savedInstanceState);

    // The web app gets the back press first; the activity closes unless it reports it handled it.
    getOnBackPressedDispatcher().addCallback(
      this,
      new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
          WebView webView = getBridge().getWebView();
          webView.evaluateJavascript(
            "(function(){try{return !!(window.BririnorApp&&window.BririnorApp.handleAndroidBack&&window.BririnorApp.handleAndroidBack());}catch(e){return false;}})()",
            value -> {
              // The callback receives the script result as JSON text, so only the exact string
              // true keeps the activity open.
              if (!"true".equals(value)) {
                finish();
              }
            }
          );
        }
      }
    );
  }
}
