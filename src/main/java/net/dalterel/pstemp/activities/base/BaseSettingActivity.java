/*
 * Builds the settings screen: two ordered maps of setting widgets, one per container view, are
 * created, and onCreate inflates every widget into its container. Each radio or button listener
 * opens a confirm dialog. Confirming writes an int to the "AppSetting" SharedPreferences through
 * saveIntValue and moves the radio selection; cancelling only resets the radio view. The static
 * VIDEO_TYPE and VideoAds.VideoClosedListener are kept in step, and VideoClosedListener is true
 * just when VIDEO_TYPE is 1. pref has to be created before the widget maps are built, because the
 * top map reads pref.preferences. settingDialogController has to exist before any listener fires.
 */
package net.dalterel.pstemp.activities.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lastprojects111.bstest.R;

import java.util.LinkedHashMap;

import net.dalterel.labeledview.LabeledTextViewButton;

import unnamed.AppPreferences;
import unnamed.ButtonUnitItem;
import unnamed.DialogController;
import unnamed.DialogController2;
import unnamed.DialogUnitFragment;
import unnamed.LaunchResultStore;
import unnamed.RadioDialogFragment;
import unnamed.RadioGroupView;
import unnamed.SettingWidget;
import unnamed.VideoAds;
import unnamed.ViewRegistry;

public class BaseSettingActivity extends BaseHeaderActivity
{
    public static final String PREF_NAME_SETTING = "AppSetting";
    public static final String PREF_KEY_QA_SPEED = "qaSpeed";
    public static final String KEY_VIDEO_TYPE = "videoType";
    public static final int QA_DEFAULT_VALUE = 1; //standard
    public static final int VIDEO_TYPE_0 = 0;
    public static final int VIDEO_TYPE_1 = 1;
    public static final int VIDEO_TYPE_DEFAULT_VALUE = VIDEO_TYPE_0;

    /**
     * Process-wide copy of the video type. onCreate loads it from preferences, a confirmed radio
     * change sets it, and initializeSetting resets it to VIDEO_TYPE_0.
     */
    public static int VIDEO_TYPE = VIDEO_TYPE_0;

    /**
     * Indexed by the stored qaSpeed value in the same order as the entries of qaSpeedRadioData, so
     * the default index 1 picks 1200 here and 2 in QUES_INTERVAL_LIST.
     */
    public static final int[] ANS_SPEED_LIST =
            {
                    1500, //slow
                    1200, //standard
                    900   //fast
            };

    public static final int[] QUES_INTERVAL_LIST =
            {
                    3, //slow
                    2, //standard
                    1  //fast
            };


    public ViewRegistry widgetContent;
    public DialogController2 settingDialogController;
    public AppPreferences pref;
    public ViewGroup settingCommonAreaTop;
    public ViewGroup settingCommonAreaBottom;

    /**
     * A radio index chosen here is stored as-is, so qaSpeed stays within 0..2 and videoType within
     * 0..1.
     */
    public String[] qaSpeedRadioData = {"遅", "中", "速"};
    public String[] videoTypeRadioData = {"タイプ１", "タイプ２"};

    /**
     * Clears every key in the separate "ResultData" preferences file, so the values in
     * "AppSetting" are left untouched.
     */
    private void deleteResultData()
    {
        final SharedPreferences preferences =
                getSharedPreferences("ResultData", MODE_PRIVATE);
        preferences.edit().clear().apply();
    }

    /**
     * Static so that other activities can read the speed without building an AppPreferences; it
     * returns QA_DEFAULT_VALUE (1) when the key was never written.
     */
    public static int getSettingOfQASpeed(Activity activity)
    {
        SharedPreferences preferences = activity.getSharedPreferences(PREF_NAME_SETTING, MODE_PRIVATE);
        return preferences.getInt(PREF_KEY_QA_SPEED, QA_DEFAULT_VALUE);
    }



    //-------------------------------------------------
    // <Widget creators> Override point
    //-------------------------------------------------

    public ViewRegistry onCreateSettingWidgetContent()
    {
        // These containers must come from the activity_setting layout, which onCreate sets before
        // calling this method; onCreate later adds each widget's view to them.
        settingCommonAreaTop = findViewById(R.id.settingCommonAreaTop);
        settingCommonAreaBottom = findViewById(R.id.settingCommonAreaBottom);

        ViewRegistry content = new ViewRegistry();

        // The container view is the key, and the insertion order of each section map decides the
        // order in which onCreate adds that container's widgets.
        content.viewsByGroup.put(settingCommonAreaTop, createCommonTopAreaSectionMap());
        content.viewsByGroup.put(settingCommonAreaBottom, createCommonBottomAreaSectionMap());

        return content;
    }



