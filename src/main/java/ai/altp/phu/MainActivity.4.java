package ai.altp.phu;

import ai.altp.phu.inapp.AdmobMannager;
import ai.altp.phu.modes.ALTP;
import ai.altp.phu.tablayout.SectionsPagerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.dialog.listeners.FileDownloader;
import c.b.c.h;
import com.google.android.material.tabs.TabLayout;
import d.c.d.c0.k;
import dev.base.text.util.SoundUtils;

import java.io.File;
import java.util.Calendar;
import java.util.Random;

public class MainActivity extends h {
    public static String cacheDir;
    /**
     * Static, so the current game phase is shared by every instance of this activity and survives
     * its recreation.
     */
    public static GameState gameState = GameState.MAIN;
    public static Handler mainHandler = new Handler();
    public static Boolean answersLocked = Boolean.FALSE;
    public Boolean adsEnabled;
    public int adCounter;
    public int animDelay;
    public int animOffset;
    public Animation animSlideOut;
    public Animation animSlideIn;
    public TextView answerIndicatorView;
    public TextView bmLabel;
    public TextView answerA;
    public TextView answerB;
    public TextView answerC;
    public TextView answerD;
    public TextView infoLabel;
    public Calendar calendar;
    public int bonusPoints;
    public Integer changerCost;
    public int currentLevel;
    public ALTP currentQuestion;
    public ALTP currentQuestion2;
    public CountDownTimer helpTimerA;
    public k remoteConfig;
    public ALTP nextQuestion;
    public ALTP lastQuestion;
    public ConstraintLayout gameLayout;
    public RelativeLayout gameOverLayout;
    public ImageView lifelineIcon1;
    public ImageView lifelineIcon2;
    public ImageView lifelineIcon3;
    public ImageView rightAvatarImage;
    public Boolean help50Enabled;
    public ImageView help50Introduce;
    public TextView hintText;
    public ImageView helpAudienceIcon;
    public TextView helpCountLabel;
    public LinearLayout helpLayoutLeft;
    public LinearLayout helpLayoutRight;
    public RelativeLayout helpChangerLayout;
    public ImageView helpChangeIcon;
    public ImageView helpCallIcon;
    public ImageView helpExpertIcon;
    public Boolean helpAvailableCall;
    public Boolean helpAvailableAudience;
    public Boolean helpAvailableExpert;
    public Boolean helpAvailableSwap;
    public RelativeLayout helpLayout;
    public RelativeLayout helpPanel;
    public RelativeLayout panelLayout;
    public ImageView helpPanelIcon;
    public RelativeLayout introLayout;

    public ImageView leftAvatarImage;
    public ImageView multiplierIcon1;
    public TextView level1Label;
    public TextView level2Label;
    public TextView level3Label;
    public TextView level4Label;
    public TextView level5Label;
    public TextView level6Label;
    public TextView level7Label;
    public TextView level8Label;
    public TextView level9Label;
    public TextView level10Label;
    public TextView level11Label;
    public TextView level12Label;
    public TextView level13Label;
    public TextView level14Label;
    public TextView level15Label;
    public ImageView answerStatusImage;
    public String mcCode = "gsx";
    public MediaPlayer mediaPlayer;
    public TextView multiplierLabel;
    public ImageView backgroundImage;
    public SharedPreferences.Editor prefsEditor;
    public TextView question;
    public int reviewCount;
    public ImageView multiplierIcon3;
    public ImageView multiplierIcon2;
    public Random random;
    public TextView countdownLabel;
    public int secondsLeft;
    public ImageView checkmarkImage;
    public TextView lifelineCountLabel;
    public ImageView decorImage1;
    public ImageView decorImage2;
    public ImageView decorImage3;
    public Integer helpPanelState;
    public RelativeLayout extraPanelLayout;
    public Runnable scheduledTask;
    public Runnable timeoutTask;
    public Runnable highlightLevel15Runnable;
    public Runnable highlightLevel10Runnable;
    public Runnable finishTask;
    public Runnable highlightLevel1Runnable;
    public Runnable highlightLevel2Runnable;
    public Runnable highlightLevel3Runnable;
    public Runnable cancelTask;
    public Runnable confirmTask;
    public Runnable exitTask;
    public Runnable highlightLevel7Runnable;
    public Runnable highlightLevel8Runnable;
    public Runnable bonusTask;
    public Runnable highlightLevel10bRunnable;
    public Runnable highlightLevel11Runnable;
    public Runnable highlightLevel12Runnable;
    public Runnable highlightLevel13Runnable;
    public Runnable highlightLevel14Runnable;
    public Runnable highlightLevel15bRunnable;

