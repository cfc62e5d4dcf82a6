package model;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Slides a view open (direction 0) or shut (any other direction) by animating its height. */
public class SlideAnimation2 extends Animation {
    private final View view;
    private final int direction;
    private int targetHeight;

    public SlideAnimation2(View view, int duration, int direction) {
        this.view = view;
        this.direction = direction;
        setDuration(duration);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        view.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        targetHeight = view.getMeasuredHeight();
        if (direction == 0) {
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float fraction = direction == 0 ? interpolatedTime : 1f - interpolatedTime;
        view.getLayoutParams().height = interpolatedTime >= 1f && direction == 0
                ? android.view.ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * fraction);
        if (interpolatedTime >= 1f && direction != 0) {
            view.setVisibility(View.GONE);
        }
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
