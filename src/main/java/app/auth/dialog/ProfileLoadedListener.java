package app.auth.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Hands the user's profile, once read, to the account dialog.
 */
public class ProfileLoadedListener implements OnCompleteListener<DocumentSnapshot> {

    private final AuthDialogHelper helper;
    private final ProgressBar progress;
    private final int[] questions;
    private final int[] answeredQuestions;
    private final TextView questionsRemaining;
    private final Button submit;
    private final TextView message;
    private final EditText answer;
    private final Activity activity;
    private final DocumentReference documentReference;
    private final View aboveLayout;
    private final FirebaseFirestore db;
    private final String email;

    public ProfileLoadedListener(AuthDialogHelper helper, ProgressBar progress, int[] questions, int[] answeredQuestions, TextView questionsRemaining, Button submit, TextView message, EditText answer, Activity activity, DocumentReference documentReference, View aboveLayout, FirebaseFirestore db, String email) {
        this.helper = helper;
        this.progress = progress;
        this.questions = questions;
        this.answeredQuestions = answeredQuestions;
        this.questionsRemaining = questionsRemaining;
        this.submit = submit;
        this.message = message;
        this.answer = answer;
        this.activity = activity;
        this.documentReference = documentReference;
        this.aboveLayout = aboveLayout;
        this.db = db;
        this.email = email;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        AuthDialogHelper.dispatchProfileLoaded(helper, progress, questions, answeredQuestions, questionsRemaining, submit, message, answer, activity, documentReference, aboveLayout, db, email, task);
    }
}
