/*
 * Service with no binding interface: onBind returns null, so callers only start it.
 */
package com.test.mvp.asyp.mvp.v7.view.home;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

//由MainActivity.openService启动的服务
public class TimerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
