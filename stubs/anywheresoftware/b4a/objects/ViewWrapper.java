// Stand-in for the B4A runtime's ViewWrapper: a view's properties, its place in a BALayout, and animations.
package anywheresoftware.b4a.objects;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

import java.util.function.Consumer;

public class ViewWrapper<T extends View> {
	public static int lastId;
	protected T object;

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	public Object getTag() {
		return object.getTag();
	}

	public void setVisible(boolean visible) {
		object.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setEnabled(boolean enabled) {
		object.setEnabled(enabled);
	}

	public boolean RequestFocus() {
		return object.requestFocus();
	}

	public Drawable getBackground() {
		return object.getBackground();
	}

	public void setBackground(Drawable background) {
		object.setBackground(background);
	}

	private ViewGroup.LayoutParams lp() {
		return object.getLayoutParams();
	}

	private BALayout.LayoutParams place() {
		return (BALayout.LayoutParams) lp();
	}

	public int getLeft() {
		return place().left;
	}

	public void setLeft(int left) {
		place().left = left;
		object.requestLayout();
	}

	public int getTop() {
		return place().top;
	}

	public void setTop(int top) {
		place().top = top;
		object.requestLayout();
	}

	public int getWidth() {
		return lp().width;
	}

	public void setWidth(int width) {
		lp().width = width;
		object.requestLayout();
	}

	public int getHeight() {
		return lp().height;
	}

	public void setHeight(int height) {
		lp().height = height;
		object.requestLayout();
	}

	public void SetColorAnimated(int duration, final int fromColor, final int toColor) {
		final ArgbEvaluator colors = new ArgbEvaluator();
		animate(duration, f -> object.setBackgroundColor((Integer) colors.evaluate(f, fromColor, toColor)));
	}

	public void SetLayoutAnimated(int duration, final int left, final int top, final int width, final int height) {
		final BALayout.LayoutParams lp = place();
		final int left0 = lp.left, top0 = lp.top, width0 = lp.width, height0 = lp.height;
		animate(duration, f -> {
			lp.left = Math.round(left0 + (left - left0) * f);
			lp.top = Math.round(top0 + (top - top0) * f);
			lp.width = Math.round(width0 + (width - width0) * f);
			lp.height = Math.round(height0 + (height - height0) * f);
			object.requestLayout();
		});
	}

	/** Runs step from 0 to 1 over the duration in milliseconds; at once with a duration of 0. */
	private static void animate(int duration, final Consumer<Float> step) {
		if (duration <= 0) {
			step.accept(1f);
			return;
		}
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
		animator.setDuration(duration);
		animator.addUpdateListener(a -> step.accept(a.getAnimatedFraction()));
		animator.start();
	}
}
