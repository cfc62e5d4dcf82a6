package app.auth.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The submit button of the account dialog's device pane: registers this device in the user's profile.
 */
public class SubmitAnswerClickListener implements View.OnClickListener {

    private final AuthDialogHelper helper;
    private final EditText answer;
    private final Activity activity;
    private final int[] questions;
    private final DocumentSnapshot snapshot;
    private final DocumentReference documentReference;
    private final View aboveLayout;
    private final FirebaseFirestore db;
    private final String email;

    public SubmitAnswerClickListener(AuthDialogHelper helper, EditText answer, Activity activity, int[] questions, DocumentSnapshot snapshot, DocumentReference documentReference, View aboveLayout, FirebaseFirestore db, String email) {
        this.helper = helper;
        this.answer = answer;
        this.activity = activity;
        this.questions = questions;
        this.snapshot = snapshot;
        this.documentReference = documentReference;
        this.aboveLayout = aboveLayout;
        this.db = db;
        this.email = email;
    }

    @Override
    public void onClick(View view) {
        // the last view is where the submit step looks up the progress bar and panes: the dialog's root, not the button
        AuthDialogHelper.dispatchSubmitAnswer(helper, answer, activity, questions, snapshot, documentReference, aboveLayout, db, email, aboveLayout);
    }
}
