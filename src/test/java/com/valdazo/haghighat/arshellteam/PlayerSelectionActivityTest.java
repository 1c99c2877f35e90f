/*
 * Builds a fresh PlayerSelectionActivity before each test and drives it through its views: text
 * typed into the name field and then the add button, long-presses on the list, and clicks on
 * start. The list adapter's items reflect the stored names in order, while toasts and the started
 * intent show the feedback and the hand-off to GameActivity with the names.
 */
package com.valdazo.haghighat.arshellteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayerSelectionActivityTest {

    private PlayerSelectionActivity activity;
    private EditText nameField;
    private ListView playersList;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PlayerSelectionActivity.class).setup().get();
        nameField = activity.findViewById(R.id.playerNameEditText);
        playersList = activity.findViewById(R.id.playersListView);
    }

    /**
     * Typing alone adds nothing; the add button's click does the work.
     */
    private void add(String input) {
        nameField.setText(input);
        activity.findViewById(R.id.addPlayerButton).performClick();
    }

    /**
     * Compares the count and every position, so the order of names matters.
     */
    private void assertPlayers(String... names) {
        assertEquals(names.length, playersList.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], playersList.getAdapter().getItem(i));
        }
    }

    @Test
    public void addSplitsTrimsAndDropsBlanksAndRepeats() {
        // " Ali, Sara, ,Ali " is split on commas and each piece trimmed; the empty piece and the
        // repeated Ali are dropped, which leaves Ali and Sara, and the field is cleared.
        add(" Ali, Sara, ,Ali ");
        assertPlayers("Ali", "Sara");
        assertEquals("", nameField.getText().toString());

        // Input of only spaces adds no one and shows the empty-name toast.
        add("   ");
        assertEquals("لطفاً نام بازیکن را وارد کنید.", ShadowToast.getTextOfLatestToast());
        assertPlayers("Ali", "Sara");
    }

    @Test
    public void longPressRemovesName() {
        add("Ali,Sara");
        // The listener is called directly with a null view; position 0 holds Ali.
        playersList.getOnItemLongClickListener().onItemLongClick(playersList, null, 0, 0);
        assertPlayers("Sara");
        assertEquals("Ali حذف شد.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startNeedsTwoPlayersThenOpensGame() {
        // With no players, start shows one toast; with one player it shows another, opens no
        // screen and leaves the activity open.
        activity.findViewById(R.id.startGameButton).performClick();
        assertEquals("حداقل یک بازیکن اضافه کنید!", ShadowToast.getTextOfLatestToast());

        add("Ali");
        activity.findViewById(R.id.startGameButton).performClick();
        assertEquals("برای جرات حقیقت حداقل به دو بازیکن نیاز دارید!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        add("Sara");
        activity.findViewById(R.id.startGameButton).performClick();
        // With two players, GameActivity gets the names in the order they were added, and this
        // screen finishes.
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(Arrays.asList("Ali", "Sara"), game.getStringArrayListExtra("playerNames"));
        assertTrue(activity.isFinishing());
    }
}
