package ai.altp.phu;

import app.game.billing.ProductDetailsListener;
import app.game.billing.QuestionSoundTask;
import app.game.billing.util.GameUtils;
import app.dialog.listeners.ToastMaker;

import ai.altp.phu.inapp.AdmobMannager;
import ai.altp.phu.modes.ALTP;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.b.c.h;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzb;

import d.b.a.a.b0;
import d.b.a.a.e_2;
import d.b.a.a.i;
import d.b.a.a.l;
import d.b.a.a.m;
import d.b.a.a.r;
import d.b.a.a.s;
import d.b.a.a.x;
import d.b.a.a.z;
import d.c.d.c0.k;
import d.d.a.t;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class MainActivity extends h {
    public static String customSoundDir;
    public static String cacheDir;
    /**
     * Static and shared by every task this activity posts. removeCallbacksAndMessages(null) on it
     * cancels all of them.
     */
    public static Handler mainHandler = new Handler();
    /**
     * Static, so the state outlives a single activity instance. Click handlers act only when it
     * holds the state they expect.
     */
    public static GameState gameState = GameState.MAIN;
    public ImageView haloImage;
    public ConstraintLayout gameLayout;
    public String lockedChoice;
    public RelativeLayout introLayout;
    public ArrayList<ALTP> allQuestions;
    public ArrayList<ALTP> availableQuestions;
    public RelativeLayout questionLayout;
    public ArrayList<ALTP> candidateQuestions;
    public RelativeLayout gameOverLayout;
    public k remoteConfig;
    public float fontScale;
    public d.b.a.a.a_2 billingClient;
    public RelativeLayout helpLayout;
    public LinearLayout helpLayoutLeft;
    public ALTP lastQuestion;
    public LinearLayout helpLayoutRight;
    public ImageView headerImage;
    public TextView levelText1;
    public int launchCount;
    public TextView levelText2;
    public TextView levelText3;
    public int adCounter;
    public TextView levelText4;
    public int maxLevelMonth;
    public TextView levelText5;
    public TextView levelText6;
    public TextView levelText7;
    public TextView levelText8;
    public TextView levelText9;
    public TextView levelText10;
    public TextView levelText11;
    public TextView levelText12;
    public int rateAppCount;
    public Boolean introFlag;
    public TextView levelText13;
    public TextView levelText14;
    public TextView levelText15;
    public ImageView help50Introduce;
    public ImageView footerImage;
    public ImageView helpCallIcon;
    public ImageView helpAudienceIcon;
    public ImageView helpExpertIcon;
    public CountDownTimer gameTimer;
    public RelativeLayout helpChangerLayout;
    public String language;
    public TextView answerIndicatorView;
    public RelativeLayout helpPanel;
    public TextView hintText;
    public Integer helpPanelState;
    public RelativeLayout overlayLayout;
    public RelativeLayout itemRubyLayout;
    public ImageView itemRuby1;
    public TextView answerA;
    public ImageView itemRuby2;
    public TextView answerB;
    public ImageView itemRuby3;
    public TextView answerC;
    public ImageView itemRuby4;
    public TextView answerD;
    public ImageView itemRuby5;
    public TextView countdownLabel;
    public TextView rewardText;
    public Animation blinkAnimation;
    public MediaPlayer mediaPlayer;
    public ViewFlipper viewFlipper;
    public ImageView backgroundImage;
    public ImageView leftAvatarImage;
    public ImageView cornerImage;
    public SharedPreferences prefs;
    public TextView profileMaxDateMonth;
    public ImageView backgroundImage2;
    public SharedPreferences.Editor prefsEditor;
    public ImageView glowImage;
    public String mcCode = "gsx";
    public Boolean answerFlag;
    public ALTP currentQuestion;
    public int currentLevel;
    public Random random;
    public Boolean exitPending;
    public Runnable hideDialogTask;
    public int helpIndex;
    public Runnable helpRunnable;
    public Runnable continueTask;
    public Runnable countTask;
    public String inAppSku;
    public l purchaseListener;
    public Runnable startGameRunnable;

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

    // Connects to the Play Billing service and, once connected, queries the details of the in-app product.
    public void setUpBillingClient() {
        l listener = purchaseListener;
        int unavailableCode = 1;
        i pendingPurchases = new i(true, false, null);
        // The purchase listener must be set before this is called; otherwise the method throws
        // before any client is created.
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
        // This callback receives both the synchronous failures below and the later result of the
        // service binding. It queries product details only when the result code is 0 and the
        // client reports ready.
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
                            // "play_pass_subs" items are left out of the type check, so they may
                            // be mixed with one other product type.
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
                        // When the client is not ready or the query is unsupported,
                        // ProductDetailsListener is still called, with an error result and an
                        // empty list, so it always gets one answer.
                        if (!queryClient.a()) {
                            errorResult = b0.g;
                            queryClient.h(z.a(2, 7, errorResult));
                            emptyList = new ArrayList<>();
                        } else {
                            if (queryClient.p) {
                                // Query runs asynchronously with a 30 second timeout.
                                if (queryClient.g(new r(queryClient, params, detailsListener), 30000L,
                                        new s(queryClient, detailsListener), queryClient.b()) == null) {
                                    // If the async submit returns null, the listener is called
                                    // right away with the client's current result and an empty
                                    // list.
                                    e_2 submitResult = queryClient.d();
                                    queryClient.h(z.a(25, 7, submitResult));
                                    detailsListener.a(submitResult, new ArrayList<>());
                                }
                                return;
                            }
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
        if (!client.a()) {
            int failureCode;
            e_2 failureResult;
            // State 1 means a connection is already in progress and state 3 means the client was
            // closed. Both report failure to stateListener at once and leave the state unchanged.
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
            // Mark the client as connecting before binding, so a second call during the bind takes
            // the "already connecting" branch.
            client.a = 1;
            zzb.zzj("BillingClient", "Starting in-app billing setup.");
            client.h = new x(client, stateListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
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
                        // On a successful bind the method returns without calling stateListener;
                        // the result comes later through the x connection set on client.h.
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
            // Every bind failure puts the state back to 0, so setup can be tried again. The
            // failure code is 39 when the bind is refused, 40 when the resolved service is not in
            // com.android.vending, and 41 when no service resolves.
            client.a = 0;
            zzb.zzj("BillingClient", "Billing service unavailable on device.");
            setupResult = b0.b;
            client.h(z.a(unavailableCode, 6, setupResult));
        } else {
            // An already-ready client is not rebound; the listener still gets a result.
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            client.i(z.b(6));
            setupResult = b0.f;
        }
        stateListener.a(setupResult);
    }

    @Override
    public void onBackPressed() {
        if (exitPending) {
            ExitHelper.exit();
        } else {
            try {
                // Back does nothing on flipper children 1 and 4. Children 2 and 3 return to the
                // main screen. Any other child needs a second press within 2000 ms to exit.
                if ((viewFlipper.getDisplayedChild() != 1) && (viewFlipper.getDisplayedChild() != 4)) {
                    if ((viewFlipper.getDisplayedChild() != 2) && (viewFlipper.getDisplayedChild() != 3)) {
                        exitPending = true;
                        GameUtils.playSound("sounds/ping.mp3", mediaPlayer, false, this);
                        Toast.makeText(this, getString(R.string.doubleclick), Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                exitPending = false;
                            }
                        }, 2000);
                    } else {
                        GameUtils.playSound("sounds/ping.mp3", mediaPlayer, false, this);
                        gameState = GameState.MAIN;
                        viewFlipper.setDisplayedChild(0);
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    public void onClickExit_Game(View view) {
       // Ends the whole process at once, without finishing the activity.
       try { System.exit(0);} catch (Exception ignored) { }
    }


    public void onClickReady(View view) {
        try {
            if (gameState.equals(GameState.INTRODUCE)) {
                gameState = GameState.WAIT; currentLevel = 1; introFlag = false;
                // mainHandler is static and shared, so this cancels every pending runnable of the
                // activity, not only intro ones. It must run before the new tasks are posted.
                mainHandler.removeCallbacksAndMessages(null);
                mediaPlayer.stop();
                resetRewardBackgrounds();
                try {
                    help50Introduce.setVisibility(View.VISIBLE);
                    helpCallIcon.setVisibility(View.VISIBLE);
                    helpAudienceIcon.setVisibility(View.VISIBLE);
                    helpExpertIcon.setVisibility(View.GONE);
                    helpChangerLayout.setVisibility(View.GONE);
                    resetHelpers();
                } catch (Exception ignored) { }
                hintText.setVisibility(View.GONE);
                countdownLabel.setVisibility(View.VISIBLE);
                answerA.setText("\uD83D\uDD39" + getString(R.string.a));
                answerB.setText("\uD83D\uDD39" + getString(R.string.b));
                answerC.setText("\uD83D\uDD39" + getString(R.string.c));
                answerD.setText("\uD83D\uDD39" + getString(R.string.d));
                GameUtils.playSound("sounds/mc/" + mcCode + "/gofind_quick.mp3", mediaPlayer, false, this);
                // Both delays use the duration mediaPlayer reports after the intro clip starts.
                // The help runnable fires 4000 ms after continueTask.
                mainHandler.postDelayed(continueTask, mediaPlayer.getDuration());
                mainHandler.postDelayed(helpRunnable, mediaPlayer.getDuration() + 4000);
                // Help side panels are hidden when the device font scale is below the remote
                // "metrics_size" value.
                if ( fontScale < (float) remoteConfig.d("metrics_size").a()) {
                    helpLayoutLeft.setVisibility(View.GONE);
                    helpLayoutRight.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception ignored) { }
    }

    public void onClickToIntroduce(View view) {
        try {
            if (gameState.equals(GameState.MAIN)) {
                mainHandler.removeCallbacksAndMessages(null);
                gameState = GameState.INTRODUCE;
                viewFlipper.setDisplayedChild(1);
                gameLayout.setVisibility(View.VISIBLE);
                glowImage.clearAnimation();
                haloImage.clearAnimation();
                glowImage.setVisibility(View.GONE);
                haloImage.setVisibility(View.GONE);
                introLayout.setVisibility(View.VISIBLE);
                questionLayout.setVisibility(View.GONE);
                gameOverLayout.setVisibility(View.GONE);
                helpLayout.setVisibility(View.GONE);
                prepareIntroduce();
                // The remote toast shows for 13000 ms, and only in the first two launches
                // (launchCount below 3).
                if ((int) remoteConfig.d("alow_show_toas_loi").a() != 0 && launchCount < 3) {
                    String message = remoteConfig.c("toas_loi");
                    ToastMaker.makeText(this, message, 13000, false, 0).show();
                }
                try {
                    d.d.a.x request;
                    // A remote "bg_ingame_type" of 1 selects bg_1. Any other value selects
                    // bg_main_game. Both use the same placeholder and error image.
                    if ((int) remoteConfig.d("bg_ingame_type").a() == 1) {
                        request = t.d().e(R.drawable.bg_1);
                        request.g(R.drawable.bg_main_game_duphong);
                        request.b(R.drawable.bg_main_game_duphong);
                        request.c = true;
                        request.a();
                    } else {
                        request = t.d().e(R.drawable.bg_main_game);
                        request.g(R.drawable.bg_main_game_duphong);
                        request.b(R.drawable.bg_main_game_duphong);
                        request.c = true;
                        request.a();
                    }
                    request.f(backgroundImage, null);
                } catch (Exception ignored) { }
                // The remote value is both the on/off switch and the bound for random.nextInt. A
                // negative value makes nextInt throw, the outer catch swallows it, and no ad is
                // shown.
                if ((int) remoteConfig.d("show_ads_full_intro").a() != 0 && language.equals("vi_vn") && launchCount > 5) {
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
        answerFlag = false;
        // A remote "die_app" value of exactly 10 opens the remote "link_link" URL on every resume.
        if ((int) remoteConfig.d("die_app").a() == 10) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(remoteConfig.c("link_link"))));
        }
        // helpPanelState 2 marks a pending ad reward. It is reset to 0 first, so the reward
        // animation plays once per reward even if onResume runs again.
        if (helpPanelState.intValue() == 2) {
            helpPanelState=0;
            int rewardAmount = (int) remoteConfig.d("number_rupy_ads").a();
            try {
                rewardText.setText("+" + rewardAmount);
                GameUtils.playSound("sounds/k_win.mp3", mediaPlayer, false, this);
                itemRubyLayout.setVisibility(View.VISIBLE);
                itemRuby1.startAnimation(blinkAnimation);
                itemRuby2.startAnimation(blinkAnimation);
                itemRuby3.startAnimation(blinkAnimation);
                itemRuby4.startAnimation(blinkAnimation);
                itemRuby5.startAnimation(blinkAnimation);
                rewardText.startAnimation(blinkAnimation);
                // The reward overlay is hidden by hideDialogTask after 1300 ms.
                mainHandler.postDelayed(hideDialogTask, 1300);
            }
            catch (Exception ignored) { }
        }
    }

    public ALTP pickQuestion(int level){
        ALTP question = new ALTP(mcCode);
        candidateQuestions = new ArrayList<>();
        availableQuestions = new ArrayList<>();

        // Only questions whose author equals mcCode and whose level matches are kept. A row that
        // throws while being read is skipped, not treated as a failure. availableQuestions keeps
        // the full unfiltered pool for the reset below.
        if (allQuestions.size()>0){
            for (int i = 0; i < allQuestions.size(); i++) {
                try {
                    if (allQuestions.get(i).getAUTHOR().equals(mcCode) && allQuestions.get(i).getLEVEL()==level){
                        candidateQuestions.add(allQuestions.get(i));
                        availableQuestions.add(allQuestions.get(i));
                    }
                } catch (Exception ignored){ } }
        }
        lockedChoice = prefs.getString("chonlock"+level+ mcCode,"+");
        // Used IDs for this level and host are stored under "chonlock"+level+mcCode as one string
        // like "+12+40+", and "+" means none are used yet. The lock applies only below level 13,
        // except when mcCode is "gsx", where it applies at every level.
        if (!lockedChoice.equals("+")  && (level < 13 || mcCode.trim().equals("gsx"))) {
            // Skip questions already used at this level; start over when fewer than 3 remain.
            for (int i = 0; i < candidateQuestions.size(); i++) {
                if(lockedChoice.contains("+"+ candidateQuestions.get(i).getID().trim()+ "+")){
                    candidateQuestions.remove(i);
                    // Step back after a removal so the element that shifted into slot i is not
                    // skipped.
                    i--;
                }
            }
            // If a level has IDs 1..5 and the stored string is "+1+2+3+", only 4 and 5 remain.
            // Since 2 < 3, the pool is reset to all five and the stored string is cleared to "+".
            if (candidateQuestions.size() < 3){
                candidateQuestions = new ArrayList<>();
                for (int i = 0; i < availableQuestions.size(); i++) {
                    candidateQuestions.add(availableQuestions.get(i));
                }
                lockedChoice = "+";
                prefsEditor.putString("chonlock"+level+ mcCode, lockedChoice);
                // commit() writes synchronously, so the cleared list is on disk before a question
                // is drawn.
                prefsEditor.commit();
            }
        }

        try {
            if (candidateQuestions.size() > 0) {
                // helpIndex keeps the index in candidateQuestions of the question drawn here.
                helpIndex = random.nextInt(candidateQuestions.size());
                question = candidateQuestions.get(helpIndex);
            } else {
                // With no match for this host and level, a blank ALTP for mcCode is returned
                // rather than null.
                question = new ALTP(mcCode);
            }
        }catch (Exception e){
            question = new ALTP(mcCode);
        }

        // The question sound is looked up first in customSoundDir/<mcCode>/, then in the bundled
        // assets. Only when both are missing does a background QuestionSoundTask start. Nothing
        // waits for it, so the question is returned at once.
        if (!GameUtils.fileExists(customSoundDir + "/" + mcCode + "/" + question.getSOUNDQUESTION() + ".mp3")) {
            if (!GameUtils.assetExists(MainActivity.this, "sounds/questions_"+ mcCode+"/"+question.getSOUNDQUESTION() + ".mp3")) {
                final String soundName = question.getSOUNDQUESTION();
                final int questionLevel = question.getLEVEL();
                new Thread(new QuestionSoundTask(MainActivity.this,soundName, questionLevel)).start();
            }
        }
        return question;
    }

    public void resetGame2(){
        try {
            levelText15.clearAnimation(); levelText14.clearAnimation(); levelText13.clearAnimation(); levelText12.clearAnimation(); levelText11.clearAnimation();
            levelText10.clearAnimation(); levelText9.clearAnimation(); levelText8.clearAnimation(); levelText7.clearAnimation(); levelText6.clearAnimation();
            levelText5.clearAnimation(); levelText4.clearAnimation();   levelText3.clearAnimation();  levelText2.clearAnimation();
            levelText1.clearAnimation();
            helpLayoutLeft.setVisibility(View.VISIBLE);
            helpLayoutRight.setVisibility(View.VISIBLE);
            resetQuestionViews();
            resetRewardBackgrounds();
            resetHelpers();
            countdownLabel.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            help50Introduce.setVisibility(View.GONE);
            helpCallIcon.setVisibility(View.GONE);
            helpAudienceIcon.setVisibility(View.GONE);
            helpExpertIcon.setVisibility(View.GONE);
            helpChangerLayout.setVisibility(View.GONE);
            overlayLayout.setVisibility(View.GONE);
            answerIndicatorView.setVisibility(View.GONE);
            gameState = GameState.MAIN;
            // The next game starts from lastQuestion and level 1, and the screen returns to
            // flipper child 0.
            currentQuestion =lastQuestion;
            currentLevel=1;
            prepareQuestions(2);
            viewFlipper.setDisplayedChild(0);
            GameUtils.playSound("sounds/mc/" + mcCode + "/batdauvaogame.mp3", mediaPlayer, false, this);
            // The start runnable fires after one third of the reported length of the start clip.
            mainHandler.postDelayed(startGameRunnable, mediaPlayer.getDuration()/3);
            if (maxLevelMonth>4) {
                // The rate dialog is offered only once the monthly best level is above 4 and
                // rateAppCount is still 0, with a 1-in-5 chance per reset. rateAppCount becomes 1
                // only after the dialog call returns without throwing.
                if (rateAppCount==0) {
                    if (random.nextInt(5) == 0) {
                        try {
                            gameState = GameState.RATE_APP;
                            GameUtils.showRateDialog(this,getString(R.string.app_name),(getString(R.string.rate)),"", "");
                            rateAppCount = 1;
                        } catch (Exception ignored) { }
                    }
                }
            }
            // A full-screen ad is loaded here, after each reset.
            AdmobMannager.doLoadAdFull(adCounter,this);
        }
        catch (Exception ignored) { }
    }
}
