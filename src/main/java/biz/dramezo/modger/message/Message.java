package biz.dramezo.modger.message;

import biz.dramezo.modger.Logger;

/**
 * A modger message: the logger it comes from, its type and its raw text.
 */
public class Message
{
    private final Logger logger;
    private final MessageType type;
    private final String rawMessage;

    /**
     * Values are stored as given, unchecked, and never change afterwards.
     */
    public Message(Logger logger, MessageType type, String rawMessage)
    {
        this.logger = logger;
        this.type = type;
        this.rawMessage = rawMessage;
    }

    public Logger getLogger()
    {
        return logger;
    }

    public MessageType getType()
    {
        return type;
    }

    /**
     * Handlers pass this text on as the external record's message.
     */
    public String getRawMessage()
    {
        return rawMessage;
    }
}
