/*
 * Runs the quiz screen: viewFlipper switches between the menu (child 0), the 15-level game (1),
 * profile and rank (2), the in-app page (3) and one temp question (4). Most game flow is a chain
 * of Runnables built in the constructor and posted to mainHandler; each plays a clip on
 * mediaPlayer and posts the next step after that clip's duration, while taps check and change
 * gameState and post the first step. pickQuestion draws per-level questions from allQuestions, and
 * prepareQuestions keeps nextQuestion, swapQuestion and nextGameFirstQuestion filled ahead.
 * Records, rubies, host choice and used ids persist in prefs, and many limits and switches come
 * from remoteConfig.
 */
package ai.altp.phu;

import app.dialog.listeners.DismissDialogListener;
import app.dialog.listeners.FileDownloader;
import app.dialog.listeners.GameOverHomeListener;
import app.dialog.listeners.ReturnToMenuListener;
import app.dialog.listeners.StartGamePingListener;
import app.dialog.listeners.ToastMaker;
import app.dialog.listeners.UserNameConfirmListener;
import app.game.billing.BlinkAnswerTask;
import app.game.billing.ConsumeListener;
import app.game.billing.GameCountdownTimer;
import app.game.billing.ProductDetailsListener;
import app.game.billing.QuestionSoundTask;
import app.game.billing.QuestionTimeoutTimer;