    /**
     * The keys used here ("qaSpeed", "videoType") are the same ones the listeners and
     * initializeSetting pass to getView, so a renamed key would make those lookups miss this
     * widget.
     */
    public LinkedHashMap<String, SettingWidget> createCommonTopAreaSectionMap()
    {
        // The color is read once at build time; later color changes reach the widgets through
        // updateThemeColor.
        final int themeColor = onSetThemeColor();

        return new LinkedHashMap<String, SettingWidget>()
        {{
            // The first selection is the stored index, or 1 when nothing is saved yet.
            put("qaSpeed",
                    RadioDialogFragment.create(
                            BaseSettingActivity.this,
                            qaSpeedRadioData,
                            getString(R.string._setting_label_qa_speed),
                            "",
                            themeColor,
                            pref.preferences.getInt("qaSpeed", QA_DEFAULT_VALUE),
                            onQASpeedRadioClickListener
                    ));

            // Uses the static VIDEO_TYPE, which onCreate has already loaded from preferences,
            // instead of reading pref again.
            put("videoType",
                    RadioDialogFragment.create(
                            BaseSettingActivity.this,
                            videoTypeRadioData,
                            getString(R.string._setting_label_video_type),
                            getString(R.string._setting_detail_video_type),
                            themeColor,
                            VIDEO_TYPE,
                            onVideoTypeRadioClickListener
                    ));
        }};
    }

    public LinkedHashMap<String, SettingWidget> createCommonBottomAreaSectionMap()
    {
        final int themeColor = onSetThemeColor();
        // The results are loaded once, when the screen is built, so the delete button is clickable
        // only if results existed at that moment; the delete listener turns it off afterwards.
        final LaunchResultStore history = new LaunchResultStore(BaseSettingActivity.this);
        history.loadResult();

        return new LinkedHashMap<String, SettingWidget>()
        {
            {
                String label = getString(R.string._setting_label_delete_history);
                String detail = getString(R.string._setting_detail_delete_history);
                int color = themeColor;
                boolean clickable = history.hasResult();
                View.OnClickListener clickListener = onDeleteHistoryBtnClickListener;

                ButtonUnitItem item = new ButtonUnitItem(BaseSettingActivity.this);

                // The description row is GONE when the detail text has no characters, and VISIBLE
                // otherwise.
                int descriptionVisibility = detail.equals("") ? View.GONE : View.VISIBLE;

                item.style.color = color;
                item.style.setVisibility(descriptionVisibility);
                item.style.setClickable(clickable);

                item.titleText = "診断履歴の削除";
                item.subtitleText = "履歴はまだありません";

                item.setLabel(label);
                item.setMessage(detail);
                item.clickListener = clickListener;

                put("deleteHistory", item);
            }
        };
    }



    //-------------------------------------------------
    // </Widget creators> Override point END
    //-------------------------------------------------




    //-------------------------------------------------
    // <Setting dialogs>
    //-------------------------------------------------


    //回答速度の変更
    public RadioGroupView.RadioGroupClickListener onQASpeedRadioClickListener
            = new RadioGroupView.RadioGroupClickListener()
    {
        @Override
        public boolean onClick(final int radioNo)
        {
            // Looked up before the dialog opens and captured by both callbacks; radioNo is the
            // index that was tapped.
            final RadioDialogFragment radioSection = (RadioDialogFragment) getWidgetContent().getView(settingCommonAreaTop, "qaSpeed");

            settingDialogController.showConfirmDialog(
                    new DialogController.ConfirmCallback()
                    {
                        @Override
                        public void onClickLeft(DialogUnitFragment dialogHelper, View alertView)
                        {
                            // Cancel saves nothing. It selects the radio view's own selectedIndex
                            // again rather than radioNo, so the view falls back to the index it
                            // holds.
                            if (radioSection != null && radioSection.radioView != null)
                                radioSection.radioView.select(radioSection.radioView.selectedIndex);
                            dialogHelper.dismiss();
                        }

                        @Override
                        public void onClickRight(DialogUnitFragment dialogHelper, View alertView)
                        {
                            // Saved before the view is updated; if pref is null the write is
                            // skipped, but the radio still moves and the toast still shows.
                            saveIntValue(PREF_KEY_QA_SPEED, radioNo);
                            if (radioSection != null && radioSection.radioView != null)
                                radioSection.radioView.select(radioNo);
                            showSavedToast();
                            dialogHelper.dismiss();
                        }
                    },
                    "表示速度設定",
                    String.format("質問と回答の表示速度を「%s」に変更してもよろしいですか？", qaSpeedRadioData[radioNo]),
                    "キャンセル",
                    "変更",
                    settingDialogController.fragmentManager);

            return true;
        }
    };


