/*
 * Holds the tracker and the allowed-name set that EventNameForwarder reads, and registers that
 * forwarder with the dispatcher when built.
 */
package app.analytics.events;

import measurement.EventDispatcher;

import tracking.AnalyticsTracker;

import java.util.HashSet;

public final class EventRegistry {

  public final AnalyticsTracker tracker;
  public final HashSet allowedEvents;

  public EventRegistry(EventDispatcher dispatcher, AnalyticsTracker tracker) {
    this.tracker = tracker;
    dispatcher.addListener(new EventNameForwarder(this));
    this.allowedEvents = new HashSet<>();
  }
}
