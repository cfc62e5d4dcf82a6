/*
 * Runs a five-page Leanback onboarding flow whose page titles and descriptions come from helper
 * decoders and whose images change as the user moves between pages. The framework calls the view
 * factories first, and onCreateContentView stores the content ImageView in a field. onPageChanged
 * later animates that same view, so it depends on that field having been set. The background image
 * is picked from values saved in the activity's shared preferences, the foreground is a fixed
 * small icon, and finishing the flow closes the host activity.
 */
package app.onboarding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardario.im.R;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.guides.CatchupGuideFragment$IOException;

import strings.StringDecoder;

/**
 * Supplies pages, views and callbacks to the onboarding base class, which drives page navigation
 * and calls back into these overrides.
 */
public class OnboardingFragment2 extends androidx.leanback.app.OnboardingSupportFragment {
    /**
     * One drawable per page, indexed by page number: the fade-out listener in onPageChanged reads
     * imageResIds[newPage], so its length has to match getPageCount().
     */
    private static final int[] imageResIds;

    static {
        imageResIds = new int[] {R.drawable.onboarding_page1, R.drawable.onboarding_page2, R.drawable.onboarding_page3,
                R.drawable.onboarding_page4, R.drawable.onboarding_page5};
    }

    /**
     * Content image shared by onCreateContentView, which assigns it, and onPageChanged plus its
     * animation listener, which swap and fade it; it is null until the content view has been
     * created.
     */
    private ImageView imageView;

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // parseInt("0") yields 0, so the else branch runs: it sets the arrow background color and
        // gives step = 10.
        final int parseInt = Integer.parseInt("0");
        int colorRes = 2131099771;
        int step;
        if (parseInt != 0) {
            step = 12;
        }
        else {
            this.setArrowBackgroundColor(this.getResources().getColor(2131099771));
            step = 10;
        }
        Resources resources = null;
        androidx.leanback.app.OnboardingSupportFragment fragment;
        // With step = 10 this branch runs, so resources and fragment are non-null before the
        // setArrowColor call below. The arrow therefore gets the same color resource as its
        // background, colorRes 2131099771.
        if (step != 0) {
            resources = this.getResources();
            fragment = this;
        }
        else {
            colorRes = 1;
            fragment = null;
        }
        fragment.setArrowColor(resources.getColor(colorRes));
        // The arrow colors are set before calling super, so they are in place when the base class
        // builds its views.
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    protected int getPageCount() {
        return 5;
    }

    @Override
    protected CharSequence getPageDescription(final int page) {
        // Pages 0 to 4 each produce text; any other index returns null. Every case follows one
        // pattern: it takes a seed from Interners$2.a(), uses a seed test to pick the input
        // string, then passes that input and a page-specific number to Interners$2.b. If the seed
        // were 0, the % would throw ArithmeticException.
        switch (page) {
            default: {
                return null;
            }
            case 4: {
                final int seed = Interners$2.a();
                String encoded;
                if (seed * 4 % seed == 0) {
                    encoded = "";
                }
                else {
                    encoded = StringDecoder.decode("", 120, 122);
                }
                // Page 4's text comes from this input combined with 2597. Pages 0 and 2 share the
                // number 284 but may take different inputs, depending on the seed test.
                return Interners$2.b(encoded, 2597);
            }
            case 3: {
                final int seed = Interners$2.a();
                String encoded;
                if (seed * 2 % seed != 0) {
                    encoded = AttributeContextProto$1.b(46, "");
                }
                else {
                    encoded = "";
                }
                return Interners$2.b(encoded, 123);
            }
            case 2: {
                final int seed = Interners$2.a();
                String encoded;
                if (seed * 5 % seed != 0) {
                    encoded = FirebaseInstanceId$1.b(79, "");
                }
                else {
                    encoded = "";
                }
                return Interners$2.b(encoded, 284);
            }
            case 1: {
                final int seed = Interners$2.a();
                String encoded;
                if (seed * 3 % seed == 0) {
                    encoded = "";
                }
                else {
                    encoded = FirebaseStorage$2.b("", 39);
                }
                return Interners$2.b(encoded, 196);
            }
            case 0: {
                final int seed = Interners$2.a();
                String encoded;
                if (seed * 5 % seed == 0) {
                    encoded = "";
                }
                else {
                    encoded = StringDecoder.decode("", 112, 5);
                }
                return Interners$2.b(encoded, 284);
            }
        }
    }

