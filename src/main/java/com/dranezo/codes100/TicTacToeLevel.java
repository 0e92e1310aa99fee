/*
 * Runs a tic-tac-toe level in which the player, as X, plays a simple computer opponent, as O, on
 * nine buttons, and a player win reveals the solution image. Each square click goes to playSquare,
 * which calls placeMark for the player and, while the round is still open, chooseComputerMove and
 * placeMark again for the computer. placeMark writes the shared board array, advances moveCount,
 * checks only the lines through the filled cell, sets outcome and winningLine, and passes the turn
 * with switchPlayer. The animation listeners registered in init then end the round: a computer win
 * resets the board through restart, while a player win swaps the rules image for the solution.
 * init touches no view, but restart(int) resets the buttons and so needs setupViews to have
 * assigned them first.
 */
package com.dranezo.codes100;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Random;

/**
 * Cells are numbered 201 to 209 row by row from the top left. Lines are numbered 11 to 13 for the
 * rows and 21 to 23 for the columns, 31 for the top-left to bottom-right diagonal and 32 for the
 * other diagonal. board[r][c] holds 0 for an empty cell, 1 for a player mark and 2 for a computer
 * mark.
 */
public final class TicTacToeLevel extends BaseLevel implements Level {

	/* Level variables */
	private Animation rotateAnimation;
	/**
	 * Plays on the rules image when the player wins; its listener then puts the solution drawable
	 * in place and attaches appearAnimation.
	 */
	private Animation vanishAnimation;
	private Animation appearAnimation;
	/**
	 * Every vibrate call checks this for null first, so the level still runs where
	 * getSystemService returns no vibrator.
	 */
	private Vibrator vibrator;
	/**
	 * 1 while the player may move and 2 for the computer; playSquare ignores clicks unless it is
	 * 1.
	 */
	private int currentPlayer;
	/**
	 * A line code from 11 to 32 once a line is won, 900 while none is, and 903 after a draw; 900
	 * and 903 match no case in startLineAnimation or clearLineAnimation, so those calls then do
	 * nothing.
	 */
	private int winningLine;
	/**
	 * 900 while the round is open, 1 after a player win, 2 after a computer win and 903 for a
	 * draw.
	 */
	private int outcome;
	/**
	 * Marks placed this round by both sides. Each successful placeMark fills exactly one empty
	 * cell, and init and restart(int) zero the count together with the board, so 9 - moveCount is
	 * always the number of empty cells; chooseComputerMove relies on this.
	 */
	private int moveCount;
	private Button eliteAdButton;
	private Button adButton;
	private ImageView rulesImage;
	/**
	 * Written only by placeMark, and cleared by init and restart(int).
	 */
	private int board[][];
	
	/* Buttons */
	private Button topLeftSquare;
	private Button topMiddleSquare;
	private Button topRightSquare;
	private Button middleLeftSquare;
	private Button centerSquare;
	private Button middleRightSquare;
	private Button bottomLeftSquare;
	private Button bottomMiddleSquare;
	private Button bottomRightSquare;

	/**
	 * Stores references to parent class principalgame
	 * 
	 * @param game
	 *            The instance of the current game
	 * 
	 * @see {@link BaseLevel#game}
	 */
	public TicTacToeLevel(CodesViewPrincipalGame game) {
		super(game);
		
		// Allocated before init runs, because init zeroes each cell.
		board = new int[3][3];
		
		init();
	}
	
	/**
	 * Handles one player click on the cell with the given ID. A successful player move is answered
	 * at once by the computer in the same call. The switchPlayer call inside the second placeMark
	 * then sets currentPlayer back to 1, ready for the next click.
	 */
	private void playSquare(int buttonID) {
		int computerMove;
		
		// Drops clicks during the computer's turn and after the round has ended; a false result
		// from placeMark means the square was taken, and nothing happens.
		if(currentPlayer == 1 && outcome == 900) {
			if(placeMark(buttonID)) {
				game.playSound(game.click3Sound);
				if(vibrator != null) vibrator.vibrate(200);
				
				// The player's mark neither won nor drew, so the computer replies now.
				if(outcome == 900) {
					computerMove = chooseComputerMove();
					if(placeMark(computerMove)) {
						// A computer win spins the winning line, and the rotation listener from
						// init calls restart when the spin ends, because outcome is not 1.
						if(outcome == 2) {
							game.playSound(game.levelLose5Sound);
							startLineAnimation(winningLine);
						}
						else if(outcome == 903) {
							if(vibrator != null) vibrator.vibrate(400);
							restart();
						}
					}
				}
				else if(outcome == 1) {
					if(vibrator != null) vibrator.vibrate(700);
					game.playSound(game.levelWin1Sound);
					startLineAnimation(winningLine);
					rulesImage.startAnimation(vanishAnimation);
				}
				else {
					if(vibrator != null) vibrator.vibrate(400);
					restart();
				}
			}
		}
	}
	