    public void blinkSelectedAnswer() {
        // Posted to the UI thread so this can be called from the worker threads, since views may
        // only be changed there.
        runOnUiThread(() -> {
            int t = currentQuestion.getT();
            // getT() values 1 to 3 select A to C; any other value, including 4, falls through to
            // D.
            switch (t) {
                case 1:
                    answerA.setBackgroundResource(R.drawable.q_b);
                    MainActivity uiThread = MainActivity.this;
                    TextView answer = uiThread.answerA;
                    Context content = uiThread.getApplicationContext();
                    answer.startAnimation(AnimationUtils.loadAnimation(content, R.anim.blink));
                    break;
                case 2:
                    answerB.setBackgroundResource(R.drawable.q_b);
                    uiThread = MainActivity.this;
                    answer = uiThread.answerB;
                    content = uiThread.getApplicationContext();
                    answer.startAnimation(AnimationUtils.loadAnimation(content, R.anim.blink));
                    break;
                case 3:
                    answerC.setBackgroundResource(R.drawable.q_b);
                    uiThread = MainActivity.this;
                    answer = uiThread.answerC;
                    content = uiThread.getApplicationContext();
                    answer.startAnimation(AnimationUtils.loadAnimation(content, R.anim.blink));
                    break;
                default:
                    answerD.setBackgroundResource(R.drawable.q_b);
                    uiThread = MainActivity.this;
                    answer = uiThread.answerD;
                    content = uiThread.getApplicationContext();
                    answer.startAnimation(AnimationUtils.loadAnimation(content, R.anim.blink));
                    break;
            }
        });
    }

    public void updateLifelineCount() {
        try {
            int count = reviewCount;
            // 0 to 3 show that many icons. Any other count, including a negative one, shows a
            // single shaking icon plus a blinking "Nx" label. Visibility 0 is VISIBLE and 8 is
            // GONE.
            switch (count) {
                case 0:
                    lifelineCountLabel.setVisibility(8);
                    lifelineIcon3.setVisibility(8);
                    lifelineIcon2.setVisibility(8);
                    lifelineIcon1.setVisibility(8);
                    break;
                case 1:
                    lifelineCountLabel.setVisibility(8);
                    lifelineIcon3.setVisibility(8);
                    lifelineIcon2.setVisibility(8);
                    lifelineIcon1.setVisibility(0);
                    break;
                case 2:
                    lifelineCountLabel.setVisibility(8);
                    lifelineIcon3.setVisibility(8);
                    lifelineIcon2.setVisibility(0);
                    lifelineIcon1.setVisibility(0);
                    break;
                case 3:
                    lifelineCountLabel.setVisibility(8);
                    lifelineIcon3.setVisibility(0);
                    lifelineIcon2.setVisibility(0);
                    lifelineIcon1.setVisibility(0);
                    break;
                default:
                    lifelineCountLabel.setVisibility(0);
                    lifelineIcon3.setVisibility(0);
                    lifelineIcon2.setVisibility(8);
                    lifelineIcon1.setVisibility(8);
                    lifelineCountLabel.setText(reviewCount + "x");
                    lifelineCountLabel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
                    lifelineIcon3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    break;
            }
            // Skipped if a view above throws, because the whole body shares one catch.
            helpCountLabel.setText("" + reviewCount);
        } catch (Exception e) {
        }
    }



