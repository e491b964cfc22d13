package app.dialog.listeners;

import ai.altp.phu.MainActivity;
import ai.altp.phu.R;

import android.app.Activity;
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
        if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_EVERYONE) {
            MainActivity.lifelineUsed = Boolean.TRUE;
            MainActivity mainActivity = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(mainActivity);
            // A failed timer cancel is ignored so the state change still happens.
            try {
                mainActivity.answerTimer.cancel();
            } catch (Exception ignored) {}
            MainActivity.gameState = MainActivity.GameState.HELP_EVERYONE;
            ((MainActivity) FileDownloader.activity).helpAvailableAudience = false;
            MainActivity mainActivity2 = (MainActivity) FileDownloader.activity;
            // Correct answer's base share: level above 11 gives 30, levels 8 to 11 give 35.
            int baseAudienceValue = mainActivity2.currentQuestion.getLEVEL() > 11 ? 30 : 35;
            // Levels 7 and below use 38, overriding the line above.
            baseAudienceValue = mainActivity2.currentQuestion.getLEVEL() > 7 ? baseAudienceValue : 38;
            // Hidden options (after a 50:50) get 0% and the remaining answers share 100.
            if (mainActivity2.hiddenOptions.size() > 0) {
                for (int i = 0; i < mainActivity2.hiddenOptions.size(); i++) {
                    // Values 1 to 3 zero that option; any other value zeroes option 4.
                    if (mainActivity2.hiddenOptions.get(i) == 1) {
                        mainActivity2.audienceShareA = 0;
                    } else if (mainActivity2.hiddenOptions.get(i) == 2) {
                        mainActivity2.audienceShareB = 0;
                    } else if (mainActivity2.hiddenOptions.get(i) == 3) {
                        mainActivity2.audienceShareC = 0;
                    } else {
                        mainActivity2.audienceShareD = 0;
                    }
                }
                // Only when exactly two answers remain. Otherwise only the zeroing above applies,
                // and the other stats keep their earlier values.
                if (mainActivity2.keptAnswers.size() == 2) {
                    // The correct answer gets base plus 0 to 50. At level 12 that gives 30 to 80.
                    switch (mainActivity2.currentQuestion.getT()) {
                        case 1:
                            mainActivity2.audienceShareA = mainActivity2.random.nextInt(51) + baseAudienceValue;
                            break;
                        case 2:
                            mainActivity2.audienceShareB = mainActivity2.random.nextInt(51) + baseAudienceValue;
                            break;
                        case 3:
                            mainActivity2.audienceShareC = mainActivity2.random.nextInt(51) + baseAudienceValue;
                            break;
                        default:
                            mainActivity2.audienceShareD = mainActivity2.random.nextInt(51) + baseAudienceValue;
                            break;
                    }
                    // A remaining answer that is not the correct one takes the rest, so the four
                    // stats total 100. For example, correct 70 leaves the other 30.
                    if (mainActivity2.keptAnswers.get(0) != mainActivity2.currentQuestion.getT()) {
                        switch (mainActivity2.keptAnswers.get(0)) {
                            case 1:
                                mainActivity2.audienceShareA = ((100 - mainActivity2.audienceShareB) - mainActivity2.audienceShareC) - mainActivity2.audienceShareD;
                                break;
                            case 2:
                                mainActivity2.audienceShareB = ((100 - mainActivity2.audienceShareA) - mainActivity2.audienceShareC) - mainActivity2.audienceShareD;
                                break;
                            case 3:
                                mainActivity2.audienceShareC = ((100 - mainActivity2.audienceShareB) - mainActivity2.audienceShareA) - mainActivity2.audienceShareD;
                                break;
                            default:
                                mainActivity2.audienceShareD = ((100 - mainActivity2.audienceShareB) - mainActivity2.audienceShareC) - mainActivity2.audienceShareA;
                                break;
                        }
                    }
                    if (mainActivity2.keptAnswers.get(1) != mainActivity2.currentQuestion.getT()) {
                        switch (mainActivity2.keptAnswers.get(1)) {
                            case 1:
                                mainActivity2.audienceShareA = ((100 - mainActivity2.audienceShareB) - mainActivity2.audienceShareC) - mainActivity2.audienceShareD;
                                break;
                            case 2:
                                mainActivity2.audienceShareB = ((100 - mainActivity2.audienceShareA) - mainActivity2.audienceShareC) - mainActivity2.audienceShareD;
                                break;
                            case 3:
                                mainActivity2.audienceShareC = ((100 - mainActivity2.audienceShareB) - mainActivity2.audienceShareA) - mainActivity2.audienceShareD;
                                break;
                            default:
                                mainActivity2.audienceShareD = ((100 - mainActivity2.audienceShareB) - mainActivity2.audienceShareC) - mainActivity2.audienceShareA;
                                break;
                        }
                    }
                }
            } else {
                // Split 100% across the four answers, the correct one getting a boosted random share
                switch (mainActivity2.currentQuestion.getT()) {
                    case 1:
                        mainActivity2.audienceShareA = mainActivity2.random.nextInt(51) + baseAudienceValue;
                        // Second answer is drawn from 0 to (99 - correct).
                        int min1 = mainActivity2.random.nextInt(100 - mainActivity2.audienceShareA);
                        mainActivity2.audienceShareB = min1;
                        mainActivity2.audienceShareC = mainActivity2.random.nextInt((100 - mainActivity2.audienceShareA) - min1);
                        // The last answer takes the remainder. For example, correct 60, second 25
                        // and third 10 leave 5.
                        mainActivity2.audienceShareD = ((100 - mainActivity2.audienceShareA) - mainActivity2.audienceShareB) - mainActivity2.audienceShareC;
                        break;
                    case 2:
                        mainActivity2.audienceShareB = mainActivity2.random.nextInt(51) + baseAudienceValue;
                        int min2 = mainActivity2.random.nextInt(100 - mainActivity2.audienceShareB);
                        mainActivity2.audienceShareA = min2;
                        mainActivity2.audienceShareC = mainActivity2.random.nextInt((100 - mainActivity2.audienceShareB) - min2);
                        mainActivity2.audienceShareD = ((100 - mainActivity2.audienceShareB) - mainActivity2.audienceShareA) - mainActivity2.audienceShareC;
                        break;
                    case 3:
                        mainActivity2.audienceShareC = mainActivity2.random.nextInt(51) + baseAudienceValue;
                        int min3 = mainActivity2.random.nextInt(100 - mainActivity2.audienceShareC);
                        mainActivity2.audienceShareA = min3;
                        mainActivity2.audienceShareB = mainActivity2.random.nextInt((100 - mainActivity2.audienceShareC) - min3);
                        mainActivity2.audienceShareD = ((100 - mainActivity2.audienceShareC) - mainActivity2.audienceShareA) - mainActivity2.audienceShareB;
                        break;
                    default:
                        mainActivity2.audienceShareD = mainActivity2.random.nextInt(51) + baseAudienceValue;
                        int min4 = mainActivity2.random.nextInt(100 - mainActivity2.audienceShareD);
                        mainActivity2.audienceShareA = min4;
                        mainActivity2.audienceShareB = mainActivity2.random.nextInt((100 - mainActivity2.audienceShareD) - min4);
                        mainActivity2.audienceShareC = ((100 - mainActivity2.audienceShareD) - mainActivity2.audienceShareA) - mainActivity2.audienceShareB;
                        break;
                }
            }
            // Host "gsx" uses help_ask.mp3; every other host uses help_ask_02.mp3.
            if (mainActivity2.mcCode.equals("gsx")) {
                FileDownloader.playSound("sounds/mc/" + mainActivity2.mcCode + "/help_ask.mp3", mainActivity2.mediaPlayer, false, mainActivity2);
            } else {
                FileDownloader.playSound("sounds/mc/" + mainActivity2.mcCode + "/help_ask_02.mp3", mainActivity2.mediaPlayer, false, mainActivity2);
            }
            // The last argument is half the duration of the player's current clip.
            FileDownloader.showAudienceHelp(mainActivity2, mainActivity2.audienceShareA, mainActivity2.audienceShareB, mainActivity2.audienceShareC, mainActivity2.audienceShareD, mainActivity2.mediaPlayer.getDuration() / 2);
        } else if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_50) {
            MainActivity.lifelineUsed = Boolean.TRUE;
            MainActivity mainActivity3 = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(mainActivity3);
            try {
                mainActivity3.answerTimer.cancel();
            } catch (Exception ignored2) {}
            MainActivity.gameState = MainActivity.GameState.HELP_50;
            ((MainActivity) FileDownloader.activity).help50Enabled = false;
            MainActivity mainActivity4 = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(mainActivity4);
            FileDownloader.playSound("sounds/mc/" + mainActivity4.mcCode + "/remove50.mp3", mainActivity4.mediaPlayer, false, mainActivity4);
            // The task runs once the remove50 clip's duration has passed.
            MainActivity.mainHandler.postDelayed(mainActivity4.fiftyFiftyTask, mainActivity4.mediaPlayer.getDuration());
        } else if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_CALL) {
            MainActivity.lifelineUsed = Boolean.TRUE;
            MainActivity mainActivity5 = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(mainActivity5);
            try {
                mainActivity5.answerTimer.cancel();
            } catch (Exception ignored3) {}
            MainActivity.gameState = MainActivity.GameState.HELP_CALL;
            ((MainActivity) FileDownloader.activity).helpAvailableCall = false;
            MainActivity mainActivity6 = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(mainActivity6);
            FileDownloader.playSound("sounds/mc/" + mainActivity6.mcCode + "/conect_call.mp3", mainActivity6.mediaPlayer, false, mainActivity6);
            // Waits 500 ms beyond the clip's duration.
            MainActivity.mainHandler.postDelayed(mainActivity6.phoneFriendTask, mainActivity6.mediaPlayer.getDuration() + 500);
        } else if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_TEAM) {
            MainActivity.lifelineUsed = Boolean.TRUE;
            MainActivity mainActivity7 = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(mainActivity7);
            try {
                mainActivity7.answerTimer.cancel();
            } catch (Exception ignored4) {}
            MainActivity.gameState = MainActivity.GameState.HELP_TEAM;
            ((MainActivity) FileDownloader.activity).helpAvailableExpert = false;
            MainActivity mainActivity8 = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(mainActivity8);
            FileDownloader.playSound("sounds/mc/" + mainActivity8.mcCode + "/sound_trogiup_tuvan.mp3", mainActivity8.mediaPlayer, false, mainActivity8);
            MainActivity.mainHandler.postDelayed(mainActivity8.helpTeamTask, mainActivity8.mediaPlayer.getDuration());
        } else if (MainActivity.gameState == MainActivity.GameState.WAIT_HELP_CHANGER) {
            MainActivity.lifelineUsed = Boolean.TRUE;
            MainActivity mainActivity9 = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(mainActivity9);
            try {
                mainActivity9.answerTimer.cancel();
            } catch (Exception ignored5) {}
            MainActivity.gameState = MainActivity.GameState.HELP_CHANGER;
            MainActivity mainActivity10 = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(mainActivity10);
            try {
                // A null token removes every pending callback and message on the main handler, so
                // no earlier timed step fires after the swap.
                MainActivity.mainHandler.removeCallbacksAndMessages(null);
                mainActivity10.hiddenOptions.clear();
                mainActivity10.keptAnswers.clear();
                // The current cost is deducted and saved before it rises. A swap costing n makes
                // the next one cost n + 1.
                mainActivity10.rubyCount -= mainActivity10.changerCost;
                mainActivity10.prefsEditor.putInt("review", mainActivity10.rubyCount);
                mainActivity10.prefsEditor.commit();
                mainActivity10.changerCost += 1;
                mainActivity10.updateMainRubyIcons();
                mainActivity10.ingameRubyLabel.startAnimation(AnimationUtils.loadAnimation(mainActivity10.getApplicationContext(), R.anim.blink));
                // The question is replaced with swapQuestion.
                mainActivity10.currentQuestion = mainActivity10.swapQuestion;
                // Below level 15 a new spare is prepared. At 15 or above, the swap lifeline is
                // turned off instead.
                if (mainActivity10.currentLevel < 15) {
                    mainActivity10.prepareQuestions(1);
                } else {
                    mainActivity10.helpAvailableSwap = false;
                }
                mainActivity10.resetQuestionViews();
                mainActivity10.playStartSound();
                // The question is shown once the start sound ends.
                MainActivity.mainHandler.postDelayed(mainActivity10.showQuestionRunnable, mainActivity10.mediaPlayer.getDuration());
                mainActivity10.updateHelpIcons();
            } catch (Exception ignored6) {}
        } else if (MainActivity.gameState == MainActivity.GameState.WAIT_STOP) {
            MainActivity mainActivity11 = (MainActivity) FileDownloader.activity;
            Objects.requireNonNull(mainActivity11);
            try {
                mainActivity11.answerTimer.cancel();
            } catch (Exception ignored7) {}
            MainActivity.gameState = MainActivity.GameState.STOP;
            MainActivity mainActivity12 = (MainActivity) FileDownloader.activity;
            // Background music is paused before the stop clip plays.
            if (mainActivity12.bgMusicPlayer.isPlaying()) {
                mainActivity12.bgMusicPlayer.pause();
            }
            FileDownloader.playSound("sounds/mc/" + mainActivity12.mcCode + "/stop_now.mp3", mainActivity12.mediaPlayer, false, mainActivity12);
            MainActivity.mainHandler.postDelayed(mainActivity12.continuesRunnable, mainActivity12.mediaPlayer.getDuration());
        } else if (MainActivity.gameState == MainActivity.GameState.FEEDBACK) {
            // State is set to MAIN before the browser intent starts.
            MainActivity.gameState = MainActivity.GameState.MAIN;
            Activity activity = FileDownloader.activity;
            Intent intent;
            try {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplepage"));
            } catch (Exception ignored8) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/examplepage"));
            }
            activity.startActivity(intent);
        }
        // Runs for every state, including ones no branch handles.
        FileDownloader.confirmDialog.cancel();
    }
}
