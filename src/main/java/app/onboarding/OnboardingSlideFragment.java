/*
 * Drives a seven-page Leanback onboarding flow. Page titles and descriptions come from decoder
 * calls, the background depends on saved preferences, the content image is swapped whenever the
 * page changes, and finishing closes the host activity. onCreateContentView stores its ImageView
 * in the imageView field, and onPageChanged later animates that field, so page changes depend on
 * the content hook having run first. onPageChanged indexes imageResIds by the page index, so the
 * array must have at least getPageCount() entries.
 */
package app.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.leanback.app.OnboardingSupportFragment;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.guides.GuideFailureException;
import strings.StringDecoder;

public class OnboardingSlideFragment extends OnboardingSupportFragment {

    /**
     * One drawable per page, read by onPageChanged at the new page index. Its seven entries match
     * getPageCount(), so page 0 shows onboarding_page1 and page 6 shows onboarding_page7.
     */
    private static final int[] imageResIds = {R.drawable.onboarding_page1, R.drawable.onboarding_page2,
            R.drawable.onboarding_page3, R.drawable.onboarding_page4, R.drawable.onboarding_page5,
            R.drawable.onboarding_page6, R.drawable.onboarding_page7};
    /**
     * Assigned only in onCreateContentView and read in onPageChanged. The foreground and
     * background hooks declare locals of the same name, and those locals shadow this field.
     */
    private ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Integer.parseInt("0") returns 0, so this branch always runs and the arrow background
        // gets the same color as the arrow itself.
        if (Integer.parseInt("0") == 0) {
            int color = getResources().getColor(R.color.transparent_bright_white);
            setArrowBackgroundColor(color);
        }
        setArrowColor(getResources().getColor(R.color.transparent_bright_white));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getPageCount() {
        // Fixed at 7 to match imageResIds and the cases 0 to 6 handled in getPageTitle and
        // getPageDescription.
        return 7;
    }

    @Override
    protected CharSequence getPageDescription(int index) {
        // Titles are kept encoded and decoded on demand.
        int key;
        // Each case gets a fresh key and chooses its input by testing key * n % key. When key is
        // nonzero and the product does not overflow, the remainder is 0 and the empty-string
        // operand is passed. Each result is then decoded with two numbers that belong to that
        // case.
        switch (index) {
            case 0:
                key = StringDecoder.key();
                return StringDecoder.decode(key * 5 % key == 0 ? "" : Interners$2.b("", 36), 72, 140);
            case 1:
                key = StringDecoder.key();
                return StringDecoder.decode(key * 3 % key != 0 ? Interners$2.b("", 36) : "", 107, 589);
            case 2:
                key = StringDecoder.key();
                return StringDecoder.decode(key * 4 % key != 0 ? StringDecoder.decode("", 71, 88) : "", 17, 96);
            case 3:
                key = StringDecoder.key();
                String encoded = key * 2 % key != 0 ? FirebaseStorage$2.b("", 69) : "";
                // Integer.parseInt("0") is 0, so offset is always 202.
                int offset = Integer.parseInt("0") != 0 ? 55 : 202;
                return StringDecoder.decode(encoded, 34, offset);
            case 4:
                key = StringDecoder.key();
                return StringDecoder.decode(key * 2 % key != 0 ? FirebaseStorage$2.b("", 42) : "", 27, 186);
            case 5:
                key = StringDecoder.key();
                return StringDecoder.decode(key * 5 % key != 0 ? StringDecoder.decode("", 31, 105) : "", 62, 312);
            case 6:
                key = StringDecoder.key();
                return StringDecoder.decode(key * 5 % key != 0 ? Interners$2.b("", 84) : "", 99, 316);
        }
        // Reached only for an index outside 0 to 6.
        return null;
    }

