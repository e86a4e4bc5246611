/*
 * Builds a numeric keypad that appears in a PopupWindow under an EditText. A caller gets a fresh
 * object from getInstance, chains the setters, calls attachTo to bind the EditText and its
 * RelativeLayout, and then calls buildKeyboard, which reads editText, so attachTo must come first.
 * Every digit key shares one KeypadClickListener, the C key uses ClearClickListener, and the
 * delete key's touches go to RepeatDeleteTouchListener. deleteChar is also reached through
 * TextDeleteHandler's messages. The size getters read the popup's measured content, so they need
 * buildKeyboard to have run.
 */
package cn.bramelio.easypay.plugin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import cn.bramelio.easypay.plugin.res.ColorPalette;
import cn.bramelio.easypay.plugin.res.Dimens;
import cn.bramelio.easypay.plugin.utils.Drawables;
import cn.bramelio.easypay.plugin.utils.ImageAsset;
import cn.bramelio.easypay.plugin.utils.ImageCache;
import cn.bramelio.easypay.plugin.utils.Views;

public final class NumberKeyboard {
	Button key9;
	Activity activity;
	RelativeLayout parentLayout;
	/**
	 * Holds the most recently created keyboard; getInstance replaces it on every call instead of
	 * reusing it.
	 */
	private static NumberKeyboard instance = null;
	/**
	 * Source of view ids below API 17; the static block starts it at 1, and it wraps back to 1
	 * after 0xffffff.
	 */
	private static final AtomicInteger idCounter;
	/**
	 * Separator characters that deleteChar removes together with the digit after them; null until
	 * setFilterChars is called, and emptied by attachTo.
	 */
	private List filterChars;
	PopupWindow popupWindow;
	EditText editText;
	Button key4;
	Button key5;
	Button key6;
	Button key7;
	Button key8;

	private Context context;
	private String text = "";
	Button key1;
	Button key2;
	Button key3;
	/**
	 * Shared by every digit key and the C key: zero width with weight 1, so the three keys in a
	 * row split its width equally.
	 */
	LinearLayout.LayoutParams keyLayoutParams;
	public int mode;
	/**
	 * Chooses the EditText's input type in buildKeyboard and on each click of the EditText: the
	 * password variation when true, visible-password otherwise.
	 */
	boolean masked;
	/**
	 * When false, buildKeyboard shuffles digitMap and createKey labels keys through it; the
	 * constructor and setOrdered both set it to true.
	 */
	boolean ordered;
	int iconSize;
	boolean useXLabel;
	boolean useCancel;
	boolean isLocked;
	boolean useFullWidth;
	/**
	 * One listener instance serves every key that createKey builds.
	 */
	private KeypadClickListener touchHelper;
	InputCallback keyCallback;
	private View.OnClickListener clickListener;
	Handler handler;
	private View.OnClickListener clearClickListener;
	/**
	 * Permutation of 0-9 built by buildKeyboard when ordered is false; the index is the key's
	 * position digit and the value is the label shown on that key.
	 */
	int digitMap[];
	Button key0;

	private NumberKeyboard(Context context) {
		text = "";
		keyLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		mode = 0;
		masked = false;
		ordered = true;
		iconSize = 30;
		useXLabel = false;
		useCancel = false;
		isLocked = false;
		useFullWidth = false;
		touchHelper = new KeypadClickListener(this, (byte) 0);
		keyCallback = null;
		clickListener = new VisibilityClickListener(this);
		handler = new TextDeleteHandler(this);
		clearClickListener = new ClearClickListener(this);
		this.context = context;
	}

