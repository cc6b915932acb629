/*
 * Game-specific settings layered on AppSettings. Most values live in the inherited Preferences
 * store under fixed string keys: each setter commits at once, and each getter returns a built-in
 * default when its key is absent. Public fields such as UseHint, UseOnline, the difficulty and
 * board-size ranges, and the figure and skin ids are plain in-memory configuration; nothing here
 * persists them. The online-multiplayer flag, UseDisablingUndoMove and the lazily loaded stats and
 * personal-info caches are static, so every instance shares them, and the caches reach storage
 * only through saveStats or saveMyInfo.
 */
package elmelio.ui.games;

import android.app.Activity;

import elmelio.games.board.FigureColor;
import elmelio.games.board.PersonalOnlineInfo;
import elmelio.games.board.StatsData;
import elmelio.ui.AppSettings;
import elmelio.utility.DateTime;
import elmelio.utility.Encryption;
import elmelio.utility.StringUtils;

/**
 * Static members are shared by all GameSettings objects, while instance fields such as UseHint or
 * MinDifficultyValue belong to each object separately.
 */
public class GameSettings extends AppSettings
{
    /**
     * Besides naming the stored entry, this same string is passed as the first argument to both
     * encrypt and decrypt, so changing it makes earlier encrypted data unreadable.
     */
    private static final String myEncryptedOnlineInfoKey = "myEncryptedOnlineInfo";
    /**
     * This key is only read, in getMyInfo; saveMyInfo writes the encrypted key instead.
     */
    private static final String myOnlineInfoKey = "myOnlineInfo";

    /**
     * Held only in memory and not persisted, so it is back to false after a process restart.
     */
    private static boolean isOnlineMultiplayer = false;

    public static boolean UseDisablingUndoMove = false;
    /**
     * Null until getStats or resetStats fills it; it then stays cached for every instance.
     */
    private static StatsData statsData = null;

    /**
     * Null until getMyInfo loads it; changes made to the returned object persist only through
     * saveMyInfo.
     */
    private static PersonalOnlineInfo myInfo = null;

    public boolean UseParentalControlPsw = false;

    private final String ParentalControlPswKey = "ParentalControlPsw";

    public String getParentalControlPsw()
    {
        // Stored as plain text, not through Encryption; an empty string means no password was ever
        // set.
        return Preferences.getString(ParentalControlPswKey, "");
    }

    public void setParentalControlPsw(String value)
    {
        Preferences.edit().putString(ParentalControlPswKey, value).commit();
    }

    public boolean UseOnline = false;

    private final String AutologinKey = "AutologinKey";

    public boolean getAutologin()
    {
        return Preferences.getBoolean(AutologinKey, false);
    }

    public void setAutologin(boolean value)
    {
        Preferences.edit().putBoolean(AutologinKey, value).commit();
    }

    private final String IsChatEnabledKey = "IsChatEnabledKey";

    public boolean isChatEnabled()
    {
        // With no stored value, chat counts as enabled.
        return Preferences.getBoolean(IsChatEnabledKey, true);
    }

    public void enableChat()
    {
        Preferences.edit().putBoolean(IsChatEnabledKey, true).commit();
    }

    public void disableChat()
    {
        Preferences.edit().putBoolean(IsChatEnabledKey, false).commit();
    }

    private final String AdClickKey = "AdClickKey";

    public boolean getIsAdClickToday()
    {
        // Holds the ticks of the day of the last recorded click, or 0 if none was ever stored.
        long val = Preferences.getLong(AdClickKey, 0);

        return new DateTime(val).isToday();
    }

    public void setAdClick()
    {
        // The stored value comes from DateTime.today(), not the current moment, so
        // getIsAdClickToday only compares days.
        long val = DateTime.today().getTicks();

        Preferences.edit().putLong(AdClickKey, val).commit();
    }

    private final String AdClickCountKey = "AdClickCountKey";

    public int getAdClickCount()
    {
        return Preferences.getInt(AdClickCountKey, 0);
    }

    public void addAdClickCount()
    {
        // Read, increment and write are separate steps; the count grows by one per call.
        int val = getAdClickCount();

        Preferences.edit().putInt(AdClickCountKey, val + 1).commit();

        // It also stamps today's date, so getIsAdClickToday returns true after any count increase.
        setAdClick();
    }

    public boolean UseHint = false;
    private final String EnableHintKey = "EnableHintKey";

    public boolean getEnableHint()
    {
        return Preferences.getBoolean(EnableHintKey, false);
    }

