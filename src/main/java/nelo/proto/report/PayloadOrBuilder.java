/*
 * Marker interface shared by PayloadMessage and its builder, adding no methods.
 */
package nelo.proto.report;

import com.google.protobuf.MessageLiteOrBuilder;

public interface PayloadOrBuilder extends MessageLiteOrBuilder {
}