    public void updateMultiplierIcons() {
        int count = reviewCount;
        // Same mapping as updateLifelineCount, but with no animation and no error handling.
        switch (count) {
            case 0:
                multiplierLabel.setVisibility(8);
                multiplierIcon3.setVisibility(8);
                multiplierIcon2.setVisibility(8);
                multiplierIcon1.setVisibility(8);
                break;
            case 1:
                multiplierLabel.setVisibility(8);
                multiplierIcon3.setVisibility(8);
                multiplierIcon2.setVisibility(8);
                multiplierIcon1.setVisibility(0);
                break;
            case 2:
                multiplierLabel.setVisibility(8);
                multiplierIcon3.setVisibility(8);
                multiplierIcon2.setVisibility(0);
                multiplierIcon1.setVisibility(0);
                break;
            case 3:
                multiplierLabel.setVisibility(8);
                multiplierIcon3.setVisibility(0);
                multiplierIcon2.setVisibility(0);
                multiplierIcon1.setVisibility(0);
                break;
            default:
                multiplierLabel.setVisibility(0);
                multiplierIcon3.setVisibility(0);
                multiplierIcon2.setVisibility(8);
                multiplierIcon1.setVisibility(8);
                multiplierLabel.setText(reviewCount + "x");
                break;
        }
    }

    /**
     * Type 0 refills only lastQuestion (the level-1 question). Type 1 fetches only the next-level
     * question and a second question for the current level. Any other value does both. At level 15
     * no next-level question is fetched, and nextQuestion keeps its old value.
     */
    public void prepareQuestions(int type) {
        if (type == 1) {
            int level = currentLevel;
            if (level < 15) {
                nextQuestion = pickQuestion(level + 1);
                currentQuestion2 = pickQuestion(currentLevel);
            }
        } else {
            if (type != 0) {
                int level = currentLevel;
                if (level < 15) {
                    nextQuestion = pickQuestion(level + 1);
                    currentQuestion2 = pickQuestion(currentLevel);
                }
            }
            lastQuestion = pickQuestion(1);
        }
    }

    /**
     * The milestone levels 5, 10 and 15 use btn_special; all others use btn_reward.
     */
    public void resetRewardBackgrounds() {
        level5Label.setBackgroundResource(R.drawable.btn_special);
        level10Label.setBackgroundResource(R.drawable.btn_special);
        level15Label.setBackgroundResource(R.drawable.btn_special);
        level1Label.setBackgroundResource(R.drawable.btn_reward);
        level2Label.setBackgroundResource(R.drawable.btn_reward);
        level3Label.setBackgroundResource(R.drawable.btn_reward);
        level4Label.setBackgroundResource(R.drawable.btn_reward);
        level6Label.setBackgroundResource(R.drawable.btn_reward);
        level7Label.setBackgroundResource(R.drawable.btn_reward);
        level8Label.setBackgroundResource(R.drawable.btn_reward);
        level9Label.setBackgroundResource(R.drawable.btn_reward);
        level11Label.setBackgroundResource(R.drawable.btn_reward);
        level12Label.setBackgroundResource(R.drawable.btn_reward);
        level13Label.setBackgroundResource(R.drawable.btn_reward);
        level14Label.setBackgroundResource(R.drawable.btn_reward);
    }


    public void startAvatarDownload() {
        // Each start method spawns a new thread per call and keeps no reference to it, so calling
        // it again runs the task again in parallel.
        Thread workerThree = new Thread(new AvatarDownloadTask(this));
        workerThree.start();
    }

    public void startBmDownload() {
        Thread workerFour = new Thread(new BmDownloadTask(this));
        workerFour.start();
    }

    public void startGsxDownload() {
        Thread workerOne = new Thread(new GsxDownloadTask(this));
        workerOne.start();
    }

