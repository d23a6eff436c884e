// Part of the launchers, which stand in for a device: prints what a screen shows and writes it as
// a PNG, as a person would see it.
package launcher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

final class Screen {

    private Screen() {
    }

    /**
     * Lets the app work for a while, as the device would, then shows its screen.
     */
    static void show(Activity activity, String name, long millis) throws IOException, InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + name + " ===");
        print(root);
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        save(picture, name);
    }

    static void save(Bitmap picture, String name) throws IOException {
        File file = new File("target", name + ".png");
        FileOutputStream output = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, output);
        output.close();
        System.out.println("screenshot: " + file.getPath());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
