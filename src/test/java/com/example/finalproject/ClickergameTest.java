/*
 * Robolectric tests that drive the clicker app's game and store screens through their buttons,
 * then check the score text and the default shared preferences that both screens read and write.
 * Helpers start activities either by launcher label or from a captured intent. They can seed
 * "credits" before opening the store and read whichever score label the activity shows. Intents
 * that one screen starts are replayed by hand, so the hand-off between game and store is tested
 * too.
 */
package com.example.finalproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClickergameTest {
    /**
     * Values committed through these preferences are read by activities started later in the same
     * test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    /** Starts the launcher entry with this label, as a home screen would. */
    private Activity launch(String label) throws Exception {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Reuses the same intent, so a matched entry is started with the launcher action and
        // category still set.
        for (ResolveInfo info : pm.queryIntentActivities(main.setPackage("com.example.finalproject"), 0)) {
            if (info.loadLabel(pm).toString().equals(label)) {
                return start(main.setClassName(context, info.activityInfo.name));
            }
        }
        // A label with no matching entry fails the test, using the label as the message.
        throw new AssertionError(label);
    }

    private static Activity start(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        // The class is loaded from the intent's component, so the intent must name one explicitly.
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    private Activity store(int credits) throws Exception {
        // commit() writes synchronously, so the store sees the seeded credits when it is created.
        prefs.edit().putInt("credits", credits).commit();
        return start(new Intent(context, ClickerStore.class));
    }

    private static String score(Activity activity) {
        // The store and the game keep their score in different TextViews.
        int label = activity instanceof ClickerStore ? R.id.textView3 : R.id.textView2;
        return ((TextView) activity.findViewById(label)).getText().toString();
    }

    private static String click(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return score(activity);
    }

    @Test
    public void launcherEntriesOpenTheirScreens() throws Exception {
        assertEquals("Your Score 0", score(launch("Clicker Game")));
        launch("Safety");
        launch("Why");
    }

    @Test
    public void clicksAddOneOrTwoWithTppcAndSaveCredits() throws Exception {
        Activity game = launch("Clicker Game");
        click(game, R.id.button4);
        // Two clicks from 0 reach 2, so without "keytppc" each click adds one. A fresh game then
        // resumes from the saved 2, and one click with the flag reaches 4.
        assertEquals("Your Score 2", click(game, R.id.button4));
        assertEquals(2, prefs.getInt("credits", 0));

        prefs.edit().putBoolean("keytppc", true).commit();
        assertEquals("Your Score 4", click(launch("Clicker Game"), R.id.button4));
    }

    @Test
    public void timerAddsOneASecondOnlyWithOpps() throws Exception {
        Activity without = launch("Clicker Game");
        // The flag is written after `without` has launched, so only `with` is started with it.
        prefs.edit().putBoolean("keyopps", true).commit();
        Activity with = launch("Clicker Game");
        // Both activities share the main looper, so each sees the same five seconds pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("Your Score 0", score(without));
        assertEquals("Your Score 6", score(with));
    }

    @Test
    public void storeButtonSavesScoreAndOpensStore() throws Exception {
        prefs.edit().putInt("credits", 19).commit();
        ActivityController<Clickergame> game = Robolectric.buildActivity(Clickergame.class).setup();
        click(game.get(), R.id.button4);
        click(game.get(), R.id.button5);
        // The game is paused and stopped as if left, and its last started intent is replayed. The
        // store shows 20, which is the seeded 19 plus one saved click.
        Activity store = start(shadowOf(game.pause().stop().get()).getNextStartedActivity());
        assertEquals("Your Score 20", score(store));
        click(store, R.id.button7);
        // Buying for 20 leaves 0, and the restarted game shows that stored value.
        assertEquals("Your Score 0", score(game.restart().resume().get()));
    }

    @Test
    public void storeSellsUpgradesOnlyForEnoughCredits() throws Exception {
        Activity store = store(59);
        // From 59, button6 costs 40 and leaves 19. button7 costs 20, so it is refused at 19.
        assertEquals("Your Score 19", click(store, R.id.button6));
        assertEquals("Your Score 19", click(store, R.id.button7));
        // With a default of true, this passes only if false was actually stored.
        assertFalse(prefs.getBoolean("keyopps", true));

        store = store(39);
        assertEquals("Your Score 39", click(store, R.id.button6));
        assertEquals("Your Score 19", click(store, R.id.button7));
        assertEquals(19, prefs.getInt("credits", 0));
        // This buy is refused at 19 and leaves both earlier purchases set.
        click(store(19), R.id.button7);
        assertTrue(prefs.getBoolean("keytppc", false) && prefs.getBoolean("keyopps", false));
    }

    @Test
    public void backOpensGameWithBoughtUpgrades() throws Exception {
        Activity store = store(40);
        click(store, R.id.button6);
        click(store, R.id.button8);
        Activity game = start(shadowOf(store).getNextStartedActivity());
        // The 40 credits went on "keytppc", so one click from 0 gives 2.
        assertEquals("Your Score 2", click(game, R.id.button4));
    }
}
