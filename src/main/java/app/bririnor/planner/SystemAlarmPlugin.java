/*
 * Lets the web app open the system clock's set-alarm screen, using the hour, minute and message
 * taken from the plugin call's arguments.
 */
package app.bririnor.planner;

import android.content.Intent;
import android.provider.AlarmClock;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "SystemAlarm")
public class SystemAlarmPlugin extends Plugin {
  @PluginMethod
  public void setAlarm(PluginCall call) {
    getActivity().startActivity(
      new Intent(AlarmClock.ACTION_SET_ALARM)
        .putExtra(AlarmClock.EXTRA_HOUR, call.getInt("hour"))
        .putExtra(AlarmClock.EXTRA_MINUTES, call.getInt("minute"))
        .putExtra(AlarmClock.EXTRA_MESSAGE, call.getString("message"))
    );
    // The call resolves as soon as the screen is launched, so the web side cannot tell whether an
    // alarm was saved.
    call.resolve();
  }
}
