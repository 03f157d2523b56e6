package biz.dramezo.modger.message;

/**
 * The severity of a modger message, from the finest to the most severe.
 */
public enum MessageType
{
    /**
     * Keep this order: the tests look up level tables by ordinal.
     */
    TRACE, DEBUG, INFORMATION, REGULAR, WARNING, ERROR, FATAL
}
