/*
 * Runs GameActivity under Robolectric with names passed in the "playerNames" extra, and moves the
 * main looper clock ahead with idleFor to step through the timed stages of a turn. Screen state is
 * read back from views. Ad calls are seen through the log lines that the Adivery classes write
 * under their tag, in the order they were written. The tests cover one full turn, the default
 * names when no extra is sent, and which ad call each option button makes.
 */
package com.valdazo.haghighat.arshellteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    private static GameActivity startGame(String... names) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
        // With no names the extra is left out entirely rather than sent empty;
        // noNamesUsesDefaultNames depends on this.
        if (names.length > 0) {
            intent.putStringArrayListExtra("playerNames", new ArrayList<>(Arrays.asList(names)));
        }
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    private static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper tasks that come due within the given span, moving Robolectric's clock
     * ahead without real waiting.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void spinShowsTruthOrDareThenPassesTurn() {
        GameActivity game = startGame("Ali", "Sara");
        // Either player may go first, so the name is taken from the label with its prefix removed,
        // and both orders are accepted.
        String first = text(game, R.id.currentPlayerTextView).replace("نوبت: ", "");
        assertTrue(first, first.equals("Ali") || first.equals("Sara"));
        String second = first.equals("Ali") ? "Sara" : "Ali";

        game.findViewById(R.id.bottleImageView).performClick();
        // The bottle must be disabled right after the click, while the spin runs.
        assertFalse(game.findViewById(R.id.bottleImageView).isEnabled());
        // After 4 s a question prefixed as truth or dare is shown, while the bottle stays disabled
        // and the turn has not yet passed.
        idleFor(4000);
        String question = text(game, R.id.questionTextView);
        assertTrue(question, question.startsWith("حقیقت: ") || question.startsWith("جرات: "));
        assertFalse(game.findViewById(R.id.bottleImageView).isEnabled());
        assertEquals("نوبت: " + first, text(game, R.id.currentPlayerTextView));

        // After 5 s more, 9 s in all, the turn passes to the other player, the prompt names them,
        // and the bottle is enabled again.
        idleFor(5000);
        assertEquals("نوبت: " + second, text(game, R.id.currentPlayerTextView));
        assertEquals("نوبت " + second + " است. روی بطری کلیک کنید!", text(game, R.id.questionTextView));
        assertTrue(game.findViewById(R.id.bottleImageView).isEnabled());
    }

    @Test
    public void noNamesUsesDefaultNames() {
        GameActivity game = startGame();
        assertEquals("بازیکنان یافت نشدند، از نام‌های پیش‌فرض استفاده می‌شود.", ShadowToast.getTextOfLatestToast());
        String player = text(game, R.id.currentPlayerTextView).replace("نوبت: ", "");
        // The first turn goes to one of the three default names.
        assertTrue(player, Arrays.asList("بازیکن ۱", "بازیکن ۲", "بازیکن ۳").contains(player));
    }

    private static List<String> adLog() {
        List<String> messages = new ArrayList<>();
        // Keeps only messages under the "Adivery" tag, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Adivery")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String lastAd() {
        List<String> messages = adLog();
        // Throws if nothing was logged under the tag.
        return messages.get(messages.size() - 1);
    }

    private static long bannerLoads() {
        return adLog().stream().filter("loadAd banner"::equals).count();
    }

    @Test
    public void adButtonsShowTheirPlacementsAndBannerReloads() {
        GameActivity game = startGame("Ali", "Sara");
        // Setting up the activity loads the banner exactly once.
        assertEquals(1, bannerLoads());

        game.findViewById(R.id.button_option2).performClick();
        // Each option button shows its own placement: option 2 an interstitial, option 3 an
        // app-open ad, option 4 the rewarded placement.
        assertEquals("showAd YOUR_INTERSTITIAL_PLACEMENT_ID", lastAd());
        game.findViewById(R.id.button_option3).performClick();
        assertEquals("showAppOpenAd YOUR_APP_OPEN_PLACEMENT_ID", lastAd());
        game.findViewById(R.id.button_option4).performClick();
        assertEquals("showAd YOUR_REWARDED_PLACEMENT_ID", lastAd());

        // Option 1 reloads the banner, so the count goes from 1 to 2, and a spin that finishes
        // after 4 s loads it a third time.
        game.findViewById(R.id.button_option1).performClick();
        assertEquals(2, bannerLoads());
        game.findViewById(R.id.bottleImageView).performClick();
        idleFor(4000);
        assertEquals(3, bannerLoads());
    }
}