    @Override
    protected CharSequence getPageTitle(final int page) {
        // Works like getPageDescription but goes through the FirebaseStorage$2 helpers: a seed
        // from a(), a seed test that picks the input, and b(input, number) with a different number
        // per page, from 3 for page 0 to 246 for page 4. Indices outside 0 to 4 get a null title.
        switch (page) {
            default: {
                return null;
            }
            case 4: {
                final int seed = FirebaseStorage$2.a();
                String encoded;
                if (seed * 5 % seed == 0) {
                    encoded = "";
                }
                else {
                    encoded = StringDecoder.decode("", 34, 97);
                }
                return FirebaseStorage$2.b(encoded, 246);
            }
            case 3: {
                final int seed = FirebaseStorage$2.a();
                String encoded;
                if (seed * 4 % seed == 0) {
                    encoded = "";
                }
                else {
                    encoded = StringDecoder.decode("", 110, 84);
                }
                return FirebaseStorage$2.b(encoded, 58);
            }
            case 2: {
                final int seed = FirebaseStorage$2.a();
                String encoded;
                if (seed * 3 % seed != 0) {
                    encoded = StringDecoder.decode("", 52, 54);
                }
                else {
                    encoded = "";
                }
                return FirebaseStorage$2.b(encoded, 230);
            }
            case 1: {
                final int seed = FirebaseStorage$2.a();
                String encoded;
                if (seed * 3 % seed == 0) {
                    encoded = "";
                }
                else {
                    encoded = StringDecoder.decode("", 21, 30);
                }
                return FirebaseStorage$2.b(encoded, -30);
            }
            case 0: {
                final int seed = FirebaseStorage$2.a();
                String encoded;
                if (seed * 2 % seed == 0) {
                    encoded = "";
                }
                else {
                    encoded = Interners$2.b("", 14);
                }
                return FirebaseStorage$2.b(encoded, 3);
            }
        }
    }

