package elmelio.games.checkers;

import elmelio.games.rcheckers.RChAutoPlayerBrain;

/**
 * A computer player: on its turn the brain makes a move on a thread of its own.
 */
public class CheckersAutoPlayer extends CheckersPlayer
{
	private RChAutoPlayerBrain brain;

	public CheckersAutoPlayer(RChAutoPlayerBrain brain)
	{
		this.brain = brain;
		brain.Player = this;
	}

	@Override
	public void NotifyAboutYourTurn()
	{
		super.NotifyAboutYourTurn();

		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					brain.MakeMove();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}).start();
	}
}
