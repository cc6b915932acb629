/*
 * Holds a square checkers board as a grid of cells indexed [row][column], plus a shuffled list of
 * the cells that accept checkers. The constructors build the cells first and can then load pieces
 * from the compact string that SaveToString writes. The orientation helper tells which way each
 * colour moves from which side is on top. The draw and repetition fields are read by the judge
 * after each completed turn.
 */
package elmelio.games.checkers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import elmelio.games.board.BoardPosition;
import elmelio.games.board.FigureColor;
import elmelio.games.board.FigureOrientation;
import elmelio.games.board.GameBoardCellType;

public class CheckersBoardData
{
    /**
     * Static, so every constructor overwrites the size for all instances.
     */
    public static int Size = 8;
	
	protected boolean blackChackersOnTop = true;
    
    /**
     * Read by CheckersGameJudge after a turn: a value of 2 triggers the draw estimate callback.
     */
    public int repetitionCount = 1; 
    public boolean DrawMovesCountReset = false;  
    public int DrawMovesCountLeft = -1; 
    public int TotalMovesCount = 0; 
	
	protected CheckersBoardCell[][] Table = null;
	public List<CheckersBoardCell> CellList = new ArrayList<CheckersBoardCell>(100);
	
	public CheckersBoardData() 
	{
		this(8);
    }

	public CheckersBoardData(String data)
	{
		this(data, 8);
	}
	
	public CheckersBoardData(String data, int size)
	{
		Size = size;

		Table = new CheckersBoardCell[Size][Size];

		InitializeData();
		// Must follow InitializeData, because loading only places checkers into cells that already
		// exist.
		LoadFromString(data);
	}

	/**
	 * Reads the SaveToString format back into the existing cells.
	 */
	protected void LoadFromString(String data)
	{
		// A leading '.' means black is not on top, and it is stripped so that the cell characters
		// start at index 0.
		blackChackersOnTop = !data.startsWith(".");
		if (!blackChackersOnTop)
			data = data.substring(1);

		for (int i = 0; i < Size * Size; i++)
		{
			// Reads Size*Size characters row by row, so an 8x8 board needs 64 characters after the
			// optional dot; a shorter string throws.
			char ch = data.charAt(i);
			Checker checker = null;
			if (ch != '_')
			{
				checker = new Checker();
				// 'w' or 'W' gives white and any other non-underscore character gives black; upper
				// case marks a queen.
				checker.Color = Character.toLowerCase(ch) == 'w' ? FigureColor.WHITE : FigureColor.BLACK;
				checker.IsQueen = Character.isUpperCase(ch);
			}
			GetCell(i % Size, i / Size).setChecker(checker);
		}
	}
	
	public CheckersBoardData(int size) 
	{
		this(size, true);
    }
	
	public CheckersBoardData(boolean blackOnTop)
	{
		this(8, blackOnTop);
	}
	
	public CheckersBoardData(int size, boolean blackOnTop)
	{
		this.blackChackersOnTop = blackOnTop;

		Size = size;
		Table = new CheckersBoardCell[Size][Size];

		InitializeData();
	}

	public FigureOrientation GetCheckerOrientation(FigureColor type)
    {
        // The side on top moves DOWN, the other UP.
        return (type == FigureColor.BLACK) == blackChackersOnTop ? FigureOrientation.DOWN : FigureOrientation.UP;
    }

    public CheckersBoardCell GetCell(int x, int y)
    {
		return Table[y][x];
    }
    
    public CheckersBoardCell GetCell(BoardPosition position)
    {
		return Table[position.VerPos][position.HorPos];
    }

    protected void InitializeData()
    {
    	for (int v = 0; v < Size; v++)
    	{
	    	for (int h = 0; h < Size; h++)
			{
				// Cells whose coordinate sum is odd are dark, so (0,0) is light and (1,0) is dark.
				if ((v + h) % 2 == 1)
				{
					Table[v][h] = new CheckersBoardCell(new BoardPosition(h, v), GameBoardCellType.Black);
				}
				else
				{
	    			Table[v][h] = new CheckersBoardCell(new BoardPosition(h, v), GameBoardCellType.White);
				}
			}
    	}
        
        InitializeCellList();
    }
    
