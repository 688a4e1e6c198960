/*
 * Dialog fragment that inflates a base layout with header, content, message and button areas, lets
 * subclasses fill each area, and then reports creation, showing, orientation changes and dismissal
 * to the host activity, which must implement DialogHost. The visibility flags and theme color come
 * from the arguments bundle, written beforehand by the static setters. On show, it caps the
 * content height at a share of the root height and wraps taller content in a ScrollView. The last
 * orientation and a dismiss flag are kept in a retained fragment, so notifications persist across
 * recreation and dismissal is not reported twice.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import net.dalterel.dialogunit.DialogButton;

public class DialogUnitFragment extends RetainedDialogFragment {

    public View rootView;
    /**
     * Visibility flags default to shown and are overwritten from the arguments in onCreateView; a
     * false flag removes that area after the host callback runs.
     */
    public boolean headerAreaVisible = true;
    public boolean messageAreaVisible = true;
    public boolean buttonAreaVisible = true;

    /**
     * Black unless the themeColor argument is set; it also tints the scroll background and the
     * progress bar.
     */
    public int themeColor = Color.BLACK;

    public Activity activity;

    public DialogAreas areas;

    /**
     * Holder for the area containers handed to subclass hooks and host callbacks. buttons starts
     * empty and titleView and messageView start null until whoever builds the area content fills
     * them.
     */
    public class DialogAreas {

        public ViewGroup headerArea, contentArea, messageArea, buttonArea;
        public ArrayList<DialogButton> buttons = new ArrayList<>();
        public TextView titleView;
        public TextView messageView;
        /**
         * コンストラクタでは全フィールドを初期化する必要はない。
         */
        public DialogAreas(
                ViewGroup headerArea, ViewGroup contentArea, ViewGroup messageArea, ViewGroup buttonArea, ViewGroup progressBarArea) {
            this.headerArea = headerArea;
            this.contentArea = contentArea;
            this.messageArea = messageArea;
            this.buttonArea = buttonArea;
        }

        public void setTitle(TextView titleView){
            this.titleView = titleView;
        }

    }



    /**
     * Subclass hooks: each returns a view to append to its area, or null to leave the area as
     * inflated; the base versions all return null.
     */
    public @Nullable View createHeaderAreaView(LayoutInflater inflater, DialogAreas areas) { return null; }

    public @Nullable View createContentAreaView(LayoutInflater inflater, DialogAreas areas) { return null; }

    public @Nullable View createMessageAreaView(LayoutInflater inflater, DialogAreas areas) { return null; }

    public @Nullable View createButtonAreaView(LayoutInflater inflater, DialogAreas areas) { return null; }



    /**
     * DialogCreateCallback の中間オーバーライドポイントを準備。
     */
    public DialogCreateCallback wrapCreateCallback(@Nullable final DialogCreateCallback callback) {
        return new ForwardingViewCreator(this, callback);
    }

    /**
     * DialogDismissCallback の中間オーバーライドポイントを準備。
     */
    public DialogDismissCallback wrapDismissCallback(@Nullable final DialogDismissCallback callback) {
        return new ShowDialogHandler(this, callback);
    }

    public DismissListener wrapDismissListener(@Nullable final DismissListener callback) {
        return new DelegatingDismissListener(this, callback);
    }

    /**
     * DialogLayoutCallback の中間オーバーライドポイントを準備。
     */
    public DialogLayoutCallback wrapLayoutCallback(@Nullable final DialogLayoutCallback callback) {
        return new ChangeDialogHandler(this, callback);
    }


    // ----- lifecycle -----

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast assumes an Activity context; any other context throws ClassCastException here.
        activity = (Activity) context;

        setCancelable(false);   // バックキーやバックグラウンドタップによる閉じる不可
    }//onAttach

    /** 表示時のリスナーを設定する */
    @Override
    public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Attaches a DialogShowListener holding this fragment to the inherited dialog, and returns
        // that same dialog object.
        dialog.setOnShowListener(new DialogShowListener(this));

        return dialog;
    }//onCreateDialog

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // ----- ルートレイアウト -----

        rootView = inflater.inflate(ResourceIds3.dialogunit_layout_base, container, false);

        // ----- 引数 -----

        Bundle args = getArguments();
        // getArguments() is used without a null check, so an arguments bundle must exist; the
        // static setters below create one when missing. Absent keys keep the current field values.
        headerAreaVisible = args.getBoolean("headerAreaVisibility", headerAreaVisible);
        messageAreaVisible = args.getBoolean("messageAreaVisibility", messageAreaVisible);
        buttonAreaVisible  = args.getBoolean("buttonAreaVisibility", buttonAreaVisible);
        themeColor         = args.getInt("themeColor", themeColor);

        // ----- パーツ -----

        // area
        areas = new DialogAreas(
                (ViewGroup) rootView.findViewById(ViewIds2.headerArea),
                (ViewGroup) rootView.findViewById(ViewIds2.contentArea),
                (ViewGroup) rootView.findViewById(ViewIds2.messageArea),
                (ViewGroup) rootView.findViewById(ViewIds2.buttonArea),
                (ViewGroup) rootView.findViewById(ViewIds2.progressBarArea)
        );

        // ----- 子に移譲 -----

        View headerView = createHeaderAreaView(inflater, areas);
        // Subclass views are added before the host's onCreateDialog runs, so the host sees areas
        // that are already filled.
        if (headerView != null) areas.headerArea.addView(headerView);

        View contentView = createContentAreaView(inflater, areas);
        if (contentView != null) areas.contentArea.addView(contentView);

        View messageView = createMessageAreaView(inflater, areas);
        if (messageView != null) areas.messageArea.addView(messageView);

        View buttonView = createButtonAreaView(inflater, areas);
        if (buttonView != null) areas.buttonArea.addView(buttonView);

        // A host that is not a DialogHost is rethrown as ClassCastException with a message naming
        // the required callback interface.
        try {
            ((DialogHost) getActivity()).onCreateDialog(DialogUnitFragment.this,areas, getTag());
        } catch (ClassCastException e) {
            throw new ClassCastException("activity が DialogUnitFragmentCallback を実装していません.");
        }

        // 非表示領域の削除
        if (!headerAreaVisible && areas.headerArea != null )
        {
            ((ViewGroup) areas.headerArea.getParent()).removeView(areas.headerArea);
        }

        // As with the header above, a hidden area is removed from its parent only after the hooks
        // and the host callback have used it, and a null area is skipped; the areas fields still
        // point at the detached views.
        if (!messageAreaVisible && areas.messageArea != null)
        {
            ((ViewGroup) areas.messageArea.getParent()).removeView(areas.messageArea);
        }

        if (!buttonAreaVisible && areas.buttonArea != null)
        {
            ((ViewGroup) areas.buttonArea.getParent()).removeView(areas.buttonArea);
        }



        return rootView;

    }//onCreateView

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Applies ColorUtils dialog setup to the fragment's dialog after the view has been
        // created.
        ColorUtils.setupDialog(getDialog());
    }//onActivityCreated

    // ----- 閉じる -----
    @Override public void onDismiss(DialogInterface dialog) {
        // dismiss() 経由で既に通知済みでなければ、ここでアクティビティに通知する
        if (!getRetainedFragment().flags.containsKey("dismissCalled")) {
            notifyDialogDismissed();
        }//if

        // Runs on every dismissal path and clears the retained fragment after the host has been
        // notified.
        notifyDismissed2();

        super.onDismiss(dialog);

    }//onDismiss

    @Override public void dismiss() {
        // onDismiss で二重に通知しないよう、dismissCalled フラグを保存領域に格納
        getRetainedFragment().flags.put("dismissCalled", true);

        // The flag is stored before super.dismiss() because dismissing the dialog calls onDismiss,
        // which checks the flag to avoid a second host notification.
        notifyDialogDismissed();
        super.dismiss();
    }//dismiss


    /**
     * アクティビティにダイアログの閉じられたことを連絡する。
     */
    public final void notifyDialogDismissed() {
        // The cast runs before the tag check, so an untagged fragment skips only the callback, not
        // the type requirement.
        try {
            DialogHost callback = (DialogHost) getActivity();
            if(this.getTag() != null) callback.onDismissDialog(areas, getTag());
        } catch (ClassCastException e) {
            throw new ClassCastException("activity が DialogUnitFragmentCallback を実装していません.");
        }//catch
    }//notifyDialogDismissed



    // ----- レイアウト回転 -----

    @Override
    public void onOrientationChanged(int newOrientation) {
        // Called from onShow when the stored orientation differs from the current one; the call is
        // forwarded only for tagged fragments.
        try {
            DialogHost callback = (DialogHost) getActivity();
            if(this.getTag() != null) callback.onChangeDialogOrientation(areas, getTag());
        } catch (ClassCastException e) {
            throw new ClassCastException("activity が DialogUnitFragmentCallback を実装していません.");
        }//catch
    }//onOrientationChanged


    @Override public void onShow(DialogInterface dialog) {
        // 表示時に画面の向きに応じて高さを調整し、アクティビティへ通知する。

        // portrait なら高さ調整
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait and landscape are checked separately, and any other configuration value
            // leaves the content height untouched.
            applyAspectLayout(getView(), areas.contentArea);
        }//if
        // Landscape なら高さ調整
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLayoutSize(getView(), areas.contentArea);
        }//if

        // ----- レイアウトの再生成 -----

        // 現在の画面 orientation を取得しておく
        Integer orientationAfterChange = getResources().getConfiguration().orientation;

        // フラグメントの保存領域から画面 orientation を取得
        Integer orientationBeforeChange = getRetainedFragment().intValues.get("orientation");

        // 向きが変わっていれば通知する
        if (orientationBeforeChange != null && orientationBeforeChange.intValue() != orientationAfterChange.intValue())
        {
            // Example: a stored 1 (portrait) and a current 2 (landscape) trigger
            // onOrientationChanged(2); equal values, or no stored value as on the first show, skip
            // it.
            onOrientationChanged(orientationAfterChange);
        }

        // ----- ダイアログの表示 -----

        // フラグメントの保存領域に画面 orientation を格納
        getRetainedFragment().intValues.put("orientation", orientationAfterChange);

        // コンテンツ領域の幅を取得
        int x = areas.contentArea.getWidth();

        // The current orientation has already been stored for the next comparison; the content
        // width read just before is passed to the host as the third argument.
        try {
            ((DialogHost) getActivity()).onShowDialog(areas, getTag(), x);
        } catch (ClassCastException e) {
            throw new ClassCastException("activity が DialogUnitFragmentCallback を実装していません.");
        }//catch

    }//onShow

    // ------------------------------
    // レイアウト調整

    //Portrait用
    public void applyAspectLayout(View root, View contentArea) {
        // Portrait allows 60 percent of the root height; e.g. a 1,000 px root gives a 600 px cap.
        applyHeightLimit(contentArea, root.getHeight() * 0.6f);
    }

    //Landscape用
    public void applyLayoutSize(View root, View contentArea) {
        // Landscape allows 40 percent; e.g. a 1,000 px root gives a 400 px cap.
        applyHeightLimit(contentArea, root.getHeight() * 0.4f);
    }

    //contentAreaの縦幅を調整
    public final void applyHeightLimit(View contentArea, float deviceTypeRate) {

        // Compares the laid-out height in pixels with the cap. Taller content is wrapped in a
        // ScrollView exactly as tall as the cap; otherwise the area is set to wrap its content. A
        // view not yet measured reports 0 and is never wrapped.
        if (contentArea.getHeight() > deviceTypeRate) {
            wrapInScrollView(deviceTypeRate);
        } else {
            contentArea.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    //contentArea が縦幅制限以上の場合、スクロールビューで包む
    public void wrapInScrollView(final float heightLimit) {

        // ----- 既に表示されているコンテンツを一旦外し、スクロールビューで仲介 -----

        View oldContent = areas.contentArea.getChildAt(0);
        ((ViewGroup) oldContent.getParent()).removeView(oldContent);
        // Only the first child of the content area is moved, so the area must have one; that child
        // gets MATCH_PARENT height inside the scroll view.
        oldContent.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;

        // contentArea の背景をダイアログの色に変更
        areas.contentArea.setBackgroundColor(ColorUtils.withAlpha(themeColor, 100));

        // スクロールビューを作成
        ScrollView scrollView = new ScrollView(getContext());
        // The cap is truncated to whole pixels, e.g. 612.8 becomes 612, and the width matches the
        // parent.
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) heightLimit));
        scrollView.setVerticalFadingEdgeEnabled(true);
        // Fade length is 10 dp converted to pixels for the attached activity.
        scrollView.setFadingEdgeLength((int) ViewUtils.dpToPx(activity, 10f));
        // スクロールビューにコンテンツを追加
        scrollView.addView(oldContent);
        // contentAreaにスクロールビューを追加
        areas.contentArea.addView(scrollView);
    }//wrapInScrollView


    // ----- ダイアログの引数 -----

    public static void setThemeColor(AlertDialogFragment dialog, @ColorInt int c) {
        // Each static setter creates an empty bundle if none exists, then writes the key that
        // onCreateView reads; the setters only take effect before the view is created.
        if (dialog.getArguments() == null) dialog.setArguments(new Bundle());
        dialog.getArguments().putInt("themeColor", c);
    }

    public static void setHeaderAreaVisible(AlertDialogFragment dialog, boolean visible) {
        if (dialog.getArguments() == null) dialog.setArguments(new Bundle());
        dialog.getArguments().putBoolean("headerAreaVisibility", visible);
    }

    public static void setMessageAreaVisible(AlertDialogFragment dialog, boolean visible) {
        if (dialog.getArguments() == null) dialog.setArguments(new Bundle());
        dialog.getArguments().putBoolean("messageAreaVisibility", visible);
    }

    public static void setButtonAreaVisible(AlertDialogFragment dialog, boolean visible) {
        if (dialog.getArguments() == null) dialog.setArguments(new Bundle());
        dialog.getArguments().putBoolean("buttonAreaVisibility", visible);
    }

    /**
     * Looks up the retained view keyed by the progress bar area's id, converted to a string.
     */
    public View findProgressBarView()
    { return getRetainedView(ViewIds2.progressBarArea + ""); }
    /**
     * Restores the progress bar area after recreation. If hasView reports the id, that view is
     * detached from contentAreaWrap and re-added. Otherwise, a new progress bar in the theme color
     * is added inside the area, and the retained progress view, if any, is made visible. The area
     * view is returned in both cases.
     */
    public View createContentView() {

        //progressbarを復帰
        int progressBarViewId = ViewIds2.progressBarArea;
        ViewGroup contentAreaWrap = (ViewGroup) rootView.findViewById(ViewIds2.contentAreaWrap);

        View viewInRotate;
        if (hasView(progressBarViewId)) {
            viewInRotate = findView(contentAreaWrap, progressBarViewId);
            // Removing and re-adding moves the area to the last position among contentAreaWrap's
            // children.
            contentAreaWrap.removeView(contentAreaWrap.findViewById(progressBarViewId));
            contentAreaWrap.addView(viewInRotate);
        }else{
            viewInRotate = findView(contentAreaWrap, progressBarViewId);
            ((ViewGroup)viewInRotate).addView(ColorUtils.createProgressBar(activity,themeColor,65));
            View findProgress = findProgressBarView();
            if(findProgress!=null){
                findProgress.setVisibility(View.VISIBLE);
            }
        }
        return viewInRotate;
    }
    //progressBarを非表示
    public void hideProgressBar(){
        // GONE frees the layout space as well; nothing happens when no retained view exists.
        View view = findProgressBarView();
        if(view!=null)view.setVisibility(View.GONE);

    }

    public void notifyDismissed2() {
        // Calls clear() on the retained fragment that holds the orientation and dismissCalled
        // values written above.
        getRetainedFragment().clear();
    }



}//class
