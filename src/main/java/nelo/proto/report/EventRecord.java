package nelo.proto.report;

import e.c.e.i_2;
import e.c.e.q;

import java.io.IOException;

/**
 * Event message with twelve scalar fields (numbers 1–12) and a repeated PayloadMessage list (13).
 */
public final class EventRecord extends i_2<EventRecord, EventRecord.EventRecordBuilder>
    implements EventRecordOrBuilder {
  private EventRecord() {}
  private int bitField;
  private String title_ = "";
  private String summary_ = "";
  private long timestamp_;
  private String category_ = "";
  private long startTime_;
  private long endTime_;
  private String host_ = "";
  private String url_ = "";
  private String path_ = "";
  private String userAgent_ = "";
  private String referer_ = "";
  private int errorCode_;
  private e.c.e.j_2.a<PayloadMessage> breadcrumbs_ =
      i_2.g();

  @Override
  protected final Object a(j_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case VISIT: {
        k_2 visitor = (k_2) arg0;
        EventRecord other = (EventRecord) arg1;
        // Presence is inferred from value: "" and 0 mean unset. A merge cannot reset a field to 0
        // or "", and a real timestamp of 0 is dropped.
        title_ = visitor.a(
            !title_.isEmpty(), title_,
            !other.title_.isEmpty(), other.title_);
        summary_ = visitor.a(
            !summary_.isEmpty(), summary_,
            !other.summary_.isEmpty(), other.summary_);
        timestamp_ = visitor.a(
            timestamp_ != 0L, timestamp_,
            other.timestamp_ != 0L, other.timestamp_);
        category_ = visitor.a(
            !category_.isEmpty(), category_,
            !other.category_.isEmpty(), other.category_);
        startTime_ = visitor.a(
            startTime_ != 0L, startTime_,
            other.startTime_ != 0L, other.startTime_);
        endTime_ = visitor.a(
            endTime_ != 0L, endTime_,
            other.endTime_ != 0L, other.endTime_);
        host_ = visitor.a(
            !host_.isEmpty(), host_,
            !other.host_.isEmpty(), other.host_);
        url_ = visitor.a(
            !url_.isEmpty(), url_,
            !other.url_.isEmpty(), other.url_);
        path_ = visitor.a(
            !path_.isEmpty(), path_,
            !other.path_.isEmpty(), other.path_);
        userAgent_ = visitor.a(
            !userAgent_.isEmpty(), userAgent_,
            !other.userAgent_.isEmpty(), other.userAgent_);
        referer_ = visitor.a(
            !referer_.isEmpty(), referer_,
            !other.referer_.isEmpty(), other.referer_);
        errorCode_ = visitor.a(
            errorCode_ != 0, errorCode_,
            other.errorCode_ != 0, other.errorCode_);
        // Lists are merged separately from scalars; nothing here overwrites entries.
        breadcrumbs_= visitor.a(breadcrumbs_, other.breadcrumbs_);
        // bitField only changes under the i_3.a visitor; nothing in stream parsing sets it.
        if (visitor == i_3.a) {
          bitField |= other.bitField;
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        e.c.e.e_2 input = (e.c.e.e_2) arg0;
        e.c.e.g_2 extensionRegistry =
            (e.c.e.g_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            int tag = input.q();
            switch (tag) {
              case 0:
                done = true;
                break;
              default: {
                if (!input.d(tag)) {
                  done = true;
                }
                break;
              }
              // Tag = (field number << 3) | wire type. For example 34 = (4 << 3) | 2 for
              // category_, and 40 = (5 << 3) | 0 for startTime_.
              case 10: {

                title_ = input.p();
                break;
              }
              case 18: {

                summary_ = input.p();
                break;
              }
              // Wire type 0: timestamp_, startTime_, endTime_ and errorCode_ (96 = 12 << 3) are
              // read as varints.
              case 24: {

                timestamp_ = input.h();
                break;
              }
              case 34: {

                category_ = input.p();
                break;
              }
              case 40: {

                startTime_ = input.h();
                break;
              }
              case 48: {

                endTime_ = input.h();
                break;
              }
              case 58: {

                host_ = input.p();
                break;
              }
              case 66: {

                url_ = input.p();
                break;
              }
              case 74: {

                path_ = input.p();
                break;
              }
              case 82: {

                userAgent_ = input.p();
                break;
              }
              case 90: {

                referer_ = input.p();
                break;
              }
              case 96: {

                errorCode_ = input.d();
                break;
              }
              // 106 = (13 << 3) | 2. Each occurrence appends one PayloadMessage, so entries
              // accumulate in stream order.
              case 106: {
                if (!breadcrumbs_.V()) {
                  breadcrumbs_ =
                      i_2.a(breadcrumbs_);
                }
                breadcrumbs_.add(
                    input.a(PayloadMessage.parser(), extensionRegistry));
                break;
              }
            }
          } catch (e.c.e.k_2 e) {
            e.a(this);
            throw new RuntimeException(e);
          } catch (IOException ioException) {
            e.c.e.k_2 exception = new e.c.e.k_2(ioException.getMessage());
            exception.a(this);
            throw new RuntimeException(exception);
          }
        }
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      // Strings and primitives are already immutable; only the list needs d().
      case MAKE_IMMUTABLE: {
        breadcrumbs_.d();
        return null;
      }
      case NEW_MUTABLE_INSTANCE: {
        return new EventRecord();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case NEW_BUILDER: {
        return new EventRecordBuilder();
      }
      case GET_PARSER: {
        if (PARSER == null) {    synchronized (EventRecord.class) {
            if (PARSER == null) {
              PARSER = new c<>(DEFAULT_INSTANCE);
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
    // here would be an illegal forward reference, so e() is called through the local.
    EventRecord defaultInstance = new EventRecord();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.e();
  }

  public static final class EventRecordBuilder extends
      b<EventRecord, EventRecordBuilder> implements EventRecordOrBuilder {
    private EventRecordBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
  private static final EventRecord DEFAULT_INSTANCE;
  public static EventRecord parseFrom(
      byte[] data) {
    return i_2.a(DEFAULT_INSTANCE, data);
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
  private static volatile q<EventRecord> PARSER;
}
