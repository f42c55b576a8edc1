/*
 * Forwards each event with a non-null origin and a name outside BasicStatements.defaultEvents to
 * the owner's tracker as message code 3, carrying name, timestamp and params.
 */
package app.analytics.events;

import android.os.Bundle;

import measurement.EventListener;

import remote.RemoteServiceClient;

public final class EventParamForwarder implements EventListener {

  public final ParamEventRegistrar owner;

  public EventParamForwarder(ParamEventRegistrar owner) {
    this.owner = owner;
  }

  @Override
  public final void onEvent(long timestampInMillis, Bundle params, String origin, String name) {
    ParamEventRegistrar owner = this.owner;
    // A null origin or a default event name ends the call, so no message is sent.
    if (origin == null || BasicStatements.defaultEvents.contains(name)) {
      return;
    }

    Bundle data = new Bundle();
    data.putString("name", name);
    data.putLong("timestampInMillis", timestampInMillis);
    data.putBundle("params", params);
    ((RemoteServiceClient) owner.tracker).send(3, data);
  }
}