	/**
	 * Starts the shared rotateAnimation on the three buttons of the given line code; any other
	 * code starts nothing.
	 */
	private void startLineAnimation(int line) {
		switch(line) {
			case 11:
				topLeftSquare.startAnimation(rotateAnimation);
				topMiddleSquare.startAnimation(rotateAnimation);
				topRightSquare.startAnimation(rotateAnimation);
				break;
			case 12:
				middleLeftSquare.startAnimation(rotateAnimation);
				centerSquare.startAnimation(rotateAnimation);
				middleRightSquare.startAnimation(rotateAnimation);
				break;
			case 13:
				bottomLeftSquare.startAnimation(rotateAnimation);
				bottomMiddleSquare.startAnimation(rotateAnimation);
				bottomRightSquare.startAnimation(rotateAnimation);
				break;
			case 21:
				topLeftSquare.startAnimation(rotateAnimation);
				middleLeftSquare.startAnimation(rotateAnimation);
				bottomLeftSquare.startAnimation(rotateAnimation);
				break;
			case 22:
				topMiddleSquare.startAnimation(rotateAnimation);
				centerSquare.startAnimation(rotateAnimation);
				bottomMiddleSquare.startAnimation(rotateAnimation);
				break;
			case 23:
				topRightSquare.startAnimation(rotateAnimation);
				middleRightSquare.startAnimation(rotateAnimation);
				bottomRightSquare.startAnimation(rotateAnimation);
				break;
			case 31:
				topLeftSquare.startAnimation(rotateAnimation);
				centerSquare.startAnimation(rotateAnimation);
				bottomRightSquare.startAnimation(rotateAnimation);
				break;
			case 32:
				topRightSquare.startAnimation(rotateAnimation);
				centerSquare.startAnimation(rotateAnimation);
				bottomLeftSquare.startAnimation(rotateAnimation);
				break;
		}
	}
	
	/**
	 * Stops the animation on the three buttons of a line, with the same code mapping as
	 * startLineAnimation; onStop and restart(int) pass winningLine, which does nothing when no
	 * line was won.
	 */
	private void clearLineAnimation(int line) {
		switch(line) {
			case 11:
				topLeftSquare.clearAnimation();
				topMiddleSquare.clearAnimation();
				topRightSquare.clearAnimation();
				break;
			case 12:
				middleLeftSquare.clearAnimation();
				centerSquare.clearAnimation();
				middleRightSquare.clearAnimation();
				break;
			case 13:
				bottomLeftSquare.clearAnimation();
				bottomMiddleSquare.clearAnimation();
				bottomRightSquare.clearAnimation();
				break;
			case 21:
				topLeftSquare.clearAnimation();
				middleLeftSquare.clearAnimation();
				bottomLeftSquare.clearAnimation();
				break;
			case 22:
				topMiddleSquare.clearAnimation();
				centerSquare.clearAnimation();
				bottomMiddleSquare.clearAnimation();
				break;
			case 23:
				topRightSquare.clearAnimation();
				middleRightSquare.clearAnimation();
				bottomRightSquare.clearAnimation();
				break;
			case 31:
				topLeftSquare.clearAnimation();
				centerSquare.clearAnimation();
				bottomRightSquare.clearAnimation();
				break;
			case 32:
				topRightSquare.clearAnimation();
				centerSquare.clearAnimation();
				bottomLeftSquare.clearAnimation();
				break;
		}
	}
	
	/**
	 * Returns false at the first empty cell in row-major order; restart only uses it to decide
	 * whether to play the refresh sound.
	 */
	private boolean isBoardFull() {
		if(getCell(201) == 0) return false;
		if(getCell(202) == 0) return false;
		if(getCell(203) == 0) return false;
		if(getCell(204) == 0) return false;
		if(getCell(205) == 0) return false;
		if(getCell(206) == 0) return false;
		if(getCell(207) == 0) return false;
		if(getCell(208) == 0) return false;
		if(getCell(209) == 0) return false;
		
		return true;
	}
	
	/**
	 * Packs the IDs of the empty cells, in row-major order, into the front of a nine-slot array
	 * and leaves the trailing slots 0, so callers must take the count from moveCount. Example:
	 * with 201, 205 and 209 taken, the result is 202, 203, 204, 206, 207, 208, 0, 0, 0.
	 */
	private int[] getEmptySquares() {
		int[] emptySquares = new int[9];
		int i = 0;
		
		if(getCell(201) == 0) emptySquares[i++] = 201;
		if(getCell(202) == 0) emptySquares[i++] = 202;
		if(getCell(203) == 0) emptySquares[i++] = 203;
		if(getCell(204) == 0) emptySquares[i++] = 204;
		if(getCell(205) == 0) emptySquares[i++] = 205;
		if(getCell(206) == 0) emptySquares[i++] = 206;
		if(getCell(207) == 0) emptySquares[i++] = 207;
		if(getCell(208) == 0) emptySquares[i++] = 208;
		if(getCell(209) == 0) emptySquares[i++] = 209;
		
		return emptySquares;
	}
	
