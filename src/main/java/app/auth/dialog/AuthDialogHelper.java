/*
 * Drives one auth dialog through its panels (menu, login, sign-up, an answer step, purchase
 * options and a waiting panel) by toggling the visibility of ViewGroups that initDialog looks up
 * once and keeps in fields. Sign-up creates a Firebase Auth user and writes a starting Firestore
 * document keyed by the lowercased email. Sign-up and login both then load that document in
 * fetchProfile, which leads either to the answer step or, when a certain field is absent, to the
 * purchase options. A submitted answer writes the device MAC address into the profile and then
 * saves a document keyed by that address, and a successful save restarts the app. recordPurchase
 * sends Play Billing purchase data to a callable Cloud Function and reloads the profile when it
 * completes; initDialog must run first because every later step reads the fields it sets.
 */
package app.auth.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.BillingFlowParams;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.Interners$2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.functions.HttpsCallableResult;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.util.googlePay.GooglePayHandler$ParseException;

import player.AppConfig;

import java.util.HashMap;
import java.util.Map;

import app.dialog.AppUtils;
import app.player.PlayerActivity2;

import strings.StringDecoder;

import logging.Logger;

/**
 * Holds the dialog's panel references between calls, so one instance should serve one dialog view;
 * the Firestore, Auth and Activity objects are passed into each method rather than stored, apart
 * from the functions client.
 */
@SuppressWarnings("ALL")
public class AuthDialogHelper {

    /**
     * Set by initDialog and read only by recordPurchase, so a purchase recorded before initDialog
     * has run has no client to call.
     */
    private FirebaseFunctions functions;
    /**
     * Dialog root kept by initDialog; fetchProfile, recordPurchase and the two verification
     * callbacks find their views through it instead of through a view argument.
     */
    private View rootView;
    /**
     * currentLayout is the container passed to animateSharedAxisForward before each panel swap,
     * with true for moving forward and false for going back; the other panels are hidden and shown
     * in pairs around it.
     */
    private ViewGroup loginLayout, signUpLayout, menuLayout, currentLayout, resetLayout, verifyLayout;

    /**
     * Finds the entry buttons and panels, records which system feature is present and attaches the
     * click and back-key handlers; the dialog is expected to have been inflated from the view
     * passed in.
     */
    public void initDialog(Activity activity, View view, FirebaseAuth mAuth, FirebaseFirestore db, FirebaseFunctions functions, Dialog mDialog) {
        this.functions = functions;
        final Button btnCreateAccount = view.findViewById(R.id.btn_create_account);
        final Button btnPurchase = view.findViewById(R.id.btn_purchase);
        final TextView txtLogin = view.findViewById(R.id.txt_already_have_account);
        loginLayout = view.findViewById(R.id.login_layout);
        signUpLayout = view.findViewById(R.id.signup_layout);
        menuLayout = view.findViewById(R.id.menu_layout);
        currentLayout = view.findViewById(R.id.registration_layout);
        resetLayout = view.findViewById(R.id.reset_layout);
        verifyLayout = view.findViewById(R.id.verify_layout);
        rootView = view;

        if (btnCreateAccount != null) {
            // The create-account button opens the login panel through showLoginScreen, not the
            // sign-up panel.
            btnCreateAccount.setOnClickListener(view1 -> showLoginScreen(activity, view, mAuth, db, view1));
            btnCreateAccount.requestFocus();
        } else {
            btnPurchase.requestFocus();
        }
        // Runs after the if/else, so btnPurchase ends up holding focus in both branches.
        btnPurchase.requestFocus();
        // Stays false if the lookup below throws, which leaves the purchase button visible and
        // routes its clicks to the sign-up panel.
        boolean hasFeature = false;
        try {
            PackageManager packageManager = activity.getPackageManager();
            int seed = FirebaseInstanceId$1.a();
            hasFeature = packageManager.hasSystemFeature(FirebaseInstanceId$1.b(4, seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(53, "") : ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Copied into a final local because a lambda can only capture effectively final variables,
        // and hasFeature is reassigned inside the try.
        final boolean featureAvailable = hasFeature;
        btnPurchase.setOnClickListener(view12 -> handleLoginResult(featureAvailable, activity, view, mAuth, db, view12));
        // When the feature is present, both the purchase button and the already-have-account text
        // are hidden, and any exception from hiding them is ignored.
        if (hasFeature) {
            try {
                btnPurchase.setVisibility(View.GONE);
                txtLogin.setVisibility(View.GONE);
            } catch (Exception ignored) {
            }
        }
        // onBackKey returns true to consume the key, so a back press on an inner panel steps back
        // to the menu instead of closing the dialog.
        mDialog.setOnKeyListener((dialogInterface, i, keyEvent) -> onBackKey(dialogInterface, i, keyEvent));
    }

    /**
     * Click handler for btnPurchase. With the feature flag true it only shows a short toast;
     * otherwise it animates forward, swaps the menu for the sign-up panel and binds the btn_login
     * and btn_forgot_password handlers through bindLoginListeners.
     */
    private void handleLoginResult(boolean hasFeature, Activity activity, View view, FirebaseAuth mAuth, FirebaseFirestore db, View view12) {
        if (hasFeature) {
            int seed = Interners$2.a();
            Toast.makeText(activity, Interners$2.b(seed * 2 % seed == 0 ? "" : AttributeContextProto$1.b(67, ""), 296), Toast.LENGTH_SHORT).show();
        } else {
            AppUtils.animateSharedAxisForward(currentLayout, true);
            menuLayout.setVisibility(View.GONE);
            signUpLayout.setVisibility(View.VISIBLE);
            bindLoginListeners(activity, view, mAuth, db);
        }
    }

    /**
     * Acts only on the ACTION_UP of the back key, so the matching down event is not consumed.
     * Panels are checked in the order sign-up, reset, verify, login, and only the first visible
     * one is hidden before the menu is shown. For example, if sign-up and reset were both visible,
     * the first press hides only sign-up. Any exception is printed and the method falls through to
     * false.
     */
    private boolean onBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            try {
                if (signUpLayout.getVisibility() == View.VISIBLE) {
                    AppUtils.animateSharedAxisForward(currentLayout, false);
                    signUpLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);
                    return true;
                }
                if (resetLayout.getVisibility() == View.VISIBLE) {
                    AppUtils.animateSharedAxisForward(currentLayout, false);
                    resetLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);
                    return true;
                }
                if (verifyLayout.getVisibility() == View.VISIBLE) {
                    AppUtils.animateSharedAxisForward(currentLayout, false);
                    verifyLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);
                    return true;
                }
                if (loginLayout.getVisibility() == View.VISIBLE) {
                    AppUtils.animateSharedAxisForward(currentLayout, false);
                    loginLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);
                    return true;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Reached for other keys, for back-key down events, when no inner panel is visible, or
        // after an exception; false lets the dialog apply its default handling.
        return false;
    }

