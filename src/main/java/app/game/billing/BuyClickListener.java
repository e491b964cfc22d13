/*
 * Handles a buy-button tap by turning the stored productDetails into purchase parameters, checking
 * them, and starting a purchase through the billing client of listener.activity. The product and
 * its offer token are wrapped into a params list, which must pass type and package-name checks or
 * an IllegalArgumentException is thrown. A billingFlowParams object is then filled and checked
 * against the client's flags, in a fixed order. Each rejection calls billingClient.h with a z.a
 * value, and all but the first also pass the result to billingClient.c, before the click ends.
 * Otherwise a task is passed to billingClient.g, its Future is awaited for up to 5000 ms, and a
 * BUY_INTENT from a zero response is forwarded to ProxyBillingActivity.
 */
package app.game.billing;

import ai.altp.phu.MainActivity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;

import d.b.a.a.b0;
import d.b.a.a.n0;
import d.b.a.a.t;
import d.b.a.a.z;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class BuyClickListener implements View.OnClickListener
{
    /**
     * Only its activity is read: it supplies billingClient, is the Context for the
     * ProxyBillingActivity intent, and its getIntent() is checked for PROXY_PACKAGE.
     */
    public final ProductDetailsListener listener;
    /**
     * The same product is used for every click; its a(), b(), c, d_4, f, g and h members feed both
     * the validation and the extras Bundle.
     */
    public final d.b.a.a.j productDetails;

    public BuyClickListener(ProductDetailsListener listener, d.b.a.a.j productDetails)
    {
        this.listener = listener;
        this.productDetails = productDetails;
    }

    @Override
    public void onClick(View v)
    {
        // x.a is set true, so the later check that throws when old purchase information is missing
        // cannot fire, because that check requires !x.a.
        d.b.a.a.d_2.b_2.a_2 x = new d.b.a.a.d_2.b_2.a_2();
        x.a = true;

        d.b.a.a.d_2.a_2.a_3 yy = new d.b.a.a.d_2.a_2.a_3();
        yy.a = productDetails;

        // The offer token is copied into yy.b only when productDetails.a() and its a field are
        // both non-null; otherwise yy.b keeps what the a_3 constructor left there.
        if(productDetails.a() != null)
        {
            Objects.requireNonNull(productDetails.a());
            String offerToken = productDetails.a().a;
            if(offerToken != null)
            {
                yy.b = offerToken;
            }
        }

        // Both zzaa.zzc calls pair a value with a "required" message; the second runs only when
        // yy.a.h is non-null, so the offer token is demanded only for such a product.
        zzaa.zzc(yy.a, "ProductDetails is required for constructing ProductDetailsParams.");
        if(yy.a.h != null)
        {
            zzaa.zzc(yy.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.");
        }

        d.b.a.a.d_2.a_2 productDetailsParams = new d.b.a.a.d_2.a_2(yy);
        // paramsList is an ArrayList copy of the d.c.c.a.m built around productDetailsParams; if
        // that copy is empty, the check below throws before anything else runs.
        List<d.b.a.a.d_2.a_2> paramsList = new ArrayList<>(new d.c.c.a.m<>(productDetailsParams));
        boolean hasParams = !paramsList.isEmpty() ? true : false;

        if(!hasParams)
        {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }

        d.b.a.a.d_2.a_2 productDetailsParams1 = paramsList.get(0);
        // The first entry is the reference: every entry must be non-null, and each later entry
        // must share its d_4 unless its own d_4 is "play_pass_subs". E.g. a first "subs" with a
        // second "play_pass_subs" passes, while any other differing second d_4 throws.
        for(int i = 0; i < paramsList.size(); ++i)
        {
            d.b.a.a.d_2.a_2 productDetailsParams2 = paramsList.get(i);
            if(productDetailsParams2 == null)
            {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
            if(i != 0 && !productDetailsParams2.a.d_4.equals(productDetailsParams1.a.d_4) && !productDetailsParams2.a.d_4.equals("play_pass_subs"))
            {
                throw new IllegalArgumentException("All products should have same ProductType.");
            }
        }

        // b() values must all equal the first entry's, but a pair is skipped when either side's
        // d_4 is "play_pass_subs"; with a single entry the first is compared with itself and
        // passes.
        String packageName = productDetailsParams1.a.b();
        for(d.b.a.a.d_2.a_2 productDetailsParams2 : paramsList) {
            if(!productDetailsParams1.a.d_4.equals("play_pass_subs") && !productDetailsParams2.a.d_4.equals("play_pass_subs")) {
                if(!packageName.equals(productDetailsParams2.a.b())) {
                    throw new IllegalArgumentException("All products must have the same package name.");
                }
            }
        }

        d.b.a.a.d_2 billingFlowParams = new d.b.a.a.d_2();
        // a becomes true whenever the first entry's b() is non-empty, and this flag alone can make
        // hasExtraParams true further down.
        billingFlowParams.a = hasParams && !paramsList.get(0).a.b().isEmpty();
        billingFlowParams.b = null;
        billingFlowParams.c = null;
        Objects.requireNonNull(x);
        boolean isEmpty = TextUtils.isEmpty((CharSequence)null);
        boolean isEmpty2 = !TextUtils.isEmpty((CharSequence)null);
        if((!isEmpty || !TextUtils.isEmpty((CharSequence)null)) && isEmpty2) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        if(!x.a && isEmpty && TextUtils.isEmpty((CharSequence)null) && !isEmpty2) {
            throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
        }

        // The new d holder keeps a and b null and c at 0, so no oldSkuPurchaseToken,
        // originalExternalTransactionId or prorationMode extra is added, and c adds nothing to
        // hasExtraParams.
        billingFlowParams.d = new d.b.a.a.d_2.b_2();
        billingFlowParams.d.a = null;
        billingFlowParams.d.c = 0;
        billingFlowParams.d.b = null;
        // f starts empty, so the arrayList copied from it stays empty and the extras are built
        // from the product list in e instead.
        billingFlowParams.f = new ArrayList<>();
        billingFlowParams.g = false;
        billingFlowParams.e = zzai.zzj(paramsList);
        MainActivity activity = listener.activity;
        d.b.a.a.b_2 billingClient = (d.b.a.a.b_2) activity.billingClient;

        // The first gate tests billingClient.d_4 and its b field for null; this rejection calls
        // only billingClient.h, unlike the later ones.
        if(billingClient.d_4 == null || billingClient.d_4.b == null)
        {
            billingClient.h(z.a(12, 2, b0.n));
        }
        else
        {
            d.b.a.a.e_2 result;
            // When billingClient.a() is false, b0.g is passed through h and c and nothing else
            // runs.
            if(!billingClient.a())
            {
                result = b0.g;
                billingClient.h(z.a(2, 2, result));
                billingClient.c(result);
            }
            else
            {
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(billingFlowParams.f);
                List productDetailsParamsList = billingFlowParams.e;
                // zzan.zza is given each list with a null fallback; the SkuDetails taken from
                // arrayList must be null for execution to go on, and the entry taken from e
                // supplies productId and productType.
                SkuDetails skuDetails = (SkuDetails) zzan.zza(arrayList, (Object) null);
                d.b.a.a.d_2.a_2 productDetailsParams2 = (d.b.a.a.d_2.a_2) zzan.zza(productDetailsParamsList, (Object) null);
                if(skuDetails != null)
                {
                    throw null;
                }

                d.b.a.a.j productDetails = productDetailsParams2.a;
                String productId = productDetails.c;
                String productType = productDetails.d_4;

                // Capability checks run in this order: a "subs" type needs i, extra params need k,
                // more than one SkuDetails needs o, and a non-empty e needs p; the first failure
                // reports its b0 result and ends the click.
                if(productType.equals("subs") && !billingClient.i)
                {
                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                    billingClient.h(z.a(9, 2, b0.i));
                    result = b0.i;
                    billingClient.c(result);
                }
                else
                {
                    // With the values set above, b, c, d.b and d.c are null or 0 and g is false,
                    // so this equals billingFlowParams.a.
                    boolean hasExtraParams = billingFlowParams.b != null || billingFlowParams.c != null || billingFlowParams.d.b != null || billingFlowParams.d.c != 0 || billingFlowParams.a || billingFlowParams.g;

                    if(hasExtraParams && !billingClient.k)
                    {
                        zzb.zzk("BillingClient", "Current client doesn't support extra params for buy intent.");
                        billingClient.h(z.a(18, 2, b0.d));
                        result = b0.d;
                        billingClient.c(result);
                    }
                    else
                    {
                        if(arrayList.size() > 1 && !billingClient.o)
                        {
                            zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                            billingClient.h(z.a(19, 2, b0.j));
                            result = b0.j;
                            billingClient.c(result);
                        }
                        else
                        {
                            if(!productDetailsParamsList.isEmpty() && !billingClient.p)
                            {
                                zzb.zzk("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                billingClient.h(z.a(20, 2, b0.l));
                                result = b0.l;
                                billingClient.c(result);
                            }
                            else
                            {
                                // codeVersion is only used when a non-zero response comes with a
                                // null bundle: z.a then gets 78 on the extras path and 80 on the
                                // n0 path, instead of 23.
                                int codeVersion = 78;
                                Callable callable;
                                Handler handler;

                                // With k set, an extras Bundle and a chosen apiVersion go into a
                                // new t; otherwise a new n0 gets only billingClient, productId and
                                // productType.
                                if(billingClient.k)
                                {
                                    boolean pendingPurchases = billingClient.l;
                                    Objects.requireNonNull(billingClient.t);
                                    Objects.requireNonNull(billingClient.t);
                                    boolean alternativeBilling = billingClient.u;
                                    String libraryVersion = billingClient.b;
                                    // Keys are written only for non-empty or non-default values,
                                    // so a missing key means the default;
                                    // playBillingLibraryVersion is the one key always put on this
                                    // path.
                                    Bundle extras = new Bundle();
                                    extras.putString("playBillingLibraryVersion", libraryVersion);
                                    if(billingFlowParams.d.c != 0)
                                    {
                                        extras.putInt("prorationMode", billingFlowParams.d.c);
                                    }

                                    if(!TextUtils.isEmpty(billingFlowParams.b))
                                    {
                                        extras.putString("accountId", billingFlowParams.b);
                                    }

                                    if(!TextUtils.isEmpty(billingFlowParams.c))
                                    {
                                        extras.putString("obfuscatedProfileId", billingFlowParams.c);
                                    }

                                    if(billingFlowParams.g)
                                    {
                                        extras.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }

                                    if(!TextUtils.isEmpty(null))
                                    {
                                        extras.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList((String)null)));
                                    }

                                    if(!TextUtils.isEmpty(billingFlowParams.d.a))
                                    {
                                        extras.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                                    }

                                    if(!TextUtils.isEmpty(null))
                                    {
                                        extras.putString("oldSkuPurchaseId", null);
                                    }

                                    if(!TextUtils.isEmpty(billingFlowParams.d.b))
                                    {
                                        extras.putString("originalExternalTransactionId", billingFlowParams.d.b);
                                    }

                                    if(!TextUtils.isEmpty(null))
                                    {
                                        extras.putString("paymentsPurchaseParams", null);
                                    }

                                    // l is read again when apiVersion is chosen: without p and e,
                                    // and without both n and a package name, l set gives 9 instead
                                    // of 6.
                                    if(pendingPurchases)
                                    {
                                        extras.putBoolean("enablePendingPurchases", true);
                                    }

                                    if(alternativeBilling)
                                    {
                                        extras.putBoolean("enableAlternativeBilling", true);
                                    }

                                    if(!arrayList.isEmpty())
                                    {
                                        ArrayList<String> arrayList2 = new ArrayList<>();
                                        new ArrayList();
                                        new ArrayList();
                                        new ArrayList();
                                        new ArrayList();
                                        Iterator iterator = arrayList.iterator();

                                        if(iterator.hasNext())
                                        {
                                            SkuDetails skuDetails2 = (SkuDetails)iterator.next();
                                            Objects.requireNonNull(skuDetails2);
                                            throw null;
                                        }

                                        if(!arrayList2.isEmpty())
                                        {
                                            extras.putStringArrayList("skuDetailsTokens", arrayList2);
                                        }

                                        if(arrayList.size() > 1)
                                        {
                                            ArrayList<String> arrayList3 = new ArrayList<>(arrayList.size() - 1);
                                            ArrayList<String> arrayList4 = new ArrayList<>(arrayList.size() - 1);
                                            if(1 < arrayList.size())
                                            {
                                                SkuDetails skuDetails2 = (SkuDetails)arrayList.get(1);
                                                Objects.requireNonNull(skuDetails2);
                                                throw null;
                                            }

                                            extras.putStringArrayList("additionalSkus", arrayList3);
                                            extras.putStringArrayList("additionalSkuTypes", arrayList4);
                                        }
                                    }
                                    else
                                    {
                                        // Capacities are size() - 1 because the first product is
                                        // left out of additionalSkus and additionalSkuTypes.
                                        ArrayList<String> arrayList2 = new ArrayList<>(productDetailsParamsList.size() - 1);
                                        ArrayList<String> arrayList3 = new ArrayList<>(productDetailsParamsList.size() - 1);
                                        ArrayList<String> arrayList4 = new ArrayList<>();
                                        ArrayList<String> arrayList5 = new ArrayList<>();
                                        ArrayList<String> arrayList6 = new ArrayList<>();

                                        // For each product, a non-empty f goes to
                                        // skuDetailsTokens, the offer token b is always added to
                                        // the offer-token list (even when null), a non-empty g
                                        // goes to the serialized-docid list, and from the second
                                        // product on its c and d_4 go to the additional lists.
                                        // E.g. three products give three offer tokens and two
                                        // additional SKUs.
                                        for(int i = 0; i < productDetailsParamsList.size(); ++i)
                                        {
                                            d.b.a.a.d_2.a_2 productDetailsParams3 = (d.b.a.a.d_2.a_2)productDetailsParamsList.get(i);
                                            d.b.a.a.j productDetails1 = productDetailsParams3.a;
                                            if(!productDetails1.f.isEmpty())
                                            {
                                                arrayList4.add(productDetails1.f);
                                            }

                                            arrayList5.add(productDetailsParams3.b);
                                            if(!TextUtils.isEmpty(productDetails1.g))
                                            {
                                                arrayList6.add(productDetails1.g);
                                            }

                                            if(i > 0)
                                            {
                                                d.b.a.a.d_2.a_2 productDetailsParams4 = (d.b.a.a.d_2.a_2)productDetailsParamsList.get(i);
                                                arrayList2.add(productDetailsParams4.a.c);
                                                arrayList3.add(((d.b.a.a.d_2.a_2)productDetailsParamsList.get(i)).a.d_4);
                                            }
                                        }

                                        // This key is put unconditionally on this branch, so the
                                        // containsKey test below is true whenever the extras were
                                        // built from e.
                                        extras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", arrayList5);
                                        if(!arrayList4.isEmpty())
                                        {
                                            extras.putStringArrayList("skuDetailsTokens", arrayList4);
                                        }

                                        if(!arrayList6.isEmpty())
                                        {
                                            extras.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", arrayList6);
                                        }

                                        if(!arrayList2.isEmpty())
                                        {
                                            extras.putStringArrayList("additionalSkus", arrayList2);
                                            extras.putStringArrayList("additionalSkuTypes", arrayList3);
                                        }
                                    }

                                    // A request carrying offer tokens needs billingClient.m;
                                    // without it b0.k is reported and onClick returns early.
                                    if(extras.containsKey("SKU_OFFER_ID_TOKEN_LIST"))
                                    {
                                        if(!billingClient.m)
                                        {
                                            billingClient.h(z.a(21, 2, b0.k));
                                            result = b0.k;
                                            billingClient.c(result);
                                            return;
                                        }
                                    }

                                    if(skuDetails != null)
                                    {
                                        throw null;
                                    }

                                    // skuPackageNameSet records that the first product's b() was
                                    // non-empty; together with n it selects apiVersion 15 below.
                                    boolean skuPackageNameSet = false;
                                    if(!TextUtils.isEmpty(productDetailsParams2.a.b()))
                                    {
                                        extras.putString("skuPackageName", productDetailsParams2.a.b());
                                        skuPackageNameSet = true;
                                    }

                                    if(!TextUtils.isEmpty((CharSequence)null))
                                    {
                                        extras.putString("accountName", null);
                                    }

                                    // The activity's own launch intent may carry PROXY_PACKAGE; if
                                    // it does, that name and its versionName are added, with
                                    // "package not found" when the PackageManager lookup through
                                    // billingClient.e fails.
                                    Intent intent2 = activity.getIntent();
                                    if(intent2 == null)
                                    {
                                        zzb.zzk("BillingClient", "Activity's intent is null.");
                                    }
                                    else if(!TextUtils.isEmpty(intent2.getStringExtra("PROXY_PACKAGE")))
                                    {
                                        String stringExtra = intent2.getStringExtra("PROXY_PACKAGE");
                                        extras.putString("proxyPackage", stringExtra);

                                        try
                                        {
                                            extras.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                        }
                                        catch(PackageManager.NameNotFoundException e)
                                        {
                                            extras.putString("proxyPackageVersion", "package not found");
                                        }
                                    }

                                    int apiVersion;
                                    // apiVersion is 17 when p is set and e is non-empty; otherwise
                                    // n with a set package name gives 15, then l gives 9, else 6.
                                    // E.g. p false, n true, empty package name and l true give 9.
                                    if(!billingClient.p || productDetailsParamsList.isEmpty())
                                    {
                                        apiVersion = (billingClient.n && skuPackageNameSet) ? 15 : (billingClient.l ? 9 : 6);
                                    }
                                    else
                                    {
                                        apiVersion = 17;
                                    }

                                    callable = new t(billingClient, apiVersion, productId, productType, billingFlowParams, extras);
                                    handler = billingClient.c;
                                }
                                else
                                {
                                    codeVersion = 80;
                                    n0 userBuyTask = new n0(billingClient, productId, productType);
                                    callable = userBuyTask;
                                    handler = billingClient.c;
                                }

                                // The same 5000 ms value goes to g and to future.get; a null
                                // Future is reported as z.a(25, 2, b0.g).
                                Future future = billingClient.g(callable, 5000L, null, handler);
                                try
                                {
                                    if(future == null)
                                    {
                                        result = b0.g;
                                        billingClient.h(z.a(25, 2, result));
                                        billingClient.c(result);
                                    }
                                    else
                                    {
                                        Bundle bundle = (Bundle)future.get(5000L, TimeUnit.MILLISECONDS);
                                        // zzb.zzb and zzb.zzg read the code and message out of the
                                        // bundle; a nonzero code is turned into a result by b0.a
                                        // and reported, and only 0 goes on to launch.
                                        int responseCode = zzb.zzb(bundle, "BillingClient");
                                        String debugMessage = zzb.zzg(bundle, "BillingClient");
                                        if(responseCode != 0)
                                        {
                                            zzb.zzk("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                            d.b.a.a.e_2 buyLog = b0.a(responseCode, debugMessage);
                                            billingClient.h(z.a(bundle != null ? 23 : codeVersion, 2, buyLog));
                                            billingClient.c(buyLog);
                                        }
                                        else
                                        {
                                            // On a zero code, the PendingIntent stored under
                                            // BUY_INTENT is passed to ProxyBillingActivity, which
                                            // is started from the activity.
                                            Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT", (PendingIntent)bundle.getParcelable("BUY_INTENT"));
                                            activity.startActivity(intent);
                                        }
                                    }
                                }
                                catch(TimeoutException | CancellationException e2)
                                {
                                    zzb.zzl("BillingClient", "Time out while launching billing flow. Try to reconnect", e2);
                                    billingClient.h(z.a(4, 2, b0.h));
                                    billingClient.c(b0.h);
                                }
                                catch(Exception e3)
                                {
                                    zzb.zzl("BillingClient", "Exception while launching billing flow. Try to reconnect", e3);
                                    billingClient.h(z.a(5, 2, b0.g));
                                    billingClient.c(b0.g);
                                }

                                result = b0.f;
                            }
                        }
                    }
                }
            }
        }
    }//onclick

}
