/*
 * Builds a dialog from a base layout with header, content, message, button and progress areas,
 * filling the header, message and buttons from the arguments Bundle. The static setters write into
 * that Bundle, creating it if needed, so they must run before the view is created. onCreateView
 * calls the area builders in order, passes the areas to the hosting activity, removes areas
 * flagged hidden, and then styles the outer dialog area. The theme color read while building the
 * header also colors the message and buttons, which are built after it.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import net.dalterel.dialogunit.DialogButton;

public class AlertDialogFragment extends DialogUnitFragment {
	// タイトルエリアの色
	public int themeColor2 = Color.BLACK;
	// デフォルトの選択肢ボタンテキスト
	public static final String[] DEFAULT_BUTTONS = new String[]{"OK"};
	// デフォルトのボタン色
	public int buttonColor = Color.parseColor("#cccccc");
	// ボタンを押したときの輝度(0〜255)
	public int buttonHeight = 200;
	// タイトルエリアの輝度(0〜255)
	public int headerHeight = 200;
	// タイトルエリア左上の角丸設定
	public int cornerRadius = 2;

	/**
	 * タイトルをセットします.
	 * フラグメントのインスタンス化後にセットしてください.
	 */
	public static void setHeaderTitle(AlertDialogFragment dialog, String title) {
		// The Bundle is created on demand, so the setters can be called in any order; calling one
		// again overwrites its key.
		if (dialog.getArguments() == null) {
			dialog.setArguments(new Bundle());
		}
		dialog.getArguments().putString("headerTitle", title);
	}

	/**
	 * メッセージをセットします.
	 * フラグメントのインスタンス化後にセットしてください.
	 */
	public static void setMessage(AlertDialogFragment dialog, String message) {
		if (dialog.getArguments() == null) {
			dialog.setArguments(new Bundle());
		}
		dialog.getArguments().putString("messageText", message);
	}

	/**
	 * ボタンテキストをセットします.
	 * フラグメントのインスタンス化後にセットしてください.
	 */
	public static void setButtonTexts(AlertDialogFragment dialog, String[] buttonTexts) {
		if (dialog.getArguments() == null) {
			dialog.setArguments(new Bundle());
		}
		dialog.getArguments().putStringArray("buttonTexts", buttonTexts);
	}

	/**
	 * サンプルのヘッダービューを作成します.
	 * 必要に応じてオーバーライドしてください.
	 */
	@Nullable
	@Override
	public View createHeaderAreaView(LayoutInflater inflater, DialogAreas areas) {
		// Keeps the current themeColor2 when "themeColor" is absent. getArguments() must be
		// non-null here. The header is built first, so the message and button areas also use this
		// color.
		themeColor2 = getArguments().getInt("themeColor", themeColor2);
		ViewGroup header = (ViewGroup) inflater.inflate(ResourceIds3.dialogunit_default_header, null);
		// ヘッダーのカスタマイズ
		TextView tvHeader = (TextView) header.findViewById(ViewIds2.tvHeader);
		// A missing title gives an empty header text.
		tvHeader.setText(getArguments().getString("headerTitle", ""));
		tvHeader.setTextColor(Color.WHITE);
		ViewUtils.setTextSize(getActivity(), tvHeader, 12f);
		// headerHeight, 200 by default, is passed as the alpha of the second theme-color layer.
		Drawable backDrawable = ColorUtils.createTopRoundedBackground(getActivity(), cornerRadius, themeColor2, ColorUtils.withAlpha(themeColor2, headerHeight));
		// The first four radii are 10 and the last four are 0; the button area uses the mirror of
		// this array.
		ColorUtils.applyCornerRadii(getActivity(), (LayerDrawable) backDrawable, new float[]{10f, 10f, 10f, 10f, 0f, 0f, 0f, 0f});
		ViewUtils.setBackgroundDrawable(header, backDrawable);
		ViewUtils.setPaddingDp(getActivity(), header, 0, 0, 0, cornerRadius);
		areas.setTitle(tvHeader);
		return header;
	}

	/**
	 * サンプルのメッセージビューを作成します.
	 * 必要に応じてオーバーライドしてください.
	 */
	@Nullable
	@Override
	public View createMessageAreaView(LayoutInflater inflater, DialogAreas areas) {
		ViewGroup message = (ViewGroup) inflater.inflate(ResourceIds3.dialogunit_default_message, null);
		// メッセージのカスタマイズ
		TextView tvMessage = (TextView) message.findViewById(ViewIds2.tvMessage);
		tvMessage.setText(getArguments().getString("messageText", ""));
		tvMessage.setTextColor(themeColor2);
		ViewUtils.setTextSize(getActivity(), tvMessage, 12f);
		// Uses a fixed alpha of 50, much fainter than the header's 200.
		Drawable backDrawable = ColorUtils.createRoundedBackground(getActivity(), cornerRadius, themeColor2, ColorUtils.withAlpha(themeColor2, 50));
		ViewUtils.setBackgroundDrawable(message, backDrawable);
		ViewUtils.setPaddingDp(getActivity(), message, 0, cornerRadius * 2, 0, 0);
		areas.messageView = tvMessage;
		return message;
	}

	/**
	 * ダイアログのベースレイアウトを作成し、各エリアのビューを配置します.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(ResourceIds3.dialogunit_layout_base, container, false);
		Bundle arguments = getArguments();
		// Each visibility flag and themeColor keeps its current field value when its argument is
		// absent.
		headerAreaVisible = arguments.getBoolean("headerAreaVisibility", headerAreaVisible);
		messageAreaVisible = arguments.getBoolean("messageAreaVisibility", messageAreaVisible);
		buttonAreaVisible = arguments.getBoolean("buttonAreaVisibility", buttonAreaVisible);
		themeColor = arguments.getInt("themeColor", themeColor);
		areas = new DialogAreas(
				(ViewGroup) rootView.findViewById(ViewIds2.headerArea),
				(ViewGroup) rootView.findViewById(ViewIds2.contentArea),
				(ViewGroup) rootView.findViewById(ViewIds2.messageArea),
				(ViewGroup) rootView.findViewById(ViewIds2.buttonArea),
				(ViewGroup) rootView.findViewById(ViewIds2.progressBarArea));
		View headerView = createHeaderAreaView(inflater, areas);
		if (headerView != null) {
			areas.headerArea.addView(headerView);
		}
		View contentView = createContentAreaView(inflater, areas);
		if (contentView != null) {
			areas.contentArea.addView(contentView);
		}
		View messageAreaView = createMessageAreaView(inflater, areas);
		if (messageAreaView != null) {
			areas.messageArea.addView(messageAreaView);
		}
		View buttonAreaView = createButtonAreaView(inflater, areas);
		if (buttonAreaView != null) {
			areas.buttonArea.addView(buttonAreaView);
		}
		// The host is called after all areas are filled but before hidden areas are removed, so it
		// can reach every area. An activity that is not a DialogHost triggers a ClassCastException
		// carrying this class's own message.
		try {
			((DialogHost) getActivity()).onCreateDialog(this, areas, getTag());
		} catch (ClassCastException e) {
			throw new ClassCastException("activity \u304c DialogUnitFragmentCallback \u3092\u5b9f\u88c5\u3057\u3066\u3044\u307e\u305b\u3093.");
		}
		// 非表示指定のエリアを取り除く
		if (!headerAreaVisible) {
			ViewGroup headerArea = areas.headerArea;
			if (headerArea != null) {
				((ViewGroup) headerArea.getParent()).removeView(areas.headerArea);
			}
		}
		if (!messageAreaVisible) {
			ViewGroup messageArea = areas.messageArea;
			if (messageArea != null) {
				((ViewGroup) messageArea.getParent()).removeView(areas.messageArea);
			}
		}
		if (!buttonAreaVisible) {
			ViewGroup buttonArea = areas.buttonArea;
			if (buttonArea != null) {
				((ViewGroup) buttonArea.getParent()).removeView(areas.buttonArea);
			}
		}
		View root = rootView;
		if (root != null) {
			View dialogArea = root.findViewById(ViewIds2.dialogArea);
			// The outer area gets a rounded layer background in themeColor2 over white, and
			// cornerRadius padding on every side.
			ViewUtils.setBackgroundDrawable(dialogArea, ColorUtils.createRoundedLayerDrawable(getActivity(), 10f, cornerRadius, themeColor2, Color.WHITE));
			ViewUtils.setPaddingDp(getActivity(), dialogArea, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
		}
		return root;
	}

	/**
	 * サンプルのボタンビューを作成します.
	 * リストで渡された選択肢に従ったレイアウトを作成します.
	 * サンプルは選択肢を横並びに配置します.
	 * 必要に応じてオーバーライドしてください.
	 */
	@Nullable
	@Override
	public View createButtonAreaView(LayoutInflater inflater, DialogAreas areas) {
		ViewGroup buttonArea = (ViewGroup) inflater.inflate(ResourceIds3.dialogunit_default_button_area, null);
		// ボタンのカスタマイズ
		String[] buttons = getArguments().getStringArray("buttonTexts");
		// Without "buttonTexts", a single "OK" button is shown.
		if (buttons == null) {
			buttons = DEFAULT_BUTTONS;
		}
		// デフォルトレイアウトを適用
		for (String element : buttons) {
			LinearLayout button = (LinearLayout) inflater.inflate(ResourceIds3.dialogunit_default_button, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.weight = (float) 1.0; // 等分割
			button.setLayoutParams(params);
			DialogButton dialogButton = (DialogButton) button.findViewById(ViewIds2.button);
			// Each button uses the same text for both of its text slots.
			dialogButton.setTexts(element, element);
			// The middle color is white with buttonHeight (200 by default) as alpha, and
			// buttonColor is #cccccc unless changed.
			dialogButton.setColors(themeColor2, ColorUtils.withAlpha(Color.WHITE, buttonHeight), buttonColor);
			buttonArea.addView(button);
			// Buttons are appended in the same order as the texts, so index 0 is the first text's
			// button.
			areas.buttons.add((DialogButton) button.findViewById(ViewIds2.button));
		}
		Drawable backDrawable = ColorUtils.createRoundedBackground(getActivity(), cornerRadius, themeColor2, ColorUtils.withAlpha(themeColor2, headerHeight));
		// Mirror of the header's radii: 0 for the first four values and 10 for the last four.
		ColorUtils.applyCornerRadii(getActivity(), (LayerDrawable) backDrawable, new float[]{0f, 0f, 0f, 0f, 10f, 10f, 10f, 10f});
		ViewUtils.setBackgroundDrawable(buttonArea, backDrawable);
		ViewUtils.setPaddingDp(getActivity(), buttonArea, 0, cornerRadius * 2, 0, 0);
		return buttonArea;
	}

}
