package nelo.proto.report;

import e.c.e.o_2;

/**
 * Marker interface shared by EventRecord and its builder.
 */
public interface EventRecordOrBuilder extends o_2 {
}
