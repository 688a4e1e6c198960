/*
 * Hosts an ad's native child views (video, web, text or button, solid color and image) in one
 * FrameLayout, each created from a message payload and keyed by that payload's "id". Each create
 * method reads position, size and style from the payload, adds the child invisible at top-left
 * margins, registers that view type's message handlers with AdSdk and records them in actions and
 * actionNames, then stores the child in its typed map and in views. The remove methods take the id
 * out of views and the typed map and detach the child only when both held it; otherwise they
 * report a failure to the dispatcher. Touches, exposure and size changes flow the other way, as
 * JSON messages posted with m_target set to targetId. The maps and lists have no initializer in
 * this class, so they must be assigned before any create or remove call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.FloatRange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class EventFilter extends FrameLayout {
    public VideoView videoView;
    /**
     * Video children by payload id; every id here is also put in views, and removeVideoView needs
     * it in both.
     */
    public HashMap<Integer, VideoAdView> videoViews;
    public HashMap<Integer, ButtonView> buttons;
    public HashMap<Integer, ModuleWebView> webViews;
    public HashMap<Integer, ColorAdView> colorViews;
    public HashMap<Integer, EditableTextView> textViews;
    public HashMap<Integer, EventOwner> imageViews;
    /**
     * Holds true for an id kept in textViews and false for one kept in buttons, so removeTextView
     * knows which map to search.
     */
    public HashMap<Integer, Boolean> editableFlags;
    /**
     * Every child of any type by payload id; each remove method needs the id both here and in the
     * matching typed map before it detaches the view.
     */
    public HashMap<Integer, View> views;
    public int containerWidth;
    public int containerHeight;
    /**
     * Sent as "id" in container messages and compared with the payload's "container_id" in
     * matchesContainer.
     */
    public int containerId;
    /**
     * Written as m_target into every message this container posts.
     */
    public int targetId;
    public boolean isClosed;
    public boolean isTouchActive;
    /**
     * Each create method appends its handlers here and their message names to actionNames in the
     * same order, so the two lists line up by index.
     */
    public ArrayList<ResultCallback> actions;
    public ArrayList<String> actionNames;
    /**
     * When true, touch-up events leave the controller's touchedAd unchanged.
     */
    public boolean isRoot;
    public boolean isVisible;
    public boolean isLoaded;
    /**
     * Optional callback; notifyView does nothing while it is null.
     */
    public ViewListener viewListener;
    /**
     * exposure, volume, timestamp, sizeX and playheadMs change only through the static accessors
     * at the end of the class; onExposureChange sends its arguments without storing them here.
     */
    public float exposure = 0.0F;
    public double volume = 0.0;
    public long timestamp = 0L;
    public int sizeX = 0;
    public int playheadMs = 0;
    public Context context;
    /**
     * Included in every outgoing message and required to match in matchesContainer.
     */
    public String adSessionId;

    public EventFilter(final Context context, final String adSessionId) {
        super(context);
        this.context = context;
        this.adSessionId = adSessionId;
        // Black shows in any area that no child view covers.
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Builds an AdContainer.on_exposure_change message with this container's id, session id and
     * the given exposure and volume, then posts it. The FloatRange annotations only document the
     * expected ranges; the values are forwarded unchecked.
     */
    public final void onExposureChange(@FloatRange(from = 0.0, to = 100.0) float exposure, @FloatRange(from = 0.0, to = 1.0) double volume) {
        JSONObject reference = new JSONObject();

        AdSdk.putJsonInt(reference, "id", containerId);

        AdSdk.putJsonString(reference, "ad_session_id", adSessionId);

        AdSdk.putJsonDouble(reference, "exposure", exposure);

        AdSdk.putJsonDouble(reference, "volume", volume);

        int target = this.targetId;
        // If putting m_target fails, the error is logged and the message is still posted without a
        // target.
        try {
            reference.put("m_target", target);
        } catch (JSONException e) {
            StringBuilder builder = StringUtil.newBuilderWith("JSON Error in ADCMessage constructor: ").append(e.toString());
            LogLevel.log(LogLevel.ERROR, builder.toString());
        }
        if (reference == null) {
            reference = new JSONObject();
        }
        Messages.post(reference, "m_type", "AdContainer.on_exposure_change", reference);
    }

    /**
     * Succeeds only when the payload id is in both views and videoViews. It then releases a media
     * player that is still present, marks a pending update as cancelled, shuts down the view's
     * executor and only then detaches the view. Otherwise it reports a failure with the message
     * type and the id as text and returns false.
     */
    public boolean removeVideoView(AdMessage message) {
        int adInstance = message.payload.optInt("id");
        View button = views.remove(adInstance);
        VideoAdView view = videoViews.remove(adInstance);

        if (button != null && view != null) {
            // The release is skipped when the player is already gone, so an earlier release is not
            // repeated.
            if (view.mediaPlayer != null) view.releasePlayer();

            if (view.pendingUpdate != null) view.cancelled = true;

            view.executor.shutdown();

            removeView(view);
            return true;
        }

        AdSdk.getController().getDispatcher().reportFailure(message.type, "" + adInstance);
        return false;
    }

    /**
     * Passes the view on only when both the listener and the view are non-null; otherwise the call
     * does nothing.
     */
    public void notifyView(View view) {
        if (viewListener != null && view != null) {
            viewListener.handleView(view);
        }
    }

    /**
     * Takes one of two paths. With "is_module" set, it reuses the controller's existing web view
     * for "module_id", attaches it to this container and refreshes it; without it, it constructs a
     * new one under the registry's current module id. Either way the result is stored under the
     * payload id and a reply carries its module ids. It returns null, with no reply and nothing
     * stored, when the module is unknown or construction fails.
     */
    public ModuleWebView createWebView(AdMessage message) {
        JSONObject json = message.payload;
        ModuleWebView NewWebViewOwner;

        int ads = json.optInt("id");
        boolean isModule = json.optBoolean("is_module");

        Delegate controller = AdSdk.getController();

        if (isModule) {
            NewWebViewOwner = controller.moduleWebViews.get(json.optInt("module_id"));

            if (NewWebViewOwner == null) {
                LogLevel.log(LogLevel.ERROR, "Module WebView created with invalid id");
                return null;
            }

            // Rebinds the existing web view to this message, id and container, then refreshes it
            // so it reflects the new placement.
            NewWebViewOwner.attach(message, ads, -1, this);
            NewWebViewOwner.refresh();
        } else {
            try {
                NewWebViewOwner = new ModuleWebView(context, message, ads, controller.getModuleRegistry().getModuleId(), this);
            } catch (RuntimeException e) {
                String error = e.toString() + ": during WebView initialization.";
                LogLevel.log(LogLevel.ERROR, error + " Disabling AdColony.");
                AdColonyWrapper.disable();
                return null;
            }
        }

        webViews.put(ads, NewWebViewOwner);
        views.put(ads, NewWebViewOwner);

        JSONObject reference = new JSONObject();
        AdSdk.putJsonInt(reference, "module_id", NewWebViewOwner.moduleId);
        AdSdk.putJsonInt(reference, "mraid_module_id", NewWebViewOwner.mraidModuleId);

        // The reply gives the sender both module ids so it can address the web view and its MRAID
        // module later.
        message.reply(reference).send();

        return NewWebViewOwner;
    }

    /**
     * Succeeds only when the id is in both views and webViews; it then drops the view's module
     * from the registry before detaching it.
     */
    public boolean removeWebView(AdMessage message) {
        int adInstance = message.payload.optInt("id");
        Delegate controller = AdSdk.getController();
        View button = views.remove(adInstance);
        ModuleWebView view = webViews.remove(adInstance);

        if (view != null && button != null) {
            controller.getModuleRegistry().removeModule(view.moduleId);
            removeView(view);
            return true;
        }

        controller.getDispatcher().reportFailure(message.type, "" + adInstance);
        return false;
    }

    @SuppressLint("InlinedApi")
    public View createTextView(AdMessage message) {
        JSONObject json = message.payload;

        int adInstance = json.optInt("id");
        View textView;
        if (json.optBoolean("editable")) {
            EditableTextView EditableTextView = new EditableTextView(context, message, adInstance, this);

            // The view is added through its own container field, using the geometry read from its
            // stored payload below.
            EventFilter eventFilter = EditableTextView.container;
            JSONObject adObj = EditableTextView.message.payload;
            String adSessionId;
            adSessionId = adObj.optString("ad_session_id");
            EditableTextView.adSessionId = adSessionId;
            EditableTextView.x = adObj.optInt("x");
            EditableTextView.y = adObj.optInt("y");
            EditableTextView.width = adObj.optInt("width");
            EditableTextView.height = adObj.optInt("height");
            EditableTextView.fontFamily = adObj.optInt("font_family");
            EditableTextView.fontStyle = adObj.optInt("font_style");
            EditableTextView.fontSize = adObj.optInt("font_size");
            EditableTextView.backgroundColor = adObj.optString("background_color");
            EditableTextView.fontColor = adObj.optString("font_color");
            EditableTextView.text = adObj.optString("text");
            EditableTextView.alignX = adObj.optInt("align_x");
            EditableTextView.alignY = adObj.optInt("align_y");
            // Starts invisible; the view appears only when a set_visible handler changes it.
            EditableTextView.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(EditableTextView.width, EditableTextView.height);
            params.setMargins(EditableTextView.x, EditableTextView.y, 0, 0);
            // Gravity 0 is no gravity, which FrameLayout places at top-start, so x and y act as
            // pixel offsets from the container's top-left corner.
            params.gravity = 0;
            eventFilter.addView(EditableTextView, params);
            // font_family 0 to 3 pick the default, serif, sans-serif or monospace family; any
            // other value keeps the view's current typeface.
            switch (EditableTextView.fontFamily) {
                case 0:
                    EditableTextView.setTypeface(Typeface.DEFAULT);
                    break;
                case 1:
                    EditableTextView.setTypeface(Typeface.SERIF);
                    break;
                case 2:
                    EditableTextView.setTypeface(Typeface.SANS_SERIF);
                    break;
                case 3:
                    EditableTextView.setTypeface(Typeface.MONOSPACE);
                    break;
            }
            // The style is applied after the family and on top of getTypeface(), so it does not
            // replace the chosen family; values outside 0 to 3 leave the style unchanged.
            switch (EditableTextView.fontStyle) {
                case 0:
                    EditableTextView.setTypeface(EditableTextView.getTypeface(), Typeface.NORMAL);
                    break;
                case 1:
                    EditableTextView.setTypeface(EditableTextView.getTypeface(), Typeface.BOLD);
                    break;
                case 2:
                    EditableTextView.setTypeface(EditableTextView.getTypeface(), Typeface.ITALIC);
                    break;
                case 3:
                    EditableTextView.setTypeface(EditableTextView.getTypeface(), Typeface.BOLD_ITALIC);
                    break;
            }
            EditableTextView.setText(EditableTextView.text);
            // The single-argument setTextSize treats font_size as scaled pixels (sp), so the text
            // follows the user's font-size setting.
            EditableTextView.setTextSize(EditableTextView.fontSize);
            int x;
            x = EditableTextView.toGravity(true, EditableTextView.alignX);
            int y;
            y = EditableTextView.toGravity(false, EditableTextView.alignY);
            // Horizontal and vertical gravity come from align_x and align_y separately and are
            // OR-ed, giving a combination such as left and bottom.
            EditableTextView.setGravity(x | y);
            // optString returns an empty string for a missing key, so an absent color keeps the
            // widget's default instead of being parsed.
            if (!EditableTextView.backgroundColor.equals("")) {
                EditableTextView.setBackgroundColor(DeviceUtil2.parseColor(EditableTextView.backgroundColor));
            }
            if (!EditableTextView.fontColor.equals("")) {
                EditableTextView.setTextColor(DeviceUtil2.parseColor(EditableTextView.fontColor));
            }
            // Each handler is registered under its message name and kept by the container
            ArrayList<ResultCallback> eventListeners = EditableTextView.container.actions;
            ConditionalListener2 setVisible = new ConditionalListener2(EditableTextView);
            AdSdk.registerHandler("TextView.set_visible", setVisible);
            eventListeners.add(setVisible);
            DeleteEventHandler setBounds = new DeleteEventHandler(EditableTextView);
            AdSdk.registerHandler("TextView.set_bounds", setBounds);
            eventListeners.add(setBounds);
            ValidatedResultListener setFontColor = new ValidatedResultListener(EditableTextView);
            AdSdk.registerHandler("TextView.set_font_color", setFontColor);
            eventListeners.add(setFontColor);
            FilteredListener2 setBackgroundColor = new FilteredListener2(EditableTextView);
            AdSdk.registerHandler("TextView.set_background_color", setBackgroundColor);
            eventListeners.add(setBackgroundColor);
            FilteredListener2 setTypeface = new FilteredListener2(EditableTextView);
            AdSdk.registerHandler("TextView.set_typeface", setTypeface);
            eventListeners.add(setTypeface);
            FilteredListener2 setFontSize = new FilteredListener2(EditableTextView);
            AdSdk.registerHandler("TextView.set_font_size", setFontSize);
            eventListeners.add(setFontSize);
            FilteredListener2 setFontStyle = new FilteredListener2(EditableTextView);
            AdSdk.registerHandler("TextView.set_font_style", setFontStyle);
            eventListeners.add(setFontStyle);
            FilteredListener2 getText = new FilteredListener2(EditableTextView);
            AdSdk.registerHandler("TextView.get_text", getText);
            eventListeners.add(getText);
            FilteredListener2 setText = new FilteredListener2(EditableTextView);
            AdSdk.registerHandler("TextView.set_text", setText);
            eventListeners.add(setText);
            FilteredListener2 align = new FilteredListener2(EditableTextView);
            AdSdk.registerHandler("TextView.align", align);
            eventListeners.add(align);
            // Names are added in the same order as the handlers above, keeping actionNames aligned
            // with actions.
            ArrayList<String> NewWebViewOwner = EditableTextView.container.actionNames;
            NewWebViewOwner.add("TextView.set_visible");
            NewWebViewOwner.add("TextView.set_bounds");
            NewWebViewOwner.add("TextView.set_font_color");
            NewWebViewOwner.add("TextView.set_background_color");
            NewWebViewOwner.add("TextView.set_typeface");
            NewWebViewOwner.add("TextView.set_font_size");
            NewWebViewOwner.add("TextView.set_font_style");
            NewWebViewOwner.add("TextView.get_text");
            NewWebViewOwner.add("TextView.set_text");
            NewWebViewOwner.add("TextView.align");
            textViews.put(adInstance, EditableTextView);
            views.put(adInstance, EditableTextView);
            // True sends a later removeTextView to textViews rather than buttons.
            editableFlags.put(adInstance, true);
            textView = EditableTextView;
        } else if (json.optBoolean("button")) {
            ButtonView ButtonView = new ButtonView(context, android.R.style.Widget_DeviceDefault_Button, message, adInstance, this);
            ButtonView.setup();
            buttons.put(adInstance, ButtonView);
            views.put(adInstance, ButtonView);
            // False sends a later removeTextView to the buttons map.
            editableFlags.put(adInstance, false);
            textView = ButtonView;
        } else {
            ButtonView ButtonView = new ButtonView(context, message, adInstance, this);
            ButtonView.setup();
            buttons.put(adInstance, ButtonView);
            views.put(adInstance, ButtonView);
            editableFlags.put(adInstance, false);
            textView = ButtonView;
        }

        return textView;
    }

    /**
     * editableFlags decides which map is searched: true means textViews, while false or a missing
     * entry means buttons. For example, an id with no flag checks buttons; the call fails and
     * reports unless that map and views both held it.
     */
    public boolean removeTextView(AdMessage message) {
        int adInstance = message.payload.optInt("id");
        View button = views.remove(adInstance);
        TextView textView;

        if (Boolean.TRUE.equals(editableFlags.remove(adInstance))) {
            textView = textViews.remove(adInstance);
        } else {
            textView = buttons.remove(adInstance);
        }

        if (button != null && textView != null) {
            removeView(textView);
            return true;
        }

        AdSdk.getController().getDispatcher().reportFailure(message.type, "" + adInstance);
        return false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so child views get touches first; this container's onTouchEvent runs
        // only for touches that no child consumes.
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer-index bits. For example, a second finger down gives 0x0105;
        // masking leaves 0x05, ACTION_POINTER_DOWN, and the index is (0x0105 & 0xff00) >> 8 = 1.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        boolean areGesturesDetected = false;

        if (action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL ||
                action == MotionEvent.ACTION_MOVE ||
                action == MotionEvent.ACTION_POINTER_DOWN ||
                action == MotionEvent.ACTION_POINTER_UP) {
            areGesturesDetected = true;
        }

        if (!areGesturesDetected) {
            // Other actions, such as hover or outside events, are not consumed.
            return false;
        }

        Delegate str = AdSdk.getController();
        Delegate MessageDispatcher = str.getDispatcher();

        // These coordinates are for pointer index 0; the pointer-down and pointer-up cases replace
        // them with the coordinates of the finger that changed.
        int xCoordinate = (int) event.getX();
        int yCoordinate = (int) event.getY();

        JSONObject temp = new JSONObject();
        // view_id is -1 and the view coordinates repeat the container coordinates because the
        // touch is on the container itself, not on a child.
        AdSdk.putJsonInt(temp, "view_id", -1);
        AdSdk.putJsonString(temp, "ad_session_id", adSessionId);
        AdSdk.putJsonInt(temp, "container_x", xCoordinate);
        AdSdk.putJsonInt(temp, "container_y", yCoordinate);
        AdSdk.putJsonInt(temp, "view_x", xCoordinate);
        AdSdk.putJsonInt(temp, "view_y", yCoordinate);

        AdSdk.putJsonInt(temp, "id", containerId);

        String type;
        int pointerId;

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // This is a pointer index, which is what getX(int) and getY(int) take.
                pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                AdSdk.putJsonInt(temp, "container_x", (int) event.getX(pointerId));
                AdSdk.putJsonInt(temp, "container_y", (int) event.getY(pointerId));
                AdSdk.putJsonInt(temp, "view_x", (int) event.getX(pointerId));
                AdSdk.putJsonInt(temp, "view_y", (int) event.getY(pointerId));
                type = "AdContainer.on_touch_began";
                break;

            case MotionEvent.ACTION_DOWN:
                type = "AdContainer.on_touch_began";
                break;

            case MotionEvent.ACTION_POINTER_UP:
                pointerId = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                AdSdk.putJsonInt(temp, "container_x", (int) event.getX(pointerId));
                AdSdk.putJsonInt(temp, "container_y", (int) event.getY(pointerId));
                AdSdk.putJsonInt(temp, "view_x", (int) event.getX(pointerId));
                AdSdk.putJsonInt(temp, "view_y", (int) event.getY(pointerId));
                // Only pointer-up events also carry plain "x" and "y" fields.
                AdSdk.putJsonInt(temp, "x", (int) event.getX(pointerId));
                AdSdk.putJsonInt(temp, "y", (int) event.getY(pointerId));
                // A non-root container records the ad for its session as the touched ad; the
                // lookup gives null when the dispatcher has no ad for that session.
                if (!isRoot) {
                    str.touchedAd =
                            MessageDispatcher.sessionAds.get(adSessionId);
                }
                type = "AdContainer.on_touch_ended";
                break;

            case MotionEvent.ACTION_UP:
                if (!isRoot) {
                    str.touchedAd =
                            MessageDispatcher.sessionAds.get(adSessionId);
                }
                type = "AdContainer.on_touch_ended";
                break;

            case MotionEvent.ACTION_CANCEL:
                type = "AdContainer.on_touch_cancelled";
                break;

            case MotionEvent.ACTION_MOVE:
                type = "AdContainer.on_touch_moved";
                break;

            default:
                return false;
        }

        int target = this.targetId;
        try {
            temp.put("m_target", target);
        } catch (JSONException e) {
            StringBuilder builder = StringUtil.newBuilderWith("JSON Error in ADCMessage constructor: ").append(e.toString());
            LogLevel.log(LogLevel.ERROR, builder.toString());
        }
        if (temp == null) {
            temp = new JSONObject();
        }
        Messages.post(temp, "m_type", type, temp);

        return true;
    }

    /**
     * Reads position, size and color from the payload and adds an invisible block of that color at
     * the given top-left margins. It then registers the three ColorView handlers and stores the
     * view in colorViews and views under the payload id.
     */
    public ColorAdView createColorView(AdMessage message) {
        JSONObject obj = message.payload;

        int id = obj.optInt("id");
        ColorAdView NewWebViewOwner = new ColorAdView(context, message, id, this);
        EventFilter eventFilter = NewWebViewOwner.container;
        JSONObject json = NewWebViewOwner.message.payload;
        String str = json.optString("ad_session_id");

        NewWebViewOwner.adSessionId = str;
        int x = json.optInt("x");
        NewWebViewOwner.x = x;
        int y = json.optInt("y");
        NewWebViewOwner.y = y;
        int width = json.optInt("width");
        NewWebViewOwner.width = width;
        int height = json.optInt("height");
        NewWebViewOwner.height = height;
        String color = json.optString("color");
        NewWebViewOwner.color = color;
        NewWebViewOwner.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(NewWebViewOwner.width, NewWebViewOwner.height);
        params.setMargins(NewWebViewOwner.x, NewWebViewOwner.y, 0, 0);
        params.gravity = 0;
        eventFilter.addView(NewWebViewOwner, params);
        // The background color is set from the payload string after the view is added.
        NewWebViewOwner.setBackgroundColor(DeviceUtil2.parseColor(NewWebViewOwner.color));
        ArrayList<ResultCallback> actions = eventFilter.actions;
        ConditionalListener3 setBounds = new ConditionalListener3(NewWebViewOwner);
        AdSdk.registerHandler("ColorView.set_bounds", setBounds);
        actions.add(setBounds);
        ConditionalListener3 setVisible = new ConditionalListener3(NewWebViewOwner);
        AdSdk.registerHandler("ColorView.set_visible", setVisible);
        actions.add(setVisible);
        ConditionalListener3 setColor = new ConditionalListener3(NewWebViewOwner);
        AdSdk.registerHandler("ColorView.set_color", setColor);
        actions.add(setColor);
        ArrayList<String> NewEventOwnerActions = eventFilter.actionNames;
        NewEventOwnerActions.add("ColorView.set_bounds");
        NewEventOwnerActions.add("ColorView.set_visible");
        NewEventOwnerActions.add("ColorView.set_color");
        colorViews.put(id, NewWebViewOwner);
        views.put(id, NewWebViewOwner);
        return NewWebViewOwner;
    }

    /**
     * Detaches the color view only when the id was in both views and colorViews; otherwise it
     * reports a failure and returns false.
     */
    public boolean removeColorView(AdMessage message) {
        int adInstance = message.payload.optInt("id");
        View button = views.remove(adInstance);
        ColorAdView colorAdView = colorViews.remove(adInstance);

        if (button != null && colorAdView != null) {
            removeView(colorAdView);
            return true;
        }

        AdSdk.getController().getDispatcher().reportFailure(message.type, "" + adInstance);
        return false;
    }

    /**
     * Loads the image from the payload's file path, resizes it when "dpi" is set, and adds it
     * invisible at the margins. It then registers the three ImageView handlers and stores the view
     * under the payload id.
     */
    public EventOwner createImageView(AdMessage message) {
        int adInstance = message.payload.optInt("id");

        EventOwner NewWebViewOwner =
                new EventOwner(context, message, adInstance, this);

        EventOwner EventOwner = NewWebViewOwner;
        JSONObject json = EventOwner.message.payload;
        EventOwner.adSessionId = json.optString("ad_session_id");
        EventOwner.x = json.optInt("x");
        EventOwner.y = json.optInt("y");
        EventOwner.width = json.optInt("width");
        EventOwner.height = json.optInt("height");
        EventOwner.filepath = json.optString("filepath");
        EventOwner.dpi = json.optBoolean("dpi");
        EventOwner.invertY = json.optBoolean("invert_y");
        EventOwner.wrapContent = json.optBoolean("wrap_content");
        // The image is set before any sizing, so the drawable's intrinsic size is available to the
        // dpi calculation below.
        EventOwner.setImageURI(Uri.fromFile(new File(EventOwner.filepath)));

        if (EventOwner.dpi) {
            float scale = AdSdk.getController().getDeviceInfo().getScale();
            // Scale the drawable so its height matches the requested height in pixels
            float ratio = EventOwner.height * scale / EventOwner.getDrawable().getIntrinsicHeight();

            // Example: height 40, scale 2.0 and a drawable of 120 by 80 give a ratio of 40 * 2.0 /
            // 80 = 1.0, so height becomes 80 and width 120; x then moves left by 120, and y moves
            // 80 down with invertY or 80 up without it.
            EventOwner.height = (int) (EventOwner.getDrawable().getIntrinsicHeight() * ratio);
            EventOwner.width = (int) (EventOwner.getDrawable().getIntrinsicWidth() * ratio);
            EventOwner.x = EventOwner.x - EventOwner.width;
            EventOwner.y =
                    EventOwner.invertY ?
                            EventOwner.y + EventOwner.height :
                            EventOwner.y - EventOwner.height;
        }

        EventOwner.setVisibility(View.INVISIBLE);
        // With wrap_content the view takes the image's own size and ignores width and height, but
        // the x and y margins still apply.
        FrameLayout.LayoutParams params = EventOwner.wrapContent ?
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) :
                new FrameLayout.LayoutParams(EventOwner.width, EventOwner.height);

        params.setMargins(EventOwner.x, EventOwner.y, 0, 0);
        params.gravity = 0;

        EventOwner.container.addView(EventOwner, params);
        ArrayList<ResultCallback> actions = EventOwner.container.actions;
        ConditionalForwarder2 setVisible = new ConditionalForwarder2(EventOwner);
        AdSdk.registerHandler("ImageView.set_visible", setVisible);
        actions.add(setVisible);
        ConditionalForwarder2 setBounds = new ConditionalForwarder2(EventOwner);
        AdSdk.registerHandler("ImageView.set_bounds", setBounds);
        actions.add(setBounds);
        ConditionalForwarder2 setImage = new ConditionalForwarder2(EventOwner);
        AdSdk.registerHandler("ImageView.set_image", setImage);
        actions.add(setImage);
        ArrayList<String> NewEventOwnerActions = EventOwner.container.actionNames;
        NewEventOwnerActions.add("ImageView.set_visible");
        NewEventOwnerActions.add("ImageView.set_bounds");
        NewEventOwnerActions.add("ImageView.set_image");
        imageViews.put(adInstance, EventOwner);
        views.put(adInstance, EventOwner);

        return EventOwner;
    }

    /**
     * Detaches the image only when the id was in both views and imageViews; otherwise it reports a
     * failure and returns false.
     */
    public boolean removeImageView(AdMessage message) {
        int adInstance = message.payload.optInt("id");
        View button = views.remove(adInstance);
        EventOwner EventOwner = imageViews.remove(adInstance);
        if (button != null && EventOwner != null) {
            removeView(EventOwner);
            return true;
        }

        AdSdk.getController().getDispatcher().reportFailure(message.type, "" + adInstance);
        return false;
    }

    /**
     * Reads geometry, file path, timer and progress flags and video size from the payload. It adds
     * the view invisible, optionally adds a centered spinner, then creates a MediaPlayer and
     * starts asynchronous preparation. It registers the six VideoView handlers and stores the view
     * whatever the outcome of the media setup.
     */
    public VideoAdView createVideoView(AdMessage message) {
        int adInstance = message.payload.optInt("id");
        VideoAdView videoAd = new VideoAdView(context, message, adInstance, this);

        VideoAdView NewWebViewOwner = videoAd;
        JSONObject json = NewWebViewOwner.message.payload;
        NewWebViewOwner.adSessionId = json.optString("ad_session_id");
        NewWebViewOwner.x = json.optInt("x");
        NewWebViewOwner.y = json.optInt("y");
        NewWebViewOwner.width = json.optInt("width");
        NewWebViewOwner.height = json.optInt("height");
        NewWebViewOwner.enableTimer = json.optBoolean("enable_timer");
        NewWebViewOwner.enableProgress = json.optBoolean("enable_progress");
        NewWebViewOwner.filepath = json.optString("filepath");
        NewWebViewOwner.videoWidth = json.optInt("video_width");
        NewWebViewOwner.videoHeight = json.optInt("video_height");

        // The device scale is kept on the view; it also sizes the progress spinner below.
        NewWebViewOwner.scale = AdSdk.getController().getDeviceInfo().getScale();

        StringBuilder builder = StringUtil.newBuilderWith("Original video dimensions = ")
                .append(NewWebViewOwner.videoWidth).append("x").append(NewWebViewOwner.videoHeight);
        LogLevel.log(LogLevel.DEBUG, builder.toString());

        videoAd.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(videoAd.width, videoAd.height);
        params.setMargins(videoAd.x, videoAd.y, 0, 0);
        params.gravity = 0;
        videoAd.container.addView(videoAd, params);

        if (NewWebViewOwner.enableProgress) {
            // The spinner needs an activity context and is skipped when none is available.
            // Example: scale 2.0 gives a 200 by 200 pixel spinner, centered in the container by
            // Gravity.CENTER rather than placed by margins.
            Context context = AdSdk.getActivityContext();
            if (context != null) {
                NewWebViewOwner.progressBar = new ProgressBar(context);
                int widthSrc;

                widthSrc = (int) (NewWebViewOwner.scale * 100.0F);
                videoAd.container.addView(NewWebViewOwner.progressBar, new FrameLayout.LayoutParams(widthSrc, widthSrc, Gravity.CENTER));
            }
        }

        VideoAdView VideoMediaProven = NewWebViewOwner;
        VideoMediaProven.mediaPlayer = new MediaPlayer();
        // prepared is reset to false before preparation, because prepareAsync below returns before
        // the player is ready.
        VideoMediaProven.prepared = false;

        try {
            // A path starting with "http" (which also covers https) is passed to the player as a
            // streaming URL. Any other path is opened as a local file, its descriptor is handed to
            // the player, and the stream is kept in the view's inputStream field.
            if (VideoMediaProven.filepath.startsWith("http")) {
                VideoMediaProven.streaming = true;
                VideoMediaProven.mediaPlayer.setDataSource(VideoMediaProven.filepath);
            } else {
                VideoMediaProven.inputStream = new FileInputStream(VideoMediaProven.filepath);
                VideoMediaProven.mediaPlayer.setDataSource(VideoMediaProven.inputStream.getFD());
            }

            // The video view receives the player's error, prepared and completion callbacks.
            VideoMediaProven.mediaPlayer.setOnErrorListener(videoAd);
            VideoMediaProven.mediaPlayer.setOnPreparedListener(videoAd);
            videoAd.mediaPlayer.setOnCompletionListener(NewWebViewOwner);
            videoAd.mediaPlayer.prepareAsync();
        } catch (IOException e) {
            StringBuilder errorBuilder = StringUtil.newBuilderWith("Failed to create/prepare MediaPlayer: ").append(e.toString());
            LogLevel.log(LogLevel.ERROR, errorBuilder.toString());
            videoAd.onMediaError();
        }

        ArrayList<ResultCallback> actions = videoAd.container.actions;
        ActionDispatcher play = new ActionDispatcher(videoAd);
        AdSdk.registerHandler("VideoView.play", play);
        actions.add(play);
        ActionDispatcher setBounds = new ActionDispatcher(videoAd);
        AdSdk.registerHandler("VideoView.set_bounds", setBounds);
        actions.add(setBounds);
        ActionDispatcher setVisible = new ActionDispatcher(videoAd);
        AdSdk.registerHandler("VideoView.set_visible", setVisible);
        actions.add(setVisible);
        ActionDispatcher pause = new ActionDispatcher(videoAd);
        AdSdk.registerHandler("VideoView.pause", pause);
        actions.add(pause);
        ActionDispatcher seekToTime = new ActionDispatcher(videoAd);
        AdSdk.registerHandler("VideoView.seek_to_time", seekToTime);
        actions.add(seekToTime);
        ActionDispatcher setVolume = new ActionDispatcher(videoAd);
        AdSdk.registerHandler("VideoView.set_volume", setVolume);
        actions.add(setVolume);
        ArrayList<String> NewEventOwnerActions = videoAd.container.actionNames;
        NewEventOwnerActions.add("VideoView.play");
        NewEventOwnerActions.add("VideoView.set_bounds");
        NewEventOwnerActions.add("VideoView.set_visible");
        NewEventOwnerActions.add("VideoView.pause");
        NewEventOwnerActions.add("VideoView.seek_to_time");
        NewEventOwnerActions.add("VideoView.set_volume");
        videoViews.put(adInstance, videoAd);
        views.put(adInstance, videoAd);
        return videoAd;
    }

    /**
     * Both the container id and the session id must match. A missing "container_id" reads as 0 and
     * a missing "ad_session_id" as an empty string, so those payloads match only a container with
     * those values.
     */
    public boolean matchesContainer(AdMessage message) {
        JSONObject json = message.payload;
        return json.optInt("container_id") == containerId
                && json.optString("ad_session_id").equals(adSessionId);
    }

    /**
     * Carries out a create or destroy message for one of the container's child views by its type;
     * a created view is passed to the view listener.
     */
    public void handle(AdMessage message) {
        switch (message.type) {
            case "VideoView.create": notifyView(createVideoView(message)); break;
            case "VideoView.destroy": removeVideoView(message); break;
            case "WebView.create": notifyView(createWebView(message)); break;
            case "WebView.destroy": removeWebView(message); break;
            case "TextView.create": notifyView(createTextView(message)); break;
            case "TextView.destroy": removeTextView(message); break;
            case "ColorView.create": notifyView(createColorView(message)); break;
            case "ColorView.destroy": removeColorView(message); break;
            case "ImageView.create": notifyView(createImageView(message)); break;
            case "ImageView.destroy": removeImageView(message); break;
        }
    }

    /** Receives the messages that a ResultCallback3 accepts for this container; none by default. */
    public EventData.Sink sink;

    /** A message of this container in the form its sink receives: its type and data. */
    public EventData convert(AdMessage message) {
        return new EventData(message.type, message.payload);
    }

    /**
     * Posts MRAID.on_size_change for the given web view and does nothing when it is null. Width
     * and height are divided by the device scale to give density-independent units; for example,
     * 1080 pixels at scale 3.0 is sent as 360. x and y are sent as given, without scaling.
     */
    public final void sendSizeChange(int x, int y, ModuleWebView webView) {
        float scaledDensity = AdSdk.getController().getDeviceInfo().getScale();

        if (webView != null) {
            JSONObject data = new JSONObject();
            int ads = DeviceUtil2.toOrientationValue(DeviceUtil2.currentOrientation());
            AdSdk.putJsonInt(data, "app_orientation", ads);
            AdSdk.putJsonInt(data, "width", (int) (webView.width / scaledDensity));
            AdSdk.putJsonInt(data, "height", (int) (webView.height / scaledDensity));
            AdSdk.putJsonInt(data, "x", x);
            AdSdk.putJsonInt(data, "y", y);

            AdSdk.putJsonString(data, "ad_session_id", adSessionId);

            int target = this.targetId;
            try {
                data.put("m_target", target);
            } catch (JSONException e) {
                StringBuilder builder = StringUtil.newBuilderWith("JSON Error in ADCMessage constructor: ").append(e.toString());
                LogLevel.log(LogLevel.ERROR, builder.toString());
            }
            Messages.post(data, "m_type", "MRAID.on_size_change", data);
        }
    }

    /**
     * Static accessors take the instance as their first argument and only forward to it or read
     * and write one field; each setter returns the value it assigned.
     */
    public static void onSizeChangeStatic(EventFilter self, int width, int height, ModuleWebView webView) {
        self.sendSizeChange(width, height, webView);
    }

    public static int setSizeX(EventFilter self, int x) {
        return self.sizeX = x;
    }

    public static float setExposure(EventFilter self, float exp) {
        return self.exposure = exp;
    }

    public static double setVolume(EventFilter self, double vol) {
        return self.volume = vol;
    }

    public static long setTimestamp(EventFilter self, long time) {
        return self.timestamp = time;
    }

    public static float getExposure(EventFilter self) {
        return self.exposure;
    }

    public static double getVolume(EventFilter self) {
        return self.volume;
    }

    public static long getTimestamp(EventFilter self) {
        return self.timestamp;
    }

    public static int getSizeX(EventFilter self) {
        return self.sizeX;
    }

    /**
     * Forwards to onExposureChange without storing exp or vol in the exposure and volume fields.
     */
    public static void onExposureChangeStatic(EventFilter self, float exp, double vol) {
        self.onExposureChange(exp, vol);
    }

    public static String getAdSessionId(EventFilter self) {
        return self.adSessionId;
    }

    /**
     * Stores the playhead time as given; nothing in this class reads it except getPlayheadMs.
     */
    public static int setPlayheadMs(EventFilter self, int time) {
        return self.playheadMs = time;
    }

    public static int getPlayheadMs(EventFilter self) {
        return self.playheadMs;
    }
}
