/*
 * Robolectric tests for rubies, which are stored under the "review" preference, and for the in-app
 * shop. setUp() clears the remote file property and static state, seeds 7 rubies, launches and
 * runs 3000 ms. Each test then checks what is granted against that 7. Shop tests cast the
 * activity's billing client to b_2 and deliver purchases to it through its fields.
 */
package ai.altp.phu;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.dialog.listeners.FileDownloader;

import com.android.billingclient.api.Purchase;

import d.b.a.a.b0;
import d.b.a.a.b_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RubyTest {
    private ActivityController<MainActivity> host;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        System.clearProperty(d.c.d.c0.k.FILE_PROPERTY);
        d.c.d.c0.k.clear();
        d.c.d.q.i.clear();
        MainActivity.gameState = MainActivity.GameState.MAIN;
        FileDownloader.activity = null;
        // The baseline of 7 lets every test detect an unexpected grant.
        prefs().edit().putInt("review", 7).commit();
        host = AppHost.launch(null);
        activity = host.get();
        AppHost.run(3000);
    }

    @Test
    public void watchedVideoStoresRubiesThatFlyInAndOutOnResume() {
        assertEquals(View.VISIBLE, activity.rewardVideoPanel.getVisibility());
        assertEquals(View.GONE, activity.hostImage.getVisibility());
        assertEquals("+5", activity.adsFim.getText().toString());

        Dialog offer = openOffer();
        offer.findViewById(R.id.btn_rewarded_close).performClick();
        assertFalse(offer.isShowing());
        assertEquals(7, activity.rubyCount);

        offer = openOffer();
        offer.findViewById(R.id.btn_rewarded_watch).performClick();
        assertFalse(offer.isShowing());
        assertEquals(12, prefs().getInt("review", 0));
        assertEquals(View.GONE, activity.rewardVideoPanel.getVisibility());
        assertEquals(View.VISIBLE, activity.hostImage.getVisibility());

        // The gain is only shown after a pause/resume: the "+5" item is still shown at 1200 ms and
        // hidden by 2200 ms, when the label reads "12x".
        host.pause().resume();
        assertEquals(View.VISIBLE, activity.itemRubyLayout.getVisibility());
        assertEquals("+5", activity.rewardText.getText().toString());
        AppHost.run(1200);
        assertEquals(View.VISIBLE, activity.itemRubyLayout.getVisibility());
        AppHost.run(1000);
        assertEquals(View.GONE, activity.itemRubyLayout.getVisibility());
        assertEquals("12x", activity.mainRubyLabel.getText().toString());
    }

    @Test
    public void vipScreenWithBillingUnavailableOffersNothingAndBackGoesHome() {
        openShop();
        assertEquals(3, activity.viewFlipper.getDisplayedChild());
        assertEquals(activity.getString(R.string.inapp_title), activity.titleInapp.getText().toString());
        String content = activity.contentInapp.getText().toString();
        // The content must hold real line breaks, not a literal backslash-n.
        assertTrue(content.contains("\n") && !content.contains("\\n"));
        assertEquals(Arrays.asList("ai.altp.phu.vipads"), activity.purchaseList);
        // As launched, the only listed product is the VIP id and the buy button has no click
        // listener. Back then returns home with no rubies granted.
        assertFalse(activity.billingClient.a());
        assertFalse(activity.buyInapp.hasOnClickListeners());

        activity.onBackPressed();
        assertEquals(0, activity.viewFlipper.getDisplayedChild());
        assertEquals(MainActivity.GameState.MAIN, MainActivity.gameState);
        assertEquals(7, activity.rubyCount);
    }

    @Test
    public void ownedVipPurchaseIsConsumedAndMakesThePlayerVip() throws Exception {
        b_2 client = openShop();
        client.a = 2;
        Purchase vip = purchase("ai.altp.phu.vipads", "t1");
        client.ownedPurchases.add(vip);
        client.d_4.b.a(b0.f, Arrays.asList(vip));
        // Polls up to 200 rounds of 10 ms sleep plus 10 ms run until rubyCount leaves 7.
        for (int i = 0; i < 200 && activity.rubyCount == 7; i++) {
            Thread.sleep(10);
            AppHost.run(10);
        }
        assertTrue(client.ownedPurchases.isEmpty());
        assertEquals(507, prefs().getInt("review", 0));
        assertEquals(10, prefs().getInt("vips", 0));
        assertEquals(10, activity.adCounter);
        assertEquals(60, activity.timeLimitSeconds);
        assertEquals(activity.getString(R.string.title_vip_yes), activity.titleInapp.getText().toString());
        assertEquals(activity.getString(R.string.add_rupy_done),
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void otherProductIsNotConsumedAndFailedConsumeGivesNothing() throws Exception {
        b_2 client = openShop();
        Purchase vip = purchase("ai.altp.phu.vipads", "t1");
        client.ownedPurchases.add(vip);
        client.d_4.b.a(b0.f, Arrays.asList(vip));
        AppHost.run(100);
        assertTrue(client.ownedPurchases.contains(vip));

        client.a = 2;
        Purchase other = purchase("ai.altp.phu.other", "t2");
        client.ownedPurchases.add(other);
        client.d_4.b.a(b0.f, Arrays.asList(other));
        Thread.sleep(300);
        AppHost.run(100);
        assertTrue(client.ownedPurchases.contains(other));
        assertEquals(7, prefs().getInt("review", 0));
        assertEquals(0, prefs().getInt("vips", 0));
        assertEquals(32, activity.timeLimitSeconds);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("altp", Context.MODE_PRIVATE);
    }

    private Dialog openOffer() {
        activity.rewardVideoPanel.performClick();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        return offer;
    }

    private b_2 openShop() {
        activity.findViewById(R.id.tv_inapp_main).performClick();
        AppHost.run(500);
        return (b_2) activity.billingClient;
    }

    private static Purchase purchase(String product, String token) throws Exception {
        // Builds a Purchase from its JSON fields with an empty signature.
        return new Purchase("{\"productId\":\"" + product + "\",\"purchaseToken\":\"" + token + "\",\"purchaseState\":1}", "");
    }
}
