package app.player;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.onboarding.OnboardingActivity;

import com.gardario.im.R;

/**
 * The app's launcher activity and hub: it holds the app's state and shows its screens.
 */
public class PlayerActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player2);
        showFirstRunGuide();
    }

    // issue 11: onboarding
    /** Set once the first-run guide has been shown. */
    public static boolean firstRunDone;

    /** On the app's first run, shows the app guide. */
    void showFirstRunGuide() {
        if (!firstRunDone) {
            firstRunDone = true;
            startGuide(OnboardingActivity.APP_GUIDE);
        }
    }

    /** Opens one of the onboarding guides (OnboardingActivity.APP_GUIDE, CATCHUP_GUIDE or SLIDE_GUIDE). */
    public void startGuide(int guide) {
        startActivity(new Intent(this, OnboardingActivity.class).putExtra(OnboardingActivity.EXTRA_GUIDE, guide));
    }

    // issue 12: alerts
    /** While set, no top-of-screen alert is shown (AlertUtils). */
    public static boolean lastSavedFlag;
    /** The icon that alerts show. */
    public static String iconUrl;
}
