/*
 * Shows a square board View that lays out a grid of cell drawables and figure drawables and paints
 * background, cells, edge labels and figures in that order. Subclasses supply each cell through
 * getCellDraw and set backroundDraw; init must run before the first layout, because arrangeCells
 * and drawCells use every cell without a null check. Figures live in a grid indexed
 * [cellY][cellX], and topFigure is painted last so the newest placed or moved piece stays above
 * the rest. Placement, moves and removals run nineoldandroids animators posted through
 * AnimationThread, and onSizeChanged recomputes every size from the view's width and lays
 * everything out again.
 */
package elmelio.ui.games;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import elmelio.games.board.BoardPosition;
import elmelio.ui.AnimationThread;
import elmelio.ui.AppSettings;
import elmelio.ui.CellActivationStyle;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import elmelio.utility.GeneralListener;

public class GeneralBoardView extends View implements View.OnTouchListener {
	/**
	 * When true, onTouch returns false before any hit testing, so no cell is reported and the
	 * event is not consumed.
	 */
	public boolean IsReadOnly = false; 
	
	protected Drawable backroundDraw = null;
	protected Drawable cellsBackroundDraw = null;

	/**
	 * Built while fields are still initializing, before BoardSize and showFrame below get their
	 * values, so its text size comes from a zero board; onSizeChanged and ShowFrame set a size
	 * based on the real width.
	 */
	protected Paint positionsPaint = getPositionsPaint();
	protected Context _context = null;

	public BoardCellSelectedListener OnCellSelected = null;

	protected int BoardSize = 480;
	/**
	 * Indexed [row][column], that is [cellY][cellX]; a null slot means an empty cell.
	 */
	private CustomDraw[][] figures = null;
	/**
	 * Painted after every other figure in drawFigures; it is set by PlaceFigure and MoveFigure and
	 * cleared by removals.
	 */
	private CustomDraw topFigure = null;
	private BoardCellDraw[][] cells = null;
	protected boolean isFlippedVertically = false;
	protected boolean showFrame = true;
	BoardAccessabilityController accessabilityController = null;

	/**
	 * Maps each highlighted cell drawable to its position, so DeactivateAllCells can reset exactly
	 * those cells.
	 */
	protected Dictionary<BoardCellDraw, BoardPosition> activatedCells = new Hashtable<BoardCellDraw, BoardPosition>();

	volatile int lastHoverHash = 0;

	public GeneralBoardView(Context context) {
		super(context);
		_context = context;
	}

