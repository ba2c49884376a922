/*
 * Protobuf-lite message holding a single UTF-8 string, stored as one EventRecord breadcrumb.
 * dynamicMethod answers the library's generic requests, including merging and parsing field 1 from
 * a stream. writeTo and getSerializedSize emit and size that same field. The frozen
 * DEFAULT_INSTANCE seeds the builder and the lazily created parser that parser() exposes.
 */
package nelo.proto.report;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class PayloadMessage extends GeneratedMessageLite<PayloadMessage, PayloadMessage.PayloadBuilder>
    implements PayloadOrBuilder {
  private PayloadMessage() {}
  /**
   * Empty means unset: it is neither written nor counted in the size, so a parsed empty string
   * looks the same as a missing one.
   */
  private String value_ = "";

  @Override
  protected final Object dynamicMethod(MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PayloadMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      // The only field is an immutable String, so there is nothing to freeze.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new PayloadBuilder();
      }
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        PayloadMessage other = (PayloadMessage) arg1;
        // Presence is judged by non-emptiness on each side; the visitor chooses which value
        // survives.
        value_ = visitor.visitString(!value_.isEmpty(),
            value_, !other.value_.isEmpty(), other.value_);
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        boolean done = false;
        // Tag 0 or a false result from input.skipField(tag) ends the loop. Otherwise each tag overwrites
        // value_, so the last occurrence wins.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), which is a length-delimited
              // string.
              case 10: {

                value_ = input.readStringRequireUtf8();
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Keeps the partly filled message on the exception and wraps it, since dynamicMethod
            // declares no checked exceptions.
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (IOException ioException) {
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(ioException.getMessage());
            exception.setUnfinishedMessage(this);
            throw new RuntimeException(exception);
          }
        }
      }
      // After the loop, MERGE_FROM_STREAM falls through to here and returns the default instance.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // PARSER is volatile; the repeated null check under the class lock stops it from being
        // built twice.
        if (PARSER == null) {    synchronized (PayloadMessage.class) {
            if (PARSER == null) {
              PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static volatile Parser<PayloadMessage> PARSER;
  private static final PayloadMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PayloadMessage();
  }

  static {
    // The two static blocks run in textual order, so DEFAULT_INSTANCE exists before makeImmutable
    // is called on it.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static final class PayloadBuilder extends
      GeneratedMessageLite.Builder<PayloadMessage, PayloadBuilder> implements PayloadOrBuilder {
    private PayloadBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }

  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    if (!value_.isEmpty()) output.writeString(1, value_);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    // Example: value_ "abc" gives 1 tag byte + 1 length byte + 3 bytes = 5, and an empty value
    // gives 0; the cached result assumes value_ no longer changes.
    size = value_.isEmpty() ? 0 : CodedOutputStream.computeStringSize(1, value_);
    memoizedSerializedSize = size;
    return size;
  }

  public static Parser<PayloadMessage> parser() {
    // getParserForType dispatches GET_PARSER, so this returns the single lazily created parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}
