/*
 * Board view for reversi built on a general board view. It gives each cell a ReversiBoardCellDraw
 * and picks a black or white disc image for each figure. It places figures from board data, either
 * over the whole board with animation or one cell at a time without it. It also draws column
 * letters and row numbers around the board, and lays out cells and figures when the size changes.
 */
package elmelio.reversi;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.checkers.Checker;
import elmelio.games.checkers.CheckersBoardCell;
import elmelio.reversi.logic.ReversiBoardData;
import elmelio.ui.CellActivationStyle;
import elmelio.ui.games.BoardCellDraw;
import elmelio.ui.games.CustomDraw;
import elmelio.ui.games.GeneralBoardView;

public class ReversiBoardView extends GeneralBoardView{

	public ReversiBoardView(Context context) {
		super(context);
		init(context);                
        // Every constructor runs init and then loads the green canvas background; that
        // background's bounds are set in onSizeChanged.
        backroundDraw=context.getResources().getDrawable( R.drawable.green_canvas);
	}
	
	public ReversiBoardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
        backroundDraw=context.getResources().getDrawable( R.drawable.green_canvas);
	}
	
	public ReversiBoardView(Context context,AttributeSet attrs) {         
         super(context, attrs);
         init(context);
         backroundDraw=context.getResources().getDrawable( R.drawable.green_canvas);
	}
	
	@Override
	protected BoardCellDraw getCellDraw(Context context,int v,int h)
	{
		return new ReversiBoardCellDraw(context);
	}
	
	protected CustomDraw GetFigureDraw(Checker figure)
	{
		int figureID;
		// Only BLACK gets the black disc; any other color is drawn as white.
		if(figure.Color==FigureColor.BLACK)
			figureID=R.drawable.black_disc;        					
		else
			figureID=R.drawable.white_disc;
		
		return new CustomDraw(this, figureID);
	}
	
	@Override 
	public void ActivateCell(BoardPosition boardPos,CellActivationStyle activationStyle)
	{		
		// Cell arrays are indexed row first, as [VerPos][HorPos], while BoardPosition is built as
		// (horizontal, vertical).
		BoardCellDraw draw = this.getCells()[boardPos.VerPos][boardPos.HorPos];
		// The draw is recorded with its position in activatedCells, keyed by the draw.
		this.activatedCells.put(draw, boardPos);
		draw.setStatus(activationStyle);				
	}
	
	// Public interface
	public void BuildBoard(ReversiBoardData boardData) throws Exception { 
		
		CheckersBoardCell boardCell;
		// Every cell that holds a checker gets a figure placed with animation; figures already
		// shown are not removed first.
		for (int v = 0; v < ReversiBoardData.Size; v++)
			for (int h = 0; h < ReversiBoardData.Size; h++) {
				boardCell = boardData.GetCell(new BoardPosition(h, v));
				if (boardCell.getChecker() != null)
					AddFigure(boardCell.getChecker(), new BoardPosition(h, v),true);
			}
	}
	
	public void RebuildBoardCell(CheckersBoardCell cell) throws Exception { 
		
		// Any figure already shown is removed before the cell's current checker, if any, is added,
		// both without animation, so an emptied cell ends blank.
		if(GetFigure(cell.Position.HorPos, cell.Position.VerPos)!=null)
			RemoveFigure(cell.Position.HorPos, cell.Position.VerPos,false);
		
		if(cell.getChecker()!=null)
			AddFigure(cell.getChecker(), cell.Position,false);
		
		this.invalidate();
	}
	
	public void ReversFigure(BoardPosition pos)
	{
		CustomDraw figure = getFigures()[pos.VerPos][pos.HorPos];
		
		// Only the figure is removed. A failure in RemoveFigure is printed, and the view is still
		// invalidated.
		if (figure != null)
			try {
				RemoveFigure(pos.HorPos,pos.VerPos,false);				
			} catch (Exception e) {				
				e.printStackTrace();
			}
		
		invalidate();
	}	
	
	public void AddFigure(Checker figure, BoardPosition position, boolean useAnimation) throws Exception {
		CustomDraw draw = GetFigureDraw(figure);
		PlaceFigure(draw,position.HorPos, position.VerPos,useAnimation);
	}		
	

	@Override
	protected void drawPositions(Canvas canvas)
	{			
		// Semi-transparent black, since the alpha byte is 0xaa.
		positionsPaint.setColor(0xaa000000);		 		
		int cellSize= getCellSize();
		// The letter is incremented before each use, so '@' yields 'A' for the first column, 'B'
		// for the next, and so on.
		char ch = '@';
		//Horizontal
		int left = getCellsMarginSize() - getFigureMarginSize() + (cellSize) / 2;
		int top = getPositionsFontSize();
		// Each letter is drawn twice, once near the top at the font height and once below the
		// board.
		int topBotton = BoardSize - getCellsMarginSize() + (int)(getPositionsFontSize()*1.6);
				
		for (int i = 0; i < getCellCount(); i++) {
			ch++;
			String text = Character.toString(ch);			
			int offset=left + i * cellSize;
			canvas.drawText(text, offset, top, positionsPaint);
			canvas.drawText(text, offset, topBotton, positionsPaint);
		}

		//Vertical
		int leftLeft = getCellsMarginSize()/6;
		int leftRight = BoardSize - getCellsMarginSize() + (int)(getCellsMarginSize()/2.2);
		int firstRowTop = getCellsMarginSize()+(getPositionsFontSize()+cellSize)/2;
		for (int i = 0; i < getCellCount(); i++) {				
			// Row numbers count down: with a cell count of 8, the top row is labeled 8 and the
			// bottom row 1.
			String text = Integer.toString(getCellCount()-i);
			int offset=firstRowTop + i * cellSize;
			canvas.drawText(text, leftLeft, offset, positionsPaint);
			canvas.drawText(text, leftRight, offset, positionsPaint);
		}
	}

	/**
	 * This is called at Layout time.
	 */
	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld)
	{		
		// Only the new width is used, so the board and its background are laid out as a square of
		// that size.
		BoardSize = xNew;
				
		positionsPaint=this.getPositionsPaint();
		backroundDraw.setBounds(0, 0, BoardSize, BoardSize);
		// Cells are arranged before figures, and the base class size handling runs last.
		arrangeCells();
		
		arrangeFigures();
		
		onOriginalSizeChanged(xNew, yNew, xOld, yOld);
	}
	
}
