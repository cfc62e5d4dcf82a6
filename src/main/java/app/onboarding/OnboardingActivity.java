package app.onboarding;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows one onboarding guide full screen; the guide finishes this activity at its end.
 * The intent's {@link #EXTRA_GUIDE} picks the guide: {@link #APP_GUIDE} or {@link #CATCHUP_GUIDE}.
 */
public class OnboardingActivity extends FragmentActivity {

    public static final String EXTRA_GUIDE = "guide";
    public static final int APP_GUIDE = 0;
    public static final int CATCHUP_GUIDE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, createGuide(getIntent().getIntExtra(EXTRA_GUIDE, APP_GUIDE)))
                    .commit();
        }
    }

    private static Fragment createGuide(int guide) {
        switch (guide) {
            case CATCHUP_GUIDE:
                return new OnboardingFragment2();
            default:
                return new OnboardingFragment();
        }
    }
}
