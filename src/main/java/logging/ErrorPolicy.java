/*
 * Error-handling choices a sink returns per filename: drop or recover.
 */
package logging;

/**
 * 出错时的处理策略
 */
public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover,
}
