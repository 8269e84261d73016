package com.meldalio.dlsi.android.bus;

/**
 * Adapts the Greenrobot EventBus to the EventBus interface used in this app.
 */
public class GreenrobotEventBusAdapter implements EventBus {
  private final de.greenrobot.event.EventBus eventBus;

  public GreenrobotEventBusAdapter() {
    this.eventBus = de.greenrobot.event.EventBus.getDefault();
  }

  @Override
  public final void register(Object object) {
    // Subscribes every subscriber method of the object to its event type. Non-public onEvent
    // methods are found too; registering the same object twice throws.
    eventBus.register(object);
  }

  @Override
  public final void unregister(Object object) {
    eventBus.unregister(object);
  }

  @Override
  public final void post(Object event) {
    eventBus.post(event);
  }

}