	/**
	 * Picks the computer's cell. Its first reply is random. Later replies take a winning cell if
	 * one exists, otherwise a cell that blocks the player, otherwise a random empty cell.
	 * playSquare calls it only right after a player move, with the round still open, so moveCount
	 * is 1, 3, 5 or 7 and that many fewer than nine cells are empty.
	 */
	private int chooseComputerMove() {
		int[] emptySquares = getEmptySquares();
		// Holds the last blocking cell found; 0 means none, which cannot clash with a cell ID
		// because those start at 201.
		int needsBlock = 0;
		int i;
		
		
		// Pick a random empty square (can be any of 9 if board is empty)
		if(moveCount < 3) {
			// From playSquare this branch sees only moveCount 1: eight cells are free, nextInt(8)
			// lands on slots 0 to 7, which are all filled, and the first computer mark is placed
			// without looking for a block.
			Random rand = new Random();
			
			// Pick an index among the first 9 - moveCount entries
			int selected = rand.nextInt(9 - moveCount);
			
			// Unused entries of the array are 0
			while(emptySquares[selected] == 0) {
				// Keep trying until an entry holding a square is chosen
				selected = rand.nextInt(9 - moveCount);
			}
			
			return emptySquares[selected];
		}
		
		// Calculate moves
		for(i=0;i<9-moveCount;i++) {
			// Walks only the filled front of emptySquares. For each empty cell, every line through
			// it is tested with commonValue on the other two cells. A result of 2 means the
			// computer owns both, so the cell wins and is returned at once. A result of 1 means
			// the player owns both, so the cell is only remembered as a block. A win found on a
			// later cell therefore still beats an earlier block, and of several blocks the last
			// one scanned is kept. Example: player on 201 and 202, computer on 205, moveCount 3;
			// cell 203 gets commonValue(201, 202) = 1, no cell yields 2, and 203 is returned.
			switch(emptySquares[i]) {
				// Each case names the other two cells of every row, column and diagonal through
				// its cell: three lines for a corner, two for an edge and four for the centre.
				case 201:
					if(commonValue(getCell(202), getCell(203)) == 2 ) return 201;
					else if(commonValue(getCell(202), getCell(203)) == 1) needsBlock = 201;
					if(commonValue(getCell(204), getCell(207)) == 2 ) return 201;
					else if(commonValue(getCell(204), getCell(207)) == 1) needsBlock = 201;
					if(commonValue(getCell(205), getCell(209)) == 2 ) return 201;
					else if(commonValue(getCell(205), getCell(209)) == 1) needsBlock = 201;
					break;
				case 202:
					if(commonValue(getCell(201), getCell(203)) == 2 ) return 202;
					else if(commonValue(getCell(201), getCell(203)) == 1) needsBlock = 202;
					if(commonValue(getCell(205), getCell(208)) == 2 ) return 202;
					else if(commonValue(getCell(205), getCell(208)) == 1) needsBlock = 202;
					break;
				case 203:
					if(commonValue(getCell(201), getCell(202)) == 2 ) return 203;
					else if(commonValue(getCell(201), getCell(202)) == 1) needsBlock = 203;
					if(commonValue(getCell(206), getCell(209)) == 2 ) return 203;
					else if(commonValue(getCell(206), getCell(209)) == 1) needsBlock = 203;
					if(commonValue(getCell(205), getCell(207)) == 2 ) return 203;
					else if(commonValue(getCell(205), getCell(207)) == 1) needsBlock = 203;
					break;
				case 204:
					if(commonValue(getCell(205), getCell(206)) == 2 ) return 204;
					else if(commonValue(getCell(205), getCell(206)) == 1) needsBlock = 204;
					if(commonValue(getCell(201), getCell(207)) == 2 ) return 204;
					else if(commonValue(getCell(201), getCell(207)) == 1) needsBlock = 204;
					break;
				case 205:
					if(commonValue(getCell(204), getCell(206)) == 2 ) return 205;
					else if(commonValue(getCell(204), getCell(206)) == 1) needsBlock = 205;
					if(commonValue(getCell(202), getCell(208)) == 2 ) return 205;
					else if(commonValue(getCell(202), getCell(208)) == 1) needsBlock = 205;
					if(commonValue(getCell(201), getCell(209)) == 2 ) return 205;
					else if(commonValue(getCell(201), getCell(209)) == 1) needsBlock = 205;
					if(commonValue(getCell(203), getCell(207)) == 2 ) return 205;
					else if(commonValue(getCell(203), getCell(207)) == 1) needsBlock = 205;
					break;
				case 206:
					if(commonValue(getCell(204), getCell(205)) == 2 ) return 206;
					else if(commonValue(getCell(204), getCell(205)) == 1) needsBlock = 206;
					if(commonValue(getCell(203), getCell(209)) == 2 ) return 206;
					else if(commonValue(getCell(203), getCell(209)) == 1) needsBlock = 206;
					break;
				case 207:
					if(commonValue(getCell(208), getCell(209)) == 2 ) return 207;
					else if(commonValue(getCell(208), getCell(209)) == 1) needsBlock = 207;
					if(commonValue(getCell(201), getCell(204)) == 2 ) return 207;
					else if(commonValue(getCell(201), getCell(204)) == 1) needsBlock = 207;
					if(commonValue(getCell(205), getCell(203)) == 2 ) return 207;
					else if(commonValue(getCell(205), getCell(203)) == 1) needsBlock = 207;
					break;
				case 208:
					if(commonValue(getCell(207), getCell(209)) == 2 ) return 208;
					else if(commonValue(getCell(207), getCell(209)) == 1) needsBlock = 208;
					if(commonValue(getCell(202), getCell(205)) == 2 ) return 208;
					else if(commonValue(getCell(202), getCell(205)) == 1) needsBlock = 208;
					break;
				case 209:
					if(commonValue(getCell(207), getCell(208)) == 2 ) return 209;
					else if(commonValue(getCell(207), getCell(208)) == 1) needsBlock = 209;
					if(commonValue(getCell(203), getCell(206)) == 2 ) return 209;
					else if(commonValue(getCell(203), getCell(206)) == 1) needsBlock = 209;
					if(commonValue(getCell(201), getCell(205)) == 2 ) return 209;
					else if(commonValue(getCell(201), getCell(205)) == 1) needsBlock = 209;
					break;
			}
		}
		
		// If we found a block
		if(needsBlock != 0) return needsBlock;
		
		
		// At this point no win or block has been found, so pick a random empty square.
		Random rand = new Random();
		// The range is one wider than the number of filled slots, so it can land on the first 0
		// slot, which the loop then redraws. Example: moveCount 5 leaves four empty cells in slots
		// 0 to 3; nextInt(5) yields 0 to 4, and a 4 hits a 0 slot and is drawn again.
		int selected = rand.nextInt(9 - moveCount + 1);
		while(emptySquares[selected] == 0) selected = rand.nextInt(9 - moveCount + 1);

		return emptySquares[selected];
	}
	
