/*
 * Registers an EventParamForwarder with the dispatcher when built and holds the tracker that
 * forwarder sends to.
 */
package app.analytics.events;

import measurement.EventDispatcher;

import tracking.AnalyticsTracker;

public final class ParamEventRegistrar {

  public final AnalyticsTracker tracker;

  public ParamEventRegistrar(EventDispatcher dispatcher, AnalyticsTracker tracker) {
    this.tracker = tracker;
    dispatcher.addListener(new EventParamForwarder(this));
  }
}