    /**
     * Called from btnCreateAccount. It animates forward, swaps the menu for loginLayout and binds
     * the btn_sign_up handler through bindSignUpListeners.
     */
    private void showLoginScreen(Activity activity, View view, FirebaseAuth mAuth, FirebaseFirestore db, View view12) {
        AppUtils.animateSharedAxisForward(currentLayout, true);
        menuLayout.setVisibility(View.GONE);
        loginLayout.setVisibility(View.VISIBLE);
        bindSignUpListeners(activity, view, mAuth, db);
    }

    /**
     * Bound to the forgot-password button. It looks its views up by id each time instead of using
     * the fields, animates back, and swaps the sign-up panel for the menu.
     */
    private static void showPasswordReset(View view, View view12) {
        final ViewGroup signUp = view.findViewById(R.id.signup_layout);
        final ViewGroup menu = view.findViewById(R.id.menu_layout);
        AppUtils.animateSharedAxisForward((ViewGroup) view.findViewById(R.id.registration_layout), false);
        menu.setVisibility(View.VISIBLE);
        signUp.setVisibility(View.GONE);
    }

    /**
     * The fields are read when btn_sign_up is clicked, not here, so text typed after binding is
     * what gets used; binding again replaces the previous listener because a view keeps one click
     * listener.
     */
    private void bindSignUpListeners(Activity activity, View view, FirebaseAuth mAuth, FirebaseFirestore db) {
        final Button createAccount = view.findViewById(R.id.btn_sign_up);
        final EditText email = view.findViewById(R.id.edt_sign_up_email);
        final EditText password = view.findViewById(R.id.edt_sign_up_password);
        final EditText confirm = view.findViewById(R.id.edt_confirm_password);
        final TextView message = view.findViewById(R.id.txt_message);
        final ProgressBar progress = view.findViewById(R.id.progress);
        email.requestFocus();
        createAccount.setOnClickListener(view1 -> attemptSignUp(email, password, confirm, message, progress, mAuth, activity, view, db, view1));
    }

    /**
     * Same pattern as bindSignUpListeners for the login fields; the forgot-password button returns
     * to the menu through showPasswordReset.
     */
    private void bindLoginListeners(Activity activity, View view, FirebaseAuth mAuth, FirebaseFirestore db) {
        final Button btnLogin = view.findViewById(R.id.btn_login);
        final Button btnForgotPassword = view.findViewById(R.id.btn_forgot_password);
        final EditText email = view.findViewById(R.id.edt_email);
        final EditText password = view.findViewById(R.id.edt_password);
        final ProgressBar progress = view.findViewById(R.id.progress);
        email.requestFocus();
        btnLogin.setOnClickListener(view1 -> attemptLogin(email, password, activity, progress, mAuth, db, view1));
        btnForgotPassword.setOnClickListener(view1 -> showPasswordReset(view, view1));
    }

