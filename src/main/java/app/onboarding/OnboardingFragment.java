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

import androidx.core.view.a0_2;
import androidx.leanback.app.b_2;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.gardario.im.guides.AppGuideFragment$Exception;

public class OnboardingFragment extends b_2 {

    private ImageView imageView;
    // Image shown for each page, indexed by the new page in u3
    private static final int[] pageImageIds = {};

    @Override
    public View D1(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        y3(O0().getColor(2131099771));
        z3(O0().getColor(2131099771));
        return super.D1(inflater, container, savedInstanceState);
    }

    @Override
    protected int e3() {
        return 7;
    }

    @Override
    protected CharSequence f3(int i) {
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
    protected CharSequence g3(int i) {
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
    protected View l3(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return null;
    }

    @Override
    protected View m3(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        LinearLayout.LayoutParams layoutParams =null;

        imageView = new ImageView(this.r0());
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(2131231365);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0,0,0,10);
        imageView.setLayoutParams(layoutParams);
        a0_2.z0(imageView,15.0f);

        return imageView;
    }

    @Override
    protected View p3(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ImageView indicatorImage = new ImageView(this.r0());
        indicatorImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        indicatorImage.setImageResource(2131231174);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(120, 120);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.setMargins(0, 10, 0, 0);
        indicatorImage.setLayoutParams(layoutParams);
        return indicatorImage;
    }

    @Override
    protected void s3() {
        try {
            l0().finish();
        }catch(AppGuideFragment$Exception e){}
    }

    @Override
    protected void u3(final int pageIndex, int totalPages) {
        Animator fadeOut = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1f, 0f).setDuration(2);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                try {
                    imageView.setImageResource(pageImageIds[pageIndex]);
                }catch (AppGuideFragment$Exception e){}
            }
        });

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(imageView, View.ALPHA, 0f, 1f).setDuration(2);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(fadeOut, fadeIn);
        animatorSet.start();
    }

    @Override
    public int w3() {
        return 2132082973;
    }
}
