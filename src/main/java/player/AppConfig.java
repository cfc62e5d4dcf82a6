package player;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

/**
 * The app's billing state: the Play Billing client and the four products that the account dialog offers.
 */
public class AppConfig {

    public static BillingClient billingClient;
    public static SkuDetails premiumSku;
    public static SkuDetails sku;
    public static SkuDetails lifetimeSkuDetails;
    public static SkuDetails selectedSku;
}
