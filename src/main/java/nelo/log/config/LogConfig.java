/*
 * Holds fallback values read by LogSetting and NeloLog: debug off, and send policy ALL, which the
 * static block assigns.
 */
package nelo.log.config;

public class LogConfig {
  public static final Boolean defaultDebug = false;
  public static final SendPolicy defaultPolicy;

  static {
    SessionSendMode sessionSendMode = SessionSendMode.NONE;
    LogLevel level = LogLevel.DEBUG;
    defaultPolicy = SendPolicy.ALL;
    AlertMode alertMode = AlertMode.SLIENT;
  }
}
