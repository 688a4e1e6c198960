/*
 * Builds one answer button per heading, gives each an entrance animation chosen by animationType
 * and a look chosen by config.designType, then posts renderTask to itself after animationDuration.
 * launchNext moves on either through an interstitial held in SharedState or by starting
 * PlayActivity.nextIntent directly. The constructor reads the bonus settings from that static
 * intent, so the intent must be set before construction. Before calling renderButtons, set
 * answerCount, and set containers when a "top" animation is used.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;

public class ButtonAnimator extends Handler {
    public Activity activity;
    public ArrayList<Button> buttons;
    public ArrayList<LinearLayout> containers;
    public LinearLayout container;
    public AdConfig config;
    public QuizController listener;
    public int answerCount;
    /**
     * Recognised values are alpha, right, top, right_alpha and top_alpha. "none" or any other
     * string leaves the buttons with no animation.
     */
    public String animationType = "none";
    public float alphaFrom = 0.0f;
    public float alphaTo = 1.0f;
    /**
     * This is in milliseconds. It is both the animation length and the delay before renderTask
     * runs.
     */
    public int animationDuration = 1000;
    public int clickCount = 0;
    public boolean skipAd;
    public Boolean clickable = false;
    public boolean bonusMode = false;
    public int bonusNo;
    public BonusItem bonusManager;

    /**
     * Built once, bound to this instance, and posted by renderButtons.
     */
    public final Runnable renderTask = new ButtonRevealTask(this);

    /**
     * Static, so every instance shares one ad manager. launchNext treats null as "no ad".
     */
    public static AdNetworkManager interstitial;


    public ButtonAnimator(Activity activity, LinearLayout container, AdConfig config, boolean skipAd) {
        this.activity = activity;
        this.container = container;
        this.config = config;
        this.skipAd = skipAd;
        // bonusManager exists only when bonusMode is true. The bonus styling branch relies on that
        // pairing.
        bonusMode = PlayActivity.nextIntent.getBooleanExtra("BonusMode", false);
        bonusNo = PlayActivity.nextIntent.getIntExtra("BonusNo", 0);
        if (bonusMode == true) {
            bonusManager = new BonusItem(activity, bonusNo);
        }
    }

    /**
     * Casts activity to PlayActivity, so any other Activity throws ClassCastException. containers
     * must be non-null; only its size is used.
     */
    public float computeOffset() {
        int containerSize = containers.size();
        PlayActivity quizActivity = (PlayActivity) activity;
        return quizActivity.computeAvailableHeight(containerSize);
    }

    /**
     * Reads headings 0 to answerCount-1, so a shorter list throws IndexOutOfBoundsException. Each
     * call replaces buttons with a new list. The buttons are not added to any layout here. The
     * method always returns true.
     */
    public boolean renderButtons(ArrayList<String> headings) {
        buttons = new ArrayList();
        for(int i = 0; i < answerCount; i++) {
            String heading = headings.get(i);
            Button btn = new Button(activity);
            // -1 is MATCH_PARENT for both width and height.
            ViewGroup.LayoutParams fillParams = new ViewGroup.LayoutParams(-1, -1);
            btn.setLayoutParams(fillParams);
            // The tag holds the button's position in buttons.
            btn.setTag(i);

            // 各ボタンアニメーション
            if(animationType.equals("alpha")) {
                // With the defaults, each button fades from alpha 0 to 1 over 1000 ms.
                btn.setAnimation(ColorUtils.createFadeAnimation(alphaFrom, alphaTo, animationDuration));
            } else if(animationType.equals("right")) {
                // Starts one full screen width to the right and slides back to its own position.
                btn.setAnimation(ColorUtils.createTranslateAnimation(
                        ColorUtils.getScreenSize(activity).x, 0, 0, 0, animationDuration));
            } else if(animationType.equals("top")) {
                // Starts above its place, offset by the available height from computeOffset.
                btn.setAnimation(ColorUtils.createTranslateAnimation(
                        0, 0, -computeOffset(), 0, animationDuration));
            } else if(animationType.equals("right_alpha")) {
                AlphaAnimation fade = ColorUtils.createFadeAnimation(alphaFrom, alphaTo, animationDuration);
                TranslateAnimation slide = ColorUtils.createTranslateAnimation(
                        ColorUtils.getScreenSize(activity).x, 0, 0, 0, animationDuration);
                // false means each child animation keeps its own interpolator.
                AnimationSet combined = new AnimationSet(false);
                combined.addAnimation(fade);
                combined.addAnimation(slide);
                btn.setAnimation(combined);
            } else if(animationType.equals("top_alpha")) {
                // The fade runs 400 ms longer than the slide, e.g. 1400 ms against 1000 ms by
                // default.
                AlphaAnimation fade = ColorUtils.createFadeAnimation(alphaFrom, alphaTo, 400 + animationDuration);
                TranslateAnimation slide = ColorUtils.createTranslateAnimation(0, 0, -computeOffset(), 0, animationDuration);
                AnimationSet combined = new AnimationSet(false);
                combined.addAnimation(fade);
                combined.addAnimation(slide);
                btn.setAnimation(combined);
            }
            // クリックリスナー
            AnswerButtonClickListener handler = new AnswerButtonClickListener(this);
            btn.setOnClickListener(handler);

            // Types 2 and 10 share the same look. Unknown types only log, so the button keeps the
            // platform default look but still gets its text.
            switch(config.designType) {
                case 1: {
                    btn.setBackground(activity.getResources().getDrawable(R.drawable.port_1_btn_normal));
                    btn.setTextColor(activity.getResources().getColor(R.color.btn_txt_color));
                    break;
                }
                case 2: {
                    btn.setBackground(activity.getResources().getDrawable(R.drawable.port_2_btn_normal));
                    btn.setTextColor(activity.getResources().getColor(R.color.main_color));
                    break;
                }
                case 10: {
                    btn.setBackground(activity.getResources().getDrawable(R.drawable.port_2_btn_normal));
                    btn.setTextColor(activity.getResources().getColor(R.color.main_color));
                    break;
                }
                case 3: {
                    // skipAd is checked before bonusMode, so it wins when both are set.
                    if(skipAd) {
                        // Entry 0 of the current type supplies the text color. Color.parseColor
                        // throws IllegalArgumentException if the string is not a valid color.
                        String textColor = config.getTypeEntry(config.currentType, 0);//0ならtxt
                        btn.setTextColor(Color.parseColor(textColor));
                        // The first state color is white. The second comes from combining the text
                        // color with a string resource and parsing the result.
                        StateListDrawable drawable = ColorUtils.blend
                                (
                                        Color.WHITE,
                                        Color.parseColor(
                                                ColorUtils.applyAlpha(textColor, activity.getString(R.string.mt_clicked_alpha)))
                                );
                        btn.setBackground(drawable);
                    } else if(bonusMode) {
                        btn.setBackgroundColor(Color.TRANSPARENT);
                        btn.setTextColor(ColorUtils.getColor(activity, bonusManager.getColorResId()));

                        StateListDrawable drawable = ColorUtils.blend
                                (
                                        Color.WHITE,
                                        bonusManager.getParsedColor()
                                );
                        btn.setBackground(drawable);
                    } else {
                        btn.setBackground(activity.getResources().getDrawable(R.drawable.port_3_btn_block));
                        btn.setTextColor(activity.getResources().getColorStateList(R.color.port_3_btn_txt_color));
                    }
                    // Applies to all three design-3 branches.
                    btn.setTypeface(Typeface.DEFAULT_BOLD);
                    break;
                }
                default: {
                    Log.d(ButtonAnimator.class.getName(), "makeButton失敗");
                    break;
                }
            }
            btn.setText(heading);
            buttons.add(btn);
        }
        Log.d("button_handler.render", "ans_num=" + answerCount);
        // Posted once with the same delay as the animations, so the reveal runs roughly when they
        // end.
        postDelayed(renderTask, animationDuration);
        return true;
    }


    /**
     * config goes into the intent first, so either path carries it.
     */
    public void launchNext() {
        PlayActivity.nextIntent.putExtra("config", config);
        // An ad is shown only when a manager exists, slot 0 is ready and skipAd is false.
        if(interstitial != null
                && interstitial.isAdReady(0)
                && !skipAd
        ) {
            SharedState sharedState = new SharedState(activity);
            sharedState.activity = activity;
            sharedState.show();
            // The ad path neither starts nor finishes an activity here. The SharedState is stored
            // on PlayActivity for later use.
            PlayActivity.sharedState = sharedState;
        } else {
            activity.startActivity(PlayActivity.nextIntent);
            activity.finish();
        }
    }
}