    public void startLvsDownload() {
        Thread workerFive = new Thread(new LvsDownloadTask(this));
        workerFive.start();
    }

    public void startPdDownload() {
        Thread workerTwo = new Thread(new PdDownloadTask(this));
        workerTwo.start();
    }

    public void downloadSound(String name) {
        // Runs on its own thread, so prefsEditor.commit() blocks that thread rather than the UI
        // thread. All failures, including a missing config value, are silently dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With the default mcCode "gsx" and name "x", the domain comes from the remote
                    // config key "http_domain_gsx" and the file path is <domain>/sounds/gsx/x.mp3.
                    String downloadURL = remoteConfig.c("http_domain_" + mcCode) + "/sounds/" + mcCode + "/" + name + ".mp3";
                    File soundsFolder = new File(getApplicationContext().getFilesDir().getPath(), "soundsresove/" + mcCode);
                    if (!soundsFolder.exists()) {
                        soundsFolder.mkdirs();
                    }
                    FileDownloader.download(downloadURL, soundsFolder.toString(), "");
                    // cacheDir must be non-null before this runs; otherwise trim() throws, the
                    // catch swallows it, and nothing is stored. On the first download it becomes
                    // the parent of the mode folder, i.e. <filesDir>/soundsresove, and is saved
                    // under "modeurlresove".
                    if (cacheDir.trim().equals("")) {
                        String strFolder = soundsFolder.getPath();
                        cacheDir = strFolder.substring(0, strFolder.lastIndexOf("/"));
                        prefsEditor.putString("modeurlresove", cacheDir);
                        prefsEditor.commit();
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

    public void startQuestionLoader() {
        Thread workerSix = new Thread(new QuestionLoader(this));
        workerSix.start();
    }

    // Plays the rules and lights up the prize ladder one step at a time.
    public void playRuleAndScheduleSteps() {
        FileDownloader.playSound(SoundUtils.concat(SoundUtils.builderOf("sounds/mc/"), mcCode, "/rule.mp3"), this.mediaPlayer, false, this);
        // Reset before posting so every highlight starts from the base ladder styling.
        resetRewardBackgrounds();
        // animOffset is overwritten here, so the value resetGame put in it has no effect on the
        // timing; bonusPoints is the only spacing input.
        this.animOffset = 500;
        // The first delay is written as 500L rather than read from animOffset, so changing the
        // start offset means changing both places.
        mainHandler.postDelayed(this.highlightLevel1Runnable, 500L);
        int i = this.animOffset + this.bonusPoints;
        this.animOffset = i;
        mainHandler.postDelayed(this.highlightLevel2Runnable, i);
        int i2 = this.animOffset + this.bonusPoints;
        this.animOffset = i2;
        mainHandler.postDelayed(this.highlightLevel3Runnable, i2);
        int i3 = this.animOffset + this.bonusPoints;
        this.animOffset = i3;
        mainHandler.postDelayed(this.cancelTask, i3);
        int i4 = this.animOffset + this.bonusPoints;
        this.animOffset = i4;
        mainHandler.postDelayed(this.confirmTask, i4);
        int i5 = this.animOffset + this.bonusPoints;
        this.animOffset = i5;
        mainHandler.postDelayed(this.exitTask, i5);
        int i6 = this.animOffset + this.bonusPoints;
        this.animOffset = i6;
        mainHandler.postDelayed(this.highlightLevel7Runnable, i6);
        int i7 = this.animOffset + this.bonusPoints;
        this.animOffset = i7;
        mainHandler.postDelayed(this.highlightLevel8Runnable, i7);
        int i8 = this.animOffset + this.bonusPoints;
        this.animOffset = i8;
        mainHandler.postDelayed(this.bonusTask, i8);
        int i9 = this.animOffset + this.bonusPoints;
        this.animOffset = i9;
        mainHandler.postDelayed(this.highlightLevel10bRunnable, i9);
        int i10 = this.animOffset + this.bonusPoints;
        this.animOffset = i10;
        mainHandler.postDelayed(this.highlightLevel11Runnable, i10);
        int i11 = this.animOffset + this.bonusPoints;
        this.animOffset = i11;
        mainHandler.postDelayed(this.highlightLevel12Runnable, i11);
        int i12 = this.animOffset + this.bonusPoints;
        this.animOffset = i12;
        mainHandler.postDelayed(this.highlightLevel13Runnable, i12);
        int i13 = this.animOffset + this.bonusPoints;
        this.animOffset = i13;
        mainHandler.postDelayed(this.highlightLevel14Runnable, i13);
        int i14 = this.animOffset + this.bonusPoints;
        this.animOffset = i14;
        mainHandler.postDelayed(this.highlightLevel15bRunnable, i14);
        // With bonusPoints at 160, as set by resetGame, the steps land at 500, 660, 820 … 2740 ms,
        // then 4100 ms (an extra 1200), 4660 ms and 5220 ms (an extra 400 each). Every delay is
        // measured from this call, not from the previous step, so animOffset is a running total
        // and the order of these additions fixes the order on screen.
        int i15 = this.animOffset + this.bonusPoints + 1200;
        this.animOffset = i15;
        mainHandler.postDelayed(this.finishTask, i15);
        int i16 = this.animOffset + this.bonusPoints + 400;
        this.animOffset = i16;
        mainHandler.postDelayed(this.highlightLevel10Runnable, i16);
        int i17 = this.animOffset + this.bonusPoints + 400;
        this.animOffset = i17;
        mainHandler.postDelayed(this.highlightLevel15Runnable, i17);
    }

    public void setupTabs() {
        try {
            // Calendar field 2 is the zero-based month and field 1 is the year, so month index 2
            // yields "3adam" followed by the four-digit year.
            SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, m(), (this.calendar.get(2) + 1) + "adam" + this.calendar.get(1));
            ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
            viewPager.setAdapter(sectionsPagerAdapter);
            ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        } catch (Exception ignored) {
        }
    }

    public void playPingSound() {
        FileDownloader.playSound("sounds/ping.mp3", this.mediaPlayer, false, this);
    }

    public void playHelpSound(int type) {
        // nextInt(4) + 1 gives 1 to 4; for example, 3 with type 2 gives "sounds/trogiup_3_2.mp3".
        FileDownloader.playSound(SoundUtils.builderOf("sounds/trogiup_").append(this.random.nextInt(4) + 1).append("_").append(type).append(".mp3").toString(), this.mediaPlayer, false, this);
    }

    public void playStartSound() {
        if (this.currentLevel == 1) {
            // At level 1 the alternate intro start_cau_1b plays about half the time; every other
            // level plays start_cau<level>, e.g. start_cau7.mp3.
            if (this.random.nextInt(2) == 0) {
                FileDownloader.playSound(SoundUtils.builderOf("sounds/mc/").append(this.mcCode).append("/start_cau_1b.mp3").toString(), this.mediaPlayer, false, this);
                return;
            }
        }
        FileDownloader.playSound("sounds/mc/" + this.mcCode + "/start_cau" + this.currentLevel + ".mp3", this.mediaPlayer, false, this);
    }

    public void startQuestionTimer(long time) {
        try {
            // Ticks every 8000 ms. Each tick flips adsEnabled and swaps answerStatusImage between
            // question_open and oktrue; the finish always leaves oktrue. Any earlier timer in
            // helpTimerA is replaced here but not cancelled.
            this.helpTimerA = new CountDownTimer(time, 8000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (MainActivity.this.adsEnabled) {
                        MainActivity.this.adsEnabled = false;
                        MainActivity.this.answerStatusImage.setImageResource(R.drawable.oktrue);
                        return;
                    }
                    MainActivity.this.adsEnabled = true;
                    MainActivity.this.answerStatusImage.setImageResource(R.drawable.question_open);
                }

                @Override
                public void onFinish() {
                    MainActivity.this.answerStatusImage.setImageResource(R.drawable.oktrue);
                }
            }.start();
        } catch (Exception e) {
        }
    }