	/**
	 * States are matched in the order they are added and the first match wins, so an enabled key
	 * gets the pressed drawable from the first or second entry, a window-focused key gets the
	 * disabled drawable, and the empty set is the fallback normal.
	 */
	private static StateListDrawable createStateDrawable(Drawable normal,
			Drawable pressed, Drawable disabled) {
		StateListDrawable stateList = new StateListDrawable();
		stateList.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_enabled }, pressed);
		stateList.addState(new int[] { android.R.attr.state_enabled }, pressed);
		stateList.addState(new int[] { android.R.attr.state_window_focused },
				disabled);
		stateList.addState(new int[0], normal);
		return stateList;
	}

	/**
	 * Builds one key for a value from 0 to 9 or C, with a white fill, a whitesmoke border and a
	 * fresh view id. Only C uses createStateDrawable, and C shows X when useXLabel is set.
	 */
	private Button createKey(String value) {
		Button btn = new Button(context);
		btn.setLayoutParams(keyLayoutParams);
		btn.setOnClickListener(touchHelper);
		btn.setTextColor(ColorPalette.colorGrayBlack);
		btn.setTextSize(22F);
		GradientDrawable normal = Drawables.createRoundRect(1,
				ColorPalette.colorWhiteSmoke, Color.WHITE, 0.0F);
		GradientDrawable pressed = Drawables.createRoundRect(1,
				ColorPalette.colorWhiteSmoke, ColorPalette.colorWhiteSmoke,
				0.0F);
		if ("C".equals(value)) {
			Views.setBackgroundCompat(btn,
					createStateDrawable(normal, pressed, normal));
		} else {
			// digit keys only show the pressed look while actually pressed
			StateListDrawable stateList = new StateListDrawable();
			stateList.addState(new int[] { android.R.attr.state_pressed,
					android.R.attr.state_enabled }, pressed);
			stateList.addState(new int[] { android.R.attr.state_enabled },
					normal);
			stateList.addState(
					new int[] { android.R.attr.state_window_focused }, normal);
			stateList.addState(new int[0], normal);
			Views.setBackgroundCompat(btn, stateList);
		}
		if ("C".equals(value) && useXLabel) {
			btn.setText("X");
			btn.setId(generateViewId());
		} else {
			// Example: with ordered false and digitMap[1] == 7, createKey("1") gives a key labeled
			// 7; digitMap must already exist, and buildKeyboard fills it before creating any key.
			if (!ordered && !"C".equals(value))
				value = (new StringBuilder(String.valueOf(digitMap[Integer
						.parseInt(value)]))).toString();
			btn.setText(value);
			btn.setId(generateViewId());
		}
		return btn;
	}

	/**
	 * Returns a full-width, wrap-height LinearLayout: horizontal for a key row, vertical for the
	 * main column.
	 */
	private LinearLayout createRow(boolean horizontal) {
		LinearLayout row = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams rowLayoutParams = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if (horizontal)
			row.setOrientation(LinearLayout.HORIZONTAL);
		else
			row.setOrientation(LinearLayout.VERTICAL);
		row.setLayoutParams(rowLayoutParams);
		return row;
	}

	/**
	 * Each call builds a new keyboard with default settings; nothing set on an earlier instance
	 * carries over.
	 */
	public static NumberKeyboard getInstance(Context context) {
		instance = new NumberKeyboard(context);
		return instance;
	}

	// before API 17 ids are handed out from a local counter
	private static int generateViewId() {
		// On API 17 and up the platform generator is used. Otherwise the loop reads the counter,
		// computes the next value and returns the value it read only if compareAndSet succeeds,
		// retrying when another thread moved the counter in between. Example: reading 0xffffff
		// stores 1 and returns 0xffffff.
		for (;;){
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
				return View.generateViewId();
			int result = idCounter.get();
			int newValue = result + 1;
			if (newValue > 0xffffff)
				newValue = 1;
			if (idCounter.compareAndSet(result, newValue)){
				return result;
			}
		}
		
	}

	public final NumberKeyboard setOrdered() {
		ordered = true;
		return this;
	}

	public final NumberKeyboard setIconSize(int s) {
		iconSize = s;
		return this;
	}

	public final NumberKeyboard setActivity(Activity a) {
		activity = a;
		return this;
	}

	/**
	 * Binds the EditText and its parent: clicks reapply the input type, touches go to
	 * PopupTouchListener and focus changes go to InputFocusListener. Filter characters already set
	 * are cleared here, so setFilterChars must be called after this.
	 */
	public final NumberKeyboard attachTo(EditText edit,
			RelativeLayout parentLayout) {
		editText = edit;
		this.parentLayout = parentLayout;
		if (filterChars != null)
			filterChars.clear();
		editText.setOnClickListener(clickListener);
		edit.setOnTouchListener(new PopupTouchListener(this, edit, parentLayout));
		edit.setOnFocusChangeListener(new InputFocusListener(this, edit));
		return this;
	}

	/**
	 * Replaces any earlier filter list with the given characters; with no arguments the list is
	 * empty, not null.
	 */
	public final NumberKeyboard setFilterChars(Character... charlist) {
		filterChars = new ArrayList();
		Character ac[] = charlist;
		int i = ac.length;
		for (int j = 0; j < i; j++) {
			Character c = ac[j];
			filterChars.add(c);
		}

		return this;
	}

	public final NumberKeyboard enableXLabel() {
		useXLabel = true;
		return this;
	}

	public final NumberKeyboard enableCancel() {
		useCancel = true;
		return this;
	}

	public final NumberKeyboard enableFullWidth() {
		useFullWidth = true;
		return this;
	}

	/**
	 * Needs attachTo first, because the input type is set on editText at the end.
	 */
	public final void buildKeyboard() {
		if (!ordered) {
			int digits[] = new int[10];
			for (int i = 0; i < 10; i++) {
				digits[i] = i;
			}

			Random r = new Random();
			// Swapping every slot with a random one keeps digits a permutation of 0-9, so each digit
			// still appears on exactly one key.
			for (int j = 0; j < 10; j++) {
				int k = r.nextInt(10);
				int digit = digits[j];
				digits[j] = digits[k];
				digits[k] = digit;
			}

			digitMap = digits;
		}
		// The column holds, from top to bottom, a one-pixel divider, a footer whose pull image
		// dismisses the popup on click, and then the rows 1-3, 4-6, 7-9 and C-0-delete.
		LinearLayout mainLayout = createRow(false);
		View line = new View(context);
		android.widget.LinearLayout.LayoutParams lineLayoutParams = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		line.setBackgroundColor(ColorPalette.colorWhiteSmoke);
		lineLayoutParams.leftMargin = 2;
		lineLayoutParams.rightMargin = 2;
		line.setLayoutParams(lineLayoutParams);
		mainLayout.addView(line);
		RelativeLayout popupfooter = new RelativeLayout(context);
		android.widget.RelativeLayout.LayoutParams popupfooterLp = new android.widget.RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, Dimens.space33);
		popupfooter.setLayoutParams(popupfooterLp);
		popupfooter.setBackgroundColor(ColorPalette.colorWhiteSmoke);
		ImageView footerImg = new ImageView(context);
		android.widget.RelativeLayout.LayoutParams footerImgLp = new android.widget.RelativeLayout.LayoutParams(
				Dimens.space20, Dimens.space10);
		footerImgLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		footerImg.setLayoutParams(footerImgLp);
		footerImg.setImageDrawable(ImageCache.getInstance()
				.loadScaledDrawable(ImageAsset.PULL, Dimens.space15,
						Dimens.space6));
		popupfooter.addView(footerImg);
		popupfooter.setOnClickListener(new DismissClickListener(this));
		mainLayout.addView(popupfooter);
		LinearLayout row = createRow(true);
		key1 = createKey("1");
		key2 = createKey("2");
		key3 = createKey("3");
		row.addView(key1);
		row.addView(key2);
		row.addView(key3);
		LinearLayout row2 = createRow(true);
		key4 = createKey("4");
		key5 = createKey("5");
		key6 = createKey("6");
		row2.addView(key4);
		row2.addView(key5);
		row2.addView(key6);
		LinearLayout row3 = createRow(true);
		key7 = createKey("7");
		key8 = createKey("8");
		key9 = createKey("9");
		row3.addView(key7);
		row3.addView(key8);
		row3.addView(key9);
		LinearLayout row4 = createRow(true);
		Button key10 = createKey("C");
		// Replaces the shared key listener that createKey set, so C clears the text instead of
		// typing.
		key10.setOnClickListener(clearClickListener);
		key0 = createKey("0");
		ImageButton deletekey = new ImageButton(context);
		// Weight 1 like the other keys, but with match-parent height where the other keys use
		// wrap-content.
		android.widget.LinearLayout.LayoutParams deleteKeyLayoutParams = new android.widget.LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
		GradientDrawable normal = Drawables.createRoundRect(1,
				ColorPalette.colorWhiteSmoke, Color.WHITE, 0.0F);
		GradientDrawable pressed = Drawables.createRoundRect(1,
				ColorPalette.colorWhiteSmoke, ColorPalette.colorWhiteSmoke,
				0.0F);
		Views.setBackgroundCompat(deletekey,
				createStateDrawable(normal, pressed, normal));
		deletekey.setLayoutParams(deleteKeyLayoutParams);
		deletekey.setImageDrawable(ImageCache.getInstance()
				.loadScaledDrawable(ImageAsset.KEYBOARD_DELETE, 30,
						0x11));
		deletekey.setId(generateViewId());
		// Delete is driven by touch events instead of a click listener.
		deletekey.setOnTouchListener(new RepeatDeleteTouchListener(this,
				deletekey));
		row4.addView(key10);
		row4.addView(key0);
		row4.addView(deletekey);
		mainLayout.addView(row);
		mainLayout.addView(row2);
		mainLayout.addView(row3);
		mainLayout.addView(row4);
		// A MeasureSpec of 0 means UNSPECIFIED on both axes, so the content takes its natural
		// size; getKeyboardWidth and getKeyboardHeight read these measurements.
		mainLayout.measure(0, 0);
		popupWindow = new PopupWindow(mainLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// -1 is the color 0xFFFFFFFF, opaque white.
		popupWindow.setBackgroundDrawable(new ColorDrawable(-1));
		// Not focusable, so the EditText keeps focus while the popup shows.
		popupWindow.setFocusable(false);
		popupWindow.update();
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		mainLayout.setFocusableInTouchMode(true);
		// The password variation hides the characters; the other type carries only the
		// visible-password variation bits, with no class.
		if (masked)
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		else
			editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
	}

	/**
	 * Valid only after buildKeyboard; before that popupWindow is null.
	 */
	public final int getKeyboardWidth() {
		return popupWindow.getContentView().getMeasuredWidth();
	}

	public final int getKeyboardHeight() {
		return popupWindow.getContentView().getMeasuredHeight();
	}

	public final boolean isKeyboardShowing() {
		return popupWindow.isShowing();
	}

	/**
	 * Does nothing when buildKeyboard has not run yet.
	 */
	public final void hideKeyboard() {
		if (popupWindow != null)
			popupWindow.dismiss();
	}

	/**
	 * Removes the character before the cursor and leaves the cursor where the removal happened.
	 * Empty text stays empty, and text of one character is cleared whatever the cursor position.
	 * With longer text and the cursor at 0 nothing is removed, because before is empty.
	 */
	public final void deleteChar() {
		text = editText.getText().toString();
		int cursor = editText.getSelectionStart();
		if (text != null && !"".equals(text)) {
			if (text.length() > 1) {
				String before = text.substring(0, cursor);
				String after = text.substring(cursor);
				boolean dropFilterChar = false;
				// a filter char just before the last digit is removed together with it
				if (filterChars != null) {
					Character c;
					for (Iterator iterator = filterChars.iterator(); iterator
							.hasNext();) {
						c = (Character) iterator.next();
						// Requiring a length above 2 leaves a separator at index 0 unpaired.
						// Example: when before is " 5" its length is 2, so only "5" is removed.
						if (before.length() > 2
								&& before.charAt(before.length() - 2) == c.charValue()) {
							dropFilterChar = true;
							break;
						}
					}

				}
				// Example: "1234 5" with the cursor at the end and ' ' filtered. Here before.charAt(4)
				// is ' ', so " 5" is removed, leaving "1234".
				if (dropFilterChar) {
					if (before.length() >= 2)
						before = before.substring(0, before.length() - 2);
				} else if (before.length() > 0)
					before = before.substring(0, before.length() - 1);
				String newText = (new StringBuilder(String.valueOf(before))).append(after)
						.toString();
				editText.setText(newText);
				editText.setSelection(before.length());
			} else {
				text = "";
				editText.setText(text);
				editText.setSelection(text.length());
			}

		} else {
			text = "";
			editText.setText(text);
			editText.setSelection(text.length());
		}
	}

	static {
		// Because the counter starts at 1 and wraps to 1, every fallback id lies between 1 and
		// 0xffffff.
		NumberKeyboard.instance = null;
		idCounter = new AtomicInteger(1);
	}
}
