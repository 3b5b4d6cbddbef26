/*
 * Android service that feeds events into an EventProcessor. Clients bind through LocalBinder to
 * reach addEvent, and each start command builds a new processor and configures it from
 * Draveza.getMode().
 */
package io.draveza.service.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import io.draveza.service.main.Draveza;
import io.draveza.service.main.event.Event;
import io.draveza.service.main.session.SessionInfo;
import io.draveza.service.main.session.SessionManager;
import io.draveza.service.main.service.processor.EventProcessor;

public class DravezaService extends Service {

    private final IBinder binder = new LocalBinder();
    private EventProcessor eventProcessor;


    /**
     * Set true only by the non-continuous start branch; nothing shown resets it.
     */
    private boolean running = false;

    public void addEvent(Event userEvent) {

        // An event of type 120 switches continuous processing off before the event is queued.
        if(userEvent.getType() == 120){
            eventProcessor.setContinuous(false);
        }

        eventProcessor.addEvent(userEvent);
    }

    public boolean isService() {
        return this.running;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        eventProcessor = new EventProcessor(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Replaces the processor built in onCreate, so events queued earlier stay with the
        // previous instance.
        eventProcessor = new EventProcessor(this);

        if(Draveza.getMode() == 3){
            /**
             * 连续模式
             */

            eventProcessor.setContinuous(true);

            // When a session exists, it is queued as an event of type 123 before the processor
            // starts.
            SessionInfo sessionInfo = SessionManager.getInstance().getSessionInfo();

            if(sessionInfo != null) {
                addEvent(new Event(123, sessionInfo));
            }

            eventProcessor.start();

            // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it.
            return 2;
        }else if(Draveza.getMode() == 0){
            /**
             * 控制关闭
             */
            return 2;
        }else{
            /**
             * 非连续模式
             */
            eventProcessor.setContinuous(false);
            this.running = true;

            eventProcessor.start();

            // 1 is START_STICKY, so the system may recreate the service after killing it.
            return 1;
        }
    }

    public class LocalBinder extends Binder {
        public DravezaService getService() {
            return DravezaService.this;
        }
    }

}
