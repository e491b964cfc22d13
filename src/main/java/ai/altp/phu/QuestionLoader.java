/*
 * Builds the question set for the activity's mcCode. It reads the file at savedData, or the asset
 * altp_<mcCode>.txt when that file is missing, unreadable or empty, and splits the text into ALTP
 * objects in allQuestions. It then calls pickQuestion(1), shows mcRadioGroup only if some record
 * parsed, and calls clearState. allQuestions is replaced with a new list first, so an earlier set
 * is lost even when loading fails.
 */
package ai.altp.phu;

import app.dialog.listeners.FileDownloader;

import ai.altp.phu.modes.ALTP;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

public class QuestionLoader implements  Runnable {
    MainActivity activity;
    public QuestionLoader(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            activity.allQuestions = new ArrayList<>();
            String contentData  = "";
            int countTry=0;
            File f = new File(activity.savedData);
            // Up to three attempts to get non-empty question data
            while (countTry < 3)
            {
                if (!f.exists())
                {
                    contentData = FileDownloader.readAsset("altp_"+activity.mcCode+".txt",activity);
                } else {
                    try {
                        contentData = FileDownloader.readFile(new File(activity.savedData));
                    } catch (Exception e) {
                        contentData = FileDownloader.readAsset("altp_"+activity.mcCode+".txt",activity);
                    }
                    if(contentData.isEmpty())
                        contentData = FileDownloader.readAsset("altp_"+activity.mcCode+".txt",activity);
                }
                if(!contentData.isEmpty())
                    break;
                countTry++;
            }

            // Records are separated by '}', fields by '^'
            if(!contentData.trim().equals("")&&contentData.contains("}"))
            {
                String[] questionRecords = contentData.split("\\}");
                for (int i = 0; i < questionRecords.length; i++) {
                    String element = questionRecords[i];
                    if(element.contains("^"))
                    {
                        // A record needs ten '^'-separated fields; for example
                        // "7^s.mp3^Q?^2^a^b^c^d^3^x" gives ID "7", level 2 and T 3. split drops
                        // trailing empty strings, so an empty last field leaves nine entries and
                        // an index error. That error, or a non-numeric level or T, is caught below
                        // and drops only this record; ID, answers and author are stored untrimmed.
                        String[] subs = element.split("\\^");
                        try{
                            ALTP parsedQuestion=new ALTP(activity.mcCode);
                            parsedQuestion.setID(subs[0]);
                            parsedQuestion.setSOUNDQUESTION(subs[1].trim());
                            parsedQuestion.setQUESTION(subs[2].trim());
                            parsedQuestion.setLEVEL(Integer.parseInt(subs[3].trim()));
                            parsedQuestion.setA(subs[4]);
                            parsedQuestion.setB(subs[5]);
                            parsedQuestion.setC(subs[6]);
                            parsedQuestion.setD(subs[7]);
                            parsedQuestion.setT(Integer.parseInt(subs[8].trim()));
                            parsedQuestion.setAUTHOR(subs[9]);
                            activity.allQuestions.add(parsedQuestion);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            activity.currentQuestion = activity.pickQuestion(1);

            if(activity.allQuestions.size()>0){
                activity.mcRadioGroup.setVisibility(View.VISIBLE);
            }

            activity.clearState();
        } catch (Exception e) {
            // Any exception outside the per-record catch ends the run here, skipping the question
            // pick, the radio group and clearState.
            return;
        }
    }

}
