/*
 * Protobuf-lite message for one reported event, with twelve scalar fields plus a repeated list of
 * PayloadMessage breadcrumbs. The library drives it through dynamicMethod, which merges from
 * another message, parses from a stream, and hands out the parser, builder and frozen default
 * instance. Serialization is written out by hand in writeTo and getSerializedSize, and both must
 * use the same field numbers as the tags read in MERGE_FROM_STREAM. parseFrom(byte[]) enters
 * through the lazily built parser, which is based on DEFAULT_INSTANCE.
 */
package nelo.proto.report;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class EventRecord extends GeneratedMessageLite<EventRecord, EventRecord.EventRecordBuilder>
    implements EventRecordOrBuilder {
  private EventRecord() {}
  private int bitField;
  private String title_ = "";
  private String summary_ = "";
  /**
   * Int64 values go out as varints, so a value of 1 costs one byte after the tag, while any
   * negative value costs ten.
   */
  private long timestamp_;
  private String category_ = "";
  private long startTime_;
  private long endTime_;
  private String host_ = "";
  private String url_ = "";
  private String path_ = "";
  private String userAgent_ = "";
  private String referer_ = "";
  /**
   * Written as int32, so a negative code also takes ten varint bytes on the wire.
   */
  private int errorCode_;
  /**
   * Starts as the shared immutable empty list; parsing swaps in a mutable copy before the first
   * add.
   */
  private Internal.ProtobufList<PayloadMessage> breadcrumbs_ =
      emptyProtobufList();

  /**
   * Single entry point that protobuf-lite calls for each generic operation; the meaning of arg0
   * and arg1 depends on the method, and any method without a case ends in
   * UnsupportedOperationException.
   */
  @Override
  protected final Object dynamicMethod(MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case VISIT: {
        Visitor visitor = (Visitor) arg0;
        EventRecord other = (EventRecord) arg1;
        // Each field passes a presence flag for both sides (a non-empty string or a non-zero
        // number), so the visitor can tell an unset default from a real value; for example, title_
        // "" against other.title_ "a" reports only the other side as present.
        title_ = visitor.visitString(
            !title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        summary_ = visitor.visitString(
            !summary_.isEmpty(), summary_,
            !other.summary_.isEmpty(), other.summary_);
        timestamp_ = visitor.visitLong(
            timestamp_ != 0L, timestamp_,
            other.timestamp_ != 0L, other.timestamp_);
        category_ = visitor.visitString(
            !category_.isEmpty(), category_,
            !other.category_.isEmpty(), other.category_);
        startTime_ = visitor.visitLong(
            startTime_ != 0L, startTime_,
            other.startTime_ != 0L, other.startTime_);
        endTime_ = visitor.visitLong(
            endTime_ != 0L, endTime_,
            other.endTime_ != 0L, other.endTime_);
        host_ = visitor.visitString(
            !host_.isEmpty(), host_,
            !other.host_.isEmpty(), other.host_);
        url_ = visitor.visitString(
            !url_.isEmpty(), url_,
            !other.url_.isEmpty(), other.url_);
        path_ = visitor.visitString(
            !path_.isEmpty(), path_,
            !other.path_.isEmpty(), other.path_);
        userAgent_ = visitor.visitString(
            !userAgent_.isEmpty(), userAgent_,
            !other.userAgent_.isEmpty(), other.userAgent_);
        referer_ = visitor.visitString(
            !referer_.isEmpty(), referer_,
            !other.referer_.isEmpty(), other.referer_);
        errorCode_ = visitor.visitInt(
            errorCode_ != 0, errorCode_,
            other.errorCode_ != 0, other.errorCode_);
        // Lists carry no presence flag; the visitor combines the two lists itself.
        breadcrumbs_= visitor.visitList(breadcrumbs_, other.breadcrumbs_);
        // bitField only changes under the MergeFromVisitor; nothing in stream parsing sets it.
        if (visitor == MergeFromVisitor.INSTANCE) {
          bitField |= other.bitField;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        CodedInputStream input = (CodedInputStream) arg0;
        ExtensionRegistryLite extensionRegistry =
            (ExtensionRegistryLite) arg1;
        // Reads tag by tag until the end of input (tag 0) or a tag that skipField refuses; after
        // the loop, control falls through to GET_DEFAULT_INSTANCE below.
        boolean done = false;
        while (!done) {
          try {
            // A tag packs the field number and wire type as number << 3 | type, so 10 is field 1
            // length-delimited, 24 is field 3 varint and 106 is field 13 length-delimited.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Its place before the numbered cases does not matter in a Java switch; only tags
              // that match no case land here, and their fields are skipped and discarded.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
              case 10: {

                // readStringRequireUtf8 rejects malformed UTF-8 with
                // InvalidProtocolBufferException; if a scalar tag repeats, it overwrites the
                // earlier value.
                title_ = input.readStringRequireUtf8();
                break;
              }
              case 18: {

                summary_ = input.readStringRequireUtf8();
                break;
              }
              case 24: {

                timestamp_ = input.readInt64();
                break;
              }
              case 34: {

                category_ = input.readStringRequireUtf8();
                break;
              }
              case 40: {

                startTime_ = input.readInt64();
                break;
              }
              case 48: {

                endTime_ = input.readInt64();
                break;
              }
              case 58: {

                host_ = input.readStringRequireUtf8();
                break;
              }
              case 66: {

                url_ = input.readStringRequireUtf8();
                break;
              }
              case 74: {

                path_ = input.readStringRequireUtf8();
                break;
              }
              case 82: {

                userAgent_ = input.readStringRequireUtf8();
                break;
              }
              case 90: {

                referer_ = input.readStringRequireUtf8();
                break;
              }
              case 96: {

                errorCode_ = input.readInt32();
                break;
              }
              case 106: {
                // Unlike the scalar cases, each occurrence appends one more breadcrumb instead of
                // replacing the previous value.
                if (!breadcrumbs_.isModifiable()) {
                  breadcrumbs_ =
                      mutableCopy(breadcrumbs_);
                }
                breadcrumbs_.add(
                    input.readMessage(PayloadMessage.parser(), extensionRegistry));
                break;
              }
            }
          } catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers see the fields parsed before the failure; the checked
            // exception is wrapped because dynamicMethod declares none.
            e.setUnfinishedMessage(this);
            throw new RuntimeException(e);
          } catch (IOException ioException) {
            InvalidProtocolBufferException exception = new InvalidProtocolBufferException(ioException.getMessage());
            exception.setUnfinishedMessage(this);
            throw new RuntimeException(exception);
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Strings and primitives are already immutable; only the list needs makeImmutable().
      case MAKE_IMMUTABLE: {
        breadcrumbs_.makeImmutable();
        return null;
      }
      case NEW_MUTABLE_INSTANCE: {
        return new EventRecord();
      }
      case IS_INITIALIZED: {
        // A non-null result reports the message as initialized; this message checks no required
        // fields.
        return DEFAULT_INSTANCE;
      }
      case NEW_BUILDER: {
        return new EventRecordBuilder();
      }
      case GET_PARSER: {
        // Lazy creation with a double check: PARSER is volatile, and the second null test under
        // the class lock stops two threads from each building a parser.
        if (PARSER == null) {    synchronized (EventRecord.class) {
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

  static {
    // DEFAULT_INSTANCE is declared below. Assigning it by simple name is legal, but reading it
    // here would be an illegal forward reference, so makeImmutable() is called through the local.
    EventRecord defaultInstance = new EventRecord();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.makeImmutable();
  }

  /**
   * Builder seeded with DEFAULT_INSTANCE; it adds no setters beyond those inherited from
   * GeneratedMessageLite.Builder.
   */
  public static final class EventRecordBuilder extends
      GeneratedMessageLite.Builder<EventRecord, EventRecordBuilder> implements EventRecordOrBuilder {
    private EventRecordBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
  /**
   * Assigned and frozen in the static block above, and used as the starting template by the parser
   * and by every builder.
   */
  private static final EventRecord DEFAULT_INSTANCE;
  public static EventRecord parseFrom(
      byte[] data) throws InvalidProtocolBufferException {
    // Delegates to GeneratedMessageLite, which parses with the parser that dynamicMethod hands
    // out.
    return parseFrom(DEFAULT_INSTANCE, data);
  }
  public String getTitle() {
    return title_;
  }
  public String getSummary() {
    return summary_;
  }
  public long getTimestamp() {
    return timestamp_;
  }
  public String getCategory() {
    return category_;
  }
  public long getStartTime() {
    return startTime_;
  }
  public long getEndTime() {
    return endTime_;
  }
  // Fields left at their default ("" or 0) are not written, as in proto3.
  @Override
  public void writeTo(CodedOutputStream output) throws IOException {
    // Fields are written in ascending field number, 1 through 13, matching the tags the parser
    // expects.
    if (!title_.isEmpty()) output.writeString(1, title_);
    if (!summary_.isEmpty()) output.writeString(2, summary_);
    if (timestamp_ != 0) output.writeInt64(3, timestamp_);
    if (!category_.isEmpty()) output.writeString(4, category_);
    if (startTime_ != 0) output.writeInt64(5, startTime_);
    if (endTime_ != 0) output.writeInt64(6, endTime_);
    if (!host_.isEmpty()) output.writeString(7, host_);
    if (!url_.isEmpty()) output.writeString(8, url_);
    if (!path_.isEmpty()) output.writeString(9, path_);
    if (!userAgent_.isEmpty()) output.writeString(10, userAgent_);
    if (!referer_.isEmpty()) output.writeString(11, referer_);
    if (errorCode_ != 0) output.writeInt32(12, errorCode_);
    // Each breadcrumb is written as its own field 13 entry: tag, length, then the nested bytes.
    for (int i = 0; i < breadcrumbs_.size(); i++) output.writeMessage(13, breadcrumbs_.get(i));
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize starts at -1, meaning not yet computed; once set, it is returned as
    // is, so fields must not change after the first call.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    // Each branch mirrors a writeTo line, and skipping the same defaults keeps the size equal to
    // the bytes written; for example, title_ "abc" adds 1 tag byte, 1 length byte and 3 data
    // bytes, 5 in all.
    if (!title_.isEmpty()) size += CodedOutputStream.computeStringSize(1, title_);
    if (!summary_.isEmpty()) size += CodedOutputStream.computeStringSize(2, summary_);
    if (timestamp_ != 0) size += CodedOutputStream.computeInt64Size(3, timestamp_);
    if (!category_.isEmpty()) size += CodedOutputStream.computeStringSize(4, category_);
    if (startTime_ != 0) size += CodedOutputStream.computeInt64Size(5, startTime_);
    if (endTime_ != 0) size += CodedOutputStream.computeInt64Size(6, endTime_);
    if (!host_.isEmpty()) size += CodedOutputStream.computeStringSize(7, host_);
    if (!url_.isEmpty()) size += CodedOutputStream.computeStringSize(8, url_);
    if (!path_.isEmpty()) size += CodedOutputStream.computeStringSize(9, path_);
    if (!userAgent_.isEmpty()) size += CodedOutputStream.computeStringSize(10, userAgent_);
    if (!referer_.isEmpty()) size += CodedOutputStream.computeStringSize(11, referer_);
    if (errorCode_ != 0) size += CodedOutputStream.computeInt32Size(12, errorCode_);
    // computeMessageSize counts the tag, the length prefix and the breadcrumb's own serialized
    // size.
    for (int i = 0; i < breadcrumbs_.size(); i++) size += CodedOutputStream.computeMessageSize(13, breadcrumbs_.get(i));
    memoizedSerializedSize = size;
    return size;
  }
  /**
   * Volatile so that the double-checked creation in GET_PARSER publishes a fully built parser.
   */
  private static volatile Parser<EventRecord> PARSER;
}
