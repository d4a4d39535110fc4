/*
 * Entry points that look up a stored event by key in the application's SettingsEvent and start it
 * with a concrete view: RateDialog for the rate event, AdPremiumController for the premium-ad
 * event. Each method returns without effect when its context is null (or, for the ad, the user is
 * VIP) or the event is missing. Whether the view is actually displayed is left to Event.start.
 */
package com.dranolin.phonekeeper.dialogs;

import android.content.Context;
import android.view.ViewGroup;

import com.dranolin.phonekeeper.AFApplication;
import com.dranolin.phonekeeper.models.SettingsUtils;
import com.dranolin.phonekeeper.models.events.ListenerContainer;
import com.dranolin.phonekeeper.models.events.base.Event;
import com.dranolin.phonekeeper.models.events.base.EventListener;
import com.dranolin.phonekeeper.models.events.base.EventView;
import com.dranolin.phonekeeper.models.events.base.SettingsEvent;
import com.dranolin.phonekeeper.models.events.base.ViewListener;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public class DialogUtil {
    /**
     * Listeners from the container are attached before start, so they see this run. If the
     * container is null, or holds a null event listener, the event keeps the listener it already
     * had.
     */
    public static void showRateDialog(@CheckForNull Context context, @CheckForNull ListenerContainer listenerContainer) {
        if (context != null) {
            EventListener eventListener = null;
            ViewListener viewListener = null;
            
            if (listenerContainer != null) {
                eventListener = listenerContainer.getEventListener();
                viewListener = listenerContainer.getViewListener();
            }
            
            // Depends on AFApplication.onCreate having registered EVENT_RATE; a null lookup ends
            // the call silently.
            Event event = ((AFApplication) AFApplication.getInstance())
                    .getSettingsEvent().getEvent(SettingsEvent.Key.EVENT_RATE);
            
            if (event != null) {
                if (eventListener != null) {
                    event.setEventListener(eventListener);
                }
                
                EventView eventView = new RateDialog(context, event);
                if (viewListener != null) {
                    eventView.setViewListener(viewListener);
                }
                
                // The view is passed to the event rather than shown directly, so the event decides
                // whether the dialog appears.
                event.start(eventView);
            }
        }
    }
    
    /**
     * Passes true as the second argument to start. Unlike the overload that takes a
     * ListenerContainer, it attaches no listeners.
     */
    public static void showRateDialogIgnoreDemands(@CheckForNull Context context) {
        if (context != null) {
            Event event = ((AFApplication) AFApplication.getInstance())
                    .getSettingsEvent().getEvent(SettingsEvent.Key.EVENT_RATE);
            
            if (event != null) {
                event.start(new RateDialog(context, event), true);
            }
        }
    }
    
    /**
     * Same lookup and start as the overloads above, with the default start and no listeners.
     */
    public static void showRateDialog(@CheckForNull Context context) {
        if (context != null) {
            Event event = ((AFApplication) AFApplication.getInstance())
                    .getSettingsEvent().getEvent(SettingsEvent.Key.EVENT_RATE);
        
            if (event != null) {
                event.start(new RateDialog(context, event));
            }
        }
    }
    
    /**
     * Returns the controller so the caller can close() it later. Returns null for VIP users or
     * when the premium-ad event is missing. A non-null controller is returned whether or not start
     * displayed it.
     */
    @CheckForNull
    public static AdPremiumController showAdPremiumSnack(@Nonnull ViewGroup adContainer, @CheckForNull ListenerContainer listenerContainer) {
        if (SettingsUtils.isNotVip()) {
            EventListener eventListener = null;
            ViewListener viewListener = null;
        
            if (listenerContainer != null) {
                eventListener = listenerContainer.getEventListener();
                viewListener = listenerContainer.getViewListener();
            }
    
            Event event = ((AFApplication) AFApplication.getInstance())
                    .getSettingsEvent().getEvent(SettingsEvent.Key.EVENT_AD_PREMIUM);
    
            if (event != null) {
                if (eventListener != null) {
                    event.setEventListener(eventListener);
                }
    
                AdPremiumController eventView = new AdPremiumController(adContainer);
                if (viewListener != null) {
                    eventView.setViewListener(viewListener);
                }
    
                event.start(eventView);
                
                return eventView;
            }
        }
        
        return null;
    }
}
