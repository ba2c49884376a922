/*
 * Marker interface shared by EventRecord and its builder, adding no methods.
 */
package nelo.proto.report;

import com.google.protobuf.MessageLiteOrBuilder;

public interface EventRecordOrBuilder extends MessageLiteOrBuilder {
}