	public GeneralBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
	}

	public GeneralBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_context = context;
	}

	protected int getCellCount() {
		return 8;
	}

	protected int getFigureMarginSize() {
		return getCellSize() / 10;
	}

	protected int getFigureSize() {
		return getCellSize() - getFigureMarginSize() * 2;
	}

	protected int getCellsMarginSize() {
		// Without a frame the width minus 4 is rounded down to a multiple of 8, and the margin
		// splits the remainder: 480 gives 472 and a margin of 4. With a frame, 480 gives cells of
		// 53 and a margin of (480 - 424) / 2 = 28.
		return !showFrame ? (BoardSize - (BoardSize - 4) / 8 * 8) / 2
				: (BoardSize - getCellSize() * getCellCount()) / 2;
	}

	protected int getCellSize() {
		// With a frame one cell's width is left over for the two margins together: 480 / 9 = 53.
		return !showFrame ? (BoardSize - 4) / 8 * 8 / getCellCount()
				: BoardSize / (getCellCount() + 1);
	}

	protected int getPositionsFontSize() {
		return getCellsMarginSize() / 2;
	}

	protected int CalcFigureCoord(int cellPos) {
		// Left or top pixel of the figure inside a cell; with a 480 frame board, cell 2 gives 53 *
		// 2 + 28 + 5 = 139.
		return getCellSize() * cellPos + getCellsMarginSize()
				+ getFigureMarginSize();
	}

	protected CustomDraw[][] getFigures() {
		if (figures == null) {
			figures = new CustomDraw[getCellCount()][getCellCount()];
		}
		return figures;
	}

	protected BoardCellDraw[][] getCells() {
		if (cells == null) {
			cells = new BoardCellDraw[getCellCount()][getCellCount()];
		}
		return cells;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void flipVertically(boolean flip) {
		// The whole view is rotated; below API 11 nothing happens and isFlippedVertically keeps
		// its old value. Labels and figures are rotated back one by one when drawn, so they stay
		// upright.
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				if (flip)
					setRotation(180);
				else
					setRotation(0);
				isFlippedVertically = flip;
			}
		} catch (Exception e) {

		}
	}

	public void ShowFrame(boolean show) {
		// Every size depends on showFrame, so cells, figures and the label font are all recomputed
		// before the redraw.
		showFrame = show;
		arrangeCells();
		arrangeFigures();
		positionsPaint.setTextSize(getPositionsFontSize());

		invalidate();
	}

	public boolean isAccessibilityEnabled() {
		return AppSettings.getMainInstance().isAccessibilityEnabled();
	}

	public void initAccessability(Activity activity) {
		accessabilityController = new BoardAccessabilityController(activity,
				this);
	}

	protected void init(Context context) {
		setFocusable(true);
		setOnTouchListener(this);

		createCells(context);
		arrangeCells();
	}

	protected BoardCellDraw getCellDraw(Context context, int v, int h) {
		return null;
	}

	/**
	 * Fills the grid with whatever getCellDraw returns; the base getCellDraw returns null, so a
	 * subclass must override it before arrangeCells can run.
	 */
	protected void createCells(Context context) {
		for (int h = 0; h < getCellCount(); h++)
			for (int v = 0; v < getCellCount(); v++) {
				BoardCellDraw cellRect = getCellDraw(context, v, h);
				getCells()[v][h] = cellRect;
			}
	}

	protected void arrangeCells() {
		if (cellsBackroundDraw != null) {
			int from = getCellsMarginSize();
			// Bounds are inclusive, so one pixel is taken off the far edge; the same rule applies
			// to each cell below.
			int to = getCellsMarginSize() + getCellCount() * getCellSize() - 1;
			cellsBackroundDraw.setBounds(from, from, to, to);
		}

		for (int h = 0; h < getCellCount(); h++)
			for (int v = 0; v < getCellCount(); v++) {
				BoardCellDraw cellRect = getCells()[v][h];
				// Cell [v][h] sits at column h and row v; with a 480 frame board, cell [1][2]
				// spans 134..186 horizontally and 81..133 vertically.
				Rect bounds = new Rect(getCellsMarginSize() + getCellSize()
						* h, getCellsMarginSize() + getCellSize() * v,
						getCellsMarginSize() + getCellSize() * h
								+ getCellSize() - 1, getCellsMarginSize()
								+ getCellSize() * v + getCellSize() - 1);
				cellRect.SetBounds(bounds);
			}
	}

	public void ActivateCell(BoardPosition boardPos,
			CellActivationStyle activationStyle) {
		BoardCellDraw draw = getCells()[boardPos.VerPos][boardPos.HorPos];

		// The cell is always recorded, and a repeated call replaces the entry for the same
		// drawable.
		activatedCells.put(draw, boardPos);

		// Only cells whose coordinates add up to an odd number show the style; the rest stay
		// recorded but unchanged.
		if ((boardPos.VerPos + boardPos.HorPos) % 2 == 1)
			draw.setStatus(activationStyle);
	}

	public void DeactivateCell(BoardPosition boardPos) {
		BoardCellDraw rect = getCells()[boardPos.VerPos][boardPos.HorPos];

		if (activatedCells.get(rect) != null)
			activatedCells.remove(rect);

		// The status is reset even when the cell was never recorded.
		rect.setStatus(CellActivationStyle.None);
	}

	public void DeactivateAllCells() {
		Enumeration<BoardCellDraw> keys = activatedCells.keys();

		while (keys.hasMoreElements()) {
			BoardCellDraw rect = keys.nextElement();
			rect.setStatus(CellActivationStyle.None);
			if (activatedCells.get(rect) != null)
				activatedCells.remove(rect);
		}
	}

	protected void arrangeFigures() {
		for (int h = 0; h < getCellCount(); h++)
			for (int v = 0; v < getCellCount(); v++) {
				CustomDraw image = getFigures()[v][h];
				if (image != null)
					image.arrange(CalcFigureCoord(h), CalcFigureCoord(v),
							getFigureSize());
			}
	}

	protected Paint getPositionsPaint() {
		Paint p = new Paint();
		p.setColor(Color.BLACK);
		p.setTextSize(getPositionsFontSize());
		p.setAntiAlias(true);
		p.setFakeBoldText(true);
		p.setStyle(Style.FILL);
		p.setTextAlign(Paint.Align.LEFT);
		return p;
	}

	public ObjectAnimator PlaceCustomDraw(CustomDraw image, int cellX,
			int cellY, boolean useAnimation, long animationStartDelay)
			throws Exception {
		// Only positions from 0 to getCellCount() - 1 are accepted on both axes.
		if (cellX < 0 || cellX >= getCellCount() || cellY < 0
				|| cellY >= getCellCount())
			throw new Exception("Invalid positions.");

		// Positions the drawable but does not store it in the figure grid; PlaceFigure does that.
		image.arrange(CalcFigureCoord(cellX), CalcFigureCoord(cellY),
				getFigureSize());

		ObjectAnimator animator = null;

		if (useAnimation) {
			// Starts transparent so the 250 ms fade to 255 is what makes it visible; the returned
			// animator is null when no animation is requested.
			image.setAlpha(0);
			animator = CreateAppearAnimStoryboard(image);
			animator.setStartDelay(animationStartDelay);
			post(new AnimationThread(animator));
		}

		return animator;
	}

	public void PlaceFigure(CustomDraw image, int cellX, int cellY,
			boolean useAnimation) throws Exception {
		PlaceCustomDraw(image, cellX, cellY, useAnimation, 0);
		// Any figure already in the destination slot is dropped from the grid without an
		// animation.
		getFigures()[cellY][cellX] = image;
		topFigure = image;
	}

	public CustomDraw GetFigure(int cellX, int cellY) throws Exception {
		if (cellX < 0 || cellX >= getCellCount() || cellY < 0
				|| cellY >= getCellCount())
			throw new Exception("Invalid positions.");

		return getFigures()[cellY][cellX];
	}

	public void MoveFigure(int fromCellX, int fromCellY, int toCellX,
			int toCellY) {
		MoveFigure(fromCellX, fromCellY, toCellX, toCellY, null);
	}

	public void MoveFigure(int fromCellX, int fromCellY, int toCellX,
			int toCellY, final GeneralListener onComplete) {
		// No range check here, so out-of-grid cells throw ArrayIndexOutOfBoundsException.
		final CustomDraw figure = getFigures()[fromCellY][fromCellX];

		if (figure != null) {
			int toXCoord = CalcFigureCoord(toCellX);
			int toYCoord = CalcFigureCoord(toCellY);

			// The grid is updated at once, before the 350 ms animation runs, so HasFigure and
			// GetFigure already report the destination while the piece is still moving; a figure
			// already there is overwritten.
			getFigures()[toCellY][toCellX] = figure;
			getFigures()[fromCellY][fromCellX] = null;
			topFigure = figure;

			AnimatorSet storyBoard = CreateMovementAnimStoryboard(figure,
					toXCoord, toYCoord, 350);
			if (onComplete != null)
				storyBoard.addListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {
					}

					@Override
					public void onAnimationRepeat(Animator animation) {
					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// Runs only when the animation ends normally, and passes the animator
						// listener as the event source.
						onComplete.OnEvent(this);
					}

					@Override
					public void onAnimationCancel(Animator animation) {
					}
				});

			post(new AnimationThread(storyBoard));
		}
	}

	public void ReplaceFigure(int fromCellX, int fromCellY, int toCellX,
			int toCellY) throws Exception {
		// Moves the figure at once with no animation and makes it the top figure.
		CustomDraw figure = getFigures()[fromCellY][fromCellX];

		if (figure != null) {
			getFigures()[fromCellY][fromCellX] = null;
			PlaceFigure(figure, toCellX, toCellY, false);
		}
	}

	public boolean HasFigure(int cellX, int cellY) {
		return getFigures()[cellY][cellX] != null;
	}

	public void RemoveFigure(final int cellX, final int cellY,
			boolean useAnimation) throws Exception {
		if (cellX < 0 || cellX >= getCellCount() || cellY < 0
				|| cellY >= getCellCount())
			throw new Exception("Invalid positions.");

		CustomDraw draw = getFigures()[cellY][cellX];

		// When the slot is empty, draw is null and a null topFigure stays null.
		if (topFigure == draw)
			topFigure = null;

		if (draw != null) {
			if (!useAnimation) {
				// With animation the slot keeps the fading figure until the disappear listener
				// clears it, so it is still drawn while it fades.
				getFigures()[cellY][cellX] = null;
			} else {
				ObjectAnimator storyBoard = CreateDisappearAnimStoryboard(
						cellX, cellY);
				post(new AnimationThread(storyBoard));
			}
		}
	}

	private ObjectAnimator CreateDisappearAnimStoryboard(final int cellX,
			final int cellY) {
		final CustomDraw figure = getFigures()[cellY][cellX];

		ObjectAnimator anim = ObjectAnimator.ofInt(figure, "alpha", 255, 0);
		anim.setDuration(250);

		anim.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The slot is cleared only if it still holds this figure, so a figure placed there
				// during the fade is kept.
				if (getFigures()[cellY][cellX] == figure)
					getFigures()[cellY][cellX] = null;
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});

		return anim;
	}

	private ObjectAnimator CreateAppearAnimStoryboard(final CustomDraw figure) {
		ObjectAnimator anim = ObjectAnimator.ofInt(figure, "alpha", 0, 255);
		anim.setDuration(250);

		return anim;
	}

	private AnimatorSet CreateMovementAnimStoryboard(CustomDraw figure,
			int toLeft, int toTop, long duration) {
		// Uses the figure's current bounds as the starting point of each axis.
		Rect pos = figure.getBounds();

		Collection<Animator> items = new ArrayList<Animator>();

		// Only one animator per move uses an invalidating setter, so the view redraws once per
		// frame: horizontal movement takes leftInvalidate and vertical then uses plain top; a
		// purely vertical move uses topInvalidate.
		boolean invalidate = true;

		if (pos.left != toLeft) {
			ObjectAnimator horAnim = ObjectAnimator.ofInt(figure,
					"leftInvalidate", pos.left, toLeft);
			items.add(horAnim);
			invalidate = false;
		}

		if (pos.top != toTop) {
			ObjectAnimator verAnim = null;
			if (invalidate)
				verAnim = ObjectAnimator.ofInt(figure, "topInvalidate",
						pos.top, toTop);
			else
				verAnim = ObjectAnimator.ofInt(figure, "top", pos.top, toTop);
			items.add(verAnim);
		}

		AnimatorSet set = new AnimatorSet();

		// If both coordinates already match, the set has no animators.
		set.playTogether(items);

		set.setDuration(duration);

		return set;
	}

	public void RemoveAllFigures() {
		for (int h = 0; h < getCellCount(); h++)
			for (int v = 0; v < getCellCount(); v++)
				getFigures()[v][h] = null;

		topFigure = null;
	}

	public int GetCellPosByCanvasCoord(int coord) {
		// Integer division rounds toward zero, so a coordinate inside the margin still yields 0;
		// with a margin of 28 and cells of 53, x = 10 gives -18 / 53 = 0.
		return (coord - getCellsMarginSize()) / getCellSize();
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	@Override
	public boolean dispatchHoverEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_HOVER_ENTER:
			// Entering resets the controller's last hover hash, and the move case below then
			// records the pointer.
			if (accessabilityController != null) {
				accessabilityController.lastHoverHash = 0;
			}
			// fall through: entering also records the hover position
		case MotionEvent.ACTION_HOVER_MOVE:
			if (accessabilityController != null) {
				accessabilityController.x = (int) event.getX();
				accessabilityController.y = (int) event.getY();
				// Only marks the position as changed; the controller does the rest.
				accessabilityController.isChanged = true;
			}
		}

		return super.dispatchHoverEvent(event);
	}

	public String getAccessibilityCellHoverDescription(int xCellPos,
			int yCellPos) {
		return null;
	}

	public boolean onTouch(View v, MotionEvent event) {
		if (IsReadOnly == true)
			return false;
		
		int xCellPos;
		int yCellPos;

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Because margin taps round to cell 0, the check below tests the raw coordinates
			// against the margin and not the indexes.
			xCellPos = GetCellPosByCanvasCoord((int) event.getX());
			yCellPos = GetCellPosByCanvasCoord((int) event.getY());

			 // A lift on the frame margin, outside the cells, selects none.
			 if (OnCellSelected != null && event.getX() >= getCellsMarginSize() && event.getY() >= getCellsMarginSize()
					 && xCellPos < getCellCount() && yCellPos < getCellCount())
			 OnCellSelected.OnCellSelected(xCellPos, yCellPos);
			break;
		}

		// Redraws after every touch event, not just after a lift.
		invalidate();

		return true;
	}

	protected void drawCells(Canvas canvas) {
		if (cellsBackroundDraw != null)
			cellsBackroundDraw.draw(canvas);

		for (int y = 0; y < getCellCount(); y++)
			for (int x = 0; x < getCellCount(); x++)
				getCells()[y][x].Draw(canvas);
	}

	protected void drawPositions(Canvas canvas) {
		int dx = getPositionsFontSize() / 3;
		int dy = getPositionsFontSize() / 2;

		// 64 is the ASCII character just before 'A'; it is incremented before use, so the columns
		// are labelled A, B, C and so on.
		char ch = 64;

		String text;
		int left, topTop, topBotton;

		for (int i = 0; i < getCellCount(); i++) {
			ch++;
			text = Character.toString(ch);
			left = getCellSize() * i + getCellsMarginSize()
					- getFigureMarginSize() + getCellSize() / 2;
			topTop = (int) (getPositionsFontSize() * 1.5);
			// The bottom row of letters sits at the same offset inside the bottom margin as the
			// top row does inside the top margin.
			topBotton = BoardSize - getCellsMarginSize() + topTop;

			drawPosition(canvas, text, left, topTop, dx, dy);
			drawPosition(canvas, text, left, topBotton, dx, dy);
		}

		int leftLeft, leftRight, top;

		for (int i = 0; i < getCellCount(); i++) {
			// Rows count down, so with 8 cells the top row is labelled 8 and the bottom row 1.
			text = Integer.toString(getCellCount() - i);
			leftLeft = getCellsMarginSize() / 3;
			leftRight = BoardSize - getCellsMarginSize() + leftLeft;
			top = getCellSize() * i + getCellsMarginSize()
					+ (getCellSize() + getPositionsFontSize()) / 2;

			drawPosition(canvas, text, leftLeft, top, dx, dy);
			drawPosition(canvas, text, leftRight, top, dx, dy);
		}
	}

	protected void drawPosition(Canvas canvas, String text, int x, int y,
			int dx, int dy) {
		// Labels are drawn only when the frame is shown, because without it the margins are too
		// thin to hold them.
		if (showFrame) {
			if (isFlippedVertically) {
				canvas.save();
				// Rotates about a point shifted by dx and dy toward the middle of the glyph, so in
				// the rotated view each label turns in place and reads upright.
				canvas.rotate(180f, x + dx, y - dy);
				canvas.drawText(text, x, y, positionsPaint);
				canvas.restore();
			} else {

				canvas.drawText(text, x, y, positionsPaint);
			}
		}
	}

	protected void drawFigures(Canvas canvas) {
		for (int y = 0; y < getCellCount(); y++)
			for (int x = 0; x < getCellCount(); x++) {
				CustomDraw draw = getFigures()[y][x];
				// The top figure is skipped here and painted after the loop, so it overlaps its
				// neighbours.
				if (draw != null && draw != topFigure)
					drawFigure(canvas, draw);

			}

		if (topFigure != null)
			drawFigure(canvas, topFigure);
	}

	protected void drawFigure(Canvas canvas, CustomDraw draw) {
		if (isFlippedVertically) {
			Rect rect = draw.getBounds();
			canvas.save();
			// Rotating about the figure's centre undoes the view's 180-degree rotation for that
			// figure only.
			canvas.rotate(180f, rect.centerX(), rect.centerY());
			draw.draw(canvas);
			canvas.restore();
		} else {

			draw.draw(canvas);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// backroundDraw must be set by then, since it is drawn without a null check.
		backroundDraw.draw(canvas);

		drawCells(canvas);

		drawPositions(canvas);

		drawFigures(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		// The board is always square, sized from the width spec; the height spec is ignored.
		this.setMeasuredDimension(parentWidth, parentWidth);
	}

	protected void onOriginalSizeChanged(int xNew, int yNew, int xOld, int yOld) {
		// Calls View's handler directly and skips the relayout in onSizeChanged below.
		super.onSizeChanged(xNew, yNew, xOld, yOld);
	}

	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
		// Only the width is used, which matches the square size set in onMeasure.
		BoardSize = xNew;

		// Rebuilt because the label font size depends on the new margins.
		positionsPaint = getPositionsPaint();

		backroundDraw.setBounds(0, 0, BoardSize - 1, BoardSize - 1);

		arrangeCells();
		arrangeFigures();
		super.onSizeChanged(xNew, yNew, xOld, yOld);
	}

}