	/**
	 * Initializes all the views and sets up @override OnClickListeners
	 * 
	 * @see {@link BaseLevel#setupViews()}
	 */
	@Override 
	public void setupViews() {
		// Looks up every view, sizes the board area and wires the click handlers; playSquare,
		// restart(int) and the listeners use the fields set here.
		vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);

		LinearLayout layoutContainer = (LinearLayout) game.findViewById(R.id.LevelTicTacToe_game_squares);
		final float screenHeight = game.getScreenHeight();
		// Height left in the board area after a square board: 0.8 of the screen height scaled by
		// (1 - panel ratio), minus the board width of screen width minus 20. Example: height 800,
		// ratio 0.2 and width 480 give 0.8 * 800 * 0.8 - 460 = 52.
		final float remaining = ((0.8f * screenHeight) * (1f-game.getPanelRatio())) - (game.getScreenWidth() - 20);
		// The cast binds before the division, so the float is truncated first and then halved as
		// an int: 52.0 gives 26, and -77.6 gives -77 and then -38.
		int halfRemaining = (int) remaining/2;

		// Width fills the parent, while height 0 with weight 0.8 leaves the height to
		// LinearLayout's weight handling.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 0.8f);
		
		// Spare height keeps 10-pixel side margins and splits the surplus into top and bottom
		// margins, with 5 more at the bottom; 52 gives 10, 26, 10, 31.
		if(remaining > 0) {
			layoutParams.setMargins(10, halfRemaining, 10, halfRemaining+5);
			layoutContainer.setLayoutParams(layoutParams);
		}
		else if(remaining < 0) {
			// Too little height makes halfRemaining negative, so 10 - halfRemaining widens the
			// side margins to narrow the board instead; -38 gives side margins of 48. When
			// remaining is exactly 0, neither branch runs and the layout keeps its own params.
			halfRemaining = 10-halfRemaining;
			layoutParams.setMargins(halfRemaining, 0, halfRemaining, 5);
			layoutContainer.setLayoutParams(layoutParams);
		}
		
		// Buttons map row-major to cells 201 to 209 (L1C1 is 201, L3C3 is 209); the handlers
		// below, getCell, placeMark and the line animations all assume this order.
		topLeftSquare = (Button) game.findViewById(R.id.LevelTicTacToe_game_squares_L1C1);
		topMiddleSquare = (Button) game.findViewById(R.id.LevelTicTacToe_game_squares_L1C2);
		topRightSquare = (Button) game.findViewById(R.id.LevelTicTacToe_game_squares_L1C3);
		middleLeftSquare = (Button) game.findViewById(R.id.LevelTicTacToe_game_squares_L2C1);
		centerSquare = (Button) game.findViewById(R.id.LevelTicTacToe_game_squares_L2C2);
		middleRightSquare = (Button) game.findViewById(R.id.LevelTicTacToe_game_squares_L2C3);
		bottomLeftSquare = (Button) game.findViewById(R.id.LevelTicTacToe_game_squares_L3C1);
		bottomMiddleSquare = (Button) game.findViewById(R.id.LevelTicTacToe_game_squares_L3C2);
		bottomRightSquare = (Button) game.findViewById(R.id.LevelTicTacToe_game_squares_L3C3);
		
