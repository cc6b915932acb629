/*
 * Holds a cell's drawable, rectangle and highlight status. SetBounds must run before Draw for the
 * drawable to be placed.
 */
package elmelio.ui.games;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import elmelio.ui.CellActivationStyle;

/**
 * A board cell painted with backgroundDraw inside its bounds.
 */
public class BoardCellDraw {
	protected Drawable backgroundDraw = null;
	protected Rect bounds = null;
	protected CellActivationStyle status = CellActivationStyle.None;

	public void SetBounds(Rect bounds)
	{
		this.bounds = bounds;
		// A drawable assigned later keeps its own bounds until SetBounds runs again.
		if(backgroundDraw != null)
			backgroundDraw.setBounds(bounds);
	}

	public void setStatus(CellActivationStyle status)
	{
		this.status = status;
	}

	public void Draw(Canvas canvas)
	{
		if(backgroundDraw != null)
			backgroundDraw.draw(canvas);
	}
}