    public void resetGame() {
        // Every step shares one catch, so an exception in any view call skips all later steps,
        // including the state change and the rule animation, and gives no sign of it.
        try {
            this.level2Label.clearAnimation();
            this.level3Label.clearAnimation();
            this.level4Label.clearAnimation();
            this.level5Label.clearAnimation();
            this.level6Label.clearAnimation();
            this.level7Label.clearAnimation();
            this.level8Label.clearAnimation();
            this.level9Label.clearAnimation();
            this.level10Label.clearAnimation();
            this.level11Label.clearAnimation();
            this.level12Label.clearAnimation();
            this.level13Label.clearAnimation();
            this.level14Label.clearAnimation();
            this.level15Label.clearAnimation();
            this.helpLayoutLeft.setVisibility(0);
            this.helpLayoutRight.setVisibility(0);
            resetQuestionViews();
            resetRewardBackgrounds();
            resetHelpers();
            this.countdownLabel.setVisibility(8);
            this.gameLayout.setVisibility(0);
            this.rightAvatarImage.clearAnimation();
            this.leftAvatarImage.clearAnimation();
            this.rightAvatarImage.setVisibility(8);
            this.leftAvatarImage.setVisibility(8);
            this.introLayout.setVisibility(0);
            this.panelLayout.setVisibility(8);
            this.gameOverLayout.setVisibility(8);
            this.helpLayout.setVisibility(8);
            this.hintText.setVisibility(0);
            this.help50Introduce.setVisibility(8);
            this.helpCallIcon.setVisibility(8);
            this.helpAudienceIcon.setVisibility(8);
            this.helpExpertIcon.setVisibility(8);
            this.helpChangerLayout.setVisibility(8);
            this.extraPanelLayout.setVisibility(8);
            this.answerIndicatorView.setVisibility(8);
            gameState = GameState.INTRODUCE;
            // Order matters: the level-1 question was prefetched into lastQuestion by the previous
            // prepareQuestions call, and currentLevel must be 1 before prepareQuestions(2) so that
            // it fetches level 2 as the next question and refills lastQuestion for the following
            // reset.
            this.currentQuestion = this.lastQuestion;
            this.currentLevel = 1;
            prepareQuestions(2);
            this.animDelay = 100;
            this.animOffset = 0;
            // Must be set before playRuleAndScheduleSteps, which uses it as the gap in
            // milliseconds between ladder steps.
            this.bonusPoints = 160;
            playRuleAndScheduleSteps();
            AdmobMannager.doLoadAdFull(this.adCounter, this);
        } catch (Exception e) {
        }
    }

