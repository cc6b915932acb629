/*
 * Keeps one player's online statistics and rating, and converts them to and from a
 * semicolon-separated row. Parse reads the row field by field, falling back to defaults, and
 * toString writes the fields back in the same order. Append adds up game outcomes and play time.
 * The rating helpers compute an Elo-style expected score and update ELO from it.
 */
package elmelio.games.board;

public class PersonalOnlineInfo {
	public int Level = 1;
	public long Scores = 0;
	public float ELO = 0;
	public int Wins = 0;
	public int Losts = 0;
	public int Draws = 0;
	public long TotalPlayTime = 0;
	public String CountryCode = "";
	public String DisplayName = "";
	public int PuzzlesScore = 0;
	public int Bonus = 0;

	public int getTotalGames() {
		return Wins + Losts + Draws;
	}

	/**
	 * Returns 0 when either count is zero, which also avoids dividing by zero; with 6 wins and 3
	 * losses it returns 2.0.
	 */
	public float getWinLostRate() {
		if (Losts == 0 || Wins == 0)
			return 0;

		return Wins / (float) Losts;
	}

	public float getWinRate() {
		if (Wins == 0)
			return 0;

		return Wins / (float) (Losts + Wins);
	}

	public long getScores() {
		// Bonus counts up to 100, and the total is clamped to 0..6000. Example with Bonus 150, 10
		// wins, 2 draws and 3 losses: 15 games, so 100+30+2-3+15/5+10*2 = 152.
		return Math.min(6000, Math.max(0, (Math.min(100, Bonus) + Wins * 3 + Draws
                - Losts + getTotalGames() / 5 + Math.min(getTotalGames(), 10) * 2)));
	}
	
	public float getELOWinProbability(float opponentELO)
	{
		// Logistic expected score: at equal ratings it is 0.5, and against an opponent rated 400
		// higher it is 1/(1+10), about 0.09.
		return (float) (1.0 / (1.0 + Math.pow(10, (opponentELO - ELO) / 400.0f)));
	}
	
	public float getELOConstant()
	{
		return (ELO > 2400) ? 10 : (ELO > 2000) ? 15 : (ELO > 1000) ? 25 : (ELO > 500) ? 30 : 35;
	}
	
	public float updateNewELO(float opponentELO, float winPoint)
	{
	    float probability = getELOWinProbability(opponentELO);
	    
	    // With ELO 0, the constant is 35. Beating an equal opponent with winPoint 1 gives
	    // 35*(1-0.5) = 17.5. The result is clamped to 0..2200.
	    ELO = Math.min(2200, Math.max(0, ELO + getELOConstant() * (winPoint - probability)));
	    
	    return ELO;
	}
	
	public enum GameResult {
		Win, Lost, Draw
	}

	public void Append(GameResult result, int level, long time) {
		switch (result) {
		case Win:
			Wins++;
			break;
		case Lost:
			Losts++;
			break;
		case Draw:
			Draws++;
			break;
		}
		TotalPlayTime += time;
	}

	public static int TryParseInt(String str, int defaultValue) {
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {
		}

		return defaultValue;
	}

	public static long TryParseLong(String str, long defaultValue) {
		try {
			return Long.parseLong(str);
		} catch (Exception e) {
		}

		return defaultValue;
	}

	public static float TryParseFloat(String str, float defaultValue) {
		try {
			return Float.parseFloat(str);
		} catch (Exception e) {
		}

		return defaultValue;
	}

	/**
	 * A row shorter than eight fields throws inside the try, which keeps the values parsed so far
	 * and the defaults for the rest; field 8 is never read.
	 */
	public static PersonalOnlineInfo Parse(String dataRow) {
		String[] list = dataRow.split(";");
		PersonalOnlineInfo row = new PersonalOnlineInfo();

		try {
			// Level;ELO;Scores;Wins;Losts;Draws;TotalPlayTime;CountryCode;0;DisplayName;PuzzlesScore;Bonus
			row.Level = TryParseInt(list[0], 1);
			row.ELO = TryParseFloat(list[1], 0);
			row.Scores = TryParseInt(list[2], 0);
			row.Wins = TryParseInt(list[3], 0);
			row.Losts = TryParseInt(list[4], 0);
			row.Draws = TryParseInt(list[5], 0);
			row.TotalPlayTime = TryParseLong(list[6], 0);
			row.CountryCode = list[7];
			if (list.length > 9)
				row.DisplayName = list[9];
			if (list.length > 10)
				row.PuzzlesScore = TryParseInt(list[10], 0);
			if (list.length > 11)
				row.Bonus = TryParseInt(list[11], 0);
		} catch (Exception e) {
		}

		return row;
	}

	@Override
	public String toString() {
		// Writes a constant "0" in the ninth slot so that Parse, which skips that index, reads
		// DisplayName and the later fields from the right positions.
		return String.valueOf(Level) + ";" + String.valueOf(ELO) + ";"
				+ String.valueOf(Scores) + ";" + String.valueOf(Wins) + ";"
				+ String.valueOf(Losts) + ";" + String.valueOf(Draws) + ";"
				+ String.valueOf(TotalPlayTime) + ";" + CountryCode + ";" + "0"
				+ ";" + DisplayName + ";" + String.valueOf(PuzzlesScore) + ";" + String.valueOf(Bonus);
	}
}
