/*
 * Robolectric tests for the main activity. The first checks that back presses depend on the result
 * of JavaScript evaluated in the WebView. The second checks that the SystemAlarm plugin starts the
 * clock app with the requested time.
 */
package app.bririnor.planner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.AlarmClock;

import com.getcapacitor.JSObject;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.PluginCall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  MainActivity activity;
  ShadowWebView webView;

  @Before
  public void start() {
    // A fake WebView package and version are registered before the activity is built, so it starts
    // against a known WebView.
    PackageInfo info = new PackageInfo();
    info.packageName = "com.google.android.webview";
    info.versionName = "120";
    ShadowWebView.setCurrentWebViewPackage(info);
    activity = Robolectric.setupActivity(MainActivity.class);
    webView = shadowOf(activity.getBridge().getWebView());
  }

  @Test
  public void backAsksTheWebAppFirst() {
    activity.onBackPressed();
    // Answering "true" to the evaluated script keeps the activity open; the "null" answer below
    // lets it finish.
    webView.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
    assertFalse(activity.isFinishing());
    activity.onBackPressed();
    webView.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
    assertTrue(activity.isFinishing());
  }

  @Test
  public void setAlarmStartsTheClockApp() throws Exception {
    // The plugin call is built with the bridge's message handler, taken from the JavaScript
    // interface registered as androidBridge.
    MessageHandler handler = (MessageHandler) webView.getJavascriptInterface("androidBridge");
    activity.getBridge().getPlugin("SystemAlarm")
      .invoke("setAlarm", new PluginCall(handler, "SystemAlarm", "1", "setAlarm", new JSObject("{hour:7,minute:30}")));
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(AlarmClock.ACTION_SET_ALARM, intent.getAction());
    assertEquals(7, intent.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
    assertEquals(30, intent.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
  }
}
