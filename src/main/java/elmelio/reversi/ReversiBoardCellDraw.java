/*
 * Draws the background of one reversi board cell. It keeps one background per activation style,
 * and setStatus switches the current one so Draw paints the background that matches the cell's
 * state.
 */
package elmelio.reversi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import elmelio.ui.CellActivationStyle;
import elmelio.ui.games.BoardCellDraw;

public class ReversiBoardCellDraw extends BoardCellDraw {
	private Drawable inactiveBackgroundDraw=null;
	private Drawable possibleBackgroundDraw=null;
	private Drawable activeBackgroundDraw=null;
	

	public ReversiBoardCellDraw(Context context) {
		// The selected and possible styles load the same resource as separate mutated instances.
		// The plain cell background is also the starting current one.
		inactiveBackgroundDraw = backgroundDraw = context.getResources().getDrawable(R.drawable.cell).mutate();		
		activeBackgroundDraw = context.getResources().getDrawable(R.drawable.selected_cell).mutate();
		possibleBackgroundDraw = context.getResources().getDrawable(R.drawable.selected_cell).mutate();
		
		this.setStatus(CellActivationStyle.None);
	}
	
	@Override
	public void SetBounds(Rect bounds){
		// Bounds go to all three backgrounds, so switching style later needs no new bounds. The
		// bounds field is set only when no background exists.
		if(backgroundDraw!=null)
		{
			inactiveBackgroundDraw.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
			activeBackgroundDraw.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
			possibleBackgroundDraw.setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
		else
			this.bounds=bounds;
	}

	@Override
	public void setStatus(CellActivationStyle status) {
		this.status=status;
		// Any style other than these three leaves the current background unchanged.
		switch(status)
		{
		case Possible:
			this.backgroundDraw=possibleBackgroundDraw;
			break;
		case Selected:
			this.backgroundDraw=activeBackgroundDraw;
			break;
		case None:
			this.backgroundDraw=inactiveBackgroundDraw;
			break;
		}		
	}	
	
	@Override
	public void Draw(Canvas canvas)
	{
		if(backgroundDraw != null)
			backgroundDraw.draw(canvas);
	}	
}
