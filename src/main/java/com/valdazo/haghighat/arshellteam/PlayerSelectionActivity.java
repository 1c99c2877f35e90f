/*
 * Collects a list of player names and hands it to GameActivity. Names typed into the text field
 * are added to a list that the ListView shows through an ArrayAdapter, and a long press on a row
 * removes that name. The start button needs at least two names before it opens the game with the
 * list attached.
 */
package com.valdazo.haghighat.arshellteam;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class PlayerSelectionActivity extends AppCompatActivity {

    private EditText playerNameEditText;
    private Button addPlayerButton, startGameButton;
    private ListView playersListView;
    /**
     * The adapter wraps this same list, so any add or remove must be followed by
     * notifyDataSetChanged or the ListView shows stale rows.
     */
    private ArrayList<String> playerNamesList;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_selection);

        playerNameEditText = findViewById(R.id.playerNameEditText);
        addPlayerButton = findViewById(R.id.addPlayerButton);
        startGameButton = findViewById(R.id.startGameButton);
        playersListView = findViewById(R.id.playersListView);

        playerNamesList = new ArrayList<>();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, android.R.id.text1, playerNamesList);
        playersListView.setAdapter(adapter);

        addPlayerButton.setOnClickListener(v -> addPlayers());
        startGameButton.setOnClickListener(v -> startGame());

        // A long press deletes the pressed row; returning true consumes the event so no normal
        // click follows.
        playersListView.setOnItemLongClickListener((parent, view, position, id) -> {
            // The name is read before removal so the toast can still show it.
            String playerName = playerNamesList.get(position);
            Toast.makeText(PlayerSelectionActivity.this, playerName + " حذف شد.", Toast.LENGTH_SHORT).show();
            playerNamesList.remove(position);
            adapter.notifyDataSetChanged();
            return true;
        });
    }

    private void addPlayers() {
        String input = playerNameEditText.getText().toString().trim();
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(this, "لطفاً نام بازیکن را وارد کنید.", Toast.LENGTH_SHORT).show();
            return;
        }

        // One entry can hold several comma-separated names, for example "A, B,,A" gives "A", " B",
        // "" and "A".
        String[] names = input.split(",");
        for (String name : names) {
            String trimmedName = name.trim();
            // Blank pieces are dropped, and contains uses exact, case-sensitive matching against
            // the current list, so the example adds only A and B.
            if (!TextUtils.isEmpty(trimmedName) && !playerNamesList.contains(trimmedName)) {
                playerNamesList.add(trimmedName);
            }
        }
        adapter.notifyDataSetChanged();
        playerNameEditText.setText("");
    }

    private void startGame() {
        if (playerNamesList.isEmpty()) {
            Toast.makeText(this, "حداقل یک بازیکن اضافه کنید!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when the list is not empty, so this catches exactly one player.
        if (playerNamesList.size() == 1) {
            Toast.makeText(this, "برای جرات حقیقت حداقل به دو بازیکن نیاز دارید!", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent(PlayerSelectionActivity.this, GameActivity.class);

        // The whole list is passed under the key "playerNames".
        intent.putStringArrayListExtra("playerNames", playerNamesList);

        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the game does not return
        // here.
        finish();
    }
}
