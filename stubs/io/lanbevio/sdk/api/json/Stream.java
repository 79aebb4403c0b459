// Stand-in for the missing parts of the io.lanbevio broadcast SDK: a stream that went live.
package io.lanbevio.sdk.api.json;

public class Stream {
}
