package nelo.proto.report;

import e.c.e.o_2;

/**
 * Marker interface shared by PayloadMessage and its builder.
 */
public interface PayloadOrBuilder extends o_2 {
}