    public void resetHelpers() {
        try {
            this.help50Enabled = true;
            this.helpAvailableAudience = true;
            this.helpAvailableCall = true;
            this.helpAvailableExpert = true;
            this.helpAvailableSwap = true;
            this.help50Introduce.setImageResource(R.drawable.help_5050);
            this.helpCallIcon.setImageResource(R.drawable.help_call);
            this.helpAudienceIcon.setImageResource(R.drawable.help_hoikhangia);
            this.helpExpertIcon.setImageResource(R.drawable.help_tuvan);
            this.helpChangeIcon.setImageResource(R.drawable.help_doicauhoi);
            // The cost comes from remote config: "ruby_changer" below 200 and "ruby_changer_large"
            // from 200 up. The value is cast to int, which truncates it.
            if (this.reviewCount < 200) {
                this.changerCost = (int) this.remoteConfig.d("ruby_changer").a();
            } else {
                this.changerCost = (int) this.remoteConfig.d("ruby_changer_large").a();
            }
        } catch (Exception ignored) {
        }
    }

    public void resetQuestionViews() {
        try {
            this.answerA.setBackgroundResource(R.drawable.q_c);
            this.answerB.setBackgroundResource(R.drawable.q_c);
            this.answerC.setBackgroundResource(R.drawable.q_c);
            this.answerD.setBackgroundResource(R.drawable.q_c);
            this.question.setText("");
            this.answerA.setText("🔹" + getString(R.string.a));
            this.answerB.setText("🔹" + getString(R.string.b));
            this.answerC.setText("🔹" + getString(R.string.c));
            this.answerD.setText("🔹" + getString(R.string.d));
            this.countdownLabel.setText("⏰ " + this.secondsLeft);
            // -1 is 0xFFFFFFFF, opaque white.
            this.countdownLabel.setTextColor(-1);
            this.countdownLabel.clearAnimation();
            // Static, so clearing it here unlocks answers for every instance of this activity.
            answersLocked = false;
        } catch (Exception ignored) {
        }
    }

