/*
 * Carries out the action the player confirmed in the shared dialog, chosen by the static
 * MainActivity.gameState. The audience, 50, call and team branches each move their WAIT_* state to
 * the active one and clear their own availability flag; swap replaces the question, stop moves to
 * STOP and feedback returns to MAIN. Most branches play a clip on the activity's mediaPlayer and
 * post the next step to MainActivity.mainHandler after that clip's duration. gameState, the player
 * and the handler are therefore shared with those posted tasks.
 */
package app.dialog.listeners;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.AnimationUtils;

import java.util.Objects;

/**
 * Confirm button of the shared dialog. Which action runs depends on the current game state. Every
 * lifeline branch sets lifelineUsed and stops the answer timer before switching state.
 */
public final class HelpOptionListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Audience branch: fills audienceShareA to audienceShareD with percentages for the four
        // answers, plays the ask clip and hands the shares to showAudienceHelp.
        if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_EVERYONE) {
            MainActivity.lifelineUsed = Boolean.TRUE;
            MainActivity gameActivity = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(gameActivity);
            // A failing cancel, for instance on a null answerTimer, is swallowed so the lifeline
            // still goes ahead.
            try {
                gameActivity.answerTimer.cancel();
            } catch (Exception ignored) {}
            MainActivity.gameState = MainActivity.GameState.HELP_EVERYONE;
            gameActivity.helpAvailableAudience = false;
            // The correct answer's base share depends on the level: above 11 it is 30, levels 8 to
            // 11 keep 35, and level 7 or below is overwritten with 38. nextInt(51) then adds 0 to
            // 50, so at level 5 the correct answer gets 38 to 88.
            int baseAudienceValue = gameActivity.currentQuestion.getLEVEL() > 11 ? 30 : 35;
            baseAudienceValue = gameActivity.currentQuestion.getLEVEL() > 7 ? baseAudienceValue : 38;
            // A non-empty hiddenOptions means some answers are hidden; each entry 1, 2 or 3 zeroes
            // share A, B or C, and any other value zeroes D.
            if (gameActivity.hiddenOptions.size() > 0) {
                for (int i = 0; i < gameActivity.hiddenOptions.size(); i++) {
                    if (gameActivity.hiddenOptions.get(i) == 1) {
                        gameActivity.audienceShareA = 0;
                    } else if (gameActivity.hiddenOptions.get(i) == 2) {
                        gameActivity.audienceShareB = 0;
                    } else if (gameActivity.hiddenOptions.get(i) == 3) {
                        gameActivity.audienceShareC = 0;
                    } else {
                        gameActivity.audienceShareD = 0;
                    }
                }
                // The shares are rebuilt only when exactly two answers are kept; with any other
                // count, the kept answers keep whatever shares they already held.
                if (gameActivity.keptAnswers.size() == 2) {
                    // getT gives the correct answer as 1 to 4, and any value other than 1, 2 or 3
                    // is treated as D.
                    switch (gameActivity.currentQuestion.getT()) {
                        case 1:
                            gameActivity.audienceShareA = gameActivity.random.nextInt(51) + baseAudienceValue;
                            break;
                        case 2:
                            gameActivity.audienceShareB = gameActivity.random.nextInt(51) + baseAudienceValue;
                            break;
                        case 3:
                            gameActivity.audienceShareC = gameActivity.random.nextInt(51) + baseAudienceValue;
                            break;
                        default:
                            gameActivity.audienceShareD = gameActivity.random.nextInt(51) + baseAudienceValue;
                            break;
                    }
                    // The kept answer that is not correct takes the rest: 100 minus the other
                    // three shares, which equals 100 minus the correct share because the two
                    // hidden ones are zero. With B and C hidden, A correct at 55 and D kept, D
                    // becomes 45.
                    if (gameActivity.keptAnswers.get(0) != gameActivity.currentQuestion.getT()) {
                        switch (gameActivity.keptAnswers.get(0)) {
                            case 1:
                                gameActivity.audienceShareA = ((100 - gameActivity.audienceShareB) - gameActivity.audienceShareC) - gameActivity.audienceShareD;
                                break;
                            case 2:
                                gameActivity.audienceShareB = ((100 - gameActivity.audienceShareA) - gameActivity.audienceShareC) - gameActivity.audienceShareD;
                                break;
                            case 3:
                                gameActivity.audienceShareC = ((100 - gameActivity.audienceShareB) - gameActivity.audienceShareA) - gameActivity.audienceShareD;
                                break;
                            default:
                                gameActivity.audienceShareD = ((100 - gameActivity.audienceShareB) - gameActivity.audienceShareC) - gameActivity.audienceShareA;
                                break;
                        }
                    }
                    // Same rule for the second kept answer; when the correct answer is among the
                    // kept ones, only one of the two checks fires.
                    if (gameActivity.keptAnswers.get(1) != gameActivity.currentQuestion.getT()) {
                        switch (gameActivity.keptAnswers.get(1)) {
                            case 1:
                                gameActivity.audienceShareA = ((100 - gameActivity.audienceShareB) - gameActivity.audienceShareC) - gameActivity.audienceShareD;
                                break;
                            case 2:
                                gameActivity.audienceShareB = ((100 - gameActivity.audienceShareA) - gameActivity.audienceShareC) - gameActivity.audienceShareD;
                                break;
                            case 3:
                                gameActivity.audienceShareC = ((100 - gameActivity.audienceShareB) - gameActivity.audienceShareA) - gameActivity.audienceShareD;
                                break;
                            default:
                                gameActivity.audienceShareD = ((100 - gameActivity.audienceShareB) - gameActivity.audienceShareC) - gameActivity.audienceShareA;
                                break;
                        }
                    }
                }
            } else {
                // Split 100% across the four answers, the correct one getting a boosted random share
                switch (gameActivity.currentQuestion.getT()) {
                    // Trace with the correct answer A drawn as 60: B = nextInt(40), say 15; C =
                    // nextInt(25), say 10; D takes the remaining 15, so the four sum to 100. Each
                    // bound stays at least 1 because the correct share is at most 88 and the first
                    // draw is at most 99 minus it.
                    case 1:
                        gameActivity.audienceShareA = gameActivity.random.nextInt(51) + baseAudienceValue;
                        int min1 = gameActivity.random.nextInt(100 - gameActivity.audienceShareA);
                        gameActivity.audienceShareB = min1;
                        gameActivity.audienceShareC = gameActivity.random.nextInt((100 - gameActivity.audienceShareA) - min1);
                        gameActivity.audienceShareD = ((100 - gameActivity.audienceShareA) - gameActivity.audienceShareB) - gameActivity.audienceShareC;
                        break;
                    case 2:
                        gameActivity.audienceShareB = gameActivity.random.nextInt(51) + baseAudienceValue;
                        int min2 = gameActivity.random.nextInt(100 - gameActivity.audienceShareB);
                        gameActivity.audienceShareA = min2;
                        gameActivity.audienceShareC = gameActivity.random.nextInt((100 - gameActivity.audienceShareB) - min2);
                        gameActivity.audienceShareD = ((100 - gameActivity.audienceShareB) - gameActivity.audienceShareA) - gameActivity.audienceShareC;
                        break;
                    case 3:
                        gameActivity.audienceShareC = gameActivity.random.nextInt(51) + baseAudienceValue;
                        int min3 = gameActivity.random.nextInt(100 - gameActivity.audienceShareC);
                        gameActivity.audienceShareA = min3;
                        gameActivity.audienceShareB = gameActivity.random.nextInt((100 - gameActivity.audienceShareC) - min3);
                        gameActivity.audienceShareD = ((100 - gameActivity.audienceShareC) - gameActivity.audienceShareA) - gameActivity.audienceShareB;
                        break;
                    default:
                        gameActivity.audienceShareD = gameActivity.random.nextInt(51) + baseAudienceValue;
                        int min4 = gameActivity.random.nextInt(100 - gameActivity.audienceShareD);
                        gameActivity.audienceShareA = min4;
                        gameActivity.audienceShareB = gameActivity.random.nextInt((100 - gameActivity.audienceShareD) - min4);
                        gameActivity.audienceShareC = ((100 - gameActivity.audienceShareD) - gameActivity.audienceShareA) - gameActivity.audienceShareB;
                        break;
                }
            }
            // An mcCode of "gsx" plays help_ask.mp3, and every other code plays help_ask_02.mp3,
            // both from sounds/mc/<mcCode>/.
            if (gameActivity.mcCode.equals("gsx")) {
                FileDownloader.playSound("sounds/mc/" + gameActivity.mcCode + "/help_ask.mp3", gameActivity.mediaPlayer, false, gameActivity);
            } else {
                FileDownloader.playSound("sounds/mc/" + gameActivity.mcCode + "/help_ask_02.mp3", gameActivity.mediaPlayer, false, gameActivity);
            }
            // The last argument is half of getDuration, read after playSound, and is passed along
            // with the four shares.
            FileDownloader.showAudienceHelp(gameActivity, gameActivity.audienceShareA, gameActivity.audienceShareB, gameActivity.audienceShareC, gameActivity.audienceShareD, gameActivity.mediaPlayer.getDuration() / 2);
        } else if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_50) {
            MainActivity.lifelineUsed = Boolean.TRUE;
            MainActivity gameActivity = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(gameActivity);
            try {
                gameActivity.answerTimer.cancel();
            } catch (Exception ignored) {}
            MainActivity.gameState = MainActivity.GameState.HELP_50;
            gameActivity.help50Enabled = false;
            FileDownloader.playSound("sounds/mc/" + gameActivity.mcCode + "/remove50.mp3", gameActivity.mediaPlayer, false, gameActivity);
            // fiftyFiftyTask runs on mainHandler once the remove50 clip's duration has passed; no
            // answers are changed in this branch itself.
            MainActivity.mainHandler.postDelayed(gameActivity.fiftyFiftyTask, gameActivity.mediaPlayer.getDuration());
        } else if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_CALL) {
            MainActivity.lifelineUsed = Boolean.TRUE;
            MainActivity gameActivity = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(gameActivity);
            try {
                gameActivity.answerTimer.cancel();
            } catch (Exception ignored) {}
            MainActivity.gameState = MainActivity.GameState.HELP_CALL;
            gameActivity.helpAvailableCall = false;
            FileDownloader.playSound("sounds/mc/" + gameActivity.mcCode + "/conect_call.mp3", gameActivity.mediaPlayer, false, gameActivity);
            // The call task waits for the clip's duration plus 500 ms, half a second longer than
            // the 50 and team branches wait.
            MainActivity.mainHandler.postDelayed(gameActivity.phoneFriendTask, gameActivity.mediaPlayer.getDuration() + 500);
        } else if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_TEAM) {
            MainActivity.lifelineUsed = Boolean.TRUE;
            MainActivity gameActivity = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(gameActivity);
            try {
                gameActivity.answerTimer.cancel();
            } catch (Exception ignored) {}
            MainActivity.gameState = MainActivity.GameState.HELP_TEAM;
            gameActivity.helpAvailableExpert = false;
            FileDownloader.playSound("sounds/mc/" + gameActivity.mcCode + "/sound_trogiup_tuvan.mp3", gameActivity.mediaPlayer, false, gameActivity);
            // helpTeamTask is posted for the length of the team clip.
            MainActivity.mainHandler.postDelayed(gameActivity.helpTeamTask, gameActivity.mediaPlayer.getDuration());
        } else if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_CHANGER) {
            MainActivity.lifelineUsed = Boolean.TRUE;
            MainActivity gameActivity = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(gameActivity);
            try {
                gameActivity.answerTimer.cancel();
            } catch (Exception ignored) {}
            MainActivity.gameState = MainActivity.GameState.HELP_CHANGER;
            // Any exception inside this block is swallowed and skips the remaining swap steps, but
            // the dialog is still cancelled at the end.
            try {
                // Passing null removes every pending callback and message on mainHandler, so
                // runnables posted earlier do not run after the swap.
                MainActivity.mainHandler.removeCallbacksAndMessages(null);
                // The hidden and kept answers of the old question are cleared, so the new question
                // starts with none.
                gameActivity.hiddenOptions.clear();
                gameActivity.keptAnswers.clear();
                // The cost is taken from rubyCount and saved under "review" before it rises by
                // one. With changerCost at 2, the player pays 2 now and 3 on the next swap.
                gameActivity.rubyCount -= gameActivity.changerCost;
                gameActivity.prefsEditor.putInt("review", gameActivity.rubyCount);
                gameActivity.prefsEditor.commit();
                gameActivity.changerCost += 1;
                gameActivity.updateMainRubyIcons();
                gameActivity.ingameRubyLabel.startAnimation(AnimationUtils.loadAnimation(gameActivity.getApplicationContext(), R.anim.blink));
                // The question is replaced with swapQuestion.
                gameActivity.currentQuestion = gameActivity.swapQuestion;
                // Below level 15, prepareQuestions(1) is called; at level 15 or above, the swap
                // lifeline is switched off instead.
                if (gameActivity.currentLevel < 15) {
                    gameActivity.prepareQuestions(1);
                } else {
                    gameActivity.helpAvailableSwap = false;
                }
                gameActivity.resetQuestionViews();
                gameActivity.playStartSound();
                // The question is shown once the start sound ends.
                MainActivity.mainHandler.postDelayed(gameActivity.showQuestionRunnable, gameActivity.mediaPlayer.getDuration());
                gameActivity.updateHelpIcons();
            } catch (Exception ignored) {}
        } else if (MainActivity.gameState == MainActivity.GameState.WAIT_STOP) {
            // Stop branch: unlike the lifeline branches, it leaves lifelineUsed unchanged.
            MainActivity gameActivity = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(gameActivity);
            try {
                gameActivity.answerTimer.cancel();
            } catch (Exception ignored) {}
            MainActivity.gameState = MainActivity.GameState.STOP;
            // Background music is paused only if it is playing; continuesRunnable then follows
            // once the stop_now clip's duration has passed.
            if (gameActivity.bgMusicPlayer.isPlaying()) {
                gameActivity.bgMusicPlayer.pause();
            }
            FileDownloader.playSound("sounds/mc/" + gameActivity.mcCode + "/stop_now.mp3", gameActivity.mediaPlayer, false, gameActivity);
            MainActivity.mainHandler.postDelayed(gameActivity.continuesRunnable, gameActivity.mediaPlayer.getDuration());
        } else if (MainActivity.gameState == MainActivity.GameState.FEEDBACK) {
            // A feedback confirm returns to MAIN before opening the page through an ACTION_VIEW
            // intent.
            MainActivity.gameState = MainActivity.GameState.MAIN;
            FileDownloader.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage")));
        }
        // This line is reached after every branch and also when gameState matches none, so the
        // shared dialog always closes.
        FileDownloader.confirmDialog.cancel();
    }
}