    @Override
    protected View onCreateBackgroundView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Opens the preferences file named by string resource 2132017957 in mode 0, which is
        // Context.MODE_PRIVATE.
        final SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences(this.getString(2132017957), 0);
        final int seed = StringDecoder.seed();
        String encoded;
        if (seed * 2 % seed == 0) {
            encoded = "";
        }
        else {
            encoded = StringDecoder.decode("", 108, 55);
        }
        // A stored true flag wins over everything below and shows image 2131099720. A missing key
        // reads as false, so the decision falls through to the string checks.
        final boolean storedFlag = sharedPreferences.getBoolean(StringDecoder.decode(encoded, 63, 92), false);
        final ImageView imageView = new ImageView(this.getContext());
        if (storedFlag) {
            imageView.setImageResource(2131099720);
            return (View)imageView;
        }
        final int seed2 = StringDecoder.seed();
        String encoded2;
        if (seed2 * 5 % seed2 == 0) {
            encoded2 = "";
        }
        else {
            encoded2 = StringDecoder.decode("", 95, 74);
        }
        final String key = StringDecoder.decode(encoded2, 111, 4);
        final int seed3 = StringDecoder.seed();
        String encoded3;
        if (seed3 * 2 % seed3 != 0) {
            encoded3 = StringDecoder.decode("", 122, 12);
        }
        else {
            encoded3 = "";
        }
        // If the key is missing, getString returns the decoded default. That default then goes
        // through the same comparisons as a stored value.
        final String string = sharedPreferences.getString(key, StringDecoder.decode(encoded3, 87, 52));
        final int seed4 = StringDecoder.seed();
        String encoded4;
        if (seed4 * 3 % seed4 != 0) {
            encoded4 = FirebaseInstanceId$1.b(19, "");
        }
        else {
            encoded4 = "";
        }
        // The stored string is compared against four decoded values in turn, and the first match
        // picks the image. For example, a match on this first value shows 2131231245 and skips the
        // remaining checks.
        if (string.equals(StringDecoder.decode(encoded4, 31, -100))) {
            imageView.setImageResource(2131231245);
            return (View)imageView;
        }
        final int seed5 = StringDecoder.seed();
        String encoded5;
        if (seed5 * 5 % seed5 != 0) {
            encoded5 = FirebaseInstanceId$1.b(7, "");
        }
        else {
            encoded5 = "";
        }
        if (string.equals(StringDecoder.decode(encoded5, 123, 134))) {
            imageView.setImageResource(2131230831);
            return (View)imageView;
        }
        final int seed6 = StringDecoder.seed();
        String encoded6;
        if (seed6 * 4 % seed6 == 0) {
            encoded6 = "";
        }
        else {
            encoded6 = StringDecoder.decode("", 31, 26);
        }
        if (string.equals(StringDecoder.decode(encoded6, 111, 202))) {
            // This match uses the platform black color as a plain image.
            imageView.setImageResource(android.R.color.black);
            return (View)imageView;
        }
        final int seed7 = StringDecoder.seed();
        String encoded7;
        if (seed7 * 2 % seed7 == 0) {
            encoded7 = "";
        }
        else {
            encoded7 = StringDecoder.decode("", 6, 110);
        }
        if (string.equals(StringDecoder.decode(encoded7, 85, 320))) {
            imageView.setImageResource(2131231424);
            return (View)imageView;
        }
        // When no value matches, null is returned, and the base class gets no background view.
        return null;
    }

    @Override
    protected View onCreateContentView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final ImageView imageView = new ImageView(this.getContext());
        String s = "0";
        String s1;
        int step;
        // parseInt("0") is 0, so the else branch runs. It stores the new ImageView in the field,
        // sets CENTER_INSIDE scaling and gives step = 11.
        if (Integer.parseInt("0") != 0) {
            s1 = "";
            step = 12;
        }
        else {
            this.imageView = imageView;
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            s1 = "";
            step = 11;
        }
        int step2;
        // With step = 11 this branch runs: it sets the first image 2131230849 and resets step2 to
        // 0. s stays "0".
        if (step != 0) {
            this.imageView.setImageResource(2131230849);
            step2 = 0;
        }
        else {
            step2 = step + 11;
            s = s1;
        }
        final int parseInt = Integer.parseInt(s);
        LinearLayout.LayoutParams layoutParams = null;
        LinearLayout.LayoutParams layoutParams2;
        // parseInt(s) is 0 here, so the else branch builds MATCH_PARENT (-1) params in both
        // directions and step2 becomes 0 + 12 = 12.
        if (parseInt != 0) {
            step2 += 5;
            layoutParams2 = null;
        }
        else {
            layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
            step2 += 12;
        }
        // step2 is 12, so the 10-pixel bottom margin is applied and these params reach the view.
        // Without this branch, layoutParams would stay null.
        if (step2 != 0) {
            layoutParams2.setMargins(0, 0, 0, 10);
            layoutParams = layoutParams2;
        }
        this.imageView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        return (View)this.imageView;
    }

    @Override
    protected View onCreateForegroundView(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        ImageView imageView = new ImageView(this.getContext());
        // parseInt("0") is 0, so the view is kept, scaled with CENTER_INSIDE and given image
        // 2131231174.
        if (Integer.parseInt("0") != 0) {
            imageView = null;
        }
        else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(2131231174);
        }
        // A fixed 120 x 120 pixel box; gravity 80 is Gravity.BOTTOM, and the 10-pixel top margin
        // spaces the icon from the content above.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(120, 120);
        layoutParams.gravity = 80;
        layoutParams.setMargins(0, 10, 0, 0);
        imageView.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
        return (View)imageView;
    }

    @Override
    protected void onFinishFragment() {
        try {
            // Closing the host activity ends the onboarding; exceptions of type
            // CatchupGuideFragment$IOException thrown here are caught and ignored.
            this.getActivity().finish();
        }
        catch (CatchupGuideFragment$IOException ex) {}
    }

    // Fades the image out, swaps in the new page's image, then fades it back in.
    @Override
    protected void onPageChanged(final int newPage, final int previousPage) {
        // Captured before the animators are built, so the fade-out targets the content view that
        // exists at this moment.
        final ImageView imageView = this.imageView;
        String s = "0";
        final int parseInt = Integer.parseInt("0");
        String s1 = "";
        AnimatorSet set = null;
        String s2;
        Property<View, Float> alpha;
        float[] array;
        float[] fadeOutValues;
        int step;
        // parseInt is 0, so the else branch runs: alpha becomes View.ALPHA, array and
        // fadeOutValues refer to one new float[2], and step = 15.
        if (parseInt != 0) {
            s2 = "0";
            alpha = null;
            array = null;
            fadeOutValues = null;
            step = 4;
        }
        else {
            alpha = View.ALPHA;
            array = new float[2];
            s2 = "0";
            fadeOutValues = array;
            step = 15;
        }
        int step2;
        float end;
        // step is 15, so this branch sets the fade-out start alpha to 1.0, end to 0.0 and step2 to
        // 0.
        if (step != 0) {
            array[0] = 1.0f;
            s2 = "0";
            array = fadeOutValues;
            step2 = 0;
            end = 0.0f;
        }
        else {
            step2 = step + 4;
            end = 1.0f;
        }
        final int parseInt2 = Integer.parseInt(s2);
        long duration = 2L;
        Animator fadeOut;
        // parseInt2 is 0, so fadeOutValues becomes {1.0, 0.0}. The fade-out animator runs for 2
        // ms, and step2 goes from 0 to 5.
        if (parseInt2 != 0) {
            step2 += 14;
            fadeOut = null;
        }
        else {
            array[1] = end;
            fadeOut = ObjectAnimator.ofFloat(imageView, alpha, fadeOutValues).setDuration(2L);
            step2 += 5;
            s2 = "0";
        }
        int step3;
        // With step2 = 5 the listener is attached. The image is swapped only after the view has
        // faded fully out, so the change is hidden. newPage has to lie within 0 to 4, or the array
        // lookup throws.
        if (step2 != 0) {
            fadeOut.addListener((Animator.AnimatorListener)new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animator) {
                    try {
                        OnboardingFragment2.this.imageView.setImageResource(OnboardingFragment2.imageResIds[newPage]);
                    }
                    catch (CatchupGuideFragment$IOException ex) {}
                }
            });
            s2 = "0";
            step3 = 0;
        }
        else {
            step3 = step2 + 4;
        }
        ImageView target;
        Property<View, Float> alpha2;
        float[] fadeInValues;
        // parseInt(s2) is 0, so the fade-in targets the same field view with View.ALPHA, and step3
        // goes from 0 to 10.
        if (Integer.parseInt(s2) != 0) {
            step3 += 5;
            target = null;
            alpha2 = null;
            fadeInValues = null;
            s1 = s2;
        }
        else {
            target = this.imageView;
            alpha2 = View.ALPHA;
            fadeInValues = new float[2];
            step3 += 10;
        }
        float[] array2;
        // step3 is 10, so the fade-in start alpha is set to 0.0 and step3 is reset to 0.
        if (step3 != 0) {
            fadeInValues[0] = 0.0f;
            array2 = fadeInValues;
            step3 = 0;
        }
        else {
            step3 += 6;
            s = s1;
            array2 = null;
        }
        int step4;
        ObjectAnimator fadeInAnimator;
        // s is still "0", so the fade-in ends at alpha 1.0, keeps duration 2, and step4 = 0 + 2 =
        // 2.
        if (Integer.parseInt(s) != 0) {
            step4 = step3 + 4;
            duration = 0L;
            fadeInAnimator = null;
        }
        else {
            array2[1] = 1.0f;
            fadeInAnimator = ObjectAnimator.ofFloat(target, alpha2, fadeInValues);
            step4 = step3 + 2;
        }
        ObjectAnimator fadeIn;
        // step4 is 2, so the fade-in gets its duration and the AnimatorSet is created. Without
        // this branch, set would be null at playSequentially.
        if (step4 != 0) {
            fadeIn = fadeInAnimator.setDuration(duration);
            set = new AnimatorSet();
        }
        else {
            fadeIn = null;
        }
        // Sequential play runs the fade-out, then its end listener, then the fade-in, so the view
        // is at alpha 0 when the new image is set.
        set.playSequentially(fadeOut, fadeIn);
        set.start();
    }

    @Override
    public int onProvideTheme() {
        // Returns a style resource id that the base class applies as the onboarding theme.
        return 2132082973;
    }
}
