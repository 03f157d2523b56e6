/*
 * Routes what reaches a named java.util.logging logger into a list of records, and what reaches
 * the log4j logger of that name into a string. The tests then submit modger messages through both
 * handlers and compare the captured level, text and cause. The list and the string are fields
 * filled once capture has run, so capture must come before the first submit. JUnit builds a fresh
 * instance for each test, so both start empty.
 */
package biz.dramezo.modger.message.handler.impl.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import biz.dramezo.modger.Logger;
import biz.dramezo.modger.message.Message;
import biz.dramezo.modger.message.MessageType;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * Checks that both handlers forward modger messages with the mapped level, their text and cause.
 */
public class ExternalMessageHandlersTest
{
    /**
     * PatternLayout's %n and the printed stack trace both end lines with the platform separator,
     * so the expected log4j text is built from it.
     */
    private static final String N = System.lineSeparator();
    private final List<LogRecord> records = new ArrayList<>();
    /**
     * Receives log4j output as level, logger name, message and line break, e.g. WARN log4j.job
     * disk low.
     */
    private final StringWriter out = new StringWriter();
    // Held so that java.util.logging keeps the captured logger, which it references weakly.
    private java.util.logging.Logger target;

    private void capture(String name)
    {
        target = java.util.logging.Logger.getLogger(name);
        target.addHandler(new Handler()
        {
            @Override
            public void publish(LogRecord record)
            {
                records.add(record);
            }

            @Override
            public void flush()
            {
            }

            @Override
            public void close()
            {
            }
        });
        org.apache.log4j.Logger.getLogger(name).addAppender(new WriterAppender(new PatternLayout("%p %c %m%n"), out));
    }

    @Test
    public void jdkHandlerForwardsToTheNamedLoggerAndDropsTraceAndDebug() throws Exception
    {
        Logger logger = new Logger("jdk.job");
        JDKLoggerMessageHandler handler = new JDKLoggerMessageHandler(logger);
        capture("jdk.job");
        Exception cause = new IllegalStateException();
        handler.submit(new Message(logger, MessageType.TRACE, "trace"));
        handler.submit(new Message(logger, MessageType.DEBUG, "debug"));
        handler.submit(new Message(logger, MessageType.WARNING, "disk low"));
        handler.submit(new Message(logger, MessageType.ERROR, "failed"), cause);
        // TRACE and DEBUG map to FINER and FINE, which are below the INFO level that
        // java.util.logging's default configuration publishes, so only the WARNING and ERROR
        // records arrive.
        assertEquals(2, records.size());
        assertEquals(Level.WARNING, records.get(0).getLevel());
        assertEquals("disk low", records.get(0).getMessage());
        assertEquals(Level.SEVERE, records.get(1).getLevel());
        assertSame(cause, records.get(1).getThrown());
    }

    @Test
    public void log4jHandlerForwardsToTheNamedLogger() throws Exception
    {
        Logger logger = new Logger("log4j.job");
        Log4JMessageHandler handler = new Log4JMessageHandler(logger);
        capture("log4j.job");
        handler.submit(new Message(logger, MessageType.WARNING, "disk low"));
        handler.submit(new Message(logger, MessageType.ERROR, "failed"), new IllegalStateException("boom"));
        // The appender writes the cause's stack trace after the ERROR line, so only its first
        // line, class name and message, is compared, and startsWith lets the frames that follow go
        // unchecked.
        assertTrue(out.toString().startsWith("WARN log4j.job disk low" + N + "ERROR log4j.job failed" + N
                + "java.lang.IllegalStateException: boom" + N));
    }

    @Test
    public void mapsEveryType()
    {
        // Both arrays are indexed by ordinal in declaration order, so REGULAR at ordinal 3 expects
        // INFO in each, and ERROR and FATAL differ only for log4j.
        String[] jdk = { "FINER", "FINE", "INFO", "INFO", "WARNING", "SEVERE", "SEVERE" };
        String[] log4j = { "TRACE", "DEBUG", "INFO", "INFO", "WARN", "ERROR", "FATAL" };
        for(MessageType type : MessageType.values())
        {
            assertEquals(jdk[type.ordinal()], JDKLoggerMessageHandler.getLevel(type).getName());
            assertEquals(log4j[type.ordinal()], new Log4JMessageHandler().getLevel(type).toString());
        }
    }

    @Test
    public void noArgHandlersKeepTheFirstMessagesLogger() throws Exception
    {
        capture("first");
        Message first = new Message(new Logger("first"), MessageType.ERROR, "bound");
        Message later = new Message(new Logger("other"), MessageType.INFORMATION, "later");
        JDKLoggerMessageHandler jdk = new JDKLoggerMessageHandler();
        Log4JMessageHandler log4j = new Log4JMessageHandler();
        jdk.submit(first, new IllegalStateException());
        jdk.submit(later);
        log4j.submit(first, new IllegalStateException());
        log4j.submit(later);
        // Only the logger named first is captured, yet the later message from other arrives as the
        // second record, so a handler built without a logger forwards to the logger of the first
        // message it receives.
        assertEquals(2, records.size());
        assertEquals("later", records.get(1).getMessage());
        assertTrue(out.toString().endsWith("INFO first later" + N));
    }

    @Test
    public void log4jIsConfiguredOnce()
    {
        new Log4JMessageHandler();
        new Log4JMessageHandler(new Logger("once"));
        // Building one handler without a logger and one with a logger still leaves exactly one
        // appender on the root logger.
        assertEquals(1, Collections.list(org.apache.log4j.Logger.getRootLogger().getAllAppenders()).size());
    }
}
