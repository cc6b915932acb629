/*
 * Message kinds of an online game, each with a display name and a one-character code. toChar and
 * fromChar convert between a constant and its code.
 */
package elmelio.games.services;

public enum OnlineGameMessageType 
{
	/**
	 * Undefined has no code of its own: toChar gives 'U' for it, and fromChar returns it for 'U'
	 * and for any other unknown character.
	 */
	Undefined("Undefined"),
	Chat("Chat"),
	Move("Move"),
	StartType("StartType"),
	Version("Version"),
	Stats("Stats"),
	Surrender("Surrender"),
	ProposeDraw("ProposeDraw"),
	AcceptDraw("AcceptDraw"),
	ProposeRematch("ProposeRematch"),
	AcceptRematch("AcceptRematch"),
	StartTimeout("StartTimeout");
	
	private final String name;
	   
	OnlineGameMessageType(String s)
	{
	    name = s;
	}
	
	/**
	 * Case-sensitive, so 'c' is Undefined, not Chat. Codes do not always match the first letter,
	 * e.g. 'T' is Stats, 'R' Surrender, 'L' StartTimeout.
	 */
	public static OnlineGameMessageType fromChar(char ch)
	{
		switch (ch)
		{
			case 'C':
			{
				return Chat;
			}
			case 'M':
			{
				return Move;
			}
			case 'S':
			{
				return StartType;
			}
			case 'V':
			{
				return Version;
			}
			case 'T':
			{
				return Stats;
			}
			case 'R':
			{
				return Surrender;
			}
			case 'P':
			{
				return ProposeDraw;
			}
			case 'A':
			{
				return AcceptDraw;
			}
			case 'O':
			{
				return ProposeRematch;
			}
			case 'E':
			{
				return AcceptRematch;
			}
			case 'L':
			{
				return StartTimeout;
			}
		}
		
		return Undefined;
	}
	
	/**
	 * Must stay the inverse of fromChar: a new constant needs a case in both switches, or it
	 * encodes as 'U' and decodes as Undefined.
	 */
	public char toChar()
	{
		switch(this)
		{
			case Chat:
			{
				return 'C';
			}
			case Move:
			{
				return 'M';
			}
			case StartType:
			{
				return 'S';
			}
			case Version:
			{
				return 'V';
			}
			case Stats:
			{
				return 'T';
			}
			case Surrender:
			{
				return 'R';
			}
			case ProposeDraw:
			{
				return 'P';
			}
			case AcceptDraw:
			{
				return 'A';
			}
			case ProposeRematch:
			{
				return 'O';
			}
			case AcceptRematch:
			{
				return 'E';
			}
			case StartTimeout:
			{
				return 'L';
			}
		}
		
		return 'U';
	}
	
	/**
	 * Returns the string given to the constructor, which equals the constant's own name for every
	 * value.
	 */
	@Override
	public String toString()
	{
		return name;
	}
}