		rulesImage = (ImageView) game.findViewById(R.id.LevelTicTacToe_game_rules_image);
		
		eliteAdButton = (Button) game.findViewById(R.id.LevelTicTacToe_amazingtictactoelite_ad);
		adButton = (Button) game.findViewById(R.id.LevelTicTacToe_amazingtictactoe_ad);
		
		topLeftSquare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSquare(201);
			}
		});
		
		topMiddleSquare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSquare(202);
			}
		});
		
		topRightSquare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSquare(203);
			}
		});
		
		middleLeftSquare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSquare(204);
			}
		});
		
		centerSquare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSquare(205);
			}
		});
		
		middleRightSquare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSquare(206);
			}
		});
		
		bottomLeftSquare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSquare(207);
			}
		});
		
		bottomMiddleSquare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSquare(208);
			}
		});
		
		bottomRightSquare.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playSquare(209);
			}
		});

		// Opens a store listing with ACTION_VIEW and NEW_TASK set. If starting the market: URI
		// throws, as when no app handles that scheme, the same intent is retried with the web
		// address.
		eliteAdButton.setOnClickListener(new OnClickListener() {
						
			@Override
			public void onClick(View v) {
				if(vibrator != null) vibrator.vibrate(300);
				// Go to the Play store
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
				    intent.setData(Uri.parse("market://details?id=com.example.amazingtictactoelite"));
					game.startActivity(intent);
				}
				catch (Exception e) {
					intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.example.amazingtictactoelite"));
					game.startActivity(intent);
				}
			}
		});
		
		// Same flow as the button above, for the other listing.
		adButton.setOnClickListener(new OnClickListener() {
						
			@Override
			public void onClick(View v) {
				if(vibrator != null) vibrator.vibrate(300);
				// Go to the Play store
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
				    intent.setData(Uri.parse("market://details?id=com.example.amazingtictactoe"));
					game.startActivity(intent);
				}
				catch (Exception e) {
					intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=com.example.amazingtictactoe"));
					game.startActivity(intent);
				}
			}
		});
	}

	/**
	 * Resets the current level to its initial state
	 * 
	 * @see {@link BaseLevel#restart()}
	 */
	@Override
	public void restart() {
		// count belongs to BaseLevel and is zeroed here as in init. This method runs after a draw
		// in playSquare and from the rotation listener after a computer win.
		count=0;

		// After a draw the board is full, so the refresh sound is skipped and only playSquare's
		// vibration marks the reset.
		if(!isBoardFull()) game.playSound(game.clickRefreshSound);
		
		// The human player, 1, always opens the new round.
		restart(1);
	}
	
	/**
	 * Stops anything still running when the level is left: the winning line's rotation, the rules
	 * image animation and any sound.
	 */
	@Override
	public void onStop() {
		clearLineAnimation(winningLine);
		rulesImage.clearAnimation();
		game.stopSound();
	}
	
	
	/* ------------ TicTacToe Level Methods ------------ */
	
	public void switchPlayer() {
		// Called at the end of every successful placeMark, including the one that ends a round, so
		// after a player win currentPlayer is 2 and playSquare's guard rejects clicks on that
		// ground too. Any value other than 1 becomes 1.
		if(currentPlayer == 1) currentPlayer = 2;
		else currentPlayer = 1;
	}
	
	/**
	 * Loads the animations from the game context, registers their listeners, and resets the turn,
	 * counters, outcome and board. It touches no button or image field directly, so it does not
	 * depend on setupViews having run.
	 */
	public void init() {
		/* Set counter to 0 */
		count=0;
		
		rotateAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_rotation);
		vanishAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_vanish);
		appearAnimation = AnimationUtils.loadAnimation(game, R.anim.animation_scale_appear);

		// rotateAnimation is one object, started on all three buttons of a won line. When it ends
		// after a computer win the board resets; after a player win the finished board is left as
		// it is.
		rotateAnimation.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					if(outcome != 1) restart();
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationStart(Animation animation) {}
		});
		
		// Runs once the rules image has shrunk away: the solution drawable replaces the rules, and
		// appearAnimation is assigned to the image.
		vanishAnimation.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				rulesImage.clearAnimation();
				rulesImage.setBackgroundResource(R.drawable.tictactoe_solution);
				rulesImage.setAnimation(appearAnimation);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationStart(Animation animation) {}
		});
		
		/* Start with player 1 */
		currentPlayer = 1;
		
		/* Counts how many moves so far in the game */
		moveCount = 0;
		
		outcome = 900; //Level still in progress
		winningLine = 900; //No winning line yet
		
		/* Initialize the board values */
		for(int i=0; i<3; i++) {
			for(int j=0; j<3; j++) {
				board[i][j] = 0;
			}
		}
	}
	
	/* Checks if a line is a winning line. Outcome is not updated */
	private boolean isLineWon(int line) {
		
		// allEqual alone would also report three empty cells as a line. placeMark only asks about
		// lines through the cell it has just filled, so the line holds a mark, and equality means
		// three of that mark. Unknown codes return false.
		switch(line) {
			/* Horizontal */
			case 11: return allEqual(board[0][0], board[0][1], board[0][2]);
			case 12: return allEqual(board[1][0], board[1][1], board[1][2]);
			case 13: return allEqual(board[2][0], board[2][1], board[2][2]);
			
			/* Vertical */
			case 21: return allEqual(board[0][0], board[1][0], board[2][0]);
			case 22: return allEqual(board[0][1], board[1][1], board[2][1]);
			case 23: return allEqual(board[0][2], board[1][2], board[2][2]);
			
			/* Diagonal */
			case 31: return allEqual(board[0][0], board[1][1], board[2][2]);
			case 32: return allEqual(board[0][2], board[1][1], board[2][0]);
		}
		
		return false;
	}
	
	/* Returns with the owner of the mark in a specific cell */
	public int getCell(int cellID) {
		// Unknown IDs return 0, the same as an empty cell.
		switch(cellID) {
			case 201: return board[0][0];
			case 202: return board[0][1];
			case 203: return board[0][2];
			case 204: return board[1][0];
			case 205: return board[1][1];
			case 206: return board[1][2];
			case 207: return board[2][0];
			case 208: return board[2][1];
			case 209: return board[2][2];
		}
		
		return 0;
	}
	
	/**
	 * Starts a new round with the given player to move; it uses the button and image fields, so
	 * setupViews must have run.
	 */
	public void restart(int whichPlayer) {
		currentPlayer = whichPlayer;
		// Must come before winningLine is reset to 900; afterwards the old line could no longer be
		// found and its buttons would keep spinning.
		clearLineAnimation(winningLine);
		
		/* Counts how many moves so far in the game */
		moveCount = 0;
		
		outcome = 900; //Level still in progress
		winningLine = 900; //No winning line yet
		
		/* Initialize the board values */
		for(int i=0; i<3; i++) {
			for(int j=0; j<3; j++) {
				board[i][j] = 0;
			}
		}
		
		/* Reset images */
		topLeftSquare.setBackgroundResource(R.drawable.tictactoe_square_v);
		topMiddleSquare.setBackgroundResource(R.drawable.tictactoe_square_v);
		topRightSquare.setBackgroundResource(R.drawable.tictactoe_square_v);
		middleLeftSquare.setBackgroundResource(R.drawable.tictactoe_square_v);
		centerSquare.setBackgroundResource(R.drawable.tictactoe_square_v);
		middleRightSquare.setBackgroundResource(R.drawable.tictactoe_square_v);
		bottomLeftSquare.setBackgroundResource(R.drawable.tictactoe_square_v);
		bottomMiddleSquare.setBackgroundResource(R.drawable.tictactoe_square_v);
		bottomRightSquare.setBackgroundResource(R.drawable.tictactoe_square_v);
		// Drops any animation left on the image and puts the rules drawable back in place of the
		// solution that the vanish listener may have set.
		rulesImage.clearAnimation();
		rulesImage.setBackgroundResource(R.drawable.tictactoe_rules);
	}
	
	@Override
	public boolean checkAnswer(String codeInput) {
		// Accepts only the exact string that getCode returns, with no trimming or case folding.
		if (codeInput.equals("215")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Marks an empty cell for currentPlayer, then updates the button image, board and moveCount,
	 * and from the fifth mark on also outcome and winningLine; it then passes the turn and returns
	 * true. A taken cell or an unknown ID returns false and changes nothing. Every case has the
	 * same shape and checks only the lines through its own cell.
	 */
	public boolean placeMark(int cellID) {
		switch(cellID) {
			case 201: 
				if(getCell(201) == 0) {
					// Incremented before the checks, so the ninth mark already sees moveCount 9
					// when the draw test runs.
					moveCount++;
					
					if(currentPlayer == 1) {
						topLeftSquare.setBackgroundResource(R.drawable.tictactoe_square_x);
						board[0][0] = 1;
						
						// No side can hold three cells before the fifth mark overall, because X
						// places marks 1, 3 and 5, so earlier checks are skipped.
						if(moveCount >= 5) {
							if(isLineWon(11)) {
								outcome = 1;
								winningLine = 11;
							}
							else if(isLineWon(21)) {
								outcome = 1;
								winningLine = 21;
							}
							else if(isLineWon(31)) {
								outcome = 1;
								winningLine = 31;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					else {
						topLeftSquare.setBackgroundResource(R.drawable.tictactoe_square_o);
						board[0][0] = 2;

						if(moveCount >= 5) {
							if(isLineWon(11)) {
								outcome = 2;
								winningLine = 11;
							}
							else if(isLineWon(21)) {
								outcome = 2;
								winningLine = 21;
							}
							else if(isLineWon(31)) {
								outcome = 2;
								winningLine = 31;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					switchPlayer();
					return true;
				}
				return false;
			case 202:
				// An edge cell lies on one row and one column only, so two lines are checked.
				if(getCell(202) == 0) {
					moveCount++;
					
					if(currentPlayer == 1) {
						topMiddleSquare.setBackgroundResource(R.drawable.tictactoe_square_x);
						board[0][1] = 1;
						
						if(moveCount >= 5) {
							if(isLineWon(11)) {
								outcome = 1;
								winningLine = 11;
							}
							else if(isLineWon(22)) {
								outcome = 1;
								winningLine = 22;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					else {
						topMiddleSquare.setBackgroundResource(R.drawable.tictactoe_square_o);
						board[0][1] = 2;

						if(moveCount >= 5) {
							if(isLineWon(11)) {
								outcome = 2;
								winningLine = 11;
							}
							else if(isLineWon(22)) {
								outcome = 2;
								winningLine = 22;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					switchPlayer();
					return true;
				}
				return false;
			case 203: 
				// As a corner, 203 checks its row, its column and the diagonal with code 32.
				if(getCell(203) == 0) {
					moveCount++;
					
					if(currentPlayer == 1) {
						topRightSquare.setBackgroundResource(R.drawable.tictactoe_square_x);
						board[0][2] = 1;
						
						if(moveCount >= 5) {
							if(isLineWon(11)) {
								outcome = 1;
								winningLine = 11;
							}
							else if(isLineWon(23)) {
								outcome = 1;
								winningLine = 23;
							}
							else if(isLineWon(32)) {
								outcome = 1;
								winningLine = 32;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					else {
						topRightSquare.setBackgroundResource(R.drawable.tictactoe_square_o);
						board[0][2] = 2;

						if(moveCount >= 5) {
							if(isLineWon(11)) {
								outcome = 2;
								winningLine = 11;
							}
							else if(isLineWon(23)) {
								outcome = 2;
								winningLine = 23;
							}
							else if(isLineWon(32)) {
								outcome = 2;
								winningLine = 32;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					switchPlayer();
					return true;
				}
				return false;
			case 204: 
				if(getCell(204) == 0) {
					moveCount++;
					
					if(currentPlayer == 1) {
						middleLeftSquare.setBackgroundResource(R.drawable.tictactoe_square_x);
						board[1][0] = 1;
						
						if(moveCount >= 5) {
							if(isLineWon(12)) {
								outcome = 1;
								winningLine = 12;
							}
							else if(isLineWon(21)) {
								outcome = 1;
								winningLine = 21;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					else {
						middleLeftSquare.setBackgroundResource(R.drawable.tictactoe_square_o);
						board[1][0] = 2;

						if(moveCount >= 5) {
							if(isLineWon(12)) {
								outcome = 2;
								winningLine = 12;
							}
							else if(isLineWon(21)) {
								outcome = 2;
								winningLine = 21;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					switchPlayer();
					return true;
				}
				return false;
			case 205: 
				// The centre lies on four lines: its row, its column and both diagonals.
				if(getCell(205) == 0) {
					moveCount++;
					
					if(currentPlayer == 1) {
						centerSquare.setBackgroundResource(R.drawable.tictactoe_square_x);
						board[1][1] = 1;
						
						if(moveCount >= 5) {
							if(isLineWon(12)) {
								outcome = 1;
								winningLine = 12;
							}
							else if(isLineWon(22)) {
								outcome = 1;
								winningLine = 22;
							}
							else if(isLineWon(31)) {
								outcome = 1;
								winningLine = 31;
							}
							else if(isLineWon(32)) {
								outcome = 1;
								winningLine = 32;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					else {
						centerSquare.setBackgroundResource(R.drawable.tictactoe_square_o);
						board[1][1] = 2;

						if(moveCount >= 5) {
							if(isLineWon(12)) {
								outcome = 2;
								winningLine = 12;
							}
							else if(isLineWon(22)) {
								outcome = 2;
								winningLine = 22;
							}
							else if(isLineWon(31)) {
								outcome = 2;
								winningLine = 31;
							}
							else if(isLineWon(32)) {
								outcome = 2;
								winningLine = 32;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					switchPlayer();
					return true;
				}
				return false;
			case 206: 
				if(getCell(206) == 0) {
					moveCount++;
					
					if(currentPlayer == 1) {
						middleRightSquare.setBackgroundResource(R.drawable.tictactoe_square_x);
						board[1][2] = 1;
						
						if(moveCount >= 5) {
							if(isLineWon(12)) {
								outcome = 1;
								winningLine = 12;
							}
							else if(isLineWon(23)) {
								outcome = 1;
								winningLine = 23;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					else {
						middleRightSquare.setBackgroundResource(R.drawable.tictactoe_square_o);
						board[1][2] = 2;

						if(moveCount >= 5) {
							if(isLineWon(12)) {
								outcome = 2;
								winningLine = 12;
							}
							else if(isLineWon(23)) {
								outcome = 2;
								winningLine = 23;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					switchPlayer();
					return true;
				}
				return false;
			case 207: 
				if(getCell(207) == 0) {
					moveCount++;
					
					if(currentPlayer == 1) {
						bottomLeftSquare.setBackgroundResource(R.drawable.tictactoe_square_x);
						board[2][0] = 1;
						
						if(moveCount >= 5) {
							if(isLineWon(13)) {
								outcome = 1;
								winningLine = 13;
							}
							else if(isLineWon(21)) {
								outcome = 1;
								winningLine = 21;
							}
							else if(isLineWon(32)) {
								outcome = 1;
								winningLine = 32;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					else {
						bottomLeftSquare.setBackgroundResource(R.drawable.tictactoe_square_o);
						board[2][0] = 2;

						if(moveCount >= 5) {
							if(isLineWon(13)) {
								outcome = 2;
								winningLine = 13;
							}
							else if(isLineWon(21)) {
								outcome = 2;
								winningLine = 21;
							}
							else if(isLineWon(32)) {
								outcome = 2;
								winningLine = 32;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					switchPlayer();
					return true;
				}
				return false;
			case 208: 
				if(getCell(208) == 0) {
					moveCount++;
					
					if(currentPlayer == 1) {
						bottomMiddleSquare.setBackgroundResource(R.drawable.tictactoe_square_x);
						board[2][1] = 1;
						
						if(moveCount >= 5) {
							if(isLineWon(13)) {
								outcome = 1;
								winningLine = 13;
							}
							else if(isLineWon(22)) {
								outcome = 1;
								winningLine = 22;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					else {
						bottomMiddleSquare.setBackgroundResource(R.drawable.tictactoe_square_o);
						board[2][1] = 2;

						if(moveCount >= 5) {
							if(isLineWon(13)) {
								outcome = 2;
								winningLine = 13;
							}
							else if(isLineWon(22)) {
								outcome = 2;
								winningLine = 22;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					switchPlayer();
					return true;
				}
				return false;
			case 209: 
				if(getCell(209) == 0) {
					moveCount++;
					
					if(currentPlayer == 1) {
						bottomRightSquare.setBackgroundResource(R.drawable.tictactoe_square_x);
						board[2][2] = 1;
						
						if(moveCount >= 5) {
							if(isLineWon(13)) {
								outcome = 1;
								winningLine = 13;
							}
							else if(isLineWon(23)) {
								outcome = 1;
								winningLine = 23;
							}
							else if(isLineWon(31)) {
								outcome = 1;
								winningLine = 31;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					else {
						bottomRightSquare.setBackgroundResource(R.drawable.tictactoe_square_o);
						board[2][2] = 2;

						if(moveCount >= 5) {
							if(isLineWon(13)) {
								outcome = 2;
								winningLine = 13;
							}
							else if(isLineWon(23)) {
								outcome = 2;
								winningLine = 23;
							}
							else if(isLineWon(31)) {
								outcome = 2;
								winningLine = 31;
							}
							else if(moveCount >= 9 && outcome == 900) {
								outcome = 903;
								winningLine = 903;
							}
						}
					}
					switchPlayer();
					return true;
				}
				return false;
		}
		return false;
	}
	
	/**
	 * Returns the shared owner of two cells, or 0 when they differ or are both empty;
	 * chooseComputerMove reads 2 as a winning cell and 1 as a cell to block. Example: (1, 1) gives
	 * 1, (2, 0) gives 0 and (0, 0) gives 0.
	 */
	private int commonValue(int a, int b) {
		if(a == b && a != 0) return a;
		
		return 0;
	}
	
	/**
	 * Compares values only, so three zeros match as well; see isLineWon for why this does not
	 * count empty lines.
	 */
	private boolean allEqual(int a, int b, int c) {
		return ( (a == b) && (b == c) );
	}
	
	/**
	 * Returns verification code number
	 * 
	 * @return String the code to be input in the codes field
	 * @see {@link Level#getCode()}
	 */
	@Override
	public String getCode() {
		// Must stay equal to the string that checkAnswer accepts.
		return "215";
	}

	/**
	 * Returns the number of this level.
	 * 
	 * @return int level number
	 */
	@Override
	public int getLevelNumber() {
		return 13;
	}
	
	/**
	 * Returns the drawable resource shown as this level's solution.
	 * 
	 * @return int drawable resource id of the solution image
	 * @see {@link Level#getSolutionImage()}
	 */
	@Override
	public int getSolutionImage() {
		// A different drawable from tictactoe_solution, which the vanish listener puts on the
		// rules image.
		return R.drawable.tictactoe_background_solution;
	}
	
	/**
	 * Return the layout resource (xml file) associated to this level.
	 * This layout resource will inflate the UI and widgets assigned to
	 * this level. 
	 * 
	 * @return R.layout.xxx
	 * @see {@link Level#getLayout()}
	 */
	@Override
	public int getLayout() {
		return R.layout.level_tictactoe;
	}
}
