/*
 * Gives UI code one Commandable that calls StopwatchService directly while bound and otherwise
 * sends intent commands through StopwatchService.commandFrom. bindService connects with
 * BIND_AUTO_CREATE. onServiceConnected stores the service taken from the StopwatchBinder, while
 * onServiceDisconnected and unbindService clear it, and every getter falls back to READY, -1, null
 * or 0 while that field is null. The state listener reaches the service only if
 * setStopwatchStateListener runs after the connection, because onServiceConnected does not
 * register it.
 */
package com.ixmero.android.application.mvc.controller.stopwatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixmero.android.application.mvc.helper.global.stopwatch.Commandable;
import com.ixmero.android.application.mvc.helper.global.stopwatch.Lap;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchStateListener;

import java.util.List;

public class StopwatchServiceHelper implements ServiceConnection, Commandable {

	private static final String ERROR_MESSAGE = "'context' should not be null.";

	private Context context;

	private StopwatchService stopwatchService;
	private StopwatchStateListener stopwatchStateListener;

	private OnBindingStateChangedListener onBindingStateChangedListener;

	/**
	 * The context is stored before the check; a null context throws NullPointerException.
	 */
	public StopwatchServiceHelper(Context context) {
		this.context = context;
		if (null == context) {
			throw new NullPointerException(ERROR_MESSAGE);
		}
	}

	/**
	 * start and restore always go through intents, even when bound: start needs the task extras,
	 * and restore is handled only by onStartCommand.
	 */
	@Override
	public void start(String taskName, long taskId, long dayId) {
		StopwatchService.commandFrom(context).start(taskName, taskId, dayId);
	}

	@Override
	public void pause() {
		if (isServiceBound()) {
			stopwatchService.pause();
		} else {
			StopwatchService.commandFrom(context).pause();
		}
	}

	@Override
	public void restart() {
		if (isServiceBound()) {
			stopwatchService.restart();
		} else {
			StopwatchService.commandFrom(context).restart();
		}
	}

	@Override
	public void stop() {
		if (isServiceBound()) {
			stopwatchService.stop();
		} else {
			StopwatchService.commandFrom(context).stop();
		}
	}

	@Override
	public void reset() {
		if (isServiceBound()) {
			stopwatchService.reset();
		} else {
			StopwatchService.commandFrom(context).reset();
		}
	}

	@Override
	public void restore() {
		StopwatchService.commandFrom(context).restore();
	}

	/**
	 * Binding is asynchronous, so isServiceBound stays false and calls use intents until
	 * onServiceConnected runs.
	 */
	public void bindService(OnBindingStateChangedListener onBindingStateChangedListener) {
		this.onBindingStateChangedListener = onBindingStateChangedListener;

		Intent intent = new Intent(context, StopwatchService_.class);
		context.bindService(intent, this, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// The cast holds only for the binder returned by StopwatchService.onBind within the same
		// process.
		final StopwatchBinder binder = (StopwatchBinder) service;
		stopwatchService = (StopwatchService) binder.getStopwatchService();
		if (null != onBindingStateChangedListener) {
			onBindingStateChangedListener.onStopwatchServiceConnected();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		stopwatchService = null;
		if (null != onBindingStateChangedListener) {
			onBindingStateChangedListener.onStopwatchServiceDisconnected();
		}
	}

	/**
	 * Removes the state listener before unbinding; any exception is discarded and the service
	 * field is cleared either way.
	 */
	public void unbindService() {
		if (isServiceBound()) {
			try {
				stopwatchService.removeStopwatchStateListener(stopwatchStateListener);
				// stopwatchService is cleared below, after the try, so later calls fall back to
				// intent commands.
				context.unbindService(this);
			} catch (Exception exception) {
				// ignored
			}
			stopwatchService = null;
		}
	}

	public boolean isServiceBound() {
		return null != stopwatchService;
	}

	/**
	 * Registers with the service only if it is already bound; replacing the listener does not
	 * remove the previous one from the service.
	 */
	public void setStopwatchStateListener(StopwatchStateListener stopwatchStateListener) {
		this.stopwatchStateListener = stopwatchStateListener;
		if (isServiceBound()) {
			stopwatchService.addStopwatchStateListener(stopwatchStateListener);
		}
	}

	/**
	 * Reports READY while unbound, even when the service is running.
	 */
	public StopwatchState getState() {
		return isServiceBound() ? stopwatchService.getState() : StopwatchState.READY;
	}

	public boolean isStateIn(StopwatchState state) {
		return getState() == state;
	}

	public long getTaskId() {
		return isServiceBound() ? stopwatchService.getTaskId() : -1;
	}

	public long getDayId() {
		return isServiceBound() ? stopwatchService.getDayId() : -1;
	}

	public List<Lap> getRecordedLapList() {
		return isServiceBound() ? stopwatchService.getRecordedLapList() : null;
	}

	public long getElapsedTimeInMillisUntilNow() {
		return isServiceBound() ? stopwatchService.getElapsedTimeInMillisUntilNow() : 0;
	}

	public static interface OnBindingStateChangedListener {

		public void onStopwatchServiceConnected();

		public void onStopwatchServiceDisconnected();

	}

}
