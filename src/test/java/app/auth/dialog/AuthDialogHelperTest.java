package app.auth.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingTestSwitch;
import com.android.billingclient.api.SkuDetails;
import com.gardario.im.R;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.player.PlayerActivity2;
import player.AppConfig;

// The account dialog as the hub opens it where a login is asked for. The profile, device and purchase documents sit
// under Firestore paths and keys that the code hides (they come back empty): the real client, and the stand-in, refuse
// such paths, so each job here is followed up to that point.
@RunWith(RobolectricTestRunner.class)
public class AuthDialogHelperTest {

    private PlayerActivity2 activity;
    private View root;

    @Before
    public void openDialog() {
        activity = Robolectric.buildActivity(PlayerActivity2.class).setup().get();
        // the live TV start screen tells with a toast that no playlist's channels could be shown
        ShadowToast.reset();
        activity.showLoginRequired();
        root = ShadowDialog.getLatestDialog().findViewById(R.id.registration_layout);
    }

    @After
    public void unpaid() {
        BillingTestSwitch.setPaid(false);
    }

    private void type(int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean accountExists(String email, String password) {
        return FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).isSuccessful();
    }

    @Test
    public void signUpWithEmptyOrMismatchedPasswordIsRefused() {
        click(R.id.btn_create_account);
        assertEquals(View.VISIBLE, root.findViewById(R.id.login_layout).getVisibility());
        type(R.id.edt_sign_up_email, "mismatch@example.com");
        type(R.id.edt_sign_up_password, "secret1");
        type(R.id.edt_confirm_password, "secret2");
        click(R.id.btn_sign_up);
        type(R.id.edt_confirm_password, "");
        click(R.id.btn_sign_up);
        assertEquals(View.GONE, root.findViewById(R.id.progress).getVisibility());
        assertFalse(accountExists("mismatch@example.com", "secret1"));
    }

    @Test
    public void signUpCreatesTheAccountThenStopsAtTheHiddenProfilePath() {
        click(R.id.btn_create_account);
        type(R.id.edt_sign_up_email, "New@Example.com");
        type(R.id.edt_sign_up_password, "secret1");
        type(R.id.edt_confirm_password, "secret1");
        click(R.id.btn_sign_up);
        assertTrue(accountExists("new@example.com", "secret1"));
        // the profile write is refused: the progress ends with an error, the device pane is not shown
        assertEquals(View.GONE, root.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.reset_layout).getVisibility());
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void loginReadsTheProfileThenStopsAtItsHiddenPath() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("member@example.com", "secret1");
        click(R.id.btn_purchase);
        assertEquals(View.VISIBLE, root.findViewById(R.id.signup_layout).getVisibility());
        type(R.id.edt_email, "member@example.com");
        type(R.id.edt_password, "secret1");
        click(R.id.btn_login);
        // signed in; the profile read (device slots) is refused, so no device pane and no purchase pane
        assertEquals(View.GONE, root.findViewById(R.id.progress).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.reset_layout).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.verify_layout).getVisibility());
        assertNotNull(ShadowToast.getLatestToast());
    }

    private void buy() throws Exception {
        SkuDetails product = new SkuDetails("{\"productId\":\"premium\"}");
        AppConfig.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(product).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidPurchaseFlowRecordsNothing() throws Exception {
        buy();
        assertEquals(View.GONE, root.findViewById(R.id.permanent_layout).getVisibility());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void paidPurchaseIsSentForVerificationAndRefusedSoFeaturesStayLocked() throws Exception {
        BillingTestSwitch.setPaid(true);
        buy();
        // recordPurchase showed its wait pane, the purchase server refused: the purchase options come back
        assertEquals(View.GONE, root.findViewById(R.id.permanent_layout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.remove_ads_layout).getVisibility());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