import ai.altp.phu.inapp.AdmobMannager;
import ai.altp.phu.modes.ALTP;
import ai.altp.phu.modes.User;
import ai.altp.phu.receiver.ScheduleBroadcast;
import ai.altp.phu.tablayout.SectionsPagerAdapter;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import d.b.a.a.a_2;
import d.b.a.a.b0;
import d.b.a.a.e_2;
import d.b.a.a.f_2;
import d.b.a.a.i;
import d.b.a.a.l;
import d.b.a.a.m;
import d.b.a.a.r;
import d.b.a.a.s;
import d.b.a.a.x;
import d.b.a.a.z;
import d.c.d.c0.k;
import d.c.d.q.g_2;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every field is public, and the listener, timer and task classes built in this file are handed
 * MainActivity.this, so the state below is shared with them and not only with the methods here.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Phases of the game screen; the WAIT_HELP_* and HELP_* pairs follow the five help options
     * toggled in updateHelpIcons.
     * The *_TEMP values belong to the temp-question flow: LOAD_TEMP is used while a question loads
     * and INGAME_TEMP once it is on screen.
     */
    public enum GameState {
        MAIN, // màn hình chính
        INTRODUCE, // màn hình giới thiệu
        /**
         * Set by onClickReady while the first question is being prepared, and by a main-game
         * answer tap while the chosen option is being checked.
         */
        WAIT,
        /**
         * Answer taps, help taps and the stop button act only in this state; showAnswerDRunnable
         * and fiftyFiftyTask set it.
         */
        INGAME,
        GAMEOVER, // người chơi thua cuộc
        WAIT_HELP_50,
        WAIT_HELP_CALL, // gọi điện thoại
        WAIT_HELP_EVERYONE,
        WAIT_HELP_TEAM,
        WAIT_HELP_CHANGER,
        HELP_50,
        HELP_CALL, // gọi điện thoại
        HELP_EVERYONE,
        HELP_TEAM,
        HELP_CHANGER,
        /**
         * Entered by onClickStopGame while the player confirms stopping; answer taps do nothing in
         * this state.
         */
        WAIT_STOP, // chờ người chơi có stop hay ko,
        STOP, // người chơi stop
        STOP_IF_CONTINUE, // nếu người chơi tiếp tục
        /**
         * Set when a player who stopped taps an answer in STOP_IF_CONTINUE; endGameRunnable then
         * pays the prize of the level below that question.
         */
        STOP_IF_CONTINUE_GAMEOVER,
        FEEDBACK,
        RATE_APP, // đánh giá app
        RANK, // bảng xếp hạng
        LOAD_TEMP, // load câu hỏi
        INGAME_TEMP, // vào game
        WAIT_TEMP, // chờ trả lời câu hỏi
        WIN_TEMP, // thắng và đi tiếp
        GAMEOVER_TEMP, // thua cuộc và dừng ngay
    }

    public static String sharedText;
    public static String sharedExtraText;
    /**
     * Static and shared by every task this activity posts. removeCallbacksAndMessages(null) on it
     * cancels all of them.
     * Created when the class loads, so it posts to the looper of the thread that first loads
     * MainActivity. Being static, it is shared by every instance.
     */
    public static Handler mainHandler = new Handler();
    /**
     * Static, so its value outlives one activity instance; onCreate acts on launch extras only
     * while it is still MAIN. Most tap handlers return early unless it matches the state that
     * handler expects.
     */
    public static GameState gameState = GameState.MAIN;
    /**
     * Read by checkAnswerRunnable: on a correct answer outside levels 5, 10 and 15, the cached
     * explanation clip plays only while this is true. resetQuestionViews sets it back to false for
     * each new question.
     */
    public static Boolean lifelineUsed = Boolean.FALSE;
    public ImageView bgInapp;
    /**
     * Countdown for the current question. showAnswerDRunnable starts it at the full limit,
     * startCountdown restarts it from remainingSeconds, and each main-game answer tap cancels it
     * before the reveal chain runs.
     */
    public CountDownTimer answerTimer;
    public RelativeLayout rewardVideoPanel;
    public ConstraintLayout stageLightLayout;
    public CountDownTimer logoBlinkTimer;
    public String lastQuestionId;
    public RelativeLayout stageLayoutLogo;
    /**
     * Pool that pickQuestion filters by AUTHOR equal to mcCode and by LEVEL. Its size is read
     * without a null check, so it must be assigned before the first pickQuestion call.
     */
    public ArrayList<ALTP> allQuestions;
    public TextView ingameRubyLabel;
    /**
     * Every question of the requested level and host. pickQuestion rebuilds it on each call, and
     * it refills candidateQuestions when too few unused ones are left.
     */
    public ArrayList<ALTP> availableQuestions;
    public ArrayList<User> monthRankList;
    /**
     * The questions of the requested level that pass the used-id filter; pickQuestion draws from
     * this list at random.
     */
    public ArrayList<ALTP> candidateQuestions;
    public g_2 usersRef;
    /**
     * A second player, separate from mediaPlayer, so the level music loops under the host's clips.
     * checkAnswerRunnable pauses it, and nextQuestionRunnable resumes it above level 6.
     */
    public MediaPlayer bgMusicPlayer;
    public ArrayList<User> allTimeRankList;
    public RelativeLayout itemRubyLayout;
    // Khai báo biến Remote Config
    public k remoteConfig;
    public float screenWidthDp;
    public a_2 billingClient;
    public RelativeLayout stageLayoutPd;
    /**
     * The question on screen. Answer checks compare chosenAnswer with its T value (1 to 4), and
     * its SOUNDQUESTION names the read-aloud and explanation clip files.
     */
    public ALTP currentQuestion;
    public float screenHeightDp;
    public ImageView helpCallIcon;
    /**
     * Prefetched question for currentLevel + 1. nextQuestionRunnable moves it into currentQuestion
     * before raising the level, and prepareQuestions(1) then fetches the one after.
     */
    public ALTP nextQuestion;
    public RadioButton radio5;
    public LinearLayout levelLayout;
    public ImageView helpAudienceIcon;
    public ALTP previousQuestion;
    public RadioButton radio6;
    public LinearLayout levelLayoutVirtual;
    public ImageView helpExpertIcon;
    public RadioButton radio7;
    public RadioGroup mcRadioGroup;
    public ImageView helpChangeIcon;
    public String playerNickname;
    public TextView playButton;
    public ImageView help50Introduce;
    public TextView feedbackMain;
    public TextView answerBTextView;
    /**
     * Best level ever reached, stored as 'maxlevel'. Together with minSecond it forms the all-time
     * record: a run beats it with a higher level, or with the same level and more seconds left.
     */
    public int maxLevel;
    public TextView linkMain;
    public TextView answerCTextView;
    public TextView titleInapp;
    public TextView answerDTextView;
    /**
     * Read from the prefs key 'vips' in onCreate. The value 10 gives a 60-second answer limit
     * instead of 32 and allows the cached explanation clips even when the remote
     * 'turn_off_resover' flag is not 0. It is also passed to every AdmobMannager call.
     */
    public int adCounter;
    public TextView countdownLabel;
    /**
     * Best level this month, stored as 'maxlevelmonth'. It pairs with minSecondMonth and
     * bestDateMonth, and the first run in a new month replaces all three.
     */
    public int maxLevelMonth;
    public TextView contentInapp;
    public TextView scoreLabel;
    public int minSecondMonth;
    public ImageView ivHaloTemp;
    public TextView levelLabel;
    public TextView tvQuestionTemp;
    public TextView prizeLabel;
    // Số Ruby hiện có
    public int rubyCount;
    public TextView tempAnswerATextView;
    public TextView timeLabel;
    public TextView tempAnswerBTextView;
    public TextView statusLabel;
    public TextView tempAnswerCTextView;
    public TextView messageLabel;
    public TextView tempAnswerDTextView;
    public TextView readyButton;
    public Calendar calendar;
    public LinearLayout llQuestionAnswer;
    public TextView titleLabel;
    /**
     * Ladder position, 1 to 15. nextQuestionRunnable raises it only while it is below 15, and the
     * milestone logic tests it against 5, 10 and 15.
     */
    public int currentLevel;
    public LinearLayout tempRubyLayout;
    /**
     * True for 2000 ms after a first back press on the menu; a second press inside that window
     * ends the process.
     */
    public Boolean exitPending;
    public TextView subtitleLabel;
    public Animation blinkAnimation;
    public TextView tempRubyLabel;
    public TextView infoLabel;
    public TextView noteLabel;
    public ImageView itemRuby1;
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
    public TextView mainRubyLabel;
    public ImageView stageLogoPd;
    public TextView welcomeLabel;
    public ImageView hostImage;
    public ImageView stageLogoGsx;
    public TextView versionLabel;
    public ImageView imageRuby;
    public ImageView stageLogoLvs;
    public TextView dateLabel;
    public ImageView helpRecIcon;
    public ImageView haloStageLogo;
    public TextView nameLabel;
    public TextView profileRubyLabel;
    public ImageView exitButton;
    public TextView rankLabel;
    public ImageView profileRubyIcon1;
    public TextView adsLabel;
    public ImageView lightRightImage;
    public ImageView profileRubyIcon2;
    public TextView priceLabel;
    public int currentPoints;
    public ImageView profileRubyIcon3;
    public Animation animSlideIn;
    public TextView profileName;
    public Animation animSlideOut;
    // Khai báo trình phát âm thanh
    public MediaPlayer mediaPlayer;
    public TextView profileMax;
    public ImageView bgTemp;
    // Style trình chiếu
    public ViewFlipper viewFlipper;
    public TextView selectedAnswerLabel;
    public ImageView bgB1;
    public ImageView backgroundImage;
    public Typeface fontBold;
    public TextView profileMaxDate;
    public ImageView starImage;
    public ImageView haloMain;
    /**
     * The 'altp' preferences file, opened in onCreate. Writes in this class go through prefsEditor
     * and are saved with commit(), which blocks until the data is written.
     */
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
     * Set to true in onPause and to false in onResume.
     */
    public Boolean activityPaused;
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
    /**
     * Gate for loadQuestion. Only a call made while this is 0 shows the temp question, and that
     * call sets it to 1, so a second call returns to the menu instead.
     */
    public int tempLoadState;
    // Quản lý các câu hỏi
    public ALTP tempQuestion;
    public Runnable helpTask;
    public CompoundButton.OnCheckedChangeListener checkChangeListener;
    public Runnable phoneFriendTask;
    public Runnable highlightLevel6Runnable;
    public Runnable highlightLevel5Runnable;
    public int audienceShareA;
    public int audienceShareB;
    public int audienceShareC;
    public int audienceShareD;
    public Runnable endTask;
    public Runnable congratsStage1Runnable;
    public Runnable congratsStage2Runnable;
    public Runnable dismissTask;
    public int helpType;
    public Runnable fadeTask;
    public Runnable afterAnswerRunnable;
    public Runnable stopRevealRunnable;
    public Runnable hideRubyItemTask;
    public Runnable openTask;
    public Runnable closeTask;
    public Runnable nextLevelRunnable;
    public Runnable finishRunnable;
    public Runnable flipTask;
    public Runnable resetTask;
    public Runnable tempRoundEndTask;
    public Runnable animateTask;
    public Runnable loseTask;
    public Runnable introTask;
    public Runnable resolverLoseRunnable;
    public Runnable showQuestionRunnable;
    public Runnable rankTask;
    public Runnable feedbackTask;
    public Runnable rateTask;
    public Runnable loadTask;
    public Runnable goodbyeRunnable;
    public Runnable shakePlayButtonRunnable;
    public Runnable highlightLevel5bRunnable;
    public Runnable highlightLevel4Runnable;
    public Runnable checkAnswerRunnable;
    public Boolean isTempMode;
    /**
     * Loaded from 'rateapp'. resetToMainScreen offers the rating dialog only while this is 0 and
     * sets it to 1 after showing the dialog.
     */
    public int rateAppCount;
    public int rewardLevel;
    public int comeBackLevel;
    public String rankData;
    public String productId;
    public l billingItem;
    public Runnable answerNowRunnable;
    public Runnable answerResultRunnable;
    public Runnable answerRevealRunnable;
    public Runnable hintTask;
    public Runnable countTask;
    public Runnable fiftyFiftyTask;
    public Runnable helpTeamTask;
    public Runnable helpChangerTask;
    public Runnable preloadQuestionsRunnable;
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
     * Folder for downloaded read-aloud clips, taken from the prefs key 'modeurl'. A clip is looked
     * up as customSoundDir/<mcCode>/<SOUNDQUESTION>.mp3 before the bundled asset, and
     * checkAnswerRunnable deletes it once the answer is judged.
     */
    public static String customSoundDir;
    /**
     * Folder for explanation clips, taken from the prefs key 'modeurlresove'. Files are named
     * <SOUNDQUESTION>g.mp3 inside a per-host subfolder. downloadSound fills this field in when it
     * is empty.
     */
    public static String cacheDir;
    /**
     * Ids already used at one level, written as '+id+id+'. Wrapping each id in '+' means a search
     * for '+id+' cannot match part of a longer id: '+17+' does not contain '+7+'.
     */
    public String usedQuestionIds;
    public RelativeLayout questionLayout;
    /**
     * Prefetched level-1 question for the next game. resetGame and resetToMainScreen make it
     * currentQuestion, and prepareQuestions with type 0 or 2 refills it.
     */
    public ALTP nextGameFirstQuestion;
    public ImageView headerImage;
    public ImageView footerImage;
    public TextView stopGameButton;
    /**
     * Values used here: 0 lets a rewarded ad load and shows the reward panel on toggle; 1 marks
     * the panel open; 2 makes onResume play the ruby reward once and set it back to 0. It is
     * boxed, so it must be set before onResume or stageRunnable unbox it.
     */
    public Integer rewardVideoState;
    public TextView answerA;
    public TextView answerB;
    public TextView answerC;
    public TextView answerD;
    /**
     * Selects the folder under sounds/mc/ used for MC voice lines, and the wording of the team
     * help dialog.
     * It is passed to each ALTP built from altp.txt, while inline questions use "bm" instead.
     */
    public String mcCode = "gsx";
    public int drawnQuestionIndex;
    /**
     * Product id of the in-app item. setUpBillingClient queries its details, and purchaseListener
     * consumes only purchases whose product ids include it.
     */
    public String inAppSku;
    public l purchaseListener;

	public RelativeLayout stageLayoutGsx;
	public RelativeLayout stageLayoutLvs;
	/**
	 * Seconds left on the clock in the all-time best run, stored as 'minsecond'. Larger is better
	 * despite the name. onCreate defaults it to timeLimitSeconds.
	 */
	public int minSecond;
	/**
	 * Day, one-based month and year joined by 'adam', built in onCreate from calendar. It is saved
	 * as the record date, and showRank turns each 'adam' into '-' for display.
	 */
	public String todayKey;
	/**
	 * Set by showQuestionRunnable to whether a read-aloud clip was found; answerDelay uses it to
	 * decide how far apart the answers appear.
	 */
	public Boolean questionSoundPlayed;
	public ImageView sideImage;
	public CountDownTimer secondTimer;
	public RelativeLayout extraPanel;
	public TextView infoText;
	public ImageView infoImage;
	public Animation enterAnimation;
	public ImageView menuImage;
	public ImageView logoImage;
	public TextView statusText;
	/**
	 * Seconds still left on the answer clock. startCountdown restarts the timer from it, and the
	 * milestone, win and next-question steps copy it into passedSeconds or lastAnswerSeconds.
	 */
	public long remainingSeconds = 0L;
	public Boolean started;
	/**
	 * Level credited when the game ends, paired with passedSeconds. endGameRunnable sets both
	 * values and compares them with the records.
	 */
	public int passedLevel;
	public int passedSeconds;
	/**
	 * Seconds left at the last correct answer that went on to a normal next question.
	 * endGameRunnable credits this value when the player stopped and then answered.
	 */
	public int lastAnswerSeconds;
	/**
	 * Prize text shown in the game-over dialog, with '.' as the thousands separator.
	 * endGameRunnable sets it from the level credited.
	 */
	public String prizeMoney;
	public int keptIndex;
	public String savedText;
	public Runnable startGameAfterTempRunnable;
	public Runnable audienceHelpRunnable;
	public Runnable showQuestionLayoutRunnable;
	public Runnable showAnswerARunnable;
	public Runnable showAnswerBRunnable;
	public Runnable showAnswerCRunnable;
	public Runnable showAnswerDRunnable;
	public Runnable correctExplanationRunnable;
	public Runnable wrongExplanationRunnable;
	public Runnable endGameRunnable;
	public Runnable gameOverDialogRunnable;
	public Runnable stopIfContinueRunnable;
	public Runnable markLevelRunnable;
	public Runnable nextQuestionRunnable;
	public Runnable winRunnable;
	public Runnable stage2Runnable;
	public Runnable stage1Runnable;
	public Runnable stageRunnable;
	public Runnable stageBonusRunnable;
	public Runnable blinkAnswerRunnable;
	/**
	 * How long a ladder label stays lit during the intro before refreshScreenRunnable clears it.
	 * Milestone steps add 400 ms to it.
	 */
	public int introStepDelay;
	public String playerKey;
	public Runnable introImage3Runnable;
	public Runnable introShakeRunnable;
	public Runnable introImage2Runnable;
	public Runnable introImage1Runnable;
	public Runnable refreshScreenRunnable;

    public Boolean logoShowsQuestionOpen;
    public int animOffset;
    public TextView bmLabel;
    public int ladderStepDelay;
    /**
     * Ruby price of swapping the question, compared against rubyCount.
     */
    public Integer changerCost;
    /**
     * Second question drawn for currentLevel by prepareQuestions, alongside nextQuestion.
     */
    public ALTP swapQuestion;
    public ImageView mainRubyIcon1;
    public ImageView mainRubyIcon2;
    public ImageView mainRubyIcon3;
    public ImageView lightLeftImage;
    // Trạng thái sẵn sàng của các quyền trợ giúp
    public Boolean help50Enabled;
    /**
     * Per-help availability. The onClickHelp_* taps check these flags, updateHelpIcons shows them,
     * and resetHelpers sets them all back to true.
     */
    public Boolean helpAvailableCall;
    public Boolean helpAvailableAudience;
    public Boolean helpAvailableExpert;
    public Boolean helpAvailableSwap;

    public ImageView tempRubyIcon1;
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
    public ImageView mainLogoImage;
    public TextView question;
    public ImageView tempRubyIcon3;
    public ImageView tempRubyIcon2;
    /**
     * Answer limit in seconds, set in onCreate from adCounter. showAnswerDRunnable turns it into
     * milliseconds, and resetQuestionViews prints it on the clock label.
     */
    public int timeLimitSeconds;
    public Runnable scheduledTask;
    public Runnable highlightLevel15Runnable;
    public Runnable highlightLevel10Runnable;
    public Runnable highlightLevel1Runnable;
    public Runnable highlightLevel2Runnable;
    public Runnable highlightLevel3Runnable;
    public Runnable highlightLevel7Runnable;
    public Runnable highlightLevel8Runnable;
    public Runnable highlightLevel9Runnable;
    public Runnable highlightLevel10bRunnable;
    public Runnable highlightLevel11Runnable;
    public Runnable highlightLevel12Runnable;
    public Runnable highlightLevel13Runnable;
    public Runnable highlightLevel14Runnable;
    public Runnable highlightLevel15bRunnable;

    /**
     * Answer numbers 1 to 4 after 50:50. keptAnswers holds the correct answer and one other;
     * hiddenOptions holds the two removed. An answer tap ignores options in hiddenOptions, and an
     * accepted tap clears both lists, so they apply to one question only.
     */
    public ArrayList<Integer> keptAnswers, hiddenOptions;

    public String linkUrl;

    /**
     * In the main game, chosenAnswer holds the option the player tapped (1 to 4). selectedAnswer
     * holds it in the temp round.
     */
    public int chosenAnswer, selectedAnswer, tempCorrectAnswer;

    public List purchaseList;

    public ImageView linkLogoImage;
    public RelativeLayout linkLayout;
    public TextView adsFim;
    public TextView profileMaxMonthTop;
    public TextView profileMaxTop;
    public RadioButton radioPd, radioGsx, radioLvs;
    public TextView appNameText;

    public Animation animFade;
    /**
     * bestDate and bestDateMonth hold todayKey values. endGameRunnable and winRunnable treat the
     * month record as current when bestDateMonth contains '<month>adam<year>' for calendar.
     */
    public String savedData, bestDate, bestDateMonth;

    public ImageView haloLink;

    /**
     * 0 until startGame sets it to 2; onCreate handles launch extras only while it is 0.
     */
    public int launchFlag;

	/**
	 * Builds the Runnable chain only; nothing runs yet. Views, prefs, remoteConfig and both media
	 * players are assigned later in onCreate, so none of these tasks may be posted before onCreate
	 * completes.
	 */
	public MainActivity() {
		started = Boolean.FALSE;
		// Non-null starting values, so reads of currentQuestion before the first prepareQuestions
		// do not hit null. The host code 'gsx' matches the default mcCode.
		currentQuestion = new ALTP("gsx");
		currentLevel = 1;
		chosenAnswer = 0;
		passedLevel = 0;
		passedSeconds = 0;
		lastAnswerSeconds = 0;
		prizeMoney = "200.000";
		random = new Random();
		help50Enabled = Boolean.TRUE;
		helpAvailableCall = Boolean.TRUE;
		helpAvailableAudience = Boolean.TRUE;
		helpAvailableExpert = Boolean.TRUE;
		helpAvailableSwap = Boolean.TRUE;
		// Starting price only; onCreate and resetHelpers overwrite it from remoteConfig.
		changerCost = 5;
		exitPending = Boolean.FALSE;
		keptAnswers = new ArrayList<>();
		keptIndex = 0;
		hiddenOptions = new ArrayList<>();
		savedText = "";
		tempLoadState = 0;
		selectedAnswer = 0;
		tempCorrectAnswer = 0;
		tempQuestion = new ALTP("bm");

		// Posted 1300 ms after the reward animation starts. When the slide-out animation ends, the
		// listener on animSlideOut hides the overlay, plays a sound and refreshes the ruby icons.
		hideRubyItemTask = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							itemRubyLayout.startAnimation(animSlideOut);
						} catch (Exception ignored) {
						}
					}
				});
			}
		};

		// Đổi người dẫn chương trình.
		checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// Only the newly checked button acts, so the uncheck event of the previous choice
				// is ignored. The host code is chosen by the first of 'g', 'm' or 'y' found in the
				// button text.
				if (isChecked) {
					if (button.getText().toString().contains("g")) {
						mcCode = "pd";
					} else if (button.getText().toString().contains("m")) {
						mcCode = "lvs";
					} else if (button.getText().toString().contains("y")) {
						mcCode = "gsx";
					}
					// The choice is committed before the loader thread starts, and savedData is
					// reloaded from the key that belongs to the new host.
					prefsEditor.putString("mc", mcCode);
					prefsEditor.commit();
					savedData = prefs.getString("storagedata1_" + mcCode, "");
					new Thread(new QuestionLoader(MainActivity.this)).start();
					String sound = "sounds/mc/" + mcCode + "/batdauvaogame.mp3";
					FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				}
			}
		};

		startGameAfterTempRunnable = new Runnable() {
			@Override
			public void run() {
				startGame();
			}
		};

		answerRevealRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new BlinkAnswerTask(MainActivity.this));
				// selectedAnswer comes from the temp tap handlers and tempCorrectAnswer from
				// loadQuestion. One time in three a generic true_1 to true_3 clip plays; otherwise
				// an answer-specific clip plays, such as true_3_1 or true_3_2 when the correct
				// answer is 3.
				if (selectedAnswer == tempCorrectAnswer) {
					gameState = GameState.WIN_TEMP;
					String sound;
					if (random.nextInt(3) == 0) {
						sound = "sounds/mc/" + mcCode + "/true_" + (random.nextInt(3) + 1) + ".mp3";
					} else {
						sound = "sounds/mc/" + mcCode + "/true_" + tempCorrectAnswer + "_" + (random.nextInt(2) + 1) + ".mp3";
					}
					FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
					// Only a correct switch answer raises the stored ruby count.
					rubyCount = rubyCount + 1;
					prefsEditor.putInt("review", rubyCount);
					prefsEditor.commit();
				} else {
					gameState = GameState.GAMEOVER_TEMP;
					String sound = "sounds/mc/" + mcCode + "/lose_" + tempCorrectAnswer + ".mp3";
					FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				}
				// Every delay here reads the duration of the clip just handed to mediaPlayer, so
				// playSound must come first.
				mainHandler.postDelayed(tempRoundEndTask, mediaPlayer.getDuration() + 600);
				// Saving the sound id lets loadQuestion skip this question on a later launch,
				// because it compares the drawn id with 'idquestion'.
				prefsEditor.putString("idquestion", tempQuestion.getSOUNDQUESTION());
				prefsEditor.commit();
			}
		};

		// Runs after the reveal clip. A win adds a sound and a blink on the ruby row and waits
		// 2000 ms; a loss waits 900 ms. Either way startGameAfterTempRunnable then returns to the
		// menu.
		tempRoundEndTask = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateTempRubyIcons();
					}
				});
				long delay;
				if (gameState == GameState.WIN_TEMP) {
					FileDownloader.playSound("sounds/tinh.mp3", mediaPlayer, false, MainActivity.this);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							tempRubyLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_max));
						}
					});
					delay = 2000L;
				} else {
					delay = 900L;
				}
				mainHandler.postDelayed(startGameAfterTempRunnable, delay);
			}
		};

		audienceShareA = 0;
		audienceShareB = 0;
		audienceShareC = 0;
		audienceShareD = 0;

		// Trợ giúp 50:50, giữ lại đáp án đúng và một đáp án ngẫu nhiên.
		fiftyFiftyTask = new Runnable() {
			@Override
			public void run() {
				// Example with correct answer 2: hiddenOptions starts as [1,2,3,4]. The loop moves
				// 2 into keptAnswers, leaving [1,3,4]. A keptIndex of 1 then keeps 3, giving
				// keptAnswers [2,3] and hiddenOptions [1,4].
				keptAnswers.clear();
				hiddenOptions.clear();
				hiddenOptions.add(1);
				hiddenOptions.add(2);
				hiddenOptions.add(3);
				hiddenOptions.add(4);
				for (int index = 0; index < hiddenOptions.size(); index++) {
					if (hiddenOptions.get(index).intValue() == currentQuestion.getT()) {
						keptAnswers.add(currentQuestion.getT());
						hiddenOptions.remove(index);
					}
				}
				// Draws from the three wrong options left once the correct one has been removed.
				keptIndex = random.nextInt(hiddenOptions.size());
				keptAnswers.add(hiddenOptions.get(keptIndex));
				// hiddenOptions.get() returns an Integer, so this calls remove(Object) and drops
				// that value, not the element at that position.
				hiddenOptions.remove(hiddenOptions.get(keptIndex));
				// Returning to INGAME lets taps and the other helps act again. The UI step then
				// blanks the two hidden options down to bullet and letter and refreshes the help
				// icons.
				gameState = GameState.INGAME;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (int index = 0; index < hiddenOptions.size(); index++) {
							TextView answerView;
							int letter;
							if (hiddenOptions.get(index).intValue() == 1) {
								answerView = answerA;
								letter = R.string.a;
							} else if (hiddenOptions.get(index).intValue() == 2) {
								answerView = answerB;
								letter = R.string.b;
							} else if (hiddenOptions.get(index).intValue() == 3) {
								answerView = answerC;
								letter = R.string.c;
							} else {
								answerView = answerD;
								letter = R.string.d;
							}
							answerView.setText("\ud83d\udd39" + getString(letter));
						}
						updateHelpIcons();
					}
				});
				// Resumes the countdown from remainingSeconds instead of the full limit.
				startCountdown();
			}
		};

		// Produces three expert picks. After 50:50 (two kept answers), nine times in ten two picks
		// are the correct answer and one is a random kept answer; otherwise all three are random
		// kept answers. Without 50:50, above level 6 one time in ten all three are random from 1
		// to 4; otherwise two are correct and one is random.
		helpTeamTask = new Runnable() {
			@Override
			public void run() {
				if (keptAnswers.size() == 2) {
					if (random.nextInt(10) != 1) {
						// The position of the differing pick is drawn in turn. An even nextInt(10)
						// (5 chances in 10) puts it second; otherwise a draw not divisible by 3 (6
						// in 10) puts it first; else it goes third.
						if (random.nextInt(10) % 2 == 0) {
							FileDownloader.showExpertsHelp(MainActivity.this, mcCode, currentQuestion.getT(),
									keptAnswers.get(random.nextInt(2)).intValue(), currentQuestion.getT());
							return;
						}
						if (random.nextInt(10) % 3 != 0) {
							FileDownloader.showExpertsHelp(MainActivity.this, mcCode,
									keptAnswers.get(random.nextInt(2)).intValue(), currentQuestion.getT(),
									currentQuestion.getT());
							return;
						}
						FileDownloader.showExpertsHelp(MainActivity.this, mcCode, currentQuestion.getT(),
								currentQuestion.getT(), keptAnswers.get(random.nextInt(2)).intValue());
					} else {
						FileDownloader.showExpertsHelp(MainActivity.this, mcCode,
								keptAnswers.get(random.nextInt(2)).intValue(),
								keptAnswers.get(random.nextInt(2)).intValue(),
								keptAnswers.get(random.nextInt(2)).intValue());
					}
				} else {
					if (random.nextInt(10) == 1 && currentQuestion.getLEVEL() > 6) {
						FileDownloader.showExpertsHelp(MainActivity.this, mcCode, random.nextInt(4) + 1,
								random.nextInt(4) + 1, random.nextInt(4) + 1);
					} else {
						// Same position draws as the 50:50 branch, with a random answer from 1 to
						// 4 as the differing pick.
						if (random.nextInt(10) % 2 == 0) {
							FileDownloader.showExpertsHelp(MainActivity.this, mcCode, currentQuestion.getT(),
									random.nextInt(4) + 1, currentQuestion.getT());
							return;
						}
						if (random.nextInt(10) % 3 != 0) {
							FileDownloader.showExpertsHelp(MainActivity.this, mcCode, random.nextInt(4) + 1,
									currentQuestion.getT(), currentQuestion.getT());
							return;
						}
						FileDownloader.showExpertsHelp(MainActivity.this, mcCode, currentQuestion.getT(),
								currentQuestion.getT(), random.nextInt(4) + 1);
					}
				}
			}
		};

		// Above level 6, one time in twenty the friend gives a random answer: one of the two kept
		// answers after 50:50, otherwise any of 1 to 4. Every other call gives the correct answer.
		phoneFriendTask = new Runnable() {
			@Override
			public void run() {
				int answer;
				if (random.nextInt(20) == 1 && currentQuestion.getLEVEL() > 6) {
					if (keptAnswers.size() != 2) {
						FileDownloader.showFriendHelp(MainActivity.this, random.nextInt(4) + 1);
						return;
					}
					answer = keptAnswers.get(random.nextInt(2)).intValue();
				} else {
					answer = currentQuestion.getT();
				}
				FileDownloader.showFriendHelp(MainActivity.this, answer);
			}
		};

		// The clip is started first so the dialog can be passed a third of its duration; the four
		// shares are passed as they stand.
		audienceHelpRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/help_ask_02.mp3";
				FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				FileDownloader.showAudienceHelp(MainActivity.this, audienceShareA, audienceShareB,
						audienceShareC, audienceShareD, mediaPlayer.getDuration() / 3);
			}
		};

		drawnQuestionIndex = 0;

		// Posted by onClickReady 4000 ms after the question layout step, so prefetching and the
		// full-screen ad load run once the first question is under way. Ad errors are swallowed.
		preloadQuestionsRunnable = new Runnable() {
			@Override
			public void run() {
				prepareQuestions(2);
				try {
					AdmobMannager.doLoadAdFull(adCounter, MainActivity.this);
				} catch (Exception ignored) {
				}
			}
		};

		// Stage-to-question transition, used at game start and after the level 5 and 10 stage
		// screens. playStartSound must run before getDuration, so the question text waits for the
		// start clip plus 100 ms. Music is picked by level band (1–5, 6–10, 11–15) and loops on
		// bgMusicPlayer.
		showQuestionLayoutRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						stageLightLayout.setVisibility(View.GONE);
						questionLayout.setVisibility(View.VISIBLE);
						question.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomsubs));
						answerA.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.innext));
						answerC.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.innext));
						answerB.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.inback));
						answerD.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.inback));
					}
				});
				playStartSound();
				mainHandler.postDelayed(showQuestionRunnable, mediaPlayer.getDuration() + 100);
				String music;
				if (currentLevel <= 5) {
					music = "sounds/bgmusic_level1.mp3";
				} else if (currentLevel <= 10) {
					music = "sounds/bgmusic_level2.mp3";
				} else {
					music = "sounds/bgmusic_level3.mp3";
				}
				FileDownloader.playSound(music, bgMusicPlayer, true, MainActivity.this);
			}
		};

		// Hiện câu hỏi và đọc câu hỏi nếu có file âm thanh.
		showQuestionRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							question.clearAnimation();
							question.setText(FileDownloader.formatQuestion(currentQuestion.getQUESTION(),
									remoteConfig.c("vudinhmon1"), remoteConfig.c("vudinhmon2")));
						}
					});
					// The id is appended to 'chonlock<level><mcCode>' under the same level and
					// host rule that pickQuestion filters by. For example, '+' becomes '+17+' and
					// then '+17+23+'.
					if (currentLevel < 13 || mcCode.trim().equals("gsx")) {
						usedQuestionIds = prefs.getString("chonlock" + currentQuestion.getLEVEL() + mcCode, "+")
								+ currentQuestion.getID() + "+";
						prefsEditor.putString("chonlock" + currentQuestion.getLEVEL() + mcCode, usedQuestionIds);
						prefsEditor.commit();
					}
				} catch (Exception e) {
					// If anything above throws, currentQuestion becomes an empty question for this
					// host and that text is shown.
					currentQuestion = new ALTP(mcCode);
					question.setText(FileDownloader.formatQuestion(currentQuestion.getQUESTION(),
							remoteConfig.c("vudinhmon1"), remoteConfig.c("vudinhmon2")));
				}
				currentQuestion.getID();
				currentQuestion.getT();
				clearState();
				// A downloaded clip in customSoundDir takes priority over the bundled asset. With
				// no clip, the answers start after 500 ms. With a clip, they start after half of
				// it for questions longer than 55 characters, otherwise after a third. For
				// example, a 6000 ms clip and a 60-character question give 3000 ms.
				String customSound = customSoundDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + ".mp3";
				String assetSound = "sounds/questions_" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + ".mp3";
				if (!FileDownloader.fileExists(customSound) && !FileDownloader.assetExists(MainActivity.this, assetSound)) {
					questionSoundPlayed = Boolean.FALSE;
					mainHandler.postDelayed(showAnswerARunnable, 500L);
				} else {
					questionSoundPlayed = Boolean.TRUE;
					if (FileDownloader.fileExists(customSound)) {
						FileDownloader.playFile(customSound, mediaPlayer, MainActivity.this);
					} else {
						FileDownloader.playSound(assetSound, mediaPlayer, false, MainActivity.this);
					}
					int delay;
					if (currentQuestion.getQUESTION().trim().length() > 55) {
						delay = mediaPlayer.getDuration() / 2;
					} else {
						delay = mediaPlayer.getDuration() / 3;
					}
					mainHandler.postDelayed(showAnswerARunnable, delay);
				}
			}
		};

		// First link of the A-to-D reveal; each step shows one answer and posts the next after
		// answerDelay().
		showAnswerARunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						answerA.clearAnimation();
						answerA.setText("\ud83d\udd39" + getString(R.string.a) + " " + currentQuestion.getA());
					}
				});
				mainHandler.postDelayed(showAnswerBRunnable, answerDelay());
			}
		};

		showAnswerBRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						answerB.clearAnimation();
						answerB.setText("\ud83d\udd39" + getString(R.string.b) + " " + currentQuestion.getB());
					}
				});
				mainHandler.postDelayed(showAnswerCRunnable, answerDelay());
			}
		};

		showAnswerCRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						answerC.clearAnimation();
						answerC.setText("\ud83d\udd39" + getString(R.string.c) + " " + currentQuestion.getC());
					}
				});
				mainHandler.postDelayed(showAnswerDRunnable, answerDelay());
			}
		};

		// Hiện đáp án D rồi bắt đầu đếm giờ.
		showAnswerDRunnable = new Runnable() {
			@Override
			public void run() {
				gameState = GameState.INGAME;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						answerD.clearAnimation();
						answerD.setText("\ud83d\udd39" + getString(R.string.d) + currentQuestion.getD());
						int level = currentQuestion.getLEVEL();
						// The stop button shows on levels 7–10 and 12–15, not on 11.
						if (level >= 7 && currentQuestion.getLEVEL() <= 10
								|| currentQuestion.getLEVEL() >= 12 && currentQuestion.getLEVEL() <= 15) {
							stopGameButton.setVisibility(View.VISIBLE);
						} else {
							stopGameButton.setVisibility(View.GONE);
						}
						// The question and all four answers are written again here, so the final
						// text on screen comes from this step.
						question.setText(FileDownloader.formatQuestion(currentQuestion.getQUESTION(),
								remoteConfig.c("vudinhmon1"), remoteConfig.c("vudinhmon2")));
						answerA.setText("\ud83d\udd39" + getString(R.string.a) + " " + currentQuestion.getA());
						answerB.setText("\ud83d\udd39" + getString(R.string.b) + " " + currentQuestion.getB());
						answerC.setText("\ud83d\udd39" + getString(R.string.c) + " " + currentQuestion.getC());
						answerD.setText("\ud83d\udd39" + getString(R.string.d) + " " + currentQuestion.getD());
						// When the remote 'alow_show_dialog_loi' flag is non-zero and the question
						// text came out blank, new players (maxLevel below 3) get a dialog and
						// everyone else a long toast.
						if ((int) remoteConfig.d("alow_show_dialog_loi").a() != 0
								&& question.getText().toString().trim().equals("")) {
							if (maxLevel < 3) {
								FileDownloader.showErrorDialog(MainActivity.this, remoteConfig.c("title_dialog_loi"),
										remoteConfig.c("content_dialog_loi"));
							} else {
								Toast.makeText(MainActivity.this, remoteConfig.c("toas_loi"), Toast.LENGTH_LONG).show();
							}
						}
					}
				});
				// timeLimitSeconds is in seconds: 30 becomes 30000 ms, ticking every 1000 ms.
				long millisUntilFinished = timeLimitSeconds * 1000;
				try {
					answerTimer = new GameCountdownTimer(MainActivity.this, millisUntilFinished, 1000L);
					answerTimer.start();
				} catch (Exception ignored) {
				}
			}
		};

		// Kiểm tra đáp án người chơi chọn.
		checkAnswerRunnable = new Runnable() {
			@Override
			public void run() {
				Runnable next;
				int delay;
				if (chosenAnswer == currentQuestion.getT()) {
					// The music pauses on a correct answer only from level 5 upward; a wrong
					// answer pauses it at any level.
					if (currentLevel >= 5 && bgMusicPlayer.isPlaying()) {
						bgMusicPlayer.pause();
					}
					// At level 15 the correct-answer blink waits a third of the pass_15 clip.
					// Other levels blink at once and play a true clip chosen as in
					// answerRevealRunnable.
					if (currentLevel == 15) {
						String sound = "sounds/mc/" + mcCode + "/pass_15.mp3";
						FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
						mainHandler.postDelayed(blinkAnswerRunnable, mediaPlayer.getDuration() / 3);
					} else {
						blinkSelectedAnswer();
						String sound;
						if (random.nextInt(3) == 0) {
							sound = "sounds/mc/" + mcCode + "/true_" + (random.nextInt(3) + 1) + ".mp3";
						} else {
							sound = "sounds/mc/" + mcCode + "/true_" + currentQuestion.getT() + "_"
									+ (random.nextInt(2) + 1) + ".mp3";
						}
						FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
					}
					// Levels 5 and 10 go to the stage screen, and level 15 goes to the win path.
					// Other levels play the cached explanation clip only when it exists,
					// lifelineUsed is set, and either adCounter is 10 or the remote flag is 0.
					if (currentLevel == 5 || currentLevel == 10) {
						// Seconds left on the clock, not seconds used: the countdown writes the
						// seconds left into remainingSeconds, and the record comparisons prefer
						// larger values.
						passedSeconds = (int) remainingSeconds;
						// Both tasks are posted with the same delay, and the handler runs messages
						// due at the same time in posting order, so the stage screen starts before
						// the ladder label is marked.
						mainHandler.postDelayed(stageRunnable, mediaPlayer.getDuration() + 200);
						next = markLevelRunnable;
						delay = mediaPlayer.getDuration() + 200;
					} else if (currentLevel == 15) {
						passedSeconds = (int) remainingSeconds;
						// The label is marked 600 ms before winRunnable, which runs at clip + 1300
						// ms.
						mainHandler.postDelayed(markLevelRunnable, mediaPlayer.getDuration() + 700);
						next = winRunnable;
						delay = mediaPlayer.getDuration() + 1300;
					} else if (FileDownloader.fileExists(cacheDir + "/" + mcCode + "/"
							+ currentQuestion.getSOUNDQUESTION() + "g.mp3") && lifelineUsed
							&& (adCounter == 10 || (int) remoteConfig.d("turn_off_resover").a() == 0)) {
						next = correctExplanationRunnable;
						delay = mediaPlayer.getDuration() + 500;
					} else {
						// Normal step: the ladder label lights at clip + 400 ms and the next
						// question starts at clip + 500 ms.
						lastAnswerSeconds = (int) remainingSeconds;
						mainHandler.postDelayed(nextQuestionRunnable, mediaPlayer.getDuration() + 500);
						next = markLevelRunnable;
						delay = mediaPlayer.getDuration() + 400;
					}
				} else {
					blinkSelectedAnswer();
					gameState = GameState.GAMEOVER;
					if (bgMusicPlayer.isPlaying()) {
						bgMusicPlayer.pause();
					}
					String sound = "sounds/mc/" + mcCode + "/lose_" + currentQuestion.getT() + ".mp3";
					FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
					// A wrong answer needs the same explanation file and switch as a correct one,
					// but not lifelineUsed, and applies only from level 6.
					if (currentQuestion.getLEVEL() >= 6 && FileDownloader.fileExists(cacheDir + "/" + mcCode + "/"
							+ currentQuestion.getSOUNDQUESTION() + "g.mp3")
							&& (adCounter == 10 || (int) remoteConfig.d("turn_off_resover").a() == 0)) {
						next = wrongExplanationRunnable;
						delay = mediaPlayer.getDuration() + 500;
					} else {
						next = goodbyeRunnable;
						delay = mediaPlayer.getDuration();
					}
				}
				// A single posting covers every branch above. The customSoundDir clip for this
				// question is then deleted, since the answer has been judged.
				mainHandler.postDelayed(next, delay);
				String customSound = customSoundDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + ".mp3";
				if (FileDownloader.fileExists(customSound)) {
					FileDownloader.deleteFile(customSound);
				}
			}
		};

		// Plays the explanation after a correct answer, then marks the ladder at clip + 700 ms and
		// moves on at clip + 800 ms.
		correctExplanationRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = cacheDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + "g.mp3";
				FileDownloader.playFile(sound, mediaPlayer, MainActivity.this);
				lastAnswerSeconds = (int) remainingSeconds;
				mainHandler.postDelayed(nextQuestionRunnable, mediaPlayer.getDuration() + 800);
				mainHandler.postDelayed(markLevelRunnable, mediaPlayer.getDuration() + 700);
			}
		};

		// Explanation after a wrong or stop answer; the goodbye step follows 500 ms after the
		// clip.
		wrongExplanationRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = cacheDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + "g.mp3";
				FileDownloader.playFile(sound, mediaPlayer, MainActivity.this);
				mainHandler.postDelayed(goodbyeRunnable, mediaPlayer.getDuration() + 500);
			}
		};

		// Last spoken step of a lost or stopped game. endGameRunnable follows 400 ms after the
		// farewell clip, and the explanation file is deleted because the question is finished.
		goodbyeRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/sound_chiatay.mp3";
				FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				mainHandler.postDelayed(endGameRunnable, mediaPlayer.getDuration() + 400);
				String explanation = cacheDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + "g.mp3";
				if (FileDownloader.fileExists(explanation)) {
					FileDownloader.deleteFile(explanation);
				}
			}
		};

		// Tính tiền thưởng và lưu kỷ lục khi kết thúc.
		endGameRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/sound_ket_thuc.mp3";
				FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				if (gameState == GameState.GAMEOVER) {
					resetRewardBackgrounds();
					// A loss keeps only the last milestone: levels 6–10 credit level 5 and levels
					// 11–15 credit level 10, and those labels are lit. passedSeconds still holds
					// the seconds left when that milestone was passed. A loss at level 5 or below
					// credits nothing.
					if (currentLevel > 5) {
						if (currentLevel <= 10) {
							passedLevel = 5;
							prizeMoney = "2.000.000";
							markReachedLevels(5);
						} else {
							passedLevel = 10;
							prizeMoney = "22.000.000";
							markReachedLevels(10);
						}
					} else {
						passedLevel = 0;
						passedSeconds = 0;
						prizeMoney = "0";
					}
				} else if (gameState == GameState.STOP_IF_CONTINUE_GAMEOVER) {
					// Stopping pays the level below the question that was answered. For example,
					// stopping at question 9 credits level 8 and '10.000.000', with the seconds
					// left at the last normal correct answer.
					passedLevel = currentQuestion.getLEVEL() - 1;
					passedSeconds = lastAnswerSeconds;
					switch (passedLevel) {
						case 1:
							prizeMoney = "200.000";
							break;
						case 2:
							prizeMoney = "400.000";
							break;
						case 3:
							prizeMoney = "600.000";
							break;
						case 4:
							prizeMoney = "1.000.000";
							break;
						case 5:
							prizeMoney = "2.000.000";
							break;
						case 6:
							prizeMoney = "3.000.000";
							break;
						case 7:
							prizeMoney = "6.000.000";
							break;
						case 8:
							prizeMoney = "10.000.000";
							break;
						case 9:
							prizeMoney = "14.000.000";
							break;
						case 10:
							prizeMoney = "22.000.000";
							break;
						case 11:
							prizeMoney = "30.000.000";
							break;
						case 12:
							prizeMoney = "40.000.000";
							break;
						case 13:
							prizeMoney = "80.000.000";
							break;
						case 14:
							prizeMoney = "150.000.000";
							break;
						default:
							prizeMoney = "250.000.000";
							break;
					}
				}

				// Example: a record of level 7 with 10 seconds left is replaced by a run at level
				// 7 with 15 seconds left, but not by one at level 6 with 30.
				if (passedLevel > maxLevel || (passedLevel == maxLevel && minSecond < passedSeconds)) {
					maxLevel = passedLevel;
					minSecond = passedSeconds;
					bestDate = todayKey;
					prefsEditor.putInt("maxlevel", passedLevel);
					prefsEditor.putInt("minsecond", passedSeconds);
					prefsEditor.putString("maxdate", todayKey);
					prefsEditor.commit();
				}

				// Month test: bestDateMonth must contain '<month>adam<year>' for calendar. Within
				// the same month the record changes only on a better run; otherwise the dialog is
				// posted and nothing more is saved.
				if (bestDateMonth.contains((calendar.get(Calendar.MONTH) + 1) + "adam" + calendar.get(Calendar.YEAR))) {
					if (passedLevel > maxLevelMonth
							|| (passedLevel == maxLevelMonth && minSecondMonth < passedSeconds)) {
						maxLevelMonth = passedLevel;
						minSecondMonth = passedSeconds;
						prefsEditor.putInt("maxlevelmonth", passedLevel);
						prefsEditor.putInt("minsecondmonth", passedSeconds);
					} else {
						mainHandler.postDelayed(gameOverDialogRunnable, 300L);
						return;
					}
				} else {
					// A record from an earlier month is replaced by this run whatever its level,
					// and bestDateMonth moves to today.
					maxLevelMonth = passedLevel;
					minSecondMonth = passedSeconds;
					bestDateMonth = todayKey;
					prefsEditor.putInt("maxlevelmonth", passedLevel);
					prefsEditor.putInt("minsecondmonth", passedSeconds);
					prefsEditor.putString("maxdatemonth1", bestDateMonth);
				}
				prefsEditor.commit();
				mainHandler.postDelayed(gameOverDialogRunnable, 300L);
			}
		};

		// Hộp thoại thua cuộc, quảng cáo và hẹn thông báo câu hỏi ngày mai.
		gameOverDialogRunnable = new Runnable() {
			@Override
			public void run() {
				int level = passedLevel;
				// 'max_set' counts level-15 wins and is shown next to the trophy.
				int wins = prefs.getInt("max_set", 0);
				String money = prizeMoney;
				FileDownloader.activity = MainActivity.this;
				Dialog dialog = new Dialog(MainActivity.this);
				// The transparent background and the MATCH_PARENT size let the layout fill the
				// screen.
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.dialog_game_over);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				TextView moneyLabel = dialog.findViewById(R.id.tv_gameover_monney);
				TextView levelLabel = dialog.findViewById(R.id.tv_gameover_level);
				TextView winsLabel = dialog.findViewById(R.id.tv_gameover_sumtime);
				levelLabel.setText(getString(R.string.level_pass) + " : " + level);
				winsLabel.setText("\ud83c\udfc6 : " + wins);
				moneyLabel.setText(money + " VN\u0110");
				((TextView) dialog.findViewById(R.id.btn_gameover_home))
						.setOnClickListener(new GameOverHomeListener(dialog));
				((TextView) dialog.findViewById(R.id.btn_gameover_replay))
						.setOnClickListener(new ReturnToMenuListener(dialog));
				// The window is made non-focusable before show(). If the activity is finishing or
				// show() throws, the game returns straight to the menu.
				boolean shown = false;
				if (!isFinishing()) {
					try {
						dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
					} catch (Exception ignored) {
					}
					try {
						dialog.show();
						dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
						shown = true;
					} catch (Exception ignored) {
					}
				}
				if (!shown) {
					resetToMainScreen();
				}
				// The remote 'show_ads_full_gameover' value is the bound passed to Random.nextInt,
				// so it must be positive.
				AdmobMannager.doShowAdFull(adCounter,
						random.nextInt((int) remoteConfig.d("show_ads_full_gameover").a()), MainActivity.this);
				// The daily notification is set up at most once per day-of-month value, tracked
				// under 'notifiday'. A question of level 5 to 10 is drawn for it.
				if (prefs.getInt("notifiday", 0) != calendar.get(Calendar.DATE)) {
					prefsEditor.putInt("notifiday", calendar.get(Calendar.DATE));
					prefsEditor.commit();
					ALTP altp = pickQuestion(random.nextInt(6) + 5);
					try {
						AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
						Intent intent = new Intent(getApplicationContext(), ScheduleBroadcast.class);
						// Fields are packed in the order id, formatted question, A, B, C, D and
						// correct number, separated by '^'.
						intent.putExtra("NOTIFIID", altp.getID() + "^"
								+ FileDownloader.formatQuestion(altp.getQUESTION(), remoteConfig.c("vudinhmon1"),
										remoteConfig.c("vudinhmon2"))
								+ "^" + altp.getA() + "^" + altp.getB() + "^" + altp.getC() + "^" + altp.getD() + "^"
								+ altp.getT());
						// The action is the day, month and year run together, so each day gets a
						// distinct PendingIntent under request code 0 instead of updating the
						// previous one.
						intent.setAction("" + calendar.get(Calendar.DATE) + calendar.get(Calendar.MONTH)
								+ calendar.get(Calendar.YEAR));
						// API 31 and up requires a mutability flag.
						PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
								? PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_MUTABLE)
								: PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
						// Fires at 07:10 on the day after calendar's date. Calendar is lenient by
						// default, so a day past the month's end rolls into the next month.
						// calendar is captured in onCreate, so the base day is the activity's
						// start day.
						Calendar time = Calendar.getInstance();
						time.setTimeInMillis(System.currentTimeMillis());
						time.set(Calendar.HOUR_OF_DAY, 7);
						time.set(Calendar.MINUTE, 10);
						time.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
						time.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
						time.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
						alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.getTimeInMillis(), 0L, pendingIntent);
					} catch (Exception ignored) {
					}
				}
			}
		};

		// Plays the 'if continues' clip. When it ends, the state becomes STOP_IF_CONTINUE, so an
		// answer tap takes the stop-reveal path instead of the normal check.
		continuesRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/if_continues.mp3";
				FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				mainHandler.postDelayed(stopIfContinueRunnable, mediaPlayer.getDuration());
			}
		};

		stopIfContinueRunnable = new Runnable() {
			@Override
			public void run() {
				gameState = GameState.STOP_IF_CONTINUE;
			}
		};

		// Đánh dấu mốc câu hỏi đã vượt qua.
		markLevelRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						TextView label;
						// Any level outside 1 to 14, including 15, marks level15Label.
						switch (currentLevel) {
							case 1:
								label = level1Label;
								break;
							case 2:
								label = level2Label;
								break;
							case 3:
								label = level3Label;
								break;
							case 4:
								label = level4Label;
								break;
							case 5:
								label = level5Label;
								break;
							case 6:
								label = level6Label;
								break;
							case 7:
								label = level7Label;
								break;
							case 8:
								label = level8Label;
								break;
							case 9:
								label = level9Label;
								break;
							case 10:
								label = level10Label;
								break;
							case 11:
								label = level11Label;
								break;
							case 12:
								label = level12Label;
								break;
							case 13:
								label = level13Label;
								break;
							case 14:
								label = level14Label;
								break;
							default:
								label = level15Label;
								break;
						}
						label.setBackgroundResource(R.drawable.btn_reached);
						label.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.inback));
					}
				});
			}
		};

		// Advances the ladder. The explanation file of the question just passed is deleted and
		// nextQuestion becomes current; the level rises, with a new prefetch, only while it is
		// below 15.
		nextQuestionRunnable = new Runnable() {
			@Override
			public void run() {
				String explanation = cacheDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + "g.mp3";
				if (FileDownloader.fileExists(explanation)) {
					FileDownloader.deleteFile(explanation);
				}
				currentQuestion = nextQuestion;
				if (currentLevel < 15) {
					currentLevel++;
					prepareQuestions(1);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						resetQuestionViews();
					}
				});
				// Levels 6 and 11 follow a stage screen, so they go through
				// showQuestionLayoutRunnable, which brings the question layout back and changes
				// the music. Other levels play the start clip and show the question when it ends.
				if (currentLevel != 6 && currentLevel != 11) {
					playStartSound();
					mainHandler.postDelayed(showQuestionRunnable, mediaPlayer.getDuration());
					// The change-question help appears from level 2.
					if (currentLevel == 2) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								helpChangerLayout.setVisibility(View.VISIBLE);
							}
						});
					}
					// From level 7 upward, the music paused by checkAnswerRunnable is resumed
					// here.
					if (currentLevel > 6) {
						try {
							bgMusicPlayer.start();
						} catch (Exception ignored) {
						}
					}
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							stageLightLayout.setVisibility(View.GONE);
						}
					});
					mainHandler.postDelayed(showQuestionLayoutRunnable, 100L);
				}
			}
		};

		// Thắng câu 15: lưu kỷ lục và hiện hộp thoại chiến thắng.
		winRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/congrats_stage3.mp3";
				FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				// Level 15 is stored as the all-time best whatever the time; only the seconds and
				// the date depend on the comparison below.
				prefsEditor.putInt("maxlevel", 15);
				// Each level-15 win adds one to max_set. The best time is replaced when the record
				// was below level 15 or more seconds were left.
				prefsEditor.putInt("max_set", prefs.getInt("max_set", 0) + 1);
				if (maxLevel < 15 || minSecond < passedSeconds) {
					minSecond = passedSeconds;
					bestDate = todayKey;
					prefsEditor.putInt("minsecond", passedSeconds);
					prefsEditor.putString("maxdate", todayKey);
				}
				maxLevel = 15;
				// A new month resets the monthly best time to this run's value. Within the same
				// month it is replaced when the monthly record was below level 15 or more seconds
				// were left.
				if (bestDateMonth.contains((calendar.get(Calendar.MONTH) + 1) + "adam" + calendar.get(Calendar.YEAR))) {
					bestDateMonth = todayKey;
					prefsEditor.putInt("maxlevelmonth", 15);
					if (maxLevelMonth < 15 || minSecondMonth < passedSeconds) {
						minSecondMonth = passedSeconds;
						prefsEditor.putInt("minsecondmonth", passedSeconds);
					}
					maxLevelMonth = 15;
				} else {
					maxLevelMonth = 15;
					minSecondMonth = passedSeconds;
					bestDateMonth = todayKey;
					prefsEditor.putInt("maxlevelmonth", 15);
					prefsEditor.putInt("minsecondmonth", passedSeconds);
					prefsEditor.putString("maxdatemonth1", bestDateMonth);
				}
				prefsEditor.commit();
				int wins = prefs.getInt("max_set", 0);
				FileDownloader.activity = MainActivity.this;
				// The win dialog shows the win count; its buttons use StartGamePingListener and
				// ReturnToMenuListener.
				Dialog dialog = new Dialog(MainActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.dialog_win);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				Button saveBtn = dialog.findViewById(R.id.btn_win_save);
				((TextView) dialog.findViewById(R.id.tv_win_victory)).setText("\ud83c\udfc6 : " + wins);
				saveBtn.setOnClickListener(new StartGamePingListener(dialog));
				((Button) dialog.findViewById(R.id.btn_win_replay)).setOnClickListener(new ReturnToMenuListener(dialog));
				try {
					dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
				} catch (Exception ignored) {
				}
				dialog.show();
			}
		};

		// Runs after the level-10 stage clip; the next question starts 1000 ms after the host's
		// congratulation ends.
		stage2Runnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/congrats_stage2.mp3";
				FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				mainHandler.postDelayed(nextQuestionRunnable, mediaPlayer.getDuration() + 1000);
			}
		};

		// Runs after the level-5 stage clip; stageBonusRunnable starts 500 ms before the
		// congratulation clip ends.
		stage1Runnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/congrats_stage1.mp3";
				FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				mainHandler.postDelayed(stageBonusRunnable, mediaPlayer.getDuration() - 500);
			}
		};

		// Màn hình qua mốc câu 5 và câu 10.
		stageRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						questionLayout.setVisibility(View.GONE);
						stageLightLayout.setVisibility(View.VISIBLE);
						lightLeftImage.setVisibility(View.VISIBLE);
						lightRightImage.setVisibility(View.VISIBLE);
						lightLeftImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_left));
						lightRightImage.startAnimation(animFade);
						appNameText.setText(getString(R.string.app_name));
						appNameText.clearAnimation();
						stageLogoLvs.clearAnimation();
						stageLogoGsx.clearAnimation();
						stageLogoPd.clearAnimation();
						// One time in five the plain logo shows, whatever the host. Otherwise host
						// 'pd' shows its own layout and returns early, skipping the final hide of
						// stageLayoutPd. Host 'lvs' shows the lvs layout; any other host shows it
						// one time in three and the gsx layout otherwise.
						if (random.nextInt(5) == 0) {
							stageLayoutLogo.setVisibility(View.VISIBLE);
							stageLayoutGsx.setVisibility(View.GONE);
							stageLayoutLvs.setVisibility(View.GONE);
						} else {
							if (mcCode.equals("pd")) {
								stageLayoutLogo.setVisibility(View.GONE);
								stageLayoutGsx.setVisibility(View.GONE);
								stageLayoutLvs.setVisibility(View.GONE);
								stageLayoutPd.setVisibility(View.VISIBLE);
								return;
							}
							if (mcCode.equals("lvs") || random.nextInt(3) == 0) {
								stageLayoutLogo.setVisibility(View.GONE);
								stageLayoutGsx.setVisibility(View.GONE);
								stageLayoutLvs.setVisibility(View.VISIBLE);
							} else {
								stageLayoutLogo.setVisibility(View.GONE);
								stageLayoutGsx.setVisibility(View.VISIBLE);
								stageLayoutLvs.setVisibility(View.GONE);
							}
						}
						stageLayoutPd.setVisibility(View.GONE);
					}
				});
				FileDownloader.playSound("sounds/stage.mp3", mediaPlayer, false, MainActivity.this);
				// The congratulation is chosen by currentLevel, which is still 5 or 10 here
				// because the level rises only in nextQuestionRunnable.
				if (currentLevel == 5) {
					mainHandler.postDelayed(stage1Runnable, mediaPlayer.getDuration() + 10);
				} else if (currentLevel == 10) {
					mainHandler.postDelayed(stage2Runnable, mediaPlayer.getDuration() + 10);
				}
				// A rewarded ad is loaded only when the remote flag is 1 and rewardVideoState is 0.
				if ((int) remoteConfig.d("alow_video_ads").a() == 1 && rewardVideoState.intValue() == 0) {
					AdmobMannager.doLoadRewardedAd(MainActivity.this);
				}
			}
		};

		// Shows the expert help icon, which onClickReady hid at game start, then moves on to level
		// 6 after 1500 ms.
		stageBonusRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						helpExpertIcon.setVisibility(View.VISIBLE);
					}
				});
				mainHandler.postDelayed(nextQuestionRunnable, 1500L);
			}
		};

		blinkAnswerRunnable = new Runnable() {
			@Override
			public void run() {
				blinkSelectedAnswer();
			}
		};

		answerNowRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/answer_now" + (random.nextInt(3) + 1) + ".mp3";
				FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				mainHandler.postDelayed(checkAnswerRunnable, mediaPlayer.getDuration() + 900);
			}
		};

		// From level 8 an answer tap posts this step, which plays an ans_<choice> clip, then
		// answerNowRunnable plays an 'answer now' clip, then checkAnswerRunnable runs 900 ms after
		// that clip ends.
		answerResultRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/ans_" + chosenAnswer + "_" + (random.nextInt(3) + 1) + ".mp3";
				FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				mainHandler.postDelayed(answerNowRunnable, mediaPlayer.getDuration() + 500);
			}
		};

		// Reveal after a player who stopped picks an answer. The correct option blinks and a
		// true_2 or lose clip plays, then the explanation if allowed, otherwise goodbye. Both
		// routes reach endGameRunnable with gameState at STOP_IF_CONTINUE_GAMEOVER.
		stopRevealRunnable = new Runnable() {
			@Override
			public void run() {
				blinkSelectedAnswer();
				String sound;
				if (chosenAnswer == currentQuestion.getT()) {
					sound = "sounds/mc/" + mcCode + "/true_2.mp3";
				} else {
					sound = "sounds/mc/" + mcCode + "/lose_" + currentQuestion.getT() + ".mp3";
				}
				FileDownloader.playSound(sound, mediaPlayer, false, MainActivity.this);
				if (FileDownloader.fileExists(cacheDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + "g.mp3")
						&& (adCounter == 10 || (int) remoteConfig.d("turn_off_resover").a() == 0)) {
					mainHandler.postDelayed(wrongExplanationRunnable, mediaPlayer.getDuration() + 300);
					return;
				}
				mainHandler.postDelayed(goodbyeRunnable, mediaPlayer.getDuration());
			}
		};

		logoShowsQuestionOpen = Boolean.TRUE;
		introStepDelay = 100;
		animOffset = 0;
		// 160 ms between ladder steps, the same value resetGame sets.
		ladderStepDelay = 160;
		playerKey = "";
		inAppSku = "ai.altp.phu.vipads";
		purchaseList = new ArrayList<>();

		// Tiêu thụ giao dịch gói VIP sau khi mua.
		purchaseListener = new l() {
			public void a(e_2 result, List<Purchase> purchases) {
				// Only a result code of 0 with a non-null list is handled. A purchaseState of 4 is
				// skipped; any other state, including the default of 1 when the key is absent,
				// goes on to the product check.
				if (result.a == 0 && purchases != null) {
					for (Purchase purchase : purchases) {
						int purchaseState = purchase.c.optInt("purchaseState", 1);
						int reason = 2;
						if ((purchaseState != 4 ? 1 : 2) == 1) {
							ArrayList<String> productIds = new ArrayList<>();
							// Product ids come from the 'productIds' array when present, otherwise
							// from a single 'productId'.
							if (purchase.c.has("productIds")) {
								JSONArray array = purchase.c.optJSONArray("productIds");
								if (array != null) {
									for (int index = 0; index < array.length(); index++) {
										productIds.add(array.optString(index));
									}
								}
							} else if (purchase.c.has("productId")) {
								productIds.add(purchase.c.optString("productId"));
							}
							if (productIds.contains(inAppSku)) {
								JSONObject json = purchase.c;
								// The token is read from 'token', falling back to 'purchaseToken'.
								String token = json.optString("token", json.optString("purchaseToken"));
								if (token == null) {
									throw new IllegalArgumentException("Purchase token must be set");
								}
								f_2 consumeParams = new f_2();
								consumeParams.a = token;
								ConsumeListener consumeListener = new ConsumeListener(MainActivity.this);
								d.b.a.a.b_2 client = (d.b.a.a.b_2) billingClient;
								e_2 consumeResult;
								// When client.a() is false, the result b0.g is logged and handed
								// to ConsumeListener at once. When client.g returns non-null, the
								// scheduled call carries the consume and the loop moves on;
								// otherwise client.d() becomes the result.
								if (!client.a()) {
									consumeResult = b0.g;
								} else {
									if (client.g(new d.b.a.a.p(client, consumeParams, consumeListener), 30000L,
											new d.b.a.a.q(client, consumeListener, consumeParams), client.b()) != null) {
										continue;
									}
									consumeResult = client.d();
									reason = 25;
								}
								client.h(z.a(reason, 4, consumeResult));
								consumeListener.a(consumeResult, consumeParams.a);
							}
						}
					}
				}
			}
		};

		// Third intro step: shows the audience icon and shakes the ready button 3500 ms later.
		introImage3Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						helpAudienceIcon.setVisibility(View.VISIBLE);
					}
				});
				mainHandler.postDelayed(introShakeRunnable, 3500L);
			}
		};

		introShakeRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						readyButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
					}
				});
			}
		};

		shakePlayButtonRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						playButton.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
					}
				});
			}
		};

		introImage2Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						helpCallIcon.setVisibility(View.VISIBLE);
					}
				});
				mainHandler.postDelayed(introImage3Runnable, 1300L);
			}
		};

		// First step of the help-icon intro, posted by highlightLevel15Runnable 1650 ms after it
		// runs. With the default ladder it lands at 6870 ms, the call icon at 7870 ms, the
		// audience icon at 9170 ms and the ready-button shake at 12670 ms.
		introImage1Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						help50Introduce.setVisibility(View.VISIBLE);
					}
				});
				mainHandler.postDelayed(introImage2Runnable, 1000L);
			}
		};

		// Last ladder step: level 15 stays lit for 500 ms before refreshScreenRunnable clears the
		// ladder, and the help-icon intro begins.
		highlightLevel15Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level15Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay + 400);
				mainHandler.postDelayed(introImage1Runnable, introStepDelay + 1550);
			}
		};

		// Milestone steps keep their label lit for introStepDelay + 400, which is 500 ms by
		// default.
		highlightLevel10Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level10Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay + 400);
			}
		};

		highlightLevel5Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level5Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay + 400);
			}
		};

		// Ordinary ladder steps light one label and clear the whole ladder introStepDelay (100 ms)
		// later, so the light appears to run up the ladder.
		highlightLevel1Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level1Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel2Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level2Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel3Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level3Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel4Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level4Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel5bRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level5Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel6Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level6Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel7Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level7Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel8Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level8Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel9Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level9Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel10bRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level10Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel11Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level11Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel12Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level12Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel13Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level13Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel14Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level14Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		highlightLevel15bRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level15Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay);
			}
		};

		// Returns every ladder label to its resting background, which is what ends each step's
		// flash.
		refreshScreenRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						resetRewardBackgrounds();
					}
				});
			}
		};
	}

    /**
     * Shows the temp question on flipper child 4. An empty questionData draws a level 6–11
     * question from the bundled altp.txt; otherwise questionData holds one '^'-separated question.
     * If no question is usable or the drawn one is the last one seen, startGame returns to the
     * menu. Once the question is shown, a 33-second QuestionTimeoutTimer starts, and any uncaught
     * failure falls back to the menu.
     */
    public void loadQuestion(String questionData) {
        // Set when no temp question can be shown and the normal game starts instead
        boolean startGameInstead = false;
        try {
            // Only the first call, made while tempLoadState is 0, runs; later calls just return to
            // the menu.
            if (tempLoadState != 0) {
                viewFlipper.setDisplayedChild(0);
                gameState = GameState.MAIN;
                return;
            }
            tempLoadState = 1;
            viewFlipper.setDisplayedChild(4);
            gameState = GameState.LOAD_TEMP;
            ivHaloTemp = findViewById(R.id.iv_halo_temp);
            tvQuestionTemp = findViewById(R.id.tv_question_temp);
            tempAnswerATextView = findViewById(R.id.tv_answer_a_temp);
            tempAnswerBTextView = findViewById(R.id.tv_answer_b_temp);
            tempAnswerCTextView = findViewById(R.id.tv_answer_c_temp);
            tempAnswerDTextView = findViewById(R.id.tv_answer_d_temp);
            tvTimesTemp = findViewById(R.id.tv_times_temp);
            llQuestionAnswer = findViewById(R.id.ll_question_answer_temp);
            tempRubyLayout = findViewById(R.id.ll_temp_review);
            tempRubyLabel = findViewById(R.id.tv_temp_review);
            tempRubyIcon3 = findViewById(R.id.iv_temp_review1);
            tempRubyIcon2 = findViewById(R.id.iv_temp_review2);
            tempRubyIcon1 = findViewById(R.id.iv_temp_review3);
            // The text size comes from the remote 'question_txt_size' value, the same one used for
            // the main question view.
            tvQuestionTemp.setTextSize((float) remoteConfig.d("question_txt_size").a());
            try {
                // The full-screen ad is preloaded only for the vi_vn locale with
                // 'show_ads_full_template' non-zero; startGame shows it after a temp win.
                if (language.equals("vi_vn") && (int) remoteConfig.d("show_ads_full_template").a() != 0) {
                    AdmobMannager.doLoadAdFull(adCounter, this);
                }
            } catch (Exception e) {}
            FileDownloader.startRotation(ivHaloTemp, 15000L);
            FileDownloader.playSound("sounds/bg15.mp3", mediaPlayer, true, this);
            updateTempRubyIcons();
            if (questionData.trim().equals("")) {

                questionList = new ArrayList<>();
                String fileData = FileDownloader.readAsset("altp.txt", this);
                if (fileData.trim().equals("") || !fileData.contains("}")) {
                    startGameInstead = true;
                } else {
                    // Records end with '}', fields are separated by '^'
                    String[] parts = fileData.split("\\}");

                    // Example record: 'id^snd^text^7^A^B^C^D^3^auth' gives a level-7 question with
                    // answer 3, and segment 1 is trimmed into SOUNDQUESTION. A record with a bad
                    // number or fewer than ten fields throws and is skipped.
                    for (int i = 0; i < parts.length; i++) {
                        if (parts[i].contains("^")) {
                            String[] segments = parts[i].split("\\^");

                            try {
                                // Keeps levels 6 to 11 only.
                                if (Integer.parseInt(segments[3].trim()) > 5 && Integer.parseInt(segments[3].trim()) < 12) {
                                    ALTP question = new ALTP(mcCode);
                                    question.setID(segments[0]);
                                    question.setSOUNDQUESTION(segments[1].trim());
                                    question.setQUESTION(segments[2].trim());
                                    question.setLEVEL(Integer.parseInt(segments[3].trim()));
                                    question.setA(segments[4]);
                                    question.setB(segments[5]);
                                    question.setC(segments[6]);
                                    question.setD(segments[7]);
                                    question.setT(Integer.parseInt(segments[8].trim()));
                                    question.setAUTHOR(segments[9]);
                                    questionList.add(question);
                                }
                            } catch (Exception ex) {

                            }
                        }
                    }

                    if (questionList.isEmpty()) {
                        startGameInstead = true;
                    } else {
                        // One random draw only: if it matches the stored 'idquestion', the round
                        // is skipped rather than redrawn.
                        tempQuestion = questionList.get(random.nextInt(questionList.size()));

                        if (gameState != GameState.LOAD_TEMP || TextUtils.equals(tempQuestion.getSOUNDQUESTION(), prefs.getString("idquestion", ""))) {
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

                            tvQuestionTemp.setText(tempQuestion.getQUESTION());
                            tempAnswerATextView.setText("🔹" + getString(R.string.a) + " " + tempQuestion.getA());
                            tempAnswerBTextView.setText("🔹" + getString(R.string.b) + " " + tempQuestion.getB());
                            tempAnswerCTextView.setText("🔹" + getString(R.string.c) + " " + tempQuestion.getC());
                            tempAnswerDTextView.setText("🔹" + getString(R.string.d) + " " + tempQuestion.getD());
                            // tempCorrectAnswer and the INGAME_TEMP state are set last, after the
                            // views are filled, so the temp tap handlers act only on a question
                            // that is fully shown.
                            tempCorrectAnswer = tempQuestion.getT();
                            gameState = GameState.INGAME_TEMP;
                        }
                    }
                }


            } else {
                try {
                    tempQuestion = new ALTP("bm");
                    // Launch-data form is id^question^A^B^C^D^answer, for example
                    // 'q1^text^A^B^C^D^2'. The id doubles as the sound id for the 'idquestion'
                    // check, and no level is set.
                    String[] parts = questionData.split("\\^");
                    tempQuestion.setID(parts[0]);
                    tempQuestion.setSOUNDQUESTION(parts[0]);
                    tempQuestion.setQUESTION(parts[1]);
                    tempQuestion.setA(parts[2]);
                    tempQuestion.setB(parts[3]);
                    tempQuestion.setC(parts[4]);
                    tempQuestion.setD(parts[5]);
                    tempQuestion.setT(Integer.parseInt(parts[6]));

                    if (gameState != GameState.LOAD_TEMP || TextUtils.equals(tempQuestion.getSOUNDQUESTION(), prefs.getString("idquestion", ""))) {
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

                        tvQuestionTemp.setText(tempQuestion.getQUESTION());
                        tempAnswerATextView.setText("🔹" + getString(R.string.a) + " " + tempQuestion.getA());
                        tempAnswerBTextView.setText("🔹" + getString(R.string.b) + " " + tempQuestion.getB());
                        tempAnswerCTextView.setText("🔹" + getString(R.string.c) + " " + tempQuestion.getC());
                        tempAnswerDTextView.setText("🔹" + getString(R.string.d) + " " + tempQuestion.getD());
                        tempCorrectAnswer = tempQuestion.getT();
                        gameState = GameState.INGAME_TEMP;

                    }


                } catch (Exception e) {

                    // A malformed string starts the game when this is the first load.
                    if (tempLoadState == 1) {
                        startGameInstead = true;
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {

            viewFlipper.setDisplayedChild(0);
            gameState = GameState.MAIN;
            return;
        }
        // If startGame itself throws, the menu is shown directly.
        if (startGameInstead) {
            try {
                startGame();
                return;
            } catch (Exception e) {}
            viewFlipper.setDisplayedChild(0);
            gameState = GameState.MAIN;
            return;
        }
        try {
            // 33000 ms with 1000 ms ticks; the temp tap handlers and onClickKetThuc cancel it.
            gameTimer = new QuestionTimeoutTimer(this, 33000L, 1000L);
            gameTimer.start();
        } catch (Exception e) {}
    }

    /**
     * Opens the profile dialog pre-filled from 'yourname', 'yoursdt' and 'yourbirth'. Behind the
     * dialog, flipper child 2 is filled with the all-time and monthly best levels and their dates.
     * The dialog's OK button hands the three fields to UserNameConfirmListener.
     */
    public void showRank() {
        gameState = GameState.RANK;
        FileDownloader.playSound("sounds/bg15.mp3", mediaPlayer, true, this);
        String savedName = prefs.getString("yourname", "");
        String savedPhone = prefs.getString("yoursdt", "");
        String savedBirth = prefs.getString("yourbirth", "");
        FileDownloader.activity = this;
        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_profile);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        EditText nameInput = dialog.findViewById(R.id.et_profile_name);
        EditText phoneInput = dialog.findViewById(R.id.et_profile_sdt);
        EditText birthInput = dialog.findViewById(R.id.et_profile_birth);

        nameInput.setText(savedName);
        phoneInput.setText(savedPhone);
        birthInput.setText(savedBirth);

        Button cancel = dialog.findViewById(R.id.btn_profile_cancel);
        cancel.setOnClickListener(new DismissDialogListener(dialog));
        Button ok = dialog.findViewById(R.id.btn_profile_ok);
        ok.setOnClickListener(new UserNameConfirmListener(nameInput, phoneInput, birthInput, dialog));
        dialog.show();
        viewFlipper.setDisplayedChild(2);
        profileName.setText(prefs.getString("yourname", "Vô Danh"));
        profileMax.setText(getString(R.string.levelmax) + " Câu " + maxLevel);
        // Stored dates use 'adam' as the separator; the display form uses '-', giving
        // day-month-year.
        profileMaxDate.setText("Ngày: " + bestDate.replace("adam", "-"));
        profileMaxDateMonth.setText("Ngày: " + bestDateMonth.replace("adam", "-"));
        profileMaxMonth.setText(getString(R.string.levelmaxmonth) + " Câu " + maxLevelMonth);
        // Up to three review icons are shown; larger counts use the "Nx" label
        try {
            // For example, 2 shows profileRubyIcon2 and profileRubyIcon3, and 5 shows only
            // profileRubyIcon1 plus the label "5x". A negative count also takes the default branch.
            switch (rubyCount) {
                case 0:
                    profileRubyLabel.setVisibility(View.GONE);
                    profileRubyIcon1.setVisibility(View.GONE);
                    profileRubyIcon2.setVisibility(View.GONE);
                    profileRubyIcon3.setVisibility(View.GONE);
                    break;
                case 1:
                    profileRubyLabel.setVisibility(View.GONE);
                    profileRubyIcon1.setVisibility(View.GONE);
                    profileRubyIcon2.setVisibility(View.GONE);
                    profileRubyIcon3.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    profileRubyLabel.setVisibility(View.GONE);
                    profileRubyIcon1.setVisibility(View.GONE);
                    profileRubyIcon2.setVisibility(View.VISIBLE);
                    profileRubyIcon3.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    profileRubyLabel.setVisibility(View.GONE);
                    profileRubyIcon1.setVisibility(View.VISIBLE);
                    profileRubyIcon2.setVisibility(View.VISIBLE);
                    profileRubyIcon3.setVisibility(View.VISIBLE);
                    break;
                default:
                    profileRubyLabel.setVisibility(View.VISIBLE);
                    profileRubyIcon1.setVisibility(View.VISIBLE);
                    profileRubyIcon2.setVisibility(View.GONE);
                    profileRubyIcon3.setVisibility(View.GONE);
                    profileRubyLabel.setText(rubyCount + "x");
                    break;
            }
        } catch (Exception e) {}
    }

    /**
     * Resume path used after 50:50. showAnswerDRunnable starts the timer from timeLimitSeconds,
     * while this one starts from the seconds already left.
     */
    public void startCountdown() {
        // remainingSeconds is in seconds and the product is computed as a long; for example,
        // 30 gives a 30000 ms timer ticking every second. Failures creating or starting the timer
        // are ignored.
        long millisInFuture = remainingSeconds * 1000L;
        try {
            answerTimer = new GameCountdownTimer(this, millisInFuture, 1000L);
            answerTimer.start();
        } catch (Exception e) {
        }
    }

    // Connects to the Play Billing service and, once connected, queries the details of the in-app product.
    public void setUpBillingClient() {
        // Each call builds a new client for the same listener and replaces billingClient;
        // onClickToInApp calls this on every visit to the in-app page.
        l listener = purchaseListener;
        int unavailableCode = 1;
        i pendingPurchases = new i(true, false, null);
        if (listener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        d.b.a.a.b_2 client;
        if (listener != null) {
            client = new d.b.a.a.b_2(pendingPurchases, this, listener);
        } else {
            client = new d.b.a.a.b_2(null, pendingPurchases, this);
        }
        billingClient = client;
        // Called with the setup result. On code 0 with a ready client, it queries details for the
        // single product inAppSku of type 'inapp', and ProductDetailsListener receives the
        // outcome; the failure paths inside that query pass an empty list.
        d.b.a.a.c_2 stateListener = new d.b.a.a.c_2() {
            public void a(e_2 billingResult) {
                if (billingResult.a == 0) {
                    MainActivity activity = MainActivity.this;
                    if (activity.billingClient.a()) {
                        m.a_2 paramsBuilder = new m.a_2();
                        m.b_2.a_2 productBuilder = new m.b_2.a_2();
                        String productId = productBuilder.a = activity.inAppSku;
                        productBuilder.b = "inapp";
                        if (productId == null) {
                            throw new IllegalArgumentException("Product id must be provided.");
                        }
                        if ("inapp" == null) {
                            throw new IllegalArgumentException("Product type must be provided.");
                        }
                        m.b_2 product = new m.b_2(productBuilder);
                        d.c.c.a.m<m.b_2> productList = new d.c.c.a.m<>(product);
                        if (productList.isEmpty()) {
                            throw new IllegalArgumentException("Product list cannot be empty.");
                        }
                        HashSet<String> productTypes = new HashSet<>();
                        Iterator<m.b_2> iterator = productList.iterator();
                        while (iterator.hasNext()) {
                            m.b_2 item = iterator.next();
                            // 'play_pass_subs' entries are not counted, and the remaining products
                            // must share one type; with one product the set has a single entry.
                            if (!"play_pass_subs".equals(item.b)) {
                                productTypes.add(item.b);
                            }
                        }
                        if (productTypes.size() > 1) {
                            throw new IllegalArgumentException("All products should be of the same product type.");
                        }
                        paramsBuilder.a = zzai.zzj(productList);
                        m params = new m(paramsBuilder);
                        d.b.a.a.b_2 queryClient = (d.b.a.a.b_2) activity.billingClient;
                        ProductDetailsListener detailsListener = new ProductDetailsListener(activity);
                        e_2 errorResult;
                        ArrayList<d.b.a.a.j> emptyList;
                        if (!queryClient.a()) {
                            errorResult = b0.g;
                            queryClient.h(z.a(2, 7, errorResult));
                            emptyList = new ArrayList<>();
                        } else {
                            if (queryClient.p) {
                                // Query runs asynchronously with a 30 second timeout.
                                if (queryClient.g(new r(queryClient, params, detailsListener), 30000L,
                                        new s(queryClient, detailsListener), queryClient.b()) == null) {
                                    e_2 submitResult = queryClient.d();
                                    queryClient.h(z.a(25, 7, submitResult));
                                    detailsListener.a(submitResult, new ArrayList<>());
                                }
                                return;
                            }
                            // Reached when queryClient.p is false: the 'not supported' result b0.l
                            // is logged and passed on with an empty list.
                            zzb.zzk("BillingClient", "Querying product details is not supported.");
                            errorResult = b0.l;
                            queryClient.h(z.a(20, 7, errorResult));
                            emptyList = new ArrayList<>();
                        }
                        detailsListener.a(errorResult, emptyList);
                    }
                }
            }
        };
        e_2 setupResult;
        // Setup runs only from state 0. State 1 (the 'already connecting' log) and state 3 (the
        // 'already closed' log) report failure to stateListener and return.
        if (!client.a()) {
            int failureCode;
            e_2 failureResult;
            if (client.a == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                failureCode = 37;
                failureResult = b0.c;
                client.h(z.a(failureCode, 6, failureResult));
                stateListener.a(failureResult);
                return;
            }
            if (client.a == 3) {
                zzb.zzk("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                failureCode = 38;
                failureResult = b0.g;
                client.h(z.a(failureCode, 6, failureResult));
                stateListener.a(failureResult);
                return;
            }
            // The client is set to 1 before binding, so an overlapping call reports 'already
            // connecting'; on any bind failure it goes back to 0.
            client.a = 1;
            zzb.zzj("BillingClient", "Starting in-app billing setup.");
            client.h = new x(client, stateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // The first service answering the bind intent is used, and only if it belongs to the
            // package named on the intent and has a class name. bindService is called with flag 1,
            // Context.BIND_AUTO_CREATE.
            List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName component = new ComponentName(packageName, serviceName);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", client.b);
                        // After a successful bind the method returns without calling stateListener
                        // here; the connection object x was built with stateListener.
                        if (client.e.bindService(bindIntent, client.h, 1)) {
                            zzb.zzj("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                        unavailableCode = 39;
                    } else {
                        zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                        unavailableCode = 40;
                    }
                }
            } else {
                unavailableCode = 41;
            }
            client.a = 0;
            zzb.zzj("BillingClient", "Billing service unavailable on device.");
            setupResult = b0.b;
            client.h(z.a(unavailableCode, 6, setupResult));
        } else {
            // An already connected client skips binding and reports b0.f straight away.
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.i(z.b(6));
            setupResult = b0.f;
        }
        stateListener.a(setupResult);
    }

    /**
     * Back is ignored on the game (1) and temp question (4) screens. It returns to the menu from
     * the profile (2) and in-app (3) pages, and on the menu a second press within 2000 ms is
     * needed to exit.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            // System.exit ends the whole process at once, without the usual activity lifecycle
            // callbacks.
            System.exit(0);
        } else {
            try {
                if ((viewFlipper.getDisplayedChild() != 1) && (viewFlipper.getDisplayedChild() != 4)) {
                    if ((viewFlipper.getDisplayedChild() != 2) && (viewFlipper.getDisplayedChild() != 3)) {
                        exitPending = true;
                        FileDownloader.playSound("sounds/ping.mp3", mediaPlayer, false, this);
                        Toast.makeText(this, getString(R.string.doubleclick), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exitPending = false;
                            }
                        }, 2000);
                    } else {
                        FileDownloader.playSound("sounds/ping.mp3", mediaPlayer, false, this);
                        gameState = GameState.MAIN;
                        viewFlipper.setDisplayedChild(0);
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    public void onClickExit_Game(View view) {
       // Ends the process directly; onPause and onDestroy do not run.
       try { System.exit(0);} catch (Exception ignored) { }
    }


    /**
     * Starts a game from the intro screen only. Clearing mainHandler cancels the ladder animation
     * and the intro chain, and resetHelpers restores all five helps before the first question.
     */
    public void onClickReady(View view) {
        try {
            if (gameState.equals(GameState.INTRODUCE)) {
                gameState = GameState.WAIT; currentLevel = 1; questionSoundPlayed = false;
                mainHandler.removeCallbacksAndMessages(null);
                mediaPlayer.stop();
                resetRewardBackgrounds();
                try {
                    help50Introduce.setVisibility(View.VISIBLE);
                    helpCallIcon.setVisibility(View.VISIBLE);
                    helpAudienceIcon.setVisibility(View.VISIBLE);
                    // Expert help and question change start hidden. stageBonusRunnable shows the
                    // expert icon after level 5, and nextQuestionRunnable shows the change button
                    // from level 2.
                    helpExpertIcon.setVisibility(View.GONE);
                    helpChangerLayout.setVisibility(View.GONE);
                    resetHelpers();
                } catch (Exception ignored) { }
                readyButton.setVisibility(View.GONE);
                countdownLabel.setVisibility(View.VISIBLE);
                answerA.setText("\uD83D\uDD39" + getString(R.string.a));
                answerB.setText("\uD83D\uDD39" + getString(R.string.b));
                answerC.setText("\uD83D\uDD39" + getString(R.string.c));
                answerD.setText("\uD83D\uDD39" + getString(R.string.d));
                FileDownloader.playSound("sounds/mc/" + mcCode + "/gofind_quick.mp3", mediaPlayer, false, this);
                // Both delays use the duration mediaPlayer reports after the intro clip starts.
                // The help runnable fires 4000 ms after showQuestionLayoutRunnable.
                mainHandler.postDelayed(showQuestionLayoutRunnable, mediaPlayer.getDuration());
                mainHandler.postDelayed(preloadQuestionsRunnable, mediaPlayer.getDuration() + 4000);
                // Help side panels are hidden when the screen width in dp is below the remote
                // "metrics_size" value.
                if ( screenWidthDp < (float) remoteConfig.d("metrics_size").a()) {
                    levelLayout.setVisibility(View.GONE);
                    levelLayoutVirtual.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception ignored) { }
    }

    /**
     * Enters the intro screen from the menu: stage lights off, plain logo on, rule clip and ladder
     * animation started.
     */
    public void onClickToIntroduce(View view) {
        try {
            if (gameState.equals(GameState.MAIN)) {
                mainHandler.removeCallbacksAndMessages(null);
                gameState = GameState.INTRODUCE;
                viewFlipper.setDisplayedChild(1);
                stageLightLayout.setVisibility(View.VISIBLE);
                lightLeftImage.clearAnimation();
                lightRightImage.clearAnimation();
                lightLeftImage.setVisibility(View.GONE);
                lightRightImage.setVisibility(View.GONE);
                stageLayoutLogo.setVisibility(View.VISIBLE);
                stageLayoutGsx.setVisibility(View.GONE);
                stageLayoutLvs.setVisibility(View.GONE);
                stageLayoutPd.setVisibility(View.GONE);
                playRuleAndScheduleSteps();
                // The remote toast shows for 13000 ms, and only while the best level
                // (maxLevel) is below 3.
                if ((int) remoteConfig.d("alow_show_toas_loi").a() != 0 && maxLevel < 3) {
                    String message = remoteConfig.c("toas_loi");
                    ToastMaker.makeText(this, message, 13000, false, 0).show();
                }
                try {
                    RequestCreator request;
                    // A 'bg_ingame_type' of 1 picks bg_1 as the game background; any other value
                    // uses bg_main_game. Both use the same fallback image.
                    if ((int) remoteConfig.d("bg_ingame_type").a() == 1) {
                        request = Picasso.get().load(R.drawable.bg_1);
                        request.placeholder(R.drawable.bg_main_game_duphong);
                        request.error(R.drawable.bg_main_game_duphong);
                        request.fit();
                        request.centerCrop();
                    } else {
                        request = Picasso.get().load(R.drawable.bg_main_game);
                        request.placeholder(R.drawable.bg_main_game_duphong);
                        request.error(R.drawable.bg_main_game_duphong);
                        request.fit();
                        request.centerCrop();
                    }
                    request.into(backgroundImage, null);
                } catch (Exception ignored) { }
                // The intro ad needs a non-zero 'show_ads_full_intro', the vi_vn locale and a best
                // level above 5; the remote value also serves as the Random.nextInt bound passed
                // along.
                if ((int) remoteConfig.d("show_ads_full_intro").a() != 0 && language.equals("vi_vn") && maxLevel > 5) {
                    AdmobMannager.doShowAdFullInTro(adCounter,
                            random.nextInt((int) remoteConfig.d("show_ads_full_intro").a()), this);
                }
            }
        }
        catch (Exception ignored) { }
    }

    @Override
    public void onResume() {
        super.onResume();
        activityPaused = false;
        if ((int) remoteConfig.d("die_app").a() == 10) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.c("link_link"))));
        }
        // rewardVideoState 2 marks a pending ad reward. It is reset to 0 first, so the reward
        // animation plays once per reward even if onResume runs again.
        if (rewardVideoState.intValue() == 2) {
            rewardVideoState=0;
            // The amount shown is the remote 'number_rupy_ads' value; this method does not change
            // rubyCount.
            int rewardAmount = (int) remoteConfig.d("number_rupy_ads").a();
            try {
                rewardText.setText("+" + rewardAmount);
                FileDownloader.playSound("sounds/k_win.mp3", mediaPlayer, false, this);
                itemRubyLayout.setVisibility(View.VISIBLE);
                itemRuby1.startAnimation(blinkAnimation);
                itemRuby2.startAnimation(blinkAnimation);
                itemRuby3.startAnimation(blinkAnimation);
                itemRuby4.startAnimation(blinkAnimation);
                itemRuby5.startAnimation(blinkAnimation);
                rewardText.startAnimation(blinkAnimation);
                // The reward overlay is hidden by hideRubyItemTask after 1300 ms.
                mainHandler.postDelayed(hideRubyItemTask, 1300);
            }
            catch (Exception ignored) { }
        }
    }

    /**
     * Draws a random question for the level and host. Used ids come from
     * 'chonlock<level><mcCode>', and for levels 13 to 15 with a host other than gsx no filtering
     * is done. If fewer than 3 unused questions remain, the used list resets to '+' and all of the
     * level's questions return; for example, 10 questions with 8 used leave 2, so all 10 come
     * back.
     */
    public ALTP pickQuestion(int level){
        ALTP question = new ALTP(mcCode);
        candidateQuestions = new ArrayList<>();
        availableQuestions = new ArrayList<>();

        if (allQuestions.size()>0){
            for (int i = 0; i < allQuestions.size(); i++) {
                try {
                    if (allQuestions.get(i).getAUTHOR().equals(mcCode) && allQuestions.get(i).getLEVEL()==level){
                        candidateQuestions.add(allQuestions.get(i));
                        availableQuestions.add(allQuestions.get(i));
                    }
                } catch (Exception ignored){ } }
        }
        usedQuestionIds = prefs.getString("chonlock"+level+ mcCode,"+");
        if (!usedQuestionIds.equals("+")  && (level < 13 || mcCode.trim().equals("gsx"))) {
            // Skip questions already used at this level; start over when fewer than 3 remain.
            for (int i = 0; i < candidateQuestions.size(); i++) {
                if(usedQuestionIds.contains("+"+ candidateQuestions.get(i).getID().trim()+ "+")){
                    // Stepping i back after remove() keeps the element that slid into this
                    // position from being skipped.
                    candidateQuestions.remove(i);
                    i--;
                }
            }
            if (candidateQuestions.size() < 3){
                candidateQuestions = new ArrayList<>();
                for (int i = 0; i < availableQuestions.size(); i++) {
                    candidateQuestions.add(availableQuestions.get(i));
                }
                usedQuestionIds = "+";
                prefsEditor.putString("chonlock"+level+ mcCode, usedQuestionIds);
                prefsEditor.commit();
            }
        }

        try {
            if (candidateQuestions.size() > 0) {
                // drawnQuestionIndex keeps the index in candidateQuestions of the question drawn here.
                drawnQuestionIndex = random.nextInt(candidateQuestions.size());
                question = candidateQuestions.get(drawnQuestionIndex);
            } else {
                // When there is no question for this level and host, an empty ALTP for the host is
                // returned.
                question = new ALTP(mcCode);
            }
        }catch (Exception e){
            question = new ALTP(mcCode);
        }

        // If no read-aloud clip exists for the pick, QuestionSoundTask is started on its own
        // thread with the sound id and level.
        if (!FileDownloader.fileExists(customSoundDir + "/" + mcCode + "/" + question.getSOUNDQUESTION() + ".mp3")) {
            if (!FileDownloader.assetExists(this, "sounds/questions_"+ mcCode+"/"+question.getSOUNDQUESTION() + ".mp3")) {
                new Thread(new QuestionSoundTask(this, question.getSOUNDQUESTION(), question.getLEVEL())).start();
            }
        }
        return question;
    }

    /**
     * Returns to the menu after a game. It clears ladder animations, restores views and helps,
     * makes nextGameFirstQuestion current at level 1 and prefetches again.
     */
    public void resetToMainScreen(){
        try {
            level15Label.clearAnimation(); level14Label.clearAnimation(); level13Label.clearAnimation(); level12Label.clearAnimation(); level11Label.clearAnimation();
            level10Label.clearAnimation(); level9Label.clearAnimation(); level8Label.clearAnimation(); level7Label.clearAnimation(); level6Label.clearAnimation();
            level5Label.clearAnimation(); level4Label.clearAnimation();   level3Label.clearAnimation();  level2Label.clearAnimation();
            level1Label.clearAnimation();
            levelLayout.setVisibility(View.VISIBLE);
            levelLayoutVirtual.setVisibility(View.VISIBLE);
            resetQuestionViews();
            resetRewardBackgrounds();
            resetHelpers();
            countdownLabel.setVisibility(View.GONE);
            readyButton.setVisibility(View.VISIBLE);
            help50Introduce.setVisibility(View.GONE);
            helpCallIcon.setVisibility(View.GONE);
            helpAudienceIcon.setVisibility(View.GONE);
            helpExpertIcon.setVisibility(View.GONE);
            helpChangerLayout.setVisibility(View.GONE);
            questionLayout.setVisibility(View.GONE);
            stopGameButton.setVisibility(View.GONE);
            gameState = GameState.MAIN;
            // The next game starts from nextGameFirstQuestion and level 1, and the screen returns to
            // flipper child 0.
            currentQuestion =nextGameFirstQuestion;
            currentLevel=1;
            prepareQuestions(2);
            viewFlipper.setDisplayedChild(0);
            FileDownloader.playSound("sounds/mc/" + mcCode + "/batdauvaogame.mp3", mediaPlayer, false, this);
            // The play button shakes a third of the way into the greeting clip, the same timing
            // startGame and onCreate use.
            mainHandler.postDelayed(shakePlayButtonRunnable, mediaPlayer.getDuration()/3);
            // The rating dialog needs a monthly best above level 4, rateAppCount still at 0 and a
            // 1-in-5 draw; showing it also sets gameState to RATE_APP.
            if (maxLevelMonth>4) {
                if (rateAppCount==0) {
                    if (random.nextInt(5) == 0) {
                        try {
                            gameState = GameState.RATE_APP;
                            FileDownloader.showRateDialog(this,getString(R.string.app_name),(getString(R.string.rate)),"", "");
                            rateAppCount = 1;
                        } catch (Exception ignored) { }
                    }
                }
            }
            AdmobMannager.doLoadAdFull(adCounter,this);
        }
        catch (Exception ignored) { }
    }

	// Độ trễ giữa các đáp án: chậm hơn khi có đọc câu hỏi.
	private long answerDelay() {
		// questionSoundPlayed is unboxed here and is set by showQuestionRunnable, which must
		// run first. With read-aloud, A to D take three gaps: 3 × 1900 = 5700 ms above level 5.
		if (questionSoundPlayed) {
			// With read-aloud at level 5 or below, the gaps are 1300 ms, so A to D take 3900 ms;
			// without a clip the gaps are 500 ms, 1500 ms in all.
			if (currentQuestion.getLEVEL() <= 5) {
				return 1300L;
			}
			return 1900L;
		}
		return 500L;
	}

    /**
     * Highlights the correct option from currentQuestion.getT(), not the one the player chose; any
     * value other than 1, 2 or 3 lands on D. The work runs on the UI thread, so handler tasks can
     * call this directly.
     */
    public void blinkSelectedAnswer() {
        runOnUiThread(() -> {
            int t = currentQuestion.getT();
            switch (t) {
                case 1:
                    answerA.setBackgroundResource(R.drawable.q_b);
                    answerA.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
                    break;
                case 2:
                    answerB.setBackgroundResource(R.drawable.q_b);
                    answerB.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
                    break;
                case 3:
                    answerC.setBackgroundResource(R.drawable.q_b);
                    answerC.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
                    break;
                default:
                    answerD.setBackgroundResource(R.drawable.q_b);
                    answerD.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
                    break;
            }
        });
    }

    /**
     * A failing view stops the update silently; when the switch completes, ingameRubyLabel gets
     * the plain count.
     */
    public void updateMainRubyIcons() {
        try {
            // 0 to 3 show that many icons. Any other count, including a negative one, shows a
            // single shaking icon plus a blinking "Nx" label.
            switch (rubyCount) {
                case 0:
                    mainRubyLabel.setVisibility(View.GONE);
                    mainRubyIcon3.setVisibility(View.GONE);
                    mainRubyIcon2.setVisibility(View.GONE);
                    mainRubyIcon1.setVisibility(View.GONE);
                    break;
                case 1:
                    mainRubyLabel.setVisibility(View.GONE);
                    mainRubyIcon3.setVisibility(View.GONE);
                    mainRubyIcon2.setVisibility(View.GONE);
                    mainRubyIcon1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mainRubyLabel.setVisibility(View.GONE);
                    mainRubyIcon3.setVisibility(View.GONE);
                    mainRubyIcon2.setVisibility(View.VISIBLE);
                    mainRubyIcon1.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mainRubyLabel.setVisibility(View.GONE);
                    mainRubyIcon3.setVisibility(View.VISIBLE);
                    mainRubyIcon2.setVisibility(View.VISIBLE);
                    mainRubyIcon1.setVisibility(View.VISIBLE);
                    break;
                default:
                    mainRubyLabel.setVisibility(View.VISIBLE);
                    mainRubyIcon3.setVisibility(View.VISIBLE);
                    mainRubyIcon2.setVisibility(View.GONE);
                    mainRubyIcon1.setVisibility(View.GONE);
                    mainRubyLabel.setText(rubyCount + "x");
                    mainRubyLabel.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink));
                    mainRubyIcon3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    break;
            }
            ingameRubyLabel.setText("" + rubyCount);
        } catch (Exception e) {
        }
    }



    /**
     * Called by loadQuestion as the temp screen opens and by tempRoundEndTask after a win may have
     * raised rubyCount.
     */
    public void updateTempRubyIcons() {
        // Same mapping as updateMainRubyIcons, but with no animation and no error handling.
        switch (rubyCount) {
            case 0:
                tempRubyLabel.setVisibility(View.GONE);
                tempRubyIcon3.setVisibility(View.GONE);
                tempRubyIcon2.setVisibility(View.GONE);
                tempRubyIcon1.setVisibility(View.GONE);
                break;
            case 1:
                tempRubyLabel.setVisibility(View.GONE);
                tempRubyIcon3.setVisibility(View.GONE);
                tempRubyIcon2.setVisibility(View.GONE);
                tempRubyIcon1.setVisibility(View.VISIBLE);
                break;
            case 2:
                tempRubyLabel.setVisibility(View.GONE);
                tempRubyIcon3.setVisibility(View.GONE);
                tempRubyIcon2.setVisibility(View.VISIBLE);
                tempRubyIcon1.setVisibility(View.VISIBLE);
                break;
            case 3:
                tempRubyLabel.setVisibility(View.GONE);
                tempRubyIcon3.setVisibility(View.VISIBLE);
                tempRubyIcon2.setVisibility(View.VISIBLE);
                tempRubyIcon1.setVisibility(View.VISIBLE);
                break;
            default:
                tempRubyLabel.setVisibility(View.VISIBLE);
                tempRubyIcon3.setVisibility(View.VISIBLE);
                tempRubyIcon2.setVisibility(View.GONE);
                tempRubyIcon1.setVisibility(View.GONE);
                tempRubyLabel.setText(rubyCount + "x");
                break;
        }
    }

    /**
     * Type 0 refills only nextGameFirstQuestion (the level-1 question). Type 1 fetches only the next-level
     * question and a second question for the current level. Any other value does both. At level 15
     * no next-level question is fetched, and nextQuestion keeps its old value.
     */
    public void prepareQuestions(int type) {
        // Each pickQuestion call may start a QuestionSoundTask thread, so type 2 can start up to
        // three at once.
        if (type == 1) {
            int level = currentLevel;
            if (level < 15) {
                // The next-level question is drawn before the swap question, and each draw applies
                // its own level's used-id filter.
                nextQuestion = pickQuestion(level + 1);
                swapQuestion = pickQuestion(currentLevel);
            }
        } else {
            if (type != 0) {
                int level = currentLevel;
                if (level < 15) {
                    nextQuestion = pickQuestion(level + 1);
                    swapQuestion = pickQuestion(currentLevel);
                }
            }
            nextGameFirstQuestion = pickQuestion(1);
        }
    }

    /**
     * Milestones 5, 10 and 15 rest on btn_special and the other levels on btn_reward; any
     * btn_reached background set elsewhere is undone here.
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


    /**
     * Each download starter runs its task on a new thread. onCreate calls these both directly and,
     * in the remote callback, from inside another new thread.
     */
    public void startAvatarDownload() {
        new Thread(new AvatarDownloadTask(this)).start();
    }

    public void startBmDownload() {
        new Thread(new BmDownloadTask(this)).start();
    }

    public void startGsxDownload() {
        new Thread(new GsxDownloadTask(this)).start();
    }

    public void startLvsDownload() {
        new Thread(new LvsDownloadTask(this)).start();
    }

    public void startPdDownload() {
        new Thread(new PdDownloadTask(this)).start();
    }

    /**
     * Downloads <name>.mp3 from the host's remote 'http_domain_<mcCode>' base into
     * filesDir/soundsresove/<mcCode>. When cacheDir is empty it becomes filesDir/soundsresove and
     * is saved as 'modeurlresove', so a file saved as N is later found at cacheDir/<mcCode>/N.mp3,
     * the form checkAnswerRunnable looks for with N ending in 'g'. Errors are ignored.
     */
    public void downloadSound(String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String downloadURL = remoteConfig.c("http_domain_" + mcCode) + "/sounds/" + mcCode + "/" + name + ".mp3";
                    File soundsFolder = new File(getApplicationContext().getFilesDir().getPath(), "soundsresove/" + mcCode);
                    if (!soundsFolder.exists()) {
                        soundsFolder.mkdirs();
                    }
                    FileDownloader.download(downloadURL, soundsFolder.toString(), "");
                    if (cacheDir.trim().equals("")) {
                        String strFolder = soundsFolder.getPath();
                        // Cuts off the last path segment, the host folder, to get the shared
                        // parent folder.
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
        new Thread(new QuestionLoader(this)).start();
    }

    // Plays the rules and lights up the prize ladder one step at a time.
    public void playRuleAndScheduleSteps() {
        // The rule clip and the ladder run side by side; the ladder delays do not depend on the
        // clip's length.
        FileDownloader.playSound("sounds/mc/" + mcCode + "/rule.mp3", this.mediaPlayer, false, this);
        resetRewardBackgrounds();
        // animOffset is overwritten here, so the value resetGame put in it has no effect on the
        // timing; ladderStepDelay is the only spacing input.
        this.animOffset = 500;
        mainHandler.postDelayed(this.highlightLevel1Runnable, 500L);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel2Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel3Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel4Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel5bRunnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel6Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel7Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel8Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel9Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel10bRunnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel11Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel12Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel13Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel14Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay;
        mainHandler.postDelayed(this.highlightLevel15bRunnable, this.animOffset);
        // With ladderStepDelay at 160, as set by resetGame, the steps land at 500, 660, 820 … 2740 ms,
        // then 4100 ms (an extra 1200), 4660 ms and 5220 ms (an extra 400 each). Every delay is
        // measured from this call, not from the previous step, so animOffset is a running total
        // and the order of these additions fixes the order on screen.
        this.animOffset += this.ladderStepDelay + 1200;
        mainHandler.postDelayed(this.highlightLevel5Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay + 400;
        mainHandler.postDelayed(this.highlightLevel10Runnable, this.animOffset);
        this.animOffset += this.ladderStepDelay + 400;
        mainHandler.postDelayed(this.highlightLevel15Runnable, this.animOffset);
    }

    public void setupTabs() {
        try {
            // Calendar.MONTH is zero-based, so March yields "3adam" followed by the four-digit year.
            SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager(), (this.calendar.get(Calendar.MONTH) + 1) + "adam" + this.calendar.get(Calendar.YEAR));
            ViewPager viewPager = findViewById(R.id.view_pager);
            viewPager.setAdapter(sectionsPagerAdapter);
            ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        } catch (Exception ignored) {
        }
    }

    public void playPingSound() {
        FileDownloader.playSound("sounds/ping.mp3", this.mediaPlayer, false, this);
    }

    public void playHelpSound(int type) {
        // Picks one of four variants at random, for example sounds/trogiup_3_2.mp3 for type 2.
        FileDownloader.playSound("sounds/trogiup_" + (this.random.nextInt(4) + 1) + "_" + type + ".mp3", this.mediaPlayer, false, this);
    }

    public void playStartSound() {
        // Level 1 plays the alternate start_cau_1b clip half the time; every other case plays
        // start_cau<level>.
        if (this.currentLevel == 1) {
            if (this.random.nextInt(2) == 0) {
                FileDownloader.playSound("sounds/mc/" + this.mcCode + "/start_cau_1b.mp3", this.mediaPlayer, false, this);
                return;
            }
        }
        FileDownloader.playSound("sounds/mc/" + this.mcCode + "/start_cau" + this.currentLevel + ".mp3", this.mediaPlayer, false, this);
    }

    public void startLogoBlinkTimer(long time) {
        try {
            // Ticks every 8000 ms. Each tick flips logoShowsQuestionOpen and swaps mainLogoImage between
            // question_open and oktrue; the finish always leaves oktrue. Any earlier timer in
            // logoBlinkTimer is replaced here but not cancelled.
            this.logoBlinkTimer = new CountDownTimer(time, 8000) {
                // onTick fires once right after start, so the 1800000 ms run started in onCreate
                // gives about 225 swaps, one every 8000 ms.
                @Override
                public void onTick(long millisUntilFinished) {
                    if (MainActivity.this.logoShowsQuestionOpen) {
                        MainActivity.this.logoShowsQuestionOpen = false;
                        MainActivity.this.mainLogoImage.setImageResource(R.drawable.oktrue);
                        return;
                    }
                    MainActivity.this.logoShowsQuestionOpen = true;
                    MainActivity.this.mainLogoImage.setImageResource(R.drawable.question_open);
                }

                @Override
                public void onFinish() {
                    MainActivity.this.mainLogoImage.setImageResource(R.drawable.oktrue);
                }
            }.start();
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the intro state in place: ladder and helps reset, stage logo shown, level-1
     * question made current, then the rule clip and ladder animation replayed.
     */
    public void resetGame() {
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
            this.levelLayout.setVisibility(View.VISIBLE);
            this.levelLayoutVirtual.setVisibility(View.VISIBLE);
            resetQuestionViews();
            resetRewardBackgrounds();
            resetHelpers();
            this.countdownLabel.setVisibility(View.GONE);
            this.stageLightLayout.setVisibility(View.VISIBLE);
            this.lightLeftImage.clearAnimation();
            this.lightRightImage.clearAnimation();
            this.lightLeftImage.setVisibility(View.GONE);
            this.lightRightImage.setVisibility(View.GONE);
            this.stageLayoutLogo.setVisibility(View.VISIBLE);
            this.stageLayoutGsx.setVisibility(View.GONE);
            this.stageLayoutLvs.setVisibility(View.GONE);
            this.stageLayoutPd.setVisibility(View.GONE);
            this.readyButton.setVisibility(View.VISIBLE);
            this.help50Introduce.setVisibility(View.GONE);
            this.helpCallIcon.setVisibility(View.GONE);
            this.helpAudienceIcon.setVisibility(View.GONE);
            this.helpExpertIcon.setVisibility(View.GONE);
            this.helpChangerLayout.setVisibility(View.GONE);
            this.questionLayout.setVisibility(View.GONE);
            this.stopGameButton.setVisibility(View.GONE);
            gameState = GameState.INTRODUCE;
            // Order matters: the level-1 question was prefetched into nextGameFirstQuestion by the previous
            // prepareQuestions call, and currentLevel must be 1 before prepareQuestions(2) so that
            // it fetches level 2 as the next question and refills nextGameFirstQuestion for the following
            // reset.
            this.currentQuestion = this.nextGameFirstQuestion;
            this.currentLevel = 1;
            prepareQuestions(2);
            // introStepDelay, animOffset and ladderStepDelay go back to their constructor values
            // before the ladder is scheduled.
            this.introStepDelay = 100;
            this.animOffset = 0;
            this.ladderStepDelay = 160;
            playRuleAndScheduleSteps();
            AdmobMannager.doLoadAdFull(this.adCounter, this);
        } catch (Exception e) {
        }
    }

    /**
     * Restores all five helps to available with their normal icons and reprices the question
     * change: rubyCount below 200 reads 'ruby_changer', 200 or more reads 'ruby_changer_large'.
     */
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
            if (this.rubyCount < 200) {
                this.changerCost = (int) this.remoteConfig.d("ruby_changer").a();
            } else {
                this.changerCost = (int) this.remoteConfig.d("ruby_changer_large").a();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears the board for the next question: plain answer backgrounds, letter-only answers, an
     * empty question and the full time limit in white on the clock.
     */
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
            this.countdownLabel.setText("⏰ " + this.timeLimitSeconds);
            this.countdownLabel.setTextColor(Color.WHITE);
            this.countdownLabel.clearAnimation();
            // Static, so clearing it here resets the flag for every instance of this activity.
            lifelineUsed = false;
        } catch (Exception ignored) {
        }
    }

    public void toggleRewardVideoPanel() {
        // Opens the reward panel when rewardVideoState is 0. From any other state it hides the
        // panel and brings the host image back with a zoom, leaving the state as it is.
        this.hostImage.clearAnimation();
        // rewardVideoState must be non-null, because == 0 unboxes it. Opening sets it to 1.
        if (this.rewardVideoState == 0) {
            this.rewardVideoPanel.setVisibility(View.VISIBLE);
            this.hostImage.setVisibility(View.GONE);
            this.rewardVideoState = 1;
            return;
        }
        this.rewardVideoPanel.setVisibility(View.GONE);
        this.hostImage.setVisibility(View.VISIBLE);
        this.hostImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomplus));
    }

    /**
     * Turns each help flag into its normal or _disable icon, replacing any _active icon a help tap
     * set.
     */
    public void updateHelpIcons() {
        try {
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
     * Lights levels 1 to 5, plus 6 to 10 when level is 10; any other value lights only 1 to 5.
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
     * Converts the screen size to dp (pixels divided by density, so 720 px at density 2.0 is 360
     * dp) and shrinks controls on narrow or short screens. Sizes go back to pixels with
     * applyDimension, so 190 dp becomes 380 px at density 2.0.
     */
    public void adjustLayoutForScreen() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float density = displayMetrics.density;
            int screenWidthPixels = displayMetrics.widthPixels;
            int screenHeightPixels = displayMetrics.heightPixels;
            screenWidthDp = screenWidthPixels / density;
            screenHeightDp = screenHeightPixels / density;


            float minWidthDp = (float) remoteConfig.d("metrics_size").a();

            // The width limit is the remote 'metrics_size' value, the same one onClickReady
            // compares to hide levelLayout and levelLayoutVirtual.
            if (screenWidthDp < minWidthDp) {

                int dpToPixels190 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 190, getResources().getDisplayMetrics());
                playButton.getLayoutParams().width = dpToPixels190;
                int dpToPixelsHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics());
                playButton.getLayoutParams().height = dpToPixelsHeight;
                // Text sizes are set in pixels computed from dp, so the 9 dp size does not follow
                // the user's font scale.
                float dpToPixels9 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
                playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPixels9);

                readyButton.getLayoutParams().width = dpToPixels190;
                readyButton.getLayoutParams().height = dpToPixelsHeight;
                readyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPixels9);

                int dpToPixels40 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
                exitButton.getLayoutParams().width = dpToPixels40;
                exitButton.getLayoutParams().height = dpToPixels40;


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
                stopGameButton.getLayoutParams().width = dpToPixels43;
                stopGameButton.getLayoutParams().height = dpToPixels43;

                countdownLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPixels9);


            }

            // Short screens, under 411 dp tall, get smaller stage logos and 35 dp answer rows.
            // This check runs independently of the width check above.
            if (screenHeightDp < 411) {

                int dpToPixels135 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135, getResources().getDisplayMetrics());
                stageLogoGsx.getLayoutParams().width = dpToPixels135;
                int dpToPixels150 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
                stageLogoGsx.getLayoutParams().height = dpToPixels150;

                int dpToPixels59 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 59, getResources().getDisplayMetrics());
                stageLogoLvs.getLayoutParams().width = dpToPixels59;
                stageLogoLvs.getLayoutParams().height = dpToPixels150;

                int dpToPixels83 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83, getResources().getDisplayMetrics());
                stageLogoPd.getLayoutParams().width = dpToPixels83;
                stageLogoPd.getLayoutParams().height = dpToPixels150;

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

    /**
     * Main-game tap on A. Below level 8 the answer is checked after 1500 ms; from level 8 the
     * host's confirmation clips run first, starting after 1100 ms. In STOP_IF_CONTINUE the timer
     * is left alone and the stop reveal runs after 1500 ms.
     */
    public void onClickAnswer_A(View view) {
        try {
            // Gắn đáp án theo biến chosenAnswer
            if (gameState == GameState.INGAME) {
                chosenAnswer = 1;
                // chosenAnswer is overwritten before the hidden check, so a tap on a hidden
                // option returns with chosenAnswer already set to that option. Options removed by
                // 50:50 sit in hiddenOptions as 1 to 4 and cannot be picked.
                if (hiddenOptions.contains(chosenAnswer)) {
                    return;
                }
                gameState = GameState.WAIT;
                answerTimer.cancel();
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                answerA.setBackgroundResource(R.drawable.q_a);
                stopGameButton.setVisibility(View.GONE);

                if (currentLevel < 8) {
                    mainHandler.postDelayed(checkAnswerRunnable, 1500);
                } else {
                    mainHandler.postDelayed(answerResultRunnable, 1100);
                }
                // Clearing hiddenOptions after the pick gives the next question all four options
                // again.
                hiddenOptions.clear();

            } else if (gameState == GameState.STOP_IF_CONTINUE) {
                chosenAnswer = 1;
                if (hiddenOptions.contains(chosenAnswer)) {
                    return;
                }
                gameState = GameState.STOP_IF_CONTINUE_GAMEOVER;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                answerA.setBackgroundResource(R.drawable.q_a);
                stopGameButton.setVisibility(View.GONE);

                mainHandler.postDelayed(stopRevealRunnable, 1500);
                hiddenOptions.clear();
            } else {
                return;
            }
            // Reached only when one of the two branches ran. Ignored taps return earlier and leave
            // keptAnswers as it was.
            keptAnswers.clear();
        } catch (Exception e) {
        }

    }

    /**
     * Temp-round tap on A; gameTimer is the QuestionTimeoutTimer from loadQuestion. Any failure,
     * including a null timer, falls back to startGame.
     */
    public void onClickAnswer_A_Temp(View view) {
        try {
            if (gameState == GameState.INGAME_TEMP) {
                gameTimer.cancel();
                gameState = GameState.WAIT_TEMP;
                // Temp mode records the tap in selectedAnswer, not chosenAnswer.
                // answerRevealRunnable reads it after 1500 ms.
                selectedAnswer = 1;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                tempAnswerATextView.setBackgroundResource(R.drawable.q_a);
                mainHandler.postDelayed(answerRevealRunnable, 1500);
            }
        } catch (Exception e) {
            startGame();
        }
    }

    /**
     * Same flow as onClickAnswer_A, with option 2 and answerB.
     */
    public void onClickAnswer_B(View view) {
        try {

            if (gameState == GameState.INGAME) {
                chosenAnswer = 2;
                if (hiddenOptions.contains(chosenAnswer)) {
                    return;
                }
                gameState = GameState.WAIT;
                answerTimer.cancel();
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                answerB.setBackgroundResource(R.drawable.q_a);
                stopGameButton.setVisibility(View.GONE);

                if (currentLevel < 8) {
                    mainHandler.postDelayed(checkAnswerRunnable, 1500);
                } else {
                    mainHandler.postDelayed(answerResultRunnable, 1100);
                }
                hiddenOptions.clear();

            } else if (gameState == GameState.STOP_IF_CONTINUE) {
                chosenAnswer = 2;
                if (hiddenOptions.contains(chosenAnswer)) {
                    return;
                }
                gameState = GameState.STOP_IF_CONTINUE_GAMEOVER;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                answerB.setBackgroundResource(R.drawable.q_a);
                stopGameButton.setVisibility(View.GONE);

                mainHandler.postDelayed(stopRevealRunnable, 1500);
                hiddenOptions.clear();
            } else {
                return;
            }
            keptAnswers.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Same as onClickAnswer_A_Temp, with option 2 and the B view.
     */
    public void onClickAnswer_B_Temp(View view) {
        try {
            if (gameState == GameState.INGAME_TEMP) {
                gameTimer.cancel();
                gameState = GameState.WAIT_TEMP;
                selectedAnswer = 2;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                tempAnswerBTextView.setBackgroundResource(R.drawable.q_a);
                mainHandler.postDelayed(answerRevealRunnable, 1500);
            }
        } catch (Exception e) {
            startGame();
        }
    }

    /**
     * Same flow as onClickAnswer_A, with option 3 and answerC.
     */
    public void onClickAnswer_C(View view) {
        try {
            if (gameState == GameState.INGAME) {
                chosenAnswer = 3;
                if (hiddenOptions.contains(chosenAnswer)) {
                    return;
                }
                gameState = GameState.WAIT;
                answerTimer.cancel();
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                answerC.setBackgroundResource(R.drawable.q_a);
                stopGameButton.setVisibility(View.GONE);

                if (currentLevel < 8) {
                    mainHandler.postDelayed(checkAnswerRunnable, 1500);
                } else {
                    mainHandler.postDelayed(answerResultRunnable, 1100);
                }
                hiddenOptions.clear();

            } else if (gameState == GameState.STOP_IF_CONTINUE) {
                chosenAnswer = 3;
                if (hiddenOptions.contains(chosenAnswer)) {
                    return;
                }
                gameState = GameState.STOP_IF_CONTINUE_GAMEOVER;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                answerC.setBackgroundResource(R.drawable.q_a);
                stopGameButton.setVisibility(View.GONE);

                mainHandler.postDelayed(stopRevealRunnable, 1500);
                hiddenOptions.clear();
            } else {
                return;
            }
            keptAnswers.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Same as onClickAnswer_A_Temp, with option 3 and the C view.
     */
    public void onClickAnswer_C_Temp(View view) {
        try {
            if (gameState == GameState.INGAME_TEMP) {
                gameTimer.cancel();
                gameState = GameState.WAIT_TEMP;
                selectedAnswer = 3;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                tempAnswerCTextView.setBackgroundResource(R.drawable.q_a);
                mainHandler.postDelayed(answerRevealRunnable, 1500);
            }
        } catch (Exception e) {
            startGame();
        }
    }

    /**
     * Same flow as onClickAnswer_A, with option 4 and answerD.
     */
    public void onClickAnswer_D(View view) {
        try {
            if (gameState == GameState.INGAME) {
                chosenAnswer = 4;
                if (hiddenOptions.contains(chosenAnswer)) {
                    return;
                }
                gameState = GameState.WAIT;
                answerTimer.cancel();
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                answerD.setBackgroundResource(R.drawable.q_a);
                stopGameButton.setVisibility(View.GONE);

                if (currentLevel < 8) {
                    mainHandler.postDelayed(checkAnswerRunnable, 1500);
                } else {
                    mainHandler.postDelayed(answerResultRunnable, 1100);
                }
                hiddenOptions.clear();

            } else if (gameState == GameState.STOP_IF_CONTINUE) {
                chosenAnswer = 4;
                if (hiddenOptions.contains(chosenAnswer)) {
                    return;
                }
                gameState = GameState.STOP_IF_CONTINUE_GAMEOVER;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                answerD.setBackgroundResource(R.drawable.q_a);
                stopGameButton.setVisibility(View.GONE);

                mainHandler.postDelayed(stopRevealRunnable, 1500);
                hiddenOptions.clear();
            } else {
                return;
            }
            keptAnswers.clear();
        } catch (Exception e) {
        }
    }

    /**
     * Same as onClickAnswer_A_Temp, with option 4 and the D view.
     */
    public void onClickAnswer_D_Temp(View view) {
        try {
            if (gameState == GameState.INGAME_TEMP) {
                gameTimer.cancel();
                gameState = GameState.WAIT_TEMP;
                selectedAnswer = 4;
                FileDownloader.playSound("sounds/select_ans.ogg", mediaPlayer, false, this);
                tempAnswerDTextView.setBackgroundResource(R.drawable.q_a);
                mainHandler.postDelayed(answerRevealRunnable, 1500);
            }
        } catch (Exception e) {
            startGame();
        }
    }

    public void onClickBackMain(View view) {
        // Only switches to flipper child 0, plays a ping and sets MAIN.
        try {
            viewFlipper.setDisplayedChild(0);
            FileDownloader.playSound("sounds/ping.mp3", mediaPlayer, false, this);
            gameState = GameState.MAIN; // Đặt trạng thái ban đầu
        } catch (Exception e) {

        }
    }

    /**
     * Marks the 50:50 icon active, enters WAIT_HELP_50 and asks for confirmation in a dialog; this
     * runs only while 50:50 is still available and the game is in INGAME.
     */
    public void onClickHelp_50(View view) {
        try {
            if (help50Enabled && gameState == GameState.INGAME) {
                gameState = GameState.WAIT_HELP_50;
                FileDownloader.playSound("sounds/mc/" + mcCode + "/sound_chon_50_50.mp3", mediaPlayer, false, this);
                help50Introduce.setImageResource(R.drawable.help_5050_active);
                FileDownloader.showDialog(MainActivity.this, getString(R.string.help), getString(R.string.your_question_50));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same pattern for phoning a friend: WAIT_HELP_CALL, active icon, confirmation dialog.
     */
    public void onClickHelp_Call(View view) {
        try {
            if (helpAvailableCall && gameState == GameState.INGAME) {
                gameState = GameState.WAIT_HELP_CALL;
                FileDownloader.playSound("sounds/mc/" + mcCode + "/sound_goi_dien.mp3", mediaPlayer, false, this);
                helpCallIcon.setImageResource(R.drawable.help_call_active);
                FileDownloader.showDialog(MainActivity.this, getString(R.string.help), getString(R.string.your_question_call));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The change dialog states the price in rubies. A player without enough rubies gets a 13000 ms
     * toast with the price instead, and the state stays INGAME.
     */
    public void onClickHelp_Change(View view) {
        try {
            if (helpAvailableSwap && gameState == GameState.INGAME) {
                // changerCost is unboxed here, so a null cost throws and the tap is ignored. The
                // swap is offered only when rubyCount covers the full cost.
                if (rubyCount >= changerCost) {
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

    /**
     * Same pattern for asking the audience: WAIT_HELP_EVERYONE, active icon, confirmation dialog.
     */
    public void onClickHelp_Everyone(View view) {
        try {
            if (helpAvailableAudience && gameState == GameState.INGAME) {
                gameState = GameState.WAIT_HELP_EVERYONE;
                FileDownloader.playSound("sounds/mc/" + mcCode + "/sound_chon_y_kien.mp3", mediaPlayer, false, this);
                helpAudienceIcon.setImageResource(R.drawable.help_hoikhangia_active);
                FileDownloader.showDialog(MainActivity.this, getString(R.string.help), getString(R.string.your_question_everyone));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern for the expert help: WAIT_HELP_TEAM, active icon, and a dialog whose wording
     * depends on the host.
     */
    public void onClickHelp_Team(View view) {
        try {
            if (helpAvailableExpert && gameState == GameState.INGAME) {
                gameState = GameState.WAIT_HELP_TEAM;
                FileDownloader.playSound("sounds/mc/" + mcCode + "/sound_chon_tu_van.mp3", mediaPlayer, false, this);
                helpExpertIcon.setImageResource(R.drawable.help_tuvan_active);

                if (mcCode.equals("gsx") || mcCode.equals("pd")) {
                    FileDownloader.showDialog(MainActivity.this, getString(R.string.help), getString(R.string.your_question_expert));
                } else {
                    FileDownloader.showDialog(MainActivity.this, getString(R.string.help), getString(R.string.your_question_team));
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Skip button for the temp round. In INGAME_TEMP the question is stored under 'idquestion' so
     * it is not offered again; the temp timer is cancelled and the menu shown. If cancel throws,
     * the catch still calls startGame, so every accepted tap ends on the menu.
     */
    public void onClickKetThuc(View view) {
        try {
            if (gameState == GameState.LOAD_TEMP || gameState == GameState.INGAME_TEMP) {

                if (gameState == GameState.INGAME_TEMP) {
                    prefsEditor.putString("idquestion", tempQuestion.getSOUNDQUESTION());
                    prefsEditor.commit();
                }
                gameTimer.cancel();
                startGame();
            }
        } catch (Exception e) {
            startGame();
        }
    }

    public void onClickLinkApp(View view) {
        // A 'link_type' of 2 shows the rating dialog with the remote link texts and the saved logo
        // path, 3 opens 'link_link' directly, and any other value does nothing.
        try {
            // Kiểm tra xuất link
            int linkType = (int) remoteConfig.d("link_type").a();
            if (linkType == 2) {
                gameState = GameState.RATE_APP;
                FileDownloader.showRateDialog(MainActivity.this, remoteConfig.c("link_title"), remoteConfig.c("link_content"), remoteConfig.c("link_link"), linkUrl);
            } else if (linkType == 3) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.c("link_link")));
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }


    public void onClickRankTop(View view) {
        // Errors while building the profile screen are swallowed here.
        try {
            showRank();
        } catch (Exception e) {
        }
    }

    public void onClickStopGame(View view) {
        // Enters WAIT_STOP and asks the player to confirm stopping; accepted only while INGAME.
        try {
            if (gameState == GameState.INGAME) {
                gameState = GameState.WAIT_STOP;
                FileDownloader.playSound("sounds/mc/" + mcCode + "/question_stop.mp3", mediaPlayer, false, this);
                FileDownloader.showDialog(MainActivity.this, getString(R.string.your_stop_title), getString(R.string.your_stop_content));
            }
        } catch (Exception e) {

        }
    }

    public void onClickToInApp(View view) {
        // Opens the in-app page with the remote 'inapp_content', turning each backslash-n pair
        // into a line break, and starts billing setup. purchaseList gains another copy of inAppSku
        // on every visit.
        try {
            viewFlipper.setDisplayedChild(3);
            FileDownloader.playSound("sounds/bg15.mp3", mediaPlayer, true, this);
            String inappContent = remoteConfig.c("inapp_content");
            inappContent = inappContent.replace("\\n", "\n");
            contentInapp.setText(inappContent);
            purchaseList.add(inAppSku);
            setUpBillingClient();
        } catch (Exception e) {
        }
    }

    public void onClickViewRewad(View view) {
        // Shows a rewarded ad for the remote ruby amount and plays a ping.
        try {
            int rewardAmount = (int) remoteConfig.d("number_rupy_ads").a();
            FileDownloader.showRewardedAd(MainActivity.this, rewardAmount);
            FileDownloader.playSound("sounds/ping.mp3", mediaPlayer, false, this);
        } catch (Exception e) {
        }
    }

    public void onClick_Feedback(View view) {
        // Shows the support dialog and sets FEEDBACK.
        try {
            gameState = GameState.FEEDBACK;
            FileDownloader.playSound("sounds/ping.mp3", mediaPlayer, false, this);
            FileDownloader.showDialog(MainActivity.this, getString(R.string.cskh), getString(R.string.fanpage));
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads saved state from the 'altp' prefs, binds views, sets up remoteConfig and its
        // completion callback, sizes the layout, and starts question loading and downloads. It
        // then either passes launch extras to loadQuestion or greets the player on the menu. Most
        // of this sits in one try, so a failure skips the rest of that block silently.
        super.onCreate(savedInstanceState);
        //hide navigator bar
        try {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_main);
        try {
            prefs = getApplicationContext().getSharedPreferences("altp", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            // adCounter must be read before timeLimitSeconds, and timeLimitSeconds before the
            // record defaults below.
            adCounter = prefs.getInt("vips", 0);
            if(adCounter == 10){
                timeLimitSeconds = 60;
            }
            else{
                timeLimitSeconds = 32;
            }
            maxLevel = prefs.getInt("maxlevel", 0);
            // The best-time defaults use timeLimitSeconds, so it must be set first. On a first run the
            // best time equals the full countdown, 60 or 32.
            minSecond = prefs.getInt("minsecond", timeLimitSeconds);
            bestDate = prefs.getString("maxdate", "");
            maxLevelMonth = prefs.getInt("maxlevelmonth",0);
            minSecondMonth = prefs.getInt("minsecondmonth",timeLimitSeconds);
            bestDateMonth = prefs.getString("maxdatemonth1", "");
            customSoundDir = prefs.getString("modeurl","");
            cacheDir = prefs.getString("modeurlresove","");
            // The host is restored before savedData so the per-host key matches it.
            mcCode = prefs.getString("mc", "gsx");
            savedData = prefs.getString("storagedata1_"+mcCode, "");
            rateAppCount = prefs.getInt("rateapp", 0);
            linkUrl = prefs.getString("link","");
            rubyCount = prefs.getInt("review",12);

            viewFlipper = findViewById(R.id.viewFliper);
            bgMain = findViewById(R.id.iv_bg_main);
            backgroundImage = findViewById(R.id.iv_bg_in_game);
            bgRank = findViewById(R.id.iv_bg_rank);
            bgInapp = findViewById(R.id.iv_bg_inapp);
            bgTemp = findViewById(R.id.iv_bg_temp);
            haloMain = findViewById(R.id.iv_halo_main);
            haloLink = findViewById(R.id.iv_halo_link_main);
            haloStageLogo = findViewById(R.id.iv_halo_stage_logo);
            stageLightLayout = findViewById(R.id.rl_stage_light);
            stageLayoutLogo = findViewById(R.id.rl_stage_logo);
            stageLayoutGsx = findViewById(R.id.rl_stage_mc_gsx);
            stageLayoutLvs = findViewById(R.id.rl_stage_mc_lvs);
            stageLayoutPd = findViewById(R.id.rl_stage_mc_pd);
            stageLogoPd = findViewById(R.id.iv_logo_stage_pd);
            stageLogoGsx = findViewById(R.id.iv_logo_stage_gsx);
            stageLogoLvs = findViewById(R.id.iv_logo_stage_lvs);
            lightRightImage = findViewById(R.id.iv_light_right);
            lightLeftImage = findViewById(R.id.iv_light_left);
            linkLayout = findViewById(R.id.rl_link_main);
            linkMain = findViewById(R.id.tv_link_main);
            feedbackMain = findViewById(R.id.tv_feedback_main);
            linkLogoImage = findViewById(R.id.iv_logo_link_main);
            playButton = findViewById(R.id.tv_play_main);
            exitButton = findViewById(R.id.iv_power_main);
            hostImage = findViewById(R.id.iv_mc_main);
            mcRadioGroup = findViewById(R.id.rg_mc_main);
            mainLogoImage = findViewById(R.id.iv_logo_main);
            radioPd = findViewById(R.id.rb_PD);
            radioGsx = findViewById(R.id.rb_GSX);
            radioLvs = findViewById(R.id.rb_LVS);
            rewardVideoPanel = findViewById(R.id.rl_rewad_video);

            // Two players: mediaPlayer for host clips and effects, bgMusicPlayer for the looping
            // level music.
            mediaPlayer = new MediaPlayer();
            bgMusicPlayer = new MediaPlayer();

            fontBold = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
            // The lowercased locale string, for example 'vi_vn' for Vietnamese in Vietnam; several
            // ads and the link panel require exactly that value.
            language = Locale.getDefault().toString().toLowerCase();
            readyButton = findViewById(R.id.tv_ready_introduce);
            level15Label = findViewById(R.id.tv_level_15);
            level14Label = findViewById(R.id.tv_level_14);
            level13Label = findViewById(R.id.tv_level_13);
            level12Label = findViewById(R.id.tv_level_12);
            level11Label = findViewById(R.id.tv_level_11);
            level10Label = findViewById(R.id.tv_level_10);
            level9Label = findViewById(R.id.tv_level_9);
            level8Label = findViewById(R.id.tv_level_8);
            level7Label = findViewById(R.id.tv_level_7);
            level6Label = findViewById(R.id.tv_level_6);
            level5Label = findViewById(R.id.tv_level_5);
            level4Label = findViewById(R.id.tv_level_4);
            level3Label = findViewById(R.id.tv_level_3);
            level2Label = findViewById(R.id.tv_level_2);
            level1Label = findViewById(R.id.tv_level_1);

            questionLayout = findViewById(R.id.ll_question_answer);
            question = findViewById(R.id.tv_question);
            answerA = findViewById(R.id.tv_answer_a);
            answerB = findViewById(R.id.tv_answer_b);
            answerC = findViewById(R.id.tv_answer_c);
            answerD = findViewById(R.id.tv_answer_d);
            appNameText = findViewById(R.id.tv_stage_logo);
            help50Introduce = findViewById(R.id.iv_help_50_introduce);
            helpCallIcon = findViewById(R.id.iv_help_call_introduce);
            helpAudienceIcon = findViewById(R.id.iv_help_everyone_introduce);
            helpExpertIcon = findViewById(R.id.iv_help_team_introduce);
            helpChangeIcon = findViewById(R.id.iv_help_change_introduce);
            helpChangerLayout = findViewById(R.id.rl_help_changer);
            countdownLabel = findViewById(R.id.tv_times_introduce);
            stopGameButton = findViewById(R.id.tv_stop_game_introduce);
            mainRubyLabel = findViewById(R.id.tv_main_review);
            mainRubyIcon3 = findViewById(R.id.iv_main_review1);
            mainRubyIcon2 = findViewById(R.id.iv_main_review2);
            mainRubyIcon1 = findViewById(R.id.iv_main_review3);
            profileRubyLabel = findViewById(R.id.tv_profile_review);
            profileRubyIcon1 = findViewById(R.id.iv_profile_review1);
            profileRubyIcon2 = findViewById(R.id.iv_profile_review2);
            profileRubyIcon3 = findViewById(R.id.iv_profile_review3);
            ingameRubyLabel = findViewById(R.id.tv_rupy_ingame);
            profileName = findViewById(R.id.tv_profile_name);
            profileMax = findViewById(R.id.tv_profile_max);
            profileMaxTop = findViewById(R.id.tv_profile_max_top);
            profileMaxDate = findViewById(R.id.tv_profile_max_date);
            profileMaxDateMonth = findViewById(R.id.tv_profile_max_date_month);
            profileMaxMonth = findViewById(R.id.tv_profile_max_month);
            profileMaxMonthTop = findViewById(R.id.tv_profile_max_month_top);
            contentInapp = findViewById(R.id.tv_content_inapp);
            buyInapp = findViewById(R.id.tv_buy_inapp);
            titleInapp = findViewById(R.id.tv_title_inapp);
            itemRubyLayout = findViewById(R.id.rl_item_ruby);
            itemRuby1 = findViewById(R.id.iv_item_ruby1);
            itemRuby2 = findViewById(R.id.iv_item_ruby2);
            itemRuby3 = findViewById(R.id.iv_item_ruby3);
            itemRuby4 = findViewById(R.id.iv_item_ruby4);
            itemRuby5 = findViewById(R.id.iv_item_ruby5);
            rewardText = findViewById(R.id.tv_rupy_item);
            adsFim = findViewById(R.id.tv_ads_fim);
            levelLayout =  findViewById(R.id.ll_level_introduce);
            levelLayoutVirtual =  findViewById(R.id.ll_level_introduce_virtual);

            level1Label.setTypeface(fontBold);
            level2Label.setTypeface(fontBold);
            level3Label.setTypeface(fontBold);
            level4Label.setTypeface(fontBold);
            level5Label.setTypeface(fontBold);
            level6Label.setTypeface(fontBold);
            level7Label.setTypeface(fontBold);
            level8Label.setTypeface(fontBold);
            level9Label.setTypeface(fontBold);
            level10Label.setTypeface(fontBold);
            level11Label.setTypeface(fontBold);
            level12Label.setTypeface(fontBold);
            level13Label.setTypeface(fontBold);
            level14Label.setTypeface(fontBold);
            level15Label.setTypeface(fontBold);

            mainRubyLabel.setTypeface(fontBold);

            FileDownloader.startRotation(haloMain, 12000);
            FileDownloader.startRotation(haloStageLogo, 13000);
            calendar = Calendar.getInstance();
            remoteConfig = k.b();
            d.c.d.c0.p configSettings = new d.c.d.c0.p.b_2()
                    .b(3600L)
                   .a();
            remoteConfig.e(configSettings);
            remoteConfig.f(R.xml.remote_config_defaults);
            // When the callback runs with task.s() true, it repeats the version checks and link
            // setup below; the same checks also run right away with the values available now.
            remoteConfig.a().c(this,
            new d.c.b.b.l.e_2<Boolean>() {
                @Override
                public void onComplete(d.c.b.b.l.j<Boolean> task) {
                    if (task.s()) {
                        // Same rule as the synchronous checks further down: each pack is fetched
                        // at most once for each new remote number.
                        if((int) remoteConfig.d("altp_laivansam").a()!=0 && (int) remoteConfig.d("altp_laivansam").a() != prefs.getInt("altp_laivansam", 0)){
                            new Thread(MainActivity.this::startLvsDownload).start();
                            prefsEditor.putInt("altp_laivansam", (int)remoteConfig.d("altp_laivansam").a());
                            prefsEditor.commit();
                        }
                        if((int) remoteConfig.d("altp_banmai").a()!=0 && (int) remoteConfig.d("altp_banmai").a() != prefs.getInt("altp_banmai", 0)){
                            new Thread(MainActivity.this::startBmDownload).start();
                            prefsEditor.putInt("altp_banmai", (int)remoteConfig.d("altp_banmai").a());
                            prefsEditor.commit();
                        }
                        if((int) remoteConfig.d("altp_phandang").a()!=0 && (int) remoteConfig.d("altp_phandang").a() != prefs.getInt("altp_phandang", 0)){
                            new Thread(MainActivity.this::startPdDownload).start();
                            prefsEditor.putInt("altp_phandang", (int)remoteConfig.d("altp_phandang").a());
                            prefsEditor.commit();
                        }
                        if((int) remoteConfig.d("altp_giaosuxoay").a()!=0 && (int) remoteConfig.d("altp_giaosuxoay").a() != prefs.getInt("altp_giaosuxoay", 0)){
                            new Thread(MainActivity.this::startGsxDownload).start();
                            prefsEditor.putInt("altp_giaosuxoay", (int)remoteConfig.d("altp_giaosuxoay").a());
                            prefsEditor.commit();
                        }
                        if((int) remoteConfig.d("b_vs_logo_link").a()!= prefs.getInt("vslogolink", 0) && language.equals("vi_vn")){
                            prefsEditor.putInt("vslogolink", (int) remoteConfig.d("b_vs_logo_link").a());
                            prefsEditor.commit();
                            new Thread(MainActivity.this::startAvatarDownload).start();
                        }
                        if ((int) remoteConfig.d("link_type").a() > 0 && language.equals("vi_vn")) {
                            try {
                                linkLayout.setVisibility(View.VISIBLE);
                                feedbackMain.setVisibility(View.GONE);

                                if (!linkUrl.equals("")) {
                                    // decode the saved link logo off the UI thread
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final Bitmap  bitmap = BitmapFactory.decodeFile(linkUrl);
                                            linkLogoImage.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    linkLogoImage.setImageBitmap(bitmap);
                                                }
                                            });
                                        }
                                    }).start();
                                    linkMain.setText(remoteConfig.c("link_title"));
                                } else {
                                    linkLogoImage.setImageResource(R.drawable.avata);
                                }
                            } catch (Exception ignored) {
                                linkLayout.setVisibility(View.GONE);
                                feedbackMain.setVisibility(View.VISIBLE);
                            }
                        } else {
                            linkLayout.setVisibility(View.GONE);
                            feedbackMain.setVisibility(View.VISIBLE);
                        }
                        question.setTextSize((float) remoteConfig.d("question_txt_size").a());
                        countdownLabel.setTextSize((float) remoteConfig.d("time_txt_size").a());
                    }
                }
            });
            remoteConfig.d("b_vs_database_altp").a();

            adjustLayoutForScreen();

            //xem video để nhận ruby
            adsFim.setText("+"+String.valueOf((int) remoteConfig.d("number_rupy_ads").a()));

            // Each pack downloads when its remote number is non-zero and differs from the stored
            // one, and the new number is stored at once, so a given number triggers one download.
            // Example: remote 3 with stored 2 downloads and stores 3; the next check sees 3 and
            // skips.
            if((int) remoteConfig.d("altp_laivansam").a()!=0 && (int) remoteConfig.d("altp_laivansam").a() != prefs.getInt("altp_laivansam", 0)){
                startLvsDownload();
                prefsEditor.putInt("altp_laivansam", (int)remoteConfig.d("altp_laivansam").a());
                prefsEditor.commit();
            }
            if((int) remoteConfig.d("altp_banmai").a()!=0 && (int) remoteConfig.d("altp_banmai").a() != prefs.getInt("altp_banmai", 0)){
                startBmDownload();
                prefsEditor.putInt("altp_banmai", (int)remoteConfig.d("altp_banmai").a());
                prefsEditor.commit();
            }
            if((int) remoteConfig.d("altp_phandang").a()!=0 && (int) remoteConfig.d("altp_phandang").a() != prefs.getInt("altp_phandang", 0)){
                startPdDownload();
                prefsEditor.putInt("altp_phandang", (int)remoteConfig.d("altp_phandang").a());
                prefsEditor.commit();
            }
            if((int) remoteConfig.d("altp_giaosuxoay").a()!=0 && (int) remoteConfig.d("altp_giaosuxoay").a() != prefs.getInt("altp_giaosuxoay", 0)){
                startGsxDownload();
                prefsEditor.putInt("altp_giaosuxoay", (int)remoteConfig.d("altp_giaosuxoay").a());
                prefsEditor.commit();
            }
            // The value is stored before startAvatarDownload runs, so an exception thrown by that
            // worker still leaves the new value recorded.
            if((int) remoteConfig.d("b_vs_logo_link").a()!= prefs.getInt("vslogolink", 0) && language.equals("vi_vn")){
                prefsEditor.putInt("vslogolink", (int) remoteConfig.d("b_vs_logo_link").a());
                prefsEditor.commit();
                startAvatarDownload();
            }
            // The link panel replaces the feedback button only for vi_vn with a positive
            // 'link_type'. A saved logo path also starts the halo rotation; otherwise the default
            // avatar is shown.
            if ((int) remoteConfig.d("link_type").a() > 0 && language.equals("vi_vn")) {
                try {
                    linkLayout.setVisibility(View.VISIBLE);
                    feedbackMain.setVisibility(View.GONE);

                    if (!linkUrl.equals("")) {
                        Bitmap bitmap = BitmapFactory.decodeFile(linkUrl);
                        linkLogoImage.setImageBitmap(bitmap);
                        FileDownloader.startRotation(haloLink, 15000);
                        linkMain.setText(remoteConfig.c("link_title"));
                    } else {
                        linkLogoImage.setImageResource(R.drawable.avata);
                    }
                } catch (Exception ignored) {
                    linkLayout.setVisibility(View.GONE);
                    feedbackMain.setVisibility(View.VISIBLE);
                }
            } else {
                linkLayout.setVisibility(View.GONE);
                feedbackMain.setVisibility(View.VISIBLE);
            }
            question.setTextSize((float) remoteConfig.d("question_txt_size").a());
            countdownLabel.setTextSize((float) remoteConfig.d("time_txt_size").a());

            // The threshold of 200 picks which changer price key is read. Because rubyCount
            // defaults to 12, a fresh install uses "ruby_changer".
            changerCost = (int) remoteConfig.d(rubyCount<200 ? "ruby_changer":"ruby_changer_large").a();
            startQuestionLoader();
            // The saved host's radio button is checked before the listeners are attached, so
            // restoring it does not reload questions or replay the greeting.
            if (mcCode.equals("pd")) {
                radioPd.setChecked(true);
            } else if (mcCode.equals("lvs")) {
                radioLvs.setChecked(true);
            }
            else if (mcCode.equals("gsx")) {
                radioGsx.setChecked(true);
            }
            radioPd.setOnCheckedChangeListener(checkChangeListener);
            radioLvs.setOnCheckedChangeListener(checkChangeListener);
            radioGsx.setOnCheckedChangeListener(checkChangeListener);

            // blinkAnimation is a single instance shared by the five reward items and the reward
            // text in onResume.
            blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_gitbox);
            animSlideOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomsubs_gitbox);
            // The end of the slide-out finishes a reward display: overlay hidden, sound played,
            // ruby icons refreshed.
            animSlideOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        itemRubyLayout.clearAnimation();
                        itemRuby1.clearAnimation();
                        itemRuby2.clearAnimation();
                        itemRuby3.clearAnimation();
                        itemRuby4.clearAnimation();
                        itemRuby5.clearAnimation();
                        rewardText.clearAnimation();
                        itemRubyLayout.setVisibility(View.GONE);
                        FileDownloader.playSound("sounds/tinh.mp3", mediaPlayer, false, MainActivity.this);
                        updateMainRubyIcons();
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            animFade = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake_right);
            // When the right stage light's animation ends, the app name and all three stage logos
            // start shaking.
            animFade.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        appNameText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        stageLogoLvs.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        stageLogoGsx.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        stageLogoPd.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


            AdmobMannager.doMobileAdsInitialize(this);
            // rewardVideoState is unboxed in onResume and stageRunnable, so it has to be set here
            // before either of them runs.
            rewardVideoState = 0;
            todayKey = calendar.get(Calendar.DAY_OF_MONTH)+"adam"+(calendar.get(Calendar.MONTH)+1)+"adam"+calendar.get(Calendar.YEAR);

            Bundle extras = getIntent().getExtras();
            // Launch extras open the temp question once, only on the first pass and while the
            // state is MAIN; a null 'mc' extra means the asset question.
            if(extras != null && launchFlag==0 && gameState == GameState.MAIN){
                if (extras.getString("mc") == null){
                    loadQuestion("");
                }
                else {
                    loadQuestion(extras.getString("mc"));
                }
            } else {
                FileDownloader.playSound("sounds/mc/"+mcCode + "/batdauvaogame.mp3", mediaPlayer, false, MainActivity.this);
                mainHandler.postDelayed(shakePlayButtonRunnable,  mediaPlayer.getDuration()/3);
            }

            updateMainRubyIcons();
            if((int) remoteConfig.d("alow_video_ads").a() == 1 && rewardVideoState == 0){
                AdmobMannager.doLoadRewardedAd(this);
            }
            // The logo swaps run for 1800000 ms, which is 30 minutes.
            startLogoBlinkTimer(1800000L);
            String channelId = getString(R.string.default_notification_channel_id);
            createNotificationChannel2(channelId);
        } catch (Exception ignored) {
        }
        try {
            clearState();
        } catch (Exception ignored) {
        }
        try {
            // Each background load sits in its own try, so one failure does not stop the others.
            Picasso.get().load(R.drawable.bg4).placeholder(R.drawable.bg4).error(R.drawable.bg4).fit().centerCrop().into(bgMain);
        } catch (Exception ignored) {
        }
        try {
            Picasso.get().load(R.drawable.bg4).placeholder(R.drawable.bg4).error(R.drawable.bg4).fit().centerCrop().into(bgRank);
        } catch (Exception ignored) {
        }
        try {
            Picasso.get().load(R.drawable.bg4).placeholder(R.drawable.bg4).error(R.drawable.bg4).fit().centerCrop().into(bgInapp);
        } catch (Exception ignored) {
        }
        try {
            Picasso.get().load(R.drawable.bg_main_game).placeholder(R.drawable.bg_main_game_duphong).error(R.drawable.bg_main_game_duphong).fit().centerCrop().into(bgTemp);
        } catch (Exception ignored) {
        }
        try {
            // The intro full-screen ad is preloaded for vi_vn when 'show_ads_full_intro' is
            // non-zero; onClickToIntroduce decides whether to show it.
            if((int) remoteConfig.d("show_ads_full_intro").a() != 0 && language.equals("vi_vn")){
                AdmobMannager.doLoadAdFullIntro(adCounter, this);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        // Pauses both players when the activity leaves the foreground.
        super.onPause();
        try { activityPaused=true;
            if(mediaPlayer.isPlaying()) mediaPlayer.pause();
        } catch (Exception e) {
        }
        try {
            if(bgMusicPlayer.isPlaying()) bgMusicPlayer.pause();
        } catch (Exception e) {
        }
    }
    public void clearState() {}
    /**
     * Channels exist only from API 26 (O), so older versions skip the body. Android keeps an
     * existing channel with this id, updating only its name and description, so this can run on
     * every onCreate.
     */
    public final void createNotificationChannel2(String channelId) {
        try {
            CharSequence name = "Câu hỏi";
            String description = "Câu hỏi thăng hạng";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, name, importance);
                channel.setDescription(description);
                NotificationManager notificationManager = getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
        } catch (Exception ignored) {
        }
    }
    /**
     * Returns from the temp round to the menu. The WIN_TEMP test must run before gameState is
     * reset, since it decides whether the full-screen ad shows; clearing mainHandler then drops
     * any pending temp tasks.
     */
    public void startGame() {
        viewFlipper.setDisplayedChild(0);
        if (gameState == GameState.WIN_TEMP && language.equals("vi_vn") && (int) remoteConfig.d("show_ads_full_template").a() != 0) {
            AdmobMannager.doShowAdFull(adCounter, random.nextInt((int) remoteConfig.d("show_ads_full_template").a()), this);
        }
        gameState = GameState.MAIN;
        launchFlag = 2;
        updateMainRubyIcons();
        mainHandler.removeCallbacksAndMessages(null);
        FileDownloader.playSound("sounds/mc/" + mcCode + "/batdauvaogame.mp3", mediaPlayer, false, MainActivity.this);
        // phát âm thanh bắt đầu trò chơi
        mainHandler.postDelayed(shakePlayButtonRunnable, mediaPlayer.getDuration() / 3);
    }
}
