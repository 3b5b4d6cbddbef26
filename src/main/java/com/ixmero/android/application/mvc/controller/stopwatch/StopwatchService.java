/*
 * Runs a lap-based stopwatch as an Android service, driven either by intents that carry a command
 * string or by direct calls through a bound binder. The transitions are READY to RUNNING, RUNNING
 * and PAUSED back and forth, either of those to STOPPED, then STOPPED to READY. Each transition
 * updates the in-memory fields, writes them to StopwatchPrefs_ so a recreated service can rebuild
 * them, refreshes the one foreground notification, and then tells every registered
 * StopwatchStateListener. Elapsed time is the sum of closed laps plus the open lap measured
 * against the current clock. The nested Commander builds the matching intents for callers that
 * hold no binding.
 */
package com.ixmero.android.application.mvc.controller.stopwatch;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.mvc.controller.curtain.CurtainModule;
import com.ixmero.android.application.mvc.helper.global.stopwatch.Commandable;
import com.ixmero.android.application.mvc.helper.global.stopwatch.Lap;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchStateListener;
import com.ixmero.android.application.mvc.helper.stopwatch.StopwatchNotifier;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.preference.StopwatchPrefs_;

import java.util.ArrayList;
import java.util.List;

public class StopwatchService extends Service {

	/**
	 * Intent extra keys read by onStartCommand; the three task extras are read only when the
	 * command is COMMAND_START.
	 */
	public static final String KEY_COMMAND = "StopwatchService.KEY_COMMAND";
	public static final String KEY_TASK_NAME = "StopwatchService.KEY_TASK_NAME";
	public static final String KEY_TASK_ID = "StopwatchService.KEY_TASK_ID";
	public static final String KEY_DAY_ID = "StopwatchService.KEY_DAY_ID";

	/**
	 * Values for KEY_COMMAND; onStartCommand ignores any other value, and a null command falls
	 * through to restoreIfNeed instead.
	 */
	public static final String COMMAND_START = "StopwatchService.COMMAND_START";
	public static final String COMMAND_PAUSE = "StopwatchService.COMMAND_PAUSE";
	public static final String COMMAND_RESTART = "StopwatchService.COMMAND_RESTART";
	public static final String COMMAND_STOP = "StopwatchService.COMMAND_STOP";
	public static final String COMMAND_RESET = "StopwatchService.COMMAND_RESET";
	public static final String COMMAND_RESTORE = "StopwatchService.COMMAND_RESTORE";

	/**
	 * Every startForeground call uses this ID, so each transition replaces the same notification
	 * rather than posting another.
	 */
	private static final int NOTIFICATION_ID = 1044481;

	/**
	 * These four fields are not assigned here; StopwatchService_.init_ fills them before calling
	 * this class's onCreate, which reads them at once.
	 */
	StopwatchPrefs_ stopwatchPrefs;

	LockPrefs_ lockPrefs;

	CurtainModule curtainModule;

	StopwatchNotifier notifier;

	/**
	 * Guarded by synchronizing on the list itself in add, remove and notify.
	 */
	private final List<StopwatchStateListener> stopwatchStateListeners = new ArrayList<>();

	private StopwatchState state;

	private String taskName;
	private long taskId;
	private long dayId;

	/**
	 * recordedLapList holds closed laps; currentLap is the open lap, created by start and restart
	 * and set to null by pause, stop and reset.
	 */
	private List<Lap> recordedLapList;
	private Lap currentLap;

	/**
	 * Sum of the closed laps' elapsed times only; the open lap is added on demand by
	 * getElapsedTimeInMillisUntilNow.
	 */
	private long elapsedTimeInMillis;

	@Override
	public void onCreate() {
		super.onCreate();

		// Hands the notifier intents that target this service, so its actions come back as
		// COMMAND_RESTART and COMMAND_PAUSE.
		notifier.setRestartIntent(getRestartIntent());
		notifier.setPauseIntent(getPauseIntent());

		// Reloads every field from preferences, so a service recreated by the system resumes the
		// persisted state and rebuilds the open lap from its stored JSON rather than starting a
		// new one.
		state = StopwatchState.valueOf(stopwatchPrefs.stopwatchState().get());
		taskName = stopwatchPrefs.taskName().getOr(null);
		taskId = stopwatchPrefs.taskId().get();
		dayId = stopwatchPrefs.dayId().get();

		recordedLapList = Lap.fromJsonArray(stopwatchPrefs.recordedLapList().get());
		currentLap = Lap.fromJson(stopwatchPrefs.currentLap().get());
		elapsedTimeInMillis = stopwatchPrefs.elapsedTimeInMillis().get();

		OttoUtil.getInstance().register(this);

		// Either stops a READY service or re-enters the foreground with the restored state.
		restoreIfNeed();
	}

