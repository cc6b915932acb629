package elmelio.reversi.logic;

import android.os.Handler;
import android.os.Looper;

import elmelio.games.board.BoardGameStatus;

/**
 * The computer: on its turn the brain searches off the main thread, and the move is made on the
 * main thread, unless the game was terminated or replaced meanwhile.
 */
public class ReversiAutoPlayer extends ReversiPlayer
{
	private ReversiBrain brain;

	public ReversiAutoPlayer(ReversiBrain brain)
	{
		this.brain = brain;
	}

	@Override
	public void NotifyAboutYourTurn()
	{
		super.NotifyAboutYourTurn();

		final ReversiGameJudge game = judge;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				final ReversiFigureMove move = brain.GetBestMove();
				new Handler(Looper.getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						if (game.Status == BoardGameStatus.Started && game.CurrentPlayer == ReversiAutoPlayer.this)
							game.PerformMove(move.ToPos);
					}
				});
			}
		}).start();
	}
}
