package ai.altp.phu;

import app.dialog.listeners.FileDownloader;

import ai.altp.phu.inapp.AdmobMannager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.b.c.h;

import d.c.d.c0.k;
import d.d.a.t;
import java.util.Calendar;
import java.util.Locale;

/**
 * Main screen. Loads saved progress and remote settings, binds views, and starts the intro or a
 * question.
 */
public class MainActivity extends h {

    public ImageView bgMain, backgroundImage, bgRank, bgInapp, backgroundImage2, cornerImage, haloLink, linkLogoImage, mainReviewImage1, mainReviewImage2, mainReviewImage3, bgTemp, lightLeftImage, ivLifelineTwo, ivLifelineThree, ivLifelineFour;
    public ConstraintLayout gameLayout;
    public RelativeLayout gameOverLayout, helpLayout, linkLayout, stageMcGsxLayout, questionAnswerLayout, itemRubyLayout, rewardVideoLayout, helpChangerLayout;
    public LinearLayout helpLayoutLeft, helpLayoutRight;
    public MediaPlayer mediaPlayer, bgMusicPlayer;
    public TextView hintText, answerATextView, level1Label, level2Label, linkMain, feedbackMain, rewardText, adsFim, profileReview;
    public TextView level3Label, level4Label, level5Label, level6Label, level7Label, level8Label, level9Label, level10Label, level11Label, level12Label;
    public TextView question, answerA, answerB, answerC, answerD, buyInapp, titleInapp, contentInapp, countdownLabel;
    public TextView profileName, profileMaxMonth, profileMaxMonthTop, profileMaxDate, profileMaxDateMonth, profileMax, answerLabelD, answerLabelC, helpCountLabel, lifelineCountLabel;
    public ImageView decorImage1, decorImage2, decorImage3, leftAvatarImage, checkmarkImage, mcImage, logoMain;
    public ImageView itemRuby1, itemRuby2, itemRuby3, itemRuby4, itemRuby5, help50Introduce, helpCallIcon, helpAudienceIcon, helpExpertIcon, helpChangeIcon;
    public TextView profileMaxTop, answerIndicatorView, level15Label;
    public RadioGroup mcRadioGroup;
    public RadioButton radioPd, radioGsx, radioLvs;
    public TextView appNameText;
    public RelativeLayout introLayout;
    /**
     * Static and created when the class loads, so every instance posts to the same handler.
     */
    public static Handler mainHandler = new Handler();

    public enum GameState {
        MAIN, INTRODUCE, WAIT, INGAME, GAMEOVER, WAIT_HELP_50, WAIT_HELP_CALL, WAIT_HELP_EVERYONE, WAIT_HELP_TEAM, WAIT_HELP_CHANGER, HELP_50, HELP_CALL, HELP_EVERYONE, HELP_TEAM, HELP_CHANGER, WAIT_STOP, STOP, STOP_IF_CONTINUE, STOP_IF_CONTINUE_GAMEOVER, FEEDBACK, RATE_APP, RANK, LOAD_TEMP, INGAME_TEMP, WAIT_TEMP, WIN_TEMP, GAMEOVER_TEMP
    }

    /**
     * Static, so the state survives an activity being recreated while the process lives. The
     * launch check in onCreate reads it.
     */
    public static GameState gameState = GameState.MAIN;

    public Animation blinkAnimation, animSlideOut, animFade;
    public Typeface fontBold;
    public ViewFlipper viewFlipper;
    public String language, mcCode = "gsx", savedData, bestDate, dateKey, linkUrl, dateTextRaw;
    public int launchFlag, maxLevel, maxLevelMonth, bestSeconds, minSecondMonth, rateAppCount,reviewCount, secondsLeft, adCounter;
    public Integer helpPanelState, changerCost;
    public CompoundButton.OnCheckedChangeListener checkChangeListener;
    public Runnable startGameRunnable;
    public Calendar calendar;
    public k remoteConfig;

