/*
 * Forwards modger messages to a java.util.logging logger and translates each MessageType to a JUL
 * Level through getLevel. The logger comes from a constructor. If the no-argument constructor was
 * used, the first submit looks the logger up by the name of the message's own logger, and later
 * messages reuse it.
 */
package biz.dramezo.modger.message.handler.impl.external;

import biz.dramezo.modger.message.Message;
import biz.dramezo.modger.message.MessageType;
import biz.dramezo.modger.message.handler.MessageHandler;

import java.util.logging.Level;
import java.util.logging.Logger;

public class JDKLoggerMessageHandler extends MessageHandler
{
    /**
     * Stays null until a naming constructor runs or the first submit fills it in.
     */
    private Logger logger;

    public JDKLoggerMessageHandler()
    {
    }

    public JDKLoggerMessageHandler(String name)
    {
        logger = Logger.getLogger(name);
    }

    public JDKLoggerMessageHandler(biz.dramezo.modger.Logger logger)
    {
    	this.logger = Logger.getLogger(logger.getName());
    }
    
    public Logger getLogger() {
		return logger;
	}
    
    /**
     * TRACE maps to FINER and DEBUG maps to FINE, so JUL's default INFO threshold hides both.
     * Types that are not listed fall through to INFO.
     */
    public static Level getLevel(MessageType type)
    {
    	switch(type)
    	{
    	case TRACE:
    		return Level.FINER;
    	case DEBUG:
    		return Level.FINE;
    	case INFORMATION:
    		return Level.INFO;
    	case REGULAR:
    		return Level.INFO;
    	case WARNING:
    		return Level.WARNING;
    	case ERROR:
    		return Level.SEVERE;
    	case FATAL:
    		return Level.SEVERE;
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
        // logp gets the logger name as the source class and null as the source method, so JUL does
        // not work out the caller frame itself.
        logger.logp(getLevel(message.getType()), logger.getName(), null, message.getRawMessage());
    }

    @Override
    public void submit(Message message, Throwable cause) throws Exception
    {
    	if(logger == null)
    		logger = Logger.getLogger(message.getLogger().getName());
        logger.logp(getLevel(message.getType()), logger.getName(), null, message.getRawMessage(), cause);
    }
}
