package ai.altp.phu;

import app.game.billing.GameCountdownTimer;
import app.game.billing.QuestionTimeoutTimer;
import app.game.core.support.DialogDismissListener;
import app.dialog.listeners.FileDownloader;
import app.dialog.listeners.UserNameConfirmListener;

import ai.altp.phu.inapp.AdmobMannager;
import ai.altp.phu.modes.ALTP;
import ai.altp.phu.modes.User;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.b.c.h;
import d.b.a.a.a_2;
import d.b.a.a.l;
import d.c.d.c0.k;
import d.c.d.q.g_2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * This is the main game screen, and its screens are children of viewFlipper. Here child 0 is the
 * main screen, 2 the profile and rank panel, and 4 the temp question.
 */
public class MainActivity extends h {

    /**
     * The *_TEMP values belong to the temp-question flow: LOAD_TEMP is used while a question loads
     * and INGAME_TEMP once it is on screen.
     */
    public enum GameState {
        MAIN,
        INTRODUCE,
        WAIT,
        INGAME,
        GAMEOVER,
        WAIT_HELP_50,
        WAIT_HELP_CALL,
        WAIT_HELP_EVERYONE,
        WAIT_HELP_TEAM,
        WAIT_HELP_CHANGER,
        HELP_50,
        HELP_CALL,
        HELP_EVERYONE,
        HELP_TEAM,
        HELP_CHANGER,
        WAIT_STOP,
        STOP,
        STOP_IF_CONTINUE,
        STOP_IF_CONTINUE_GAMEOVER,
        FEEDBACK,
        RATE_APP,
        RANK,
        LOAD_TEMP,
        INGAME_TEMP,
        WAIT_TEMP,
        WIN_TEMP,
        GAMEOVER_TEMP
    }

