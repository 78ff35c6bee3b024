/*
 * Reads whitespace-separated commands from the play system property and applies them one at a time
 * to a live MainActivity, printing the effect of each. Every command acts on whichever activity
 * the controller holds at that moment. The main looper is then idled so posted work has run before
 * report reads the played sounds, the kit label, any showing dialog, the finishing flag and new
 * log lines. Report clears the played record and advances logsSeen, so each printout shows only
 * that command's effect.
 */
package tech.brironor.drumportable;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The start, not a test: launches MainActivity under Robolectric, its host here, carries out the commands
 * in -Dplay in order and prints what came of each. See README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
    private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private int logsSeen;

    @Test
    public void play() throws Exception {
        // With no property, the split yields one empty word; it falls to the else branch, where
        // looking up an R.id field with that empty name throws NoSuchFieldException.
        String[] words = System.getProperty("play", "").trim().split("\\s+");
        for (int i = 0; i < words.length; i++) {
            String command = words[i];
            MainActivity activity = controller.get();
            if (command.equals("back")) {
                activity.onBackPressed();
            } else if (command.equals("pause")) {
                controller.pause();
            } else if (command.equals("resume")) {
                controller.resume();
            } else if (command.equals("restart")) {
                controller.pause().stop().destroy();
                controller = Robolectric.buildActivity(MainActivity.class).setup();
            } else if (command.equals("screen")) {
                // "screen" consumes the next word as the PNG file path, so a "screen" at the very
                // end of the input throws ArrayIndexOutOfBoundsException.
                command += " " + words[++i];
                View window = activity.getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
                window.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(words[i])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } else if (command.matches("\\d")) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(command));
            } else if (command.equals("type_btn")) {
                activity.findViewById(R.id.type_btn).performClick();
            } else {
                // Any other word names an R.id field. If the next word is "up", both words are
                // consumed and an UP is sent; otherwise a DOWN is sent. For "kick_btn up", i moves
                // to "up", so i - 1 points back at kick_btn.
                boolean up = i + 1 < words.length && words[i + 1].equals("up");
                command += up ? " " + words[++i] : "";
                View view = activity.findViewById(R.id.class.getField(words[up ? i - 1 : i]).getInt(null));
                view.dispatchTouchEvent(MotionEvent.obtain(0, 0, up ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN, 0, 0, 0));
            }
            // Runs the tasks posted to the main thread so their effects appear in this command's
            // report.
            shadowOf(Looper.getMainLooper()).idle();
            report(command);
        }
    }

    private void report(String command) throws Exception {
        MainActivity activity = controller.get();
        StringBuilder out = new StringBuilder("> " + command + "\n  played:");
        ShadowSoundPool pool = shadowOf(activity.sp);
        // Reflection walks every raw resource, and the ones the pool played are listed in field
        // order.
        for (Field sound : R.raw.class.getFields()) {
            if (pool.wasResourcePlayed(sound.getInt(null))) {
                out.append(' ').append(sound.getName());
            }
        }
        // Clearing here keeps a sound from showing up again in the next command's report.
        pool.clearPlayed();
        out.append("\n  kit: ").append(((Button) activity.findViewById(R.id.type_btn)).getText());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog that is still showing is printed, not one the user has already picked
        // from.
        if (dialog != null && dialog.isShowing()) {
            out.append("\n  dialog: ").append(shadowOf(dialog).getTitle())
                    .append(' ').append(Arrays.toString(shadowOf(dialog).getItems()));
        }
        out.append("\n  finishing: ").append(activity.isFinishing());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Only logs added since the previous report are printed; logsSeen marks where the last
        // report stopped.
        for (ShadowLog.LogItem log : logs.subList(logsSeen, logs.size())) {
            out.append("\n  log ").append(log.tag).append(": ").append(log.msg);
        }
        logsSeen = logs.size();
        System.out.println(out);
    }
}
