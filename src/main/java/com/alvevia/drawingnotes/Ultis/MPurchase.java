/*
 * Manages one in-app product, whose id is the purchase string resource, through a BillingClient
 * held by a single shared instance. billing looks up that product and opens the purchase screen.
 * The client's listener routes results to onPurchasesUpdated, and handlePurchase acknowledges new
 * purchases. checkPurchase rereads owned purchases, and each path that decides ownership writes
 * the result to the puchase flag in MSharedPreferences.
 */
package com.alvevia.drawingnotes.Ultis;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.alvevia.drawingnotes.R;

import java.util.ArrayList;
import java.util.List;

public class MPurchase {

    private static MPurchase instance;
    private BillingClient billingClient;
    private Activity activity;


    /**
     * Purchase updates from the billing screen arrive in onPurchasesUpdated, and pending purchases
     * are enabled on the client.
     */
    private MPurchase(final Activity activity) {
        this.activity = activity;
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this::onPurchasesUpdated)
                .enablePendingPurchases()
                .build();
    }

    /**
     * The first Activity passed is kept for the instance's whole life; later calls return that
     * same instance and ignore their argument.
     */
    public static MPurchase getInstance(final Activity activity) {
        if (instance == null) {
            instance = new MPurchase(activity);
        }
        return instance;
    }

    public void billing() {
        // When the client is not connected, connect starts the connection before the product query
        // is sent.
        if (billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED) {
            connect();
        }
        List<String> skuList = new ArrayList<>();
        skuList.add(activity.getString(R.string.purchase));
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        // Each returned product opens the billing flow; when launchBillingFlow answers with
        // response code 7, the flag is set to true at once.
        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (skuDetailsList != null) {
                for (SkuDetails skuDetails : skuDetailsList) {
                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                    if (billingClient.launchBillingFlow(activity, billingFlowParams).getResponseCode() == 7) {
                        MSharedPreferences.getInstance().setPuchase(activity, true);
                    }
                }
            }
        });
    }

    private void connect() {
        // Both connection callbacks are empty, so setup results and disconnections are not acted
        // on here.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    public void SyncPurchase() {
        if (billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED) {
            connect();
        }

        // Purchase history is only logged; nothing from it is stored.
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                if (billingResult != null && list != null) {
                    Log.e("TAG", "PurchaseHistoryRecord: " + list.toString());
                }
            }
        });
    }

    public void checkPurchase() {
        if (billingClient.getConnectionState() != BillingClient.ConnectionState.CONNECTED) {
            connect();
        }
        // Starts false, so if no matching purchased item is found, the stored flag is reset to
        // false even when it was true before.
        boolean active = false;
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result != null && result.getPurchasesList() != null) {

            for (Purchase purchase : result.getPurchasesList()) {
                // Counts only purchases that include the product id and are in PURCHASED state;
                // pending ones do not count.
                if (purchase.getSkus().contains(activity.getString(R.string.purchase)) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    Log.e("TAG", "checkPurchase: "+purchase.getPurchaseState() );
                    active = true;
                }
            }
        }
        MSharedPreferences.getInstance().setPuchase(activity, active);
    }

    /**
     * OK results with a list go to handlePurchase one by one, USER_CANCELED is logged, and any
     * other response code is ignored.
     */
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e("TAG", "onPurchasesUpdated: USER_CANCELED");
        }
    }

    void handlePurchase(Purchase purchase) {
        // Only purchased items that are not yet acknowledged are acknowledged. Already
        // acknowledged ones are not written here, but checkPurchase counts them whatever their
        // acknowledgement.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {

            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // The flag is set to true inside the acknowledgement callback, after the billing
            // service answers the request.
            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {
                MSharedPreferences.getInstance().setPuchase(activity, true);
            };

            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }
    }


    /**
     * Ends the billing connection; the stored instance and its client remain, so getInstance later
     * returns this same client.
     */
    public void disconect() {
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }


}