    @Override
    protected CharSequence getPageTitle(int index) {
        int key;
        // Uses the same selection pattern as getPageDescription, with one numeric argument per
        // case taken from FirebaseStorage$2.
        switch (index) {
            case 0:
                try {
                    // If GuideFailureException is thrown, break leaves the switch and the method
                    // returns null, just as it does for an out-of-range index.
                    key = FirebaseStorage$2.a();
                    return FirebaseStorage$2.b(key * 5 % key != 0 ? FirebaseStorage$2.b("", 62) : "", 208);
                } catch (GuideFailureException e) {
                    break;
                }
            case 1:
                try {
                    key = FirebaseStorage$2.a();
                    return FirebaseStorage$2.b(key * 2 % key != 0 ? Interners$2.b("", 90) : "", 184);
                } catch (GuideFailureException e) {
                    break;
                }
            case 2:
                try {
                    key = FirebaseStorage$2.a();
                    return FirebaseStorage$2.b(key * 4 % key == 0 ? "" : StringDecoder.decode("", 109, 92), 188);
                } catch (GuideFailureException e) {
                    break;
                }
            case 3:
                try {
                    key = FirebaseStorage$2.a();
                    return FirebaseStorage$2.b(key * 2 % key == 0 ? "" : Interners$2.b("", 105), 322);
                } catch (GuideFailureException e) {
                    break;
                }
            case 4:
                try {
                    key = FirebaseStorage$2.a();
                    return FirebaseStorage$2.b(key * 3 % key != 0 ? FirebaseStorage$2.b("", 14) : "", 122);
                } catch (GuideFailureException e) {
                    break;
                }
            case 5:
                try {
                    key = FirebaseStorage$2.a();
                    return FirebaseStorage$2.b(key * 5 % key != 0 ? FirebaseStorage$2.b("", 67) : "", 3);
                } catch (GuideFailureException e) {
                    break;
                }
            case 6:
                try {
                    key = FirebaseStorage$2.a();
                    return FirebaseStorage$2.b(key * 5 % key != 0 ? StringDecoder.decode("", 123, 41) : "", -13);
                } catch (GuideFailureException e) {
                    break;
                }
        }
        return null;
    }

    @Override
    protected View onCreateBackgroundView(LayoutInflater inflater, ViewGroup container) {
        // Reads a private preferences file whose name comes from the onboarding string resource.
        final SharedPreferences preferences =
                getActivity().getSharedPreferences(getString(R.string.onboarding),
                        Context.MODE_PRIVATE);

        int key = FirebaseInstanceId$1.a();
        // The flag defaults to false, so on a first run, or when the key is absent, control falls
        // through to the last-screen checks below.
        boolean installed_before =
                preferences.getBoolean(FirebaseInstanceId$1.b(186,
                        key * 5 % key == 0 ? "" : FirebaseStorage$2.b("", 32)), false);

        ImageView imageView = new ImageView(getContext());
        // When the flag is set, the method returns a view filled with the onboarding_complete
        // color and skips every screen check.
        if (installed_before) {
            imageView.setImageResource(R.color.onboarding_complete);
            return imageView;
        }
        key = FirebaseInstanceId$1.a();
        String onboardingKey = FirebaseInstanceId$1.b(304,
                key * 5 % key != 0 ? StringDecoder.decode("", 90, 20) : "");
        key = FirebaseInstanceId$1.a();
        // The stored screen name is read with a decoded default, so a missing key yields that
        // default rather than leaving the lookup empty.
        String lastScreen =
                preferences.getString(onboardingKey, FirebaseInstanceId$1.b(178,
                        key * 5 % key == 0 ? "" : FirebaseInstanceId$1.b(124, "")));
        key = FirebaseInstanceId$1.a();
        // The comparisons run in order and the first match wins. The four recognized values select
        // the confirmation image, the feature image, plain black, or the orange warning image.
        if (lastScreen.equals(FirebaseInstanceId$1.b(108,
                key * 4 % key != 0 ? AttributeContextProto$1.b(126, "") : ""))) {
            imageView.setImageResource(R.drawable.onboarding_confirmation);
            return imageView;
        }
        key = FirebaseInstanceId$1.a();
        if (lastScreen.equals(FirebaseInstanceId$1.b(102,
                key * 3 % key != 0 ? StringDecoder.decode("", 26, 36) : ""))) {
            imageView.setImageResource(R.drawable.onboarding_feature);
            return imageView;
        }
        key = FirebaseInstanceId$1.a();
        if (lastScreen.equals(FirebaseInstanceId$1.b(212,
                key * 2 % key == 0 ? "" : FirebaseInstanceId$1.b(5, "")))) {
            imageView.setImageResource(android.R.color.black);
            return imageView;
        }
        key = FirebaseInstanceId$1.a();
        if (lastScreen.equals(FirebaseInstanceId$1.b(246,
                key * 3 % key != 0 ? FirebaseInstanceId$1.b(68, "") : ""))) {
            imageView.setImageResource(R.drawable.img_warning_orange);
            return imageView;
        }
        // If nothing matches, the method returns null and no background view is supplied.
        return null;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container) {
        try {
            ImageView view = new ImageView(getContext());
            // The condition is always true, so the field is assigned before the unconditional
            // calls below use it.
            if (Integer.parseInt("0") == 0) {
                imageView = view;
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            imageView.setImageResource(R.drawable.img_onboarding);
            // The image fills its parent in both directions, and a 10-pixel bottom margin sets it
            // apart from the indicator below.
            LinearLayout.LayoutParams linearParam = Integer.parseInt("0") == 0 ?
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : null;
            // The parseInt test always yields the new LayoutParams, so linearParam is not null
            // here.
            linearParam.setMargins(0, 0, 0, 10);

            imageView.setLayoutParams(linearParam);
            return imageView;
        } catch (GuideFailureException e) {
            return null;
        }
    }

    @Override
    protected View onCreateForegroundView(LayoutInflater inflater, ViewGroup container) {
        ImageView imageView = new ImageView(getContext());

        // Integer.parseInt("0") is 0, so the else branch always configures the indicator image.
        if (Integer.parseInt("0") != 0) {
            imageView = null;
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.ic_tv_onboarding_indicator);
        }
        // The indicator has a fixed 120 by 120 pixel size, is pinned to the bottom by gravity, and
        // has a 10-pixel top margin.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(120, 120);
        params.gravity = Gravity.BOTTOM;
        params.setMargins(0, 10, 0, 0);
        imageView.setLayoutParams(params);
        return imageView;
    }

