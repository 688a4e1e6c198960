/*
 * Shows a test result as a sliding colored bar followed by a result image, with each score percent
 * placed in one of five bands by getDetailIndex. getPredictionView builds a stand-alone copy of
 * the pattern for a PredictionSource and picks its images directly from the band. In the activity,
 * showResultView calls onSetViews to inflate the pattern and read percent and screen width, then
 * adds the pattern to the motif area. startResultAnimation must come afterwards, because
 * setAnimation uses those fields. setAnimation chains translate animations through their end
 * listeners, and the last one calls showColoredViews. showColoredViews sets the band's images and
 * reveals the detail area. showResultDetail picks its text with the same band index.
 */
package net.dalterel.pstemp.activities.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import unnamed.PredictionSource;
import unnamed.QuestionDeck;
import unnamed.ResultData;
import unnamed.ColorUtils;

public class BaseSlideGraphActivity extends BaseResultActivity
{
    /**
     * Set in onSetViews: width is the window width in pixels, percent is the result score, and
     * evilValue is 100 minus percent.
     */
    public int width;
    public int percent = 0;
    public int evilValue;
    public View resultPattern;
    public View valueLay;
    public ImageView motifImgBack;
    public ImageView resultValueImg;
    public View motifImgColored1;
    public View motifImgColored2;
    public TranslateAnimation anim1;
    public TranslateAnimation anim2;
    public TranslateAnimation anim3;
    public TranslateAnimation last_anim1;
    public TranslateAnimation last_anim2;
    public Bitmap bitmapImageTxt;

    public View saveResultViewArea;

    public View resultDetailWrap;




    /**
     * Looks up every layout, view and drawable id by name through the activity's helpers and
     * inflates with a null parent, so the caller must attach the returned view.
     */
    public static View getPredictionView(BaseActivity activity, PredictionSource source)
    {
        int layoutId = activity.getLayoutId("custom_result_pattern_slide_anim");
        int motifImg3Id = activity.getViewId("result_motif_img3");
        int motifImg4Id = activity.getViewId("result_motif_img4");
        int motifImgBackId = activity.getViewId("result_motif_img_back");
        int resultValueImgId = activity.getViewId("result_value_img");
        int text2ResourceId = activity.getDrawableId("result_text2");
        int text3ResourceId = activity.getDrawableId("result_text3");
        int text4ResourceId = activity.getDrawableId("result_text4");


        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup resultPattern = (ViewGroup) inflater.inflate(layoutId, null);

        ImageView resultMotifImg3 = (ImageView) resultPattern.findViewById(motifImg3Id);
        ImageView resultMotifImg4 = (ImageView) resultPattern.findViewById(motifImg4Id);
        ImageView resultMotifImgBack = (ImageView) resultPattern.findViewById(motifImgBackId);
        ImageView resultValueImg = (ImageView) resultPattern.findViewById(resultValueImgId);

        // Bands: 80 and up is 0, 60–79 is 1, 40–59 is 2, 25–39 is 3, and anything lower, including
        // negative values, is 4.
        int percent = source.session.computeScore(true).percent;

        switch(getDetailIndex(percent))
        {
            // 80以上
            case 0:
                resultMotifImg3.setVisibility(View.VISIBLE);
                resultMotifImgBack.setImageResource(activity.getDrawableId("bg_long_colored_right"));
                resultValueImg.setImageResource(activity.getDrawableId("result_text1"));
                break;

            // 60〜79
            case 1:
                resultMotifImg3.setVisibility(View.VISIBLE);
                resultMotifImgBack.setImageResource(activity.getDrawableId("bg_long_colored_right"));
                resultValueImg.setImageResource(text2ResourceId);

                break;

            // 40〜59
            case 2:
                resultMotifImg3.setVisibility(View.VISIBLE);
                resultMotifImg4.setVisibility(View.VISIBLE);
                resultMotifImgBack.setImageResource(activity.getDrawableId("bg_long_colored_all"));
                resultValueImg.setImageResource(text3ResourceId);

                break;

            // 25〜39
            case 3:
                resultMotifImg4.setVisibility(View.VISIBLE);
                resultMotifImgBack.setImageResource(activity.getDrawableId("bg_long_colored_left"));
                resultValueImg.setImageResource(text4ResourceId);

                break;

            // 24以下
            case 4:
                resultMotifImg4.setVisibility(View.VISIBLE);
                resultMotifImgBack.setImageResource(activity.getDrawableId("bg_long_colored_left"));
                resultValueImg.setImageResource(activity.getDrawableId("result_text5"));
                break;

            default:
                break;
        }

        return (View) resultPattern;
    }



