/*
 * Runs a full-screen overlay that animates while an install runs on a background thread, then
 * moves on to a result step. createAppHandler makes the view visible and fills the progress circle
 * from 0 to 85. It also starts a looping background of rotating and pulsing images and queues an
 * InstallTask on a static four-thread pool. The worker writes mInstallResult and mIsCreating back
 * into this view and signals the main thread through myHandler or the main handler.
 * twoProgressAnim, finishIconAnim, appIconAnim and progressScaleAnim then chain through animator
 * end callbacks. onFinishInflate must run before any other method, since it binds every child
 * view.
 */
package com.mivavik.multi.view;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.moreapps.multi.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Expects to be inflated from a layout that contains every id looked up in initUI; if a child is
 * absent, findViewById leaves the matching field null.
 */
public class CreatePrivateAppView extends RelativeLayout {

    public static final String TAG = "CreatePrivateAppView";
    private ImageView mAppIconIv;
    private TextView mAppNameTv;

    /**
     * The three start images form the first background layer: they rotate and grow together, then
     * fade out while still turning.
     */
    ImageView mCreateStartAIv;
    ImageView mCreateStartBIv;
    ImageView mCreateStartCIv;

    /**
     * The end images form three triplets (no suffix, 1 and 2), and greenCreatebgAnim starts each
     * triplet as one pulsing group at a different time.
     */
    private ImageView mCreateEndAIv;
    private ImageView mCreateEndBIv;
    private ImageView mCreateEndCIv;

    private ImageView mCreateEndA1Iv;
    private ImageView mCreateEndB1Iv;
    private ImageView mCreateEndC1Iv;

    private ImageView mCreateEndA2Iv;
    private ImageView mCreateEndB2Iv;
    private ImageView mCreateEndC2Iv;

    private TextView mTipTv;

    CircleProgressView mCircleProgress;

    ImageView mFinishIcon;

    /**
     * Progress reached by the first phase: 100 * 85 / 100 = 85 out of 100; twoProgressAnim
     * continues from this value up to 100.
     */
    private int mOneProgressCount = 100 * 85 / 100;
    /**
     * First phase takes 1200 ms for 0 to 85; the second takes 300 ms for 85 to 100.
     */
    private long mOneProgressDuration = 1200;
    private long mTwoProgressDuration = 300;

    /**
     * Static, so all instances share at most four concurrent install workers; further tasks wait
     * in the pool's unbounded queue.
     */
    private static ExecutorService sInstallExecutor = Executors.newFixedThreadPool(4);
    /**
     * Set true on the UI thread in createAppHandler and back to false by InstallTask on a pool
     * thread as soon as the install call returns.
     */
    boolean mIsCreating = false;

    /**
     * Bound to this view; InstallTask sends it an empty message 10000 when the install took longer
     * than three seconds.
     */
    Handler myHandler = new UiHandler(this);

    /** The endlessly repeating background of the current run, cancelled when the overlay hides. */
    AnimatorSet mCreateBgAnim;

    public CreatePrivateAppView(Context context) {
        this(context, null);
    }

