/*
 * Runs a started, bindable service that owns one Pedometer, created as an AccelPedometer in
 * onCreate, or in onBind if the field is still null, and stopped in onDestroy. Each start command
 * posts a non-clearable foreground notification whose tap brings HomeActivity to the front, and
 * returns START_STICKY so the system recreates the service after killing it. Bound clients receive
 * a LocalBinder wrapping this service and reach the pedometer through getPedometer.
 */
package com.garvoto.social.pedometer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PedometerService extends Service {
  private static final int NOTIFICATION_CODE=45978;

  private Pedometer pedometer=null;

  @Override
  public void onCreate() {
    super.onCreate();
    if (pedometer==null) {
      pedometer=new AccelPedometer(this);
    }
  }

 

  @Override
  public void onDestroy() {
    pedometer.stop();
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Intent notifIntent=new Intent(this, HomeActivity.class);
    
    notifIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                         Intent.FLAG_ACTIVITY_CLEAR_TOP);
    
    PendingIntent pendIntent=
      PendingIntent.getActivity(this, 0, notifIntent,
                                PendingIntent.FLAG_CANCEL_CURRENT);
    Notification notice=
      new Notification(R.drawable.notification, "Tracking your steps",
                       System.currentTimeMillis());
    
    notice.setLatestEventInfo(this, "Ready, Step, Go!",
                              "Tracking your steps with Ready, Step, Go!", pendIntent);
    notice.flags |=Notification.FLAG_NO_CLEAR;
    // The same notification id is used on every start command, so a repeated start replaces the
    // notification rather than adding another.
    startForeground(NOTIFICATION_CODE, notice);
    return(START_STICKY);
  }
  

  public Pedometer getPedometer() {
    return pedometer;
  }
  
  @Override
  public IBinder onBind(Intent intent) {
    if (pedometer==null) {
      pedometer=new AccelPedometer(this);
    }
    return(new LocalBinder<PedometerService>(this));
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // Returning false means onRebind is not called when clients bind again later.
    return(false);
  }

}