    public void toggleHelpPanel() {
        this.helpPanelIcon.clearAnimation();
        // helpPanelState must be non-null, because == 0 unboxes it. Opening sets it to 1.
        if (this.helpPanelState == 0) {
            this.helpPanel.setVisibility(0);
            this.helpPanelIcon.setVisibility(8);
            this.helpPanelState = 1;
            return;
        }
        this.helpPanel.setVisibility(8);
        this.helpPanelIcon.setVisibility(0);
        this.helpPanelIcon.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomplus));
    }

    public void updateHelpIcons() {
        try {
            // Each Boolean flag must be non-null, because it is unboxed. A null makes this throw,
            // and the remaining icons keep their old images.
            if (this.help50Enabled) {
                this.help50Introduce.setImageResource(R.drawable.help_5050);
            }
            else
                this.help50Introduce.setImageResource(R.drawable.help_5050_disable);
            if (this.helpAvailableCall)
                this.helpCallIcon.setImageResource(R.drawable.help_call);
            else
                this.helpCallIcon.setImageResource(R.drawable.help_call_disable);
            if (this.helpAvailableAudience)
                this.helpAudienceIcon.setImageResource(R.drawable.help_hoikhangia);
            else
                this.helpAudienceIcon.setImageResource(R.drawable.help_hoikhangia_disable);
            if (this.helpAvailableExpert)
                this.helpExpertIcon.setImageResource(R.drawable.help_tuvan);
            else this.helpExpertIcon.setImageResource(R.drawable.help_tuvan_disable);
            if (this.helpAvailableSwap)
                this.helpChangeIcon.setImageResource(R.drawable.help_doicauhoi);
            else
                this.helpChangeIcon.setImageResource(R.drawable.help_doicauhoi_disable);
        } catch (Exception ignored) {
        }
    }

    /**
     * Levels 1 to 5 are always marked. Levels 6 to 10 are marked only when level is exactly 10, so
     * any other value marks just the first five.
     */
    public void markReachedLevels(int level) {
        this.level1Label.setBackgroundResource(R.drawable.btn_reached);
        this.level2Label.setBackgroundResource(R.drawable.btn_reached);
        this.level3Label.setBackgroundResource(R.drawable.btn_reached);
        this.level4Label.setBackgroundResource(R.drawable.btn_reached);
        this.level5Label.setBackgroundResource(R.drawable.btn_reached);
        if (level == 10) {
            this.level6Label.setBackgroundResource(R.drawable.btn_reached);
            this.level7Label.setBackgroundResource(R.drawable.btn_reached);
            this.level8Label.setBackgroundResource(R.drawable.btn_reached);
            this.level9Label.setBackgroundResource(R.drawable.btn_reached);
            this.level10Label.setBackgroundResource(R.drawable.btn_reached);
        }
    }

    /**
     * Phases of the game screen; the WAIT_HELP_* and HELP_* pairs follow the five help options
     * toggled in updateHelpIcons.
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
}
