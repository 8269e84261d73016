package com.meldalio.dlsi.android.bus;

import a.a.a.c_2;
import a.a.a.h;
import a.a.a.n;
import a.a.a.o;
import a.a.a.p;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Adapts the Greenrobot EventBus to the EventBus interface used in this app.
 */
public class GreenrobotEventBusAdapter implements EventBus {
  private final c_2 eventBus;

  public GreenrobotEventBusAdapter() {
    this.eventBus = c_2.a();
  }

  @Override
  public final void register(Object object) {
    // Subscribes every subscriber method of the object to its event type.
    c_2 eventBus1 = eventBus;
    String methodName = eventBus1.e;
    // Uses the runtime class, so handlers declared on subclasses are found. A null object throws
    // NullPointerException here.
    final Class<?> aClass = object.getClass();
    // If no matching methods are found, the loop does nothing and register returns without error.
    List<n> subscriberMethods = o.a(aClass, methodName);

    for (n subscriberMethod : subscriberMethods) {
      eventBus1.f_3 = true;
      Class<?> eventType = subscriberMethod.c;
      // Subscriptions are grouped per event type. The list is created on first use and shared by
      // every later subscriber of that type.
      CopyOnWriteArrayList<p> subscriptions = eventBus1.c.get(eventType);
      p newSubscription = new p(object, subscriberMethod);
      if (subscriptions == null) {
        subscriptions = new CopyOnWriteArrayList<>();
        eventBus1.c.put(eventType, subscriptions);
      } else {
        // An equal subscription for this event type is rejected, so registering the same object
        // twice throws.
        for (p subscription : subscriptions) {
          if (subscription.equals(newSubscription)) {
            throw new h("Subscriber " + object.getClass() + " already registered to event "
                + eventType);
          }
        }
      }

      // Lifts Java access checks, so a non-public subscriber method still works.
      subscriberMethod.a.setAccessible(true);
      subscriptions.add(newSubscription);
      // Records which event types this object subscribed to. The list is created on the object's
      // first subscription.
      List<Class<?>> subscribedEvents = eventBus1.d.get(object);
      if (subscribedEvents == null) {
        subscribedEvents = new ArrayList<>();
        eventBus1.d.put(object, subscribedEvents);
      }

      subscribedEvents.add(eventType);
    }
  }

  @Override
  public final void unregister(Object object) {
    eventBus.a(object);
  }

  @Override
  public final void post(Object event) {
    eventBus.b(event);
  }

}