    public void setEnableHint(boolean value)
    {
        Preferences.edit().putBoolean(EnableHintKey, value).commit();
    }

    public boolean UseMarkLastMove = false;
    private final String UseMarkLastMoveKey = "UseMarkLastMove";

    public boolean getMarkLastMove()
    {
        // Unlike most flags here, marking the last move defaults to on.
        return Preferences.getBoolean(UseMarkLastMoveKey, true);
    }

    public void setMarkLastMove(boolean value)
    {
        Preferences.edit().putBoolean(UseMarkLastMoveKey, value).commit();
    }

    /**
     * The stored flag means "disabled", so with no value saved, undo is enabled.
     */
    private final String DisableUndoMoveKey = "DisableUndoMove";

    public boolean getDisableUndoMove()
    {
        return Preferences.getBoolean(DisableUndoMoveKey, false);
    }

    public boolean getEnableUndoMove()
    {
        return !Preferences.getBoolean(DisableUndoMoveKey, false);
    }

    public void setEnableUndoMove(boolean value)
    {
        // The value is inverted before storing: setEnableUndoMove(false) writes true under
        // DisableUndoMove, so getDisableUndoMove returns true and getEnableUndoMove returns false.
        Preferences.edit().putBoolean(DisableUndoMoveKey, !value).commit();
    }

    public boolean getIsOnlineMultiplayer()
    {
        return isOnlineMultiplayer;
    }

    public void setIsOnlineMultiplayer(boolean value)
    {
        isOnlineMultiplayer = value;
    }

    private final String IsSinglePlayerKey = "IsSinglePlayer";

    public boolean getIsSinglePlayer()
    {
        return Preferences.getBoolean(IsSinglePlayerKey, true);
    }

    public void setIsSinglePlayer(boolean value)
    {
        Preferences.edit().putBoolean(IsSinglePlayerKey, value).commit();
        // Any single-player choice also clears the shared online flag, so
        // setIsOnlineMultiplayer(true) must be called after this, not before, to keep online mode.
        isOnlineMultiplayer = false;
    }

    private final String SavedGameIsSinglePlayerKey = "SavedGameIsSinglePlayer";

    public boolean getSavedGameIsSinglePlayer()
    {
        return Preferences.getBoolean(SavedGameIsSinglePlayerKey, true);
    }

    public void setSavedGameIsSinglePlayer(boolean value)
    {
        Preferences.edit().putBoolean(SavedGameIsSinglePlayerKey, value).commit();
    }

    private final String DifficultyAutoDetectKey = "DifficultyAutoDetect";

    public boolean getDifficultyAutoDetect()
    {
        return Preferences.getBoolean(DifficultyAutoDetectKey, false);
    }

    public void setDifficultyAutoDetect(boolean value)
    {
        Preferences.edit().putBoolean(DifficultyAutoDetectKey, value).commit();
    }

    /**
     * This span also sizes the stats: getStats passes Max - Min + 1, which is 7 with these values.
     */
    public int MinDifficultyValue = 1;
    public int MaxDifficultyValue = 7;
    public int DefaultDifficultyValue = 3;

    private final String DifficultyValueKey = "DifficultyValue";

    public int getDifficultyValue()
    {
        // The default is taken from DefaultDifficultyValue when the method runs, and neither read
        // nor write checks the value against Min and Max.
        return Preferences.getInt(DifficultyValueKey, DefaultDifficultyValue);
    }

    public void setDifficultyValue(int value)
    {
        Preferences.edit().putInt(DifficultyValueKey, value).commit();
    }

    private final String SavedBoardSizeValueKey = "SavedBoardSizeValue";

    public int getSavedBoardSizeValue()
    {
        // The saved board size defaults to 1, while the current size falls back to
        // DefaultBoardSize (0).
        return Preferences.getInt(SavedBoardSizeValueKey, 1);
    }

    public void setSavedBoardSizeValue(int value)
    {
        Preferences.edit().putInt(SavedBoardSizeValueKey, value).commit();
    }

    private final String BoardSizeValueKey = "BoardSizeValue";

    public int getBoardSizeValue()
    {
        return Preferences.getInt(BoardSizeValueKey, DefaultBoardSize);
    }

    public void setBoardSizeValue(int value)
    {
        Preferences.edit().putInt(BoardSizeValueKey, value).commit();
    }

    public boolean UseBoardSize = false;

