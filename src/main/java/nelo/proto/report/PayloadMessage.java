package nelo.proto.report;

import e.c.e.i_2;
import e.c.e.q;

import java.io.IOException;

/**
 * Message with one string field, value_, at field number 1.
 */
public final class PayloadMessage extends i_2<PayloadMessage, PayloadMessage.PayloadBuilder>
    implements PayloadOrBuilder {
  private PayloadMessage() {}
  private String value_ = "";

  @Override
  protected final Object a(j_2 method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new PayloadMessage();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new PayloadBuilder();
      }
      case VISIT: {
        k_2 visitor = (k_2) arg0;
        PayloadMessage other = (PayloadMessage) arg1;
        // An empty string counts as unset, so merging can never replace a value with "".
        value_ = visitor.a(!value_.isEmpty(),
            value_, !other.value_.isEmpty(), other.value_);
        i_3 mergeVisitor = i_3.a;
        return this;
      }
      case MERGE_FROM_STREAM: {
        e.c.e.e_2 input = (e.c.e.e_2) arg0;
        e.c.e.g_2 extensionRegistry =
            (e.c.e.g_2) arg1;
        boolean done = false;
        // Tag 0 or a false result from input.d(tag) ends the loop. Otherwise each tag overwrites
        // value_, so the last occurrence wins.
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
              // 10 = (field 1 << 3) | 2, a length-delimited string.
              case 10: {

                value_ = input.p();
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
      // MERGE_FROM_STREAM has no return and falls through to here once the loop ends.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking. PARSER is volatile, so the instance is fully built before other
        // threads see it.
        if (PARSER == null) {    synchronized (PayloadMessage.class) {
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

  private static volatile q<PayloadMessage> PARSER;
  private static final PayloadMessage DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new PayloadMessage();
  }

  static {
    // Static blocks run in text order, so DEFAULT_INSTANCE is already assigned here.
    DEFAULT_INSTANCE.e();
  }

  public static final class PayloadBuilder extends
      b<PayloadMessage, PayloadBuilder> implements PayloadOrBuilder {
    private PayloadBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }

  public static q<PayloadMessage> parser() {
    return DEFAULT_INSTANCE.c();
  }
}
