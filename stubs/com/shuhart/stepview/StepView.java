// A stand-in for the library com.shuhart:stepview (StepView), which is not served by a registry.
// It holds only what the app calls: setSteps, setOnStepClickListener, go, done, getStepCount.
package com.shuhart.stepview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of numbered step titles. The current step is shown bold and at full strength, the others
 * dimmed; steps before the current one, or all steps once done(true) is called, carry a check
 * mark. Tapping a step tells the listener its index.
 */
public class StepView extends LinearLayout {

    /** Told the index of the step the user tapped. */
    public interface OnStepClickListener {
        void onStepClick(int step);
    }

    private final List<String> steps = new ArrayList<>();
    private OnStepClickListener onStepClickListener;
    private int currentStep = 0;
    private boolean done = false;

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setOnStepClickListener(OnStepClickListener listener) {
        this.onStepClickListener = listener;
    }

    /** Replaces the steps, one title each, and starts again at step 0. */
    public void setSteps(List<String> steps) {
        this.steps.clear();
        this.steps.addAll(steps);
        currentStep = 0;
        done = false;
        removeAllViews();
        for (int i = 0; i < this.steps.size(); i++) {
            final int step = i;
            TextView stepText = new TextView(getContext());
            stepText.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            stepText.setPadding(pad, pad, pad, pad);
            stepText.setClickable(true);
            stepText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onStepClickListener != null) {
                        onStepClickListener.onStepClick(step);
                    }
                }
            });
            addView(stepText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        showState();
    }

    /** Makes step the current one; animate is accepted for the callers and changes nothing. */
    public void go(int step, boolean animate) {
        currentStep = step;
        showState();
    }

    /** Marks every step completed (true) or takes that mark away again (false). */
    public void done(boolean isDone) {
        this.done = isDone;
        showState();
    }

    public int getStepCount() {
        return steps.size();
    }

    private void showState() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView stepText = (TextView) getChildAt(i);
            boolean completed = done || i < currentStep;
            stepText.setText((completed ? "\u2713 " : (i + 1) + ". ") + steps.get(i));
            stepText.setSelected(i == currentStep);
            stepText.setTypeface(null, i == currentStep ? Typeface.BOLD : Typeface.NORMAL);
            stepText.setAlpha(i == currentStep || completed ? 1f : 0.5f);
        }
    }
}
