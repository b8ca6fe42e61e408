/*
 * Robolectric tests for Main2Activity. The launch helper starts it, waits out its splash thread,
 * checks that it finished and started MainActivity, then returns the status that MainActivity
 * reads from that intent. One test expects status 0, then 1 after an ad-free product entry is
 * cached. The other test fires the purchase callback directly.
 */
package com.zalmelor.kannadalanguagetranslator;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    int launch() throws Exception {
        Main2Activity a = Robolectric.setupActivity(Main2Activity.class);
        // Interrupting and then joining lets the thread run to its end before the finish and
        // next-intent checks.
        a.splashthread.interrupt();
        a.splashthread.join();
        assertTrue(a.isFinishing());
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, i).setup().get().status;
    }

    @Test
    public void launchOpensMainActivityWithStatus() throws Exception {
        assertEquals(0, launch());
        // Seeds the billing library's product cache under the app's preferences, so the second
        // launch sees the ad-free product as owned.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(RuntimeEnvironment.getApplication().getPackageName() + "_preferences.products.cache.v2_6",
                        "com.disable_ads.eng_kannada>>>>>{\"productId\":\"com.disable_ads.eng_kannada\",\"purchaseState\":0}>>>>>s")
                .commit();
        assertEquals(1, launch());
    }

    @Test
    public void purchaseToastsSetsPur1AndFinishes() {
        Main2Activity a = Robolectric.setupActivity(Main2Activity.class);
        // The handler is read by reflection from the static bp field, so the purchase can be
        // simulated without a billing service.
        BillingProcessor.IBillingHandler h = ReflectionHelpers.getField(Main2Activity.bp, "eventHandler");
        h.onProductPurchased("com.disable_ads.eng_kannada", null);
        assertEquals("Product purchased", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Main2Activity.pur1);
        assertTrue(a.isFinishing());
    }
}
