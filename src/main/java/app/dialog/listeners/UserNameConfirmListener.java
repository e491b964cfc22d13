/*
 * Saves the player's name, phone and birth entries and, for a player with a recorded level, hands
 * User records to usersRef. The three values are staged in prefsEditor, and the MainActivity in
 * FileDownloader.activity supplies the stored key, levels, best dates and ruby count. A monthly
 * record goes under the current month's key and an all-time one under "vannien9", each followed by
 * a listener attached to that child. setupTabs then runs and the edits are committed.
 */
package app.dialog.listeners;

import ai.altp.phu.MainActivity;
import ai.altp.phu.modes.User;
import app.game.billing.TopUsersAltListener;
import app.game.billing.TopUsersListener;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public final class UserNameConfirmListener implements View.OnClickListener {
    public final Dialog dialog;
    public final EditText nameInput;
    public final EditText phoneInput;
    public final EditText birthInput;

    public UserNameConfirmListener(EditText nameInput, EditText phoneInput, EditText birthInput, Dialog dialog) {
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.birthInput = birthInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A name needs five or more characters: "Alice" passes, while "Bob" only gets a toast.
        if (nameInput.getText().length() > 4) {
            MainActivity mainActivity = (MainActivity) FileDownloader.activity;
            String userName = nameInput.getText().toString();
            String userPhone = phoneInput.getText().toString();
            String userBirth = birthInput.getText().toString();

            Objects.requireNonNull(mainActivity);
            try {
                mainActivity.profileName.setText(userName);
                // These puts are only staged; they reach storage at the commit near the end, which
                // an earlier exception in the block skips.
                mainActivity.prefsEditor.putString("yourname", userName);
                mainActivity.prefsEditor.putString("yoursdt", userPhone);
                mainActivity.prefsEditor.putString("yourbirth", userBirth);

                // With neither an all-time nor a monthly level above zero, only the name, phone
                // and birth are saved.
                if (mainActivity.maxLevel > 0 || mainActivity.maxLevelMonth > 0) {
                    mainActivity.usersRef = d.c.d.q.i.a().b("users");
                    // The player key stored under "yourkey5" is reused; an empty value means no
                    // key was stored yet.
                    String key = mainActivity.prefs.getString("yourkey5", "");
                    mainActivity.playerKey = key;

                    // No stored user key yet: generate a new one and remember it
                    if (key.equals("")) {
                        // The new key comes from usersRef.d().c() and is staged under "yourkey5",
                        // so later confirms reuse it.
                        key = mainActivity.usersRef.d().c();
                        mainActivity.playerKey = key;
                        mainActivity.prefsEditor.putString("yourkey5", key);
                    }

                    if (mainActivity.maxLevelMonth > 0) {
                        // Calendar.MONTH is 0-based, so March gives the prefix "3adam" followed by the year.
                        String monthKey = (mainActivity.calendar.get(Calendar.MONTH) + 1) + "adam" + mainActivity.calendar.get(Calendar.YEAR);
                        // The monthly record is handed over only when bestDateMonth contains this
                        // month's key; its date is passed with "adam" replaced by "-".
                        if (mainActivity.bestDateMonth.contains(monthKey)) {
                            User user = new User(mainActivity.playerKey,
                                    userName,
                                    userPhone,
                                    mainActivity.bestDateMonth.replace("adam", "-"),
                                    mainActivity.maxLevelMonth,
                                    mainActivity.prefs.getInt("max_set", 0),
                                    mainActivity.rubyCount,
                                    userBirth);
                            mainActivity.usersRef.b(monthKey).b(mainActivity.playerKey).e(user);
                        }

                        // A new empty monthRankList is set before TopUsersListener is attached to
                        // the month child.
                        mainActivity.monthRankList = new ArrayList<>();
                        mainActivity.usersRef.b(monthKey).a(new TopUsersListener(mainActivity));
                    }

                    if (mainActivity.maxLevel > 0) {
                        // The all-time record uses maxLevel and bestDate, with the same "max_set"
                        // value and ruby count as the monthly one.
                        User user = new User(mainActivity.playerKey,
                                userName,
                                userPhone,
                                mainActivity.bestDate.replace("adam", "-"),
                                mainActivity.maxLevel,
                                mainActivity.prefs.getInt("max_set", 0),
                                mainActivity.rubyCount,
                                userBirth);
                        mainActivity.usersRef.b("vannien9").b(mainActivity.playerKey).e(user);

                        // allTimeRankList is replaced with an empty list before
                        // TopUsersAltListener is attached to the "vannien9" child.
                        mainActivity.allTimeRankList = new ArrayList<>();
                        mainActivity.usersRef.b("vannien9").a(new TopUsersAltListener(mainActivity));
                    }
                }

                // setupTabs runs before the staged values are committed.
                mainActivity.setupTabs();
                mainActivity.prefsEditor.commit();
            } catch (Exception ignored) {}
            dialog.cancel();
        } else {
            // A short name gets a long toast, and the dialog stays open for another try.
            Toast.makeText(FileDownloader.activity.getApplicationContext(), "T\u00EAn \u1EE9ng vi\u00EAn ph\u1EA3i l\u1EDBn h\u01A1n 3 k\u00FD t\u1EF1", Toast.LENGTH_LONG).show();
        }
    }
}
