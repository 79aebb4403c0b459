// Stand-in for the missing parts of the io.lanbevio broadcast SDK: base of the broadcast events.
package io.lanbevio.sdk.event;

public class BroadcastEvent {
}
