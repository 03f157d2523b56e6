/*
 * Sends the command-line words, joined by single spaces, through a JDK and a Log4J handler bound
 * to one logger named example: one message of every type in declaration order, then an ERROR whose
 * cause carries that text.
 */
package biz.dramezo.modger;

import biz.dramezo.modger.message.Message;
import biz.dramezo.modger.message.MessageType;
import biz.dramezo.modger.message.handler.MessageHandler;
import biz.dramezo.modger.message.handler.impl.external.JDKLoggerMessageHandler;
import biz.dramezo.modger.message.handler.impl.external.Log4JMessageHandler;

/**
 * Sends the command-line text as one message of each type through both handlers, then an error
 * with a cause.
 */
public class Example
{
    public static void main(String[] args) throws Exception
    {
        Logger logger = new Logger("example");
        MessageHandler[] handlers = { new JDKLoggerMessageHandler(logger), new Log4JMessageHandler(logger) };
        String text = String.join(" ", args);
        // The first handler gets all its messages before the second gets any, so the outputs of
        // the two are not interleaved.
        for(MessageHandler handler : handlers)
        {
            for(MessageType type : MessageType.values())
                handler.submit(new Message(logger, type, text));
        }
        for(MessageHandler handler : handlers)
            handler.submit(new Message(logger, MessageType.ERROR, "failed"), new IllegalStateException(text));
    }
}