    /**0 - small; 1 - средний; 2 - большой; 3 - очень большой*/
    public int MinBoardSize = 0;
    /**
     * Only getBoardSizeValue uses this default; setters do not check values against MinBoardSize
     * and MaxBoardSize.
     */
    public int DefaultBoardSize = 0;
    public int MaxBoardSize = 3;

    private final String ShowBoardFrameKey = "ShowBoardFrame";

    public boolean getShowBoardFrame()
    {
        return Preferences.getBoolean(ShowBoardFrameKey, true);
    }

    public void setShowBoardFrame(boolean value)
    {
        Preferences.edit().putBoolean(ShowBoardFrameKey, value).commit();
    }

    public boolean UseBoardFrameHidding = false;

    private final String HighlightCellsKey = "HighlightCells";

    public boolean getHighlightCells()
    {
        return Preferences.getBoolean(HighlightCellsKey, true);
    }

    public void setHighlightCells(boolean value)
    {
        Preferences.edit().putBoolean(HighlightCellsKey, value).commit();
    }

    public boolean UseCells = true;

    private final String SavedGameDifficultyKey = "SavedGameDifficulty";

    public int getSavedGameDifficulty()
    {
        // Returns 0 when nothing was saved, which lies below the default difficulty range of 1 to
        // 7.
        return Preferences.getInt(SavedGameDifficultyKey, 0);
    }

    public void setSavedGameDifficulty(int value)
    {
        Preferences.edit().putInt(SavedGameDifficultyKey, value).commit();
    }

    private final String SavedGameWhitePlayerDurationKey = "SavedGameWhitePlayerDuration";

    public long getSavedGameWhitePlayerDuration()
    {
        // Both player durations default to 0 when no game was saved; this class only stores them
        // and never interprets them.
        return Preferences.getLong(SavedGameWhitePlayerDurationKey, 0);
    }

    public void setSavedGameWhitePlayerDuration(long value)
    {
        Preferences.edit().putLong(SavedGameWhitePlayerDurationKey, value).commit();
    }

    private final String SavedGameBlackPlayerDurationKey = "SavedGameBlackPlayerDuration";

    public long getSavedGameBlackPlayerDuration()
    {
        return Preferences.getLong(SavedGameBlackPlayerDurationKey, 0);
    }

    public void setSavedGameBlackPlayerDuration(long value)
    {
        Preferences.edit().putLong(SavedGameBlackPlayerDurationKey, value).commit();
    }

    private final String SavedGameBoardDataKey = "SavedGameBoardData";

    public String getSavedGameBoardData()
    {
        // Board data and history are opaque strings here, returned as empty strings when absent.
        return Preferences.getString(SavedGameBoardDataKey, "");
    }

    public void setSavedGameBoardData(String value)
    {
        Preferences.edit().putString(SavedGameBoardDataKey, value).commit();
    }

    private final String SavedGameHistoryKey = "SavedGameHistory";

    public String getSavedGameHistory()
    {
        return Preferences.getString(SavedGameHistoryKey, "");
    }

    public void setSavedGameHistory(String value)
    {
        Preferences.edit().putString(SavedGameHistoryKey, value).commit();
    }

    private final String SavedGameBeginWhitesKey = "SavedGameBeginWhites";

    public boolean getSavedGameBeginWhites()
    {
        return Preferences.getBoolean(SavedGameBeginWhitesKey, true);
    }

    public void setSavedGameBeginWhites(boolean value)
    {
        Preferences.edit().putBoolean(SavedGameBeginWhitesKey, value).commit();
    }

    public FigureColor getSavedGameMyFiguresColor()
    {
        // Since the stored flag defaults to true, a missing value yields WHITE.
        return getSavedGameMyFiguresAreWhites() ? FigureColor.WHITE : FigureColor.BLACK;
    }

    /**
     * The stored key text says Checkers while the member says Figures; renaming the key would
     * abandon values already saved under the old text.
     */
    private final String SavedGameMyFiguresAreWhitesKey = "SavedGameMyCheckersAreWhites";

    public boolean getSavedGameMyFiguresAreWhites()
    {
        return Preferences.getBoolean(SavedGameMyFiguresAreWhitesKey, true);
    }

    public void setSavedGameMyFiguresAreWhites(boolean value)
    {
        Preferences.edit().putBoolean(SavedGameMyFiguresAreWhitesKey, value).commit();
    }

    public FigureColor getMyFiguresColor()
    {
        return getMyFiguresAreWhites() ? FigureColor.WHITE : FigureColor.BLACK;
    }

