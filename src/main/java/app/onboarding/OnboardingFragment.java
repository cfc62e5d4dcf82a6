/*
 * Shows a seven-page TV onboarding flow built on the Leanback onboarding fragment. Titles and
 * descriptions for each page come from FirebaseInstanceId$1.b calls, and the centre of the screen
 * is one ImageView whose picture is swapped with a short fade each time the page changes. A fixed
 * 120 by 120 image sits in the foreground, and there is no background view. onCreateContentView
 * must run before onPageChanged, because it creates the view that the page-change animation works
 * on.
 */
package app.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.leanback.app.OnboardingSupportFragment;

import com.gardario.im.R;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.gardario.im.guides.AppGuideFragment$Exception;

public class OnboardingFragment extends OnboardingSupportFragment {

    /**
     * Set in onCreateContentView and reused by every onPageChanged call. It is null until the
     * content view exists.
     */
    private ImageView imageView;
    // Image shown for each page, indexed by the new page in onPageChanged
    private static final int[] pageImageIds = {R.drawable.onboarding_page1, R.drawable.onboarding_page2,
            R.drawable.onboarding_page3, R.drawable.onboarding_page4, R.drawable.onboarding_page5,
            R.drawable.onboarding_page6, R.drawable.onboarding_page7};

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arrow background and the arrow itself get the same colour resource. Reading
        // resources here needs the fragment to be attached to a context.
        setArrowBackgroundColor(getResources().getColor(2131099771));
        setArrowColor(getResources().getColor(2131099771));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getPageCount() {
        // Must stay equal to the length of pageImageIds and to the cases 0 to 6 in the two
        // switches below, or a page would get a null title or an out-of-range image.
        return 7;
    }

    @Override
    protected CharSequence getPageDescription(int i) {
        // Any index outside 0 to 6 returns null. Cases 1 and 4 pass identical arguments.
        switch (i) {
            case 0:
                return FirebaseInstanceId$1.b(250, "");
            case 1:
                return FirebaseInstanceId$1.b(244, "");
            case 2:
                return FirebaseInstanceId$1.b(212, "");
            case 3:
                return FirebaseInstanceId$1.b(80, "");
            case 4:
                return FirebaseInstanceId$1.b(244, "");
            case 5:
                return FirebaseInstanceId$1.b(148, "");
            case 6:
                return FirebaseInstanceId$1.b(6, "");
            default:
                return null;
        }
    }

    @Override
    protected CharSequence getPageTitle(int i) {
       // Uses the same page-index mapping as getPageDescription, with null returned for any index
       // outside 0 to 6.
       switch (i){
           case 0:
               return FirebaseInstanceId$1.b(264, "");
           case 1:
               return FirebaseInstanceId$1.b(188, "");
           case 2:
               return FirebaseInstanceId$1.b(182, "");
           case 3:
               return FirebaseInstanceId$1.b(693, "");
           case 4:
               return FirebaseInstanceId$1.b(4, "");
           case 5:
               return FirebaseInstanceId$1.b(-93, "");
           case 6:
               return FirebaseInstanceId$1.b(1247, "");
           default:
               return null;
       }
    }

    @Override
    protected View onCreateBackgroundView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Returning null leaves the onboarding screen without a background view.
        return null;
    }

    @Override
    protected View onCreateContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        LinearLayout.LayoutParams layoutParams =null;

        imageView = new ImageView(this.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The first picture is set here, separately from pageImageIds, so it shows before any page
        // change.
        imageView.setImageResource(2131231365);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Leaves a 10-pixel gap below the image, and the elevation of 15 lifts it above its
        // siblings.
        layoutParams.setMargins(0,0,0,10);
        imageView.setLayoutParams(layoutParams);
        ViewCompat.setElevation(imageView,15.0f);

        return imageView;
    }

    @Override
    protected View onCreateForegroundView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ImageView indicatorImage = new ImageView(this.getContext());
        indicatorImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        indicatorImage.setImageResource(2131231174);
        // LinearLayout sizes are in pixels, so the indicator is 120 by 120 pixels whatever the
        // screen density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(120, 120);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 10, 0, 0);
        indicatorImage.setLayoutParams(layoutParams);
        return indicatorImage;
    }

    @Override
    protected void onFinishFragment() {
        try {
            // Closing the host activity is what ends onboarding.
            getActivity().finish();
        }catch(AppGuideFragment$Exception e){}
    }

    @Override
    protected void onPageChanged(final int pageIndex, int totalPages) {
        // Each fade lasts 2 ms. The new image is set only when fadeOut ends, so the swap happens
        // while alpha is 0.
        Animator fadeOut = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 0f).setDuration(2);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    // pageIndex must lie in 0 to 6. It is final because the anonymous listener
                    // captures it.
                    imageView.setImageResource(pageImageIds[pageIndex]);
                }catch (AppGuideFragment$Exception e){}
            }
        });

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1f).setDuration(2);

        AnimatorSet animatorSet = new AnimatorSet();
        // Playing the fades in sequence lets fadeIn raise alpha back to 1 after the image has been
        // swapped.
        animatorSet.playSequentially(fadeOut, fadeIn);
        animatorSet.start();
    }

    @Override
    public int onProvideTheme() {
        // Returns a fixed theme resource ID for the onboarding UI.
        return 2132082973;
    }
}
