// Stand-in for the B4A runtime's LayoutBuilder: loads a layout from the assets and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;

public class LayoutBuilder {
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	private static double scaleRate;
	/** The size of the panel that the layout is being loaded into. */
	private static int width, height;

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/** B4A's auto-scale: scale = 1 + rate * ((width + height) / (320 dip + 430 dip) - 1), on place, size and text. */
	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		double scale = 1 + scaleRate * ((width + height) / (750 * BALayout.deviceScale) - 1);
		for (ViewWrapperAndAnchor view : views.values()) {
			ViewWrapper<?> vw = view.vw;
			vw.setLeft((int) (vw.getLeft() * scale));
			vw.setTop((int) (vw.getTop() * scale));
			vw.setWidth((int) (vw.getWidth() * scale));
			vw.setHeight((int) (vw.getHeight() * scale));
			if (vw.getObject() instanceof TextView) {
				TextView text = (TextView) vw.getObject();
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (text.getTextSize() * scale));
			}
		}
	}

	/**
	 * Reads assets/<name in lower case>.json, a list of views, adds them to the parent, sets each into the
	 * module's field "_name", wires its events to the module's subs, then runs designerscripts.LS_<name>.
	 */
	public static void loadLayout(String layoutFile, BA ba, ViewGroup parent) throws Exception {
		// B4A loads a layout from the designer's .bal file in the assets, while this stub needs a
		// JSON list under the layout's name in lower case.
		String name = layoutFile.toLowerCase(BA.cul);
		JSONArray list = new JSONArray(Common.File.ReadString(Common.File.getDirAssets(), name + ".json"));
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject json = list.getJSONObject(i);
			String viewName = json.getString("name").toLowerCase(BA.cul);
			View view = create(ba.context, json);
			ViewWrapperAndAnchor container = views.get(json.optString("parent").toLowerCase(BA.cul));
			ViewGroup group = container == null ? parent : (ViewGroup) container.vw.getObject();
			group.addView(view, new BALayout.LayoutParams(dip(json, "left"), dip(json, "top"), dip(json, "width"), dip(json, "height")));
			ConcreteViewWrapper vw = new ConcreteViewWrapper();
			vw.setObject(view);
			views.put(viewName, new ViewWrapperAndAnchor(vw));
			bind(ba, viewName, view);
			wire(ba, json.optString("eventName", viewName).toLowerCase(BA.cul), view);
		}
		width = size(parent, true);
		height = size(parent, false);
		Class.forName(ba.packageName + ".designerscripts.LS_" + name)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, width, height, BALayout.deviceScale);
	}

	private static int dip(JSONObject json, String key) {
		return Math.round(json.optInt(key) * BALayout.deviceScale);
	}

	/** The size that the view's layout params give, or its parent's where it fills the parent. */
	private static int size(View view, boolean width) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int size = lp == null ? -1 : width ? lp.width : lp.height;
		return size >= 0 || !(view.getParent() instanceof View) ? size : size((View) view.getParent(), width);
	}

	private static View create(Context context, JSONObject json) throws JSONException, IOException {
		String type = json.getString("type");
		View view;
		if (type.equals("Panel"))
			view = new BALayout(context);
		else if (type.equals("Button"))
			view = new Button(context);
		else if (type.equals("Label")) {
			view = new TextView(context);
			((TextView) view).setGravity(Gravity.CENTER);
		} else if (type.equals("EditText")) {
			view = new EditText(context);
			((EditText) view).setInputType(json.optInt("inputType", InputType.TYPE_CLASS_TEXT));
			((EditText) view).setHint(json.optString("hint"));
		} else if (type.equals("ImageView")) {
			view = new ImageView(context);
			((ImageView) view).setScaleType(ImageView.ScaleType.FIT_XY);
		} else if (type.equals("ScrollView")) {
			view = new ScrollView(context);
			((ScrollView) view).addView(new BALayout(context), new FrameLayout.LayoutParams(-1, dip(json, "height")));
		} else
			throw new IllegalArgumentException("Unknown view type: " + type);
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			text.setText(json.optString("text"));
			text.setTextSize((float) json.optDouble("textSize", 14));
			if (json.has("textColor"))
				text.setTextColor(Color.parseColor(json.getString("textColor")));
		}
		if (json.has("image")) {
			try (InputStream in = Common.File.open(Common.File.getDirAssets(), json.getString("image"))) {
				((ImageView) view).setImageBitmap(BitmapFactory.decodeStream(in));
			}
		}
		if (json.has("color"))
			view.setBackgroundColor(Color.parseColor(json.getString("color")));
		if (json.has("tag"))
			view.setTag(json.getString("tag"));
		view.setVisibility(json.optBoolean("visible", true) ? View.VISIBLE : View.GONE);
		view.setId(++ViewWrapper.lastId);
		return view;
	}

	/** Sets a new wrapper of the view into the module's field named "_" + the view's name, where there is one. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void bind(BA ba, String viewName, View view) throws ReflectiveOperationException {
		Field field;
		try {
			field = ba.activity.getClass().getField("_" + viewName);
		} catch (NoSuchFieldException e) {
			return;
		}
		ViewWrapper wrapper = (ViewWrapper) field.getType().getDeclaredConstructor().newInstance();
		wrapper.setObject(view);
		field.set(ba.activity, wrapper);
	}

	/**
	 * Only Click, EnterPressed, FocusChanged and TextChanged are wired here, so a LongClick sub is
	 * never raised, while B4A views also raise LongClick.
	 */
	private static void wire(final BA ba, final String event, final View view) {
		if (ba.subExists(event + "_click"))
			view.setOnClickListener(v -> ba.raiseEvent(view, event + "_click"));
		if (!(view instanceof EditText))
			return;
		EditText text = (EditText) view;
		if (ba.subExists(event + "_enterpressed"))
			text.setOnEditorActionListener((v, action, key) -> {
				if (key == null || key.getAction() == KeyEvent.ACTION_DOWN)
					ba.raiseEvent(view, event + "_enterpressed");
				return true;
			});
		if (ba.subExists(event + "_focuschanged"))
			text.setOnFocusChangeListener((v, hasFocus) -> ba.raiseEvent(view, event + "_focuschanged", hasFocus));
		if (ba.subExists(event + "_textchanged"))
			text.addTextChangedListener(new TextWatcher() {
				private String old = "";

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					old = s.toString();
				}

				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					ba.raiseEvent(view, event + "_textchanged", old, s.toString());
				}
			});
	}
}
