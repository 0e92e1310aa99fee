/*
 * Runs on the Handler's thread each time a DelayTask fires. While the level is still timing, it
 * shows the next clown background, plays a sound, advances step and asks scheduleStep for the
 * following 2500 ms step.
 */
package com.dranezo.codes100;

class StepTask implements Runnable {

    final DelayTask delayTask;

    StepTask(DelayTask delayTask) {
        this.delayTask = delayTask;
    }

    @Override
    public void run() {
        // A false timing means the hold has ended, so the task does nothing and the chain stops
        // here.
        if (delayTask.level.timing) {
            switch (delayTask.level.step) {
                case 1:
                    delayTask.level.step++;
                    delayTask.level.scheduleStep(2, delayTask.time);
                    break;
                case 2:
                    delayTask.level.background.setBackgroundResource(R.drawable.clown_background_2);
                    delayTask.level.game.playSound(delayTask.level.game.click4Sound);
                    delayTask.level.step++;
                    // step was just raised to 3, so the toStep check passes. The time check still
                    // refuses if a new press has replaced startTime.
                    delayTask.level.scheduleStep(3, delayTask.time);
                    break;
                case 3:
                    delayTask.level.background.setBackgroundResource(R.drawable.clown_background_3);
                    delayTask.level.game.playSound(delayTask.level.game.click4Sound);
                    delayTask.level.step++;
                    delayTask.level.scheduleStep(4, delayTask.time);
                    break;
                case 4:
                    delayTask.level.background.setBackgroundResource(R.drawable.clown_background_4);
                    delayTask.level.game.playSound(delayTask.level.game.click4Sound);
                    delayTask.level.step++;
                    delayTask.level.scheduleStep(5, delayTask.time);
                    break;
                case 5:
                    delayTask.level.background.setBackgroundResource(R.drawable.clown_background_5);
                    delayTask.level.game.playSound(delayTask.level.game.levelWin5Sound);
                    delayTask.level.step++;
                    // step is now 6, so this call never matches. scheduleStep resets step to 2 and
                    // schedules nothing, ending the chain on the solution frame.
                    delayTask.level.scheduleStep(1, delayTask.time);
                    break;
            }
        }
    }

}
