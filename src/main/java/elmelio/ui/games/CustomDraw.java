package elmelio.ui.games;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A figure image drawn by its owner view. The public setters are also animation targets
 * (ObjectAnimator properties "alpha", "leftInvalidate", "topInvalidate" and "top").
 */
public class CustomDraw {
	private final View owner;
	private final Drawable drawable;

	/**
	 * mutate() gives each figure its own alpha.
	 */
	public CustomDraw(View owner, int drawableResId)
	{
		this.owner = owner;
		this.drawable = owner.getResources().getDrawable(drawableResId).mutate();
	}

	/**
	 * Places the image in the size x size square at (left, top).
	 */
	public void arrange(int left, int top, int size)
	{
		drawable.setBounds(left, top, left + size, top + size);
	}

	/**
	 * 0 to 255; the owner is asked to redraw.
	 */
	public void setAlpha(int alpha)
	{
		drawable.setAlpha(alpha);
		owner.postInvalidate();
	}

	public Rect getBounds()
	{
		return drawable.getBounds();
	}

	public void draw(Canvas canvas)
	{
		drawable.draw(canvas);
	}

	/**
	 * Moves horizontally and redraws the owner.
	 */
	public void setLeftInvalidate(int left)
	{
		Rect bounds = drawable.getBounds();
		drawable.setBounds(left, bounds.top, left + bounds.width(), bounds.bottom);
		owner.invalidate();
	}

	/**
	 * Moves vertically and redraws the owner.
	 */
	public void setTopInvalidate(int top)
	{
		setTop(top);
		owner.invalidate();
	}

	/**
	 * Moves vertically without redrawing.
	 */
	public void setTop(int top)
	{
		Rect bounds = drawable.getBounds();
		drawable.setBounds(bounds.left, top, bounds.right, top + bounds.height());
	}
}
