/*
 * Shows a layout for two seconds while a Google Play billing processor is set up, then closes
 * itself and opens MainActivity with an int extra "status" of 1 if PRODUCT_ID is owned and 0
 * otherwise. A purchase reported to the handler sets the static pur1 flag to 1 and closes the
 * activity. Because bp is public and static, other classes can reach the same processor.
 */
package com.zalmelor.kannadalanguagetranslator;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;

public class Main2Activity extends AppCompatActivity {
    Button b1;
    Thread splashthread;
    /**
     * Set to 1 only by onProductPurchased; otherwise it keeps the default 0.
     */
    static int pur1;
    // PRODUCT ID
    private static final String PRODUCT_ID = "com.disable_ads.eng_kannada";

    public static BillingProcessor bp;

    // LICENSE KEY
    private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        bp = new BillingProcessor(this, LICENSE_KEY, new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, PurchaseInfo details) {
                // called when a product is purchased
                Toast.makeText(getApplicationContext(), "Product purchased", Toast.LENGTH_LONG).show();
                pur1=1;
                finish();
            }

            @Override
            public void onBillingError(int errorCode, Throwable t) {
                // some error occurred
                Log.e("error", String.valueOf(errorCode));
            }

            @Override
            public void onBillingInitialized() {
            }

            @Override
            public void onPurchaseHistoryRestored() {
            }
        });

        // waits two seconds, then opens MainActivity with the purchase status
        splashthread = new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        // Waiting on the thread's own monitor with no notify gives a plain
                        // two-second pause; an interrupt ends it early and is ignored.
                        wait(2000);
                    }
                } catch (InterruptedException ex) {
                }

                // When the activity is being recreated for a configuration change, no navigation
                // happens, so this instance does not start MainActivity.
                if (isChangingConfigurations()) return;
                // Both branches finish this activity and start MainActivity; only the status value
                // differs.
                if (bp.isPurchased(PRODUCT_ID))  {
                    finish();

                    Intent i = new Intent(Main2Activity.this, MainActivity.class);
                    i.putExtra("status",1);
                    startActivity(i);
                } else {
                    finish();

                    Intent i = new Intent(Main2Activity.this, MainActivity.class);
                    i.putExtra("status",0);
                    startActivity(i);

                }


            }
        };

        splashthread.start();
    }

}
