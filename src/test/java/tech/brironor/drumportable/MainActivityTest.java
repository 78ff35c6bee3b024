/*
 * Drives MainActivity under Robolectric and checks its pads, the choice of kit, the saved kit, the
 * rebuild on pause and resume, and the back key. Each test starts from an activity that the field
 * initializer has already set up. Pads are touched by sending synthetic motion events, and the
 * sounds played are read from the SoundPool shadow of activity.sp. The three kit tables line up
 * index for index with PADS, so pad i must play exactly kit[i].
 */
package tech.brironor.drumportable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final int[] PADS = {R.id.kick_btn, R.id.snare_btn, R.id.rimshot_btn, R.id.kick_cras_btn,
            R.id.tom_rendah_btn, R.id.tom_tiggi_btn, R.id.tom_sedang_btn, R.id.hithat_terbuka,
            R.id.hithat_tertutup, R.id.simbal_btn, R.id.bell_btn};
    private static final int[] CLASSIC = {R.raw.kick_classic, R.raw.snare_classic, R.raw.rim_shot_classic,
            R.raw.kick_crash_classic, R.raw.tom_rendah_classic, R.raw.tom_tinggi_classic, R.raw.tom_sedang_classic,
            R.raw.hit_hat_terbuka_classic, R.raw.hithat_tertutup_classic, R.raw.symbal_classic, R.raw.bell_classic};
    private static final int[] ROCK = {R.raw.kick_rock, R.raw.snare_rock, R.raw.rim_shot_rock, R.raw.kick_crash_rock,
            R.raw.tom_rendah_rock, R.raw.tom_tinggi_rock, R.raw.tom_sedang_rock, R.raw.hit_hat_terbuka_rock,
            R.raw.hithat_tertutup_rock, R.raw.symbal_rock, R.raw.bell_rock};
    /**
     * The last two RETRO entries are the rock cymbal and rock bell resources, so under RETRO those
     * two pads are expected to play rock sounds.
     */
    private static final int[] RETRO = {R.raw.kick_retro, R.raw.snare_retro, R.raw.rim_shot_retro,
            R.raw.kick_crash_retro, R.raw.tom_rendah_retro, R.raw.tom_tinggi_retro, R.raw.tom_sedang_retro,
            R.raw.hithat_terbuka_retro, R.raw.hithat_tertutup_retro, R.raw.symbal_rock, R.raw.bell_rock};

    /**
     * JUnit makes a new instance for each test method, so every test gets its own freshly set-up
     * activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

    private static void touch(MainActivity activity, int pad, int action) {
        // The times and coordinates are all zero; only the action argument differs between a press
        // and a release.
        activity.findViewById(pad).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /** Each pad, touched down, plays its own sound of the kit and no other. */
    private static void assertPlays(MainActivity activity, int[] kit) {
        for (int pad = 0; pad < PADS.length; pad++) {
            touch(activity, PADS[pad], MotionEvent.ACTION_DOWN);
            ShadowSoundPool pool = shadowOf(activity.sp);
            for (int sound = 0; sound < kit.length; sound++) {
                // The expectation is true only on the diagonal: pad 3 must have played kit[3] and
                // none of the other ten resources.
                assertEquals("pad " + pad + ", sound " + sound, pad == sound, pool.wasResourcePlayed(kit[sound]));
            }
            // Without this clear, the next pad's check would still see this pad's sound as played
            // and fail on the diagonal rule.
            pool.clearPlayed();
        }
    }

    private static void pick(MainActivity activity, int item) {
        activity.findViewById(R.id.type_btn).performClick();
        // The item is an index into the dialog's list: 0 for classic, 1 for rock, 2 for retro, as
        // dialogPicksAndSavesKit shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private static String kitShown(MainActivity activity) {
        return ((Button) activity.findViewById(R.id.type_btn)).getText().toString();
    }

    @Test
    public void launchShowsClassicAndBanner() {
        MainActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertEquals("CLASSIC", kitShown(activity));
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // 50 dp is converted to pixels at the screen density, with one pixel allowed for rounding
        // during measuring; at density 1.5 that is 75 px.
        assertEquals(50 * activity.getResources().getDisplayMetrics().density, banner.getHeight(), 1);
    }

    @Test
    public void padsPlayTheirClassicSoundOnDownOnly() {
        MainActivity activity = controller.get();
        assertPlays(activity, CLASSIC);
        for (int pad : PADS) {
            // UP events must play nothing, and assertPlays has already cleared the record, so any
            // classic sound found after this loop came from a release.
            touch(activity, pad, MotionEvent.ACTION_UP);
        }
        for (int sound : CLASSIC) {
            assertFalse(shadowOf(activity.sp).wasResourcePlayed(sound));
        }
    }

    @Test
    public void dialogPicksAndSavesKit() {
        MainActivity activity = controller.get();
        activity.findViewById(R.id.type_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose Drum", shadowOf(dialog).getTitle());
        assertEquals("[CLASSIC DRUMB, ROCK DRUMB, RETRO DRUMB]",
                java.util.Arrays.toString(shadowOf(dialog).getItems()));
        shadowOf(dialog).clickOnItem(1);
        // The kit name is stored under key "type" in the "drumb" preferences, which is what
        // newLaunchPlaysSavedKit relies on.
        assertEquals("ROCK", activity.getSharedPreferences("drumb", Context.MODE_PRIVATE).getString("type", null));
        assertEquals("ROCK", kitShown(activity));
        assertPlays(activity, ROCK);
        pick(activity, 2);
        assertEquals("RETRO", kitShown(activity));
        assertPlays(activity, RETRO);
    }

    @Test
    public void newLaunchPlaysSavedKit() {
        pick(controller.get(), 1);
        // The first activity is fully torn down before a second one is built, so the second can
        // get ROCK only from the saved preference.
        controller.pause().stop().destroy();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ROCK", kitShown(activity));
        assertPlays(activity, ROCK);
    }

    @Test
    public void pauseAndResumeRebuildTheKit() {
        pick(controller.get(), 2);
        SoundPool released = controller.get().sp;
        controller.pause().resume();
        // A different object after resume shows the kit was rebuilt rather than kept, and the
        // plays that follow prove the new one still holds RETRO.
        assertNotSame(released, controller.get().sp);
        assertPlays(controller.get(), RETRO);
    }

    @Test
    public void backFinishesAndShowsInterstitial() {
        MainActivity activity = controller.get();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The interstitial's show() writes one line under this tag, so exactly one entry means the
        // back key showed it once.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