    public static String sharedText;
    public static String sharedExtraText;
    public static Handler mainHandler = new Handler();
    /**
     * This field is static, so every instance shares it. loadQuestion reads it again after the
     * asset read.
     */
    public static GameState gameState = GameState.MAIN;
    public static Boolean answersLocked = Boolean.FALSE;
    public ImageView bgInapp;
    public CountDownTimer answerTimer;
    public RelativeLayout helpPanel;
    public ConstraintLayout gameLayout;
    public CountDownTimer helpTimerA;
    public ImageView haloImage;
    public String lastQuestionId;
    public RelativeLayout introLayout;
    public ArrayList<ALTP> allQuestions;
    public TextView helpCountLabel;
    public ArrayList<ALTP> availableQuestions;
    public ArrayList<User> userRankList;
    public RelativeLayout gameOverLayout;
    public ArrayList<ALTP> candidateQuestions;
    public g_2 adManager;
    public MediaPlayer bgMusicPlayer;
    public ArrayList<User> userRankListMonth;
    public RelativeLayout itemRubyLayout;
    public k remoteConfig;
    public float screenWidthDp;
    public a_2 billingClient;
    public RelativeLayout helpLayout;
    public ALTP currentQuestion;
    public float screenHeightDp;
    public ImageView helpCallIcon;
    public ALTP nextQuestion;
    public RadioButton radio5;
    public LinearLayout helpLayoutLeft;
    public ImageView helpAudienceIcon;
    public ALTP previousQuestion;
    public RadioButton radio6;
    public LinearLayout helpLayoutRight;
    public ImageView helpExpertIcon;
    public RadioButton radio7;
    public TextView questionText;
    public RadioGroup mcRadioGroup;
    public ImageView helpChangeIcon;
    public String playerNickname;
    public TextView answerATextView;
    public ImageView help50Introduce;
    public TextView feedbackMain;
    public TextView answerBTextView;
    public int maxLevel;
    public TextView linkMain;
    public TextView answerCTextView;
    public int bestSeconds;
    public TextView titleInapp;
    public TextView answerDTextView;
    public String dateMax;
    public int adCounter;
    public TextView countdownLabel;
    public int maxLevelMonth;
    public TextView contentInapp;
    public TextView scoreLabel;
    public int minSecondMonth;
    public ImageView ivHaloTemp;
    public TextView levelLabel;
    public String dateMaxMonth;
    public TextView tvQuestionTemp;
    public TextView prizeLabel;
    public int reviewCount;
    public TextView tempAnswerATextView;
    public TextView timeLabel;
    public String dateKey;
    public TextView tempAnswerBTextView;
    public TextView statusLabel;
    public TextView tempAnswerCTextView;
    public TextView messageLabel;
    public TextView tempAnswerDTextView;
    public TextView hintText;
    public Calendar calendar;
    public LinearLayout llQuestionAnswer;
    public TextView titleLabel;
    public int currentLevel;
    public LinearLayout blinkLayout;
    public Boolean exitPending;
    public TextView subtitleLabel;
    public Animation blinkAnimation;
    public TextView multiplierLabel;
    public TextView infoLabel;
    public ImageView ivTempReview1;
    public TextView noteLabel;
    public ImageView ivTempReview2;
    public ImageView itemRuby1;
    public ImageView ivTempReview3;
    public ImageView itemRuby2;
    public TextView tvTimesTemp;
    public ImageView itemRuby3;
    public ImageView itemRuby4;
    public ImageView itemRuby5;
    public CountDownTimer gameTimer;
    public RelativeLayout helpChangerLayout;
    public String language;
    public TextView buyInapp;
    public TextView resultLabel;
    public RelativeLayout inappLayout;
    public TextView rewardText;
    public Integer helpPanelType;
    public RelativeLayout rankLayout;
    public RelativeLayout tempLayout;
    public TextView totalScoreLabel;
    public TextView lifelineCountLabel;
    public ImageView decorImage1;
    public TextView welcomeLabel;
    public ImageView helpPanelIcon;
    public ImageView decorImage2;
    public TextView versionLabel;
    public ImageView imageRuby;
    public ImageView decorImage3;
    public TextView dateLabel;
    public ImageView helpRecIcon;
    public ImageView cornerImage;
    public TextView nameLabel;
    public TextView profileReview;
    public ImageView checkmarkImage;
    public TextView rankLabel;
    public ImageView ivLifelineTwo;
    public TextView adsLabel;
    public ImageView leftAvatarImage;
    public ImageView ivLifelineThree;
    public TextView priceLabel;
    public int currentPoints;
    public ImageView ivLifelineFour;
    public Animation animSlideIn;
    public TextView profileName;
    public Animation animSlideOut;
    public MediaPlayer mediaPlayer;
    public TextView profileMax;
    public ImageView bgTemp;
    public ViewFlipper viewFlipper;
    public TextView selectedAnswerLabel;
    public ImageView bgB1;
    public ImageView backgroundImage;
    public Typeface fontBold;
    public TextView profileMaxDate;
    public ImageView starImage;
    public ImageView backgroundImage2;
    public SharedPreferences prefs;
    public TextView profileMaxDateMonth;
    public ImageView crownImage;
    public ImageView bgMain;
    public SharedPreferences.Editor prefsEditor;
    public TextView profileMaxMonth;
    public ImageView medalImage;
    public ImageView bgRank;
    public TextView tvQuestionContent;
    public ArrayList<ALTP> questionList;
    /**
     * This value is in seconds; startCountdown multiplies it by 1000.
     */
    public long countdownInitialValue = 0L;
    /**
     * It is passed to each ALTP built from altp.txt, while inline questions use "bm" instead.
     */
    public String selectedOption = "gsx";
    public Boolean answerFlag;
    public ALTP selectedQuestion;
    public int questionIndex;
    public int level3Count;
    public int level4Count;
    public int level5Count;
    public int currentLevelTarget;
    public String dateSaveData;
    public Random random;
    public Boolean help50Available;
    public Boolean callAvailable;
    public Boolean audienceAvailable;
    public Boolean expertAvailable;
    public Boolean changerAvailable;
    public Integer changerCount;
    public Boolean isReviewMode;
    public ArrayList<Integer> excludedIndices;
    public int pickedIndex;
    public ArrayList<Integer> sessionHelpIndices;
    public String feedbackText;
    public int tempLoadState;
    public int chosenAnswer;
    public int tempCorrectAnswer;
    public ALTP altpSource;
    public Runnable helpTask;
    public CompoundButton.OnCheckedChangeListener checkChangeListener;
    public Runnable helpEveryoneTask;
    public Runnable exitTask;
    public Runnable finishTask;
    public int helpStat1;
    public int helpStat2;
    public int helpStat3;
    public int helpStat4;
    public Runnable endTask;
    public Runnable congratsStage1Runnable;
    public Runnable congratsStage2Runnable;
    public Runnable dismissTask;
    public int helpType;
    public Runnable fadeTask;
    public Runnable afterAnswerRunnable;
    public Runnable pulseTask;
    public Runnable hideDialogTask;
    public Runnable openTask;
    public Runnable closeTask;
    public Runnable nextLevelRunnable;
    public Runnable finishRunnable;
    public Runnable flipTask;
    public Runnable resetTask;
    public Runnable nextQuestionTask;
    public Runnable animateTask;
    public Runnable loseTask;
    public Runnable introTask;
    public Runnable resolverLoseRunnable;
    public Runnable continueTask;
    public Runnable gameOverTask;
    public Runnable rankTask;
    public Runnable feedbackTask;
    public Runnable rateTask;
    public Runnable loadTask;
    public Runnable goodbyeRunnable;
    public Runnable startGameRunnable;
    public Runnable confirmTask;
    public Runnable cancelTask;
    public Runnable checkAnswerRunnable;
    public Boolean isTempMode;
    public int rateAppCount;
    public int rewardLevel;
    public int comeBackLevel;
    public String rankData;
    public String productId;
    public List productList;
    public l billingItem;
    public Runnable answerNowRunnable;
    public Runnable answerResultRunnable;
    public Runnable answerRevealRunnable;
    public Runnable hintTask;
    public Runnable countTask;
    public Runnable helpCallTask;
    public Runnable helpTeamTask;
    public Runnable helpChangerTask;
    public Runnable helpRunnable;
    public Runnable tipTask;
    public Runnable wrongAnswerTask;
    public Runnable continuesRunnable;
    public Runnable openRunnable;
    public Runnable countdownRunnable;
    public Runnable showExtraImageRunnable;
    public Runnable stopTask;
    public Runnable waitStopTask;
    public Runnable help50Task;
    public Runnable audienceTask;
    public Runnable blinkTask;
    public Runnable soundTask;
    public Runnable timeoutTask;
    public Runnable reviewTask;
    public Runnable winTask;

