/*
 * Contract for a dialog event hub: register and remove observers, and dispatch typed events with
 * payloads.
 */
package com.garronex.taozinoteboard.dialog.event;

public interface DialogEventBusSubject {

    public void addObserver(DialogEventBusObserver observer);

    public void delectObjserver(DialogEventBusObserver observer);

    public void eventListen(DialogEventType dialogEventType,final Object... objects);
}
