package com.test.mvp.asyp.mvp.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.test.mvp.asyp.R;
import com.test.mvp.asyp.mvp.v7.view.LoadingActivity;
import com.test.mvp.asyp.mvp.v7.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class LoadingActivityTest extends AppTestBase {

    @Test
    public void launcherOpensLoadingThenHome() throws Exception {
        SApplication app = (SApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        assertEquals(LoadingActivity.class, type);
        Activity loading = Robolectric.buildActivity(type, launch).setup().get();
        assertTrue(loading.findViewById(R.id.btn_submit) != null);

        waitFor(() -> "0.05".equals(app.getGlobalData("interest", "")));
        assertEquals("4000000000", app.getGlobalData("oPhone", ""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(loading, MainActivity.class);
        assertTrue(loading.isFinishing());
    }
}
