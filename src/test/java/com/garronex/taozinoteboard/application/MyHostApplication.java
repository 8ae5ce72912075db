/*
 * Registers each service the app binds before the normal start-up in MyApplication.init runs, so
 * Robolectric answers those binds with a binder from a real service instance. Each call to
 * bindable builds and creates one instance of the given class with Robolectric and hands its
 * onBind result to the shadow application for that intent and component. The registrations come
 * first so that a bind made during the parent's init already finds its binder.
 */
package com.garronex.taozinoteboard.application;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.beldator.drawui.service.ShowDrawViewService;
import com.garronex.taozinoteboard.service.tablet.TabletUsbService;

import org.robolectric.Robolectric;

/** MyApplication under Robolectric (robolectric.properties): the host plays the system's part and makes the services it binds. */
public class MyHostApplication extends MyApplication {
    @Override
    protected void init() {
        bindable(ShowDrawViewService.class);
        bindable(TabletUsbService.class);
        super.init();
    }

    private void bindable(Class<? extends Service> service) {
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent(this, service), new ComponentName(this, service),
                Robolectric.buildService(service).create().get().onBind(null));
    }
}
