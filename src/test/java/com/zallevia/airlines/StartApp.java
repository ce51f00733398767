/*
 * Launches the app under Robolectric with native graphics and waits until the promotion feed holds
 * at least one item, then three seconds more. It then prints every text found in the window and
 * writes the whole screen as a PNG under target/screenshots.
 */
package com.zallevia.airlines;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start command (README): not a test, run by name. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        NavigationActivity main = AppRun.start();
        RecyclerView feed = main.findViewById(R.id.promotion_recycler_view);
        // Waits up to 20 seconds. The adapter is checked for null first because the feed may not
        // be wired yet when polling starts.
        AppRun.until(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0, 20000);
        // The condition never holds, so this simply waits out the three seconds before the screen
        // is read.
        AppRun.until(() -> false, 3000);
        View root = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + " shows:");
        for (String text : AppRun.texts(root)) System.out.println("  " + text.replace('\n', ' '));
        // The bitmap takes the decor view's laid-out size, so the window must already be measured
        // here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/main.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }
}