    protected void InitializeCellList()
    {
    	CellList.clear();
        
        for (int v = 0; v < Size; v++)
        {
        	for (int h = 0; h < Size; h++)
			{
        		CheckersBoardCell cell = GetCell(new BoardPosition(h, v));
        		
        		if (cell.AcceptChecker)
        			CellList.add(cell);
			}
        }
        
        // Each rebuild gives the list a new random order, which GetCellsWithFigures then follows.
        RandomizeCells();
    }
    
    public void RandomizeCells()
    {
    	List<CheckersBoardCell> tempCells = new ArrayList<CheckersBoardCell>();
    	Random random = new Random();
    	
    	// Moves a uniformly random remaining cell into the new list until the old list is empty,
    	// which gives a random permutation.
    	while(CellList.size() > 0)
    	{
    		int index = random.nextInt(CellList.size());
    		tempCells.add(CellList.get(index));
    		CellList.remove(index);
    	}
    	
    	CellList.addAll(tempCells);
    }
    
    public boolean IsPositionCorrect(BoardPosition pos)
    {
		return pos.HorPos >= 0 && pos.HorPos < Size && pos.VerPos >= 0 && pos.VerPos < Size;
    }
    
	@Override
	public String toString()
    {			
		// Made for display: it starts with a newline and ends each row with one, so it cannot be
		// read back by LoadFromString.
		String table = "\n";
		
    	for (int y = 0; y < Size; y++)
    	{
    		for (int x = 0; x < Size; x++)
			{
    			CheckersBoardCell cell = GetCell(new BoardPosition(x, y));
    			
    			if (cell.getChecker() == null)
    				table += "_";
    			else if (cell.getChecker().Color == FigureColor.BLACK)
    			{
    				if (cell.getChecker().IsQueen)
    					table += "B";
    				else
    					table += "b";
    			}
    			else if (cell.getChecker().Color == FigureColor.WHITE)
    			{
    				if (cell.getChecker().IsQueen)
    					table += "W";
    				else
    					table += "w";
    			}
			}
    		
    		table += "\n";
    	}

		return table;
    }

	public String SaveToString()
	{
		String result = "";
		
		if (!blackChackersOnTop)
			result = ".";

		for (int y = 0; y < Size; y++)
    	{
    		for (int x = 0; x < Size; x++)
			{
    			char ch = '_';
    			CheckersBoardCell cell = GetCell(x, y);
    			if (cell.getChecker() != null)
    			{
					if (cell.getChecker().Color == FigureColor.WHITE && cell.getChecker().IsQueen)
						ch = 'W';
					else if (cell.getChecker().Color == FigureColor.WHITE)
						ch = 'w';
					else if (cell.getChecker().Color == FigureColor.BLACK && cell.getChecker().IsQueen)
	    				ch = 'B';
	    			else if (cell.getChecker().Color == FigureColor.BLACK)
	    				ch = 'b';
    			}
    			
    			result += ch;
			}
    	}
		
		return result;
	}

	/**
	 * Iterates CellList, so only cells that accept checkers are checked and the result comes out
	 * in shuffled order.
	 */
	public List<CheckersBoardCell> GetCellsWithFigures()
	{
		List<CheckersBoardCell> list = new ArrayList<CheckersBoardCell>();

		for (CheckersBoardCell cell : CellList)
		{
			if (cell.getChecker() != null)
				list.add(cell);
		}

		return list;
	}

	public List<CheckersBoardCell> GetCellsWithFigures(FigureColor color)
	{
		List<CheckersBoardCell> list = new ArrayList<CheckersBoardCell>();

		for (CheckersBoardCell cell : CellList)
		{
			Checker checker = cell.getChecker();
			if (checker != null && checker.Color == color)
				list.add(cell);
		}

		return list;
	}
}
