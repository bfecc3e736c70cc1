/*
 * Output port that writes log records and chooses primary or fallback error policies per filename.
 */
package logging;

/**
 * 日志输出端口
 */
public interface LogSink {
    // 按名称取得对应的错误处理策略
    ErrorPolicy resolvePolicy(String filename);

    void write(LogLevel level, String func, int line, String filename, String msg);

    // 按名称取得备用的错误处理策略
    ErrorPolicy fallbackPolicy(String filename);

}