    public static String customSoundDir;
    public static String cacheDir;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //hide navigator bar
        try {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception rq) {
        }
        setContentView(R.layout.activity_main);
        // Any exception in this block silently skips every step after it. Views and remote values
        // that were not yet assigned stay null.
        try {
            // All state lives in the private "altp" prefs file. Writes use commit, which writes
            // synchronously on the calling thread.
            prefs = getApplicationContext().getSharedPreferences("altp", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            adCounter = prefs.getInt("vips", 0);
            TextView inapp1Text = findViewById(R.id.tv_inapp_main);
            // Only exactly 10 gives the 60-second countdown. Every other count, including values
            // above 10, gives 32.
            if(adCounter == 10){
                secondsLeft = 60;
            }
            else{
                secondsLeft = 32;
            }
            maxLevel = prefs.getInt("maxlevel", 0);
            // The best-time defaults use secondsLeft, so it must be set first. On a first run the
            // best time equals the full countdown, 60 or 32.
            bestSeconds = prefs.getInt("minsecond", secondsLeft);
            bestDate = prefs.getString("maxdate", "");
            maxLevelMonth = prefs.getInt("maxlevelmonth",0);
            minSecondMonth = prefs.getInt("minsecondmonth",secondsLeft);
            dateTextRaw = prefs.getString("maxdatemonth1", "");
            customSoundDir = prefs.getString("modeurl","");
            cacheDir = prefs.getString("modeurlresove","");
            mcCode = prefs.getString("mc", "gsx");
            // The saved-data key depends on the mc code, so mcCode must be read first. For
            // example, "pd" reads "storagedata1_pd".
            savedData = prefs.getString("storagedata1_"+mcCode, "");
            rateAppCount = prefs.getInt("rateapp", 0);
            linkUrl = prefs.getString("link","");
            reviewCount = prefs.getInt("review",12);

            viewFlipper = findViewById(R.id.viewFliper);
            bgMain = findViewById(R.id.iv_bg_main);
            backgroundImage = findViewById(R.id.iv_bg_in_game);
            bgRank = findViewById(R.id.iv_bg_rank);
            bgInapp = findViewById(R.id.iv_bg_inapp);
            bgTemp = findViewById(R.id.iv_bg_temp);
            backgroundImage2 = findViewById(R.id.iv_halo_main);
            haloLink = findViewById(R.id.iv_halo_link_main);
            cornerImage = findViewById(R.id.iv_halo_stage_logo);
            gameLayout = findViewById(R.id.rl_stage_light);
            introLayout = findViewById(R.id.rl_stage_logo);
            stageMcGsxLayout = findViewById(R.id.rl_stage_mc_gsx);
            gameOverLayout = findViewById(R.id.rl_stage_mc_lvs);
            helpLayout = findViewById(R.id.rl_stage_mc_pd);
            decorImage1 = findViewById(R.id.iv_logo_stage_pd);
            decorImage2 = findViewById(R.id.iv_logo_stage_gsx);
            decorImage3 = findViewById(R.id.iv_logo_stage_lvs);
            leftAvatarImage = findViewById(R.id.iv_light_right);
            lightLeftImage = findViewById(R.id.iv_light_left);
            linkLayout = findViewById(R.id.rl_link_main);
            linkMain = findViewById(R.id.tv_link_main);
            feedbackMain = findViewById(R.id.tv_feedback_main);
            linkLogoImage = findViewById(R.id.iv_logo_link_main);
            answerATextView = findViewById(R.id.tv_play_main);
            checkmarkImage = findViewById(R.id.iv_power_main);
            mcImage = findViewById(R.id.iv_mc_main);
            mcRadioGroup = findViewById(R.id.rg_mc_main);
            logoMain = findViewById(R.id.iv_logo_main);
            radioPd = findViewById(R.id.rb_PD);
            radioGsx = findViewById(R.id.rb_GSX);
            radioLvs = findViewById(R.id.rb_LVS);
            rewardVideoLayout = findViewById(R.id.rl_rewad_video);

            mediaPlayer = new MediaPlayer();
            bgMusicPlayer = new MediaPlayer();

            fontBold = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Bold.ttf");
            // Lowercasing makes Locale's "language_COUNTRY" form, such as "vi_VN", match the
            // "vi_vn" checks below.
            language = Locale.getDefault().toString().toLowerCase();
            hintText = findViewById(R.id.tv_ready_introduce);
            level15Label = findViewById(R.id.tv_level_15);
            answerLabelD = findViewById(R.id.tv_level_14);
            answerLabelC = findViewById(R.id.tv_level_13);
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

            questionAnswerLayout = findViewById(R.id.ll_question_answer);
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
            answerIndicatorView = findViewById(R.id.tv_stop_game_introduce);
            lifelineCountLabel = findViewById(R.id.tv_main_review);
            mainReviewImage1 = findViewById(R.id.iv_main_review1);
            mainReviewImage2 = findViewById(R.id.iv_main_review2);
            mainReviewImage3 = findViewById(R.id.iv_main_review3);
            profileReview = findViewById(R.id.tv_profile_review);
            ivLifelineTwo = findViewById(R.id.iv_profile_review1);
            ivLifelineThree = findViewById(R.id.iv_profile_review2);
            ivLifelineFour = findViewById(R.id.iv_profile_review3);
            helpCountLabel = findViewById(R.id.tv_rupy_ingame);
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
            helpLayoutLeft =  findViewById(R.id.ll_level_introduce);
            helpLayoutRight =  findViewById(R.id.ll_level_introduce_virtual);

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
            answerLabelC.setTypeface(fontBold);
            answerLabelD.setTypeface(fontBold);
            level15Label.setTypeface(fontBold);

            lifelineCountLabel.setTypeface(fontBold);

            FileDownloader.startRotation(backgroundImage2, 12000);
            FileDownloader.startRotation(cornerImage, 13000);
            calendar = Calendar.getInstance();
            remoteConfig = k.b();
            d.c.d.c0.p configSettings = new d.c.d.c0.p.b_2()
                    .b(3600L)
                   .a();
            remoteConfig.e(configSettings);
            remoteConfig.f(R.xml.remote_config_defaults);
            remoteConfig.a().c(this,
            new d.c.b.b.l.e_2<Boolean>() {
                @Override
                public void onComplete(d.c.b.b.l.j<Boolean> task) {
                    if (task.s()) {
                        // A worker runs only when its key is nonzero and differs from the value
                        // last stored under the same prefs key. Zero never triggers a worker. The
                        // worker starts on its own thread, and the new value is recorded right
                        // after the thread starts, not after it finishes. A worker that fails will
                        // therefore not be retried until the value changes again.
                        if((int) remoteConfig.d("altp_laivansam").a()!=0 && (int) remoteConfig.d("altp_laivansam").a() != (int)prefs.getInt("altp_laivansam", 0)){
                            new Thread(MainActivity.this::startWorkerFour).start();
                            prefsEditor.putInt("altp_laivansam", (int)remoteConfig.d("altp_laivansam").a());
                            prefsEditor.commit();
                        }
                        if((int) remoteConfig.d("altp_banmai").a()!=0 && (int) remoteConfig.d("altp_banmai").a() != (int)prefs.getInt("altp_banmai", 0)){
                            new Thread(MainActivity.this::startWorkerTwo).start();
                            prefsEditor.putInt("altp_banmai", (int)remoteConfig.d("altp_banmai").a());
                            prefsEditor.commit();
                        }
                        if((int) remoteConfig.d("altp_phandang").a()!=0 && (int) remoteConfig.d("altp_phandang").a() != (int)prefs.getInt("altp_phandang", 0)){
                            new Thread(MainActivity.this::startWorkerFive).start();
                            prefsEditor.putInt("altp_phandang", (int)remoteConfig.d("altp_phandang").a());
                            prefsEditor.commit();
                        }
                        if((int) remoteConfig.d("altp_giaosuxoay").a()!=0 && (int) remoteConfig.d("altp_giaosuxoay").a() != (int)prefs.getInt("altp_giaosuxoay", 0)){
                            new Thread(MainActivity.this::startWorkerThree).start();
                            prefsEditor.putInt("altp_giaosuxoay", (int)remoteConfig.d("altp_giaosuxoay").a());
                            prefsEditor.commit();
                        }
                        // Unlike the worker keys above, this one has no nonzero guard. A change
                        // back to 0 also triggers the worker, and the value is stored before the
                        // worker starts. It applies only when the device language is "vi_vn".
                        if((int) remoteConfig.d("b_vs_logo_link").a()!= prefs.getInt("vslogolink", 0) && language.equals("vi_vn")){
                            prefsEditor.putInt("vslogolink", (int) remoteConfig.d("b_vs_logo_link").a());
                            prefsEditor.commit();
                            new Thread(MainActivity.this::startWorkerOne).start();
                        }
                        if ((int) remoteConfig.d("link_type").a() > 0 && language.equals("vi_vn")) {
                            try {
                                linkLayout.setVisibility(View.VISIBLE);
                                feedbackMain.setVisibility(View.GONE);

                                // In the fetch callback the file is decoded on a worker thread and
                                // the bitmap is posted back to the view. The halo rotation is not
                                // started on this path. The title is set only when a saved link
                                // path exists; otherwise the default avatar is shown.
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
                            } catch (Exception rq) {
                                linkLayout.setVisibility(View.GONE);
                                feedbackMain.setVisibility(View.VISIBLE);
                            }
                        } else {
                            linkLayout.setVisibility(View.GONE);
                            feedbackMain.setVisibility(View.VISIBLE);
                        }
                        // Text sizes come from remote values cast to float. The same two lines
                        // also run outside the callback, so sizes are applied before the fetch
                        // completes.
                        question.setTextSize((float) remoteConfig.d("question_txt_size").a());
                        countdownLabel.setTextSize((float) remoteConfig.d("time_txt_size").a());
                    }
                }
            });
            remoteConfig.d("b_vs_database_altp").a();

            adjustLayoutForScreen();

            //xem video để nhận ruby
            adsFim.setText("+"+String.valueOf((int) remoteConfig.d("number_rupy_ads").a()));

            // The same worker checks run here on the current thread, without waiting for the fetch
            // callback. Whichever check runs first writes the new value to prefs, so the other
            // sees it as equal and skips that worker. This keeps each worker to at most one run
            // per changed value.
            if((int) remoteConfig.d("altp_laivansam").a()!=0 && (int) remoteConfig.d("altp_laivansam").a() != (int)prefs.getInt("altp_laivansam", 0)){
                startWorkerFour();
                prefsEditor.putInt("altp_laivansam", (int)remoteConfig.d("altp_laivansam").a());
                prefsEditor.commit();
            }
            if((int) remoteConfig.d("altp_banmai").a()!=0 && (int) remoteConfig.d("altp_banmai").a() != (int)prefs.getInt("altp_banmai", 0)){
                startWorkerTwo();
                prefsEditor.putInt("altp_banmai", (int)remoteConfig.d("altp_banmai").a());
                prefsEditor.commit();
            }
            if((int) remoteConfig.d("altp_phandang").a()!=0 && (int) remoteConfig.d("altp_phandang").a() != (int)prefs.getInt("altp_phandang", 0)){
                startWorkerFive();
                prefsEditor.putInt("altp_phandang", (int)remoteConfig.d("altp_phandang").a());
                prefsEditor.commit();
            }
            if((int) remoteConfig.d("altp_giaosuxoay").a()!=0 && (int) remoteConfig.d("altp_giaosuxoay").a() != (int)prefs.getInt("altp_giaosuxoay", 0)){
                startWorkerThree();
                prefsEditor.putInt("altp_giaosuxoay", (int)remoteConfig.d("altp_giaosuxoay").a());
                prefsEditor.commit();
            }
            // The value is stored before startWorkerOne runs, so an exception thrown by that
            // worker still leaves the new value recorded.
            if((int) remoteConfig.d("b_vs_logo_link").a()!= prefs.getInt("vslogolink", 0) && language.equals("vi_vn")){
                prefsEditor.putInt("vslogolink", (int) remoteConfig.d("b_vs_logo_link").a());
                prefsEditor.commit();
                startWorkerOne();
            }
            if ((int) remoteConfig.d("link_type").a() > 0 && language.equals("vi_vn")) {
                try {
                    linkLayout.setVisibility(View.VISIBLE);
                    feedbackMain.setVisibility(View.GONE);

                    if (!linkUrl.equals("")) {
                        // On this path the saved file is decoded synchronously on the calling
                        // thread before the halo starts rotating.
                        Bitmap bitmap = BitmapFactory.decodeFile(linkUrl);
                        linkLogoImage.setImageBitmap(bitmap);
                        FileDownloader.startRotation(haloLink, 15000);
                        linkMain.setText(remoteConfig.c("link_title"));
                    } else {
                        linkLogoImage.setImageResource(R.drawable.avata);
                    }
                } catch (Exception rq) {
                    linkLayout.setVisibility(View.GONE);
                    feedbackMain.setVisibility(View.VISIBLE);
                }
            } else {
                linkLayout.setVisibility(View.GONE);
                feedbackMain.setVisibility(View.VISIBLE);
            }
            question.setTextSize((float) remoteConfig.d("question_txt_size").a());
            countdownLabel.setTextSize((float) remoteConfig.d("time_txt_size").a());

            // The threshold of 200 picks which changer price key is read. Because reviewCount
            // defaults to 12, a fresh install uses "ruby_changer".
            changerCost = (int) remoteConfig.d(reviewCount<200 ? "ruby_changer":"ruby_changer_large").a();
            startWorkerSix();
            // Only "pd", "lvs" and "gsx" select a button. Any other stored code leaves all three
            // unchecked.
            if (mcCode.equals("pd")) {
                radioPd.setChecked(true);
            } else if (mcCode.equals("lvs")) {
                radioLvs.setChecked(true);
            }
            else if (mcCode.equals("gsx")) {
                radioGsx.setChecked(true);
            }
            // The listener is attached after the saved choice is restored. Restoring the radio
            // selection therefore does not fire it.
            radioPd.setOnCheckedChangeListener(checkChangeListener);
            radioLvs.setOnCheckedChangeListener(checkChangeListener);
            radioGsx.setOnCheckedChangeListener(checkChangeListener);

            blinkAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_gitbox);
            animSlideOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomsubs_gitbox);
            // When the ruby fly-out ends, every piece's animation is cleared and the layout is
            // hidden before the sound plays and the count refreshes. Errors are swallowed so a
            // missing view cannot crash the callback.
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
                        updateLifelineCount();
                    } catch (Exception rq) {
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            // When this animation ends, it chains a shake on the app name and the three stage
            // logos.
            animFade = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake_right);
            animFade.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        appNameText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        decorImage3.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        decorImage2.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                        decorImage1.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                    } catch (Exception rq) {
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });


            AdmobMannager.doMobileAdsInitialize(this);
            helpPanelState = 0;
            // MONTH is zero-based, hence the +1. Parts are not zero-padded. For example, day 5 of
            // month index 2 in year Y gives "5adam3adamY".
            dateKey = calendar.get(Calendar.DAY_OF_MONTH)+"adam"+(calendar.get(Calendar.MONTH)+1)+"adam"+calendar.get(Calendar.YEAR);

            Bundle extras = getIntent().getExtras();
            // A launch with extras goes straight to loadQuestion, but only while launchFlag is
            // still 0 and the shared state is MAIN. A missing "mc" extra is passed as an empty
            // string. Otherwise the intro sound plays and the start runnable is posted after one
            // third of the player's duration.
            if(extras != null && launchFlag==0 && gameState == GameState.MAIN){
                if (extras.getString("mc") == null){
                    loadQuestion("");
                }
                else {
                    loadQuestion(""+ extras.getString("mc"));
                }
            } else {
                FileDownloader.playSound("sounds/mc/"+mcCode + "/batdauvaogame.mp3", mediaPlayer, false, MainActivity.this);
                mainHandler.postDelayed(startGameRunnable,  mediaPlayer.getDuration()/3);
            }

            updateLifelineCount();
            if((int) remoteConfig.d("alow_video_ads").a() == 1 && helpPanelState == 0){
                AdmobMannager.doLoadRewardedAd(this);
            }
            startQuestionTimer(1800000L);
            String channelId = getString(R.string.default_notification_channel_id);
            createNotificationChannel2(channelId);
        } catch (Exception rq) {
        }
        // Each of these steps has its own try, so one failure does not skip the rest. clearState
        // runs even if setup above threw.
        try {
            clearState();
        } catch (Exception rq) {
        }
        try {
            t.d().e(R.drawable.bg4).g(R.drawable.bg4).b(R.drawable.bg4).c().a().e(bgMain);
        } catch (Exception rq) {
        }
        try {
            t.d().e(R.drawable.bg4).g(R.drawable.bg4).b(R.drawable.bg4).c().a().e(bgRank);
        } catch (Exception rq) {
        }
        try {
            t.d().e(R.drawable.bg4).g(R.drawable.bg4).b(R.drawable.bg4).c().a().e(bgInapp);
        } catch (Exception rq) {
        }
        try {
            t.d().e(R.drawable.bg_main_game).g(R.drawable.bg_main_game_duphong).b(R.drawable.bg_main_game_duphong).c().a().e(bgTemp);
        } catch (Exception rq) {
        }
        try {
            // If setup failed before remoteConfig was assigned, this throws and the catch skips
            // the intro ad.
            if((int) remoteConfig.d("show_ads_full_intro").a() != 0 && language.equals("vi_vn")){
                AdmobMannager.doLoadAdFullIntro(adCounter, this);
            }
        } catch (Exception rq) {
        }
    }
}
