/*
 * Runs a level of four tappable buttons, each playing an animation sequence when it is idle.
 * setupViews must run before restart or onStop, because it looks up the buttons, loads the
 * animations and wires their listeners. A tap vibrates, stores a repeat count in that button's
 * counter and starts the first animation. For the balloon, plane and motorbike buttons, two
 * animations chain through their end listeners, and the second counts down until the counter
 * reaches zero. The counters are the only state shared between the tap handlers and the listeners;
 * restart zeroes them and clears every button's animation.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public final class TransportLevel extends BaseLevel implements GameListener {
	
	/**
	 * Found in setupViews and null until then, so restart and onStop depend on setupViews having
	 * run first.
	 */
	private Button montgolfiereButton;
	private Button planeButton;
	private Button motoButton;
	private Button monocycleButton;
	/**
	 * Paired animations: the end of each first animation starts its second one on the same button,
	 * and the end of each second animation may start the first one again. The monocycle has a
	 * single animation.
	 */
	private Animation montgolfiere1Animation;
	private Animation montgolfiere2Animation;
	private Animation plane1Animation;
	private Animation plane2Animation;
	private Animation moto1Animation;
	private Animation moto2Animation;
	private Animation monocycleAnimation;
	/**
	 * Round trips left for each button. Zero or less means idle and lets the next tap start a new
	 * sequence: clearing a running sequence on restart still counts its end down once.
	 */
	private int montgolfiereRepeats;
	private int planeRepeats;
	private int motoRepeats;
	private int monocycleRepeats;
	private Vibrator vibrator;
	
	public TransportLevel(CodesViewPrincipalGame codesGame) {
		super(codesGame);
		initState();
	}
	
	@Override
	public boolean checkAnswer(String answer) {
		if (answer.equals("4638"))
			return true;
		return false;
	}

	@Override
	public void setupViews() {
		vibrator = (Vibrator)game.getSystemService(Context.VIBRATOR_SERVICE);
		
		// Zeroed here so every button starts idle each time the views are set up, whatever an
		// earlier run left in the counters.
		montgolfiereRepeats = 0;
		planeRepeats = 0;
		motoRepeats = 0;
		monocycleRepeats = 0;
		montgolfiere1Animation = AnimationUtils.loadAnimation(game, R.anim.transport_montgolfiere_1);
		montgolfiere2Animation = AnimationUtils.loadAnimation(game, R.anim.transport_montgolfiere_2);
		moto1Animation = AnimationUtils.loadAnimation(game, R.anim.transport_moto_1);
		moto2Animation = AnimationUtils.loadAnimation(game, R.anim.transport_moto_2);
		plane1Animation = AnimationUtils.loadAnimation(game, R.anim.transport_plane_1);
		plane2Animation = AnimationUtils.loadAnimation(game, R.anim.transport_plane_2);
		monocycleAnimation = AnimationUtils.loadAnimation(game, R.anim.transport_monocycle);
		// The listeners are attached before any click handler exists, so the first tap already
		// finds the chain in place.
		montgolfiere1Animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				TransportLevel.this.montgolfiereButton.startAnimation(montgolfiere2Animation);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		// Counts one finished round trip. After a tap stores 4, the counter reads 3, 2, 1 and then
		// 0 after each second animation, so the pair plays four times and the button accepts taps
		// again.
		montgolfiere2Animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				TransportLevel.this.montgolfiereRepeats--;
				if (TransportLevel.this.montgolfiereRepeats > 0) {
					TransportLevel.this.montgolfiereButton.startAnimation(montgolfiere1Animation);
				}
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		moto1Animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				TransportLevel.this.motoButton.startAnimation(moto2Animation);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		// Same countdown: a tap stores 3 here, giving three round trips of the two motorbike
		// animations.
		moto2Animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				TransportLevel.this.motoRepeats--;
				if (TransportLevel.this.motoRepeats > 0) {
					TransportLevel.this.motoButton.startAnimation(moto1Animation);
				}
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		plane1Animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				TransportLevel.this.planeButton.startAnimation(plane2Animation);
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		// A tap stores 6 here, giving six round trips of the two plane animations.
		plane2Animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				TransportLevel.this.planeRepeats--;
				if (TransportLevel.this.planeRepeats > 0) {
					TransportLevel.this.planeButton.startAnimation(plane1Animation);
				}
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		// The monocycle plays its animation once; on its end the counter is set straight to zero
		// rather than counted down, which lets the next tap through.
		monocycleAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				TransportLevel.this.monocycleRepeats=0;
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});

		montgolfiereButton = (Button) game.findViewById(R.id.LevelTransport_montgolfiere);
		planeButton = (Button) game.findViewById(R.id.LevelTransport_plane);
		motoButton = (Button) game.findViewById(R.id.LevelTransport_moto);
		monocycleButton = (Button) game.findViewById(R.id.LevelTransport_monocycle);
		montgolfiereButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A tap while a sequence is running is ignored, so it neither restarts the
				// animation nor vibrates again. The vibrator field is checked for null before each
				// use.
				if(montgolfiereRepeats<=0)
				{
					if (TransportLevel.this.vibrator != null) {
						TransportLevel.this.vibrator.vibrate(500);
					}
					TransportLevel.this.montgolfiereRepeats=4;
					TransportLevel.this.montgolfiereButton.startAnimation(montgolfiere1Animation);	
				}
			}
		});
		planeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(planeRepeats<=0)
				{
					if (TransportLevel.this.vibrator != null) {
						TransportLevel.this.vibrator.vibrate(500);
					}
					TransportLevel.this.planeRepeats=6;
					TransportLevel.this.planeButton.startAnimation(plane1Animation);	
				}
			}
		});
		motoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(motoRepeats<=0)
				{
					if (TransportLevel.this.vibrator != null) {
						TransportLevel.this.vibrator.vibrate(500);
					}
					TransportLevel.this.motoRepeats=3;
					TransportLevel.this.motoButton.startAnimation(moto1Animation);	
				}
			}
		});
		monocycleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only this handler requires exactly zero rather than zero or less. The stored 7
				// is never counted down, so only the animation's end listener makes the button
				// idle again.
				if(monocycleRepeats==0)
				{
					if (TransportLevel.this.vibrator != null) {
						TransportLevel.this.vibrator.vibrate(500);
					}
					TransportLevel.this.monocycleRepeats=7;
					TransportLevel.this.monocycleButton.startAnimation(monocycleAnimation);	
				}
			}
		});		
	}	
	
	@Override
	public void restart() {
		// Zeroing the counters puts every button back to idle, so the next tap starts a fresh
		// sequence.
		count = 0;
		montgolfiereRepeats = 0;
		planeRepeats = 0;
		motoRepeats = 0;
		monocycleRepeats = 0;
		monocycleButton.clearAnimation();
		montgolfiereButton.clearAnimation();
		motoButton.clearAnimation();
		planeButton.clearAnimation();
	}
	
	@Override
	public void onStop() {
		// Only the animations are cleared here; the counters keep their current values.
		monocycleButton.clearAnimation();
		montgolfiereButton.clearAnimation();
		motoButton.clearAnimation();
		planeButton.clearAnimation();
	}

	public void initState() {
		count = 0;
	}
	
	@Override
	public String getCode() {
		// Must change together with the literal checked in checkAnswer.
		return "4638";
	}
	
	@Override
	public int getLevelNumber() {
		return 84;
	}

	@Override
	public int getSolutionImage() {
		return R.drawable.transport_background_solution;
	}

	@Override
	public int getLayout() {
		return R.layout.level_transport;
	}	
}
