/*
 * Callback that receives a dialog event type together with any payload objects.
 */
package com.garronex.taozinoteboard.dialog.event;

public interface DialogEventBusObserver {

    public void eventListen(DialogEventType type,Object ... objects);

}
