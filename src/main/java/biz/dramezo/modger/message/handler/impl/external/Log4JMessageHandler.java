/*
 * Forwards modger messages to a Log4j logger and maps each MessageType to a Log4j Level. Every
 * constructor runs BasicConfigurator.configure when a static flag is not yet set, so the root
 * logger gets a console appender before anything is logged. Without a logger from the constructor,
 * submit looks one up on first use by the message's logger name.
 */
package biz.dramezo.modger.message.handler.impl.external;

import biz.dramezo.modger.message.Message;
import biz.dramezo.modger.message.MessageType;
import biz.dramezo.modger.message.handler.MessageHandler;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class Log4JMessageHandler extends MessageHandler
{
	private Logger logger;

    public Logger getLogger() {
		return logger;
	}
    
	/**
	 * Shared by all instances because each call to BasicConfigurator.configure adds another
	 * console appender to the root logger; the flag normally keeps that to the first handler
	 * built.
	 */
	private static boolean configured = false;
    
	public Log4JMessageHandler()
	{
    	if(!configured)
    	{
    		BasicConfigurator.configure();
    		configured = true;
    	}
	}

    /**
     * Uses the given Log4j logger directly. If it is null, submit falls back to the lazy lookup by
     * name.
     */
    public Log4JMessageHandler(Logger logger)
	{
    	if(!configured)
    	{
    		BasicConfigurator.configure();
    		configured = true;
    	}
    	
		this.logger = logger;
	}

    public Log4JMessageHandler(biz.dramezo.modger.Logger logger)
	{
    	if(!configured)
    	{
    		BasicConfigurator.configure();
    		configured = true;
    	}
    	
    	this.logger = Logger.getLogger(logger.getName());
	}
    
    /**
     * Log4j has its own TRACE, WARN and FATAL levels, so only REGULAR shares INFO with
     * INFORMATION. Types that are not listed default to INFO.
     */
    public Level getLevel(MessageType type)
    {
    	switch(type)
    	{
    	case TRACE:
    		return Level.TRACE;
    	case DEBUG:
    		return Level.DEBUG;
    	case INFORMATION:
    		return Level.INFO;
    	case REGULAR:
    		return Level.INFO;
    	case WARNING:
    		return Level.WARN;
    	case ERROR:
    		return Level.ERROR;
    	case FATAL:
    		return Level.FATAL;
		default:
			break;
    	}
    	return Level.INFO;
    }

    @Override
    public void submit(Message message) throws Exception
    {
    	if(logger == null)
    		logger = Logger.getLogger(message.getLogger().getName());
        logger.log(getLevel(message.getType()), message.getRawMessage());
    }

    @Override
    public void submit(Message message, Throwable cause) throws Exception
    {
    	if(logger == null)
    		logger = Logger.getLogger(message.getLogger().getName());
        // This overload passes the cause so Log4j's layout can print its stack trace after the
        // message.
        logger.log(getLevel(message.getType()), message.getRawMessage(), cause);
    }
}