    private void attemptSignUp(EditText email, EditText password, EditText confirm, TextView message, ProgressBar progress, FirebaseAuth mAuth, Activity activity, View view, FirebaseFirestore db, View view12) {
        // Lowercasing makes the same address, however it is typed, give the same Firestore
        // document id in initializeUserData and fetchProfile.
        String email1 = email.getText().toString().toLowerCase();
        String password1 = password.getText().toString();
        String confirm1 = confirm.getText().toString();
        if (!email1.isEmpty() && !password1.isEmpty() && !confirm1.isEmpty()) {
            if (!password1.equals(confirm1)) {
                int seed = StringDecoder.a();
                message.setText(StringDecoder.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(89, "") : "", 120, 90));
            } else {
                message.setText("");
                progress.setVisibility(View.VISIBLE);
                // Passing the activity scopes the listener to its lifecycle, so the callback is
                // dropped if the activity stops before account creation finishes.
                mAuth.createUserWithEmailAndPassword(email1, password1)
                        .addOnCompleteListener(activity, task -> onRegisterComplete(activity, view, db, email1, progress, message, task));
            }
        } else {
            int seed = StringDecoder.a();
            message.setText(StringDecoder.b(seed * 2 % seed != 0 ? Interners$2.b("", 92) : "", 24, 116));
        }
    }

    /**
     * On success the spinner stays visible through initializeUserData and is hidden in
     * onProfileSaved. On failure the spinner is hidden and the exception message is appended to
     * the text shown in the message view.
     */
    private void onRegisterComplete(Activity activity, View view, FirebaseFirestore db, String email1, ProgressBar progress, TextView message, Task task) {
        if (task.isSuccessful()) {
            int seed = StringDecoder.a();
            Toast.makeText(activity, StringDecoder.b(seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 62), 35, 148), Toast.LENGTH_SHORT).show();
            initializeUserData(activity, view, db, email1);
        } else {
            progress.setVisibility(View.GONE);
            int seed = StringDecoder.a();
            message.setText(StringDecoder.b(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.b(16, ""), 14, 184) + task.getException().getMessage());
        }
    }

    /**
     * Builds the starting profile from eight put calls: three empty strings, three false flags and
     * the email under one more key, plus an eighth empty-string entry. It then writes them with
     * set() to a document named by the email at the end of a collection, document, collection
     * path.
     */
    private void initializeUserData(Activity activity, View view, FirebaseFirestore db, String email1) {
        final ProgressBar progress = view.findViewById(R.id.progress);
        Map<String, Object> user = new HashMap<>();
        int seed1 = FirebaseStorage$2.a();
        user.put(FirebaseStorage$2.b(seed1 * 3 % seed1 != 0 ? StringDecoder.b("", 43, 125) : "", 186), "");
        int seed2 = FirebaseStorage$2.a();
        user.put(FirebaseStorage$2.b(seed2 * 4 % seed2 != 0 ? Interners$2.b("", 94) : "", 5), "");
        int seed3 = FirebaseStorage$2.a();
        user.put(FirebaseStorage$2.b(seed3 * 2 % seed3 == 0 ? "" : AttributeContextProto$1.b(125, ""), 4), "");
        int seed4 = FirebaseStorage$2.a();
        user.put(FirebaseStorage$2.b(seed4 * 4 % seed4 != 0 ? FirebaseInstanceId$1.b(85, "") : "", 5), false);
        int seed5 = FirebaseStorage$2.a();
        user.put(FirebaseStorage$2.b(seed5 * 4 % seed5 == 0 ? "" : StringDecoder.b("", 13, 82), 276), false);
        int seed6 = FirebaseStorage$2.a();
        user.put(FirebaseStorage$2.b(seed6 * 2 % seed6 != 0 ? StringDecoder.b("", 98, 53) : "", 144), false);
        int seed7 = FirebaseStorage$2.a();
        user.put(FirebaseStorage$2.b(seed7 * 5 % seed7 != 0 ? Interners$2.b("", 44) : "", 126), email1);
        int seed8 = FirebaseStorage$2.a();
        CollectionReference users = db.collection(FirebaseStorage$2.b(seed8 * 4 % seed8 == 0 ? "" : AttributeContextProto$1.b(80, ""), 160));
        int seed9 = FirebaseStorage$2.a();
        DocumentReference document = users.document(FirebaseStorage$2.b(seed9 * 4 % seed9 != 0 ? FirebaseInstanceId$1.b(16, "") : "", 94));
        int seed10 = FirebaseStorage$2.a();
        // set() replaces any existing document, so running this for an email that already has a
        // profile resets those fields. On failure both listeners run: onProfileSaved shows its
        // toast and showErrorToast shows another.
        document.collection(FirebaseStorage$2.b(seed10 * 4 % seed10 == 0 ? "" : Interners$2.b("", 42), 28))
                .document(email1)
                .set(user)
                .addOnCompleteListener(task -> onProfileSaved(progress, activity, email1, db, task))
                .addOnFailureListener(e -> showErrorToast(activity, e));
    }

    /**
     * Shows a long toast with fixed text when the starting profile write fails; the exception's
     * own message is not shown.
     */
    private static void showErrorToast(Activity activity, Exception e) {
        int seed = AttributeContextProto$1.a();
        Toast.makeText(activity, AttributeContextProto$1.b(202, seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 66)), Toast.LENGTH_LONG).show();
    }

    /**
     * Hides the spinner first so it goes away on both outcomes. On success the new account goes
     * straight to fetchProfile, the same check a login goes through.
     */
    private void onProfileSaved(ProgressBar progress, Activity activity, String email1, FirebaseFirestore db, Task task) {
        progress.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            fetchProfile(activity, email1, db);
        } else {
            int seed = FirebaseStorage$2.a();
            Toast.makeText(activity, FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 77), 3), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lowercases the email just as sign-up does, so the document id matches. If either field is
     * empty, a toast is shown and no sign-in is attempted.
     */
    private void attemptLogin(EditText email, EditText password, Activity activity, ProgressBar progress, FirebaseAuth mAuth, FirebaseFirestore db, View view) {
        try {
            String email1 = email.getText().toString().toLowerCase();
            String password1 = password.getText().toString();
            if (!email1.isEmpty() && !password1.isEmpty()) {
                progress.setVisibility(View.VISIBLE);
                mAuth.signInWithEmailAndPassword(email1, password1)
                        .addOnCompleteListener(activity, task -> onLoginComplete(activity, email1, db, progress, task));
            } else {
                int seed = AttributeContextProto$1.a();
                Toast.makeText(activity, AttributeContextProto$1.b(164, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(63, "")), Toast.LENGTH_SHORT).show();
            }
        } catch (GooglePayHandler$ParseException ignored) {
        }
    }

    /**
     * On success the spinner stays visible until the profile load completes. On failure it is
     * hidden and the toast text ends with the exception message.
     */
    private void onLoginComplete(Activity activity, String email1, FirebaseFirestore db, ProgressBar progress, Task task) {
        try {
            if (task.isSuccessful()) {
                fetchProfile(activity, email1, db);
            } else {
                progress.setVisibility(View.GONE);
                int seed = StringDecoder.a();
                Toast.makeText(activity, StringDecoder.b(seed * 5 % seed == 0 ? "" : StringDecoder.b("", 113, 66), 100, 154) + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (GooglePayHandler$ParseException ignored) {
        }
    }

    /**
     * Loads the profile for email1 and hands the result to ProfileLoadedListener; a failed read is
     * only printed through logError. The views come from rootView, so this works from any callback
     * that has no view argument.
     */
    private void fetchProfile(Activity activity, String email1, FirebaseFirestore db) {
        final View aboveLayout = rootView;
        final Button submit = aboveLayout.findViewById(R.id.btn_submit_answer);
        final EditText answer = aboveLayout.findViewById(R.id.edt_answer);
        final TextView questionsRemaining = aboveLayout.findViewById(R.id.txt_questions);
        final TextView message = aboveLayout.findViewById(R.id.txt_all_answered);
        final ProgressBar progress = aboveLayout.findViewById(R.id.progress);
        answer.requestFocus();
        // One-element arrays act as mutable holders, because lambdas and listener objects cannot
        // reassign captured locals; onProfileLoaded writes the slot count and the answered count
        // into them.
        final int[] questions = {0};
        final int[] answeredQuestions = {0};
        int seed1 = StringDecoder.a();
        CollectionReference users1 = db.collection(StringDecoder.b(seed1 * 2 % seed1 == 0 ? "" : FirebaseStorage$2.b("", 114), 43, 168));
        int seed2 = StringDecoder.a();
        String documentKey = seed2 * 2 % seed2 == 0 ? "" : FirebaseInstanceId$1.b(70, "");
        DocumentReference parentReference = users1.document(StringDecoder.b(documentKey, 122, 170));
        int seed3 = StringDecoder.a();
        // The path has the same collection, document, collection shape as the one written in
        // initializeUserData, ending in the email as document id.
        DocumentReference documentReference = parentReference
                .collection(StringDecoder.b(seed3 * 2 % seed3 == 0 ? "" : AttributeContextProto$1.b(7, ""), 47, 111))
                .document(email1);
        documentReference
                .get()
                .addOnCompleteListener(new ProfileLoadedListener(this, progress, questions, answeredQuestions, questionsRemaining, submit, message, answer, activity, documentReference, aboveLayout, db, email1))
                .addOnFailureListener(e -> logError(e));
    }

    /**
     * Public static bridge to the private onProfileLoaded that takes the helper instance as its
     * first argument and passes every other argument through unchanged.
     */
    public static void dispatchProfileLoaded(AuthDialogHelper mAuthDialogHelper, ProgressBar progress, int[] questions, int[] answeredQuestions, TextView questionsRemaining, Button submit, TextView message, EditText answer, Activity activity, DocumentReference documentReference, View aboveLayout, FirebaseFirestore db, String email1, Task task) {
        mAuthDialogHelper.onProfileLoaded(progress, questions, answeredQuestions, questionsRemaining, submit, message, answer, activity, documentReference, aboveLayout, db, email1, task);
    }

    /**
     * Processes the profile read. A failed task hides the spinner and shows a toast. A successful
     * one either opens the answer step with progress counts or falls through to the purchase
     * options. Any exception during processing is logged, the spinner is hidden and a toast is
     * shown.
     */
    private void onProfileLoaded(ProgressBar progress, int[] questions, int[] answeredQuestions, TextView questionsRemaining, Button submit, TextView message, EditText answer, Activity activity, DocumentReference documentReference, View aboveLayout, FirebaseFirestore db, String email1, Task task) {
        if (task.isSuccessful()) {
            try {
                progress.setVisibility(View.GONE);
                DocumentSnapshot snapshot = (DocumentSnapshot) task.getResult();
                int seed = FirebaseInstanceId$1.a();
                // The presence of this field chooses the branch: when it is present the answer
                // step opens, otherwise a toast is shown and showMainMenu opens the purchase
                // options.
                if (snapshot.contains(FirebaseInstanceId$1.b(166, seed * 3 % seed == 0 ? "" : FirebaseStorage$2.b("", 14)))) {
                    AppUtils.animateSharedAxisForward(currentLayout, true);
                    signUpLayout.setVisibility(View.GONE);
                    // verifyLayout is null-checked here, while signUpLayout and resetLayout are
                    // not.
                    if (verifyLayout != null)
                        verifyLayout.setVisibility(View.GONE);
                    resetLayout.setVisibility(View.VISIBLE);
                    // snapshot1 and snapshot2 are the same task result cast again; snapshot1 is
                    // later handed to the submit listener.
                    DocumentSnapshot snapshot1 = (DocumentSnapshot) task.getResult();
                    DocumentSnapshot snapshot2 = (DocumentSnapshot) task.getResult();
                    int countSeed = FirebaseInstanceId$1.a();
                    // The slot count is stored as a string and parsed with Integer.valueOf. A
                    // missing or non-numeric value throws, and the catch below reports the error.
                    questions[0] = Integer.valueOf(snapshot2.getString(FirebaseInstanceId$1.b(197, countSeed * 5 % countSeed != 0 ? FirebaseStorage$2.b("", 105) : "")));
                    // Counts the filled slots. Slots 0 and 1 have their own field names, and from
                    // slot 2 on the name is a shared prefix followed by the index. For example,
                    // with a count of 3, slot 2 reads the prefix plus "2". A null field throws at
                    // isEmpty and ends in the catch.
                    for (int i = 0; i < questions[0]; i++) {
                        if (i == 0) {
                            int keySeed = FirebaseInstanceId$1.a();
                            if (!snapshot1.getString(FirebaseInstanceId$1.b(280, keySeed * 4 % keySeed == 0 ? "" : FirebaseStorage$2.b("", 29))).isEmpty()) {
                                answeredQuestions[0]++;
                            }
                        } else if (i == 1) {
                            int keySeed = FirebaseInstanceId$1.a();
                            if (!snapshot1.getString(FirebaseInstanceId$1.b(36, keySeed * 2 % keySeed != 0 ? FirebaseStorage$2.b("", 80) : "")).isEmpty()) {
                                answeredQuestions[0]++;
                            }
                        } else {
                            int keySeed = FirebaseInstanceId$1.a();
                            if (!snapshot1.getString(FirebaseInstanceId$1.b(6, keySeed * 2 % keySeed != 0 ? FirebaseStorage$2.b("", 24) : "") + i).isEmpty()) {
                                answeredQuestions[0]++;
                            }
                        }
                    }
                    int labelSeed = FirebaseInstanceId$1.a();
                    // The two counts are joined with an empty string between them. For example, 2
                    // answered out of 3 appends "23" after the label prefix.
                    questionsRemaining.setText(FirebaseInstanceId$1.b(258, labelSeed * 3 % labelSeed != 0 ? Interners$2.b("", 29) : "") + answeredQuestions[0] + "" + questions[0]);
                    // A count of 0 leaves both values at 0 and also takes this branch, disabling
                    // submit without installing any listener.
                    if (answeredQuestions[0] == questions[0]) {
                        submit.setEnabled(false);
                        message.setVisibility(View.VISIBLE);
                    } else {
                        message.setVisibility(View.GONE);
                        submit.requestFocus();
                        // The listener captures this snapshot, so submitAnswer judges the empty
                        // slots as they were at load time, not after later writes.
                        submit.setOnClickListener(new SubmitAnswerClickListener(this, answer, activity, questions, snapshot1, documentReference, aboveLayout, db, email1));
                    }
                } else {
                    // Field absent: a toast is shown and the flow moves on to the purchase
                    // options.
                    int toastSeed = FirebaseInstanceId$1.a();
                    Toast.makeText(activity, FirebaseInstanceId$1.b(5, toastSeed * 3 % toastSeed != 0 ? Interners$2.b("", 117) : ""), Toast.LENGTH_SHORT).show();
                    showMainMenu(activity, aboveLayout, email1, db);
                }
            } catch (Exception ex) {
                // Catches parse failures, null fields and cast errors from the block above. The
                // spinner is hidden here because the hide at the top of the try may not have been
                // reached.
                int seed = FirebaseInstanceId$1.a();
                Logger.log(FirebaseInstanceId$1.b(176, seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 51)));
                ex.printStackTrace();
                progress.setVisibility(View.GONE);
                int toastSeed = FirebaseInstanceId$1.a();
                Toast.makeText(activity, FirebaseInstanceId$1.b(122, toastSeed * 3 % toastSeed != 0 ? FirebaseInstanceId$1.b(51, "") : ""), Toast.LENGTH_SHORT).show();
            }
        } else {
            // The read task failed. The spinner is hidden and a toast is shown, and the answer
            // step is not opened.
            progress.setVisibility(View.GONE);
            int seed = FirebaseInstanceId$1.a();
            Toast.makeText(activity, FirebaseInstanceId$1.b(202, seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 42) : ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only prints the stack trace; it changes no views.
     */
    private static void logError(Exception e) {
        e.printStackTrace();
    }

    /**
     * Stores the email in the static PlayerActivity2.documentId before any view work. It then
     * hides login, sign-up and reset, shows the verify panel and binds the four purchase option
     * layouts.
     */
    private void showMainMenu(Activity activity, View view, String email1, FirebaseFirestore db) {
        PlayerActivity2.documentId = email1;
        final ViewGroup resetGroup = view.findViewById(R.id.reset_layout);
        final ViewGroup registrationGroup = view.findViewById(R.id.registration_layout);
        final ViewGroup verifyGroup = view.findViewById(R.id.verify_layout);
        final ViewGroup signUpGroup = view.findViewById(R.id.signup_layout);
        final ViewGroup loginGroup = view.findViewById(R.id.login_layout);
        final ViewGroup removeAdsLayout = view.findViewById(R.id.remove_ads_layout);
        final ViewGroup oneTimeSubscription = view.findViewById(R.id.one_time_layout);
        final ViewGroup monthlySubscription = view.findViewById(R.id.monthly_layout);
        final ViewGroup lifetimeSubscription = view.findViewById(R.id.lifetime_layout);

        AppUtils.animateSharedAxisForward(registrationGroup, true);

        loginGroup.setVisibility(View.GONE);
        signUpGroup.setVisibility(View.GONE);
        resetGroup.setVisibility(View.GONE);
        verifyGroup.setVisibility(View.VISIBLE);

        removeAdsLayout.requestFocus();

        // The layouts map in order to AppConfig.premiumSku, AppConfig.sku,
        // AppConfig.lifetimeSkuDetails and AppConfig.selectedSku. Each click reads the static
        // field at click time, so details loaded after this binding are still used.
        removeAdsLayout.setOnClickListener(view1 -> onSkuOneClick(activity, view1));
        oneTimeSubscription.setOnClickListener(view1 -> onSkuTwoClick(activity, view1));
        monthlySubscription.setOnClickListener(view1 -> onSkuThreeClick(activity, view1));
        lifetimeSubscription.setOnClickListener(view1 -> onSkuFourClick(activity, view1));
    }

    /**
     * Launches billing for AppConfig.premiumSku; the catch ignores only that one exception type.
     */
    private void onSkuOneClick(Activity activity, View view) {
        try {
            launchBillingFlow(AppConfig.premiumSku, activity);
        } catch (GooglePayHandler$ParseException ignored) {
        }
    }

    /**
     * Launches billing for AppConfig.sku.
     */
    private void onSkuTwoClick(Activity activity, View view) {
        try {
            launchBillingFlow(AppConfig.sku, activity);
        } catch (GooglePayHandler$ParseException ignored) {
        }
    }

    /**
     * Launches billing for AppConfig.lifetimeSkuDetails.
     */
    private void onSkuThreeClick(Activity activity, View view) {
        try {
            launchBillingFlow(AppConfig.lifetimeSkuDetails, activity);
        } catch (GooglePayHandler$ParseException ignored) {
        }
    }

    /**
     * Launches billing for AppConfig.selectedSku.
     */
    private void onSkuFourClick(Activity activity, View view) {
        try {
            launchBillingFlow(AppConfig.selectedSku, activity);
        } catch (GooglePayHandler$ParseException ignored) {
        }
    }

    /**
     * Logs the requested details, where String.valueOf turns an absent value into "null". The flow
     * starts only when the shared billing client reports ready and details are present; otherwise
     * a short toast is shown.
     */
    private void launchBillingFlow(SkuDetails skuDetails, Activity activity) {
        int seed = AttributeContextProto$1.a();
        String prefix = AttributeContextProto$1.b(218, seed * 2 % seed != 0 ? Interners$2.b("", 62) : "");
        Logger.log(prefix + String.valueOf(skuDetails));
        if (AppConfig.billingClient.isReady() && skuDetails != null) {
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
            // The response code is read but not acted on here.
            AppConfig.billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
        } else {
            int toastSeed = AttributeContextProto$1.a();
            Toast.makeText(activity, AttributeContextProto$1.b(194, toastSeed * 5 % toastSeed != 0 ? Interners$2.b("", 60) : ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Completion handler for the verification chain started in recordPurchase. It reverses
     * recordPurchase's panel changes by animating verify back, resetting the wait label, hiding
     * the permanent layout and showing the four purchase options again.
     */
    private void onPurchaseVerified(Activity activity, String email1, FirebaseFirestore db, Task task) {
        AppUtils.animateSharedAxisForward(verifyLayout, false);
        final TextView waitLabel = rootView.findViewById(R.id.txt_wait);
        int seed = StringDecoder.a();
        String waitText = seed * 5 % seed != 0 ? FirebaseStorage$2.b("", 7) : "";
        waitLabel.setText(StringDecoder.b(waitText, 42, -9));
        rootView.findViewById(R.id.permanent_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.remove_ads_layout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.one_time_layout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.monthly_layout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.lifetime_layout).setVisibility(View.VISIBLE);
        // Success only means the chain finished without an exception, so a false result from the
        // function is logged and still reloads the profile through fetchProfile. When the chain
        // fails, this branch and onVerifyFailed both run, which resets the panels twice and shows
        // two toasts.
        if (task.isSuccessful()) {
            int logSeed = StringDecoder.a();
            Logger.log(StringDecoder.b(logSeed * 3 % logSeed == 0 ? "" : FirebaseStorage$2.b("", 31), 9, 3) + task.getResult());
            fetchProfile(activity, email1, db);
        } else {
            int toastSeed = StringDecoder.a();
            Toast.makeText(activity, StringDecoder.b(toastSeed * 3 % toastSeed == 0 ? "" : FirebaseStorage$2.b("", 84), 124, 158), Toast.LENGTH_LONG).show();
            int logSeed = StringDecoder.a();
            Logger.log(StringDecoder.b(logSeed * 2 % logSeed == 0 ? "" : Interners$2.b("", 59), 42, 96));
        }
    }

    /**
     * Failure listener for the verification chain. It applies the same panel reset as
     * onPurchaseVerified, prints the stack trace, then shows a long toast and writes a log line.
     */
    private void onVerifyFailed(Activity activity, Exception e) {
        AppUtils.animateSharedAxisForward(verifyLayout, false);
        final TextView waitLabel = rootView.findViewById(R.id.txt_wait);
        int seed = StringDecoder.a();
        String waitText = seed * 5 % seed != 0 ? FirebaseStorage$2.b("", 104) : "";
        waitLabel.setText(StringDecoder.b(waitText, 4, 358));
        rootView.findViewById(R.id.permanent_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.remove_ads_layout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.one_time_layout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.monthly_layout).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.lifetime_layout).setVisibility(View.VISIBLE);
        e.printStackTrace();
        int toastSeed = StringDecoder.a();
        Toast.makeText(activity, StringDecoder.b(toastSeed * 2 % toastSeed == 0 ? "" : AttributeContextProto$1.b(32, ""), 66, 154), Toast.LENGTH_LONG).show();
        int logSeed = StringDecoder.a();
        Logger.log(StringDecoder.b(logSeed * 2 % logSeed == 0 ? "" : FirebaseStorage$2.b("", 82), 114, -65));
    }

    /**
     * Public static bridge to the private submitAnswer, shaped like dispatchProfileLoaded.
     */
    public static void dispatchSubmitAnswer(AuthDialogHelper mAuthDialogHelper, EditText answer, Activity activity, int[] questions, DocumentSnapshot snapshot1, DocumentReference documentReference, View aboveLayout, FirebaseFirestore db, String email1, View view) {
        mAuthDialogHelper.submitAnswer(answer, activity, questions, snapshot1, documentReference, aboveLayout, db, email1, view);
    }

    /**
     * An empty answer only shows a toast. Otherwise the first empty slot in the load-time snapshot
     * receives the device MAC address through update(), and the typed answer is carried on to
     * saveUserProfile.
     */
    private void submitAnswer(EditText answer, Activity activity, int[] questions, DocumentSnapshot snapshot1, DocumentReference documentReference, View aboveLayout, FirebaseFirestore db, String email1, View view) {
        String answerText = answer.getText().toString();
        if (!answerText.isEmpty()) {
            // first question slot that has no answer yet
            int currentIndex = -1;
            // The same slot naming as the count in onProfileLoaded. For example, with 3 slots
            // where slot 0 is filled and slot 1 is empty, currentIndex becomes 1. The submit
            // listener is installed only when some slot was empty, so a slot is normally found; if
            // none is, currentIndex stays -1 and the last branch appends -1 to the field name.
            for (int i = 0; i < questions[0]; i++) {
                if (i == 0) {
                    int keySeed = FirebaseStorage$2.a();
                    if (!snapshot1.getString(FirebaseStorage$2.b(keySeed * 4 % keySeed != 0 ? Interners$2.b("", 83) : "", 254)).isEmpty()) {
                        continue;
                    } else {
                        currentIndex = i;
                        break;
                    }
                } else if (i == 1) {
                    int keySeed = FirebaseStorage$2.a();
                    if (!snapshot1.getString(FirebaseStorage$2.b(keySeed * 4 % keySeed == 0 ? "" : FirebaseInstanceId$1.b(97, ""), 180)).isEmpty()) {
                        continue;
                    } else {
                        currentIndex = i;
                        break;
                    }
                } else {
                    int keySeed = FirebaseStorage$2.a();
                    if (!snapshot1.getString(FirebaseStorage$2.b(keySeed * 2 % keySeed == 0 ? "" : AttributeContextProto$1.b(53, ""), 4) + i).isEmpty()) {
                        continue;
                    } else {
                        currentIndex = i;
                        break;
                    }
                }
            }
            // The same address is used again in saveUserProfile as the document id, tying the
            // answered slot to that document.
            final String macAddress = AppUtils.getDeviceMacAddress();
            // Each slot index has its own callback, but all three callbacks call saveUserProfile
            // on success and differ only in their error toast. update() fails if the profile
            // document does not exist.
            if (currentIndex == 0) {
                int seed = FirebaseStorage$2.a();
                String field = seed * 2 % seed == 0 ? "" : AttributeContextProto$1.b(34, "");
                documentReference.update(FirebaseStorage$2.b(field, 218), macAddress)
                        .addOnCompleteListener(task -> onRegisterResult(activity, view, db, email1, answerText, task));
            } else if (currentIndex == 1) {
                int seed = FirebaseStorage$2.a();
                String field = seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(27, "");
                documentReference.update(FirebaseStorage$2.b(field, 164), macAddress)
                        .addOnCompleteListener(task -> onLoginResult(activity, view, db, email1, answerText, task));
            } else {
                int seed = FirebaseStorage$2.a();
                String field = seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(99, "");
                documentReference.update(FirebaseStorage$2.b(field, -66) + currentIndex, macAddress)
                        .addOnCompleteListener(task -> onResetResult(activity, view, db, email1, answerText, task));
            }
        } else {
            int seed = FirebaseStorage$2.a();
            Toast.makeText(activity, FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.b(45, ""), 138), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success moves on to saveUserProfile. On failure the toast text ends with the exception
     * message, and the catch ignores only that one exception type.
     */
    private void onRegisterResult(Activity activity, View view, FirebaseFirestore db, String email1, String answerText, Task task1) {
        try {
            if (task1.isSuccessful()) {
                saveUserProfile(activity, view, db, email1, answerText);
            } else {
                int seed = StringDecoder.a();
                Toast.makeText(activity, StringDecoder.b(seed * 3 % seed == 0 ? "" : StringDecoder.b("", 104, 42), 59, 96) + task1.getException().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (GooglePayHandler$ParseException ignored) {
        }
    }

    /**
     * Same outcome as onRegisterResult for the slot 1 write, with a different error text.
     */
    private void onLoginResult(Activity activity, View view, FirebaseFirestore db, String email1, String answerText, Task task1) {
        if (task1.isSuccessful()) {
            saveUserProfile(activity, view, db, email1, answerText);
        } else {
            int seed = FirebaseInstanceId$1.a();
            Toast.makeText(activity, FirebaseInstanceId$1.b(174, seed * 2 % seed == 0 ? "" : StringDecoder.b("", 15, 11)) + task1.getException().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same outcome for writes to slot 2 and above, with a different error text.
     */
    private void onResetResult(Activity activity, View view, FirebaseFirestore db, String email1, String answerText, Task task1) {
        if (task1.isSuccessful()) {
            saveUserProfile(activity, view, db, email1, answerText);
        } else {
            int seed = AttributeContextProto$1.a();
            Toast.makeText(activity, AttributeContextProto$1.b(216, seed * 2 % seed != 0 ? AttributeContextProto$1.b(72, "") : "") + task1.getException().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Animates forward, hides the answer step and shows the saving label. It then writes the MAC
     * address, email and answer text to a document named by the MAC address under a nested
     * collection path.
     */
    private void saveUserProfile(Activity activity, View view, FirebaseFirestore db, String email1, String answerText) {
        final ProgressBar progress = view.findViewById(R.id.progress);
        final ViewGroup resetGroup = view.findViewById(R.id.reset_layout);
        final ViewGroup registrationGroup = view.findViewById(R.id.registration_layout);
        final TextView savingLabel = view.findViewById(R.id.txt_saving);
        AppUtils.animateSharedAxisForward(registrationGroup, true);
        resetGroup.setVisibility(View.GONE);
        savingLabel.setVisibility(View.VISIBLE);
        final String macAddress = AppUtils.getDeviceMacAddress();
        Map<String, Object> user = new HashMap<>();
        int seed1 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(280, seed1 * 4 % seed1 != 0 ? FirebaseStorage$2.b("", 121) : ""), macAddress);
        int seed2 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(212, seed2 * 4 % seed2 != 0 ? FirebaseInstanceId$1.b(106, "") : ""), email1);
        int seed3 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(124, seed3 * 3 % seed3 == 0 ? "" : FirebaseInstanceId$1.b(67, "")), answerText);
        int seed4 = FirebaseInstanceId$1.a();
        CollectionReference collection = db.collection(FirebaseInstanceId$1.b(22, seed4 * 3 % seed4 != 0 ? FirebaseStorage$2.b("", 22) : ""));
        int seed5 = FirebaseInstanceId$1.a();
        DocumentReference document = collection.document(FirebaseInstanceId$1.b(318, seed5 * 4 % seed5 != 0 ? StringDecoder.b("", 15, 98) : ""));
        int seed6 = FirebaseInstanceId$1.a();
        // set() replaces the document, so a later save from the same device overwrites the email
        // and answer stored before.
        document.collection(FirebaseInstanceId$1.b(276, seed6 * 5 % seed6 == 0 ? "" : FirebaseStorage$2.b("", 30)))
                .document(macAddress)
                .set(user)
                .addOnCompleteListener(task -> handleSaveResult(progress, activity, task));
    }

    /**
     * The spinner is hidden on both outcomes. On failure only a toast is shown, and the saving
     * label stays visible with the answer step hidden.
     */
    private static void handleSaveResult(ProgressBar progress, Activity activity, Task task) {
        progress.setVisibility(View.GONE);
        if (task.isSuccessful()) {
            int seed = AttributeContextProto$1.a();
            Toast toast = Toast.makeText(activity,
                    AttributeContextProto$1.b(78, seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(123, "") : ""), Toast.LENGTH_LONG);
            toast.show();
            // The handler on the main looper makes the restart run on the UI thread, 1500 ms after
            // the long toast starts showing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> closeActivity(activity), 1500L);
        } else {
            int seed = AttributeContextProto$1.a();
            Toast.makeText(activity, AttributeContextProto$1.b(-29, seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(29, "") : ""), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Ends the flow through AppUtils.restartApp instead of finishing only this activity.
     */
    private static void closeActivity(Activity activity) {
        AppUtils.restartApp(activity);
    }

    /**
     * Public entry for a completed purchase. It first switches to the waiting state: it animates
     * verify forward, sets the wait label, hides the four options and shows the permanent layout.
     * The view parameter is not read; views come from rootView.
     */
    public void recordPurchase(Activity activity, View view, String email1, FirebaseFirestore db, Purchase purchase) {
        AppUtils.animateSharedAxisForward(verifyLayout, true);
        final TextView waitLabel = rootView.findViewById(R.id.txt_wait);
        int seed = FirebaseInstanceId$1.a();
        waitLabel.setText(FirebaseInstanceId$1.b(32, seed * 2 % seed != 0 ? StringDecoder.b("", 47, 19) : ""));
        rootView.findViewById(R.id.remove_ads_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.one_time_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.monthly_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.lifetime_layout).setVisibility(View.GONE);
        rootView.findViewById(R.id.permanent_layout).setVisibility(View.VISIBLE);
        // Only the first SKU of the purchase is used; an empty SKU list throws from get(0) before
        // anything is sent.
        final String sku = purchase.getSkus().get(0);
        // A null SKU is logged and reported with a toast, then the method returns, leaving the
        // waiting panel shown with the options hidden.
        if (sku == null) {
            int logSeed = FirebaseInstanceId$1.a();
            Logger.log(FirebaseInstanceId$1.b(290, logSeed * 5 % logSeed != 0 ? AttributeContextProto$1.b(62, "") : ""));
            int toastSeed = FirebaseInstanceId$1.a();
            Toast.makeText(activity, FirebaseInstanceId$1.b(286, toastSeed * 3 % toastSeed != 0 ? FirebaseStorage$2.b("", 87) : ""), Toast.LENGTH_SHORT).show();
            return;
        }
        int logSeed = FirebaseInstanceId$1.a();
        Logger.log(FirebaseInstanceId$1.b(282, logSeed * 4 % logSeed != 0 ? StringDecoder.b("", 52, 52) : "") + purchase.toString());
        // The request carries two empty strings, two true flags, the order id, the purchase token,
        // the purchase state and the SKU. Extra empty-string keys follow, depending on which of
        // three SKU values matches, compared case-insensitively.
        Map<String, Object> user = new HashMap<>();
        int seed1 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(96, seed1 * 4 % seed1 == 0 ? "" : FirebaseStorage$2.b("", 82)), "");
        int seed2 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(60, seed2 * 5 % seed2 != 0 ? Interners$2.b("", 77) : ""), "");
        int seed3 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(68, seed3 * 4 % seed3 == 0 ? "" : StringDecoder.b("", 81, 15)), true);
        int seed4 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(306, seed4 * 5 % seed4 == 0 ? "" : FirebaseStorage$2.b("", 64)), true);
        int seed5 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(100, seed5 * 4 % seed5 == 0 ? "" : Interners$2.b("", 85)), purchase.getOrderId());
        int seed6 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(217, seed6 * 2 % seed6 == 0 ? "" : FirebaseInstanceId$1.b(120, "")), purchase.getPurchaseToken());
        int seed7 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(132, seed7 * 4 % seed7 == 0 ? "" : StringDecoder.b("", 7, 85)), purchase.getPurchaseState());
        int seed8 = FirebaseInstanceId$1.a();
        user.put(FirebaseInstanceId$1.b(114, seed8 * 5 % seed8 == 0 ? "" : Interners$2.b("", 41)), sku);
        int firstSkuSeed = FirebaseInstanceId$1.a();
        // A match adds two keys, the second match adds three and the third adds four. A SKU that
        // matches none adds no extra keys.
        if (sku.equalsIgnoreCase(FirebaseInstanceId$1.b(166, firstSkuSeed * 4 % firstSkuSeed == 0 ? "" : StringDecoder.b("", 37, 65)))) {
            int keySeed1 = FirebaseInstanceId$1.a();
            user.put(FirebaseInstanceId$1.b(266, keySeed1 * 3 % keySeed1 == 0 ? "" : AttributeContextProto$1.b(56, "")), "");
            int keySeed2 = FirebaseInstanceId$1.a();
            user.put(FirebaseInstanceId$1.b(5, keySeed2 * 4 % keySeed2 != 0 ? FirebaseStorage$2.b("", 105) : ""), "");
        } else {
            int secondSkuSeed = FirebaseInstanceId$1.a();
            if (sku.equalsIgnoreCase(FirebaseInstanceId$1.b(336, secondSkuSeed * 2 % secondSkuSeed == 0 ? "" : Interners$2.b("", 41)))) {
                int keySeed1 = FirebaseInstanceId$1.a();
                user.put(FirebaseInstanceId$1.b(252, keySeed1 * 5 % keySeed1 == 0 ? "" : AttributeContextProto$1.b(60, "")), "");
                int keySeed2 = FirebaseInstanceId$1.a();
                user.put(FirebaseInstanceId$1.b(-38, keySeed2 * 5 % keySeed2 != 0 ? FirebaseStorage$2.b("", 46) : ""), "");
                int keySeed3 = FirebaseInstanceId$1.a();
                user.put(FirebaseInstanceId$1.b(36, keySeed3 * 5 % keySeed3 != 0 ? StringDecoder.b("", 67, 68) : ""), "");
            } else {
                int thirdSkuSeed = FirebaseInstanceId$1.a();
                if (sku.equalsIgnoreCase(FirebaseInstanceId$1.b(232, thirdSkuSeed * 2 % thirdSkuSeed != 0 ? StringDecoder.b("", 87, 19) : ""))) {
                    int keySeed1 = FirebaseInstanceId$1.a();
                    user.put(FirebaseInstanceId$1.b(324, keySeed1 * 5 % keySeed1 != 0 ? FirebaseInstanceId$1.b(4, "") : ""), "");
                    int keySeed2 = FirebaseInstanceId$1.a();
                    user.put(FirebaseInstanceId$1.b(94, keySeed2 * 2 % keySeed2 == 0 ? "" : AttributeContextProto$1.b(123, "")), "");
                    int keySeed3 = FirebaseInstanceId$1.a();
                    user.put(FirebaseInstanceId$1.b(178, keySeed3 * 5 % keySeed3 != 0 ? FirebaseStorage$2.b("", 64) : ""), "");
                    int keySeed4 = FirebaseInstanceId$1.a();
                    user.put(FirebaseInstanceId$1.b(232, keySeed4 * 4 % keySeed4 != 0 ? FirebaseInstanceId$1.b(11, "") : ""), "");
                }
            }
        }
        int functionSeed = FirebaseInstanceId$1.a();
        String functionName = FirebaseInstanceId$1.b(108, functionSeed * 5 % functionSeed != 0 ? StringDecoder.b("", 70, 123) : "");
        // The callable result passes through extractBooleanResult. Completion goes to
        // onPurchaseVerified and failure to onVerifyFailed, and a failed call reaches both.
        functions
                .getHttpsCallable(functionName)
                .call(user)
                .continueWith(task -> extractBooleanResult(task))
                .addOnCompleteListener(task -> onPurchaseVerified(activity, email1, db, task))
                .addOnFailureListener(e -> onVerifyFailed(activity, e));
    }

    /**
     * Unwraps the function's data as a Boolean. It returns null only for the one caught exception
     * type. A failed call, null data or a non-Boolean value throws out of this continuation, which
     * fails the chain and routes it to onVerifyFailed and to the failure branch of
     * onPurchaseVerified.
     */
    private static Boolean extractBooleanResult(Task task) {
        try {
            return ((Boolean) ((HttpsCallableResult) task.getResult()).getData()).booleanValue();
        } catch (GooglePayHandler$ParseException jsonException) {
            return null;
        }
    }

}
