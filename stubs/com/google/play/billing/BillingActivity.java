package com.google.play.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Stand-in for Google Play billing: the activity that buy() starts for a result. It answers unpaid
 * (a cancelled result) unless a test has called answerPaid(); then it answers once with the
 * purchase data and its signature.
 */
public class BillingActivity extends Activity {
    public static final String PURCHASE_DATA = "purchaseData";
    public static final String SIGNATURE = "signature";
    private static boolean paid;

    public static void answerPaid() {
        paid = true;
    }

    public static void buy(Activity activity, String productId, String payload, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BillingActivity.class)
                .putExtra("productId", productId).putExtra("payload", payload), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (paid) {
            paid = false;
            JsonObject purchase = new JsonObject();
            purchase.addProperty("productId", getIntent().getStringExtra("productId"));
            purchase.addProperty("developerPayload", getIntent().getStringExtra("payload"));
            purchase.addProperty("purchaseTime", System.currentTimeMillis());
            purchase.addProperty("purchaseToken", UUID.randomUUID().toString());
            String data = purchase.toString();
            setResult(RESULT_OK, new Intent().putExtra(PURCHASE_DATA, data).putExtra(SIGNATURE, sign(data)));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Signs with a keyless Base64 SHA-256 digest of the data, unlike Google Play, which signs
     * purchase data with its RSA private key for apps to verify with their public key.
     */
    private static String sign(String data) {
        try {
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