    public RadioGroupView.RadioGroupClickListener onVideoTypeRadioClickListener
            = new RadioGroupView.RadioGroupClickListener()
    {
        @Override
        public boolean onClick(final int i)
        {
            // Same confirm flow as the speed listener, keyed by KEY_VIDEO_TYPE, which has the same
            // text as the map key "videoType".
            final RadioDialogFragment radioSection = (RadioDialogFragment) getWidgetContent().getView(settingCommonAreaTop, KEY_VIDEO_TYPE);

            settingDialogController.showConfirmDialog(
                    new DialogController.ConfirmCallback()
                    {
                        @Override
                        public void onClickLeft(DialogUnitFragment dialogHelper, View alertView)
                        {
                            if (radioSection != null && radioSection.radioView != null)
                                radioSection.radioView.select(radioSection.radioView.selectedIndex);
                            dialogHelper.dismiss();
                        }

                        @Override
                        public void onClickRight(DialogUnitFragment dialogHelper, View alertView)
                        {
                            // The static is set first so that any code reading VIDEO_TYPE sees the
                            // new type even if the save is skipped.
                            VIDEO_TYPE = i;
                            saveIntValue(KEY_VIDEO_TYPE, i);
                            if (radioSection != null && radioSection.radioView != null)
                                radioSection.radioView.select(i);
                            // For example, choosing index 1 sets the flag to true, and index 0
                            // sets it to false.
                            VideoAds.VideoClosedListener = VIDEO_TYPE == 1;
                            showSavedToast();
                            dialogHelper.dismiss();
                        }
                    },
                    "動画再生タイプ設定",
                    String.format("動画再生タイプを「%s」に変更してもよろしいですか？", videoTypeRadioData[i]),
                    "キャンセル",
                    "変更",
                    settingDialogController.fragmentManager);

            return true;
        }
    };



    //診断履歴の削除
    public View.OnClickListener onDeleteHistoryBtnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Found in the bottom container under the same "deleteHistory" key that
            // createCommonBottomAreaSectionMap uses.
            final ButtonUnitItem buttonSection = (ButtonUnitItem) getWidgetContent().getView(settingCommonAreaBottom, "deleteHistory");

