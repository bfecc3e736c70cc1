/*
 * Log severity levels, declared from debug up to error, then none.
 */
package logging;

/**
 * 标识日志等级
 */
public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone,
}
