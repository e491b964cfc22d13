package ai.altp.phu;

import ai.altp.phu.modes.ALTP;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.dialog.listeners.FileDownloader;
import app.dialog.listeners.ToastMaker;

import c.b.c.h;

import d.c.d.c0.k;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends h {
    /**
     * Created when the class loads, so it posts to the looper of the thread that first loads
     * MainActivity. Being static, it is shared by every instance.
     */
    public static Handler mainHandler = new Handler();

    public float screenWidthDp, screenHeightDp;

    // Khai báo biến Remote Config
    public k remoteConfig;

    public CountDownTimer gameTimer, answerTimer;

    // Style trình chiếu
    public ViewFlipper viewFlipper;
    public ImageView decorImage1, decorImage2, decorImage3;

    public ImageView help50Introduce, helpCallIcon, helpAudienceIcon, helpExpertIcon, helpChangeIcon, checkmarkImage;

    public TextView answerATextView, answerA, answerB, answerC, answerD, answerIndicatorView, hintText, contentInapp;
    public TextView tempAnswerATextView, tempAnswerBTextView, tempAnswerCTextView, tempAnswerDTextView;
    public TextView countdownLabel, questionText;

    // Khai báo trình phát âm thanh
    public MediaPlayer mediaPlayer;

    public SharedPreferences.Editor prefsEditor;

    public Animation blinkAnimation;

    // Quản lý các câu hỏi
    public ALTP altpSource;

    // Trạng thái sẵn sàng của các quyền trợ giúp
    public Boolean help50Enabled, helpAvailableCall, helpAvailableAudience, helpAvailableExpert, helpAvailableSwap;

    /**
     * Ruby price of swapping the question, compared against reviewCount.
     */
    public Integer changerCost;
    // Số Ruby hiện có
    public int reviewCount;

    /**
     * Option numbers 1 to 4. hiddenOptions is checked on every answer tap and cleared once an
     * answer is accepted.
     */
    public ArrayList<Integer> selectedAnswers, hiddenOptions;

    public String linkUrl;

    public String inAppSku;
    /**
     * Selects the folder under sounds/mc/ used for MC voice lines, and the wording of the team
     * help dialog.
     */
    public String mcCode = "gsx";

    public int currentLevel;
    /**
     * In the main game, correctAnswer holds the option the player tapped (1 to 4). selectedAnswer
     * holds it in the temp round.
     */
    public int correctAnswer, selectedAnswer, answerSeconds;

    public Runnable pulseTask, checkAnswerRunnable, finishRunnable, answerResultRunnable, answerRevealRunnable;

    public List purchaseList;

    /**
     * States ending in TEMP belong to the separate temp round. WAIT_HELP_* states mark a help
     * dialog that is still open.
     */
    public enum GameState {
        MAIN, INTRODUCE, WAIT, INGAME, GAMEOVER, WAIT_HELP_50, WAIT_HELP_CALL, WAIT_HELP_EVERYONE, WAIT_HELP_TEAM, WAIT_HELP_CHANGER, HELP_50, HELP_CALL, HELP_EVERYONE, HELP_TEAM, HELP_CHANGER, WAIT_STOP, STOP, STOP_IF_CONTINUE, STOP_IF_CONTINUE_GAMEOVER, FEEDBACK, RATE_APP, RANK, LOAD_TEMP, INGAME_TEMP, WAIT_TEMP, WIN_TEMP, GAMEOVER_TEMP
    }

    /**
     * Static, so the state is shared across instances and survives an activity being recreated in
     * the same process. Every click handler reads this value to decide whether a tap counts.
     */
    public static GameState gameState = GameState.MAIN; // Khởi tạo trạng thái ban đầu

    public void adjustLayoutForScreen() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float density = displayMetrics.density;
            int screenWidthPixels = displayMetrics.widthPixels;
            int screenHeightPixels = displayMetrics.heightPixels;
            // Pixels divided by density give dp. For example, 1080 px at density 2.75 is about
            // 392.7 dp.
            screenWidthDp = screenWidthPixels / density;
            screenHeightDp = screenHeightPixels / density;


            // The width threshold is read under "metrics_size" and compared in dp. Screens
            // narrower than it get the compact sizes below.
            float length = (float) remoteConfig.d("metrics_size").a();

            if (screenWidthDp < length) {

                // The cast truncates. For example, 190 dp at density 2.625 is 498.75, which
                // becomes 498 px.
                int dpToPixels190 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190, getResources().getDisplayMetrics());
                answerATextView.getLayoutParams().width = dpToPixels190;
                int dpToPixelsHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
                answerATextView.getLayoutParams().height = dpToPixelsHeight;
                float dpToPixels9 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
                answerATextView.setTextSize(dpToPixels9);

                hintText.getLayoutParams().width = dpToPixels190;
                hintText.getLayoutParams().height = dpToPixelsHeight;
                hintText.setTextSize(dpToPixels9);

                int dpToPixels40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                checkmarkImage.getLayoutParams().width = dpToPixels40;
                checkmarkImage.getLayoutParams().height = dpToPixels40;


                int dpToPixels51 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 51, getResources().getDisplayMetrics());
                help50Introduce.getLayoutParams().width = dpToPixels51;
                int dpToPixels44 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
                help50Introduce.getLayoutParams().height = dpToPixels44;

                helpCallIcon.getLayoutParams().width = dpToPixels51;
                helpCallIcon.getLayoutParams().height = dpToPixels44;

                helpAudienceIcon.getLayoutParams().width = dpToPixels51;
                helpAudienceIcon.getLayoutParams().height = dpToPixels44;

                helpExpertIcon.getLayoutParams().width = dpToPixels51;
                helpExpertIcon.getLayoutParams().height = dpToPixels44;

                helpChangeIcon.getLayoutParams().width = dpToPixels51;
                helpChangeIcon.getLayoutParams().height = dpToPixels44;


                int dpToPixels43 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, getResources().getDisplayMetrics());
                answerIndicatorView.getLayoutParams().width = dpToPixels43;
                answerIndicatorView.getLayoutParams().height = dpToPixels43;

                countdownLabel.setTextSize(dpToPixels9);


            }

            // Short screens, under 411 dp tall, get smaller decor images and 35 dp answer rows.
            // This check runs independently of the width check above.
            if (screenHeightDp < 411) {

                int dpToPixels135 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135, getResources().getDisplayMetrics());
                decorImage2.getLayoutParams().width = dpToPixels135;
                int dpToPixels150 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
                decorImage2.getLayoutParams().height = dpToPixels150;

                int dpToPixels59 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 59, getResources().getDisplayMetrics());
                decorImage3.getLayoutParams().width = dpToPixels59;
                decorImage3.getLayoutParams().height = dpToPixels150;

                int dpToPixels83 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83, getResources().getDisplayMetrics());
                decorImage1.getLayoutParams().width = dpToPixels83;
                decorImage1.getLayoutParams().height = dpToPixels150;

                int dpToPixels35 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
                answerA.getLayoutParams().height = dpToPixels35;
                answerB.getLayoutParams().height = dpToPixels35;
                answerC.getLayoutParams().height = dpToPixels35;
                answerD.getLayoutParams().height = dpToPixels35;
                tempAnswerATextView.getLayoutParams().height = dpToPixels35;
                tempAnswerBTextView.getLayoutParams().height = dpToPixels35;
                tempAnswerCTextView.getLayoutParams().height = dpToPixels35;
                tempAnswerDTextView.getLayoutParams().height = dpToPixels35;
            }
        } catch (Exception e) {
        }
    }

    public void onClickAnswer_A(View view) {
        try {
            // Gắn đáp án theo biến correctAnswer
            if (gameState == GameState.INGAME) {
                correctAnswer = 1;
                // correctAnswer is overwritten before the hidden check, so a tap on a hidden
                // option returns with correctAnswer already set to that option. Options removed by
                // 50:50 sit in hiddenOptions as 1 to 4 and cannot be picked.
                if (hiddenOptions.contains(correctAnswer)) {
                    return;
                }
                // The state leaves INGAME before anything is scheduled, so a second tap on any
                // answer falls through to the final return and cannot post the check twice.
                gameState = GameState.WAIT;
                answerTimer.cancel();
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                answerA.setBackgroundResource(R.drawable.q_a);
                answerIndicatorView.setVisibility(View.GONE);

                // Levels below 8 wait 1500 ms and then run checkAnswerRunnable. From level 8 on,
                // answerResultRunnable runs after 1100 ms instead.
                if (currentLevel < 8) {
                    mainHandler.postDelayed(checkAnswerRunnable, 1500);
                } else {
                    mainHandler.postDelayed(answerResultRunnable, 1100);
                }
                // Clearing here means the next question starts with all four options selectable
                // again.
                hiddenOptions.clear();

            } else if (gameState == GameState.STOP_IF_CONTINUE) {
                correctAnswer = 1;
                if (hiddenOptions.contains(correctAnswer)) {
                    return;
                }
                gameState = GameState.STOP_IF_CONTINUE_GAMEOVER;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                answerA.setBackgroundResource(R.drawable.q_a);
                answerIndicatorView.setVisibility(View.GONE);

                mainHandler.postDelayed(pulseTask, 1500);
                hiddenOptions.clear();
            } else {
                return;
            }
            // Reached only when one of the two branches ran. Ignored taps return earlier and leave
            // selectedAnswers as it was.
            selectedAnswers.clear();
        } catch (Exception e) {
        }

    }

    public void onClickAnswer_A_Temp(View view) {
        try {
            if (gameState == GameState.INGAME_TEMP) {
                // The timer is cancelled before the state changes. If that call throws, the catch
                // restarts through startGame without entering WAIT_TEMP.
                gameTimer.cancel();
                gameState = GameState.WAIT_TEMP;
                // Temp mode records the tap in selectedAnswer, not correctAnswer.
                // answerRevealRunnable reads it after 1500 ms.
                selectedAnswer = 1;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                tempAnswerATextView.setBackgroundResource(R.drawable.q_a);
                mainHandler.postDelayed(answerRevealRunnable, 1500);
            }
        } catch (Exception e) {
            startGame();
        }
    }

    public void onClickAnswer_B(View view) {
        try {

            if (gameState == GameState.INGAME) {
                correctAnswer = 2;
                // Same flow as option A, with option number 2.
                if (hiddenOptions.contains(correctAnswer)) {
                    return;
                }
                gameState = GameState.WAIT;
                answerTimer.cancel();
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                answerB.setBackgroundResource(R.drawable.q_a);
                answerIndicatorView.setVisibility(View.GONE);

                if (currentLevel < 8) {
                    mainHandler.postDelayed(checkAnswerRunnable, 1500);
                } else {
                    mainHandler.postDelayed(answerResultRunnable, 1100);
                }
                hiddenOptions.clear();

            } else if (gameState == GameState.STOP_IF_CONTINUE) {
                correctAnswer = 2;
                if (hiddenOptions.contains(correctAnswer)) {
                    return;
                }
                gameState = GameState.STOP_IF_CONTINUE_GAMEOVER;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                answerB.setBackgroundResource(R.drawable.q_a);
                answerIndicatorView.setVisibility(View.GONE);

                mainHandler.postDelayed(pulseTask, 1500);
                hiddenOptions.clear();
            } else {
                return;
            }
            selectedAnswers.clear();
        } catch (Exception e) {
        }
    }

    public void onClickAnswer_B_Temp(View view) {
        try {
            if (gameState == GameState.INGAME_TEMP) {
                gameTimer.cancel();
                gameState = GameState.WAIT_TEMP;
                selectedAnswer = 2;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                tempAnswerBTextView.setBackgroundResource(R.drawable.q_a);
                mainHandler.postDelayed(answerRevealRunnable, 1500);
            }
        } catch (Exception e) {
            startGame();
        }
    }

    public void onClickAnswer_C(View view) {
        try {
            if (gameState == GameState.INGAME) {
                // Same flow as option A, with option number 3.
                correctAnswer = 3;
                if (hiddenOptions.contains(correctAnswer)) {
                    return;
                }
                gameState = GameState.WAIT;
                answerTimer.cancel();
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                answerC.setBackgroundResource(R.drawable.q_a);
                answerIndicatorView.setVisibility(View.GONE);

                if (currentLevel < 8) {
                    mainHandler.postDelayed(checkAnswerRunnable, 1500);
                } else {
                    mainHandler.postDelayed(answerResultRunnable, 1100);
                }
                hiddenOptions.clear();

            } else if (gameState == GameState.STOP_IF_CONTINUE) {
                correctAnswer = 3;
                if (hiddenOptions.contains(correctAnswer)) {
                    return;
                }
                gameState = GameState.STOP_IF_CONTINUE_GAMEOVER;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                answerC.setBackgroundResource(R.drawable.q_a);
                answerIndicatorView.setVisibility(View.GONE);

                mainHandler.postDelayed(pulseTask, 1500);
                hiddenOptions.clear();
            } else {
                return;
            }
            selectedAnswers.clear();
        } catch (Exception e) {
        }
    }

    public void onClickAnswer_C_Temp(View view) {
        try {
            if (gameState == GameState.INGAME_TEMP) {
                gameTimer.cancel();
                gameState = GameState.WAIT_TEMP;
                selectedAnswer = 3;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                tempAnswerCTextView.setBackgroundResource(R.drawable.q_a);
                mainHandler.postDelayed(answerRevealRunnable, 1500);
            }
        } catch (Exception e) {
            startGame();
        }
    }

    public void onClickAnswer_D(View view) {
        try {
            if (gameState == GameState.INGAME) {
                // Same flow as option A, with option number 4.
                correctAnswer = 4;
                if (hiddenOptions.contains(correctAnswer)) {
                    return;
                }
                gameState = GameState.WAIT;
                answerTimer.cancel();
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                answerD.setBackgroundResource(R.drawable.q_a);
                answerIndicatorView.setVisibility(View.GONE);

                if (currentLevel < 8) {
                    mainHandler.postDelayed(checkAnswerRunnable, 1500);
                } else {
                    mainHandler.postDelayed(answerResultRunnable, 1100);
                }
                hiddenOptions.clear();

            } else if (gameState == GameState.STOP_IF_CONTINUE) {
                correctAnswer = 4;
                if (hiddenOptions.contains(correctAnswer)) {
                    return;
                }
                gameState = GameState.STOP_IF_CONTINUE_GAMEOVER;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                answerD.setBackgroundResource(R.drawable.q_a);
                answerIndicatorView.setVisibility(View.GONE);

                mainHandler.postDelayed(pulseTask, 1500);
                hiddenOptions.clear();
            } else {
                return;
            }
            selectedAnswers.clear();
        } catch (Exception e) {
        }
    }

    public void onClickAnswer_D_Temp(View view) {
        try {
            if (gameState == GameState.INGAME_TEMP) {
                gameTimer.cancel();
                gameState = GameState.WAIT_TEMP;
                selectedAnswer = 4;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, Boolean.FALSE, this);
                tempAnswerDTextView.setBackgroundResource(R.drawable.q_a);
                mainHandler.postDelayed(answerRevealRunnable, 1500);
            }
        } catch (Exception e) {
            startGame();
        }
    }

    public void onClickBackMain(View view) {
        try {
            viewFlipper.setDisplayedChild(0);
            FileDownloader.playSound("sounds/ping.mp3", mediaPlayer, Boolean.FALSE, this);
            gameState = GameState.MAIN; // Đặt trạng thái ban đầu
        } catch (Exception e) {

        }
    }

    public void onClickHelp_50(View view) {
        try {
            // help50Enabled is a Boolean. If it is null, unboxing throws and the catch drops the
            // tap silently. The same holds for the other help flags.
            if (help50Enabled && gameState == GameState.INGAME) {
                // Moving to a WAIT_HELP state blocks answer taps and other helps until the dialog
                // changes the state again.
                gameState = GameState.WAIT_HELP_50;
                // The sound path depends on mcCode. With the default it becomes
                // "sounds/mc/gsx/sound_chon_50_50.mp3".
                FileDownloader.playSound("sounds/mc/" + mcCode + "/sound_chon_50_50.mp3", mediaPlayer, Boolean.FALSE, this);
                help50Introduce.setImageResource(R.drawable.help_5050_active);
                FileDownloader.showDialog(MainActivity.this, getString(R.string.help), getString(R.string.your_question_50));
            }
        } catch (Exception e) {

        }
    }

    public void onClickHelp_Call(View view) {
        try {
            if (helpAvailableCall && gameState == GameState.INGAME) {
                gameState = GameState.WAIT_HELP_CALL;
                FileDownloader.playSound("sounds/mc/" + mcCode + "/sound_goi_dien.mp3", mediaPlayer, Boolean.FALSE, this);
                helpCallIcon.setImageResource(R.drawable.help_call_active);
                FileDownloader.showDialog(MainActivity.this, getString(R.string.help), getString(R.string.your_question_call));
            }
        } catch (Exception e) {
        }
    }

    public void onClickHelp_Change(View view) {
        try {
            if (helpAvailableSwap && gameState == GameState.INGAME) {
                // changerCost is unboxed here, so a null cost throws and the tap is ignored. The
                // swap is offered only when reviewCount covers the full cost.
                if (reviewCount >= changerCost) {
                    gameState = GameState.WAIT_HELP_CHANGER;
                    helpChangeIcon.setImageResource(R.drawable.help_doicauhoi_active);
                    FileDownloader.showDialog(MainActivity.this,"Đổi câu hỏi", getString(R.string.your_question_changer) + " " + changerCost + " Ruby");
                } else {
                    ToastMaker.makeText(MainActivity.this, getString(R.string.no_rupy) + " " + changerCost + " Ruby", 13000, true, 1).show();

                }

            }
        } catch (Exception e) {
        }
    }

    public void onClickHelp_Everyone(View view) {
        try {
            if (helpAvailableAudience && gameState == GameState.INGAME) {
                gameState = GameState.WAIT_HELP_EVERYONE;
                FileDownloader.playSound("sounds/mc/" + mcCode + "/sound_chon_y_kien.mp3", mediaPlayer, Boolean.FALSE, this);
                helpAudienceIcon.setImageResource(R.drawable.help_hoikhangia_active);
                FileDownloader.showDialog(MainActivity.this, getString(R.string.help), getString(R.string.your_question_everyone));
            }
        } catch (Exception e) {
        }
    }

    public void onClickHelp_Team(View view) {
        try {
            if (helpAvailableExpert && gameState == GameState.INGAME) {
                gameState = GameState.WAIT_HELP_TEAM;
                FileDownloader.playSound("sounds/mc/" + mcCode + "/sound_chon_tu_van.mp3", mediaPlayer, Boolean.FALSE, this);
                helpExpertIcon.setImageResource(R.drawable.help_tuvan_active);

                // Only the "gsx" and "pd" MC codes show the expert text. Every other code gets the
                // team text.
                if (mcCode.equals("gsx") || mcCode.equals("pd")) {
                    FileDownloader.showDialog(MainActivity.this, getString(R.string.help), getString(R.string.your_question_expert));
                } else {
                    FileDownloader.showDialog(MainActivity.this, getString(R.string.help), getString(R.string.your_question_team));
                }

            }
        } catch (Exception e) {
        }
    }

    public void onClickKetThuc(View view) {
        try {
            // Ending works only while a temp round is loading or running. Other states ignore the
            // tap.
            if (gameState == GameState.LOAD_TEMP || gameState == GameState.INGAME_TEMP) {

                // The question id is saved only if the round had actually started. commit() writes
                // synchronously, so it is stored before startGame runs.
                if (gameState == GameState.INGAME_TEMP) {
                    prefsEditor.putString("idquestion", altpSource.getSOUNDQUESTION());
                    prefsEditor.commit();
                }
                gameTimer.cancel();
                startGame();
            }
        } catch (Exception e) {
            // Any failure still ends the round by restarting.
            startGame();
        }
    }

    public void onClickLinkApp(View view) {
        try {
            // Kiểm tra xuất link
            int length = (int) remoteConfig.d("link_type").a();
            // A link_type of 2 shows the rate dialog and 3 opens link_link in a browser. Any other
            // value does nothing. The cast drops any fractional part.
            if (length == 2) {
                gameState = GameState.RATE_APP;
                FileDownloader.showRateDialog(MainActivity.this, remoteConfig.c("link_title"), remoteConfig.c("link_content"), remoteConfig.c("link_link"), linkUrl);
            } else if (length == 3) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.c("link_link")));
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }


    public void onClickRankTop(View view) {
        try {
            showRankTop();
        } catch (Exception e) {
        }
    }

    public void onClickStopGame(View view) {
        try {
            // Stopping is allowed only mid-question. WAIT_STOP blocks further answers until the
            // dialog resolves.
            if (gameState == GameState.INGAME) {
                gameState = GameState.WAIT_STOP;
                FileDownloader.playSound("sounds/mc/" + mcCode + "/question_stop.mp3", mediaPlayer, Boolean.FALSE, this);
                FileDownloader.showDialog(MainActivity.this, getString(R.string.your_stop_title), getString(R.string.your_stop_content));
            }
        } catch (Exception e) {

        }
    }

    public void onClickToInApp(View view) {
        try {
            // Child 3 of the flipper is the in-app screen. Child 0 is the main screen.
            viewFlipper.setDisplayedChild(3);
            FileDownloader.playSound("sounds/bg15.mp3", mediaPlayer, Boolean.TRUE, this);
            String inapp_content = remoteConfig.c("inapp_content");
            // Remote text carries line breaks as a literal backslash followed by n. They are
            // turned into real newlines here.
            inapp_content = inapp_content.replace("\\n", "\n");
            contentInapp.setText(inapp_content);
            // Each tap appends the SKU again, so the list can hold it more than once before
            // setUpBillingClient runs.
            purchaseList.add(inAppSku);
            setUpBillingClient();
        } catch (Exception e) {
        }
    }

    public void onClickViewRewad(View view) {
        try {
            // The reward amount comes from "number_rupy_ads" and is truncated to int before being
            // passed to the ad.
            int length = (int) remoteConfig.d("number_rupy_ads").a();
            FileDownloader.showRewardedAd(MainActivity.this, length);
            FileDownloader.playSound("sounds/ping.mp3", mediaPlayer, Boolean.FALSE, this);
        } catch (Exception e) {
        }
    }

    public void onClick_Feedback(View view) {
        try {
            // FEEDBACK is set before the dialog opens, so in-game handlers ignore taps while it is
            // shown.
            gameState = GameState.FEEDBACK;
            FileDownloader.playSound("sounds/ping.mp3", mediaPlayer, Boolean.FALSE, this);
            FileDownloader.showDialog(MainActivity.this, getString(R.string.cskh), getString(R.string.fanpage));
        } catch (Exception e) {
        }
    }

}
