package ai.altp.phu;

import app.dialog.listeners.FileDownloader;
import app.dialog.listeners.GameOverHomeListener;
import app.dialog.listeners.GameOverReplayListener;
import app.dialog.listeners.ReturnToMenuListener;
import app.dialog.listeners.StartGamePingListener;
import app.game.billing.BlinkAnswerTask;
import app.game.billing.ConsumeListener;
import app.game.billing.GameCountdownTimer;

import ai.altp.phu.inapp.AdmobMannager;
import ai.altp.phu.modes.ALTP;
import ai.altp.phu.receiver.ScheduleBroadcast;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.b.c.h;

import com.android.billingclient.api.Purchase;

import d.b.a.a.b0;
import d.b.a.a.e_2;
import d.b.a.a.f_2;
import d.b.a.a.l;
import d.b.a.a.z;
import d.c.d.c0.k;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends h {

	public static String customSoundDir;
	public static String cacheDir;
	public static Handler mainHandler = new Handler();
	public static GameState gameState = GameState.MAIN;
	public static Boolean answersLocked = Boolean.FALSE;
	public ImageView stageImageRight;
	public ConstraintLayout gameLayout;
	public CountDownTimer answerTimer;
	public String lockedQuestionIds;
	public RelativeLayout stageLayoutRare;
	public RelativeLayout stageLayoutDefault;
	public MediaPlayer bgMusicPlayer;
	public RelativeLayout stageLayoutLvs;
	public k remoteConfig;
	public d.b.a.a.a_2 billingClient;
	public RelativeLayout stageLayoutPd;
	public ALTP nextQuestion;
	public ImageView stageIcon1;
	public ImageView stageIcon2;
	public ImageView stageIcon3;
	public TextView shakeText;
	public String storedData;
	public TextView level15Label;
	public int maxLevel;
	public TextView level14Label;
	public int minSecond;
	public TextView level13Label;
	public String maxDate;
	public int adCounter;
	public TextView level12Label;
	public int maxLevelMonth;
	public TextView titleText;
	public TextView level11Label;
	public int minSecondMonth;
	public TextView level10Label;
	public String maxDateMonth;
	public TextView level9Label;
	public int reviewCount;
	public TextView level8Label;
	public String todayKey;
	public TextView level7Label;
	public TextView level6Label;
	public TextView level5Label;
	public Calendar calendar;
	public TextView level4Label;
	public LinearLayout blinkLayout;
	public Boolean questionSoundPlayed;
	public TextView level3Label;
	public Animation blinkAnimation;
	public TextView level2Label;
	public TextView level1Label;
	public ImageView introImage1;
	public ImageView sideImage;
	public ImageView introImage2;
	public ImageView introImage3;
	public ImageView stageBonusImage;
	public CountDownTimer secondTimer;
	public RelativeLayout levelTwoPanel;
	public TextView hardLevelLabel;
	public RelativeLayout extraPanel;
	public Integer rewardedAdState;
	public TextView introShakeText;
	public RelativeLayout questionLayout;
	public RelativeLayout switchLayout;
	public TextView questionText;
	public TextView infoText;
	public ImageView infoImage;
	public TextView answerA;
	public TextView answerB;
	public TextView answerC;
	public TextView answerD;
	public int timeLimit;
	public Animation enterAnimation;
	public Animation switchAnimation;
	public MediaPlayer mediaPlayer;
	public ViewFlipper viewFlipper;
	public ImageView menuImage;
	public SharedPreferences prefs;
	public ImageView logoImage;
	public SharedPreferences.Editor prefsEditor;
	public ImageView stageImageLeft;
	public TextView statusText;
	public long elapsedSeconds = 0L;
	public String mcCode = "gsx";
	public Boolean started;
	public ALTP currentQuestion;
	public int currentLevel;
	public int chosenAnswer;
	public int passedLevel;
	public int passedSeconds;
	public int lastAnswerSeconds;
	public String prizeMoney;
	public Random random;
	public Boolean settingFlag1;
	public Boolean settingFlag2;
	public Boolean settingFlag3;
	public Boolean settingFlag4;
	public Boolean settingFlag5;
	public Integer settingCount;
	public Boolean settingChanged;
	public ArrayList<Integer> keptAnswers;
	public int keptIndex;
	public ArrayList<Integer> hiddenAnswers;
	public String savedText;
	public int loadCount;
	public int switchChoice;
	public int switchAnswer;
	public ALTP switchQuestion;
	public Runnable animateSwitchRunnable;
	public CompoundButton.OnCheckedChangeListener mcCheckedListener;
	public Runnable continueAfterSwitchRunnable;
	public Runnable switchResultRunnable;
	public Runnable afterSwitchSoundRunnable;
	public int audiencePercentA;
	public int audiencePercentB;
	public int audiencePercentC;
	public int audiencePercentD;
	public Runnable fiftyFiftyRunnable;
	public Runnable expertsHelpRunnable;
	public Runnable friendHelpRunnable;
	public Runnable audienceHelpRunnable;
	public int audienceTotal;
	public Runnable reloadQuestionsRunnable;
	public Runnable showQuestionLayoutRunnable;
	public Runnable showQuestionRunnable;
	public Runnable showAnswerARunnable;
	public Runnable showAnswerBRunnable;
	public Runnable showAnswerCRunnable;
	public Runnable showAnswerDRunnable;
	public Runnable checkAnswerRunnable;
	public Runnable correctExplanationRunnable;
	public Runnable wrongExplanationRunnable;
	public Runnable farewellRunnable;
	public Runnable endGameRunnable;
	public Runnable gameOverDialogRunnable;
	public Runnable ifContinueRunnable;
	public Runnable stopIfContinueRunnable;
	public Runnable markLevelRunnable;
	public Runnable nextQuestionRunnable;
	public Runnable winRunnable;
	public Runnable stage2Runnable;
	public Runnable stage1Runnable;
	public Runnable stageRunnable;
	public Runnable stageBonusRunnable;
	public Runnable blinkAnswerRunnable;
	public Runnable answerNowRunnable;
	public Runnable announceAnswerRunnable;
	public Runnable resolveAnswerRunnable;
	public Boolean firstRun;
	public int introStepDelay;
	public int introStep;
	public int defaultSize;
	public String pendingText;
	public String vipProductId;
	public List productList;
	public l purchasesListener;
	public Runnable introImage3Runnable;
	public Runnable introShakeRunnable;
	public Runnable shakeTextRunnable;
	public Runnable introImage2Runnable;
	public Runnable introImage1Runnable;
	public Runnable milestone15Runnable;
	public Runnable milestone10Runnable;
	public Runnable milestone5Runnable;
	public Runnable ladder1Runnable;
	public Runnable ladder2Runnable;
	public Runnable ladder3Runnable;
	public Runnable ladder4Runnable;
	public Runnable ladder5Runnable;
	public Runnable ladder6Runnable;
	public Runnable ladder7Runnable;
	public Runnable ladder8Runnable;
	public Runnable ladder9Runnable;
	public Runnable ladder10Runnable;
	public Runnable ladder11Runnable;
	public Runnable ladder12Runnable;
	public Runnable ladder13Runnable;
	public Runnable ladder14Runnable;
	public Runnable ladder15Runnable;
	public Runnable refreshScreenRunnable;

	/**
	 * The runnables read fields like views and players only when they run, so none may be posted
	 * before those fields are assigned.
	 */
	public MainActivity() {
		started = Boolean.FALSE;
		// Placeholder questions keep these fields non-null before the first load.
		currentQuestion = new ALTP("gsx");
		currentLevel = 1;
		chosenAnswer = 0;
		passedLevel = 0;
		passedSeconds = 0;
		lastAnswerSeconds = 0;
		prizeMoney = "200.000";
		random = new Random();
		settingFlag1 = Boolean.TRUE;
		settingFlag2 = Boolean.TRUE;
		settingFlag3 = Boolean.TRUE;
		settingFlag4 = Boolean.TRUE;
		settingFlag5 = Boolean.TRUE;
		settingCount = 5;
		settingChanged = Boolean.FALSE;
		keptAnswers = new ArrayList<>();
		keptIndex = 0;
		hiddenAnswers = new ArrayList<>();
		savedText = "";
		loadCount = 0;
		switchChoice = 0;
		switchAnswer = 0;
		switchQuestion = new ALTP("bm");

		animateSwitchRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							switchLayout.startAnimation(switchAnimation);
						} catch (Exception ignored) {
						}
					}
				});
			}
		};

		// Đổi người dẫn chương trình.
		mcCheckedListener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				if (isChecked) {
					// Checks run in the order "g", "m", "y" and the first match wins; a label with
					// none of them keeps the current mc.
					if (button.getText().toString().contains("g")) {
						mcCode = "pd";
					} else if (button.getText().toString().contains("m")) {
						mcCode = "lvs";
					} else if (button.getText().toString().contains("y")) {
						mcCode = "gsx";
					}
					prefsEditor.putString("mc", mcCode);
					prefsEditor.commit();
					// The stored data is keyed per mc, so switching reloads it on a background
					// thread.
					storedData = prefs.getString("storagedata1_" + mcCode, "");
					new Thread(new StoredDataLoader(MainActivity.this)).start();
					String sound = "sounds/mc/" + mcCode + "/batdauvaogame.mp3";
					FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				}
			}
		};

		continueAfterSwitchRunnable = new Runnable() {
			@Override
			public void run() {
				continueAfterSwitch();
			}
		};

		switchResultRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new BlinkAnswerTask(MainActivity.this));
				if (switchChoice == switchAnswer) {
					gameState = GameState.WIN_TEMP;
					String sound;
					// One in 3 plays a generic true_1..3 clip, otherwise an answer-specific one.
					// Answer 3 gives true_3_1 or true_3_2.
					if (random.nextInt(3) == 0) {
						sound = "sounds/mc/" + mcCode + "/true_" + (random.nextInt(3) + 1) + ".mp3";
					} else {
						sound = "sounds/mc/" + mcCode + "/true_" + switchAnswer + "_" + (random.nextInt(2) + 1) + ".mp3";
					}
					FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
					// Only a correct switch answer raises the stored review count.
					reviewCount = reviewCount + 1;
					prefsEditor.putInt("review", reviewCount);
					prefsEditor.commit();
				} else {
					gameState = GameState.GAMEOVER_TEMP;
					String sound = "sounds/mc/" + mcCode + "/lose_" + switchAnswer + ".mp3";
					FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				}
				// Every delay here reads the duration of the clip just handed to mediaPlayer, so
				// playAsset must come first.
				mainHandler.postDelayed(afterSwitchSoundRunnable, mediaPlayer.getDuration() + 600);
				prefsEditor.putString("idquestion", switchQuestion.getSOUNDQUESTION());
				prefsEditor.commit();
			}
		};

		afterSwitchSoundRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showSwitchResult();
					}
				});
				long delay;
				if (gameState == GameState.WIN_TEMP) {
					FileDownloader.playAsset("sounds/tinh.mp3", mediaPlayer, Boolean.FALSE, MainActivity.this);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							blinkLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink_max));
						}
					});
					// A win waits 2000 ms so the blink animation can run, a loss only 900 ms.
					delay = 2000L;
				} else {
					delay = 900L;
				}
				mainHandler.postDelayed(continueAfterSwitchRunnable, delay);
			}
		};

		audiencePercentA = 0;
		audiencePercentB = 0;
		audiencePercentC = 0;
		audiencePercentD = 0;

		// Trợ giúp 50:50, giữ lại đáp án đúng và một đáp án ngẫu nhiên.
		fiftyFiftyRunnable = new Runnable() {
			@Override
			public void run() {
				keptAnswers.clear();
				hiddenAnswers.clear();
				hiddenAnswers.add(1);
				hiddenAnswers.add(2);
				hiddenAnswers.add(3);
				hiddenAnswers.add(4);
				for (int index = 0; index < hiddenAnswers.size(); index++) {
					// Pulls the correct answer out of 1..4, then picks one of the remaining three
					// at random. When getT() is 1..4, keptAnswers ends with exactly two entries,
					// and the expert and friend helps treat that size as "50:50 already used".
					if (hiddenAnswers.get(index).intValue() == currentQuestion.getT()) {
						keptAnswers.add(currentQuestion.getT());
						hiddenAnswers.remove(index);
					}
				}
				keptIndex = random.nextInt(hiddenAnswers.size());
				keptAnswers.add(hiddenAnswers.get(keptIndex));
				// hiddenAnswers.get() returns an Integer, so this calls remove(Object) and drops
				// that value, not the element at that position.
				hiddenAnswers.remove(hiddenAnswers.get(keptIndex));
				gameState = GameState.INGAME;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (int index = 0; index < hiddenAnswers.size(); index++) {
							TextView answerView;
							int letter;
							if (hiddenAnswers.get(index).intValue() == 1) {
								answerView = answerA;
								letter = R.string.a;
							} else if (hiddenAnswers.get(index).intValue() == 2) {
								answerView = answerB;
								letter = R.string.b;
							} else if (hiddenAnswers.get(index).intValue() == 3) {
								answerView = answerC;
								letter = R.string.c;
							} else {
								answerView = answerD;
								letter = R.string.d;
							}
							// Hidden answers keep only their letter, so the text of the two
							// removed options disappears.
							answerView.setText("\ud83d\udd39" + getString(letter));
						}
						updateHelpButtons();
					}
				});
				onFiftyFiftyDone();
			}
		};

		expertsHelpRunnable = new Runnable() {
			@Override
			public void run() {
				// The three arguments are the three experts' picks. After 50:50, 9 in 10 cases
				// have two experts name the correct answer and one pick from the kept pair. In the
				// other 1 in 10, all three pick from the kept pair.
				if (keptAnswers.size() == 2) {
					if (random.nextInt(10) != 1) {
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
					// Without 50:50, only questions above level 6 can get three fully random
					// picks, with a 1 in 10 chance. Otherwise two picks are correct and the third
					// is any of 1–4.
					if (random.nextInt(10) == 1 && currentQuestion.getLEVEL() > 6) {
						FileDownloader.showExpertsHelp(MainActivity.this, mcCode, random.nextInt(4) + 1,
								random.nextInt(4) + 1, random.nextInt(4) + 1);
					} else {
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

		friendHelpRunnable = new Runnable() {
			@Override
			public void run() {
				int answer;
				// One in 20 times above level 6 the friend may be wrong: the choice comes from the
				// kept pair after 50:50, otherwise from any of 1–4.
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

		audienceHelpRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/help_ask_02.mp3";
				FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				FileDownloader.showAudienceHelp(MainActivity.this, audiencePercentA, audiencePercentB,
						audiencePercentC, audiencePercentD, mediaPlayer.getDuration() / 3);
			}
		};

		audienceTotal = 0;

		reloadQuestionsRunnable = new Runnable() {
			@Override
			public void run() {
				prepareQuestions(2);
				try {
					// A failed full-screen ad load is ignored so question reloading still counts.
					AdmobMannager.doLoadAdFull(adCounter, MainActivity.this);
				} catch (Exception ignored) {
				}
			}
		};

		showQuestionLayoutRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						gameLayout.setVisibility(View.GONE);
						questionLayout.setVisibility(View.VISIBLE);
						questionText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomsubs));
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
				FileDownloader.playAsset(music, bgMusicPlayer, Boolean.TRUE, MainActivity.this);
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
							questionText.clearAnimation();
							questionText.setText(FileDownloader.formatQuestion(currentQuestion.getQUESTION(),
									remoteConfig.c("vudinhmon1"), remoteConfig.c("vudinhmon2")));
						}
					});
					// Only for levels below 13, or for any level with "gsx", the question id is
					// appended to a per-level, per-mc list. Each id stays wrapped in '+' on both
					// sides: an empty list starts as "+", and then "+12+" grows to "+12+34+".
					if (currentLevel < 13 || mcCode.trim().equals("gsx")) {
						lockedQuestionIds = prefs.getString("chonlock" + currentQuestion.getLEVEL() + mcCode, "+")
								+ currentQuestion.getID() + "+";
						prefsEditor.putString("chonlock" + currentQuestion.getLEVEL() + mcCode, lockedQuestionIds);
						prefsEditor.commit();
					}
				} catch (Exception e) {
					currentQuestion = new ALTP(mcCode);
					questionText.setText(FileDownloader.formatQuestion(currentQuestion.getQUESTION(),
							remoteConfig.c("vudinhmon1"), remoteConfig.c("vudinhmon2")));
				}
				currentQuestion.getID();
				currentQuestion.getT();
				onQuestionLoaded();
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
						FileDownloader.playAsset(assetSound, mediaPlayer, Boolean.FALSE, MainActivity.this);
					}
					int delay;
					// Answers start partway through the read-aloud clip: half of it for questions
					// over 55 characters, a third otherwise. A 9000 ms clip gives 4500 ms or 3000
					// ms.
					if (currentQuestion.getQUESTION().trim().length() > 55) {
						delay = mediaPlayer.getDuration() / 2;
					} else {
						delay = mediaPlayer.getDuration() / 3;
					}
					mainHandler.postDelayed(showAnswerARunnable, delay);
				}
			}
		};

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
						// The hard-level label shows on levels 7–10 and 12–15, not on 11.
						if (level >= 7 && currentQuestion.getLEVEL() <= 10
								|| currentQuestion.getLEVEL() >= 12 && currentQuestion.getLEVEL() <= 15) {
							hardLevelLabel.setVisibility(View.VISIBLE);
						} else {
							hardLevelLabel.setVisibility(View.GONE);
						}
						// All four answers and the question are written again at once, so the
						// final text matches even if an earlier step was cut short.
						questionText.setText(FileDownloader.formatQuestion(currentQuestion.getQUESTION(),
								remoteConfig.c("vudinhmon1"), remoteConfig.c("vudinhmon2")));
						answerA.setText("\ud83d\udd39" + getString(R.string.a) + " " + currentQuestion.getA());
						answerB.setText("\ud83d\udd39" + getString(R.string.b) + " " + currentQuestion.getB());
						answerC.setText("\ud83d\udd39" + getString(R.string.c) + " " + currentQuestion.getC());
						answerD.setText("\ud83d\udd39" + getString(R.string.d) + " " + currentQuestion.getD());
						// Shown only when the remote flag is non-zero and the question text came
						// out empty. Players below level 3 get a dialog, others a toast.
						if ((int) remoteConfig.d("alow_show_dialog_loi").a() != 0
								&& questionText.getText().toString().trim().equals("")) {
							if (maxLevel < 3) {
								FileDownloader.showErrorDialog(MainActivity.this, remoteConfig.c("title_dialog_loi"),
										remoteConfig.c("content_dialog_loi"));
							} else {
								Toast.makeText(MainActivity.this, remoteConfig.c("toas_loi"), Toast.LENGTH_LONG).show();
							}
						}
					}
				});
				// timeLimit is in seconds: 30 becomes 30000 ms, ticking every 1000 ms.
				long millisUntilFinished = timeLimit * 1000;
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
					if (currentLevel >= 5 && bgMusicPlayer.isPlaying()) {
						bgMusicPlayer.pause();
					}
					if (currentLevel == 15) {
						String sound = "sounds/mc/" + mcCode + "/pass_15.mp3";
						FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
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
						FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
					}
					// Levels 5 and 10 go to the stage screen, and level 15 goes to the win path.
					// Other levels play the cached explanation clip only when it exists,
					// answersLocked is set, and either adCounter is 10 or the remote flag is 0.
					if (currentLevel == 5 || currentLevel == 10) {
						// Seconds left on the clock, not seconds used: timeLimit 30 with
						// elapsedSeconds 18 stores 12, and the record comparisons prefer larger
						// values.
						passedSeconds = timeLimit - (int) elapsedSeconds;
						mainHandler.postDelayed(stageRunnable, mediaPlayer.getDuration() + 200);
						next = markLevelRunnable;
						delay = mediaPlayer.getDuration() + 200;
					} else if (currentLevel == 15) {
						passedSeconds = timeLimit - (int) elapsedSeconds;
						// The ladder mark at +700 lands before the win dialog at +1300.
						mainHandler.postDelayed(markLevelRunnable, mediaPlayer.getDuration() + 700);
						next = winRunnable;
						delay = mediaPlayer.getDuration() + 1300;
					} else if (FileDownloader.fileExists(cacheDir + "/" + mcCode + "/"
							+ currentQuestion.getSOUNDQUESTION() + "g.mp3") && answersLocked
							&& (adCounter == 10 || (int) remoteConfig.d("turn_off_resover").a() == 0)) {
						next = correctExplanationRunnable;
						delay = mediaPlayer.getDuration() + 500;
					} else {
						lastAnswerSeconds = timeLimit - (int) elapsedSeconds;
						// The next question comes at +500, after the ladder mark at +400, so the
						// mark still uses the old currentLevel.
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
					FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
					// On a wrong answer the explanation clip is offered only from level 6 up.
					if (currentQuestion.getLEVEL() >= 6 && FileDownloader.fileExists(cacheDir + "/" + mcCode + "/"
							+ currentQuestion.getSOUNDQUESTION() + "g.mp3")
							&& (adCounter == 10 || (int) remoteConfig.d("turn_off_resover").a() == 0)) {
						next = wrongExplanationRunnable;
						delay = mediaPlayer.getDuration() + 500;
					} else {
						next = farewellRunnable;
						delay = mediaPlayer.getDuration();
					}
				}
				mainHandler.postDelayed(next, delay);
				// The downloaded read-aloud clip is removed once the answer is judged, so each one
				// is used for a single showing.
				String customSound = customSoundDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + ".mp3";
				if (FileDownloader.fileExists(customSound)) {
					FileDownloader.deleteFile(customSound);
				}
			}
		};

		correctExplanationRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = cacheDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + "g.mp3";
				FileDownloader.playFile(sound, mediaPlayer, MainActivity.this);
				lastAnswerSeconds = timeLimit - (int) elapsedSeconds;
				mainHandler.postDelayed(nextQuestionRunnable, mediaPlayer.getDuration() + 800);
				// Same order as the plain path: the mark at +700 runs before nextQuestionRunnable
				// increments currentLevel at +800.
				mainHandler.postDelayed(markLevelRunnable, mediaPlayer.getDuration() + 700);
			}
		};

		wrongExplanationRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = cacheDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + "g.mp3";
				FileDownloader.playFile(sound, mediaPlayer, MainActivity.this);
				mainHandler.postDelayed(farewellRunnable, mediaPlayer.getDuration() + 500);
			}
		};

		farewellRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/sound_chiatay.mp3";
				FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				// The game end is scheduled before the explanation clip is removed.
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
				FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				if (gameState == GameState.GAMEOVER) {
					refreshScreen();
					// Safe havens: a wrong answer on levels 6–10 keeps the level 5 prize, on 11–15
					// the level 10 prize, and on 1–5 leaves nothing.
					if (currentLevel > 5) {
						if (currentLevel <= 10) {
							passedLevel = 5;
							prizeMoney = "2.000.000";
							setRewardLevel(5);
						} else {
							passedLevel = 10;
							prizeMoney = "22.000.000";
							setRewardLevel(10);
						}
					} else {
						passedLevel = 0;
						passedSeconds = 0;
						prizeMoney = "0";
					}
				} else if (gameState == GameState.STOP_IF_CONTINUE_GAMEOVER) {
					// Stopping keeps the prize of the last level answered, one below the current
					// question's level. Cases 1–14 are listed and the default covers every other
					// value.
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

				// Record rule: a higher passed level always wins, and on an equal level the run
				// with more seconds left wins. For example, level 10 with 12 s left replaces a
				// stored level 10 with 8 s left.
				if (passedLevel > maxLevel || (passedLevel == maxLevel && minSecond < passedSeconds)) {
					maxLevel = passedLevel;
					minSecond = passedSeconds;
					maxDate = todayKey;
					prefsEditor.putInt("maxlevel", passedLevel);
					prefsEditor.putInt("minsecond", passedSeconds);
					prefsEditor.putString("maxdate", todayKey);
					prefsEditor.commit();
				}

				// Calendar.MONTH is zero-based, hence the +1; month index 2 looks for "3adam"
				// followed by the year. If the stored month key lacks the current month and year,
				// the monthly record is replaced outright by this game's result, even a zero one.
				if (maxDateMonth.contains((calendar.get(Calendar.MONTH) + 1) + "adam" + calendar.get(Calendar.YEAR))) {
					if (passedLevel > maxLevelMonth
							|| (passedLevel == maxLevelMonth && minSecondMonth < passedSeconds)) {
						maxLevelMonth = passedLevel;
						minSecondMonth = passedSeconds;
						prefsEditor.putInt("maxlevelmonth", passedLevel);
						prefsEditor.putInt("minsecondmonth", passedSeconds);
					} else {
						// Without a monthly improvement nothing was put, so skipping the commit
						// loses nothing; the dialog is still scheduled.
						mainHandler.postDelayed(gameOverDialogRunnable, 300L);
						return;
					}
				} else {
					maxLevelMonth = passedLevel;
					minSecondMonth = passedSeconds;
					maxDateMonth = todayKey;
					prefsEditor.putInt("maxlevelmonth", passedLevel);
					prefsEditor.putInt("minsecondmonth", passedSeconds);
					prefsEditor.putString("maxdatemonth1", maxDateMonth);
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
				int wins = prefs.getInt("max_set", 0);
				String money = prizeMoney;
				// The listener classes reach the activity through this static field, so it is set
				// before they are created.
				FileDownloader.currentActivity = MainActivity.this;
				Dialog dialog = new Dialog(MainActivity.this);
				// FEATURE_NO_TITLE. The transparent background and the (-1, -1) MATCH_PARENT
				// layout let the layout fill the screen.
				dialog.requestWindowFeature(1);
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.dialog_game_over);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				TextView moneyLabel = (TextView) dialog.findViewById(R.id.tv_gameover_monney);
				TextView levelLabel = (TextView) dialog.findViewById(R.id.tv_gameover_level);
				TextView winsLabel = (TextView) dialog.findViewById(R.id.tv_gameover_sumtime);
				levelLabel.setText(FileDownloader.currentActivity.getString(R.string.level_pass) + " : " + level);
				winsLabel.setText("\ud83c\udfc6 : " + wins);
				moneyLabel.setText(money + " VN\u0110");
				((TextView) dialog.findViewById(R.id.btn_gameover_home))
						.setOnClickListener(new GameOverHomeListener(dialog));
				((TextView) dialog.findViewById(R.id.btn_gameover_replay))
						.setOnClickListener(new GameOverReplayListener(dialog));
				boolean shown = false;
				if (!FileDownloader.currentActivity.isFinishing()) {
					try {
						// 8 is FLAG_NOT_FOCUSABLE.
						dialog.getWindow().setFlags(8, 8);
					} catch (Exception ignored) {
					}
					try {
						dialog.show();
						dialog.getWindow().setLayout(-1, -1);
						shown = true;
					} catch (Exception ignored) {
					}
				}
				// If the activity is finishing or show() threw, the player is sent home instead of
				// being left without a dialog.
				if (!shown) {
					((MainActivity) FileDownloader.currentActivity).goHome();
				}
				AdmobMannager.doShowAdFull(adCounter,
						random.nextInt((int) remoteConfig.d("show_ads_full_gameover").a()), MainActivity.this);
				// Runs at most once per stored day-of-month. The reminder question is drawn from
				// levels 5–10.
				if (prefs.getInt("notifiday", 0) != calendar.get(Calendar.DATE)) {
					prefsEditor.putInt("notifiday", calendar.get(Calendar.DATE));
					prefsEditor.commit();
					ALTP altp = pickQuestion(random.nextInt(6) + 5);
					try {
						Context applicationContext = getApplicationContext();
						getApplicationContext();
						AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService("alarm");
						Intent intent = new Intent(getApplicationContext(), ScheduleBroadcast.class);
						// Fields are joined with '^' in the order id, question, A, B, C, D,
						// correct answer. A '^' inside any text would shift the fields.
						intent.putExtra("NOTIFIID", altp.getID() + "^"
								+ FileDownloader.formatQuestion(altp.getQUESTION(), remoteConfig.c("vudinhmon1"),
										remoteConfig.c("vudinhmon2"))
								+ "^" + altp.getA() + "^" + altp.getB() + "^" + altp.getC() + "^" + altp.getD() + "^"
								+ altp.getT());
						// The action string holds the date, month and year, so each day's Intent
						// differs from the day before.
						intent.setAction("" + calendar.get(Calendar.DATE) + calendar.get(Calendar.MONTH)
								+ calendar.get(Calendar.YEAR));
						// 33554432 is PendingIntent.FLAG_MUTABLE. API 31 and up requires a
						// mutability flag.
						PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 31
								? PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 33554432)
								: PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);
						Calendar time = Calendar.getInstance();
						time.setTimeInMillis(System.currentTimeMillis());
						time.set(Calendar.HOUR_OF_DAY, 7);
						time.set(Calendar.MINUTE, 10);
						time.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
						// Set for 07:10 the next day. DATE + 1 past the month's end rolls into the
						// next month because Calendar is lenient by default.
						time.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
						time.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
						alarmManager.setRepeating(0, time.getTimeInMillis(), 0L, pendingIntent);
					} catch (Exception ignored) {
					}
				}
			}
		};

		ifContinueRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/if_continues.mp3";
				FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				// The state changes only after the "if continues" clip has finished.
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
							// The default case covers level 15.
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

		nextQuestionRunnable = new Runnable() {
			@Override
			public void run() {
				// The explanation clip is named by the sound id, so it is deleted before the
				// question changes.
				String explanation = cacheDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + "g.mp3";
				if (FileDownloader.fileExists(explanation)) {
					FileDownloader.deleteFile(explanation);
				}
				// At level 15 the level stays and no new question is prepared.
				currentQuestion = nextQuestion;
				if (currentLevel < 15) {
					currentLevel = currentLevel + 1;
					prepareQuestions(1);
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						resetQuestionViews();
					}
				});
				// Levels 6 and 11 rerun the full layout intro, and that intro switches the
				// background track: up to 5 level1, up to 10 level2, above that level3.
				if (currentLevel != 6 && currentLevel != 11) {
					playStartSound();
					mainHandler.postDelayed(showQuestionRunnable, mediaPlayer.getDuration());
					if (currentLevel == 2) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								levelTwoPanel.setVisibility(View.VISIBLE);
							}
						});
					}
					// Music paused on a correct answer from level 5 on resumes here only above
					// level 6; level 6 itself gets a new track from the layout intro.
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
							gameLayout.setVisibility(View.GONE);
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
				FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				maxLevel = 15;
				prefsEditor.putInt("maxlevel", 15);
				// Each level-15 win adds one to max_set. The best time is replaced only when more
				// seconds were left.
				prefsEditor.putInt("max_set", prefs.getInt("max_set", 0) + 1);
				if (minSecond < passedSeconds) {
					minSecond = passedSeconds;
					maxDate = todayKey;
					prefsEditor.putInt("minsecond", passedSeconds);
					prefsEditor.putString("maxdate", todayKey);
				}
				// A new month resets the monthly best time to this run's value. Within the same
				// month it is replaced only when more seconds were left.
				if (maxDateMonth.contains((calendar.get(Calendar.MONTH) + 1) + "adam" + calendar.get(Calendar.YEAR))) {
					maxLevelMonth = 15;
					maxDateMonth = todayKey;
					prefsEditor.putInt("maxlevelmonth", 15);
					if (minSecondMonth < passedSeconds) {
						minSecondMonth = passedSeconds;
						prefsEditor.putInt("minsecondmonth", passedSeconds);
					}
				} else {
					maxLevelMonth = 15;
					minSecondMonth = passedSeconds;
					maxDateMonth = todayKey;
					prefsEditor.putInt("maxlevelmonth", 15);
					prefsEditor.putInt("minsecondmonth", passedSeconds);
					prefsEditor.putString("maxdatemonth1", maxDateMonth);
				}
				prefsEditor.commit();
				int wins = prefs.getInt("max_set", 0);
				FileDownloader.currentActivity = MainActivity.this;
				Dialog dialog = new Dialog(MainActivity.this);
				dialog.requestWindowFeature(1);
				dialog.setCancelable(false);
				dialog.setContentView(R.layout.dialog_win);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
				Button saveBtn = (Button) dialog.findViewById(R.id.btn_win_save);
				((TextView) dialog.findViewById(R.id.tv_win_victory)).setText("\ud83c\udfc6 : " + wins);
				saveBtn.setOnClickListener(new StartGamePingListener(dialog));
				((Button) dialog.findViewById(R.id.btn_win_replay)).setOnClickListener(new ReturnToMenuListener(dialog));
				try {
					dialog.getWindow().setFlags(8, 8);
				} catch (Exception ignored) {
				}
				dialog.show();
			}
		};

		stage2Runnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/congrats_stage2.mp3";
				FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				mainHandler.postDelayed(nextQuestionRunnable, mediaPlayer.getDuration() + 1000);
			}
		};

		stage1Runnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/congrats_stage1.mp3";
				FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				// Starts 500 ms before the congratulation clip ends; the next question follows
				// 1500 ms later.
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
						gameLayout.setVisibility(View.VISIBLE);
						stageImageLeft.setVisibility(View.VISIBLE);
						stageImageRight.setVisibility(View.VISIBLE);
						stageImageLeft.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake_left));
						stageImageRight.startAnimation(blinkAnimation);
						titleText.setText(getString(R.string.app_name));
						titleText.clearAnimation();
						stageIcon3.clearAnimation();
						stageIcon2.clearAnimation();
						stageIcon1.clearAnimation();
						// One in 5 stages shows the rare layout. Otherwise "pd" gets its own
						// layout and returns early, skipping the final hide of that layout. "lvs",
						// and 1 in 3 of the rest, get the lvs layout.
						if (random.nextInt(5) == 0) {
							stageLayoutRare.setVisibility(View.VISIBLE);
							stageLayoutDefault.setVisibility(View.GONE);
							stageLayoutLvs.setVisibility(View.GONE);
						} else {
							if (mcCode.equals("pd")) {
								stageLayoutRare.setVisibility(View.GONE);
								stageLayoutDefault.setVisibility(View.GONE);
								stageLayoutLvs.setVisibility(View.GONE);
								stageLayoutPd.setVisibility(View.VISIBLE);
								return;
							}
							if (mcCode.equals("lvs") || random.nextInt(3) == 0) {
								stageLayoutRare.setVisibility(View.GONE);
								stageLayoutDefault.setVisibility(View.GONE);
								stageLayoutLvs.setVisibility(View.VISIBLE);
							} else {
								stageLayoutRare.setVisibility(View.GONE);
								stageLayoutDefault.setVisibility(View.VISIBLE);
								stageLayoutLvs.setVisibility(View.GONE);
							}
						}
						stageLayoutPd.setVisibility(View.GONE);
					}
				});
				FileDownloader.playAsset("sounds/stage.mp3", mediaPlayer, Boolean.FALSE, MainActivity.this);
				// The stage clip plays first. Level 5 then goes to the first congratulation, bonus
				// image and next question, and level 10 to the second congratulation.
				if (currentLevel == 5) {
					mainHandler.postDelayed(stage1Runnable, mediaPlayer.getDuration() + 10);
				} else if (currentLevel == 10) {
					mainHandler.postDelayed(stage2Runnable, mediaPlayer.getDuration() + 10);
				}
				// A rewarded ad is loaded only when the remote flag is 1 and rewardedAdState is 0.
				if ((int) remoteConfig.d("alow_video_ads").a() == 1 && rewardedAdState.intValue() == 0) {
					AdmobMannager.doLoadRewardedAd(MainActivity.this);
				}
			}
		};

		stageBonusRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						stageBonusImage.setVisibility(View.VISIBLE);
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
				// Chain: the chosen-answer clip, then "answer now" after +500 ms, then the check
				// after +900 ms.
				String sound = "sounds/mc/" + mcCode + "/answer_now" + (random.nextInt(3) + 1) + ".mp3";
				FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				mainHandler.postDelayed(checkAnswerRunnable, mediaPlayer.getDuration() + 900);
			}
		};

		announceAnswerRunnable = new Runnable() {
			@Override
			public void run() {
				String sound = "sounds/mc/" + mcCode + "/ans_" + chosenAnswer + "_" + (random.nextInt(3) + 1) + ".mp3";
				FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				mainHandler.postDelayed(answerNowRunnable, mediaPlayer.getDuration() + 500);
			}
		};

		resolveAnswerRunnable = new Runnable() {
			@Override
			public void run() {
				blinkSelectedAnswer();
				String sound;
				if (chosenAnswer == currentQuestion.getT()) {
					// This path always uses true_2 for a correct answer and, when a clip exists,
					// plays the explanation before the farewell.
					sound = "sounds/mc/" + mcCode + "/true_2.mp3";
				} else {
					sound = "sounds/mc/" + mcCode + "/lose_" + currentQuestion.getT() + ".mp3";
				}
				FileDownloader.playAsset(sound, mediaPlayer, Boolean.FALSE, MainActivity.this);
				if (FileDownloader.fileExists(cacheDir + "/" + mcCode + "/" + currentQuestion.getSOUNDQUESTION() + "g.mp3")
						&& (adCounter == 10 || (int) remoteConfig.d("turn_off_resover").a() == 0)) {
					mainHandler.postDelayed(wrongExplanationRunnable, mediaPlayer.getDuration() + 300);
					return;
				}
				mainHandler.postDelayed(farewellRunnable, mediaPlayer.getDuration());
			}
		};

		firstRun = Boolean.TRUE;
		introStepDelay = 100;
		introStep = 0;
		defaultSize = 160;
		pendingText = "";
		vipProductId = "ai.altp.phu.vipads";
		productList = new ArrayList<>();

		// Tiêu thụ giao dịch gói VIP sau khi mua.
		purchasesListener = new l() {
			public void a(e_2 result, List<Purchase> purchases) {
				// Only a result code of 0 with a non-null list is handled. A purchase missing
				// purchaseState counts as 1, and a state of 4 is skipped.
				if (result.a == 0 && purchases != null) {
					for (Purchase purchase : purchases) {
						int purchaseState = purchase.c.optInt("purchaseState", 1);
						int reason = 2;
						if ((purchaseState != 4 ? 1 : 2) == 1) {
							ArrayList<String> productIds = new ArrayList<>();
							// A list of product ids is preferred; a single productId is the
							// fallback.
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
							// Only the VIP product is consumed; other products are left alone.
							if (productIds.contains(vipProductId)) {
								JSONObject json = purchase.c;
								// "token" is used when present, otherwise "purchaseToken".
								String token = json.optString("token", json.optString("purchaseToken"));
								if (token == null) {
									throw new IllegalArgumentException("Purchase token must be set");
								}
								f_2 consumeParams = new f_2();
								consumeParams.a = token;
								ConsumeListener consumeListener = new ConsumeListener(MainActivity.this);
								d.b.a.a.b_2 client = (d.b.a.a.b_2) billingClient;
								e_2 consumeResult;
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

		introImage3Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						introImage3.setVisibility(View.VISIBLE);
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
						introShakeText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
					}
				});
			}
		};

		shakeTextRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						shakeText.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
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
						introImage2.setVisibility(View.VISIBLE);
					}
				});
				mainHandler.postDelayed(introImage3Runnable, 1300L);
			}
		};

		introImage1Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						introImage1.setVisibility(View.VISIBLE);
					}
				});
				mainHandler.postDelayed(introImage2Runnable, 1000L);
			}
		};

		milestone15Runnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						level15Label.setBackgroundResource(R.drawable.btn_reached);
					}
				});
				// Milestone rungs pause 400 ms longer than the 100 ms ladder steps. Level 15 then
				// starts the intro images at +1000, +1300 and a shake 3500 ms later.
				mainHandler.postDelayed(refreshScreenRunnable, introStepDelay + 400);
				mainHandler.postDelayed(introImage1Runnable, introStepDelay + 1550);
			}
		};

		milestone10Runnable = new Runnable() {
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

		milestone5Runnable = new Runnable() {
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

		ladder1Runnable = new Runnable() {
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

		ladder2Runnable = new Runnable() {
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

		ladder3Runnable = new Runnable() {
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

		ladder4Runnable = new Runnable() {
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

		ladder5Runnable = new Runnable() {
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

		ladder6Runnable = new Runnable() {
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

		ladder7Runnable = new Runnable() {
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

		ladder8Runnable = new Runnable() {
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

		ladder9Runnable = new Runnable() {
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

		ladder10Runnable = new Runnable() {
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

		ladder11Runnable = new Runnable() {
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

		ladder12Runnable = new Runnable() {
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

		ladder13Runnable = new Runnable() {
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

		ladder14Runnable = new Runnable() {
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

		ladder15Runnable = new Runnable() {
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

		refreshScreenRunnable = new Runnable() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						refreshScreen();
					}
				});
			}
		};
	}

	// Độ trễ giữa các đáp án: chậm hơn khi có đọc câu hỏi.
	private long answerDelay() {
		// questionSoundPlayed is unboxed here and is set only by showQuestionRunnable, which must
		// run first. With read-aloud, A to D take three gaps: 3 × 1900 = 5700 ms above level 5.
		if (questionSoundPlayed) {
			if (currentQuestion.getLEVEL() <= 5) {
				return 1300L;
			}
			return 1900L;
		}
		return 500L;
	}
}
