package biz.dramezo.modger;

/**
 * A named modger logger; handlers bound to it forward to the external logger of the same name.
 */
public class Logger
{
    private final String name;

    public Logger(String name)
    {
        this.name = name;
    }

    /**
     * Handlers pick the external logger by this name alone, nothing else.
     */
    public String getName()
    {
        return name;
    }
}
