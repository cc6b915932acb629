package elmelio.ui;

import com.nineoldandroids.animation.Animator;

/**
 * Starts the given animator when run; posted to a view so the animation starts on its UI thread.
 */
public class AnimationThread implements Runnable {
	private final Animator animator;

	public AnimationThread(Animator animator)
	{
		this.animator = animator;
	}

	@Override
	public void run()
	{
		animator.start();
	}
}