	/**
	 * Targets the StopwatchService_ subclass, whose onCreate fills the injected fields.
	 */
	private Intent getRestartIntent() {
		Intent intent = new Intent(getApplicationContext(), StopwatchService_.class);
		intent.putExtra(KEY_COMMAND, COMMAND_RESTART);
		return intent;
	}

	private Intent getPauseIntent() {
		Intent intent = new Intent(getApplicationContext(), StopwatchService_.class);
		intent.putExtra(KEY_COMMAND, COMMAND_PAUSE);
		return intent;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Syncs the curtain module with the lock-screen preference before dispatch, so it is
		// already listening when the command notifies.
		tryEnableCurtainModule();

		String command = null;
		if (null != intent) {
			command = intent.getStringExtra(KEY_COMMAND);
		}
		// A null intent, as Android delivers when restarting a sticky service, or an intent
		// without a command both lead to restoreIfNeed.
		if (null != command) {
			if (command.equals(COMMAND_START)) {
				start(intent);
			} else if (command.equals(COMMAND_PAUSE)) {
				pause();
			} else if (command.equals(COMMAND_RESTART)) {
				restart();
			} else if (command.equals(COMMAND_STOP)) {
				stop();
			} else if (command.equals(COMMAND_RESET)) {
				reset();
			} else if (command.equals(COMMAND_RESTORE)) {
				restoreIfNeed();
			}
		} else {
			restoreIfNeed();
		}
		// START_STICKY asks the system to recreate the service after it is killed; onCreate then
		// reloads state from preferences.
		return START_STICKY;
	}

	private void tryEnableCurtainModule() {
		// A positive useLockScreen value enables the curtain; zero or less calls finalize and
		// discards any Throwable it raises.
		if (0 < lockPrefs.useLockScreen().get()) {
			if (!curtainModule.isInitialized()) {
				curtainModule.initialize();
			}
			// Adds the curtain module only while it is not yet registered, which keeps
			// repeated commands from adding it again.
			if (!stopwatchStateListeners.contains(curtainModule)) {
				addStopwatchStateListener(curtainModule);
			}
		} else {
			try {
				curtainModule.finalize();
			} catch (Throwable e) {
				// ignored
			}
		}
	}

	/**
	 * Acts only from READY. The id extras default to -1, so an absent task id or day id, or a null
	 * name, fails canStartStopwatch and leaves the state READY with nothing written.
	 */
	private synchronized void start(Intent intent) {
		if (StopwatchState.READY == state) {
			taskName = intent.getStringExtra(KEY_TASK_NAME);
			taskId = intent.getLongExtra(KEY_TASK_ID, -1);
			dayId = intent.getLongExtra(KEY_DAY_ID, -1);
			if (canStartStopwatch(taskName, taskId, dayId)) {
				state = StopwatchState.RUNNING;
				recordedLapList.clear();
				currentLap = new Lap(System.currentTimeMillis());
				elapsedTimeInMillis = 0;

				stopwatchPrefs.taskName().put(taskName);
				stopwatchPrefs.taskId().put(taskId);
				stopwatchPrefs.dayId().put(dayId);
				stopwatchPrefs.recordedLapList().put(Lap.toJsonArray(recordedLapList));
				stopwatchPrefs.currentLap().put(currentLap.toJson());
				stopwatchPrefs.elapsedTimeInMillis().put(elapsedTimeInMillis);
				stopwatchPrefs.stopwatchState().put(state.getValue());

				// The lap has just begun, so the notification starts with an elapsed time near 0.
				startForeground(NOTIFICATION_ID, notifier.getNotification(state, taskName, taskId,
						getElapsedTimeInMillisUntilNow()));
				notifyStopwatchState(state);
			}
		}
	}