    /**
     * Shows one temp question before the normal game. The question comes from questionData when
     * that is non-blank, otherwise it is drawn at random from the bundled altp.txt. When no
     * question can be shown the normal game starts, and if that also fails the main screen
     * (flipper child 0) comes back.
     */
    public void loadQuestion(String questionData) {
        // Set when no temp question can be shown and the normal game starts instead
        boolean startGameInstead = false;
        try {
            // A nonzero tempLoadState sends the player straight back to the main screen, so the
            // temp question is tried at most once while tempLoadState stays nonzero.
            if (tempLoadState != 0) {
                viewFlipper.setDisplayedChild(0);
                gameState = GameState.MAIN;
                return;
            }
            // This is set before anything is loaded, so a failed attempt still counts and a later
            // call takes the early return above.
            tempLoadState = 1;
            viewFlipper.setDisplayedChild(4);
            gameState = GameState.LOAD_TEMP;
            ivHaloTemp = (ImageView) findViewById(R.id.iv_halo_temp);
            tvQuestionTemp = (TextView) findViewById(R.id.tv_question_temp);
            tempAnswerATextView = (TextView) findViewById(R.id.tv_answer_a_temp);
            tempAnswerBTextView = (TextView) findViewById(R.id.tv_answer_b_temp);
            tempAnswerCTextView = (TextView) findViewById(R.id.tv_answer_c_temp);
            tempAnswerDTextView = (TextView) findViewById(R.id.tv_answer_d_temp);
            tvTimesTemp = (TextView) findViewById(R.id.tv_times_temp);
            llQuestionAnswer = (LinearLayout) findViewById(R.id.ll_question_answer_temp);
            blinkLayout = (LinearLayout) findViewById(R.id.ll_temp_review);
            multiplierLabel = (TextView) findViewById(R.id.tv_temp_review);
            ivTempReview1 = (ImageView) findViewById(R.id.iv_temp_review1);
            ivTempReview2 = (ImageView) findViewById(R.id.iv_temp_review2);
            ivTempReview3 = (ImageView) findViewById(R.id.iv_temp_review3);
            // The question text size is read from the remote config key question_txt_size.
            tvQuestionTemp.setTextSize((float) remoteConfig.d("question_txt_size").a());
            try {
                // The ad load runs only for vi_vn when the remote flag is nonzero. Any error here,
                // including a null language, is swallowed so it cannot stop the question from
                // loading.
                if (language.equals("vi_vn") && (int) remoteConfig.d("show_ads_full_template").a() != 0) {
                    AdmobMannager.doLoadAdFull(adCounter, this);
                }
            } catch (Exception e) {}
            FileDownloader.animateView(ivHaloTemp, 15000L);
            FileDownloader.playSound("sounds/bg15.mp3", mediaPlayer, Boolean.TRUE, this);
            updateMultiplierIcons();
            // Blank or whitespace-only questionData means the question is drawn from the bundled
            // file.
            if (questionData.trim().equals("")) {

                questionList = new ArrayList<>();
                String fileData = FileDownloader.readAsset("altp.txt", this);
                // An empty asset, or one with no '}' record terminator, goes straight to the
                // normal game.
                if (fileData.trim().equals("") || !fileData.contains("}")) {
                    startGameInstead = true;
                } else {
                    // Records end with '}', fields are separated by '^'
                    String[] parts = fileData.split("\\}");

                    // Pieces without a '^', such as trailing whitespace after the last '}', are
                    // ignored.
                    for (int i = 0; i < parts.length; i++) {
                        if (parts[i].contains("^")) {
                            String[] segments = parts[i].split("\\^");

                            try {
                                // Only levels 6 to 11 are kept; for example, level 5 or 12 is
                                // dropped. A record with fewer than ten fields, or with a
                                // non-numeric level or answer, throws and is skipped silently.
                                if (Integer.parseInt(segments[3].trim()) > 5 && Integer.parseInt(segments[3].trim()) < 12) {
                                    ALTP question = new ALTP(selectedOption);
                                    question.setID("" + segments[0]);
                                    question.setSOUNDQUESTION(segments[1].trim());
                                    question.setQUESTION(segments[2].trim());
                                    question.setLEVEL(Integer.parseInt(segments[3].trim()));
                                    question.setA("" + segments[4]);
                                    question.setB("" + segments[5]);
                                    question.setC("" + segments[6]);
                                    question.setD("" + segments[7]);
                                    question.setT(Integer.parseInt(segments[8].trim()));
                                    question.setAUTHOR(segments[9]);
                                    questionList.add(question);
                                }
                            } catch (Exception ex) {

                            }
                        }
                    }

                    // If no record in the level range parsed, the normal game starts.
                    if (questionList.isEmpty()) {
                        startGameInstead = true;
                    } else {
                        // Every kept question has the same chance of being drawn.
                        altpSource = questionList.get(random.nextInt(questionList.size()));

                        // gameState is static, so it is checked again after the asset read in case
                        // it has left LOAD_TEMP. A drawn question whose sound id matches the saved
                        // "idquestion" is not drawn again; the normal game starts instead.
                        if (gameState != GameState.LOAD_TEMP || TextUtils.equals(altpSource.getSOUNDQUESTION(), prefs.getString("idquestion", ""))) {
                            // tempLoadState is still 1 from above on this path, so the fallback
                            // normally starts the game. The bare return applies only if the value
                            // was changed in the meantime.
                            if (tempLoadState == 1) {
                                startGameInstead = true;
                            } else {
                                return;
                            }
                        } else {
                            llQuestionAnswer.setVisibility(View.VISIBLE);
                            tvQuestionTemp.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomsubs));
                            tempAnswerATextView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.innext));
                            tempAnswerCTextView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.innext));
                            tempAnswerBTextView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.inback));
                            tempAnswerDTextView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.inback));

                            tvQuestionTemp.setText(altpSource.getQUESTION());
                            tempAnswerATextView.setText("🔹" + getString(R.string.a) + " " + altpSource.getA());
                            tempAnswerBTextView.setText("🔹" + getString(R.string.b) + " " + altpSource.getB());
                            tempAnswerCTextView.setText("🔹" + getString(R.string.c) + " " + altpSource.getC());
                            tempAnswerDTextView.setText("🔹" + getString(R.string.d) + " " + altpSource.getD());
                            tempCorrectAnswer = altpSource.getT();
                            gameState = GameState.INGAME_TEMP;
                        }
                    }
                }


            } else {
                try {
                    altpSource = new ALTP("bm");
                    // Inline data has seven '^'-separated fields: id, question, A, B, C, D and
                    // answer number. The id doubles as the sound id, so it is what gets compared
                    // with the saved "idquestion".
                    String[] parts = questionData.split("\\^");
                    altpSource.setID(parts[0]);
                    altpSource.setSOUNDQUESTION(parts[0]);
                    altpSource.setQUESTION(parts[1]);
                    altpSource.setA(parts[2]);
                    altpSource.setB(parts[3]);
                    altpSource.setC(parts[4]);
                    altpSource.setD(parts[5]);
                    altpSource.setT(Integer.parseInt(parts[6]));

                    // This is the same recheck as on the asset path, but here startGame is called
                    // directly. If it throws, the catch below sets startGameInstead, and startGame
                    // is tried a second time.
                    if (gameState != GameState.LOAD_TEMP || TextUtils.equals(altpSource.getSOUNDQUESTION(), prefs.getString("idquestion", ""))) {
                        if (tempLoadState == 1) {
                            startGame();
                        }
                        return;

                    } else {
                        llQuestionAnswer.setVisibility(View.VISIBLE);
                        tvQuestionTemp.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomsubs));
                        tempAnswerATextView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.innext));
                        tempAnswerCTextView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.innext));
                        tempAnswerBTextView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.inback));
                        tempAnswerDTextView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.inback));

                        tvQuestionTemp.setText(altpSource.getQUESTION());
                        tempAnswerATextView.setText("🔹" + getString(R.string.a) + " " + altpSource.getA());
                        tempAnswerBTextView.setText("🔹" + getString(R.string.b) + " " + altpSource.getB());
                        tempAnswerCTextView.setText("🔹" + getString(R.string.c) + " " + altpSource.getC());
                        tempAnswerDTextView.setText("🔹" + getString(R.string.d) + " " + altpSource.getD());
                        tempCorrectAnswer = altpSource.getT();
                        gameState = GameState.INGAME_TEMP;

                    }


                } catch (Exception e) {

                    // Malformed inline data lands here, such as fewer than seven fields or a
                    // non-numeric answer.
                    if (tempLoadState == 1) {
                        startGameInstead = true;
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {

            // Any other failure during loading drops back to the main screen.
            viewFlipper.setDisplayedChild(0);
            gameState = GameState.MAIN;
            return;
        }
        if (startGameInstead) {
            // If starting the normal game throws as well, the code falls through to the main
            // screen below.
            try {
                startGame();
                return;
            } catch (Exception e) {}
            viewFlipper.setDisplayedChild(0);
            gameState = GameState.MAIN;
            return;
        }
        try {
            // This is reached only when a temp question was actually put on screen, because every
            // fallback path returns earlier. The values 33000 ms and 1000 ms give 33 ticks.
            gameTimer = new QuestionTimeoutTimer(this, 33000L, 1000L);
            gameTimer.start();
        } catch (Exception e) {}
    }

    /**
     * Opens the profile dialog prefilled from the prefs keys yourname, yoursdt and yourbirth. It
     * then switches the flipper to child 2 and fills in the best level and its date, both overall
     * and for the month.
     */
    public void showRank() {
        gameState = GameState.RANK;
        FileDownloader.playSound("sounds/bg15.mp3", mediaPlayer, Boolean.TRUE, this);
        String savedName = prefs.getString("yourname", "");
        String savedPhone = prefs.getString("yoursdt", "");
        String savedBirth = prefs.getString("yourbirth", "");
        FileDownloader.activity = this;
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog cannot be cancelled, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_profile);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        EditText nameInput = (EditText) dialog.findViewById(R.id.et_profile_name);
        EditText phoneInput = (EditText) dialog.findViewById(R.id.et_profile_sdt);
        EditText birthInput = (EditText) dialog.findViewById(R.id.et_profile_birth);

        nameInput.setText(savedName);
        phoneInput.setText(savedPhone);
        birthInput.setText(savedBirth);

        Button cancel = (Button) dialog.findViewById(R.id.btn_profile_cancel);
        cancel.setOnClickListener(new DialogDismissListener(dialog));
        Button ok = (Button) dialog.findViewById(R.id.btn_profile_ok);
        ok.setOnClickListener(new UserNameConfirmListener(nameInput, phoneInput, birthInput, dialog));
        dialog.show();
        viewFlipper.setDisplayedChild(2);
        profileName.setText(prefs.getString("yourname", "Vô Danh"));
        profileMax.setText(getString(R.string.levelmax) + " Câu " + maxLevel);
        // Stored dates hold "adam" where the display shows '-'.
        profileMaxDate.setText(new StringBuilder("Ngày: ").append(dateMax.replace("adam", "-")).toString());
        profileMaxDateMonth.setText(new StringBuilder("Ngày: ").append(dateMaxMonth.replace("adam", "-")).toString());
        profileMaxMonth.setText(getString(R.string.levelmaxmonth) + " Câu " + maxLevelMonth);
        // Up to three review icons are shown; larger counts use the "Nx" label
        try {
            // For example, 2 shows ivLifelineThree and ivLifelineFour, and 5 shows only
            // ivLifelineTwo plus the label "5x". A negative count also takes the default branch.
            switch (reviewCount) {
                case 0:
                    profileReview.setVisibility(View.GONE);
                    ivLifelineTwo.setVisibility(View.GONE);
                    ivLifelineThree.setVisibility(View.GONE);
                    ivLifelineFour.setVisibility(View.GONE);
                    break;
                case 1:
                    profileReview.setVisibility(View.GONE);
                    ivLifelineTwo.setVisibility(View.GONE);
                    ivLifelineThree.setVisibility(View.GONE);
                    ivLifelineFour.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    profileReview.setVisibility(View.GONE);
                    ivLifelineTwo.setVisibility(View.GONE);
                    ivLifelineThree.setVisibility(View.VISIBLE);
                    ivLifelineFour.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    profileReview.setVisibility(View.GONE);
                    ivLifelineTwo.setVisibility(View.VISIBLE);
                    ivLifelineThree.setVisibility(View.VISIBLE);
                    ivLifelineFour.setVisibility(View.VISIBLE);
                    break;
                default:
                    profileReview.setVisibility(View.VISIBLE);
                    ivLifelineTwo.setVisibility(View.VISIBLE);
                    ivLifelineThree.setVisibility(View.GONE);
                    ivLifelineFour.setVisibility(View.GONE);
                    profileReview.setText(reviewCount + "x");
                    break;
            }
        } catch (Exception e) {}
    }

    public void startCountdown() {
        // countdownInitialValue is in seconds and the product is computed as a long; for example,
        // 30 gives a 30000 ms timer ticking every second. Failures creating or starting the timer
        // are ignored.
        long millisInFuture = countdownInitialValue * 1000L;
        try {
            helpTimerA = new GameCountdownTimer(this, millisInFuture, 1000L);
            helpTimerA.start();
        } catch (Exception e) {
        }
    }
}
