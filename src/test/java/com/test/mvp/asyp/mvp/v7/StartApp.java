/*
 * Runs the app from its launcher intent rather than a fixed class, so it follows whichever
 * activity the manifest marks as launcher. It waits until the loading screen's reply has stored
 * interest in the global data, then prints and saves that screen. Next it advances the main looper
 * two seconds for the countdown and expects MainActivity. print writes each screen's title and
 * visible texts to standard output and saves a numbered PNG under target/screens. Native graphics
 * mode gives that drawing real pixels.
 */
package com.test.mvp.asyp.mvp.v7;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.test.mvp.asyp.mvp.v7.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/** Starts the app as the launcher would: loading screen, its reply and countdown, then home. Prints and saves each screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    /**
     * Counts the screens saved so far and numbers the file names 01, 02 and so on, in the order
     * print is called.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        SApplication app = (SApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity loading = Robolectric.buildActivity(type, launch).setup().get();
        // getGlobalData returns the empty default until the reply's interest has been stored.
        waitFor(() -> !"".equals(app.getGlobalData("interest", "")));
        print(loading);
        // Two seconds of looper time is given for the countdown before home should open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = next(loading, MainActivity.class);
        drain();
        print(main);
    }

    private void print(Activity activity) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        View decor = activity.getWindow().getDecorView();
        texts(decor);
        // A window that was never laid out has width 0, and createBitmap rejects a zero size, so
        // the window is laid out at 1080x1920 first.
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void texts(View view) {
        // Hidden subtrees are skipped entirely. Only non-empty TextView texts are printed, depth
        // first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