            settingDialogController.showConfirmDialog(
                    new DialogController.ConfirmCallback()
                    {
                        @Override
                        public void onClickLeft(DialogUnitFragment dialogHelper, View alertView)
                        {
                            dialogHelper.dismiss();
                        }

                        @Override
                        public void onClickRight(DialogUnitFragment dialogHelper, View alertView)
                        {
                            if (buttonSection != null)
                            {
                                // The flag is set on the style as well as on the live buttonUnit,
                                // which is only touched when it is non-null.
                                buttonSection.style.clickable = false;

                                if (buttonSection.buttonUnit != null)
                                    buttonSection.buttonUnit.setClickable(buttonSection.style.clickable);
                            }
                            // Runs whether or not the button was found, so the history is cleared
                            // even when the widget lookup misses.
                            deleteResultData();
                            showToast(getString(R.string._setting_notification_history_deleted));
                            dialogHelper.dismiss();
                        }
                    },
                    "診断履歴の削除",
                    settingDialogController.context.getString(R.string._setting_dialog_delete_history),
                    "キャンセル",
                    "削除",
                    settingDialogController.fragmentManager);
        }
    };

    //設定の初期化
    public View.OnClickListener onInitializeBtnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            settingDialogController.showConfirmDialog(
                    new DialogController.ConfirmCallback()
                    {
                        @Override
                        public void onClickLeft(DialogUnitFragment dialogHelper, View alertView)
                        {
                            dialogHelper.dismiss();
                        }

                        @Override
                        public void onClickRight(DialogUnitFragment dialogHelper, View alertView)
                        {
                            // Resets both stored settings and their radio views; the result
                            // history is not touched.
                            initializeSetting();
                            showToast(getString(R.string._setting_notification_initialize));
                            dialogHelper.dismiss();
                        }
                    },
                    "設定の初期化",
                    settingDialogController.context.getString(R.string._setting_dialog_initialize),
                    "キャンセル",
                    "変更",
                    settingDialogController.fragmentManager
            );
        }
    };



    //-------------------------------------------------
    // </Setting dialogs> END
    //-------------------------------------------------






    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Must come before onCreateSettingWidgetContent, because the top map reads
        // pref.preferences.
        pref = new AppPreferences(this, PREF_NAME_SETTING);
        // The fallback is the current static value, so when no type has been saved VIDEO_TYPE
        // keeps whatever it already holds, VIDEO_TYPE_0 on a fresh process.
        VIDEO_TYPE = pref.preferences.getInt(KEY_VIDEO_TYPE, VIDEO_TYPE);
        VideoAds.VideoClosedListener = VIDEO_TYPE == 1;

        // Built before the widgets, because every listener shows its dialog through this
        // controller and its fragmentManager.
        settingDialogController = new DialogController2(
                this,
                onSetThemeColor()
        );

        //初期化ボタン
        findViewById(R.id.btnInitialize).setOnClickListener(onInitializeBtnClickListener);

        //widget生成と挿入
        widgetContent = onCreateSettingWidgetContent();
        // Adds each non-null widget's view to its container in map order; null groups and null
        // widgets are skipped.
        for (ViewGroup group : widgetContent.viewsByGroup.keySet())
        {
            LinkedHashMap<String, SettingWidget> sections = widgetContent.viewsByGroup.get(group);
            if (sections != null)
            {
                for (String key : sections.keySet())
                {
                    SettingWidget section = sections.get(key);
                    if (section != null)
                        group.addView(section.createView());
                }
            }
        }

        // Runs after the widgets have been added to the scroll content.
        initializeHeader();
    }

    @Override
    @Nullable
    public View onCreateHeader()
    {
        // Pads the first child of the scroll view for the header's height, makes the Home button
        // finish this activity, and returns the header container.
        LabeledTextViewButton buttonHome = findViewById(R.id.labeledButtonHeaderHome);
        addHeaderHeightScrollAreaPadding(findViewById(R.id.llHeader),
                ((ViewGroup) findViewById(R.id.scrollView)).getChildAt(0));
        buttonHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        return findViewById(R.id.llHeader);
    }

    /**
     * Writes the default speed index 1 and video type 0, clears VideoClosedListener and moves both
     * radio views to the matching indexes; a missing widget or radio view only skips its own view
     * update.
     */
    public void initializeSetting()
    {
        saveIntValue(PREF_KEY_QA_SPEED, QA_DEFAULT_VALUE);
        VIDEO_TYPE = VIDEO_TYPE_0;
        saveIntValue(KEY_VIDEO_TYPE, VIDEO_TYPE_DEFAULT_VALUE);
        VideoAds.VideoClosedListener = false;
        final RadioDialogFragment radioSection1 = (RadioDialogFragment) getWidgetContent().getView(settingCommonAreaTop, "qaSpeed");
        final RadioDialogFragment radioSection2 = (RadioDialogFragment) getWidgetContent().getView(settingCommonAreaTop, KEY_VIDEO_TYPE);
        if (radioSection1 != null && radioSection1.radioView != null)
            radioSection1.radioView.select(QA_DEFAULT_VALUE);
        if (radioSection2 != null && radioSection2.radioView != null)
            radioSection2.radioView.select(VIDEO_TYPE_DEFAULT_VALUE);
    }



    //-------------------------------------------------
    // <SharedPreference methods>
    //-------------------------------------------------

    public void saveIntValue(String key, int value)
    {
        // Before onCreate has set pref this does nothing, and the value is lost without any error.
        if  (pref != null)
        {
            SharedPreferences.Editor editor = pref.preferences.edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }



    //-------------------------------------------------
    // </SharedPreference methods> END
    //-------------------------------------------------



    public void showSavedToast()
    {
        showToast(getString(R.string._setting_notification_changed));
    }


    public void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Pushes the new color to the dialog controller for dialogs it shows later, and sets it as the
     * message color of every widget in every container.
     */
    @Override
    public void updateThemeColor(int newColor)
    {
        super.updateThemeColor(newColor);

        settingDialogController.themeColor = newColor;

        if (getWidgetContent() != null)
        {
            for (ViewGroup group : widgetContent.viewsByGroup.keySet())
            {
                LinkedHashMap<String, SettingWidget> sections = widgetContent.viewsByGroup.get(group);
                if (sections != null)
                {
                    for (String key : sections.keySet())
                        sections.get(key).setMessageColor(newColor);
                }
            }
        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public AppPreferences getPreferenceAdapter()
    {
        return pref;
    }

    public ViewRegistry getWidgetContent()
    {
        return widgetContent;
    }
}