    public CreatePrivateAppView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups happen here because the inflated children exist only from this point;
        // before it every view field is null.
        initUI();
    }

    private void initUI() {
        mAppIconIv = findViewById(R.id.create_app_icon);
        mAppNameTv = findViewById(R.id.create_app_name);
        mTipTv = findViewById(R.id.create_app_tip_tv);

        mCreateStartAIv = findViewById(R.id.create_start_a_iv);
        mCreateStartBIv = findViewById(R.id.create_start_b_iv);
        mCreateStartCIv = findViewById(R.id.create_start_c_iv);
        mCreateEndAIv = findViewById(R.id.create_end_a_iv);
        mCreateEndBIv = findViewById(R.id.create_end_b_iv);
        mCreateEndCIv = findViewById(R.id.create_end_c_iv);

        mCreateEndA1Iv = findViewById(R.id.create_end_a1_iv);
        mCreateEndB1Iv = findViewById(R.id.create_end_b1_iv);
        mCreateEndC1Iv = findViewById(R.id.create_end_c1_iv);
        mCreateEndA2Iv = findViewById(R.id.create_end_a2_iv);
        mCreateEndB2Iv = findViewById(R.id.create_end_b2_iv);
        mCreateEndC2Iv = findViewById(R.id.create_end_c2_iv);

        mCircleProgress = findViewById(R.id.circle_progress);
        mFinishIcon = findViewById(R.id.finish_icon);

    }

    /**
     * A null name returns early and leaves both icon and name unchanged; a null drawable with a
     * non-null name clears the icon.
     */
    public void setCreateAppModel(String name, Drawable drawable) {
        if (name == null) {
            return;
        }
        mAppIconIv.setImageDrawable(drawable);
        mAppNameTv.setText(name);
    }

    /**
     * Starts one run. mInstallResult is reset first so the result step cannot pick up an earlier
     * run's outcome before the new worker writes it. Both animations start on the calling thread
     * before the task is queued, so this must be called on the UI thread. The five arguments pass
     * unchanged to AppCloner.install.
     */
    public void createAppHandler(String packageName, String appName, String sourcePackage, Drawable icon, boolean useSandbox) {
        mInstallResult = false;
        mIsCreating = true;
        setVisibility(View.VISIBLE);
        oneProgressAnim();
        redCreateBgAnim();
        sInstallExecutor.execute(new InstallTask(this, packageName, appName, sourcePackage, icon, useSandbox));
    }

    /**
     * Builds and starts the looping background. In the combined set the start images begin at 0 ms
     * and the end triplets at 1083 ms. The start images fade from 2000 ms to 3000 ms while their
     * rotation keeps running unseen.
     */
    private void redCreateBgAnim() {
        // A and C turn counter-clockwise and B clockwise. A and B take 1450 * 2500 / 1000 = 3625
        // ms per turn and C 900 * 2500 / 1000 = 2250 ms, each repeating forever.
        ObjectAnimator rotateInAnima = ObjectAnimator.ofFloat(
                mCreateStartAIv, "rotation", 0f, -360f);
        rotateInAnima.setRepeatCount(ObjectAnimator.INFINITE);
        rotateInAnima.setDuration(1450 * 2500 / 1000);
        rotateInAnima.setInterpolator(new LinearInterpolator());

        // Grows from 0.7 to full size once, over 1200 * 2500 / 1000 = 3000 ms, and then stays at
        // 1.0 while the rotation continues.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f);
        ObjectAnimator scaleRedCreatebgAnim = ObjectAnimator.ofPropertyValuesHolder(mCreateStartAIv, scaleX, scaleY);
        scaleRedCreatebgAnim.setRepeatCount(0);
        scaleRedCreatebgAnim.setDuration(1200 * 2500 / 1000);
        scaleRedCreatebgAnim.setInterpolator(new LinearInterpolator());

        ObjectAnimator rotateInAnimb = ObjectAnimator.ofFloat(
                mCreateStartBIv, "rotation", 0f, 360f);
        rotateInAnimb.setRepeatCount(ObjectAnimator.INFINITE);
        rotateInAnimb.setDuration(1450 * 2500 / 1000);
        rotateInAnimb.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder scaleXb = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f);
        PropertyValuesHolder scaleYb = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f);
        ObjectAnimator scaleRedCreatebgAnimb = ObjectAnimator.ofPropertyValuesHolder(mCreateStartBIv, scaleXb, scaleYb);
        scaleRedCreatebgAnimb.setRepeatCount(0);
        scaleRedCreatebgAnimb.setDuration(1200 * 2500 / 1000);
        scaleRedCreatebgAnimb.setInterpolator(new LinearInterpolator());


        ObjectAnimator rotateInAnimc = ObjectAnimator.ofFloat(
                mCreateStartCIv, "rotation", 0f, -360f);
        rotateInAnimc.setRepeatCount(ObjectAnimator.INFINITE);
        rotateInAnimc.setDuration(900 * 2500 / 1000);
        rotateInAnimc.setInterpolator(new LinearInterpolator());

        PropertyValuesHolder scaleXc = PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1f);
        PropertyValuesHolder scaleYc = PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1f);
        ObjectAnimator scaleRedCreatebgAnimc = ObjectAnimator.ofPropertyValuesHolder(mCreateStartCIv, scaleXc, scaleYc);
        scaleRedCreatebgAnimc.setRepeatCount(0);
        scaleRedCreatebgAnimc.setDuration(1200 * 2500 / 1000);
        scaleRedCreatebgAnimc.setInterpolator(new LinearInterpolator());


        // The rotations repeat forever, so this set never finishes by itself; its end callback
        // runs only once it is stopped by cancel() or end().
        AnimatorSet animatorSetRed = new AnimatorSet();

        animatorSetRed.playTogether(rotateInAnima, scaleRedCreatebgAnim, rotateInAnimb, scaleRedCreatebgAnimb, rotateInAnimc, scaleRedCreatebgAnimc);
        animatorSetRed.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });


        // Each fade lasts 1000 ms with deceleration, so most of the alpha drop comes early; the
        // images end fully transparent but still rotating.
        ObjectAnimator cartoonInEnda = ObjectAnimator.ofFloat(
                mCreateStartAIv, "alpha", 1.0f, 0.0f);
        cartoonInEnda.setDuration(1000);
        cartoonInEnda.setRepeatCount(0);

        cartoonInEnda.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator cartoonInEndb = ObjectAnimator.ofFloat(
                mCreateStartBIv, "alpha", 1.0f, 0.0f);
        cartoonInEndb.setDuration(1000);
        cartoonInEndb.setRepeatCount(0);
        cartoonInEndb.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator cartoonInEndc = ObjectAnimator.ofFloat(
                mCreateStartCIv, "alpha", 1.0f, 0.0f);
        cartoonInEndc.setDuration(1000);
        cartoonInEndc.setRepeatCount(0);
        cartoonInEndc.setInterpolator(new DecelerateInterpolator());

        AnimatorSet animatorSetAlphaRed = new AnimatorSet();

        animatorSetAlphaRed.playTogether(cartoonInEnda, cartoonInEndb, cartoonInEndc);

        AnimatorSet animatorSetCombine = new AnimatorSet();
        animatorSetCombine.play(animatorSetRed);
        // after(long) inserts a delay before the child. The first end triplet starts 1083 ms in,
        // and the other two follow at 1083 + 1750 = 2833 ms and 1083 + 3500 = 4583 ms.
        animatorSetCombine.play(greenCreatebgAnim()).after(1083);
        // 500 + 1500 = 2000 ms in, the start images begin to fade, overlapping the first end
        // triplet by about 900 ms.
        animatorSetCombine.play(animatorSetAlphaRed).after(500 + 1500);

        animatorSetCombine.start();
        // Kept after start so InstallResultTask can cancel this run's background; a second
        // createAppHandler call replaces the reference with the newer set.
        mCreateBgAnim = animatorSetCombine;
    }

    /**
     * Returns the staggered triplet set unstarted; redCreateBgAnim schedules and starts it as part
     * of its combined set.
     */
    private AnimatorSet greenCreatebgAnim() {
        AnimatorSet groupAnim = new AnimatorSet();
        AnimatorSet animatorSetGreenA = greenCommonBgAnim(mCreateEndAIv, mCreateEndBIv, mCreateEndCIv);
        AnimatorSet animatorSetGreenB = greenCommonBgAnim(mCreateEndA1Iv, mCreateEndB1Iv, mCreateEndC1Iv);
        AnimatorSet animatorSetGreenC = greenCommonBgAnim(mCreateEndA2Iv, mCreateEndB2Iv, mCreateEndC2Iv);

        groupAnim.play(animatorSetGreenA);
        groupAnim.play(animatorSetGreenB).after(750 + 1000);
        groupAnim.play(animatorSetGreenC).after(1500 + 2000);
        return groupAnim;
    }

    /**
     * Animates one triplet: each view grows from 0.6 to 1.6 and fades from opaque to invisible
     * over 4458 ms, repeating forever, so the ring keeps expanding and dissolving. Only the scale
     * and alpha animators go into the returned set.
     */
    private AnimatorSet greenCommonBgAnim(View viewa, View viewb, View viewc) {

        // clearAnimation stops view Animation objects only; it does not stop ObjectAnimators left
        // over from an earlier run.
        viewa.clearAnimation();
        viewb.clearAnimation();
        viewc.clearAnimation();

        ObjectAnimator cartoonInA = ObjectAnimator.ofFloat(
                viewa, "alpha", 1.0f, 0.0f);
        cartoonInA.setRepeatCount(ObjectAnimator.INFINITE);
        cartoonInA.setDuration(4458);
        // A decelerating alpha paired with a linear scale makes each ring lose most of its opacity
        // in the early part of its growth.
        cartoonInA.setInterpolator(new DecelerateInterpolator());

        PropertyValuesHolder scaleXA = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.6f);
        PropertyValuesHolder scaleYA = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.6f);
        ObjectAnimator scaleCartoonInA = ObjectAnimator.ofPropertyValuesHolder(viewa, scaleXA, scaleYA);
        scaleCartoonInA.setRepeatCount(ObjectAnimator.INFINITE);
        scaleCartoonInA.setDuration(4458);
        scaleCartoonInA.setInterpolator(new LinearInterpolator());
        scaleCartoonInA.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        ObjectAnimator cartoonInB = ObjectAnimator.ofFloat(
                viewb, "alpha", 1.0f, 0.0f);
        cartoonInB.setRepeatCount(ObjectAnimator.INFINITE);
        cartoonInB.setDuration(4458);
        cartoonInB.setInterpolator(new DecelerateInterpolator());

        PropertyValuesHolder scaleXB = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.6f);
        PropertyValuesHolder scaleYB = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.6f);
        ObjectAnimator scaleCartoonInB = ObjectAnimator.ofPropertyValuesHolder(viewb, scaleXB, scaleYB);
        scaleCartoonInB.setRepeatCount(ObjectAnimator.INFINITE);
        scaleCartoonInB.setDuration(4458);
        scaleCartoonInB.setInterpolator(new LinearInterpolator());

        ObjectAnimator cartoonInC = ObjectAnimator.ofFloat(
                viewc, "alpha", 1.0f, 0.0f);
        cartoonInC.setRepeatCount(ObjectAnimator.INFINITE);
        cartoonInC.setDuration(4458);
        cartoonInC.setInterpolator(new DecelerateInterpolator());

        PropertyValuesHolder scaleXC = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1.6f);
        PropertyValuesHolder scaleYC = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1.6f);
        ObjectAnimator scaleCartoonInC = ObjectAnimator.ofPropertyValuesHolder(viewc, scaleXC, scaleYC);
        scaleCartoonInC.setRepeatCount(ObjectAnimator.INFINITE);
        scaleCartoonInC.setDuration(4458);
        scaleCartoonInC.setInterpolator(new LinearInterpolator());

        ObjectAnimator rotateInAnims = ObjectAnimator.ofFloat(
                viewa, "rotation", 0f, -360f);
        rotateInAnims.setRepeatCount(ObjectAnimator.INFINITE);
        rotateInAnims.setDuration(1450 * 2500 / 1000);
        rotateInAnims.setInterpolator(new LinearInterpolator());

        ObjectAnimator rotateInAnims1 = ObjectAnimator.ofFloat(
                viewb, "rotation", 0f, 360f);
        rotateInAnims1.setRepeatCount(ObjectAnimator.INFINITE);
        rotateInAnims1.setDuration(1450 * 2500 / 1000);
        rotateInAnims1.setInterpolator(new LinearInterpolator());

        ObjectAnimator rotateInAnims2 = ObjectAnimator.ofFloat(
                viewc, "rotation", 0f, -360f);
        rotateInAnims2.setRepeatCount(ObjectAnimator.INFINITE);
        rotateInAnims2.setDuration(900 * 2500 / 1000);
        rotateInAnims2.setInterpolator(new LinearInterpolator());

        AnimatorSet animatorSetCartoonIn = new AnimatorSet();
        animatorSetCartoonIn.playTogether(scaleCartoonInA, scaleCartoonInB, scaleCartoonInC, cartoonInA, cartoonInB, cartoonInC);
        animatorSetCartoonIn.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Because the children repeat forever, this runs once the set is stopped. The
                // listener removes itself first, so a later stop does not repeat the reset.
                animation.removeListener(this);


                // Parks all three views at alpha 0, scale 0.6 and rotation 0, the pulse's start
                // values, so they stay hidden until the next run animates them.
                viewa.setAlpha(0f);
                viewa.setScaleX(0.6f);
                viewa.setScaleY(0.6f);
                viewa.setRotation(0f);

                viewb.setAlpha(0f);
                viewb.setScaleX(0.6f);
                viewb.setScaleY(0.6f);
                viewb.setRotation(0f);

                viewc.setAlpha(0f);
                viewc.setScaleX(0.6f);
                viewc.setScaleY(0.6f);
                viewc.setRotation(0f);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        return animatorSetCartoonIn;

    }

    /**
     * Written on a pool thread by InstallTask and read on the main thread by InstallResultTask;
     * createAppHandler sets it to false at the start of each run.
     */
    boolean mInstallResult;

    /**
     * First phase: drives the circle from 0 to 85 in 1200 ms, passing each frame's int to
     * setProgress. It does not wait for the install; isProgressAnimFinish records that 85 was
     * reached.
     */
    private void oneProgressAnim() {
        ValueAnimator oneProgress = ValueAnimator.ofInt(0, mOneProgressCount);
        oneProgress.setRepeatCount(0);
        oneProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                mCircleProgress.setProgress(value);
            }
        });

        oneProgress.setDuration(mOneProgressDuration);
        oneProgress.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isProgressAnimFinish = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        oneProgress.start();
    }

    /**
     * Second phase: continues from 85 to 100 over 300 ms, then pulses the circle once through
     * progressScaleAnim. Starting at mOneProgressCount keeps the value continuous with the first
     * phase.
     */
    final void twoProgressAnim() {
        ValueAnimator twoProgress = ValueAnimator.ofInt(mOneProgressCount, 100);
        twoProgress.setRepeatCount(0);
        twoProgress.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                mCircleProgress.setProgress(value);
            }
        });

        twoProgress.setDuration(mTwoProgressDuration);
        twoProgress.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressScaleAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        twoProgress.start();
    }

    /**
     * Enlarges the circle from 1.0 to 1.1 over 3500 / 6 = 583 ms (integer division) with no
     * reverse, so it stays at 1.1; the next call snaps it back to 1.0 first.
     */
    final void progressScaleAnim() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.1f);
        ObjectAnimator scaleProgressAnim = ObjectAnimator.ofPropertyValuesHolder(mCircleProgress, scaleX, scaleY);
        scaleProgressAnim.setDuration(3500 / 6);
        scaleProgressAnim.setRepeatCount(0);
        scaleProgressAnim.start();
    }

    /**
     * Success-mark sequence: the mark grows from nothing to 1.2 while fading in over 1750 / 6 =
     * 291 ms. At 583 ms it shrinks to 0.16 and slides by create_finish_trans on both axes in 265
     * ms.
     */
    final void finishIconAnim() {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 1.2f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 1.2f);
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        ObjectAnimator finishIconScaleup = ObjectAnimator.ofPropertyValuesHolder(
                mFinishIcon, scaleX, scaleY, alpha);
        finishIconScaleup.setDuration(1750 / 6);
        finishIconScaleup.setRepeatCount(0);
        finishIconScaleup.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the mark is fully shown, the circle is emptied and the app icon and name
                // reappear, so they are visible when the mark collapses toward them.
                mCircleProgress.setProgress(0);
                mAppIconIv.setVisibility(VISIBLE);
                mAppNameTv.setVisibility(VISIBLE);
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // getDimension returns pixels for the current display; the same offset is used for x and
        // y, so a positive value moves the mark diagonally right and down.
        float transferUnit = getResources().getDimension(R.dimen.create_finish_trans);
        PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 0.16f);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 0.16f);
        PropertyValuesHolder transferX = PropertyValuesHolder.ofFloat("translationX", 0f, transferUnit);
        PropertyValuesHolder transferY = PropertyValuesHolder.ofFloat("translationY", 0f, transferUnit);
        ObjectAnimator finishIconScaleupToCircle = ObjectAnimator.ofPropertyValuesHolder(
                mFinishIcon, scaleX1, scaleY1, transferX, transferY);
        finishIconScaleupToCircle.setDuration(265);
        finishIconScaleupToCircle.setRepeatCount(0);
        finishIconScaleupToCircle.setInterpolator(new AccelerateInterpolator());

        finishIconScaleupToCircle.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            // Listeners run in the order they were added. This one hides the mark, shows the
            // success text and starts the icon bounce; the next one then starts the circle pulse.
            @Override
            public void onAnimationEnd(Animator animation) {
                mFinishIcon.setVisibility(INVISIBLE);
                mTipTv.setText(R.string.create_success);
                appIconAnim();
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        finishIconScaleupToCircle.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressScaleAnim();
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        AnimatorSet finishIconScaleAnimInSet = new AnimatorSet();
        // An interpolator set on an AnimatorSet replaces every child's interpolator, so both steps
        // accelerate, finishIconScaleup included.
        finishIconScaleAnimInSet.setInterpolator(new AccelerateInterpolator());
        finishIconScaleAnimInSet.play(finishIconScaleup);
        finishIconScaleAnimInSet.play(finishIconScaleupToCircle).after(3500 / 6);
        finishIconScaleAnimInSet.start();
    }

    /**
     * Bounces the app icon, each step started from the previous step's end. After a 291 ms delay
     * it goes 1.0 to 0.9, 0.9 to 1.14 and 1.14 to 0.9 (70 ms each, 420 / 6), then 0.93 to 1.0 in
     * 116 ms. That is about 617 ms in all, ending with a circle pulse.
     */
    final void appIconAnim() {
        // The last step starts at 0.93 while the step before ends at 0.9, so the icon jumps
        // slightly before easing to 1.0.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.93f, 1.0f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.93f, 1.0f);
        ObjectAnimator appIconScaleup = ObjectAnimator.ofPropertyValuesHolder(
                mAppIconIv, scaleX, scaleY);
        appIconScaleup.setDuration(700 / 6);
        // Each end listener removes itself, so starting the same animator again would not
        // re-trigger the step that follows it.
        appIconScaleup.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                progressScaleAnim();
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        PropertyValuesHolder scaleX1 = PropertyValuesHolder.ofFloat("scaleX", 1.14f, 0.9f);
        PropertyValuesHolder scaleY1 = PropertyValuesHolder.ofFloat("scaleY", 1.14f, 0.9f);
        ObjectAnimator appIconScaledown = ObjectAnimator.ofPropertyValuesHolder(
                mAppIconIv, scaleX1, scaleY1);
        appIconScaledown.setDuration(420 / 6);
        appIconScaledown.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                appIconScaleup.start();
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        PropertyValuesHolder scaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.14f);
        PropertyValuesHolder scaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.14f);
        ObjectAnimator appIconScaledownToUp = ObjectAnimator.ofPropertyValuesHolder(
                mAppIconIv, scaleX2, scaleY2);
        appIconScaledownToUp.setDuration(420 / 6);
        appIconScaledownToUp.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                appIconScaledown.start();
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        PropertyValuesHolder scaleX3 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f);
        PropertyValuesHolder scaleY3 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f);
        ObjectAnimator appIconScaledownFromNormal = ObjectAnimator.ofPropertyValuesHolder(
                mAppIconIv, scaleX3, scaleY3);
        appIconScaledownFromNormal.setDuration(420 / 6);
        appIconScaledownFromNormal.addListener(new AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                appIconScaledownToUp.start();
                animation.removeListener(this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        // 1750 / 6 = 291 ms, the same length as the mark's fade-in in finishIconAnim.
        appIconScaledownFromNormal.setStartDelay(1750 / 6);
        appIconScaledownFromNormal.start();
    }


    /**
     * Becomes true when oneProgressAnim ends; it is package-private so other classes in this
     * package can read it.
     */
    boolean isProgressAnimFinish;

    /**
     * Tracks the worker, not the animation: it turns false as soon as AppCloner.install returns,
     * while the three-second wait and result step may still be pending.
     */
    public boolean isCreating() {
        return mIsCreating;
    }
}