    private final String MyFiguresAreWhitesKey = "MyCheckersAreWhites";

    public boolean getMyFiguresAreWhites()
    {
        return Preferences.getBoolean(MyFiguresAreWhitesKey, true);
    }

    public void setMyFiguresAreWhites(boolean value)
    {
        Preferences.edit().putBoolean(MyFiguresAreWhitesKey, value).commit();
    }

    public int WhiteFigureID = 0;

    public int BlackFigureID = 0;

    public int WhiteFigureDescriptionID = 0;

    public int BlackFigureDescriptionID = 0;

    public boolean IsNewGameDialogEnabled = false;

    public boolean IsSkinEnabled = false;

    public int FirstSkinID = 0;
    public int SecondSkinID = 0;

    private final String ChosenSkinKey = "ChosenSkin";

    public boolean getIsSkinChosen()
    {
        // 0, meaning no stored value, counts as no choice; ChooseFirstSkin and ChooseSecondSkin
        // write 1 and 2.
        return Preferences.getInt(ChosenSkinKey, 0) > 0;
    }

    public void ChooseFirstSkin()
    {
        Preferences.edit().putInt(ChosenSkinKey, 1).commit();
    }

    public void ChooseSecondSkin()
    {
        Preferences.edit().putInt(ChosenSkinKey, 2).commit();
    }

    public boolean IsFirstSkinChosen()
    {
        // Here the missing-value default is 1, so before any choice this returns true even though
        // getIsSkinChosen returns false.
        return Preferences.getInt(ChosenSkinKey, 1) == 1;
    }

    public boolean IsSecondSkinChosen()
    {
        return Preferences.getInt(ChosenSkinKey, 1) == 2;
    }

    public boolean UseStatsTime = false;

    private final String StatsKey = "StatsData";

    public StatsData getStats()
    {
        if(statsData == null)
        {
            String data = Preferences.getString(StatsKey, "");
            // Loaded once and then reused; changing MinDifficultyValue or MaxDifficultyValue
            // afterwards does not resize the cached object.
            statsData = StatsData.Parse(data, MaxDifficultyValue - MinDifficultyValue + 1);
        }

        return statsData;
    }

    public StatsData resetStats()
    {
        // Parsing an empty string builds fresh stats, which replace the cache and are committed at
        // once, so no separate saveStats call is needed.
        statsData = StatsData.Parse("", MaxDifficultyValue - MinDifficultyValue + 1);

        String data = statsData.toString();
        Preferences.edit().putString(StatsKey, data).commit();

        return statsData;
    }

    public void saveStats()
    {
        // If stats were never loaded or reset, nothing is written.
        if(statsData != null)
        {
            String data = statsData.toString();
            Preferences.edit().putString(StatsKey, data).commit();
        }
    }

    public PersonalOnlineInfo getMyInfo()
    {
        if(myInfo == null)
        {
            String data = Preferences.getString(myOnlineInfoKey, "");

            String encryptedData = Preferences.getString(myEncryptedOnlineInfoKey, "");

            // the encrypted copy, if present, overrides the plain one
            if(!StringUtils.IsNullOrEmpty(encryptedData))
            {
                // A new Encryption object is built for each call; nothing is kept between loads.
                Encryption enc = new Encryption();
                data = enc.decrypt(myEncryptedOnlineInfoKey, encryptedData);
            }

            // When neither key holds data, Parse receives an empty string.
            myInfo = PersonalOnlineInfo.Parse(data);

            if(myInfo.CountryCode.equals(""))
            {
                // The device locale's country fills an empty code, but only in memory until
                // saveMyInfo writes it.
                myInfo.CountryCode = AppResources.getConfiguration().locale.getCountry();
            }
        }

        return myInfo;
    }

    public void saveMyInfo()
    {
        if(myInfo != null)
        {
            // Only the encrypted form is written; the plain entry stays untouched, and because the
            // encrypted copy wins on load, the plain one is then ignored.
            String data = myInfo.toString();
            Encryption enc = new Encryption();
            String encryptedData = enc.encrypt(myEncryptedOnlineInfoKey, data);

            Preferences.edit().putString(myEncryptedOnlineInfoKey, encryptedData).commit();
        }
    }

    public GameSettings(Activity activity)
    {
        // The activity goes straight to AppSettings, which supplies the Preferences used by every
        // accessor.
        super(activity);
    }
}