    /**
     * The bar slides from -width to -width/4, then to -(width/4)*3. From there it goes straight to
     * the score position when evilValue > 50, that is when percent < 50; otherwise it returns to
     * -width/4 and then slides to the score position. The score position is -width*percent/100.
     * Each step lasts 1000. Example with width 1080 and percent 30: -1080, -270, -810, then -324.
     * With percent 70: -1080, -270, -810, -270, then -756.
     */
    private void setAnimation(int width)
    {
        anim1 = ColorUtils.createTranslateAnimation(
                -width,
                -(width / 4),
                0f,
                0f,
                1000);

        // Fill-after keeps each end offset in place until the next animation in the chain starts
        // from its own start offset.
        anim1.setFillAfter(true);
        anim1.setInterpolator(new LinearInterpolator());

        anim2 = ColorUtils.createTranslateAnimation(
                -(width / 4),
                -(width / 4) * 3,
                0f,
                0f,
                1000);

        anim2.setFillAfter(true);
        anim2.setInterpolator(new LinearInterpolator());


        anim3 = ColorUtils.createTranslateAnimation(
                -(width / 4) * 3,
                -(width / 4),
                0f,
                0f,
                1000);

        anim3.setFillAfter(true);
        anim3.setInterpolator(new LinearInterpolator());

        last_anim1 = ColorUtils.createTranslateAnimation(
                -(width / 4) * 3,
                -(width * percent / 100f),
                0f,
                0f,
                1000);

        last_anim1.setFillAfter(true);
        last_anim1.setInterpolator(new LinearInterpolator());

        last_anim2 = ColorUtils.createTranslateAnimation(
                -(width / 4),
                -(width * percent / 100f),
                0f,
                0f,
                1000);

        last_anim2.setFillAfter(true);
        last_anim2.setInterpolator(new LinearInterpolator());

        // Cleared here so that showColoredViews finds nothing to recycle at the end of this chain.
        bitmapImageTxt = null;

        anim1.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                motifImgBack.startAnimation(anim2);
            }
        });

        anim2.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // percent 50 gives evilValue 50, which takes the anim3 route.
                if (evilValue > 50)
                {
                    motifImgBack.startAnimation(last_anim1);
                }
                else
                {
                    motifImgBack.startAnimation(anim3);
                }
            }
        });

        anim3.setAnimationListener(
                new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        motifImgBack.startAnimation(last_anim2);
                    }
                });

        last_anim1.setAnimationListener(
                new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // Both final animations end in showColoredViews, so it runs once per
                        // chain, whichever branch was taken.
                        showColoredViews();
                    }
                });

        last_anim2.setAnimationListener(
                new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        showColoredViews();
                    }
                });
        // The bar is made twice the screen width, shown, and given the first animation of the
        // chain.
        motifImgBack.getLayoutParams().width = width * 2;
        motifImgBack.setVisibility(View.VISIBLE);
        motifImgBack.setAnimation(anim1);
    }


    /**
     * Both overloads pick an entry with getDetailIndex, so the list must hold at least five
     * entries; with fewer, any index past its end throws IndexOutOfBoundsException.
     */
    public static String getResultDetail(QuestionDeck.ScoreResult score, ArrayList<String> details)
    {
        return details.get(getDetailIndex(score.percent));
    }

    public static String getResultDetail(ResultData data, int percent)
    {
        return data.details.get(getDetailIndex(percent));
    }
    public static int getDetailIndex(int percent)
    {
        int result;
        // Checked from the top down, so each lower-bound test alone decides the band; for example,
        // 79 gives 1, 25 gives 3 and 24 gives 4.
        if      (80 <= percent)             result = 0;
        else if (60 <= percent && percent < 80) result = 1;
        else if (40 <= percent && percent < 60) result = 2;
        else if (25 <= percent && percent < 40) result = 3;
        else                                    result = 4;

        return result;
    }

    @Override
    public ViewGroup getResultMotifArea()
    {
        return resultMotifArea;
    }

    @Override
    public void onSetViews()
    {
        super.onSetViews();
        percent = getResultPercent();
        width = BaseActivity.getWindowSize(this).x;
        // For example, percent 35 gives evilValue 65, which later sends the animation straight to
        // last_anim1.
        evilValue = 100 - percent;
        int layoutId = getLayoutId("custom_result_pattern_slide_anim");
        LayoutInflater inflater = getLayoutInflater();
        resultPattern = inflater.inflate(layoutId, null);
        int motifImgBackId = getViewId("result_motif_img_back");
        int motifImg3Id = getViewId("result_motif_img3");
        int motifImg4Id = getViewId("result_motif_img4");
        int resultValueImgId = getViewId("result_value_img");
        int resultValueLayId = getViewId("result_value_lay");
        motifImgBack = (ImageView) resultPattern.findViewById(motifImgBackId);
        motifImgColored1 = resultPattern.findViewById(motifImg3Id);
        motifImgColored2 = resultPattern.findViewById(motifImg4Id);
        resultValueImg = (ImageView) resultPattern.findViewById(resultValueImgId);
        valueLay = resultPattern.findViewById(resultValueLayId);

        resultDetailWrap = findViewById(R.id.resultDetailWrap);
        saveResultViewArea = findViewById(R.id.saveResultViewArea);
        // Both views stay INVISIBLE until the animation starts the bar and showColoredViews
        // reveals the detail area.
        motifImgBack.setVisibility(View.INVISIBLE);
        resultDetailWrap.setVisibility(View.INVISIBLE);
    }

    public void showColoredViews()
    {
        int bgLongColoredRightId = getDrawableId("bg_long_colored_right");
        int bgLongColoredLeftId = getDrawableId("bg_long_colored_left");
        int bgLongColoredAllId = getDrawableId("bg_long_colored_all");
        int resultText1Id = getDrawableId("result_text1");
        int resultText2Id = getDrawableId("result_text2");
        int resultText3Id = getDrawableId("result_text3");
        int resultText4Id = getDrawableId("result_text4");
        int resultText5Id = getDrawableId("result_text5");

        Resources resources = getResources();
        // Uses the same bands as getDetailIndex (80, 60, 40, 25) but re-reads the percent rather
        // than using the percent field.
        int score =  getResultPercent();
        // Recycles any bitmap from an earlier call before a new one is decoded into the field.
        if (bitmapImageTxt != null)
        {
            bitmapImageTxt.recycle();
            bitmapImageTxt = null;
        }
        if (score >= 60)
        {
            motifImgColored1.setVisibility(View.VISIBLE);
            motifImgBack.setImageResource(bgLongColoredRightId);
            if (score >= 80)
            {
                bitmapImageTxt = BitmapFactory.decodeResource(resources, resultText1Id);
            }
            else
            {
                bitmapImageTxt = BitmapFactory.decodeResource(resources, resultText2Id);
            }
        }
        else if (score >= 40)
        {
            motifImgBack.setImageResource(bgLongColoredAllId);
            motifImgColored1.setVisibility(View.VISIBLE);
            motifImgColored2.setVisibility(View.VISIBLE);
            bitmapImageTxt = BitmapFactory.decodeResource(resources, resultText3Id);
        }
        else
        {
            motifImgColored2.setVisibility(View.VISIBLE);
            motifImgBack.setImageResource(bgLongColoredLeftId);
            if (score >= 25)
            {
                bitmapImageTxt = BitmapFactory.decodeResource(resources, resultText4Id);

            }
            else
            {
                bitmapImageTxt = BitmapFactory.decodeResource(resources, resultText5Id);
            }
        }

        // Drops the previous drawable, bitmap and drawing cache from the view before it gets the
        // new bitmap.
        resultValueImg.setImageDrawable(null);
        resultValueImg.setImageBitmap(null);
        resultValueImg.destroyDrawingCache();
        resultValueImg.setImageBitmap(bitmapImageTxt);
        resultDetailWrap.setVisibility(View.VISIBLE);
    }


    @Override
    public void showResultDetail()
    {
        // Uses the details list when there is one, indexed by the percent field set in onSetViews;
        // otherwise it uses the single text from getResultDetail().
        ArrayList<String> details = getResultDetails();
        if (details == null)
        {
            getTvDetail().setText(getResultDetail());
        }
        else
        {
            getTvDetail().setText(details.get(getDetailIndex(percent)));
        }
    }

    @Override
    public void showResultView()
    {
        // Inflates a fresh pattern on every call before adding it to the motif area.
        onSetViews();
        getResultMotifArea().addView(resultPattern);
    }

    @Override
    public void startResultAnimation()
    {
        // Relies on width, percent and motifImgBack, which showResultView has already set through
        // onSetViews.
        setAnimation(width);
    }
}
