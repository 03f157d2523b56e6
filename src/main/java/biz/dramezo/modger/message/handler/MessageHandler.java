package biz.dramezo.modger.message.handler;

import biz.dramezo.modger.message.Message;

/**
 * Takes modger messages and delivers them somewhere, with or without a cause.
 */
public abstract class MessageHandler
{
    /**
     * Failures propagate to the caller; Example passes them on from main.
     */
    public abstract void submit(Message message) throws Exception;

    public abstract void submit(Message message, Throwable cause) throws Exception;
}
