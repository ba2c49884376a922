package nelo.log.config;

/**
 * Per-log settings a LogSetting may carry; none are defined yet.
 */
public class Settings {
}
