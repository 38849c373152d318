/*
 * Finds the launcher activity by resolving a MAIN/LAUNCHER intent for the app's own package,
 * builds it through its full start-up lifecycle and drains the main looper. It then walks the
 * decor view tree depth first, printing one line per visible view, and draws that same tree into
 * an ARGB bitmap that is saved as a PNG.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: opens the app as its launcher would, in Robolectric, its host here. Run with
 * mvn -q test -Dtest=LaunchApp; it prints the screen's views and the latest toast, and writes the
 * screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // Registered before the activity is built, since its start-up may create the sounds.
        Sounds.register();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        // The class name comes from the manifest's launcher entry, so the test follows whatever
        // activity that entry names.
        intent.setClassName(context, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
        // Runs the tasks posted during start-up so that their toasts and view changes appear in
        // the printout and the picture.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        System.out.println("launcher activity: " + launcher.activityInfo.name);
        print(screen, "");
        System.out.println("latest toast: " + ShadowToast.getTextOfLatestToast());
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File picture = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + picture.getAbsolutePath());
    }

    /**
     * A view that is not VISIBLE (INVISIBLE or GONE) is skipped together with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        // Views without an id carry View.NO_ID (-1) and get no name. A checked CheckBox with id
        // checkBox1 prints as "  CheckBox #checkBox1 "text" [x]".
        if (view.getId() > 0) {
            line += " #" + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof CompoundButton) {
            line += ((CompoundButton) view).isChecked() ? " [x]" : " [ ]";
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            // Each level down adds two spaces of indent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