	/**
	 * -1 is the "not given" value used by the intent defaults in start and by Commander.start.
	 */
	private boolean canStartStopwatch(String taskName, long taskId, long dayId) {
		return taskName != null && -1 != taskId && -1 != dayId;
	}

	/**
	 * Sends each listener the one callback that matches the new state. Holding the list's lock
	 * keeps add and remove out during iteration, which would otherwise make the ArrayList iterator
	 * throw ConcurrentModificationException.
	 */
	private void notifyStopwatchState(StopwatchState state) {
		synchronized (stopwatchStateListeners) {
			switch (state) {
			case READY:
				for (StopwatchStateListener listener : stopwatchStateListeners) {
					listener.onStopwatchReadied();
				}
				break;
			case RUNNING:
				for (StopwatchStateListener listener : stopwatchStateListeners) {
					listener.onStopwatchRunning();
				}
				break;
			case PAUSED:
				for (StopwatchStateListener listener : stopwatchStateListeners) {
					listener.onStopwatchPaused();
				}
				break;
			case STOPPED:
				for (StopwatchStateListener listener : stopwatchStateListeners) {
					listener.onStopwatchStopped();
				}
				break;
			}
		}
	}

	/**
	 * Called from onCreate and for COMMAND_RESTORE or a null command. In READY there is nothing to
	 * show, so the service stops itself; otherwise it re-posts the notification and replays the
	 * current state to listeners.
	 */
	private synchronized void restoreIfNeed() {
		// does not process if stopwatch is ready and no running.
		if (StopwatchState.READY == state) {
			stopSelf();
		} else {
			startForeground(NOTIFICATION_ID, notifier.getNotification(state, taskName, taskId,
					getElapsedTimeInMillisUntilNow()));
			notifyStopwatchState(state);
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind returns a new StopwatchBinder wrapping this service, which
		// StopwatchServiceHelper casts back to reach the public methods.
		return new StopwatchBinder(this);
	}

	/**
	 * Closes the open lap into the total: with 2000 ms recorded and a closed lap reporting 3500
	 * ms, elapsedTimeInMillis becomes 5500. When no lap is open, only the state is saved.
	 */
	public synchronized void pause() {
		if (StopwatchState.RUNNING == state) {
			state = StopwatchState.PAUSED;
			if (null != currentLap) {
				currentLap.setEndTimeInMillis(System.currentTimeMillis());
				recordedLapList.add(currentLap);
				elapsedTimeInMillis += currentLap.getElapsedTimeInMillis();
				currentLap = null;

				stopwatchPrefs.recordedLapList().put(Lap.toJsonArray(recordedLapList));
				stopwatchPrefs.currentLap().remove();
				stopwatchPrefs.elapsedTimeInMillis().put(elapsedTimeInMillis);
			}
			stopwatchPrefs.stopwatchState().put(state.getValue());

			startForeground(NOTIFICATION_ID, notifier.getNotification(state, taskName, taskId,
					getElapsedTimeInMillisUntilNow()));
			notifyStopwatchState(state);
		}
	}

	/**
	 * Opens a fresh lap instead of extending the last one, so the paused gap never counts toward
	 * the total.
	 */
	public synchronized void restart() {
		if (StopwatchState.PAUSED == state) {
			state = StopwatchState.RUNNING;
			currentLap = new Lap(System.currentTimeMillis());

			stopwatchPrefs.currentLap().put(currentLap.toJson());
			stopwatchPrefs.stopwatchState().put(state.getValue());

			startForeground(NOTIFICATION_ID, notifier.getNotification(state, taskName, taskId,
					getElapsedTimeInMillisUntilNow()));
			notifyStopwatchState(state);
		}
	}

	/**
	 * Closes the open lap as pause does; from PAUSED currentLap is already null, so only the state
	 * changes.
	 */
	public synchronized void stop() {
		if (StopwatchState.RUNNING == state || StopwatchState.PAUSED == state) {
			state = StopwatchState.STOPPED;
			if (null != currentLap) {
				currentLap.setEndTimeInMillis(System.currentTimeMillis());
				recordedLapList.add(currentLap);
				elapsedTimeInMillis += currentLap.getElapsedTimeInMillis();
				currentLap = null;

				stopwatchPrefs.recordedLapList().put(Lap.toJsonArray(recordedLapList));
				stopwatchPrefs.currentLap().remove();
				stopwatchPrefs.elapsedTimeInMillis().put(elapsedTimeInMillis);
			}
			stopwatchPrefs.stopwatchState().put(state.getValue());

			startForeground(NOTIFICATION_ID, notifier.getNotification(state, taskName, taskId,
					getElapsedTimeInMillisUntilNow()));
			notifyStopwatchState(state);
		}
	}

	/**
	 * Acts only from STOPPED. Clearing the preferences means the next onCreate reads defaults, and
	 * stopForeground(true) also removes the notification.
	 */
	public synchronized void reset() {
		if (StopwatchState.STOPPED == state) {
			state = StopwatchState.READY;
			// "taskName", "taskId" and "dayId" are kept in memory
			recordedLapList.clear();
			currentLap = null;
			elapsedTimeInMillis = 0;

			stopwatchPrefs.clear();

			stopForeground(true);
			notifyStopwatchState(state);
		}
	}

	/**
	 * No duplicate check here; a listener added twice is notified twice.
	 */
	public void addStopwatchStateListener(StopwatchStateListener stopwatchStateListener) {
		synchronized (stopwatchStateListeners) {
			stopwatchStateListeners.add(stopwatchStateListener);
		}
	}

	public void removeStopwatchStateListener(StopwatchStateListener stopwatchStateListener) {
		synchronized (stopwatchStateListeners) {
			stopwatchStateListeners.remove(stopwatchStateListener);
		}
	}

	public StopwatchState getState() {
		return this.state;
	}

	public long getTaskId() {
		return taskId;
	}

	public long getDayId() {
		return dayId;
	}

	/**
	 * Returns the live list, so callers see laps added later and share it with the service.
	 */
	public List<Lap> getRecordedLapList() {
		return recordedLapList;
	}

	/**
	 * With 5500 ms recorded and an open lap reporting 1200 ms up to now, this returns 6700; with
	 * no open lap it returns the recorded sum alone.
	 */
	public long getElapsedTimeInMillisUntilNow() {
		long elapsedTimeInMillisUntilNow = this.elapsedTimeInMillis;
		elapsedTimeInMillisUntilNow += (null != currentLap) ? currentLap
			.getElapsedTimeInMillisUntil(System.currentTimeMillis()) : 0;
		return elapsedTimeInMillisUntilNow;
	}

	/**
	 * For callers without a binding; each command becomes a startService intent handled in
	 * onStartCommand.
	 */
	public static Commandable commandFrom(Context context) {
		return new Commander(context);
	}

	private static class Commander implements Commandable {

		private Context context;

		public Commander(Context context) {
			this.context = context;
		}

		@Override
		public void start(String taskName, long taskId, long dayId) {
			// Applies the same check as canStartStopwatch, so an invalid start never sends an
			// intent.
			if (taskName != null && -1 != taskId && -1 != dayId) {
				Intent intent = new Intent(context, StopwatchService_.class);
				intent.putExtra(KEY_COMMAND, COMMAND_START);
				intent.putExtra(KEY_TASK_NAME, taskName);
				intent.putExtra(KEY_TASK_ID, taskId);
				intent.putExtra(KEY_DAY_ID, dayId);
				// startService creates the service if needed, running onCreate before
				// onStartCommand.
				context.startService(intent);
			}
		}

		@Override
		public void pause() {
			Intent intent = new Intent(context, StopwatchService_.class);
			intent.putExtra(KEY_COMMAND, COMMAND_PAUSE);
			context.startService(intent);
		}

		@Override
		public void restart() {
			Intent intent = new Intent(context, StopwatchService_.class);
			intent.putExtra(KEY_COMMAND, COMMAND_RESTART);
			context.startService(intent);
		}

		@Override
		public void stop() {
			Intent intent = new Intent(context, StopwatchService_.class);
			intent.putExtra(KEY_COMMAND, COMMAND_STOP);
			context.startService(intent);
		}

		@Override
		public void reset() {
			Intent intent = new Intent(context, StopwatchService_.class);
			intent.putExtra(KEY_COMMAND, COMMAND_RESET);
			context.startService(intent);
		}

		@Override
		public void restore() {
			Intent intent = new Intent(context, StopwatchService_.class);
			intent.putExtra(KEY_COMMAND, COMMAND_RESTORE);
			context.startService(intent);
		}

	}

}
