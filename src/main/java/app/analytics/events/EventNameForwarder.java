/*
 * Forwards a measurement event's name to the registry's tracker as message code 2, but only when
 * the name is in the registry's allowed set.
 */
package app.analytics.events;

import android.os.Bundle;

import measurement.EventListener;

import remote.RemoteServiceClient;

import com.google.common.collect.ImmutableSet;

import mapping.EventNameMapper;

public final class EventNameForwarder implements EventListener {

  public final EventRegistry registry;

  public EventNameForwarder(EventRegistry registry) {
    this.registry = registry;
  }

  @Override
  public final void onEvent(long timestampInMillis, Bundle params, String origin, String name) {
    EventRegistry registry = this.registry;
    // Unlisted names are dropped, and EventRegistry builds this set empty, so nothing reaches the
    // tracker until names are added.
    if (!registry.allowedEvents.contains(name)) {
      return;
    }

    Bundle data = new Bundle();
    ImmutableSet defaults = BasicStatements.defaultEvents;
    String mapped = EventNameMapper.replaceOrNull(name, wa.a_2.c, wa.a_2.a);
    // When EventNameMapper returns null, the original event name is sent unchanged.
    data.putString("events", mapped != null ? mapped : name);
    ((RemoteServiceClient) registry.tracker).send(2, data);
  }
}