    @Override
    protected void onFinishFragment() {
        try {
            // Finishing the host activity ends onboarding. A GuideFailureException thrown here is
            // caught and ignored.
            getActivity().finish();
        } catch (GuideFailureException e) {

        }
    }

    @Override
    protected void onPageChanged(final int index, int direction) {
        // Fade the image out, swap it for the new page, then fade it back in.
        Animator slideFragmentCrossFade = ObjectAnimator
                .ofFloat(imageView, View.ALPHA,
                        Integer.parseInt("0") == 0 ?
                                1.0f : 0.0f, Integer.parseInt("0") == 0 ?
                        0.0f : 1.0f)
                .setDuration(2L);
        // The image swap happens only when the fade-out ends, while alpha is 0, so the user never
        // sees the image change. Moving to index 3, for example, sets onboarding_page4.
        slideFragmentCrossFade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    imageView.setImageResource(imageResIds[index]);
                } catch (GuideFailureException e) {

                }
            }
        });
        // Fades the image back in from 0 to 1. Both parseInt tests resolve to 0, so this animation
        // also lasts 2 ms.
        Animator slideFragmentCrossFade2 = ObjectAnimator
                .ofFloat(imageView, View.ALPHA,
                        Integer.parseInt("0") == 0 ?
                                0.0f : 1.0f, Integer.parseInt("0") == 0 ?
                        1.0f : 0.0f)
                .setDuration(Integer.parseInt("0") == 0 ?
                        2L : 0L);
        AnimatorSet animatorSet = new AnimatorSet();
        // The two animations play in sequence, so the fade-in starts only after the fade-out and
        // its swap listener have finished. Played together, they would fight over alpha.
        animatorSet.playSequentially(slideFragmentCrossFade, slideFragmentCrossFade2);
        animatorSet.start();
    }

    @Override
    public int onProvideTheme() {
        // Applies OnboardingTheme to the whole onboarding screen.
        return R.style.OnboardingTheme;
    }
}
